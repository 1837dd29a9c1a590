package unnamed;

import com.obvador.framework.widget.gift.CoinsGotPopup;

/** The gift is earned: shows that it was received and claims it. */
public final class GiftResultTask extends SuspendBlock implements TwoArgFunction {
    public final WeekGiftFragment fragment;
    public final String eventId;
    public final boolean isWeekGift;
    public final int position;
    public final long userGiftId;

    public GiftResultTask(WeekGiftFragment fragment, String eventId, boolean isWeekGift, int position, long userGiftId, ContinuationRef<? super GiftResultTask> continuation) {
        super(2, (ContinuationRef) continuation);
        this.fragment = fragment;
        this.eventId = eventId;
        this.isWeekGift = isWeekGift;
        this.position = position;
        this.userGiftId = userGiftId;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new GiftResultTask(fragment, eventId, isWeekGift, position, userGiftId, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GiftResultTask) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        new CoinsGotPopup(fragment.requireActivity()).show();
        WeekGiftFragment.claimGiftAsync(fragment, position, userGiftId, isWeekGift);
        return UnitValue.INSTANCE;
    }
}
