package unnamed;

/** The ad settings (AppServices). */
public final class SettingsInfo {
}
