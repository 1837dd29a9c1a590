/*
 * Shows each player popup, and the download list, on top of a MainActivity and checks what they
 * display, what they store and which callbacks their clicks reach. task inserts DownloadTask rows
 * through AppConfig2's DAO session, so popups that read stored tasks see them. media builds
 * numbered m3u8 items whose URL ends in the item's 1-based number. Clicks are logged as strings in
 * heard, and rows are found through their view holders once idle has let the lists lay out.
 */
package com.obvador.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvador.framework.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import movie.free.hd.tvtvd.R;
import unnamed.AppConfig2;
import unnamed.AppGlobal;
import unnamed.DownloadCallback;
import unnamed.DownloadCenter;
import unnamed.DownloadHelper;
import unnamed.DownloadTask;
import unnamed.DownloadTaskDao;
import unnamed.DownloadVideoAdapter;
import unnamed.HdPlayListener;
import unnamed.KeyValueStore;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerPopupsTest {
    private Activity activity;
    /**
     * Every check compares the whole list, so both the order and the number of callbacks matter.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives popups and lists 100 ms of main-looper time to lay out their rows before row() looks
     * them up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<MediaItem> media(int count) {
        List<MediaItem> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // The i-th item's URL ends in i.m3u8, so media(3) yields URLs ending in 1, 2 and 3.
            items.add(new MediaItem("https://v.example/" + i + ".m3u8", "m3u8", 0));
        }
        return items;
    }

    private static DownloadTask task(String title, int status, int percent) {
        DownloadTask task = new DownloadTask();
        task.video.key = title;
        task.video.title = title;
        task.video.indexName = "EP1";
        task.video.status = status;
        task.percent = percent;
        // 1536 bytes is shown as 1.5KB in the store column.
        task.downloadSize = 1536;
        // Stored in the database so that code reading saved tasks, such as the popups and the
        // reload below, finds it.
        AppConfig2.daoSession.getDownloadTaskDao().insert(task);
        return task;
    }

    private static View row(RecyclerView list, int position) {
        // Only positions the RecyclerView has bound have a holder; any other position gives null
        // here, which is why callers idle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void downloadSettingSwitchesStoreWhereTheRowsRead() {
        DownloadSettingPopup popup = new DownloadSettingPopup(activity);
        popup.show();
        idle();
        assertEquals("Download settings", ((TextView) popup.findViewById(R.id.popup_title)).getText().toString());
        // Row 0 is the merge switch and row 1 the directory switch; they start off and on.
        SwitchButton merge = row(popup.recyclerView, 0).findViewById(R.id.switch_btn);
        SwitchButton dir = row(popup.recyclerView, 1).findViewById(R.id.switch_btn);
        assertFalse(merge.isChecked());
        assertTrue(dir.isChecked());
        // Flipping the switches writes through at once: merge goes to the key-value store, and the
        // directory switch sets a dir mode of 1.
        merge.setChecked(true);
        dir.setChecked(false);
        assertTrue(KeyValueStore.INSTANCE.getBooleanValue("download_video_is_merge", false));
        assertEquals(1, AppConfig2.getDownloadDirMode());
    }

    @Test
    public void hdPlayPopupShowsStoredTasksPassesClicksOnAndStopsListening() {
        // Only B has status 4, which the filter further down selects.
        task("A", 2, 100);
        task("B", 4, 30);
        HdPlayPopup popup = new HdPlayPopup(activity, new HdPlayListener() {
            public void onSourceClick(int position, MediaItem source) { heard.add("source " + source.getUrl()); }
            public void onHdClick(int position, DownloadTask task) { heard.add("task " + task.video.title); }
            public void onRefresh() { heard.add("refresh"); }
            public void onSend() { heard.add("send"); }
        }, media(3));
        popup.show();
        idle();
        DownloadCenter center = DownloadCenter.Holder.INSTANCE;
        assertEquals(2, popup.hdAdapter.data.size());
        // Showing the popup registers its listener with DownloadCenter, and dismissing it removes
        // the listener again.
        assertTrue(center.listeners.contains(popup.hdDataListener));
        // Source row 0 starts selected, and clicking row 2 passes the third URL on.
        assertTrue(row(popup.sourceRecyclerView, 0).findViewById(R.id.item_btn).isSelected());
        row(popup.sourceRecyclerView, 2).findViewById(R.id.item_btn).performClick();
        row(popup.hdRecyclerView, 1).performClick();
        popup.findViewById(R.id.btnRefresh).performClick();
        popup.findViewById(R.id.hdSend).performClick();
        assertEquals(Arrays.asList("source https://v.example/3.m3u8", "task B", "refresh", "send"), heard);
        popup.dismiss();
        assertFalse(center.listeners.contains(popup.hdDataListener));

        // With a filter, only the matching stored tasks are delivered.
        center.filter = DownloadTaskDao.Properties.Status.eq(4);
        HdPlayPopup filtered = new HdPlayPopup(activity, null, media(1));
        filtered.show();
        // The filter is cleared right after show, so it only shapes the load that show triggered
        // and reaches no later popup.
        center.filter = null;
        assertEquals(1, filtered.hdAdapter.data.size());
        assertEquals("B", filtered.hdAdapter.data.get(0).video.title);
        filtered.dismiss();
    }

    @Test
    public void mediaIndexPopupMarksVipEpisodesAndPassesTheClickOn() {
        AppGlobal.appBaseConfig.isVipFunction = true;
        AppGlobal.appBaseConfig.playIndexNeedVip = true;
        // Each entry is {episode count, first VIP index, last VIP index}. Ten episodes give
        // indices 7 to 10 and thirty give 26 to 30. Four give none, because the first index is 0.
        int[][] expected = {{10, 7, 10}, {30, 26, 30}, {4, 0, -1}};
        for (int[] c : expected) {
            MediaIndexPopup popup = new MediaIndexPopup(activity, media(c[0]), 1, (position, item) -> heard.add(item.getUrl()));
            popup.show();
            List<Integer> vip = new ArrayList<>();
            // The loop stops at once when the first index is 0, which gives the empty list for the
            // four-episode case.
            for (int i = c[1]; i > 0 && i <= c[2]; i++) {
                vip.add(i);
            }
            assertEquals(vip, popup.mediaAdapter.vipIndices);
            popup.dismiss();
        }
        MediaIndexPopup popup = new MediaIndexPopup(activity, media(10), 1, (position, item) -> heard.add(item.getUrl()));
        popup.show();
        idle();
        assertTrue(row(popup.recyclerView, 1).findViewById(R.id.item_btn).isSelected());
        // Position 6 holds the VIP label while position 5 does not, so index 7 matches the seventh
        // item at 0-based position 6.
        assertEquals(View.VISIBLE, row(popup.recyclerView, 6).findViewById(R.id.vip_tv).getVisibility());
        assertEquals(View.GONE, row(popup.recyclerView, 5).findViewById(R.id.vip_tv).getVisibility());
        // Clicking position 4 passes on the fifth item's URL.
        row(popup.recyclerView, 4).findViewById(R.id.item_btn).performClick();
        assertEquals(Arrays.asList("https://v.example/5.m3u8"), heard);
    }

    @Test
    public void mediaSourcePopupShowsSelectionAndStoresTheSourceSwitch() {
        MediaSourcePopup popup = new MediaSourcePopup(activity, media(4), 0, (position, item) -> heard.add(item.getUrl()), Arrays.asList(2));
        popup.show();
        idle();
        // The selected row is 2, the index in the list given as the last argument.
        assertTrue(row(popup.recyclerView, 2).findViewById(R.id.item_btn).isSelected());
        assertFalse(row(popup.recyclerView, 1).findViewById(R.id.item_btn).isSelected());
        // The switch starts on, and turning it off is read back through
        // AppConfig2.isSourceSwitchEnabled.
        assertTrue(popup.switchButton.isChecked());
        popup.switchButton.setChecked(false);
        assertFalse(AppConfig2.isSourceSwitchEnabled());
        row(popup.recyclerView, 3).findViewById(R.id.item_btn).performClick();
        assertEquals(Arrays.asList("https://v.example/4.m3u8"), heard);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void downloadRowsShowStatusAndStopTogglesTheStoredTask() {
        DownloadHelper.playing = true;
        // The running task's status text is expected to come from this queue entry, keyed by its
        // video key, rather than from its status number.
        DownloadHelper.currentDowningQueueLinkedHashSet.put("run", "Downloading 40%");
        List<DownloadTask> tasks = new ArrayList<>(Arrays.asList(task("wait", -1, 0), task("done", 2, 100),
                task("failed", 3, 10), task("paused", 4, 20), task("run", 1, 40)));
        // 2048 bytes per second is shown as 2.0KB/s.
        tasks.get(4).speed = 2048;
        DownloadVideoAdapter adapter = new DownloadVideoAdapter(tasks, new DownloadCallback<DownloadTask>() {
            public void onStopClick(DownloadTask item) { heard.add("stop " + item.video.status); }
            public void onDeleteClick(DownloadTask item) { heard.add("delete " + item.video.title); }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        idle();
        String[] status = {"Waiting to download", "Finished", "Failed", "Paused", "Downloading 40%"};
        for (int i = 0; i < status.length; i++) {
            assertEquals(status[i], ((TextView) row(list, i).findViewById(R.id.status_tv)).getText().toString());
        }
        View run = row(list, 4);
        assertEquals(View.VISIBLE, run.findViewById(R.id.speed_tv).getVisibility());
        assertEquals("2.0KB/s", ((TextView) run.findViewById(R.id.speed_tv)).getText().toString());
        assertEquals("40%", ((TextView) run.findViewById(R.id.percent_tv)).getText().toString());
        assertEquals("1.5KB", ((TextView) run.findViewById(R.id.store_tv)).getText().toString());
        // A finished row hides its stop button and shows play instead.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.stop_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.play_btn).getVisibility());

        // Stop on the running task reports status 4 and stop on the paused task reports -1, so
        // stop toggles between the two. The reload below shows the running task's new status was
        // saved.
        run.findViewById(R.id.stop_btn).performClick();
        row(list, 3).findViewById(R.id.stop_btn).performClick();
        row(list, 1).findViewById(R.id.delete_btn).performClick();
        assertEquals(Arrays.asList("stop 4", "stop -1", "delete done"), heard);
        // detachAll drops greenDAO's cached entities, so load reads the row back from the database
        // instead of returning the same object.
        AppConfig2.daoSession.getDownloadTaskDao().detachAll();
        assertEquals(4, AppConfig2.daoSession.getDownloadTaskDao().load(tasks.get(4).id).video.status);

        // With the queue stopped, a waiting task shows as paused.
        DownloadHelper.playing = false;
        // Rebinding row 0 with the queue stopped shows its waiting status, -1, as Paused.
        adapter.notifyItemChanged(0);
        idle();
        assertEquals("Paused", ((TextView) row(list, 0).findViewById(R.id.status_tv)).getText().toString());
    }
}
