package unnamed;

/** The app's configuration as the ad services see it (AppServices). */
public final class AppConfig {
}
