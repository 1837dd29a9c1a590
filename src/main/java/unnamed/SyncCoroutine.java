/*
 * Suspend lambda of two arguments that calls the controller's sync once. invoke builds a fresh
 * copy through create and runs it at once, so each launch gets its own instance holding the same
 * controller. The body has no suspension point, so sync runs to its end inside invokeSuspend.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


/** Runs the controller's sync (launched on the IO pool by StartSyncCoroutine). */
public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncController controller;

    public SyncCoroutine(SyncController controller, Continuation<? super SyncCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(result);
        controller.sync();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SyncCoroutine(controller, (Continuation) continuation);
    }
}
