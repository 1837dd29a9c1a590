/*
 * Checks that a drag over MainActivity's pager reaches the right scroller: vertical movement
 * scrolls the first page's grid, and horizontal movement turns the pager. The test waits for the
 * first fragment and its twelve items so the grid has content to scroll. It also confirms that the
 * grid's direct parent is a NestedScrollableHost. drag replays a finger gesture as touch events,
 * then lets two seconds of main-looper time pass so that scrolling and page settling finish.
 */
package com.obvador.framework.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvador.framework.activity.MainActivity;

import java.time.Duration;

import movie.free.hd.tvtvd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.VideoRoutes;
import unnamed.AppConfig2;
import unnamed.MovieCommonFragment;
import unnamed.MovieGridTest;

/** The grid's host inside the main screen's pager: drags along the grid scroll it, sideways ones turn the page. */
@RunWith(RobolectricTestRunner.class)
public class NestedScrollableHostTest {
    /**
     * The gesture starts at the view's centre and moves in ten equal steps 10 ms apart, ending
     * with ACTION_UP at down + 110. A dy of -200 therefore moves up 20 px per step.
     */
    private static void drag(View view, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void verticalDragScrollsTheGridAndSidewaysDragTurnsThePage() throws Exception {
        // The server address is set before the activity is built, so the first page loads its grid
        // from those routes.
        AppConfig2.serverUrl = VideoRoutes.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        MovieGridTest.waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MovieCommonFragment first = (MovieCommonFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MovieGridTest.waitUntil(() -> first.movieAdapter.data.size() == 12);
        RecyclerView grid = first.requireView().findViewById(R.id.recyclerView);
        assertTrue(grid.getParent() instanceof NestedScrollableHost);

        // The upward drag scrolls the grid's content but leaves the pager on page 0.
        drag(pager, 0, -200);
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        assertEquals(0, pager.getCurrentItem());

        // A 250 px leftward drag turns the pager to page 1.
        drag(pager, -250, 0);
        assertEquals(1, pager.getCurrentItem());
    }
}
