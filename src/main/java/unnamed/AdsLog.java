/*
 * Thin wrappers over android.util.Log, so every ad message carries the Ads tag.
 */
package unnamed;

import android.util.Log;

/** The ads' log (tag "Ads"). */
public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable throwable) {
        // The throwable's stack trace is logged along with the message.
        Log.w(TAG, message, throwable);
    }
}
