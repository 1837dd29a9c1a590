/*
 * Deferred factory: each call builds a new Service from the stored inputs, using their context,
 * the repository held by their settings, and their extra value.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ServiceFactoryCallable implements Callable {
    public ServiceFactoryCallable(ServiceInputs serviceInputs) {
        provider = serviceInputs;
    }

    public final ServiceInputs provider;

    @Override
    public final Object call() {
        ServiceInputs serviceInputs = provider;
        ServiceSettings settings = serviceInputs.settings;
        Context context = serviceInputs.context;
        ServiceRepository repository = settings.repository;
        return new Service(context, repository, serviceInputs.getExtra());
    }
}
