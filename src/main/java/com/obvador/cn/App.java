/*
 * Application class that supplies the framework with its content sources, ad setup, locale and
 * menu settings, stored links and UI callbacks. Sources are built on demand by id in getSource and
 * cached in the sources map, so repeated calls for an id reuse one instance. initAds fills the
 * shared ad-unit ids and providers, then starts the ad setting manager only for the first caller,
 * queueing or notifying later listeners. initAppConfig, initWebsites and initFollowLinks write
 * static config fields and key-value entries. The callbacks object opens pages from the current
 * top activity and runs update checks whose results reach UpdateInfoHandler and
 * InstallStateListener.
 */
package com.obvador.cn;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.webkit.WebView;

import androidx.work.Configuration;

import com.obvador.framework.activity.CommonFragmentActivity;
import com.obvador.framework.activity.LoginActivity;
import com.obvador.framework.activity.MainActivity;
import com.obvador.framework.activity.WebSourceSearchActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import movie.free.hd.tvtvd.R;

import unnamed.AdPlatform;
import unnamed.AdPlatformHandler;
import unnamed.AdProviders;
import unnamed.AdUnitConfig;
import unnamed.AdUnitIds;
import unnamed.AdapterFactory;
import unnamed.AdmobHandler;
import unnamed.AdsExecutors;
import unnamed.AdsFlags;
import unnamed.AdsLog;
import unnamed.AdsSettingManager;
import unnamed.AppCallbacks;
import unnamed.AppConfig2;
import unnamed.AppInitializer;
import unnamed.AppPlugin;
import unnamed.AppProvider;
import unnamed.BackgroundInitTask;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.BaseCompatActivity;
import unnamed.CollectionUtils;
import unnamed.ConfiguredSource;
import unnamed.ContextModule;
import unnamed.DefaultPlugin;
import unnamed.DefaultSource;
import unnamed.FallbackAdProvider;
import unnamed.FallbackInitTask;
import unnamed.Flag;
import unnamed.FlagRegistry;
import unnamed.InitCompleteCallback;
import unnamed.InitFlags;
import unnamed.KeyValueStore;
import unnamed.LocaleConfig;
import unnamed.LocalizedSource;
import unnamed.NativeAdProvider;
import unnamed.OnAdsInitialized;
import unnamed.Plugin;
import unnamed.PluginRegistry;
import unnamed.PrimaryAdProvider;
import unnamed.RewardAdProvider;
import unnamed.Source;
import unnamed.Source10;
import unnamed.Source100;
import unnamed.Source101;
import unnamed.Source102;
import unnamed.Source12;
import unnamed.Source13;
import unnamed.Source14;
import unnamed.Source15;
import unnamed.Source16;
import unnamed.Source17;
import unnamed.Source18;
import unnamed.Source19;
import unnamed.Source20;
import unnamed.Source2001;
import unnamed.Source2002;
import unnamed.Source21;
import unnamed.Source4;
import unnamed.Source5;
import unnamed.Source8;
import unnamed.Source9;
import unnamed.SourceConfig;
import unnamed.SourceTab;
import unnamed.StringUtils;
import unnamed.UpdateCheckRequest;
import unnamed.UpdateComponent;
import unnamed.UpdateComponentBuilder;
import unnamed.UpdateComponentHolder;
import unnamed.UpdateFailureListener;
import unnamed.UpdateManager;
import unnamed.UpdateSuccessListener;
import unnamed.UpdateTask;

public final class App extends BaseApplication implements AppProvider, Configuration.Provider {
    // Sources created so far, keyed by source id.
    public final HashMap<Long, Source> sources = new HashMap<>();

