package unnamed;

/** The SDK's event bus (ServiceLocator). */
public final class EventHub {
}
