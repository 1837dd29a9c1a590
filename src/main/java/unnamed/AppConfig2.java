/*
 * A global static store for the app: the database session, the live activities, source names from
 * a saved JSON list, websites and coin balance from KeyValueStore, and typed views over stored
 * settings. start must run first, because it sets AppGlobal.context, which findSource, featureIds
 * and the share helpers cast or read. Source names flow from saveListStr into KeyValueStore under
 * source_list and from there into sourceFromMap, while getIdList parses that stored JSON again on
 * every call. The websites are cached together with the raw string they came from, and
 * getShareBaseUrl reparses them whenever the stored string changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide configuration and state. Reached as AppConfig2.instance / AppConfig2.INSTANCE (one
 * object) from Java and through its static members from Kotlin.
 */
public final class AppConfig2 {
    public static final AppConfig2 instance = new AppConfig2();
    /**
     * The same object under a second name.
     */
    public static final AppConfig2 INSTANCE = instance;

    /**
     * BaseApplication.onCreate overwrites this with the tvtvd.server system property when that
     * property is present.
     */
    public static String serverUrl;
    /**
     * AppTool.getChannel returns this as it is, so it reads null until assigned.
     */
    public static String channel;
    public static String splashUrl;

    /** Activities alive now, oldest first; filled by the activity tracking that start() registers. */
    public static final List<Activity> activities = new ArrayList<>();

    /** The app's database on the device. */
    public static DaoSession daoSession;

    private AppConfig2() {
    }