    /**
     * Looks the id up in the cache first. On a miss it picks a class from the fixed ids, with 9000
     * mapped to the localized source and any other id falling to the configured or default source,
     * then initialises and caches it. Both paths return through bindSource, so a cached source is
     * bound again on every call, not only when it is created.
     */
    @Override
    public final Source getSource(long id) {
        Source cached = sources.get(id);
        if (cached != null) {
            return bindSource(cached);
        }
        Source source;
        if (id == 19L) {
            source = new Source19();
        } else if (id == 12L) {
            source = new Source12();
        } else if (id == 13L) {
            source = new Source13();
        } else if (id == 14L) {
            source = new Source14();
        } else if (id == 15L) {
            source = new Source15();
        } else if (id == 4L) {
            source = new Source4();
        } else if (id == 5L) {
            source = new Source5();
        } else if (id == 8L) {
            source = new Source8();
        } else if (id == 9L) {
            source = new Source9();
        } else if (id == 10L) {
            source = new Source10();
        } else if (id == 100L) {
            source = new Source100();
        } else if (id == 101L) {
            source = new Source101();
        } else if (id == 102L) {
            source = new Source102();
        } else if (id == 2001L) {
            source = new Source2001();
        } else if (id == 2002L) {
            source = new Source2002();
        } else if (id == 16L) {
            source = new Source16();
        } else if (id == 17L) {
            source = new Source17();
        } else if (id == 18L) {
            source = new Source18();
        } else if (id == 20L) {
            source = new Source20();
        } else if (id == 21L) {
            source = new Source21();
        } else if (id == 9000L) {
            source = new LocalizedSource();
        } else {
            // Ids without a dedicated class use the configured-source table, which is loaded
            // lazily on the first such miss; while the table stays empty, each new unknown id
            // triggers another load. Example: id 42 with no entry in the table becomes a
            // DefaultSource(42).
            ConfiguredSource.Companion companion = ConfiguredSource.Companion;
            HashMap<Long, SourceConfig> configs = ConfiguredSource.configs;
            if (configs.isEmpty()) {
                companion.loadConfigs();
            }
            if (configs.containsKey(id)) {
                source = new ConfiguredSource(id);
            } else {
                source = new DefaultSource(id);
            }
        }
        // init runs once, before the source is cached, so later lookups get an already initialised
        // instance.
        source.init();
        sources.put(id, source);
        return bindSource(source);
    }

