package unnamed;

@SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$seeAdVideoAndGetGift$1$rewardedAdCallback$1$onRewardedAdOpened$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class AdOpenedCoroutine extends SuspendBlock implements TwoArgFunction {
    // Clears the loading indicator once the rewarded ad opens. The reward itself arrives
    // separately through onUserEarnedReward.
    public final WeekGiftFragment this$0;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdOpenedCoroutine) (Object) create((LaunchScope) scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal signal = SuspendSignal.COROUTINE_SUSPENDED;
        // Rethrows a failure in result; otherwise it runs to completion without suspending.
        ResultChecks.throwIfFailed(result);
        this.this$0.hideLoading();
        return UnitValue.INSTANCE;
    }

    public AdOpenedCoroutine(WeekGiftFragment this$0, ContinuationRef<? super AdOpenedCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.this$0 = this$0;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object obj, ContinuationRef<?> continuation) {
        // Each create builds a fresh instance holding the same fragment reference.
        return (ContinuationRef<UnitValue>) (ContinuationRef) new AdOpenedCoroutine(this.this$0, (ContinuationRef) continuation);
    }
}
