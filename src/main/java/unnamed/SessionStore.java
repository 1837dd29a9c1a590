package unnamed;

/** The SDK's session (ServiceLocator). */
public final class SessionStore {
}
