/*
 * Drives MainActivity under Robolectric against the routes VideoRoutes registers and checks its
 * pager, its options menu and the screens the menu opens. setUp sets the server address before the
 * activity is built. It then blocks until the saved source ids read 8, 5, 30, so every test starts
 * from that list. page moves the pager and waits for the fragment it creates, which the tab checks
 * then read. The feature check polls until fourteen videos have arrived before it looks at their
 * order.
 */
package com.obvador.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import movie.free.hd.tvtvd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.VideoRoutes;
import unnamed.AppConfig2;
import unnamed.MovieCommonFragment;
import unnamed.MovieGridTest;
import unnamed.UpdateStore;
import unnamed.Video;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt by setUp before every test, so the menu and the queue of started intents are fresh
     * each time.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The address has to be in place before buildActivity, because setup() takes the activity
        // through create and resume, where the first tab asks the server for its sources.
        AppConfig2.serverUrl = VideoRoutes.register();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab's resume saves the sources the server lists.
        MovieGridTest.waitUntil(() -> AppConfig2.getIdList().equals(Arrays.asList(8L, 5L, 30L)));
    }

    /**
     * Moves the pager without animation, then polls until the fragment manager holds that page.
     * ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so position 1 is
     * looked up as "f1".
     */
    private MovieCommonFragment page(int position) throws Exception {
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        MovieGridTest.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return (MovieCommonFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void showsAPagePerMenuTabEachTheGridOfItsSource() throws Exception {
        // The adapter reports eleven pages, and the first two carry sources 8 and 5, the same
        // order setUp waits for.
        assertEquals(11, ((ViewPager2) activity.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        assertEquals(8L, page(0).getSourceType());
        assertEquals(5L, page(1).getSourceType());
    }

    @Test
    public void menuItemsOpenTheAppsPages() throws Exception {
        // The shadow keeps the options menu the activity built and queues every intent it starts.
        // Each getNextStartedActivity below therefore pops the intent of the click just before it.
        ShadowActivity shadow = shadowOf(activity);
        Menu menu = shadow.getOptionsMenu();
        assertEquals(6, menu.size());
        assertEquals("Check for updates", menu.findItem(R.id.menu_update).getTitle().toString());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_gifts));
        assertEquals(9, shadow.getNextStartedActivity().getIntExtra("type", 0));
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_browser));
        assertEquals(WebSourceSearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_login));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_website));
        Intent site = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://app.example", site.getDataString());
        // With the available version set to 0, the update item is expected to toast that the app
        // is already on its latest version. The toast can only be read after the main looper has
        // run.
        UpdateStore.setAvailableVersion(0);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_update));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.app_is_last_version), ShadowToast.getTextOfLatestToast());

        // Sources: the saved sources under their server names, a row opens that source's movies.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_sources));
        // Robolectric does not launch started activities itself, so the intent from the sources
        // item is handed to a new CommonFragmentActivity by hand.
        CommonFragmentActivity sources = Robolectric.buildActivity(CommonFragmentActivity.class, shadow.getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = sources.findViewById(R.id.sourceList);
        // There is one row per saved source id, and row 1 holds the second id, 5, which the click
        // below must pass on as sourceId.
        assertEquals(3, list.getChildCount());
        assertEquals("Series club", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Intent movies = shadowOf(sources).getNextStartedActivity();
        assertEquals(MovieAllActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals(5L, movies.getLongExtra("sourceId", 0L));
    }

    @Test
    public void featureTabShowsTheVideosOfTheOtherSources() throws Exception {
        // Page 5 is the feature tab. Its adapter mixes Video entries with other items, so only
        // Video titles are collected. The list is cleared on every poll so that a partial load is
        // never counted twice.
        MovieCommonFragment feature = page(5);
        List<String> titles = new ArrayList<>();
        MovieGridTest.waitUntil(() -> {
            titles.clear();
            feature.movieAdapter.data.stream().filter(Video.class::isInstance).forEach(v -> titles.add(((Video) v).getTitle()));
            return titles.size() == 14;
        });
        // Source 8's videos (the VIP one left out), then source 5's.
        assertEquals(Arrays.asList("Second Act", "Long Road", "Tea Time", "Cold Case", "Hidden Door"), titles.subList(9, 14));
    }
}
