/*
 * Collects statistics rows stored on the device in two tables, setup entries and video views, and
 * groups the rows of each past day. It sends each day's group out and then flags those rows as
 * sent. schedule registers the class for daily runs, and doWork hands the job to a coroutine on
 * the IO dispatcher, whose invokeSuspend handles the setup table first and then the video table.
 * Setup rows are sorted into four maps by the setting kind read from AppConfig2 and passed to
 * StatsReporter.report. Video rows are summed per source label and passed, with a key and a
 * version string, to the listeners in ListenerHolder. Rows are flagged in memory before they are
 * reported and written back in one transaction per day afterwards.
 */
package com.obvador.framework.worker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.database.Cursor;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvador.framework.db.StatisticsSetupDao;
import com.obvador.framework.db.StatisticsVideoDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import movie.free.hd.tvtvd.R;
import timber.log.Timber;

import unnamed.AppConfig2;
import unnamed.AppGlobal;
import unnamed.AppTool;
import unnamed.DaoSession;
import unnamed.DeviceInfo;
import unnamed.ListenerHolder;
import unnamed.PrefsHolder;
import unnamed.StatisticsSetup;
import unnamed.StatisticsVideo;
import unnamed.StatsListener;
import unnamed.StatsReporter;
import unnamed.UdidHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings("ConstantConditions")
public final class MetaInfoWorker extends Worker {

    /**
     * WorkManager calls this with the parameters of each scheduled run; the class keeps no state
     * of its own.
     */
    public MetaInfoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Has WorkManager run the report once a day; the app calls this at start. */
    public static void schedule(Context context) {
        // KEEP leaves an existing periodic request with this name in place, so calling this on
        // every start neither adds a second job nor restarts the one-day period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("MetaInfoWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MetaInfoWorker.class, 1, TimeUnit.DAYS).build());
    }

