/*
 * Two independent single-thread executors, so each one runs its tasks one at a time in submission
 * order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The threads the ads' initialisation may run on. */
public final class AdsExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor fallback = Executors.newSingleThreadExecutor();

    private AdsExecutors() {
    }
}
