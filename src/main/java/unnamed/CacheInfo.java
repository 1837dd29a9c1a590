package unnamed;

/** The ad cache (AppServices). */
public final class CacheInfo {
}
