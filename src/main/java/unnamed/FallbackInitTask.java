/*
 * Packs ads initialisation into a Runnable. run calls initializeNow with the manager and context
 * captured at construction, on whichever thread executes it.
 */
package unnamed;

import android.content.Context;

/** Initialises the ads on the fallback executor. */
public final class FallbackInitTask implements Runnable {
    private final AdsSettingManager manager;
    private final Context context;

    public FallbackInitTask(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeNow(context);
    }
}
