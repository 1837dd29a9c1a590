/*
 * A runnable that passes a fixed batch of download tasks and a list index to a listener when it
 * runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Hands a set of download tasks to a listener, to go into its list at index. */
public final class CollectTask implements Runnable {
    private final Collection<DownloadTask> tasks;
    private final HdDataListener listener;
    private final int index;

    public CollectTask(Collection<DownloadTask> tasks, HdDataListener listener, int index) {
        // Copied now, so later changes to the caller's collection don't reach the listener.
        this.tasks = new ArrayList<>(tasks);
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        listener.onCollected(tasks, index);
    }
}
