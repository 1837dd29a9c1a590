/*
 * A process-wide singleton that tracks the SDK client and its init state. ensureClient must run
 * before initializeNow, which calls client.initialize directly. onInitComplete records the status,
 * switches the flags from initializing to initialized, and takes the waiting listeners out under
 * lock. It then notifies them after the lock is released.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Initialises the ad SDK once (through its client) and tells the waiting listeners the status. */
public final class AdsSettingManager {
    private static final AdsSettingManager instance = new AdsSettingManager();

    /**
     * Guards status, both state flags and listeners.
     */
    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<OnAdsInitialized> listeners = new ArrayList<>();
    public AdsClient client;
    private String status;

    private AdsSettingManager() {
    }

    public static AdsSettingManager getInstance() {
        return instance;
    }

    public String getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    public void ensureClient(Context context) {
        if (client == null) {
            // The application context is kept rather than the caller's, so the singleton never
            // holds an activity; a second call keeps the first client.
            client = new AdsClient(context.getApplicationContext());
        }
    }

    public void initializeNow(Context context) {
        // Throws NullPointerException if ensureClient has not set client first; the context
        // argument is not used.
        client.initialize();
    }

    /** Ends the initialisation: stores the status and answers the listeners that waited for it. */
    void onInitComplete(String status) {
        List<OnAdsInitialized> waiting;
        synchronized (lock) {
            this.status = status;
            initializing = false;
            initialized = true;
            // Copying and clearing under the lock gives each waiting listener to exactly one
            // notification, and the callbacks then run without holding lock.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnAdsInitialized listener : waiting) {
            // Listeners get the same status string that getStatus now returns.
            listener.onInitialized(status);
        }
    }
}
