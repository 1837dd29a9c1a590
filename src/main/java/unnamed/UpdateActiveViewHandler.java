/*
 * Acts only when the params match the tracker's hash code and a listener is attached. The whole
 * params map is then passed on unchanged, and anything else is ignored.
 */
package unnamed;

import java.util.Map;

/** "/updateActiveView": passes an update meant for the tracker's view on to its listener. */
public final class UpdateActiveViewHandler implements GmsgHandler {
    public final ActiveViewTracker tracker;

    public UpdateActiveViewHandler(ActiveViewTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onGmsg(Map<String, String> params) {
        if (ActiveViewTracker.matchesHashCode(tracker, params) && tracker.viewListener != null) {
            tracker.viewListener.onActiveViewUpdate(params);
        }
    }
}
