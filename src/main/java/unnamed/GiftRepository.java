/*
 * Keeps two tables in step. GIFT holds the gift templates, fetched once per list. The user-gift
 * table holds one row per template per period, stamped with the period start and an unlock time.
 * load fills both and must run before getGifts, which reads only the current period's rows. claim
 * marks a row once its unlock time has passed. status and countdownSeconds share nextUnlockTime,
 * the earliest locked, unclaimed row across both lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The gifts in the app's database. The server's gift list (GET /gift/list?week=...) is stored the
 * first time; each week (from Monday) and each day the user gets a fresh copy of its list's gifts.
 */
public final class GiftRepository {
    private GiftRepository() {
    }

    public static UserGiftDb getUserGift(long id) {
        // Returns null when no row has that id.
        return AppConfig2.daoSession.getUserGiftDbDao().load(id);
    }

    public static GiftEntity getGift(long id) {
        return AppConfig2.daoSession.getGiftEntityDao().load(id);
    }

    /** Makes sure both lists hold this week's and today's gifts. */
    public static synchronized void load(long now) throws IOException, JSONException {
        GiftEntityDao giftDao = AppConfig2.daoSession.getGiftEntityDao();
        UserGiftDbDao userGiftDao = AppConfig2.daoSession.getUserGiftDbDao();
        for (boolean week : new boolean[]{true, false}) {
            List<GiftEntity> gifts = giftDao.queryBuilder().where(GiftEntityDao.Properties.Week.eq(week)).list();
            // Templates are fetched only when the table holds none for that list. Once stored,
            // they are reused for every later period.
            if (gifts.isEmpty()) {
                gifts = fetchGifts(week);
                // insertOrReplace keys on the server ids, so a repeat fetch overwrites rows
                // instead of duplicating them.
                giftDao.insertOrReplaceInTx(gifts);
            }
            long periodStart = periodStart(week, now);
            // Rows are added only when none exist for this list and period start, so a new Monday
            // or a new midnight gets a fresh set, and repeat calls add nothing.
            if (userGifts(week, periodStart).isEmpty()) {
                for (GiftEntity gift : gifts) {
                    // The unlock time is the period start plus unlockSeconds in milliseconds. For
                    // example, a daily gift with 7200 unlocks at 02:00 local time that day.
                    userGiftDao.insert(new UserGiftDb(null, gift.getId(), week, periodStart, periodStart + gift.getUnlockSeconds() * 1000, false));
                }
            }
        }
    }

    /** This period's gifts of the week or daily list, in the order they unlock. */
    public static List<WeekGift> getGifts(boolean week, long now) {
        // next spans both lists, so only the gift or gifts at the single earliest pending unlock
        // time are marked NEXT.
        long next = nextUnlockTime(now);
        List<WeekGift> list = new ArrayList<>();
        for (UserGiftDb userGift : userGifts(week, periodStart(week, now))) {
            list.add(new WeekGift(userGift.getId(), getGift(userGift.getGiftId()), status(userGift, now, next)));
        }
        return list;
    }

    /** Seconds until the next locked gift unlocks, 0 when none waits. */
    public static long countdownSeconds(long now) {
        long next = nextUnlockTime(now);
        // Rounds up to whole seconds. Since next is after now, the result is at least 1; for
        // example, 1001 ms left gives 2.
        return next == 0 ? 0 : (next - now + 999) / 1000;
    }

    /** Claims the user's gift if it is unlocked and not claimed yet; gives it as the list shows it. */
    public static WeekGift claim(long userGiftId, long now) {
        UserGiftDb userGift = getUserGift(userGiftId);
        // Checking both claimed and the unlock time means a second claim changes nothing and a
        // locked gift cannot be taken early. Either way, the returned status reflects the stored
        // row.
        if (!userGift.getClaimed() && userGift.getAvailableTime() <= now) {
            userGift.setClaimed(true);
            AppConfig2.daoSession.getUserGiftDbDao().update(userGift);
        }
        return new WeekGift(userGiftId, getGift(userGift.getGiftId()), status(userGift, now, nextUnlockTime(now)));
    }

    private static int status(UserGiftDb userGift, long now, long next) {
        // Claimed outranks every time-based status.
        if (userGift.getClaimed()) {
            return WeekGift.CLAIMED;
        }
        if (userGift.getAvailableTime() <= now) {
            return WeekGift.AVAILABLE;
        }
        // A locked gift is NEXT only when its unlock time equals the earliest pending one, and
        // gifts tied at that time are all NEXT. Since next is 0 when nothing is pending, it never
        // matches a future unlock time.
        return userGift.getAvailableTime() == next ? WeekGift.NEXT : WeekGift.LOCKED;
    }

    private static List<UserGiftDb> userGifts(boolean week, long periodStart) {
        // Sorting by unlock time and then by id keeps gifts that unlock together in a stable
        // order.
        return AppConfig2.daoSession.getUserGiftDbDao().queryBuilder()
                .where(UserGiftDbDao.Properties.Week.eq(week), UserGiftDbDao.Properties.PeriodStart.eq(periodStart))
                .orderAsc(UserGiftDbDao.Properties.AvailableTime, UserGiftDbDao.Properties.Id).list();
    }

    /** When the earliest locked, unclaimed gift unlocks; 0 for none. */
    private static long nextUnlockTime(long now) {
        List<UserGiftDb> waiting = AppConfig2.daoSession.getUserGiftDbDao().queryBuilder()
                .where(UserGiftDbDao.Properties.Claimed.eq(false), UserGiftDbDao.Properties.AvailableTime.gt(now))
                .orderAsc(UserGiftDbDao.Properties.AvailableTime).limit(1).list();
        // 0 stands for no pending gift, as both countdownSeconds and status expect.
        return waiting.isEmpty() ? 0 : waiting.get(0).getAvailableTime();
    }

    /** The start of this week (Monday) or of today, local time. */
    private static long periodStart(boolean week, long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Clearing the time fields gives local midnight in the device's default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (week) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 5) % 7 counts the days
            // since Monday. Monday (2) gives 0 and Sunday (1) gives 6.
            int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        }
        return calendar.getTimeInMillis();
    }

    private static List<GiftEntity> fetchGifts(boolean week) throws IOException, JSONException {
        // week is appended to the query as "true" or "false".
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig2.serverUrl + "/gift/list?week=" + week).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read as UTF-8 and must be a JSON array. A missing required key
            // throws JSONException before anything is stored. Only giftType may be absent, and
            // then it becomes null.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<GiftEntity> gifts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // week comes from the request, not from the JSON.
                gifts.add(new GiftEntity(json.getLong("id"), json.getString("eventId"), json.getString("title"), week,
                        json.getLong("unlockSeconds"), json.has("giftType") ? json.getInt("giftType") : null,
                        json.getLong("gift"), json.getInt("getType")));
            }
            return gifts;
        } finally {
            // Disconnects after the stream closes, including when reading or parsing throws.
            connection.disconnect();
        }
    }
}
