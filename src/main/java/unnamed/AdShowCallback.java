/*
 * Receives the outcome of loading a rewarded ad and decides what happens next. A loaded ad is
 * shown through the rewarded provider, with a RewardedAdDelegate wrapping the gift callback. Load
 * failures are handled on the fragment's lifecycle scope, and errors are passed back to
 * RewardAdCallback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import timber.log.Timber;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdShowCallback implements RewardedAdLoadCallback {
    public final RewardAdCallback rewardedAdCallback;
    public final WeekGiftFragment fragment;

    public AdShowCallback(WeekGiftFragment fragment, RewardAdCallback rewardedAdCallback) {
        this.fragment = fragment;
        this.rewardedAdCallback = rewardedAdCallback;
    }

    @Override
    public void onLoadFailed() {
        Objects.requireNonNull(Timber.Forest);
        RewardAdCallback rewardAdCallback = this.rewardedAdCallback;
        // The coroutine is launched on the scope of the callback's fragment, not this class's own
        // fragment field.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rewardAdCallback.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadFailedCoroutine(rewardAdCallback.fragment, null));
    }

    @Override
    public void onError(String message) {
        Objects.requireNonNull(Timber.Forest);
        // Routed through the failure path, so the loading indicator is hidden and the message is
        // toasted.
        this.rewardedAdCallback.onRewardedAdFailedToShow(message);
    }

    @Override
    public void onAdLoaded(Object o) {
        Intrinsics.checkNotNullParameter(o, "ad");
        Objects.requireNonNull(Timber.Forest);
        AdProvider provider = AdManager.INSTANCE.getRewardedAdProvider();
        // If no rewarded provider is registered, the loaded ad is dropped and no callback fires.
        if (provider != null) {
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            provider.showRewardedAd(requireActivity, o, new RewardedAdDelegate(this.rewardedAdCallback));
        }
    }
}
