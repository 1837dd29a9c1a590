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

/** Sends one day's setup statistics of one report type to the statistics server. */
public final class StatsReporter {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private StatsReporter() {
    }

    /** Posts {type, day, items} to serverUrl/statistics; a failed send is logged and dropped. */
    public static void report(String type, String day, Map<String, String> items) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("day", day);
        body.put("items", items);
        Request request = new Request.Builder()
                .url(AppConfig2.serverUrl + "/statistics")
                .post(RequestBody.create(new Gson().toJson(body), JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Timber.w("statistics report %s of %s: HTTP %d", type, day, response.code());
            }
        } catch (IOException e) {
            Timber.w(e, "statistics report %s of %s not sent", type, day);
        }
    }
}
