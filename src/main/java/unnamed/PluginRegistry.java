/*
 * Holds the app's plugins in one shared, mutable static list; the class itself is never
 * instantiated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The app's plugins, set by App.initAppConfig. */
public final class PluginRegistry {
    public static List<Plugin> plugins = new ArrayList<>();

    private PluginRegistry() {
    }
}
