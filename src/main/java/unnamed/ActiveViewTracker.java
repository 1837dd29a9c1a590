/*
 * Links one tracked view unit, identified by an expected hash code, to a shared message handler
 * registry. registerListener queues two handlers on the registry, one for the update message and
 * one for the untrack message, and then stores the listener. matchesHashCode lets incoming message
 * maps be checked against this tracker's own hash code. Both handlers are built with this tracker,
 * so they can reach its state.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ActiveViewTracker {
    public final String expectedHashCode;
    public final GmsgHandlerRegistry messenger;
    public final Executor executor;
    public ActiveViewListener viewListener;
    public final UpdateActiveViewHandler updateListener = new UpdateActiveViewHandler(this);
    public final UntrackActiveViewHandler untrackListener = new UntrackActiveViewHandler(this);

    public ActiveViewTracker(String expectedHashCode, GmsgHandlerRegistry messenger, Executor executor) {
        this.expectedHashCode = expectedHashCode;
        this.messenger = messenger;
        this.executor = executor;
    }

    /**
     * True only when the map is non-null and its "hashCode" entry is a non-empty string equal to
     * expectedHashCode, so a null expectedHashCode never matches. A non-String value under that
     * key throws ClassCastException.
     */
    public static boolean matchesHashCode(ActiveViewTracker tracker, Map map) {
        if (map != null) {
            String hashCode = (String) map.get("hashCode");
            if (!TextUtils.isEmpty(hashCode) && hashCode.equals(tracker.expectedHashCode)) {
                return true;
            }
        }
        return false;
    }

    public final void registerListener(ActiveViewListener listener) {
        GmsgHandlerRegistry registry = this.messenger;
        UpdateActiveViewHandler updateHandler = this.updateListener;
        // ensureActive runs before each read of pendingRegistration. Each Futures.transform chains
        // one registration after the pending future on the background executor, so the update
        // handler is queued before the untrack handler.
        registry.ensureActive();
        ListenableFuture<Map<String, GmsgHandler>> pending = registry.pendingRegistration;
        GmsgRegistration registration = new GmsgRegistration("/updateActiveView", updateHandler, 0);
        Executor background = SdkExecutors.background;
        registry.pendingRegistration = Futures.transform(pending, registration, background);
        GmsgHandlerRegistry untrackRegistry = this.messenger;
        UntrackActiveViewHandler untrackHandler = this.untrackListener;
        untrackRegistry.ensureActive();
        untrackRegistry.pendingRegistration = Futures.transform(untrackRegistry.pendingRegistration, new GmsgRegistration("/untrackActiveViewUnit", untrackHandler, 0), background);
        this.viewListener = listener;
    }
}
