/*
 * Keeps the routing map behind a future, so each registration can be chained as a transform step
 * that runs after the earlier ones. ensureActive must run before the first step is chained.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad engine's message routes (path to handler). Registrations are chained on
 * pendingRegistration, so each applies once the ones before it have.
 */
public final class GmsgHandlerRegistry {
    public ListenableFuture<Map<String, GmsgHandler>> pendingRegistration;

    /** Starts the routes on first use. */
    public void ensureActive() {
        // The first call seeds an already completed future holding an empty concurrent map. Later
        // calls keep the existing chain.
        if (pendingRegistration == null) {
            pendingRegistration = Futures.immediateFuture(new ConcurrentHashMap<>());
        }
    }
}
