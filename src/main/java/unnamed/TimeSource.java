package unnamed;

/** The SDK's clock (ServiceLocator). */
public final class TimeSource {
}
