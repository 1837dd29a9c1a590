/*
 * Hands out ad providers by role. Each getter reads an AdProviders static field when it is called,
 * so it returns null until that field has been assigned.
 */
package unnamed;

/** Hands the screens the ad providers set up at start. */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    /**
     * A second name for the same singleton.
     */
    public static final AdManager instance = INSTANCE;

    private AdManager() {
    }

    public AdProvider getBannerProvider() {
        return AdProviders.primary;
    }

    /**
     * Lifecycle calls go to the same provider that serves banners.
     */
    public AdProvider getLifecycleProvider() {
        return AdProviders.primary;
    }

    public AdProvider getNativeAdProvider() {
        return AdProviders.nativeProvider;
    }

    public AdProvider getRewardedAdProvider() {
        return AdProviders.rewardProvider;
    }

    /** The provider of the pause ad. */
    public AdProvider getAdProvider() {
        return AdProviders.fallback;
    }

    /** Whether a rewarded ad can be watched. */
    public boolean isAvailable() {
        // This only checks that a rewarded provider is set; it says nothing about whether an ad is
        // loaded.
        return AdProviders.rewardProvider != null;
    }
}
