package unnamed;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Loads both gift lists (run on IO), fills them and starts the countdown to the next unlock. A
 * failed load leaves the lists empty, so the next onResume tries again.
 */
public final class LoadGiftsTask extends SuspendBlock implements TwoArgFunction {
    public final WeekGiftFragment fragment;

    public LoadGiftsTask(WeekGiftFragment fragment, ContinuationRef<? super LoadGiftsTask> continuation) {
        super(2, (ContinuationRef) continuation);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new LoadGiftsTask(fragment, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadGiftsTask) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        try {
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
        return UnitValue.INSTANCE;
    }
}
