/*
 * Handles one message name. It acts only when the params carry the tracker's hash code and a view
 * listener is set; any other message is dropped without notice.
 */
package unnamed;

import java.util.Map;

/** "/untrackActiveViewUnit": tells the tracker's listener its view is no longer tracked. */
public final class UntrackActiveViewHandler implements GmsgHandler {
    public final ActiveViewTracker tracker;

    public UntrackActiveViewHandler(ActiveViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onGmsg(Map<String, String> params) {
        if (ActiveViewTracker.matchesHashCode(tracker, params) && tracker.viewListener != null) {
            tracker.viewListener.onActiveViewUntracked();
        }
    }
}
