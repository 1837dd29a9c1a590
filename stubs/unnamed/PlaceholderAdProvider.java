// Stand-in for the ad SDK (ad services are not rebuilt): no network; a banner is a placeholder
// view in its container, and load, show and reward callbacks come on the main thread.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAdProvider implements AdProvider {
    public static final int RESULT_LOADED = 1;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void loadBanner(Activity activity, FrameLayout container) {
        loadAd(activity, container, AdFormat.BANNER);
    }

    @Override
    public void loadAd(Activity activity, FrameLayout container, AdFormat format) {
        main.post(() -> {
            TextView placeholder = new TextView(activity);
            placeholder.setText("AD");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(0xFFFFD54F);
            container.removeAllViews();
            container.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150));
        });
    }

    @Override
    public void resume(FrameLayout container) {
    }

    @Override
    public void pause(FrameLayout container) {
    }

    @Override
    public void destroy(FrameLayout container) {
        container.removeAllViews();
    }

    @Override
    public void removeAd(FrameLayout container) {
        container.removeAllViews();
    }

    @Override
    public void loadNativeAd(Context context, AdResultListener listener) {
        main.post(() -> listener.onResult(RESULT_LOADED));
    }

    @Override
    public void loadRewardedAd(Activity activity, RewardedAdLoadCallback callback, AdScene scene) {
        main.post(() -> callback.onAdLoaded(scene));
    }

    @Override
    public void showRewardedAd(Activity activity, Object ad, RewardedAdCallback callback) {
        main.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward();
            callback.onRewardedAdClosed();
        });
    }
}
