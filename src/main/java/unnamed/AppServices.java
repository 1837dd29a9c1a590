package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** The ad services' dependencies, as AppServicesFactory assembles them. */
public final class AppServices {
    public final Context context;
    public final AdExecutor blockingExecutor;
    public final Executor executor;
    public final ScheduledExecutorService scheduledExecutor;
    public final SessionInfo session;
    public final SettingsInfo settings;
    public final AccountInfo account;
    public final MediaInfo media;
    public final View view;
    public final LayoutInfo layout;
    public final CacheInfo cache;
    public final ConfigInfo config;
    public final AppConfig appConfig;

    public AppServices(Context context, AdExecutor blockingExecutor, Executor executor,
            ScheduledExecutorService scheduledExecutor, SessionInfo session, SettingsInfo settings,
            AccountInfo account, MediaInfo media, View view, LayoutInfo layout, CacheInfo cache,
            ConfigInfo config, AppConfig appConfig) {
        this.context = context;
        this.blockingExecutor = blockingExecutor;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.session = session;
        this.settings = settings;
        this.account = account;
        this.media = media;
        this.view = view;
        this.layout = layout;
        this.cache = cache;
        this.config = config;
        this.appConfig = appConfig;
    }
}