    /**
     * Returns a one-entry map from the ad platform type value to its handler, after starting the
     * ad setting manager if no earlier call has done so.
     */
    @Override
    public final HashMap<Integer, AdPlatformHandler> initAds() {
        HashMap<Integer, AdPlatformHandler> adsMap = new HashMap<>();

        AppConfig2 config = AppConfig2.instance;
        // The unit ids and the four providers below are static fields, so each call to initAds
        // replaces them.
        AdUnitConfig.ids = new AdUnitIds(
                config.getString("banner", "ADMOB_BANNER_UNIT_ID"),
                config.getString("native", "ADMOB_NATIVE_UNIT_ID"),
                config.getString("full", "ADMOB_FULL_UNIT_ID"),
                config.getString("reward", "ADMOB_REWARD_UNIT_ID"),
                config.getString("love", "ADMOB_LOVE_UNIT_ID"),
                config.getString("low", "ADMOB_LOW_UNIT_ID"),
                config.getString("new_reward", "ADMOB_LOW_UNIT_ID"),
                config.getString("remove", "ADMOB_REMOVE_UNIT_ID"),
                config.getString("ads", "ADMOB_ADS_UNIT_ID")
        );
        Integer type = AdPlatform.ADMOB.getValue();
        AdProviders providers = AdProviders.instance;
        AdProviders.primary = new PrimaryAdProvider();
        AdProviders.nativeProvider = new NativeAdProvider();
        AdProviders.rewardProvider = new RewardAdProvider();
        AdProviders.fallback = new FallbackAdProvider();
        Context context = this.getApplicationContext();
        OnAdsInitialized listener = OnAdsInitialized.instance;
        AdsSettingManager adsSettingManager = AdsSettingManager.getInstance();
        Object lock;
        lock = adsSettingManager.lock;
        // Decided under the manager lock: if setup is running the listener is queued, and if it
        // has finished the listener is called at once with the stored status. Otherwise this
        // caller marks setup as running and alone performs the startup below.
        boolean startInit = false;
        synchronized (lock) {
            if (adsSettingManager.initializing) {
                adsSettingManager.listeners.add(listener);
            } else {
                if (adsSettingManager.initialized) {
                    listener.onInitialized(adsSettingManager.getStatus());
                } else {
                    adsSettingManager.initializing = true;
                    adsSettingManager.listeners.add(listener);
                    startInit = true;
                }
            }
        }
        if (startInit) {
            // A null application context aborts here with IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (adsSettingManager.settingsLock) {
                try {
                    adsSettingManager.ensureClient(context);
                    adsSettingManager.client.setInitListener(new InitCompleteCallback(adsSettingManager));
                    adsSettingManager.client.setAdapterFactory(new AdapterFactory());
                } catch (RemoteException remoteException) {
                    AdsLog.warn("MobileAdsSettingManager initialization failed", remoteException);
                }
                AdsFlags.initialize(context);
                // Background setup needs both the background init flag and the registry's
                // backgroundInit flag. Example: background off, fallback on and the registry flag
                // on sends the work to the fallback executor; with the registry flag off, or with
                // both init flags off, it runs synchronously on the calling thread.
                boolean initOnBackground = false;
                if (((Boolean) InitFlags.background.get()).booleanValue()) {
                    Flag flag = AdsFlags.backgroundInit;
                    if (((Boolean) FlagRegistry.instance.values.get(flag)).booleanValue()) {
                        initOnBackground = true;
                    }
                }

                if (initOnBackground) {
                    AdsLog.info("Initializing on bg thread");
                    AdsExecutors.background.execute(new BackgroundInitTask(adsSettingManager, context));
                } else if (((Boolean) InitFlags.fallback.get()).booleanValue()) {
                    Flag flag = AdsFlags.backgroundInit;
                    if (((Boolean) FlagRegistry.instance.values.get(flag)).booleanValue()) {
                        AdsExecutors.fallback.execute(new FallbackInitTask(adsSettingManager, context));
                    } else {
                        AdsLog.info("Initializing on calling thread");
                        adsSettingManager.initializeNow(context);
                    }
                } else {
                    AdsLog.info("Initializing on calling thread");
                    adsSettingManager.initializeNow(context);
                }
            }
        }
        // The handler is added whether or not this call started the setup, so every call returns
        // the same one-entry map.
        adsMap.put(type, new AdmobHandler());
        return adsMap;
    }

    @Override
    public final LocaleConfig getLocaleConfig() {
        // Two supported languages, Chinese and English, with Chinese as the only preferred one.
        List<String> supported = CollectionUtils.listOf(
                new String[]{Locale.CHINESE.getLanguage(), Locale.ENGLISH.getLanguage()});
        List<String> preferred = CollectionUtils.listOf(new String[]{Locale.CHINESE.getLanguage()});
        return new LocaleConfig(supported, preferred);
    }

    @Override
    public final List<SourceTab> getMenuItems() {
        // Eleven tabs, all tagged with the Chinese language code; each id here maps to a dedicated
        // class in getSource rather than to a configured or default source.
        return CollectionUtils.listOf(new SourceTab[]{
                new SourceTab(8L, Locale.CHINESE.getLanguage(), 0, true, false, 112),
                new SourceTab(5L, Locale.CHINESE.getLanguage(), 0, true, false, 112),
                new SourceTab(21L, Locale.CHINESE.getLanguage(), 0, false, false, 120),
                new SourceTab(12L, Locale.CHINESE.getLanguage(), 0, false, false, 120),
                new SourceTab(9L, Locale.CHINESE.getLanguage(), 0, false, false, 120),
                new SourceTab(100L, Locale.CHINESE.getLanguage(), 0, false, true, 104),
                new SourceTab(102L, Locale.CHINESE.getLanguage(), 1, false, false, 120),
                new SourceTab(2001L, Locale.CHINESE.getLanguage(), 2, false, false, 120),
                new SourceTab(2002L, Locale.CHINESE.getLanguage(), 2, false, false, 120),
                new SourceTab(14L, Locale.CHINESE.getLanguage(), 3, false, false, 120),
                new SourceTab(15L, Locale.CHINESE.getLanguage(), 3, false, false, 120)
        });
    }

    @Override
    public final void initAppConfig() {
        AppConfig2 config = AppConfig2.instance;
        AppConfig2.serverUrl = "https://s.example";
        // The plugin list is replaced as a whole, with the default plugin ahead of the app's own
        // plugin, which receives this application.
        PluginRegistry.plugins = CollectionUtils.fromArray(new Plugin[]{new DefaultPlugin(), new AppPlugin(this)});
        // The initializer is built only for what its constructor does; the instance is not kept.
        new AppInitializer();
        // Application.getProcessName needs API 28. WebView allows one data directory per process,
        // and the suffix must be set before any WebView is created in that process, so the main
        // process keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!Intrinsics.areEqual(getPackageName(), processName)) {
                // 非主进程的 WebView 使用单独的数据目录(路径隔离)
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AppConfig2.channel = "QW-GP";
        // The splash URL is the fixed prefix, then the channel set just above, then a trailing
        // dash, so the channel must be assigned first.
        AppConfig2.splashUrl = StringUtils.builder("https://r.example/ads/splash?pid=")
                .append(AppConfig2.channel).append('-').toString();
        LocalizedSource.Companion companion = LocalizedSource.Companion;
        List<String> languages = LocalizedSource.languages;
        // Chinese is chosen when listed, otherwise the first entry; an empty list throws here.
        LocalizedSource.language = !languages.contains("zh") ? languages.get(0) : "zh";
        List<String> mirrors = LocalizedSource.mirrors;
        // The mirror index is 3886 modulo the list size; for example, with 4 mirrors it picks
        // index 2. An empty mirror list throws ArithmeticException.
        LocalizedSource.mirror = mirrors.get(3886 % mirrors.size());
        // Computed after the language is chosen, since it tests that choice.
        LocalizedSource.languageSupported = LocalizedSource.supportedLanguages.contains(LocalizedSource.language);
    }

    @Override
    public final void initWebsites() {
        // Builds name#url entries joined by ';': the site link, then the store page for this app's
        // own package.
        String original_website = StringUtils.builder("官网#").append("https://app.example")
                .append(";").append("谷歌商店#https://play.google.com/store/apps/details?id=")
                .append(getApplicationContext().getPackageName()).toString();
        AppConfig2 config = AppConfig2.instance;
        String string = original_website;
        // A failed write is ignored and the method returns normally.
        try {
            KeyValueStore.INSTANCE.setStringValue("app_websites", string);
        } catch (Exception exception) {
            // Ignored.
        }
    }

    @Override
    public final void initFollowLinks() {
        // The four links feed one combined name#url list holding two entries, plus three
        // single-link keys. Each write sits in its own try block, so one failure does not skip the
        // rest.
        String link_facebook = "https://www.facebook.com/exampleapp";
        String link_instagram = "https://www.instagram.com/exampleapp";
        String link_telegram = "https://t.me/exampleapp";
        String link_twitter = "https://twitter.com/exampleapp";
        {
            AppConfig2 config = AppConfig2.instance;
            String original_website = StringUtils.builder("Facebook#").append(link_facebook)
                    .append(";").append("Telegram#").append(link_telegram).toString();
            String string = original_website;
            try {
                KeyValueStore.INSTANCE.setStringValue("app_follow_us_list", string);
            } catch (Exception exception) {
                // Ignored.
            }
        }
        {
            AppConfig2 config = AppConfig2.instance;
            String string = link_facebook;
            try {
                KeyValueStore.INSTANCE.setStringValue("app_follow_fb", string);
            } catch (Exception exception) {
                // Ignored.
            }
        }
        {
            AppConfig2 config = AppConfig2.instance;
            String string = link_instagram;
            try {
                KeyValueStore.INSTANCE.setStringValue("app_follow_ig", string);
            } catch (Exception exception) {
                // Ignored.
            }
        }
        {
            AppConfig2 config = AppConfig2.instance;
            String string = link_twitter;
            try {
                KeyValueStore.INSTANCE.setStringValue("app_follow_twt", string);
            } catch (Exception exception) {
                // Ignored.
            }
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final Context getAppContext() {
        return this;
    }

    @Override
    public final String getFileProviderAuthority() {
        String string = getString(R.string.file_provide);
        return string;
    }

    @Override
    public final void onAdsReady() {
    }

    @Override
    public final void onAdsClosed() {
    }

    @Override
    public final AppCallbacks createCallbacks() {
        // Each callback looks up the tracked top activity at call time rather than capturing a
        // context here.
        AppCallbacks callbacks = new AppCallbacks() {
            @Override
            public final void refresh() {
            }

            @Override
            public final void openFragmentPage() {
                CommonFragmentActivity.Companion companion = CommonFragmentActivity.Companion;
                Context context = AppConfig2.instance.getTopActivity();
                Intrinsics.checkNotNull(context);
                Intent intent = new Intent(context, CommonFragmentActivity.class);
                intent.putExtra("type", 9);
                context.startActivity(intent);
                for (Activity activity : AppConfig2.activities) {
                    if (!(activity instanceof CommonFragmentActivity) && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
            }

            @Override
            public final void openWebSourceSearch() {
                WebSourceSearchActivity.Companion companion = WebSourceSearchActivity.Companion;
                Context context = AppConfig2.instance.getTopActivity();
                Intrinsics.checkNotNull(context);
                context.startActivity(new Intent(context, WebSourceSearchActivity.class));
            }

            @Override
            public final void checkUpdate(UpdateCheckRequest updateInfo) {
                // A check started by the user shows progress on the current screen.
                if (updateInfo.userInitiated) {
                    // A loading indicator appears only on the two base activity types; any other
                    // top activity, or none, gets no indicator.
                    Activity activity = AppConfig2.instance.getTopActivity();
                    if (activity != null) {
                        if (activity instanceof BaseActivity) {
                            BaseActivity.showLoading((BaseActivity) activity, null, false, 3, null);
                        } else if (activity instanceof BaseCompatActivity) {
                            BaseCompatActivity.showLoading((BaseCompatActivity) activity, null, false, 3, null);
                        }
                    }
                }

                // The update component is created lazily once and shared through a static holder,
                // guarded by the holder's class lock so that concurrent checks build at most one.
                // Its module prefers the application context and falls back to the given one.
                final UpdateManager manager;
                {
                    Context context = App.this.getApplicationContext();
                    final UpdateComponent component;
                    synchronized (UpdateComponentHolder.class) {
                        if (UpdateComponentHolder.component == null) {
                            UpdateComponentBuilder builder = new UpdateComponentBuilder();
                            Context context1 = context.getApplicationContext();
                            ContextModule module = new ContextModule(context1 != null ? context1 : context, 17);
                            builder.module = module;
                            UpdateComponentHolder.component = new UpdateComponent(module);
                        }
                        component = UpdateComponentHolder.component;
                    }
                    manager = (UpdateManager) component.managerProvider.get();
                }
                // The result arrives asynchronously: failures go to the failure listener and
                // success goes to UpdateInfoHandler, which registers the install listener created
                // here only when it starts an update.
                UpdateTask task = manager.getAppUpdateInfo();

                // Create a listener to track request state updates.
                final InstallStateListener listener = new InstallStateListener(manager);
                task.addOnFailureListener(new UpdateFailureListener(updateInfo, App.this, 0));

                final UpdateInfoHandler handler = new UpdateInfoHandler(updateInfo, App.this, manager, listener);
                task.addOnSuccessListener(new UpdateSuccessListener(handler, 0));
            }

            @Override
            public final void openLogin() {
                AppConfig2 config = AppConfig2.instance;
                // Nothing opens when there is no top activity.
                Activity activity = config.getTopActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(config.getTopActivity(), LoginActivity.class));
                }
            }

            @Override
            public final void openUrl(final String url) {
                // The URL opens in whichever app handles a view intent for it. A missing top
                // activity does nothing, and any failure, such as no matching app or a null URL,
                // is swallowed.
                try {
                    Context context = AppConfig2.instance.getTopActivity();
                    if (context != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Ignored.
                }
            }

            @Override
            public final void onDownloaded(final String url, final File file) {
            }
        };
        return callbacks;
    }

    @Override
    public final AppProvider getAppProvider() {
        return this;
    }

    @Override
    public final void onPostInit() {
    }

    // WorkManager starts from the app: its statistics worker is scheduled at start.
    @Override
    public final Configuration getWorkManagerConfiguration() {
        // Uses default WorkManager settings, with no custom worker factory or executors.
        return new Configuration.Builder().build();
    }
}
