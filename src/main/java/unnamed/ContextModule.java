/*
 * Holds one Context and returns it from provide and, as a javax.inject Provider, from get, which
 * delegates to provide.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/** Provides the context a component is built on. */
public class ContextModule implements Provider<Context> {
    public final Context context;

    public ContextModule(Context context, int id) {
        this.context = context;
    }

    public Context provide() {
        return context;
    }

    @Override
    public Context get() {
        return provide();
    }
}
