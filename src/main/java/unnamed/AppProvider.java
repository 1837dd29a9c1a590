/*
 * The contract the Application implements. BaseApplication.onCreate calls initAppConfig,
 * initWebsites, initFollowLinks, initAds, createCallbacks and onPostInit, in that order.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/** What the app hands the framework: its sources, menu, languages, ads and start hooks (BaseApplication runs them). */
public interface AppProvider {
    /**
     * AppConfig2.findSource casts the application context to this type and calls this.
     */
    Source getSource(long id);

    HashMap<Integer, AdPlatformHandler> initAds();

    LocaleConfig getLocaleConfig();

    List<SourceTab> getMenuItems();

    void initAppConfig();

    void initWebsites();

    void initFollowLinks();

    void onPostInit();

    void onFinish();

    Context getAppContext();

    String getFileProviderAuthority();

    void onAdsReady();

    void onAdsClosed();

    AppCallbacks createCallbacks();
}
