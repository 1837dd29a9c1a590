package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ServiceFactoryCallable implements Callable {
    public ServiceFactoryCallable(cs8 serviceProvider) {
        provider = serviceProvider;
    }

    public final cs8 provider;

    @Override
    public final Object call() {
        cs8 serviceProvider = provider;
        y29 settings = serviceProvider.d;
        Context context = serviceProvider.c;
        xma repository = settings.e;
        return new ds8(context, repository, serviceProvider.a());
    }
}
