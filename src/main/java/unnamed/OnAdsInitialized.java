/*
 * A single shared instance that only logs the status through AdsLog.info, with "Ads initialized: "
 * in front of it.
 */
package unnamed;

/** The app's listener for the end of the ads' initialisation. */
public final class OnAdsInitialized {
    public static final OnAdsInitialized instance = new OnAdsInitialized();

    private OnAdsInitialized() {
    }

    public void onInitialized(String status) {
        AdsLog.info("Ads initialized: " + status);
    }
}
