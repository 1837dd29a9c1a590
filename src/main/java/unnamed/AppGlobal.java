/*
 * Static holders: context stays null until AppConfig2.start sets it, and appBaseConfig is created
 * when the class loads.
 */
package unnamed;

import android.content.Context;

/** The application context and the app's base configuration. */
public final class AppGlobal {
    private AppGlobal() {
    }

    public static Context context;
    public static final BaseConfig appBaseConfig = new BaseConfig();
}
