package unnamed;

import android.content.Context;

/** Provides the context a component is built on. */
public class ContextModule {
    public final Context context;

    public ContextModule(Context context, int id) {
        this.context = context;
    }

    public Context provide() {
        return context;
    }
}
