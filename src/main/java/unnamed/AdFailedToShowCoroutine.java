package unnamed;

import kotlin.jvm.internal.Intrinsics;

// 失败
@SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$seeAdVideoAndGetGift$1$rewardedAdCallback$1$onRewardedAdFailedToShow$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class AdFailedToShowCoroutine extends SuspendBlock implements TwoArgFunction {
    // Runs on the fragment's lifecycle scope after an ad fails to show. It clears the loading
    // state and reports the provider's message to the user.
    public final WeekGiftFragment this$0;
    public final String $message;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdFailedToShowCoroutine) (Object) create((LaunchScope) scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal signal = SuspendSignal.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result. There is no suspension point, so the block
        // completes in one pass.
        ResultChecks.throwIfFailed(result);
        // Loading is dismissed first, then the failure message is shown as a toast.
        this.this$0.hideLoading();
        Intrinsics.checkNotNull(this.$message);
        ToastUtils.show(this.$message);
        return UnitValue.INSTANCE;
    }

    public AdFailedToShowCoroutine(WeekGiftFragment this$0, String $message, ContinuationRef<? super AdFailedToShowCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.this$0 = this$0;
        this.$message = $message;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new AdFailedToShowCoroutine(this.this$0, this.$message, (ContinuationRef) continuation);
    }
}
