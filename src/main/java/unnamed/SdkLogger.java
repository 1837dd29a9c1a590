package unnamed;

/** The SDK's log (ServiceLocator). */
public final class SdkLogger {
}
