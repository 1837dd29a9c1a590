package unnamed;

/** The device's network state (ServiceLocator). */
public final class NetworkStatus {
}
