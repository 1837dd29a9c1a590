/*
 * Starts the watch-an-ad-for-a-gift flow for WeekGiftFragment. When a rewarded ad provider exists,
 * it shows a loading indicator and loads a rewarded ad; AdShowCallback shows the ad once loaded
 * and RewardAdCallback grants the gift on reward. Without a provider, the gift result is shown
 * right away. Like the other coroutines here, create copies the captured values and the body runs
 * to completion without suspending.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$seeAdVideoAndGetGift$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class SeeAdVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed to RewardAdCallback and showGiftResult as their final flag; this class only carries
    // it.
    public final boolean forceRetry;
    public final long giftId;
    public final String placement;
    public final int rewardType;
    public final WeekGiftFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SeeAdVideoCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AdManager adManager = AdManager.INSTANCE;
        // No provider means no ad can be shown, so the gift is granted directly through the else
        // branch.
        if (adManager.getRewardedAdProvider() != null) {
            // The loading indicator is hidden later by the opened or failed-to-show paths of
            // RewardAdCallback.
            BaseBindingFragment.showLoadingDefault(this.fragment, "", false, 2, null);
            RewardAdCallback rewardedAdCallback = new RewardAdCallback(this.fragment, this.rewardType, this.placement, this.giftId, this.forceRetry);
            AdProvider provider = adManager.getRewardedAdProvider();
            if (provider != null) {
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // AdScene.COMMON_REWARD tags the load. The result arrives through AdShowCallback,
                // not through this coroutine.
                provider.loadRewardedAd(requireActivity, new AdShowCallback(this.fragment, rewardedAdCallback), AdScene.COMMON_REWARD);
            }
        } else {
            WeekGiftFragment.showGiftResult(this.fragment, this.rewardType, this.placement, this.giftId, this.forceRetry);
        }
        return Unit.INSTANCE;
    }

    public SeeAdVideoCoroutine(WeekGiftFragment fragment, int rewardType, String placement, long giftId, boolean forceRetry, Continuation<? super SeeAdVideoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.rewardType = rewardType;
        this.placement = placement;
        this.giftId = giftId;
        this.forceRetry = forceRetry;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SeeAdVideoCoroutine(this.fragment, this.rewardType, this.placement, this.giftId, this.forceRetry, (Continuation) continuation);
    }
}
