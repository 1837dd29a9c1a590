/*
 * Runs MetaInfoWorker once through WorkManager against StatsRoute and checks what it posts and
 * which rows it then marks sent. The test fills the statistics tables of AppConfig2.daoSession
 * with rows for today and up to three days back. It stores values under keys s1 to s4 that become
 * the report types, then polls the unsent counts while idling the main looper until the worker has
 * run. The expected set compares only contents, so the order of the posts does not matter.
 */
package com.obvador.framework.worker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.blankj.utilcode.util.DeviceUtils;

import movie.free.hd.tvtvd.AppStart;
import server.StatsRoute;
import server.VideoRoutes;
import unnamed.AppConfig2;
import unnamed.CheckRemoteSourceConfigKt;
import unnamed.DaoSession;
import unnamed.KeyValueStore;
import unnamed.StatisticsSetup;
import unnamed.StatisticsVideo;

@RunWith(RobolectricTestRunner.class)
public class MetaInfoWorkerTest {
    /**
     * The fixed locale keeps the digits ASCII whatever the default locale is.
     */
    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Items come as alternating key and value; an odd count would run past the end of the array.
     */
    private static Map<String, Object> report(String type, String day, String... items) {
        Map<String, Object> itemMap = new HashMap<>();
        for (int i = 0; i < items.length; i += 2) {
            itemMap.put(items[i], items[i + 1]);
        }
        return Map.of("type", type, "day", day, "items", itemMap);
    }

    private static long unsent(DaoSession session, String table) {
        // F_STATUS 0 marks a row not yet sent; the table name is pasted into the SQL, so it must
        // name a real table.
        try (Cursor c = session.getDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE F_STATUS = 0", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void workManagerRunReportsPastDaysOnceAndMarksThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One run in place of the daily one the app's start scheduled (two at once would race), enqueued before
        // that one starts. WorkManager starts workers on the main thread, so it runs once the looper is idled,
        // after the rows are in.
        WorkManager.getInstance(app).enqueueUniqueWork("MetaInfoWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(MetaInfoWorker.class));
        AppStart.createProviders();
        AppConfig2.serverUrl = StatsRoute.start();
        VideoRoutes.register();
        AppConfig2.channel = " ";
        // The server's source list, saved as the grid's resume does: 30 is "Documentaries".
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CheckRemoteSourceConfigKt.checkRemoteSourceConfig(c));
        // Each key's stored value is the type its report carries, so s1 rows go out as type 1. The
        // 'none' key has no value and its row is not reported.
        for (int i = 1; i <= 4; i++) {
            KeyValueStore.INSTANCE.setStringValue("s" + i, String.valueOf(i));
        }
        DaoSession session = AppConfig2.daoSession;
        String today = day(0), past = day(1), older = day(2), sent = day(3);
        // On the past day the two s1 rows join into one report, 'a(3)|b(5)|', each name followed
        // by its count in parentheses. Today's row and the status-0 row on the day that already
        // holds a sent row are left alone, which leaves the 2 unsent rows checked at the end.
        session.getStatisticsSetupDao().insertInTx(Arrays.asList(
                new StatisticsSetup(null, past, "s1", "a", 3, 0), new StatisticsSetup(null, past, "s2", "x", 1, 0),
                new StatisticsSetup(null, past, "s1", "b", 5, 0), new StatisticsSetup(null, past, "s3", "y", 2, 0),
                new StatisticsSetup(null, past, "s4", "z", 4, 0), new StatisticsSetup(null, past, "none", "n", 9, 0),
                new StatisticsSetup(null, older, "s1", "c", 2, 0), new StatisticsSetup(null, today, "s1", "t", 1, 0),
                new StatisticsSetup(null, sent, "s1", "old", 1, 1), new StatisticsSetup(null, sent, "s1", "new", 1, 0)));
        // The five totals in the expected event add up to 25, the sum of the six past rows' fourth
        // values, so each past row is counted in exactly one group; today's row stays unsent.
        session.getStatisticsVideoDao().insertInTx(Arrays.asList(
                new StatisticsVideo(null, past, 12, 4, 0), new StatisticsVideo(null, past, 19, 6, 0),
                new StatisticsVideo(null, past, 15, 2, 0), new StatisticsVideo(null, past, 1500, 1, 0),
                new StatisticsVideo(null, past, 30, 5, 0), new StatisticsVideo(null, past, 3, 7, 0),
                new StatisticsVideo(null, today, 8, 1, 0)));

        // Stops once at most 3 rows remain unsent (2 setup, 1 video) or after 10 seconds; the
        // asserts below then tell which happened.
        for (long end = System.currentTimeMillis() + 10_000; unsent(session, "STATISTICS_SETUP") + unsent(session, "STATISTICS_VIDEO") > 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // Key joins the device id and the reported day with a hyphen.
        Map<String, String> params = new HashMap<>(Map.of("Key", DeviceUtils.getUniqueDeviceId() + "-" + past,
                "V", "1.0F1movie.free.hd.tvtvd",
                "Live", "10", "Quick see", "2", "Web sources", "1", "Documentaries", "5", "Other source", "7"));
        // Expects five setup reports and one video event; the message lists what actually arrived.
        assertEquals(StatsRoute.received.toString(), 6, StatsRoute.received.size());
        assertEquals(new HashSet<>(Arrays.asList(report("1", past, "s1", "a(3)|b(5)|"), report("2", past, "s2", "x(1)|"),
                report("3", past, "s3", "y(2)|"), report("4", past, "s4", "z(4)|"), report("1", older, "s1", "c(2)|"),
                Map.of("event", "USER_SEE_VIDEOS", "params", params))), new HashSet<>(StatsRoute.received));
        assertEquals(2, unsent(session, "STATISTICS_SETUP"));
        assertEquals(1, unsent(session, "STATISTICS_VIDEO"));
    }
}
