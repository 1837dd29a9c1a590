package unnamed;

/** The network state (AppServices). */
public final class NetworkInfo {
}
