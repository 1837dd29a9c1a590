/*
 * Robolectric tests that drive the movie grid fragment against routes registered by VideoRoutes.
 * They check the first page, the filter tab rows, feature themes, the empty and error views, stale
 * pages, retry taps, load-more, the top button and pull-to-refresh. A grid is opened either
 * through MovieAllActivity with a sourceId extra or through a tab of MainActivity's pager.
 * Responses arrive asynchronously, so each check polls with waitUntil, which runs the main looper
 * between sleeps so posted callbacks take effect. titles flattens the adapter data for comparison,
 * and find and pick walk the view tree to tap tab options by their text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obvador.framework.activity.MainActivity;
import com.obvador.framework.activity.MovieAllActivity;

import movie.free.hd.tvtvd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class MovieGridTest {
    /**
     * Runs before every test, so a test that points serverUrl at a dead address does not affect
     * the next one. NativeAdSlotsTest installs a counting provider at this point instead.
     */
    @Before
    public void setUp() {
        AppConfig2.serverUrl = VideoRoutes.register();
        AdProviders.nativeProvider = null;
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, so the wait is about five seconds plus looper
     * work. Each round idles the main looper first, so results posted to it are applied before the
     * next check. The final assert evaluates the condition once more, so a condition that becomes
     * true on the last round still passes; otherwise the test fails with "timed out".
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * setup() takes the activity through create, start and resume. The grid is taken as the first
     * fragment the manager holds, and its data is usually not loaded yet when this returns, so
     * callers wait for it.
     */
    static MovieCommonFragment openSource(long sourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAllActivity.class).putExtra("sourceId", sourceId);
        MovieAllActivity activity = Robolectric.buildActivity(MovieAllActivity.class, intent).setup().get();
        return (MovieCommonFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static List<String> titles(MovieCommonFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.movieAdapter.data) {
            // Every entry that is not a Video, such as an ad wrapper, becomes "slot", so
            // assertions can check where ads sit without naming their class.
            titles.add(item instanceof Video ? ((Video) item).getTitle() : "slot");
        }
        return titles;
    }

    /**
     * Depth-first and parent-before-children, so matches come in layout order. Each match is
     * appended to the caller's list, which is also returned, so callers pass a fresh list each
     * time.
     */
    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Taps the option with this title on the grid's tab rows. */
    static void pick(MovieCommonFragment fragment, String option) {
        // Every TextView whose text equals the option is clicked, not only the first one, so text
        // that appears in two rows is tapped in both.
        for (TextView title : find(fragment.requireView(), TextView.class, new ArrayList<>())) {
            if (title.getText().toString().equals(option)) {
                title.performClick();
            }
        }
    }

    /** The app's start: MainActivity with the menu tab at this position shown. */
    static MovieCommonFragment tab(int position) throws InterruptedException {
        // setup() resumes MainActivity. Its pager then shows the requested tab without smooth
        // scrolling, so no animation has to run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // The page fragment is attached later, so this waits for it. It is looked up by the tag
        // "f" plus the item id, which FragmentStateAdapter uses; that id equals the position
        // unless the adapter overrides getItemId.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return (MovieCommonFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Tests match on the start of this text, such as "Nothing" for the empty view or "Loading
     * failed" for the error view.
     */
    static String status(MovieCommonFragment fragment) {
        return fragment.statusLayoutManager.getStatusView().getText().toString();
    }

    @Test
    public void catalogueTabsFirstPageAndFilters() throws Exception {
        MovieCommonFragment fragment = openSource(8);
        waitUntil(() -> fragment.movieAdapter.data.size() == 12);
        // Eleven videos (the VIP one left out), an ad slot after the ninth.
        assertEquals(Arrays.asList("Iron Harbor", "Night Shift", "Laugh Track", "Steel Rain", "Quiet Rooms", "Harbor Lights",
                "Office Hours", "Fast Lane", "Gold Coast", "slot", "Second Act", "Long Road"), titles(fragment));
        // Type, genre, area and year rows; the language group has one option and gets none.
        assertEquals(4, find(fragment.requireView(), MagicIndicator.class, new ArrayList<>()).size());
        // Each resume refreshes the saved list of the server's sources.
        waitUntil(() -> AppConfig2.getIdList().equals(Arrays.asList(8L, 5L, 30L)));

        // Genre options sit in the "class" row. After the tap, the list is replaced by the three
        // comedies from the first page, with no ad slot, and the chosen filter is kept in the
        // fragment's cache under that key.
        pick(fragment, "Comedy");
        waitUntil(() -> titles(fragment).equals(Arrays.asList("Laugh Track", "Office Hours", "Second Act")));
        assertEquals("Comedy", fragment.getCache().get("class").getTitle());
    }

    @Test
    public void featureModeLoadsEachThemeInTurn() throws Exception {
        // The fourth argument is null, so each theme's catalog still has to be fetched from its
        // source. The recreate test passes empty lists instead.
        List<MovieTheme> themes = Arrays.asList(
                new MovieTheme(8, "Drama", Arrays.asList(new Filter("class", "Drama", "Drama")), null),
                new MovieTheme(5, "Series", Arrays.asList(new Filter("type", "Series", "2"), new Filter("year", "2022", "2022")), null));
        MovieCommonFragment fragment = MovieCommonFragment.Companion.getFACTORY().newInstance(8, themes);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and loads have started before the
        // wait begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The first five titles are the Drama list from the stale-page test. "Hidden Door" comes
        // from the Series theme on source 5, so the theme results are appended in theme order.
        waitUntil(() -> titles(fragment).size() == 6);
        assertEquals(Arrays.asList("Night Shift", "Quiet Rooms", "Harbor Lights", "Gold Coast", "Long Road", "Hidden Door"), titles(fragment));
        // Each theme's catalog was loaded from its source first.
        assertTrue(fragment.getFeatureThemes().get(1).getCatalog().contains(new Filter("class", "Comedy", "Comedy")));
    }

    @Test
    public void aFeatureGridRecreatedFromItsSavedStateHasEachThemeOnce() {
        // The themes come with their catalogs, so no load takes them out of the list and puts them back.
        List<MovieTheme> themes = Arrays.asList(new MovieTheme(8, "Drama", Arrays.asList(new Filter("class", "Drama", "Drama")), new ArrayList<>()),
                new MovieTheme(5, "Series", Arrays.asList(new Filter("type", "Series", "2")), new ArrayList<>()));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MovieCommonFragment.Companion.getFACTORY().newInstance(8, themes)).commitNow();
        // recreate() destroys and rebuilds the activity, and the fragment comes back from its
        // saved state. The equality check would catch a theme that was dropped, reordered or
        // listed twice.
        MovieCommonFragment restored = (MovieCommonFragment) controller.recreate().get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(themes, restored.getFeatureThemes());
    }

    @Test
    public void failingSourceShowsTheErrorViewAndEmptyCatalogueTheEmptyView() throws Exception {
        // Source 77 serves an empty catalogue. The empty view's text starts with "Nothing", and no
        // tab row is built.
        MovieCommonFragment empty = openSource(77);
        waitUntil(() -> empty.statusLayoutManager.getStatusView().getText().toString().startsWith("Nothing"));
        assertTrue(find(empty.requireView(), MagicIndicator.class, new ArrayList<>()).isEmpty());

        // Port 1 on the loopback address has nothing to connect to here, so the request for source
        // 8 fails. The error view stays visible and the grid gets no data.
        AppConfig2.serverUrl = "http://127.0.0.1:1";
        MovieCommonFragment failing = openSource(8);
        waitUntil(() -> failing.statusLayoutManager.getStatusView().getText().toString().startsWith("Loading failed"));
        assertEquals(View.VISIBLE, failing.statusLayoutManager.getStatusView().getVisibility());
        assertTrue(failing.movieAdapter.data.isEmpty());
    }

    @Test
    public void aPageOfAnEarlierPickLeavesTheNewPicksGridAlone() throws Exception {
        MovieCommonFragment grid = tab(0);
        waitUntil(() -> grid.movieAdapter.data.size() == 12);
        // Drama is picked while Comedy's page is still on its way.
        pick(grid, "Comedy");
        // Both picks run with no looper idle between them, so Comedy's response has not been
        // applied when Drama is picked.
        pick(grid, "Drama");
        // The wait also requires the refresh spinner to have stopped. Only then is the list final
        // enough to compare.
        waitUntil(() -> titles(grid).contains("Long Road") && !grid.getBinding().refreshLayout.isRefreshing());
        // The result is Drama's five titles, with none of Comedy's "Laugh Track", "Office Hours"
        // or "Second Act" mixed in.
        assertEquals(Arrays.asList("Night Shift", "Quiet Rooms", "Harbor Lights", "Gold Coast", "Long Road"), titles(grid));
    }

    @Test
    public void aRetryWithinTwoSecondsOfALoadStaysTappable() throws Exception {
        // Pager position 2 shows a source whose catalogue is empty, so its status view ends on
        // "Nothing".
        MovieCommonFragment empty = tab(2);
        // The same view object is tapped after every state change. The test therefore relies on
        // the status layout reusing this view for the loading and empty states.
        View status = empty.statusLayoutManager.getStatusView();
        waitUntil(() -> status(empty).startsWith("Nothing"));
        // A tap more than two seconds after the last load loads again.
        Thread.sleep(2100);
        status.performClick();
        waitUntil(() -> status(empty).startsWith("Nothing"));
        // Within two seconds of that load initData ignores a tap; the loading view it leaves takes a later tap.
        status.performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(2100);
        status.performClick();
        waitUntil(() -> status(empty).startsWith("Nothing"));
    }

    @Test
    public void loadMoreEndsOnAnEmptyPageTheTopButtonScrollsUpAndAPullLoadsPageOneAgain() throws Exception {
        MovieCommonFragment grid = tab(0);
        waitUntil(() -> grid.movieAdapter.data.size() == 12);
        List<String> firstPage = titles(grid);
        RecyclerView list = grid.getBinding().recyclerView;
        // The last row shown asks for page 2, which is empty: load-more ends, so no row shown again asks for page 3.
        list.scrollToPosition(12);
        waitUntil(() -> grid.getPage() == 2);
        // Rebinds every row 50 times. If an empty page had not ended load-more, these rebinds
        // would request page 3, and the page number or the titles would change.
        for (int i = 0; i < 50; i++) {
            grid.movieAdapter.notifyDataSetChanged();
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(2, grid.getPage());
        assertEquals(firstPage, titles(grid));

        // The list is scrolled away from the top, so it can still scroll up. After the button is
        // tapped, one second of looper time lets the scroll finish at the top.
        assertTrue(list.canScrollVertically(-1));
        grid.getBinding().btnTop.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(list.canScrollVertically(-1));

        // The listener a pull ends in (SwipeRefreshLayout calls it when its spinner's view animation ends,
        // which Robolectric's view animations never report).
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(grid.getBinding().refreshLayout)).onRefresh();
        assertTrue(grid.movieAdapter.data.isEmpty());
        waitUntil(() -> grid.getPage() == 1 && titles(grid).equals(firstPage));
    }
}
