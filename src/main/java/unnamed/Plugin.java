package unnamed;

/** A plugin of the app (PluginRegistry.plugins). */
public interface Plugin {
}
