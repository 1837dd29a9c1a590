/*
 * Passes the status string from the ad client's init-complete callback straight to the
 * AdsSettingManager given at construction, without changing it.
 */
package unnamed;

/** Hears from the ad SDK's client that initialisation is done. */
public final class InitCompleteCallback {
    private final AdsSettingManager manager;

    public InitCompleteCallback(AdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitComplete(String status) {
        manager.onInitComplete(status);
    }
}
