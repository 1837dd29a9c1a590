package unnamed;

/** The SDK's preferences (ServiceLocator). */
public final class PrefsStore {
}
