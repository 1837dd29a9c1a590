/*
 * Immutable result of a check; availableVersionCode is the version that UpdateManager.startUpdate
 * asks the store to download.
 */
package unnamed;

/** The store's answer to an update check. */
public final class UpdateInfo {
    /** com.google.android.play.core.install.model.UpdateAvailability: 0 unknown, 1 none, 2 available, 3 in progress. */
    public final int availability;
    public final int availableVersionCode;

    public UpdateInfo(int availability, int availableVersionCode) {
        this.availability = availability;
        this.availableVersionCode = availableVersionCode;
    }
}
