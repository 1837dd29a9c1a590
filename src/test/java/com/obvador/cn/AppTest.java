/*
 * Robolectric tests that run against the application's real startup. They cover the config it
 * writes to shared preferences and reads back after a simulated restart, source lookup with its
 * cache and fallbacks, BaseApplication's navigation callbacks, the update check through
 * UpdateStore and the update manager, and ad initialisation. Each test uses the App that
 * Robolectric created, and setUp clears AppConfig2.activities so no activities from an earlier
 * test stay registered. Queued work is driven by hand through the main looper's shadow, so the
 * order of runOneTask and idle calls matters.
 */
package com.obvador.cn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obvador.framework.activity.CommonFragmentActivity;
import com.obvador.framework.activity.LoginActivity;
import com.obvador.framework.activity.MainActivity;
import com.obvador.framework.activity.WebSourceSearchActivity;

import movie.free.hd.tvtvd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdProviders;
import unnamed.AdmobHandler;
import unnamed.AdsSettingManager;
import unnamed.AppConfig2;
import unnamed.AppPlugin;
import unnamed.BaseApplication;
import unnamed.BaseCompatActivity;
import unnamed.ConfiguredSource;
import unnamed.DefaultSource;
import unnamed.KeyValueStore;
import unnamed.LocalizedSource;
import unnamed.PluginRegistry;
import unnamed.PrimaryAdProvider;
import unnamed.Source;
import unnamed.Source19;
import unnamed.SourceTab;
import unnamed.UpdateCheckRequest;
import unnamed.UpdateComponentHolder;
import unnamed.UpdateManager;
import unnamed.UpdateStore;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private App app;

    @Before
    public void setUp() {
        // Robolectric has already run this App's onCreate before the test body starts.
        app = (App) RuntimeEnvironment.getApplication();
        AppConfig2.activities.clear();
    }

    @Test
    public void startWritesTheConfigThatOutlivesARestartOfTheStore() throws Exception {
        assertEquals("QW-GP", AppConfig2.channel);
        assertEquals("https://r.example/ads/splash?pid=QW-GP-", AppConfig2.splashUrl);
        // Plugin index 1 must be an AppPlugin whose provider is this App.
        assertSame(app, ((AppPlugin) PluginRegistry.plugins.get(1)).provider);
        assertEquals("zh", LocalizedSource.language);
        assertEquals(LocalizedSource.mirrors.get(2), LocalizedSource.mirror);
        assertTrue(LocalizedSource.languageSupported);

        // A restart: pending writes reach the disk and the store reads its file again.
        SharedPreferences before = app.getSharedPreferences("app_config", 0);
        // QueuedWork.waitToFinish flushes apply() writes that are still queued, so the file holds
        // them before the cache is dropped.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Clearing ContextImpl's static cache makes the next getSharedPreferences build a new
        // instance that reads the file.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        // A different instance proves the cache was dropped, so the values below come from disk.
        assertFalse(before == app.getSharedPreferences("app_config", 0));
        KeyValueStore store = KeyValueStore.INSTANCE;
        // Only the end is checked: the value must finish with this package's details query.
        assertTrue(store.getStringValue("app_websites", "").endsWith("details?id=movie.free.hd.tvtvd"));
        // The follow list is name#address pairs joined by semicolons.
        assertEquals("Facebook#https://www.facebook.com/exampleapp;Telegram#https://t.me/exampleapp",
                store.getStringValue("app_follow_us_list", null));
        assertEquals("https://www.facebook.com/exampleapp", store.getStringValue("app_follow_fb", null));
        assertEquals("https://www.instagram.com/exampleapp", store.getStringValue("app_follow_ig", null));
        assertEquals("https://twitter.com/exampleapp", store.getStringValue("app_follow_twt", null));

        // The server setting overrides the fixed host.
        System.setProperty("tvtvd.server", "http://127.0.0.1:1");
        try {
            // onCreate runs again because the property is read at startup, and clearing it in
            // finally keeps later tests on the default host.
            app.onCreate();
            assertEquals("http://127.0.0.1:1", AppConfig2.serverUrl);
        } finally {
            System.clearProperty("tvtvd.server");
        }
    }

    @Test
    public void getSourceBuildsCachesAndFallsBack() {
        // Id 19 maps to its own class, and an unknown id of 9000 falls back to a LocalizedSource.
        Source source = app.getSource(19L);
        assertTrue(source instanceof Source19);
        assertTrue(app.getSource(9000L) instanceof LocalizedSource);
        // A second lookup returns the same instance, so sources are cached by id.
        assertSame(source, app.getSource(19L));
        // Every menu tab must resolve to a source carrying its own id, never to the generic
        // DefaultSource.
        for (SourceTab tab : app.getMenuItems()) {
            assertEquals(tab.sourceId, app.getSource(tab.sourceId).id);
            assertFalse(app.getSource(tab.sourceId) instanceof DefaultSource);
        }

        // With the config map emptied, looking up 3001 refills it, and 3002 is present afterwards,
        // so one lookup loads more than the id asked for.
        ConfiguredSource.configs.clear();
        assertTrue(app.getSource(3001L) instanceof ConfiguredSource);
        assertTrue(ConfiguredSource.configs.containsKey(3002L));
        // An id nothing recognises gets a DefaultSource that carries the id asked for.
        Source unknown = app.getSource(777L);
        assertTrue(unknown instanceof DefaultSource);
        assertEquals(777L, unknown.id);
    }

    @Test
    public void callbacksOpenTheScreens() {
        // Real activities are set up so openFragmentPage can be checked against them: it finishes
        // the login screen and leaves the main one open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowApplication shadowApp = shadowOf(app);

        BaseApplication.callbacks.openFragmentPage();
        Intent page = shadowApp.getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), page.getComponent().getClassName());
        // The type extra must be 9; the default of 0 would mean it was missing.
        assertEquals(9, page.getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());

        BaseApplication.callbacks.openWebSourceSearch();
        assertEquals(WebSourceSearchActivity.class.getName(),
                shadowApp.getNextStartedActivity().getComponent().getClassName());
        BaseApplication.callbacks.openLogin();
        assertEquals(LoginActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        BaseApplication.callbacks.openUrl("https://x.example/a");
        // openUrl starts an activity whose data is exactly the given address.
        assertEquals("https://x.example/a", shadowApp.getNextStartedActivity().getDataString());

        // No app handles the link: the failure is swallowed.
        shadowApp.checkActivities(true);
        BaseApplication.callbacks.openUrl("https://x.example/b");
        // A start that failed is not recorded as started.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void updateCheckAnswersEachAvailabilityAndCompletesTheUpdateOnce() {
        Robolectric.buildActivity(BaseCompatActivity.class).setup();
        ShadowLooper looper = shadowOf(getMainLooper());
        // Available version 0 means no update. The user's check shows a loading dialog, the
        // store's answer comes through the looper, and the dialog closes with the latest-version
        // toast.
        UpdateStore.setAvailableVersion(0);
        BaseApplication.callbacks.checkUpdate(new UpdateCheckRequest(true));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        looper.idle();
        assertFalse(loading.isShowing());
        assertEquals(app.getString(R.string.app_is_last_version), ShadowToast.getTextOfLatestToast());

        UpdateStore.setAvailableVersion(2);
        BaseApplication.callbacks.checkUpdate(new UpdateCheckRequest(false));
        // The manager comes from the shared update component, so its listeners are the ones the
        // check registered.
        UpdateManager manager = (UpdateManager) UpdateComponentHolder.component.managerProvider.get();
        looper.runOneTask(); // the store answers: the update starts
        looper.runOneTask(); // pending
        looper.runOneTask(); // downloading
        // While downloading, exactly one listener is registered and nothing is installed yet.
        assertEquals(1, manager.listeners.size());
        assertEquals(0, UpdateStore.getInstalledVersion());
        looper.idle(); // downloaded (11): completed, listener gone
        assertTrue(manager.listeners.isEmpty());
        // Version 2 is installed only by the completion step.
        assertEquals(2, UpdateStore.getInstalledVersion());

        // A user's check while the app's own one starts an update: the store answers 3 (in progress),
        // which only ends the loading; no second download starts.
        UpdateStore.setAvailableVersion(4);
        BaseApplication.callbacks.checkUpdate(new UpdateCheckRequest(false));
        BaseApplication.callbacks.checkUpdate(new UpdateCheckRequest(true));
        loading = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        // The answers, 2 (the update starts) then 3, come before the download's states.
        for (int i = 0; i < 5 && loading.isShowing(); i++) {
            looper.runOneTask();
        }
        assertFalse(loading.isShowing());
        // Still one listener, so the second answer started no download of its own.
        assertEquals(1, manager.listeners.size());
        looper.idle();
        // The user's check ended without a toast, because the update was already in progress.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(4, UpdateStore.getInstalledVersion());

        // The app's own version can't be read: the check fails and ends with the network error.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        BaseApplication.callbacks.checkUpdate(new UpdateCheckRequest(true));
        // The failure closes the loading dialog straight away, without running the looper.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initAdsStartsOnceQueuesCallersDuringItAndAnswersLaterOnesAtOnce() {
        ShadowLooper looper = shadowOf(getMainLooper());
        // Idling first lets the startup ad initialisation finish, so initialized and the primary
        // provider can be checked.
        looper.idle();
        AdsSettingManager manager = AdsSettingManager.getInstance();
        assertTrue(manager.initialized);
        assertTrue(AdProviders.primary instanceof PrimaryAdProvider);

        // Clearing initialized makes initAds start again, and the log is cleared so only new
        // answers are counted.
        manager.initialized = false;
        ShadowLog.clear();
        app.initAds();
        assertTrue(manager.initializing);
        // A second call made during initialisation is queued as a listener rather than starting
        // again: two listeners, no answers yet.
        app.initAds();
        assertEquals(2, manager.listeners.size());
        assertEquals(0, answered());
        looper.idle();
        // Finishing initialisation on the looper answers both queued callers.
        assertEquals(2, answered());
        // Once initialized, a call is answered at once, and the returned list holds an
        // AdmobHandler at index 1.
        assertTrue(app.initAds().get(1) instanceof AdmobHandler);
        assertEquals(3, answered());
        assertFalse(manager.initializing);
    }

    private static long answered() {
        // An answer is counted as a log line on tag "Ads" whose message starts with "Ads
        // initialized".
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Ads initialized")).count();
    }
}
