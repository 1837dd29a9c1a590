/*
 * An Application base that starts up in a fixed order. AppConfig2.start runs first so activity
 * tracking and AppGlobal.context exist, then the provider's hooks run, and last the statistics
 * listener is registered and MetaInfoWorker is scheduled.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.obvador.framework.worker.MetaInfoWorker;

/** The application base: starts the app's core, then runs the AppProvider's start hooks. */
public abstract class BaseApplication extends Application {
    /** The app's callbacks, read by the screens. */
    public static AppCallbacks callbacks;

    public abstract AppProvider getAppProvider();

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig2.start(this);
        AppProvider provider = getAppProvider();
        // Runs before the override below, so a tvtvd.server property wins over any serverUrl the
        // config sets.
        provider.initAppConfig();
        // The setting that points the app's server at this machine: the Java system property tvtvd.server.
        String server = System.getProperty("tvtvd.server");
        // When the property is absent, serverUrl is left as it is.
        if (server != null) {
            AppConfig2.serverUrl = server;
        }
        provider.initWebsites();
        provider.initFollowLinks();
        // The returned platform map is not kept here.
        provider.initAds();
        // callbacks is set only from this point on; anything that reads it earlier gets null.
        callbacks = provider.createCallbacks();
        provider.onPostInit();
        // The worker's events go to the statistics server; registered once however often the host creates the app.
        if (!ListenerHolder.listeners.contains(StatsReporter.listener)) {
            ListenerHolder.listeners.add(StatsReporter.listener);
        }
        // Scheduled last, once the statistics listener is registered.
        MetaInfoWorker.schedule(this);
    }

    /** Every source lookup passes through here. */
    protected final Source bindSource(Source source) {
        // Returns the source unchanged, and being final it cannot be overridden.
        return source;
    }

    /** Hides the loading shown on the top activity. */
    public void hideLoading() {
        // Only the top activity's loading is hidden; loading shown on other activities stays up.
        Activity activity = AppConfig2.getTopActivity();
        // A null top activity, or one of any other type, is silently ignored.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        } else if (activity instanceof BaseCompatActivity) {
            ((BaseCompatActivity) activity).hideLoading();
        }
    }
}
