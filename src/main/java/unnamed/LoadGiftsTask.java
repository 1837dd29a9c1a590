/*
 * Extends SuspendLambda. create makes a fresh copy bound to the same fragment for a new
 * continuation, invoke runs that copy, and invokeSuspend does all the work in one pass with no
 * suspension point. It loads gifts through GiftRepository at a single timestamp, then hands the
 * week list, the daily list and the shared countdown to the fragment.
 */
package unnamed;

import java.util.ArrayList;

import timber.log.Timber;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads both gift lists (run on IO), fills them and starts the countdown to the next unlock. A
 * failed load leaves the lists empty, so the next onResume tries again.
 */
public final class LoadGiftsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;

    public LoadGiftsTask(WeekGiftFragment fragment, Continuation<? super LoadGiftsTask> continuation) {
        // The 2 is the lambda's arity, which matches its Function2 interface.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LoadGiftsTask(fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadGiftsTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure the coroutine was resumed with, before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            // One timestamp is shared by the load, the countdown and both list queries, so all of
            // them refer to the same instant.
            long now = System.currentTimeMillis();
            GiftRepository.load(now);
            long countdown = GiftRepository.countdownSeconds(now);
            fragment.updateWeekGiftUI(GiftRepository.getGifts(true, now), countdown);
            fragment.updateDailyGiftUI(GiftRepository.getGifts(false, now), countdown);
            if (countdown > 0) {
                fragment.startCountDown(countdown);
            }
        } catch (Exception e) {
            Timber.e(e);
            fragment.updateWeekGiftUI(new ArrayList<>(), 0);
            fragment.updateDailyGiftUI(new ArrayList<>(), 0);
        }
        return Unit.INSTANCE;
    }
}
