/*
 * Used as a transform step on the registry's future. apply puts the handler under its path and
 * returns the same map, so the next step sees it. A second registration for the same path replaces
 * the first.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Map;

/** Adds a handler for one message path to the routes it is applied to. */
public final class GmsgRegistration implements Function<Map<String, GmsgHandler>, Map<String, GmsgHandler>> {
    public final String path;
    public final GmsgHandler handler;

    public GmsgRegistration(String path, GmsgHandler handler, int variant) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public Map<String, GmsgHandler> apply(Map<String, GmsgHandler> routes) {
        routes.put(path, handler);
        return routes;
    }
}
