/*
 * Backed by a copy-on-write list, so listeners can be added or removed while another thread is
 * iterating over a snapshot.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The statistics listeners the app has registered. */
public final class ListenerHolder {
    public static final List<StatsListener> listeners = new CopyOnWriteArrayList<>();

    private ListenerHolder() {
    }
}
