/*
 * A singleton over the private SharedPreferences file "app_config", fetched again from
 * AppGlobal.context on every call. Writes use apply(), so memory is updated at once and the disk
 * write happens asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store on the device (SharedPreferences). */
public final class KeyValueStore {
    public static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    /**
     * AppGlobal.context must be set before the first read or write, because every call looks it up
     * here.
     */
    private SharedPreferences prefs() {
        return AppGlobal.context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String def) {
        return prefs().getString(key, def);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
