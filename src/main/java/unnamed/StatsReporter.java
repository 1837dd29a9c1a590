/*
 * Posts statistics as JSON to the server's /statistics endpoint through one shared OkHttp client.
 * report sends one day's items under a type, and the singleton listener sends each event with its
 * parameters. Both build an ordered map and pass it to post, which blocks until the response
 * arrives, so neither may be called on the main thread.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Sends the app's statistics to the statistics server: one day's setup statistics of one report type, and, as the
 * listener the app registers (ListenerHolder), each event with its parameters.
 */
public final class StatsReporter implements StatsListener {
    /**
     * One client is shared by every report, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** The listener the app registers at start. */
    public static final StatsReporter listener = new StatsReporter();

    private StatsReporter() {
    }

    /** Posts {type, day, items} to serverUrl/statistics; a failed send is logged and dropped. */
    public static void report(String type, String day, Map<String, String> items) {
        // LinkedHashMap keeps insertion order, so the JSON comes out as type, day, then items.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("day", day);
        body.put("items", items);
        post(body, type + " of " + day);
    }

    /** Posts {event, params} to serverUrl/statistics; a failed send is logged and dropped. */
    @Override
    public void onEvent(String event, Map<String, String> params) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("event", event);
        body.put("params", params);
        post(body, event);
    }

    private static void post(Map<String, Object> body, String what) {
        Request request = new Request.Builder()
                .url(AppConfig2.serverUrl + "/statistics")
                .post(RequestBody.create(new Gson().toJson(body), JSON))
                .build();
        // try-with-resources closes the response and frees its connection. A non-2xx answer is
        // only logged with its status code.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Timber.w("statistics report %s: HTTP %d", what, response.code());
            }
        } catch (IOException e) {
            // Network errors are logged and swallowed, so neither caller learns that the send
            // failed.
            Timber.w(e, "statistics report %s not sent", what);
        }
    }
}
