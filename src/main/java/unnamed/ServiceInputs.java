/*
 * Holds what a service is built from: the context, its settings and an extra value. All three are
 * final and set once, and the extra value is readable directly or through getExtra.
 */
package unnamed;

import android.content.Context;

/** Provides a service's inputs: the context, its settings and the extra value it is built with. */
public final class ServiceInputs {
    public final Object extra;
    public final Context context;
    public final ServiceSettings settings;

    public ServiceInputs(Context context, ServiceSettings settings, Object extra) {
        this.context = context;
        this.settings = settings;
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
