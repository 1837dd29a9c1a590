package unnamed;

/** The session an ad service runs in (AppServices). */
public final class SessionInfo {
}
