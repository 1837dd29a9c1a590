package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Claims the user's gift (run on IO) and shows the claimed row at its index in its list. */
public final class ClaimGiftTask extends SuspendBlock implements TwoArgFunction {
    public final long userGiftId;
    public final boolean isWeekGift;
    public final WeekGiftFragment fragment;
    public final int index;

    public ClaimGiftTask(long userGiftId, boolean isWeekGift, WeekGiftFragment fragment, int index, ContinuationRef<? super ClaimGiftTask> continuation) {
        super(2, (ContinuationRef) continuation);
        this.userGiftId = userGiftId;
        this.isWeekGift = isWeekGift;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new ClaimGiftTask(userGiftId, isWeekGift, fragment, index, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClaimGiftTask) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        WeekGift weekGift = GiftRepository.claim(userGiftId, System.currentTimeMillis());
        GiftAdapter adapter = isWeekGift ? fragment.weekAdapter : fragment.dailyAdapter;
        new Handler(Looper.getMainLooper()).post(() -> adapter.setData(index, new WeekGiftItem(weekGift, null)));
        return UnitValue.INSTANCE;
    }
}
