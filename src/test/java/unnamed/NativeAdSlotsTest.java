/*
 * Robolectric test for filling the grid's ad slots. setUp installs a PlaceholderAdProvider
 * subclass that counts loadNativeAd calls and then delegates. The test calls requestAd directly
 * with slot positions to cover a stale index and a disabled ad type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.MovieGridTest.openSource;
import static unnamed.MovieGridTest.waitUntil;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import server.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotsTest {
    /**
     * JUnit builds a new test instance for each test, so the count starts at zero every time.
     */
    private int requests;

    @Before
    public void setUp() {
        AppConfig2.serverUrl = VideoRoutes.register();
        AdProviders.nativeProvider = new PlaceholderAdProvider() {
            @Override
            public void loadNativeAd(Context context, AdResultListener listener) {
                requests++;
                super.loadNativeAd(context, listener);
            }
        };
    }

    @Test
    public void slotsAreFilledUnlessTheListShrankOrTheTypeIsOff() throws Exception {
        MovieCommonFragment fragment = openSource(8);
        // Index 9 is the slot that follows the ninth video. The wait ends once the provider's
        // result is stored in that wrapper, and by then exactly one request was made.
        waitUntil(() -> fragment.movieAdapter.data.size() == 12
                && ((NativeAdWrapper) fragment.movieAdapter.data.get(9)).resultCode == PlaceholderAdProvider.RESULT_LOADED);
        assertEquals(1, requests);

        // A slot past the end of the list (it shrank meanwhile) is asked for, then left alone.
        MovieLoadersKt.requestAd(fragment, Collections.singletonList(40));
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests);
        assertEquals(12, fragment.movieAdapter.data.size());

        // With the YS type off nothing is asked for.
        KeyValueStore.INSTANCE.setBooleanValue("ad_enabled_YS", false);
        MovieLoadersKt.requestAd(fragment, Collections.singletonList(0));
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests);
        // Index 0 still holds its Video, so the disabled type neither requested nor placed
        // anything.
        assertTrue(fragment.movieAdapter.data.get(0) instanceof Video);
    }
}
