// Stand-in for the app's statistics server: answers POST /statistics and records each report it
// receives (its JSON body as a map), in arrival order.
package server;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatsRoute {
    public static final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    private StatsRoute() {
    }

    /** Registers the route and returns the server's base URL. */
    public static String start() {
        StubServer.route("/statistics", exchange -> {
            received.add(new Gson().fromJson(StubServer.body(exchange), Map.class));
            StubServer.send(exchange, 200, "{\"code\":0}");
        });
        return StubServer.start();
    }
}
