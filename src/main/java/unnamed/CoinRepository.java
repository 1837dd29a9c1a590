/*
 * Sends one GET to the server's share-coin path, with this device's id as udid, on OkHttp's
 * background threads, and unwraps the JSON envelope of the answer. Every outcome is posted to the
 * main thread through one shared handler, so the callback never runs on a network thread. All
 * calls share one static client and its connection pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The share-coin request to the app's server (AppConfig2.serverUrl). */
public final class CoinRepository {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CoinRepository() {
    }

    /**
     * Asks for the coins this device's share earns. The server answers
     * {"code":0,"msg":...,"data":{...}}; a code other than 0, an HTTP error or no answer reach
     * callback.onError.
     */
    public static void fetchCoinInfo(CoinCallback<ShareCoinResult> callback) {
        // If serverUrl plus the path is not a valid http or https URL, this throws
        // IllegalArgumentException on the calling thread before any request is sent, and the
        // callback is never called.
        HttpUrl url = HttpUrl.get(AppConfig2.serverUrl + "/api/share/coin").newBuilder()
                .addQueryParameter("udid", DeviceUtils.getUniqueDeviceId()).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its body and connection on every path, including
                // the early returns.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        mainHandler.post(() -> callback.onError(answer.code(), answer.message()));
                        return;
                    }
                    JsonObject body = JsonParser.parseString(answer.body().string()).getAsJsonObject();
                    // A missing code, or data of the wrong shape, throws a RuntimeException that
                    // is caught below as onError(-1, ...). For example, {"code":3,"msg":"x"} gives
                    // onError(3, "x").
                    int code = body.get("code").getAsInt();
                    if (code != 0) {
                        String message = body.get("msg").getAsString();
                        mainHandler.post(() -> callback.onError(code, message));
                        return;
                    }
                    ShareCoinResult result = new Gson().fromJson(body.get("data"), callback.responseType());
                    mainHandler.post(() -> callback.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    mainHandler.post(() -> callback.onError(-1, e.toString()));
                }
            }
        });
    }
}
