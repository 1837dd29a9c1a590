/*
 * Wraps an AppProvider in the Plugin type, keeping only the reference.
 */
package unnamed;

/** The plugin that hands the framework the app's AppProvider. */
public final class AppPlugin implements Plugin {
    public final AppProvider provider;

    public AppPlugin(AppProvider provider) {
        this.provider = provider;
    }
}
