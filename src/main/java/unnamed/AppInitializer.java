package unnamed;

/** Created by App.initAppConfig once the plugins are registered. */
public final class AppInitializer {
}
