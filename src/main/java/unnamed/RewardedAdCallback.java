/*
 * Callbacks for showing a rewarded ad: opened, reward earned, closed, failed.
 */
package unnamed;

public interface RewardedAdCallback {
    void onRewardedAdClosed();

    void onUserEarnedReward();

    void onRewardedAdOpened();

    void onRewardedAdFailedToShow(String message);
}
