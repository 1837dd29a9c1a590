/*
 * Update events carry their data as string pairs; untracking carries none.
 */
package unnamed;

import java.util.Map;

/** Told when the ad engine updates or stops tracking the active view it watches. */
public interface ActiveViewListener {
    void onActiveViewUpdate(Map<String, String> params);

    void onActiveViewUntracked();
}
