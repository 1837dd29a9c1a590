/*
 * Shows the gift popups in a CommonFragmentActivity and checks which buttons they offer, what code
 * each click hands to the callback, and that the popup then dismisses itself. Every popup gets
 * selected::add as its callback, so selected records the codes in click order. GiftGetPopup's
 * choice of buttons also depends on whether AdProviders holds a reward provider, which the test
 * sets per case.
 */
package com.obvador.framework.widget.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.obvador.framework.activity.CommonFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import movie.free.hd.tvtvd.R;
import unnamed.AdProviders;
import unnamed.GiftEntity;
import unnamed.RewardAdProvider;
import unnamed.WeekGift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftPopupsTest {
    private Activity activity;
    private final List<Object> selected = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(CommonFragmentActivity.class);
    }

    /**
     * Only the gift type, amount and get type vary between gifts; the rest, including the 'Day 1'
     * label, stays fixed.
     */
    private static GiftEntity gift(int giftType, long amount, int getType) {
        return new GiftEntity(1L, "event", "Day 1", true, 0, giftType, amount, getType);
    }

    @Test
    public void giftGetPopupChoosesButtonsByGetTypeAndAdAvailability() {
        // {config getType, ads available, resulting getType, ad button shown, share shown, code of the shown button}
        int[][] cases = {{0, 1, 2, 1, 0, 2}, {2, 0, 0, 1, 0, 0}, {1, 1, 1, 0, 1, 1}, {3, 1, 3, 1, 1, 2}};
        // Trace of the first two rows: a configured get type of 0 with ads available becomes 2,
        // shows only the ad button and reports 2. A configured 2 with no reward provider falls
        // back to 0, still shows the ad button, hides share and reports 0 when clicked.
        for (int[] c : cases) {
            AdProviders.rewardProvider = c[1] == 1 ? new RewardAdProvider() : null;
            // Cleared per case so the assertion sees only this case's click.
            selected.clear();
            GiftGetPopup popup = new GiftGetPopup(activity, new WeekGift(1, gift(0, 50, c[0]), WeekGift.AVAILABLE), gift(0, 50, c[0]), selected::add);
            popup.show();
            View adBtn = popup.findViewById(R.id.adBtn);
            View shareBtn = popup.findViewById(R.id.shareBtn);
            assertEquals(c[2], popup.getGetType());
            assertEquals(c[3] == 1, adBtn.getVisibility() == View.VISIBLE);
            assertEquals(c[4] == 1, shareBtn.getVisibility() == View.VISIBLE);
            (c[3] == 1 ? adBtn : shareBtn).performClick();
            // The ad button is clicked when shown, else share, so each row's last column is the
            // code that button reports.
            assertEquals(Arrays.asList(c[5]), selected);
            assertFalse(popup.isShow());
        }
        AdProviders.rewardProvider = null;
        // With no reward provider, a VIP gift of amount 3 names its day in the message, shows its
        // length in days and labels the remaining button 'Get gift'.
        GiftGetPopup vip = new GiftGetPopup(activity, new WeekGift(1, gift(1, 3, 2), WeekGift.AVAILABLE), gift(1, 3, 2), selected::add);
        vip.show();
        assertEquals("Day 1 gift", ((TextView) vip.findViewById(R.id.msg)).getText().toString());
        assertEquals("3 day VIP", ((TextView) vip.findViewById(R.id.giftTv)).getText().toString());
        assertEquals("Get gift", ((TextView) vip.findViewById(R.id.adBtn)).getText().toString());
    }

    @Test
    public void otherGiftPopupsShowAndHandTheirButtonOn() {
        List<BasePopupView> popups = Arrays.asList(
                new AppSignPopup(activity, selected::add),
                new WatchAdsPopup(activity, "5", selected::add),
                new LuckyCoinPopup(activity, gift(0, 100, 2), selected::add),
                new ElectricityPopup(activity, selected::add));
        for (BasePopupView popup : popups) {
            popup.show();
            assertTrue(((TextView) popup.findViewById(com.youth.banner.R.id.title)).getText().length() > 0);
            popup.findViewById(R.id.adBtn).performClick();
            assertFalse(popup.isShow());
        }
        // The first two popups report 0; the other two report codes not checked here, but each of
        // the four clicks is heard exactly once.
        assertEquals(Arrays.asList(0, 0), selected.subList(0, 2));
        assertEquals(4, selected.size());
        // The ad count passed to WatchAdsPopup appears in its message.
        assertTrue(((TextView) popups.get(1).findViewById(R.id.msg)).getText().toString().contains("5"));

        CoinsGotPopup coins = new CoinsGotPopup(activity);
        coins.show();
        coins.findViewById(R.id.seeAd).performClick();
        assertFalse(coins.isShow());

        AppReviewPopup review = new AppReviewPopup(activity, "market://details?id=movie.free.hd.tvtvd", false);
        review.show();
        ((RatingBar) review.findViewById(R.id.app_rate)).setRating(5);
        // Setting the rating alone, with no button clicked, started this activity and closed the
        // popup.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=movie.free.hd.tvtvd", opened.getDataString());
        assertFalse(review.isShow());
    }
}
