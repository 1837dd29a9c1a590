package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.framework.activity.MovieAllActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void sonicAtSpeedTwoHalvesTheFramesItConsumes() {
        Sonic sonic = new Sonic(44100, 1, 2f, 1f, 44100);
        sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, 0, 44100);
        for (int i = 0; i < 44100; i++) {
            sonic.inputBuffer[i] = (short) (10000 * Math.sin(2 * Math.PI * 300 * i / 44100));
        }
        sonic.inputSize = 44100;
        sonic.processInput();
        // The pitch period found is a whole number of the tone's 147-frame periods.
        assertEquals(0, sonic.lastPeriod % 147);
        assertEquals(44100 - sonic.inputSize, 2 * sonic.outputCount);
        assertTrue(sonic.outputCount > 20000);
    }

    @Test
    public void bitMatrixPrintsSetCellsAndBlanksOthers() {
        BitMatrix matrix = new BitMatrix(2, 2);
        matrix.setCell(0, 0, 1);
        matrix.setCell(0, 1, 2);
        matrix.setCellFlag(1, 1, true);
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
            one.dispose();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
        assertTrue(plain.isDisposed() && one.isDisposed());
        Disposable late = Disposable.empty();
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
        assertEquals(Arrays.asList("b", "c"), new ArrayList<>(cache.keySet()));
        assertEquals(Collections.singletonList(Pair.create("a", "1")), config.evicted);
    }

    @Test
    public void keysetMetadataEqualityWithNullKeyIds() {
        yr9 annotations = new yr9(Map.of("name", "value"));
        List<String> entries = List.of("key");
        assertEquals(new KeysetMetadata(annotations, entries, null), new KeysetMetadata(new yr9(Map.of("name", "value")), entries, null));
        assertNotEquals(new KeysetMetadata(annotations, entries, null), new KeysetMetadata(annotations, entries, 1000));
        assertEquals(new KeysetMetadata(annotations, entries, 1000), new KeysetMetadata(annotations, entries, Integer.valueOf(1000)));
    }

    @Test
    public void binderTransactionOneIsAClick() throws Exception {
        int[] clicks = {0};
        AdClickListenerStub stub = new AdClickListenerStub(() -> clicks[0]++);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdClickListener");
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        data.setDataPosition(0);
        assertFalse(stub.transact(2, data, Parcel.obtain(), 0));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void viewportRuleSwapsForAnOrientationChange() {
        FormatGroup group = new FormatGroup(new TrackFormat(1280, 720), new TrackFormat(854, 480));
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
        first.N = new ChipCheckRelay(group);
        second.N = new ChipCheckRelay(group);
        List<Boolean> firstSeen = new ArrayList<>();
        first.setOnCheckedChangeListener((button, isChecked) -> firstSeen.add(isChecked));

        first.setChecked(true);
        second.setChecked(true);
        first.setChecked(false);
        second.setChecked(false);

        assertEquals(Arrays.asList(List.of(first), List.of(first, second), List.of(second)), changes);
        assertEquals(Arrays.asList(true, false), firstSeen);
        assertTrue(second.isChecked());
    }

    @Test
    public void fabMovesToTheBarsEndOffsetAndShows() {
        BottomAppBar bar = new BottomAppBar(RuntimeEnvironment.getApplication());
        bar.fabEndMargin = 20;
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
        fab.setVisibility(View.INVISIBLE);
        new BottomAppBarFabCallback(bar, BottomAppBar.FAB_ALIGNMENT_MODE_END).a(fab);
        assertEquals(180f, fab.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void sourceListClickOpensMovieAllActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SourceListFragment.newInstance(8L, 21L)).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(movie.free.hd.tvtvd.R.id.sourceList);
        list.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieAllActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(21L, started.getLongExtra("sourceId", 0L));
    }
}
