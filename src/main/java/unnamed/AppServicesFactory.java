/*
 * Dagger factory that builds a new AppServices on each get() call from the providers given at
 * construction. Most dependencies come from calling get() on their providers. Four providers are
 * instead cast to module types and read directly, and the blocking executor comes from a static
 * instance rather than a provider. The constructor only stores providers, so nothing is resolved
 * until get() runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppServicesFactory implements Factory {
    public final Provider contextProvider;
    public final Provider executorProvider;
    public final Provider scheduledExecutorProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    public final Provider accountProvider;
    public final Provider mediaProvider;
    public final Provider viewProvider;
    public final Provider layoutProvider;
    public final Provider cacheProvider;
    public final Provider configProvider;
    public final Provider extraProvider;
    public final Provider networkProvider;
    public final Provider appConfigProvider;

    /**
     * Providers are stored by position, so a caller must pass them in exactly this order.
     */
    public AppServicesFactory(Provider contextProvider, Provider executorProvider,
            Provider scheduledExecutorProvider,
            Provider sessionProvider, Provider settingsProvider, Provider accountProvider,
            Provider mediaProvider, Provider viewProvider, Provider layoutProvider,
            Provider cacheProvider, Provider configProvider, Provider extraProvider,
            Provider networkProvider, Provider appConfigProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.mediaProvider = mediaProvider;
        this.viewProvider = viewProvider;
        this.layoutProvider = layoutProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.extraProvider = extraProvider;
        this.networkProvider = networkProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public final Object get() {
        // This provider must be a ContextModule; any other Provider type throws ClassCastException
        // here. The same holds for the session, settings and app-config providers below.
        Context     context = ((ContextModule) contextProvider).provide();
        AdExecutor  blockingExecutor = AdExecutors.INSTANCE;
        // Throws NullPointerException if the static executor is missing, before the remaining
        // providers are queried.
        Preconditions.checkNotNull(blockingExecutor);
        Executor executor = (Executor) executorProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutorProvider.get();
        SessionInfo session = ((SessionModule) sessionProvider).provide();
        SettingsInfo settings = ((SettingsModule) settingsProvider).provide();
        AccountInfo account = (AccountInfo) accountProvider.get();
        MediaInfo media = (MediaInfo) mediaProvider.get();
        View view = (View) viewProvider.get();
        LayoutInfo layout = (LayoutInfo) layoutProvider.get();
        CacheInfo cache = (CacheInfo) cacheProvider.get();
        ConfigInfo config = (ConfigInfo) configProvider.get();
        NetworkInfo network = (NetworkInfo) networkProvider.get();
        // App config is read from the module's component field, not through a provide() call.
        AppConfig appConfig = ((AppConfigModule) appConfigProvider).component.appConfig;

        // Argument order must match the AppServices constructor; the blocking and plain executors
        // are separate arguments.
        return new AppServices(context, blockingExecutor, executor, service, session,
                settings, account, media, view,
                layout, cache, config, appConfig);
    }
}
