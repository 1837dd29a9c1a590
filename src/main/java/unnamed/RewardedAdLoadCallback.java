/*
 * Callbacks for loading a rewarded ad: failure, error message, or the loaded ad.
 */
package unnamed;

public interface RewardedAdLoadCallback {
    void onLoadFailed();

    void onError(String message);

    void onAdLoaded(Object ad);
}
