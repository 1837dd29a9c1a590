/*
 * Robolectric tests of the gift page. Before each test the app's server URL points at a local stub
 * server that has the gift routes, and no reward ad provider is set. Each test opens the page in
 * CommonFragmentActivity and waits for both lists to fill. Most tests then press a row's button
 * and the popup's ad button, and wait for the gift to turn CLAIMED or for the ad's error toast.
 * Another test moves a daily gift's available time a little into the future and waits for the
 * countdown to unlock it. All waiting goes through await, which runs the main looper while IO work
 * goes on elsewhere.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvador.framework.activity.CommonFragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import movie.free.hd.tvtvd.R;
import server.GiftRoutes;
import server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift page as App's openFragmentPage opens it: CommonFragmentActivity with type 9. */
@RunWith(RobolectricTestRunner.class)
public class WeekGiftFragmentTest {
    private Activity activity;
    private WeekGiftFragment fragment;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the gift routes registered and
        // AppConfig2.serverUrl set to the address StubServer.start() returns.
        GiftRoutes.register();
        AppConfig2.serverUrl = StubServer.start();
        // The provider is a static field that rewardedAdGivesTheGift and
        // adThatFailsToShowToastsAndKeepsTheGift replace, so it is reset here or it would carry
        // into the next test; with it null, the popup's button reads "Get gift".
        AdProviders.rewardProvider = null;
    }

    private void open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("type", 9);
        CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        activity = host;
        // The host activity puts the page straight into android.R.id.content, so it is looked up
        // there rather than by a tag.
        fragment = (WeekGiftFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Rows are read by position later, so this waits until both lists are full: 7 weekly gifts
        // and 3 daily ones.
        await(() -> fragment.weekAdapter.data.size() == 7 && fragment.dailyAdapter.data.size() == 3);
    }

    @Test
    public void showsBothListsAndClaimsAGiftWithoutAds() throws Exception {
        open();
        assertEquals(activity.getString(R.string.watch_times), activity.getTitle().toString());
        assertEquals(WeekGift.AVAILABLE, status(fragment.weekAdapter, 0));
        assertEquals(WeekGift.AVAILABLE, status(fragment.dailyAdapter, 0));

        // No reward provider is set in this test, so the popup offers a direct claim rather than
        // an ad.
        pressAdButton(fragment.getBinding().recyclerView, "Get gift");
        await(() -> status(fragment.weekAdapter, 0) == WeekGift.CLAIMED);
        assertNotNull(activity.findViewById(R.id.coins_tv));
        // Checks the stored row as well as the list, so a claim that only changes the screen fails
        // here.
        assertTrue(GiftRepository.getUserGift(fragment.weekAdapter.getItem(0).getWeekGift().getUserGiftId()).getClaimed());
    }

    @Test
    public void rewardedAdGivesTheGift() throws Exception {
        AdProviders.rewardProvider = new RewardAdProvider();
        open();
        pressAdButton(fragment.getBinding().recyclerViewDaily, "Watch ad");
        await(() -> status(fragment.dailyAdapter, 0) == WeekGift.CLAIMED);
        // Once the reward is earned, the gift popup must have closed, not just the gift have
        // changed status.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adThatFailsToShowToastsAndKeepsTheGift() throws Exception {
        AdProviders.rewardProvider = new PlaceholderAdProvider() {
            @Override
            public void loadRewardedAd(Activity activity, RewardedAdLoadCallback callback, AdScene scene) {
                // Loading fails at once, so the page must show the error text as a toast.
                callback.onError("no fill");
            }
        };
        open();
        pressAdButton(fragment.getBinding().recyclerViewDaily, "Watch ad");
        await(() -> "no fill".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed ad closes the popup and leaves the first daily gift unclaimed.
        assertEquals(WeekGift.AVAILABLE, status(fragment.dailyAdapter, 0));
    }

    @Test
    public void countdownReachingZeroUnlocksTheGift() throws Exception {
        long now = System.currentTimeMillis();
        // Fills the database first so that the row with GiftId 10 exists before the page opens,
        // then moves its available time 1500 ms past now.
        GiftRepository.load(now);
        UserGiftDb evening = AppConfig2.daoSession.getUserGiftDbDao().queryBuilder()
                .where(UserGiftDbDao.Properties.GiftId.eq(10L)).unique();
        evening.setAvailableTime(now + 1500);
        AppConfig2.daoSession.getUserGiftDbDao().update(evening);

        open();
        WeekGiftItem waiting = item(evening.getId());
        // Right after opening, the gift is still counting down, which the page shows as NEXT.
        assertEquals(WeekGift.NEXT, waiting.getWeekGift().getStatus());
        // Each await round advances the main looper by 100 ms; the test fails with "timed out" if
        // the gift is not AVAILABLE within 10 s of real time.
        await(() -> item(evening.getId()).getWeekGift().getStatus() == WeekGift.AVAILABLE);
    }

    private WeekGiftItem item(long userGiftId) {
        // Searches the daily rows by user gift id, not by position; an id that is not there fails
        // the test instead of giving null.
        for (WeekGiftItem item : fragment.dailyAdapter.data) {
            if (item.getWeekGift().getUserGiftId() == userGiftId) {
                return item;
            }
        }
        throw new AssertionError("no gift " + userGiftId);
    }

    private static int status(GiftAdapter adapter, int position) {
        return adapter.getItem(position).getWeekGift().getStatus();
    }

    /** Presses the first row's button, then the gift popup's ad button, which must read label. */
    private void pressAdButton(RecyclerView list, String label) throws InterruptedException {
        // Runs pending layout first; until it has run, findViewHolderForAdapterPosition(0) can
        // give null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn).performClick();
        // The popup appears after the click, not during it, so its button is waited for before it
        // is read.
        await(() -> activity.findViewById(R.id.adBtn) != null);
        TextView adBtn = activity.findViewById(R.id.adBtn);
        assertEquals(label, adBtn.getText().toString());
        adBtn.performClick();
    }

    /** Runs the main looper (advancing its clock) until done holds, while IO work goes on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, which keeps ticking while the looper's own clock is
        // being advanced.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock on by 100 ms and runs whatever falls due; the 10 ms
            // sleep gives other threads real time to finish their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
