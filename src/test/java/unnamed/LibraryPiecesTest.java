/*
 * Checks small, separate pieces from the unnamed package, one per test, mostly by building them
 * directly, setting package-visible fields and comparing what they produce. Robolectric supplies
 * the views, parcels, loopers and activities they need. The tests share no fields; state that
 * outlives a test lives only in singletons such as KeyValueStore and ServiceLocator. Two tests
 * poll with MovieGridTest.waitUntil for results written on other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.widget.Switch;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void sonicAtSpeedTwoHalvesTheFramesItConsumes() {
        // Input is 44100 frames of a 300 Hz sine sampled at 44100, so one cycle is 44100 / 300 =
        // 147 frames; at speed 2, two frames should be consumed for each frame written.
        Sonic sonic = new Sonic(44100, 1, 2f, 1f, 44100);
        // The buffer is grown and then written directly, so inputSize has to be set by hand
        // afterwards.
        sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, 0, 44100);
        for (int i = 0; i < 44100; i++) {
            sonic.inputBuffer[i] = (short) (10000 * Math.sin(2 * Math.PI * 300 * i / 44100));
        }
        sonic.inputSize = 44100;
        sonic.processInput();
        // The pitch period found is a whole number of the tone's 147-frame periods.
        assertEquals(0, sonic.lastPeriod % 147);
        // Frames consumed are the 44100 less what processInput left in inputSize, and each output
        // frame stands for two of them.
        assertEquals(44100 - sonic.inputSize, 2 * sonic.outputCount);
        // At most 22050 frames can come out, so over 20000 shows nearly all the input was
        // processed.
        assertTrue(sonic.outputCount > 20000);
    }

    @Test
    public void bitMatrixPrintsSetCellsAndBlanksOthers() {
        BitMatrix matrix = new BitMatrix(2, 2);
        matrix.setCell(0, 0, 1);
        matrix.setCell(0, 1, 2);
        matrix.setCellFlag(1, 1, true);
        // Each cell prints as two characters: 0 as ' 0', 1 as ' 1', and the value 2 as blanks,
        // with unset cells reading 0. The first index is the column, so (0, 1) is row 1, column 0.
        assertEquals(" 1 0\n   1\n", matrix.toString());
    }

    @Test
    public void disposalDisposesAllAndRethrowsFailures() {
        IllegalStateException first = new IllegalStateException("first");
        DisposableList one = new DisposableList();
        Disposable plain = Disposable.empty();
        one.add(Disposable.fromRunnable(() -> {
            throw first;
        }));
        one.add(plain);
        try {
            // The first failure is rethrown as the same instance, and the later disposable is
            // still disposed.
            one.dispose();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
        assertTrue(plain.isDisposed() && one.isDisposed());
        Disposable late = Disposable.empty();
        // Once disposed, add refuses new items and disposes them at once.
        assertFalse(one.add(late));
        assertTrue(late.isDisposed());

        DisposableList two = new DisposableList();
        two.add(Disposable.fromRunnable(() -> {
            throw first;
        }));
        two.add(Disposable.fromRunnable(() -> {
            throw new IllegalArgumentException("second");
        }));
        try {
            two.dispose();
            fail();
        } catch (CompositeException e) {
            // Two failures come back together in one CompositeException.
            assertEquals(2, e.size());
        }
    }

    @Test
    public void pairCacheRecordsWhatItEvicts() {
        PairCacheConfig config = new PairCacheConfig(2);
        PairLruCache cache = new PairLruCache(config);
        cache.put("a", Pair.create("x", "1"));
        cache.put("b", Pair.create("y", "2"));
        cache.put("c", Pair.create("z", "3"));
        // With capacity 2, the third put evicts the oldest key, and the record keeps that key with
        // the second part of its pair.
        assertEquals(Arrays.asList("b", "c"), new ArrayList<>(cache.keySet()));
        assertEquals(Collections.singletonList(Pair.create("a", "1")), config.evicted);
    }

    @Test
    public void keysetMetadataEqualityWithNullKeyIds() {
        MonitoringAnnotations annotations = new MonitoringAnnotations(Map.of("name", "value"));
        List<String> entries = List.of("key");
        assertEquals(new KeysetMetadata(annotations, entries, null), new KeysetMetadata(new MonitoringAnnotations(Map.of("name", "value")), entries, null));
        assertNotEquals(new KeysetMetadata(annotations, entries, null), new KeysetMetadata(annotations, entries, 1000));
        // 1000 lies outside the small Integer cache, so these are distinct Integer objects and
        // equality must compare values; two null key ids count as equal.
        assertEquals(new KeysetMetadata(annotations, entries, 1000), new KeysetMetadata(annotations, entries, Integer.valueOf(1000)));
    }

    @Test
    public void binderTransactionOneIsAClick() throws Exception {
        int[] clicks = {0};
        AdClickListenerStub stub = new AdClickListenerStub(() -> clicks[0]++);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Written first, since a binder stub reads the interface token before its arguments.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdClickListener");
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the stub wrote an exception into the reply, so passing means
        // code 1 ran the click cleanly.
        reply.readException();
        data.setDataPosition(0);
        // An unknown code is not handled and must not click.
        assertFalse(stub.transact(2, data, Parcel.obtain(), 0));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void viewportRuleSwapsForAnOrientationChange() {
        FormatGroup group = new FormatGroup(new TrackFormat(1280, 720), new TrackFormat(854, 480));
        // Runs the same group with orientation change allowed and disallowed; only the 1280x720
        // track's fit depends on it.
        for (boolean mayChange : new boolean[]{true, false}) {
            CallbackDispatcher factory = new CallbackDispatcher(
                    new VideoTrackSelector.SelectionParameters(720, 1280, mayChange), new int[]{0}, 0);
            List<?> tracks = factory.create(0, group, new int[]{4, 4});
            assertEquals(2, tracks.size());
            // Turned, the portrait viewport takes 1280x720; as it stands, 854x480 covers it.
            assertEquals(mayChange, ((VideoTrackSelector.VideoTrackEntry) tracks.get(0)).isWithinMaxConstraints);
            assertTrue(((VideoTrackSelector.VideoTrackEntry) tracks.get(1)).isWithinMaxConstraints);
        }
    }

    @Test
    public void chipChecksRelayToTheirGroup() {
        CheckableGroup group = new CheckableGroup(true);
        List<List<Chip>> changes = new ArrayList<>();
        group.listener = changes::add;
        Chip first = new Chip(RuntimeEnvironment.getApplication());
        Chip second = new Chip(RuntimeEnvironment.getApplication());
        // The internal hook lets the group relay work alongside the public listener set below, so
        // both are heard.
        first.onCheckedChangeListenerInternal = new ChipCheckRelay(group);
        second.onCheckedChangeListenerInternal = new ChipCheckRelay(group);
        List<Boolean> firstSeen = new ArrayList<>();
        first.setOnCheckedChangeListener((button, isChecked) -> firstSeen.add(isChecked));

        first.setChecked(true);
        second.setChecked(true);
        first.setChecked(false);
        second.setChecked(false);

        // Trace: first on gives [first], second on gives [first, second], first off gives
        // [second]. Unchecking the last checked chip is refused, so no fourth change is heard and
        // second stays checked.
        assertEquals(Arrays.asList(List.of(first), List.of(first, second), List.of(second)), changes);
        // The public listener of first saw exactly its two real changes.
        assertEquals(Arrays.asList(true, false), firstSeen);
        assertTrue(second.isChecked());
    }

    @Test
    public void fabMovesToTheBarsEndOffsetAndShows() {
        BottomAppBar bar = new BottomAppBar(RuntimeEnvironment.getApplication());
        bar.fabEndMargin = 20;
        // The bar is measured at 400 by 56 but never laid out.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
        fab.setVisibility(View.INVISIBLE);
        new BottomAppBarFabCallback(bar, BottomAppBar.FAB_ALIGNMENT_MODE_END).onHidden(fab);
        // 180 matches half the 400 width less the 20 end margin.
        assertEquals(180f, fab.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void failedClickMapsToItsMessageOnTheCompletingThread() throws Exception {
        SettableFuture<Object> click = SettableFuture.create();
        List<Object> heard = new ArrayList<>();
        // catching turns any Throwable into the mapper's result, and DirectExecutor runs both the
        // mapping and the callback on whichever thread completes the future.
        Futures.addCallback(Futures.catching(click, Throwable.class, FailureMessageMapper.INSTANCE, DirectExecutor.INSTANCE),
                new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(Object message) {
                        heard.add(message);
                        heard.add(Thread.currentThread());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        heard.add(t);
                    }
                }, DirectExecutor.INSTANCE);
        Thread completing = new Thread(() -> click.setException(new IOException("offline")));
        completing.start();
        completing.join();
        // The message string and the completing thread, not the test thread, show that both steps
        // ran where the exception was set.
        assertEquals(Arrays.asList("failure_click_attok", completing), heard);
    }

    @Test
    public void onlyTheTrackersOwnViewReachesItsListener() throws Exception {
        GmsgHandlerRegistry registry = new GmsgHandlerRegistry();
        List<String> heard = new ArrayList<>();
        new ActiveViewTracker("view-7", registry, DirectExecutor.INSTANCE).registerListener(new ActiveViewListener() {
            @Override
            public void onActiveViewUpdate(Map<String, String> params) {
                heard.add(params.get("ratio"));
            }

            @Override
            public void onActiveViewUntracked() {
                heard.add("untracked");
            }
        });
        // The tracker registers its handlers through this future; the timeout keeps a missing
        // registration from hanging the test.
        Map<String, GmsgHandler> routes = registry.pendingRegistration.get(5, TimeUnit.SECONDS);
        // Only 'view-7' matches the tracker, so the other ids, including the empty one, reach
        // neither method; the listener hears one update and then the untrack.
        for (String view : new String[]{"view-9", "", "view-7"}) {
            routes.get("/updateActiveView").onGmsg(Map.of("hashCode", view, "ratio", "0.5"));
            routes.get("/untrackActiveViewUnit").onGmsg(Map.of("hashCode", view));
        }
        assertEquals(Arrays.asList("0.5", "untracked"), heard);
    }

    @Test
    public void toggleSwitchSavesItsSetting() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToggleFragment fragment = new ToggleFragment();
        // commitNow attaches the fragment before the click, so the listener finds it in place.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "toggle").commitNow();
        Switch toggle = new Switch(activity);
        toggle.setOnCheckedChangeListener(new CheckChangeListener(fragment, 0));
        toggle.performClick();
        // The saved value is polled for rather than read at once.
        MovieGridTest.waitUntil(() -> KeyValueStore.INSTANCE.getBooleanValue(ToggleFragment.KEY_TOGGLE_CHECKED, false));
    }

    @Test
    public void bundleSaverWritesItsValueUnderItsKey() {
        Bundle bundle = new Bundle();
        Bundle prefs = new Bundle();
        new BundleSaver("token", 0).apply(bundle);
        // A null value leaves the earlier token in place.
        new BundleSaver(null, 0).apply(bundle);
        // Kind 1 stores the given bundle itself under 'shared_pref'.
        new BundleSaver(prefs, 1).apply(bundle);
        assertEquals("token", bundle.getString("arek"));
        assertSame(prefs, bundle.getBundle("shared_pref"));
    }

    @Test
    public void newChannelSegmentFollowsThePreviousOne() {
        BufferedChannel<Object> channel = new BufferedChannel<>(1, null);
        ChannelSegment<Object> first = new ChannelSegment<>(0, null, channel, 0);
        // The function builds segment 1, linked back to first and to the same channel.
        ChannelSegment<?> next = (ChannelSegment<?>) CreateSegmentFunction.INSTANCE.invoke(1L, first);
        assertEquals(1L, next.id);
        assertSame(first, next.getPrev());
        assertSame(channel, next.getChannel());
    }

    @Test
    public void servicesAreBuiltOnTheAppsContextModule() {
        ContextModule module = new ContextModule(RuntimeEnvironment.getApplication(), 17);
        AppServicesFactory factory = new AppServicesFactory(module, () -> DirectExecutor.INSTANCE,
                Executors::newSingleThreadScheduledExecutor, new SessionModule(new SessionInfo()), new SettingsModule(new SettingsInfo()),
                AccountInfo::new, MediaInfo::new, () -> new View(module.get()), LayoutInfo::new, CacheInfo::new, ConfigInfo::new,
                () -> null, NetworkInfo::new, new AppConfigModule(new AppConfigModule.Component(new AppConfig())));
        assertTrue(factory.get() instanceof AppServices);
        assertTrue(new ServiceFactoryCallable(new ServiceInputs(module.get(), new ServiceSettings(new ServiceRepository()), null)).call() instanceof Service);
        // This last check depends on the SDK level Robolectric runs the test at.
        assertTrue(ServiceLocator.INSTANCE.sdkVersionHelper instanceof SdkVersionHelperApi30);
    }

    @Test
    public void syncRunsWhileTheScreenLivesAndNotAfter() throws Exception {
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        AtomicInteger syncs = new AtomicInteger();
        StartSyncCoroutine start = new StartSyncCoroutine(new SyncController() {
            @Override
            public Lifecycle getLifecycle() {
                return screen.get().getLifecycle();
            }

            @Override
            public void sync() {
                syncs.incrementAndGet();
            }
        });
        // The first invoke runs while the activity is resumed and syncs once.
        start.invoke();
        MovieGridTest.waitUntil(() -> syncs.get() == 1);
        screen.destroy();
        // After destroy the lifecycle has ended, so a second invoke must not sync; the sleep and
        // looper idle give any late sync the chance to show before the count is checked.
        start.invoke();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, syncs.get());
    }
}
