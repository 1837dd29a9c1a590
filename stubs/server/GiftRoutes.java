// Stand-in for the app's gift server: GET /gift/list?week=true|false answers the gifts of the week or
// daily list, taken from stubs/server/gifts.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class GiftRoutes {
    private GiftRoutes() {
    }

    public static void register() {
        StubServer.route("/gift/list", exchange -> {
            boolean week = Boolean.parseBoolean(StubServer.query(exchange).get("week"));
            try {
                JSONArray all = new JSONArray(Files.readString(Path.of("stubs/server/gifts.json")));
                JSONArray list = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getBoolean("week") == week) {
                        list.put(all.getJSONObject(i));
                    }
                }
                StubServer.send(exchange, 200, list.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }
}
