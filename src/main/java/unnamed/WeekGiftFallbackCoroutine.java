/*
 * A suspend block written directly as a SuspendLambda. When launched with a scope and
 * continuation, invoke builds a fresh copy through create and runs invokeSuspend, which shows the
 * not-found toast and finishes at once without suspending.
 */
package unnamed;

import movie.free.hd.tvtvd.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The clicked gift or its record is missing: tells the user. */
public final class WeekGiftFallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public WeekGiftFallbackCoroutine(Continuation<? super WeekGiftFallbackCoroutine> continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new WeekGiftFallbackCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftFallbackCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before the toast is shown.
        ResultKt.throwOnFailure(result);
        ToastUtils.show(R.string.gift_not_found);
        return Unit.INSTANCE;
    }
}
