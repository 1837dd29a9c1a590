/*
 * Receives rewarded-ad events for the weekly gift flow and turns them into fragment actions.
 * Earning the reward shows the gift result with the stored gift details. Opening the ad or failing
 * to show it launches coroutines on the fragment's lifecycle scope that hide the loading
 * indicator, and the failure path also toasts the message. Closing the ad does nothing.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class RewardAdCallback implements RewardedAdCallback {
    public final WeekGiftFragment fragment;
    public final long giftId;
    public final String placement;
    public final int rewardType;
    public final boolean showResultDialogForced;

    /**
     * showResultDialogForced is passed through unchanged to showGiftResult when the reward is
     * earned.
     */
    public RewardAdCallback(WeekGiftFragment fragment, int rewardType, String placement, long giftId, boolean showResultDialogForced) {
        this.fragment = fragment;
        this.rewardType = rewardType;
        this.placement = placement;
        this.giftId = giftId;
        this.showResultDialogForced = showResultDialogForced;
    }

    @Override
    public void onRewardedAdClosed() {
    }

    @Override
    public void onUserEarnedReward() {
        WeekGiftFragment.showGiftResult(this.fragment, this.rewardType, this.placement, this.giftId, this.showResultDialogForced);
    }

    @Override
    public void onRewardedAdOpened() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdOpenedCoroutine(this.fragment, null));
    }

    @Override
    public void onRewardedAdFailedToShow(String message) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdFailedToShowCoroutine(this.fragment, message, null));
    }
}
