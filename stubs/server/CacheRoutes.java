package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's cache server (can't be had here): keeps the body POSTed to /s/<key> and
 * returns it on GET /s/<key> (404 while nothing is stored).
 */
public final class CacheRoutes {
    private static final Map<String, String> stored = new ConcurrentHashMap<>();

    private CacheRoutes() {
    }

    /** Starts the stub server with this route; returns its base URL. */
    public static String register() {
        StubServer.route("/s/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring("/s/".length());
            if ("POST".equals(exchange.getRequestMethod())) {
                stored.put(key, StubServer.body(exchange));
                StubServer.send(exchange, 200, "{}");
            } else {
                String body = stored.get(key);
                StubServer.send(exchange, body == null ? 404 : 200, body == null ? "" : body);
            }
        });
        return StubServer.start();
    }
}
