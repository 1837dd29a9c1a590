/*
 * A Runnable that calls initializeNow, meant to be handed to an executor so the SDK starts off the
 * caller's thread.
 */
package unnamed;

import android.content.Context;

/** Initialises the ads on the background executor. */
public final class BackgroundInitTask implements Runnable {
    private final AdsSettingManager manager;
    private final Context context;

    public BackgroundInitTask(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // ensureClient must have run first, because initializeNow uses the client directly.
        manager.initializeNow(context);
    }
}
