/*
 * Suspend lambda that writes the fragment's toggle value to the key-value store under the
 * fragment's key. invoke makes a new instance through create on each call and runs it straight
 * away. The value is read when the body runs, not when the task is made, so the latest toggle is
 * the one saved.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


/** Saves the fragment's toggle state in the key-value store. */
public final class ToggleSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToggleFragment fragment;

    public ToggleSaveTask(ToggleFragment fragment, Continuation<? super ToggleSaveTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ToggleSaveTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stops with the passed-in failure, if there is one, before anything is written.
        ResultKt.throwOnFailure(result);
        KeyValueStore.INSTANCE.setBooleanValue(ToggleFragment.KEY_TOGGLE_CHECKED, fragment.toggleChecked);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ToggleSaveTask(fragment, (Continuation) continuation);
    }
}
