/*
 * Contract for a lifecycle-owning screen that can sync itself.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** A screen that syncs its data in the background while it is alive (StartSyncCoroutine). */
public interface SyncController extends LifecycleOwner {
    void sync();
}
