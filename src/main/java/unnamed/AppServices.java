/*
 * Built from the context, executors, session, settings, account, media, view, layout, cache and
 * config objects that the ad services depend on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** The ad services, built from the dependencies AppServicesFactory assembles. */
public final class AppServices {
    /**
     * blockingExecutor has the AdExecutor type, separate from the general and scheduled executors
     * passed alongside it.
     */
    public AppServices(Context context, AdExecutor blockingExecutor, Executor executor,
            ScheduledExecutorService scheduledExecutor, SessionInfo session, SettingsInfo settings,
            AccountInfo account, MediaInfo media, View view, LayoutInfo layout, CacheInfo cache,
            ConfigInfo config, AppConfig appConfig) {
    }
}
