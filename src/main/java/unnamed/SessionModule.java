/*
 * Injection provider that always returns the one session it was built with. get delegates to
 * provide, so both give the same instance.
 */
package unnamed;

import javax.inject.Provider;

/** Provides the session. */
public final class SessionModule implements Provider<SessionInfo> {
    public final SessionInfo session;

    public SessionModule(SessionInfo session) {
        this.session = session;
    }

    public SessionInfo provide() {
        return session;
    }

    @Override
    public SessionInfo get() {
        return provide();
    }
}
