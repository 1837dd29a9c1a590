package com.obvador.framework.activity;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.VideoRoutes;
import unnamed.AppConfig2;
import unnamed.MovieCommonFragment;
import unnamed.MovieGridTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsAPagePerMenuTabEachTheGridOfItsSource() throws Exception {
        AppConfig2.serverUrl = VideoRoutes.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(11, ((ViewPager2) activity.findViewById(movie.free.hd.tvtvd.R.id.view_pager)).getAdapter().getItemCount());
        MovieGridTest.waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MovieCommonFragment first = (MovieCommonFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MovieGridTest.waitUntil(() -> first.movieAdapter.data.size() == 12);
        assertEquals(8L, first.getSourceType());
    }
}
