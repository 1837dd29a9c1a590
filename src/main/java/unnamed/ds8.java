package unnamed;

import android.content.Context;

/** A service built from its context, repository and extra value (ServiceFactoryCallable). */
public final class ds8 {
    public final Context context;
    public final xma repository;
    public final Object extra;

    public ds8(Context context, xma repository, Object extra) {
        this.context = context;
        this.repository = repository;
        this.extra = extra;
    }
}
