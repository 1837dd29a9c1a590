// Stand-in for the app store's in-app update service (Google Play): it has no update unless a test
// publishes a version; a started update reports its install states on the main thread until downloaded.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateStore {
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Every download reports this fixed total of 4096 bytes, whereas Google Play reports the real
     * size of the update being downloaded.
     */
    private static final long DOWNLOAD_SIZE = 4096;
    private static int availableVersion;
    private static int downloadedVersion;
    private static int installedVersion;
    private static boolean inProgress;

    private UpdateStore() {
    }

    /** Publishes a version of the app (0: none). */
    public static synchronized void setAvailableVersion(int version) {
        availableVersion = version;
        downloadedVersion = 0;
        inProgress = false;
    }

    /** The version the last completed update installed (0: none). */
    public static synchronized int getInstalledVersion() {
        return installedVersion;
    }

    /** Answers, on the main thread, whether an app of this version has an update. */
    public static void requestUpdateInfo(int versionCode, UpdateTask task) {
        main.post(() -> {
            int availability;
            int version;
            synchronized (UpdateStore.class) {
                version = availableVersion;
                if (inProgress) {
                    availability = UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
                } else if (version > Math.max(versionCode, installedVersion)) {
                    availability = UpdateAvailability.UPDATE_AVAILABLE;
                } else {
                    availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
                }
            }
            task.setResult(new UpdateInfo(availability, version));
        });
    }

    /** Downloads the version, reporting pending, half and whole download, each on the main thread. */
    public static void download(String packageName, int version, StateListener listener) {
        synchronized (UpdateStore.class) {
            inProgress = true;
        }
        report(listener, InstallStatus.PENDING, 0, packageName);
        report(listener, InstallStatus.DOWNLOADING, DOWNLOAD_SIZE / 2, packageName);
        main.post(() -> {
            synchronized (UpdateStore.class) {
                downloadedVersion = version;
            }
        });
        report(listener, InstallStatus.DOWNLOADED, DOWNLOAD_SIZE, packageName);
    }

    /** Installs the downloaded version, which ends the update; without a download nothing happens. */
    public static synchronized void install() {
        if (downloadedVersion != 0) {
            installedVersion = downloadedVersion;
            downloadedVersion = 0;
            inProgress = false;
        }
    }

    private static void report(StateListener listener, int status, long downloaded, String packageName) {
        main.post(() -> listener.onStateUpdate(new InstallState() {
            @Override
            public int installErrorCode() {
                // The error code is always 0 in this stub, and a download never sends a FAILED or
                // CANCELED state, whereas Google Play reports failed downloads with a nonzero
                // error code.
                return 0;
            }

            @Override
            public int installStatus() {
                return status;
            }

            @Override
            public long bytesDownloaded() {
                return downloaded;
            }

            @Override
            public long totalBytesToDownload() {
                return DOWNLOAD_SIZE;
            }

            @Override
            public String packageName() {
                return packageName;
            }
        }));
    }
}
