package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One countdown tick: the lists show the seconds left; at 0 the gifts are loaded again (on IO). */
public final class CountdownTask extends SuspendBlock implements TwoArgFunction {
    public final long seconds;
    public final WeekGiftFragment fragment;

    public CountdownTask(long seconds, WeekGiftFragment fragment, ContinuationRef<? super CountdownTask> continuation) {
        super(2, (ContinuationRef) continuation);
        this.seconds = seconds;
        this.fragment = fragment;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new CountdownTask(seconds, fragment, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CountdownTask) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        if (seconds > 0) {
            fragment.updateWeekGiftUI(gifts(fragment.weekAdapter), seconds);
            fragment.updateDailyGiftUI(gifts(fragment.dailyAdapter), seconds);
        } else {
            CoroutineLaunchers.launch(LifecycleScopes.of(fragment), DispatcherPool.io, new LoadGiftsTask(fragment, null), 2);
        }
        return UnitValue.INSTANCE;
    }

    private static List<WeekGift> gifts(GiftAdapter adapter) {
        List<WeekGift> gifts = new ArrayList<>();
        for (WeekGiftItem item : adapter.data) {
            gifts.add(item.getWeekGift());
        }
        return gifts;
    }
}
