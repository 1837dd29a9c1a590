/*
 * Opens the private preferences file "Utils" once per process, using the app-wide context, and
 * hands out that single holder to every caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences that utilcodex keeps its values in (the device id's KEY_UDID among them). */
public final class PrefsHolder {
    private static PrefsHolder instance;
    public final SharedPreferences preferences;

    private PrefsHolder(Context context) {
        preferences = context.getSharedPreferences("Utils", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first callers can't build two holders. AppGlobal.context must be
     * set before the first call.
     */
    public static synchronized PrefsHolder getInstance() {
        if (instance == null) {
            instance = new PrefsHolder(AppGlobal.context);
        }
        return instance;
    }
}
