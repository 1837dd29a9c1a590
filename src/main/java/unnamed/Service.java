/*
 * The service type, constructed from a context, a repository and an extra value.
 */
package unnamed;

import android.content.Context;

/** A service built from its context, repository and extra value (ServiceFactoryCallable). */
public final class Service {
    public Service(Context context, ServiceRepository repository, Object extra) {
    }
}