    /**
     * The real work runs in a coroutine on its own scope and is not awaited here.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            // launch returns at once, so the coroutine keeps running on the IO dispatcher after
            // doWork has already reported success; WorkManager never learns whether the reporting
            // worked.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DoWorkCoroutine(null));
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            // Both paths return success, so WorkManager never schedules a retry for a run.
            return new ListenableWorker.Result.Success();
        }
    }

    // Appends "childName(num)|" to the entry stored under the item's name.
    public static final void appendItemInfo(MetaInfoWorker worker, HashMap<String, String> map, StatisticsSetup wv) {
        // Each row adds one piece. For example, child name "a" with num 3 gives "a(3)|", and a
        // second row "b" with num 5 under the same name makes the entry "a(3)|b(5)|", so the order
        // of calls sets the order inside the string.
        String itemInfo = wv.getChildName() + "(" + wv.getNum() + ")|";
        // A name seen for the first time starts a new entry; later rows with the same name are
        // appended to it, never replacing it.
        if (map.containsKey(wv.getName())) {
            String name = wv.getName();
            String nameMap = map.get(wv.getName());
            nameMap += itemInfo;
            map.put(name, nameMap);
        } else {
            map.put(wv.getName(), itemInfo);
        }
    }

    @DebugMetadata(c = "com.obvador.framework.worker.MetaInfoWorker$doWork$1", f = "MetaInfoWorker.kt", l = {}, m = "invokeSuspend")
    private final class DoWorkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        // Arity 2 matches Function2, since the body is invoked with a scope and a continuation.
        public DoWorkCoroutine(Continuation<? super DoWorkCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // The incoming value is ignored; a fresh instance is returned for every run.
            return (Continuation) new DoWorkCoroutine((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // invoke builds a fresh instance through create and runs its body at once on the
            // calling thread. The body has no suspension points, so invokeSuspend runs to the end
            // in this one call.
            DoWorkCoroutine coroutine = (DoWorkCoroutine) (Object) create(scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows only if the value handed in is a failed Result; with the Unit that invoke
            // passes, it does nothing.
            ResultKt.throwOnFailure(result);

            // Days that still have setup statistics not yet reported
            ArrayList<String> datesMap2 = new ArrayList<>();
            try {
                Property property = StatisticsSetupDao.Properties.Day;
                // Selects each distinct day that has no row flagged FStatus = 1. A day with even
                // one flagged row drops out as a whole: day D with rows at status 0 and 0 is
                // listed, but once one of them is 1, D is no longer listed.
                String sqlDateNotFinish = "SELECT DISTINCT " + property.columnName + " FROM STATISTICS_SETUP WHERE " + property.columnName
                        + " NOT IN ( SELECT " + property.columnName + " FROM STATISTICS_SETUP WHERE "
                        + StatisticsSetupDao.Properties.FStatus.columnName + " = 1)";
                DaoSession session = AppConfig2.daoSession;
                // The query takes no arguments; the column names come from the DAO properties, so
                // the SQL follows the generated schema.
                Cursor c = session.getDatabase().rawQuery(sqlDateNotFinish, null);
                Throwable failure = null;
                try {
                    // moveToFirst is false on an empty result, which leaves the list empty and
                    // skips all later setup work.
                    if (c.moveToFirst()) {
                        do {
                            String date = c.getString(0);
                            datesMap2.add(date);
                        } while (c.moveToNext());
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    // closeFinally closes the cursor on both paths; if reading failed, an error
                    // from close is attached to the first error instead of hiding it.
                    CloseableKt.closeFinally(c, failure);
                }
            } catch (Exception e) {
                // no dates can be read, nothing is reported
            }
            // Today's statistics are left for a later run
            if (!datesMap2.isEmpty()) {
                // The date is formatted in the device's default time zone, and remove drops only
                // an entry whose text is exactly equal, so the match works only while Day values
                // are stored as yyyy-MM-dd.
                Date currentTime = new Date();
                // The locale fixes the digits and symbols used; it does not set the time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateString = formatter.format(currentTime);
                datesMap2.remove(dateString);
            }

            // The four maps and the row list are created once and cleared at the start of each
            // day, so each report carries the rows of one day only.
            HashMap<String, String> generalface = new HashMap<>();
            HashMap<String, String> flux_fat = new HashMap<>();
            HashMap<String, String> full_ads = new HashMap<>();
            HashMap<String, String> super_char_ads = new HashMap<>();
            ArrayList<StatisticsSetup> localTen = new ArrayList<>();

            for (String day : datesMap2) {
                generalface.clear();
                flux_fat.clear();
                full_ads.clear();
                super_char_ads.clear();
                localTen.clear();

                List<StatisticsSetup> mSetups;
                try {
                    DaoSession session = AppConfig2.daoSession;
                    QueryBuilder<StatisticsSetup> query = session.getStatisticsSetupDao().queryBuilder();
                    // Only unflagged rows of the day are read; ordering by Id keeps the pieces of
                    // each joined entry in ascending Id order.
                    query.where(StatisticsSetupDao.Properties.Day.eq(day), StatisticsSetupDao.Properties.FStatus.eq(0));
                    query.orderAsc(StatisticsSetupDao.Properties.Id);
                    mSetups = query.list();
                } catch (Exception e) {
                    // A failed query counts as an empty day: nothing is reported or updated for
                    // it, and it stays pending.
                    mSetups = CollectionsKt.emptyList();
                }

                for (StatisticsSetup wvSetting : mSetups) {
                    // The flag is set before sorting, so every row read here is marked sent,
                    // including rows whose setting is none of 1 to 4 and therefore goes into no
                    // report.
                    wvSetting.setFStatus(1);
                    // getSetting may be called up to four times per row; a null or unlisted value
                    // matches no branch.
                    if (Intrinsics.areEqual(AppConfig2.INSTANCE.getSetting(wvSetting.getName()), "1")) {
                        appendItemInfo(MetaInfoWorker.this, generalface, wvSetting);
                    } else if (Intrinsics.areEqual(AppConfig2.INSTANCE.getSetting(wvSetting.getName()), "2")) {
                        appendItemInfo(MetaInfoWorker.this, flux_fat, wvSetting);
                    } else if (Intrinsics.areEqual(AppConfig2.INSTANCE.getSetting(wvSetting.getName()), "3")) {
                        appendItemInfo(MetaInfoWorker.this, full_ads, wvSetting);
                    } else if (Intrinsics.areEqual(AppConfig2.INSTANCE.getSetting(wvSetting.getName()), "4")) {
                        appendItemInfo(MetaInfoWorker.this, super_char_ads, wvSetting);
                    }

                    localTen.add(wvSetting);
                }

                // Each kind is sent only when it has at least one entry, and it is labelled with
                // the same "1" to "4" used to sort the rows.
                if (!generalface.isEmpty()) {
                    StatsReporter.report("1", day, generalface);
                }

                if (!flux_fat.isEmpty()) {
                    StatsReporter.report("2", day, flux_fat);
                }

                if (!full_ads.isEmpty()) {
                    StatsReporter.report("3", day, full_ads);
                }

                if (!super_char_ads.isEmpty()) {
                    StatsReporter.report("4", day, super_char_ads);
                }

                // All of the day's flags are written in one transaction, after the four reports
                // have been handed off.
                if (!localTen.isEmpty()) {
                    try {
                        AppConfig2.daoSession.getStatisticsSetupDao().updateInTx(localTen);
                    } catch (Exception e) {
                        // the rows are sent again on the next run
                    }
                }
            }

            // Days that still have video statistics not yet reported
            ArrayList<String> datesMap = new ArrayList<>();
            try {
                Property property = StatisticsVideoDao.Properties.Day;
                // Same rule as the setup query: a day leaves this list once any of its video rows
                // is flagged.
                String sqlDateNotFinish = "SELECT DISTINCT " + property.columnName + " FROM STATISTICS_VIDEO WHERE " + property.columnName
                        + " NOT IN ( SELECT " + property.columnName + " FROM STATISTICS_VIDEO WHERE "
                        + StatisticsVideoDao.Properties.FStatus.columnName + " = 1)";
                DaoSession session = AppConfig2.daoSession;
                Cursor c = session.getDatabase().rawQuery(sqlDateNotFinish, null);
                Throwable failure = null;
                try {
                    if (c.moveToFirst()) {
                        do {
                            String date = c.getString(0);
                            datesMap.add(date);
                        } while (c.moveToNext());
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(c, failure);
                }
            } catch (Exception e) {
                // no dates can be read, nothing is reported
            }

            if (!datesMap.isEmpty()) {
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String upDate = formatter.format(currentTime);
                // Uses the same exact-text match against today's yyyy-MM-dd string as the setup
                // days.
                datesMap.remove(upDate);
            }

            // videoTimes maps each source label to that day's summed num.
            HashMap<String, Long> videoTimes = new HashMap<>();
            ArrayList<StatisticsVideo> videos = new ArrayList<>();

            for (String day : datesMap) {
                videoTimes.clear();
                videos.clear();

                List<StatisticsVideo> videoList;
                try {
                    DaoSession session = AppConfig2.daoSession;
                    QueryBuilder<StatisticsVideo> query = session.getStatisticsVideoDao().queryBuilder();
                    query.where(StatisticsVideoDao.Properties.Day.eq(day), StatisticsVideoDao.Properties.FStatus.eq(0));
                    // No ordering is set, since the sums do not depend on row order.
                    videoList = query.build().list();
                } catch (Exception e) {
                    videoList = CollectionsKt.emptyList();
                }

                for (StatisticsVideo v : videoList) {
                    // Every row is flagged and queued for the update, whatever its source, before
                    // its label is worked out.
                    v.setFStatus(1);
                    videos.add(v);
                    long sourceId = v.getSourceId();
                    String from_video;

                    try {
                        // Each branch picks a label from string resources by a fixed index. An
                        // index that does not exist throws, and the outer catch then uses the
                        // source_from text followed by the id.
                        if (sourceId == 8L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[4];
                        } else if (sourceId == 10L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[5];
                        } else if (sourceId == 9L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[1];
                        } else if (sourceId == 5L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[3];
                        } else if (sourceId == 12L || sourceId == 19L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[7];
                        } else if (sourceId == 13L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[8];
                        } else if (sourceId == 16L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_sh)[0];
                        } else if (sourceId == 17L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_sh)[1];
                        } else if (sourceId == 18L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_sh)[2];
                        } else if (sourceId == 20L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[9];
                        } else if (sourceId == 21L) {
                            from_video = AppGlobal.context.getResources()
                                    .getStringArray(R.array.source_from_string)[10];
                        } else if (sourceId == 9000L) {
                            // 9000 is tested before the range test below, so it gets source_from
                            // and not the tabs entry, even though it lies between 1000 and 9999.
                            from_video = AppGlobal.context.getResources().getString(R.string.source_from);
                        } else if (sourceId == 15L || sourceId == 14L) {
                            from_video = AppGlobal.context.getResources().getString(R.string.quick_see);
                        } else if (sourceId == 101L || 1000L <= sourceId && sourceId < 10000L) {
                            from_video = AppGlobal.context.getResources().getStringArray(R.array.tabs)[2];
                        } else if (AppConfig2.sourceFromMap.containsKey(sourceId)) {
                            try {
                                Object sourceName = AppConfig2.sourceFromMap.get(sourceId);
                                Intrinsics.checkNotNull(sourceName);
                                from_video = (String) sourceName;
                            } catch (Exception e) {
                                from_video = new StringBuilder()
                                        .append(AppGlobal.context.getString(R.string.source_from))
                                        .append(sourceId).toString();
                            }
                        } else {
                            // Any id matched neither above nor in the map shares the
                            // source_from_other label, so all such rows are summed together.
                            from_video = AppGlobal.context.getString(R.string.source_from_other);
                        }
                    } catch (Exception e) {
                        from_video = new StringBuilder()
                                .append(AppGlobal.context.getString(R.string.source_from))
                                .append(sourceId).toString();
                    }

                    // Rows whose ids map to the same label are merged; for example, ids 12 and 19
                    // with num 3 and 4 give one entry of 7.
                    if (videoTimes.containsKey(from_video)) {
                        Long num = videoTimes.get(from_video);
                        Intrinsics.checkNotNull(num);
                        long leKeyValue = num;
                        leKeyValue += v.getNum();
                        videoTimes.put(from_video, leKeyValue);
                    } else {
                        videoTimes.put(from_video, v.getNum());
                    }
                }

                if (!videoTimes.isEmpty()) {
                    // Totals become decimal strings, so 7L becomes "7", to fit the
                    // String-to-String parameter map.
                    HashMap<String, String> sourceFrom = new HashMap<>();
                    for (Map.Entry<String, Long> entry : videoTimes.entrySet()) {
                        sourceFrom.put(entry.getKey(), String.valueOf(entry.getValue().longValue()));
                    }

                    HashMap<String, String> params = new HashMap<>();
                    // A null, empty or whitespace-only channel is replaced by "F"; otherwise
                    // getChannel is called a second time for the value.
                    String channel = AppTool.getChannel(AppGlobal.context);
                    boolean blankChannel = false;
                    if (channel == null || StringsKt.isBlank(channel)) {
                        blankChannel = true;
                    }

                    String channelOrDefault;
                    if (blankChannel) {
                        channelOrDefault = "F";
                    } else {
                        channelOrDefault = AppTool.getChannel(AppGlobal.context);
                    }

                    String versionName = DeviceInfo.getVersionName(AppGlobal.context);
                    // The version code is written in decimal and joined without separators.
                    String versions = String.valueOf(DeviceInfo.getVersionCode(AppGlobal.context));
                    String appPackageName = AppGlobal.context.getPackageName();

                    // Cached device id, else the stored one, else a newly created one
                    String uniqueDeviceId;
                    deviceId:
                    {
                        // The lock is taken only while the cache is empty, and the second null
                        // test inside it stops a thread from loading the id again after another
                        // thread has filled the cache.
                        if (UdidHolder.udid == null) {
                            synchronized (UdidHolder.class) {
                                if (UdidHolder.udid == null) {
                                    // A stored id is put into the cache, and break leaves the
                                    // labelled block, skipping the plain read below.
                                    String stored = PrefsHolder.getInstance().preferences.getString("KEY_UDID", null);
                                    if (stored != null) {
                                        UdidHolder.udid = stored;
                                        uniqueDeviceId = UdidHolder.udid;
                                        break deviceId;
                                    }
                                    // With nothing stored, UdidHolder.createUniqueDeviceId
                                    // supplies the id; this line does not write it into the cache.
                                    uniqueDeviceId = UdidHolder.createUniqueDeviceId();
                                    break deviceId;
                                }
                            }
                        }
                        uniqueDeviceId = UdidHolder.udid;
                    }

                    // Key joins the device id and the day with a dash, so each event says which
                    // device and which day it covers.
                    params.put("Key", new StringBuilder().append(uniqueDeviceId).append('-').append(day).toString());
                    // V joins four parts directly; for example, version name "1.2", channel "F",
                    // code 12 and package "p" give "1.2F12p".
                    params.put("V", versionName + channelOrDefault + versions + appPackageName);
                    // The source totals are added last, so a label equal to "Key" or "V" would
                    // replace that entry.
                    params.putAll(sourceFrom);

                    // A null list means the totals go nowhere, while the rows are still flagged
                    // and saved below.
                    List<StatsListener> listeners = ListenerHolder.listeners;
                    if (listeners != null) {
                        for (StatsListener listener : listeners) {
                            try {
                                // Every listener receives the same map instance, so a change made
                                // by one listener is seen by the listeners after it.
                                listener.onEvent("USER_SEE_VIDEOS", params);
                            } catch (Exception e) {
                                // a failing listener does not stop the others
                            }
                        }
                    }
                }

                // As with setup rows, the flags are saved in one transaction, only after the
                // listeners have been called.
                if (!videos.isEmpty()) {
                    try {
                        AppConfig2.daoSession.getStatisticsVideoDao().updateInTx(videos);
                    } catch (Exception e) {
                        // the rows are sent again on the next run
                    }
                }
            }

            // Reached after both tables are done; nothing is passed back to the code that launched
            // the coroutine.
            return Unit.INSTANCE;
        }
    }
}
