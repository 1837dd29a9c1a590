/*
 * Wraps a RewardAdCallback as the callback handed to the ad provider when showing a rewarded ad.
 * It forwards earned-reward, opened and failed-to-show events one-to-one and ignores close.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;

public final class RewardedAdDelegate implements RewardedAdCallback {
    public final RewardAdCallback rewardedAdCallback;

    public RewardedAdDelegate(RewardAdCallback rewardedAdCallback) {
        this.rewardedAdCallback = rewardedAdCallback;
    }

    /**
     * Close is not forwarded, so the wrapped callback's own close handler is never reached through
     * this delegate.
     */
    @Override
    public void onRewardedAdClosed() {
    }

    @Override
    public void onUserEarnedReward() {
        Objects.requireNonNull(Timber.Forest);
        this.rewardedAdCallback.onUserEarnedReward();
    }

    @Override
    public void onRewardedAdOpened() {
        Objects.requireNonNull(Timber.Forest);
        this.rewardedAdCallback.onRewardedAdOpened();
    }

    @Override
    public void onRewardedAdFailedToShow(String message) {
        Objects.requireNonNull(Timber.Forest);
        this.rewardedAdCallback.onRewardedAdFailedToShow(message);
    }
}
