/*
 * The contract screens call for ads. Banner-style calls take the FrameLayout the ad lives in, and
 * resume, pause, destroy and removeAd act on an ad by that same container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/** An ad source as the screens use it: banners in a container, native ads, rewarded ads. */
public interface AdProvider {
    void loadBanner(Activity activity, FrameLayout container);

    /**
     * Unlike loadBanner, the format chooses what fills the container; AppConfig2.getAdFormat
     * decides which of the two calls is used.
     */
    void loadAd(Activity activity, FrameLayout container, AdFormat format);

    void resume(FrameLayout container);

    void pause(FrameLayout container);

    void destroy(FrameLayout container);

    /** Takes a shown ad out of its container. */
    void removeAd(FrameLayout container);

    /** Loads a native ad; the listener gets the result code. */
    void loadNativeAd(Context context, AdResultListener listener);

    /**
     * The scene tags the placement, currently always AdScene.COMMON_REWARD.
     */
    void loadRewardedAd(Activity activity, RewardedAdLoadCallback callback, AdScene scene);

    void showRewardedAd(Activity activity, Object ad, RewardedAdCallback callback);
}
