/*
 * Holds one process-wide single-thread executor, so SDK tasks run one at a time in the order they
 * are submitted.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The ad SDK's executors. */
public final class SdkExecutors {
    private SdkExecutors() {
    }

    /** One background thread for the SDK's own work. */
    public static final Executor background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sdk-background");
        // Daemon, so this thread never keeps the process alive.
        thread.setDaemon(true);
        return thread;
    });
}