    /** Tracks the app's activities, so getTopActivity and activities see them. */
    public static void start(Application application) {
        // This must come first, because the source lookups and share helpers read
        // AppGlobal.context.
        AppGlobal.context = application.getApplicationContext();
        // Opens or creates app.db on the calling thread and keeps one session for the process.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(application, "app.db").getWritableDb()).newSession();
        // The names of the stored source list (a host that creates the app again keeps this class).
        sourceFromMap.clear();
        // Names come from the JSON already stored under source_list, so they are available before
        // any new list is saved.
        loadSourceNames();
        // Lifecycle callbacks arrive on the main thread, and activities is a plain ArrayList, so
        // read it there as well.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // New activities go to the end, so until another is resumed the newest one created
                // counts as the top.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity is the top one.
                activities.remove(activity);
                // Removing first keeps each activity in the list only once, and adding it again
                // moves it to the end; for example, [A, B] with A resumed becomes [B, A].
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this, a destroyed activity would stay in the list and getTopActivity
                // could return it.
                activities.remove(activity);
            }
        });
    }

    /** The activity on top, or null when none is alive. */
    public static Activity getTopActivity() {
        // The last element is the activity most recently created or resumed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** A stored string setting, or def when none is stored. */
    public static String getString(String key, String def) {
        return KeyValueStore.INSTANCE.getStringValue(key, def);
    }

    // --- app start, ads and update (com/obvador/cn) ---

    // --- sources, movie grid and video API ---

    /** The product id the server's source list is asked for. */
    public static String pid = "tvtvd";

    /** Feature themes by the title of their first theme, with the catalogs loaded for them. */
    public static final HashMap<String, List<MovieTheme>> themeCache = new HashMap<>();

    /** The source for an id, as the app (App, the AppProvider) gives it. */
    public static Source findSource(long id) {
        // Casts the application context to AppProvider; this fails if start has not run or the
        // Application does not implement AppProvider.
        return ((AppProvider) AppGlobal.context).getSource(id);
    }

    /** The API of a source: the source itself. */
    public static Source getSourceApi(long id) {
        // The same lookup as findSource; there is no separate API object.
        return findSource(id);
    }

    /** A source's name from the saved source list (sourceFromMap), else its id. */
    public static String getSourceName(long id) {
        String name = sourceFromMap.get(id);
        // Falls back to the decimal id, so id 42 with no saved name gives "42".
        return name != null ? name : String.valueOf(id);
    }

    public static String getSourceName(String id) {
        // Long.parseLong throws NumberFormatException for an id that is not numeric.
        return getSourceName(Long.parseLong(id));
    }

    /** The ids of the sources the server listed (saveListStr); empty until a list is saved. */
    public static List<Long> getIdList() {
        // Parses the stored JSON on every call; the order follows the saved list, and duplicate
        // ids are kept.
        List<Long> ids = new ArrayList<>();
        for (JsonElement entry : savedSources()) {
            // Each entry must be an object with a numeric id, or Gson throws.
            ids.add(entry.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** Stores the server's source list (JSON) and puts its names in sourceFromMap. */
    public static void saveListStr(String json) {
        // Names are added, not replaced: entries from an earlier list stay in sourceFromMap until
        // start clears it.
        KeyValueStore.INSTANCE.setStringValue("source_list", json);
        loadSourceNames();
    }

    /** Puts the names of the saved source list in sourceFromMap, by source id. */
    private static void loadSourceNames() {
        for (JsonElement entry : savedSources()) {
            JsonObject source = entry.getAsJsonObject();
            // Entries without a name are skipped, so getSourceName falls back to the id for them.
            if (source.has("name")) {
                // A later entry with the same id overwrites the name of an earlier one.
                sourceFromMap.put(source.get("id").getAsLong(), source.get("name").getAsString());
            }
        }
    }

    private static JsonArray savedSources() {
        // When nothing is stored, the result is an empty array, so callers simply loop zero times.
        String json = KeyValueStore.INSTANCE.getStringValue("source_list", null);
        // parseString throws on invalid JSON, and getAsJsonArray throws when the top level is not
        // an array.
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    /** The sources whose themes are featured: the main screen's tabs. */
    public static List<Long> featureIds() {
        List<Long> ids = new ArrayList<>();
        // One id per menu tab, in menu order, with duplicates kept.
        for (SourceTab tab : ((AppProvider) AppGlobal.context).getMenuItems()) {
            ids.add(tab.sourceId);
        }
        return ids;
    }

    // --- gifts ---

    /** How banners are loaded: BANNER through loadBanner, another format through loadAd (a stored setting). */
    public static AdFormat getAdFormat() {
        // Defaults to BANNER; valueOf throws IllegalArgumentException when the stored name matches
        // no AdFormat constant.
        return AdFormat.valueOf(getString("ad_format", AdFormat.BANNER.name()));
    }

    // --- browser ---

    /** Whether the user has VIP (no ads), as stored on the device. */
    public static boolean isVip() {
        // Defaults to false when never stored; isBlocked below works the same way.
        return KeyValueStore.INSTANCE.getBooleanValue("is_vip", false);
    }

    /** Whether ads are blocked for this user, as stored on the device. */
    public static boolean isBlocked() {
        return KeyValueStore.INSTANCE.getBooleanValue("is_blocked", false);
    }

    // --- player popups and downloads ---

    /** 0: downloads go to the app's own directory; 1: to the shared one. */
    public static int getDownloadDirMode() {
        // Stored as a string, so a non-numeric stored value makes parseInt throw.
        return Integer.parseInt(getString("download_dir_mode", "0"));
    }

    public static void setDownloadDirMode(int mode) {
        KeyValueStore.INSTANCE.setStringValue("download_dir_mode", String.valueOf(mode));
    }

    /** The player moves to the next source when one fails. */
    public static boolean isSourceSwitchEnabled() {
        // Defaults to true when never set.
        return KeyValueStore.INSTANCE.getBooleanValue("source_switch", true);
    }

    public static void setSourceSwitchEnabled(boolean enabled) {
        KeyValueStore.INSTANCE.setBooleanValue("source_switch", enabled);
    }

    // --- sharing and coins ---

    /** The app_websites value the website list was read from. */
    private static String websitesRead;
    /** The addresses of app_websites ("label#url;label#url"), in order. */
    private static final List<String> websites = new ArrayList<>();
    /** The coins the user holds, as the coin server last said. */
    public static int coinBalance;

    /** The stored websites changed since they were read. */
    public static boolean needsRefresh() {
        // True before the first refresh, and whenever the stored app_websites string no longer
        // equals the one last parsed.
        return websitesRead == null || !websitesRead.equals(getString("app_websites", ""));
    }

    /** Reads the websites and the coin balance anew from the store. */
    public static void refresh() {
        // The balance is reloaded from the store, replacing the value in memory; a non-numeric
        // stored value throws.
        coinBalance = Integer.parseInt(getString("coin_balance", "0"));
        // Kept so needsRefresh can compare against it later.
        websitesRead = getString("app_websites", "");
        websites.clear();
        for (String entry : websitesRead.split(";")) {
            int hash = entry.indexOf('#');
            // An entry needs a # with at least one character after it; entries without a # are
            // dropped.
            if (hash >= 0 && hash < entry.length() - 1) {
                // Only the text after the first # is kept, trimmed, and the label is discarded.
                websites.add(entry.substring(hash + 1).trim());
            }
        }
    }

    /**
     * The address a share points at: the first website (with official, the first that isn't a
     * Play Store page); with none stored, the app's address.
     */
    public static String getShareBaseUrl(boolean official) {
        if (needsRefresh()) {
            refresh();
        }
        for (String url : websites) {
            // Without official, the first website wins; with official, Play Store addresses are
            // skipped.
            if (!official || !url.contains("play.google.com")) {
                return url;
            }
        }
        return websites.isEmpty() ? "https://" + AppGlobal.context.getString(movie.free.hd.tvtvd.R.string.app_url).trim() : websites.get(0);
    }

    /** The host of the share address, e.g. app.example. */
    public static String getWebsite() {
        String url = getShareBaseUrl(true);
        // getHost is null for a string without a scheme and host, and then the raw url is returned
        // instead.
        String host = android.net.Uri.parse(url).getHost();
        return host != null ? host : url;
    }

    public static String getShareTitle() {
        return AppGlobal.context.getString(movie.free.hd.tvtvd.R.string.share_title);
    }

    public static String getShareInfo() {
        return AppGlobal.context.getString(movie.free.hd.tvtvd.R.string.share_info);
    }

    /** The code a new user enters for the sharer: the sharer's device id. */
    public static String getInvitationCode() {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }

    public static void setCoinBalance(int coins) {
        // Updates memory and the store together, so a later refresh reads back the same value.
        coinBalance = coins;
        KeyValueStore.INSTANCE.setStringValue("coin_balance", String.valueOf(coins));
    }

    // --- statistics and the database ---

    /**
     * Names of sources by id, from the server's source list (saveListStr): the statistics report, the source list
     * and the download rows show them.
     */
    public static final Map<Long, String> sourceFromMap = new HashMap<>();

    /** The report a setup statistic goes into ("1" to "4"), stored under the statistic's name. */
    public static String getSetting(String name) {
        // Returns null when nothing is stored under the name.
        return getString(name, null);
    }
}
