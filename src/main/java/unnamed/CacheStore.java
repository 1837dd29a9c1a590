package unnamed;

/** A cache of the SDK's files or texts (ServiceLocator). */
public final class CacheStore {
}
