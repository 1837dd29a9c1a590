// Stand-in for the app's coin server's share route: grants coins for shares, per device, from the shares it has recorded.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /api/share/coin?udid=ID records a share by device ID and answers
 * {"code":0,"msg":"ok","data":{"value":coins given,"amount":coins held}}: COINS_PER_SHARE for
 * each of the first REWARDED_SHARES shares of a device, none after.
 */
public final class ShareCoinRoute {
    static final int COINS_PER_SHARE = 10;
    static final int REWARDED_SHARES = 3;
    private static final Map<String, Integer> sharesByDevice = new HashMap<>();

    private ShareCoinRoute() {
    }

    public static void register() {
        StubServer.route("/api/share/coin", ShareCoinRoute::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String udid = StubServer.query(exchange).get("udid");
        int shares;
        synchronized (sharesByDevice) {
            shares = sharesByDevice.merge(udid, 1, Integer::sum);
        }
        int value = shares <= REWARDED_SHARES ? COINS_PER_SHARE : 0;
        int amount = Math.min(shares, REWARDED_SHARES) * COINS_PER_SHARE;
        StubServer.send(exchange, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"value\":" + value + ",\"amount\":" + amount + "}}");
    }
}
