package unnamed;

/** The ad configuration (AppServices). */
public final class ConfigInfo {
}
