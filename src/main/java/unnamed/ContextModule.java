package unnamed;

import android.content.Context;

/** Provides the context a component is built on. */
public class ContextModule {
    public final Context context;
    /** Which component asked for it. */
    public final int id;

    public ContextModule(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public Context provide() {
        return context;
    }
}
