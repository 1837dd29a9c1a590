package unnamed;

import android.content.Context;

/** A service built from its context, repository and extra value (ServiceFactoryCallable). */
public final class ds8 {
    public ds8(Context context, xma repository, Object extra) {
    }
}
