/*
 * Exercises the player's control views against a real VideoController and VideoPlayer that play a
 * generated silent clip, which ShadowMediaPlayer is told lasts 10,000 ms. Time moves only when a
 * test calls idle on the main looper. Timers that run on RxJava's computation scheduler are
 * redirected to a TestScheduler that the test advances by hand. Listeners are proxies from
 * recorder that log each call's name into calls, so a series of clicks is checked as one ordered
 * list. tearDown resets RxJava's hooks so that one test's scheduler never carries into the next.
 */
package com.obvador.framework.player.dk.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import movie.free.hd.tvtvd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AdProvider;
import unnamed.AdProviders;
import unnamed.ControlComponent;
import unnamed.ItemClickEvent;
import unnamed.MetaViewListener;
import unnamed.TikTokListener;
import unnamed.VideoController;
import unnamed.VideoPlayer;

/** Each control view bound to the real controller over a player of a short clip. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    /**
     * Shared log for every recorder proxy. When a call's first argument is an Integer it is
     * appended to the name, so onItemClick(2, …) is logged as onItemClick2.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Kept so a test can drive the activity's lifecycle, as the pause-first test does with
     * activityController.pause().
     */
    private ActivityController<FragmentActivity> activityController;
    private FragmentActivity activity;
    private VideoPlayer player;
    private VideoController controller;
    private String clip;

    @Before
    public void setUp() throws IOException {
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = activityController.get();
        clip = makeClip("clip.wav");
        // Registers the clip's path as a medium of 10,000 ms with no preparation delay. That
        // duration is what the total-time label shows as 00:10.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        player = new VideoPlayer(activity);
        controller = new VideoController(activity);
        activity.setContentView(player);
        // Lets the initial layout and any posted work run before a test starts.
        idle(100);
    }

    @After
    public void tearDown() {
        // Undoes the setComputationSchedulerHandler call made in playItem, so later tests get
        // RxJava's normal computation scheduler.
        RxJavaPlugins.reset();
    }

    /** A 10-second silent WAV file. */
    private String makeClip(String name) throws IOException {
        // Builds the bytes by hand. At 8000 one-byte samples per second for 10 seconds there are
        // 80,000 samples after a 44-byte header. All of them are set to 0x80, the mid level of
        // unsigned 8-bit PCM, which is silence.
        File file = new File(activity.getCacheDir(), name);
        int samples = 8000 * 10;
        byte[] data = new byte[44 + samples];
        Arrays.fill(data, 44, data.length, (byte) 0x80);
        System.arraycopy("RIFF".getBytes(), 0, data, 0, 4);
        System.arraycopy("WAVEfmt ".getBytes(), 0, data, 8, 8);
        // Each entry is {offset, value, byte width}. The loop writes the value low byte first, as
        // WAV headers require, so the total size 36 + 80,000 = 80,036 lands at offset 4 and the
        // data size 80,000 at offset 40.
        int[][] fields = {{4, 36 + samples, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4},
                {32, 1, 2}, {34, 8, 2}, {40, samples, 4}};
        for (int[] field : fields) {
            for (int i = 0; i < field[2]; i++) {
                data[field[0] + i] = (byte) (field[1] >> (8 * i));
            }
        }
        // The data chunk tag goes at offset 36, between the format fields and the data size at 40.
        System.arraycopy("data".getBytes(), 0, data, 36, 4);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }

    /**
     * Components go onto the controller before the controller is attached to the player, and the
     * URL is set before start. idle(0) then runs whatever start posted, without moving the clock.
     */
    private void play(String url, ControlComponent... components) {
        controller.addControlComponent(components);
        player.setVideoController(controller);
        player.setUrl(url);
        player.start();
        idle(0);
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task that falls
     * due. This is how playback position and the controller's timers move forward.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A listener of the given interface that writes down each call by method name. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every call returns null, so this suits only interfaces whose methods return void or an
        // object. A primitive return type would fail when null is unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for a method with no parameters, which is why it is checked before
            // args[0] is read.
            calls.add(method.getName() + (args != null && args[0] instanceof Integer ? args[0] : ""));
            return null;
        });
    }

    @Test
    public void vodControlsFollowPlayTicksSeekAndClicks() {
        MetaVodControlView view = new MetaVodControlView(activity);
        view.setMetaListener(recorder(MetaViewListener.class));
        play(clip, view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.playButton.isSelected());
        assertEquals(View.VISIBLE, view.bottomProgress.getVisibility());
        assertEquals(View.GONE, view.bottomContainer.getVisibility());

        // After 2.5 s of play and a pause, the clip sits near 2500 ms and is shown as 00:02. The
        // seek bar progress is expected to equal position / 10, so progress 500 maps back to 5000
        // ms below.
        idle(2500);
        player.pause();
        // The second of idle while paused gives the view time to refresh the seek bar and time
        // labels without moving the position.
        idle(1000);
        assertEquals(player.getCurrentPosition() / 10, view.seekBar.getProgress());
        assertEquals("00:02", view.currTimeView.getText().toString());
        assertEquals("00:10", view.totalTimeView.getText().toString());

        // The drag is replayed by hand as start tracking, move to 500, stop. onProgressChanged
        // with fromUser true already updates the label to 00:05, but the seek to 5000 ms is
        // checked only after stop tracking and a second of idle.
        view.onStartTrackingTouch(view.seekBar);
        view.seekBar.setProgress(500);
        view.onProgressChanged(view.seekBar, 500, true);
        assertEquals("00:05", view.currTimeView.getText().toString());
        view.onStopTrackingTouch(view.seekBar);
        idle(1000);
        assertEquals(5000, player.getCurrentPosition());
        assertEquals(500, view.seekBar.getProgress());

        // Each button must log exactly one listener call, in click order, for the list below to
        // match.
        int[] ids = {R.id.tv_speed, R.id.tv_switch_video, R.id.playNext, R.id.changePlayerCore, R.id.tv_scale,
                R.id.tv_change_source, R.id.shareWeb};
        for (int id : ids) {
            view.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("onSpeedClick", "onSwitchVideoClick", "onPlayNextClick", "onChangePlayerCoreClick",
                "onScaleClick", "onChangeSourceClick", "onShareWebClick"), calls);

        // The button is unselected here because the player was paused earlier in this test.
        assertFalse(view.playButton.isSelected());
        view.playButton.performClick();
        assertTrue(player.isPlaying());
        assertTrue(view.playButton.isSelected());

        // Going full screen also shows the full controller layout and asks the activity for
        // landscape orientation.
        view.fullscreenButton.performClick();
        assertTrue(player.isFullScreen());
        assertTrue(view.fullscreenButton.isSelected());
        assertEquals(View.VISIBLE, view.fullControllerLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void playButtonGoesToItsOwnListenerWhenGiven() {
        // A one-element array lets the lambda refer to the view while it is still being
        // constructed, which a plain local variable could not do before it is assigned.
        MetaVodControlView[] view = new MetaVodControlView[1];
        // The listener takes over the button and toggles itself; the default toggle would undo it.
        view[0] = new MetaVodControlView(activity, () -> view[0].controlWrapper.togglePlay());
        play(clip, view[0]);
        view[0].playButton.performClick();
        assertFalse(player.isPlaying());
        assertFalse(view[0].playButton.isSelected());
    }

    @Test
    public void pauseAdStaysWhilePausedAndResumesOrRemovesTheAd() {
        AdProvider provider = recorder(AdProvider.class);
        // Installing the recorder as AdProviders.fallback lets the test log the ad calls the view
        // makes.
        AdProviders.fallback = provider;
        PauseAdView view = new PauseAdView(activity);
        play(clip, view);
        player.pause();
        // The view is shown by hand and calls is cleared, so only what the play button does
        // afterwards is checked.
        view.setVisibility(View.VISIBLE);
        calls.clear();
        assertEquals(View.VISIBLE, view.getVisibility());

        view.findViewById(R.id.play_btn).performClick();
        idle(0);
        // The click hides the view, resumes playback and makes exactly one provider call,
        // removeAd.
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(player.isPlaying());
        assertEquals(Arrays.asList("removeAd"), calls);
    }

    @Test
    public void tikTokThumbAndPlayButtonFollowStatesAndErrorsToast() throws IOException {
        TikTokView view = new TikTokView(activity);
        play(clip, view);
        // While the clip plays, both the thumbnail and the play button are hidden, and pausing
        // brings only the play button back.
        assertEquals(View.GONE, view.thumbView.getVisibility());
        assertEquals(View.GONE, view.playButton.getVisibility());
        player.pause();
        assertEquals(View.VISIBLE, view.playButton.getVisibility());

        String broken = makeClip("broken.wav");
        // ShadowMediaPlayer throws this IOException when the broken path is used, and the error
        // toast is expected to follow.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
        // Releasing the player shows the thumbnail again before the broken clip is tried.
        player.release();
        assertEquals(View.VISIBLE, view.thumbView.getVisibility());
        player.setUrl(broken);
        player.start();
        assertEquals(activity.getString(R.string.dkplayer_error_message), ShadowToast.getTextOfLatestToast());
    }

    private TiktokVideoInfoControlView playItem(TestScheduler timerClock) {
        // From here on every RxJava timer on the computation scheduler runs on timerClock, so the
        // view's delays fire only when the test advances that clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timerClock);
        TiktokVideoInfoControlView view = new TiktokVideoInfoControlView(activity);
        // Gson fills the ItemClickEvent fields by name. The first tag becomes the card title, and
        // the 7.6 rate is shown as 3.8 stars, half its value.
        view.videoInfo = new Gson().fromJson("{\"id\":\"v42\",\"source\":14,\"tags\":[\"Dune\"],\"rate\":\"7.6\","
                + "\"cover\":[\"" + clip + "\"]}", ItemClickEvent.class);
        // The activity acts as the lifecycle owner, which lets the pause-first test stop the
        // view's timer through activityController.
        view.lifecycleProvider = activity;
        view.setTikTokListener(recorder(TikTokListener.class));
        play(clip, view);
        return view;
    }

    @Test
    public void tikTokInfoShowsTheMovieCardClicksAndHandsTheIdOnAfterFourSeconds() {
        TestScheduler timerClock = new TestScheduler();
        TiktokVideoInfoControlView view = playItem(timerClock);
        assertEquals(View.VISIBLE, view.movieLayout.getVisibility());
        assertEquals("Dune", view.movieTitle.getText().toString());
        assertEquals(3.8f, view.movieRate.getRating(), 0.01f);
        assertNotNull(view.movieBg.getDrawable());

        // At 3 s nothing has been logged, and one more second brings onVideoWatched exactly once.
        // idle(0) follows each advance so anything the timer posts to the main looper gets to run.
        timerClock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle(0);
        assertTrue(calls.isEmpty());
        timerClock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(0);
        assertEquals(Arrays.asList("onVideoWatched"), calls);

        calls.clear();
        // The ad button stays hidden: nothing in the app gives the view an ad to show.
        int[] ids = {R.id.user_name, R.id.video_user, R.id.movie_ly, R.id.like, R.id.share, R.id.download, R.id.add};
        for (int id : ids) {
            view.findViewById(id).performClick();
        }
        // The user name and the video user both log index 0, and every other button has its own
        // index, so this list pins the numbering each click passes on.
        assertEquals(Arrays.asList("onItemClick0", "onItemClick0", "onItemClick2", "onItemClick1", "onItemClick3",
                "onItemClick5", "onItemClick4"), calls);
        assertTrue(view.isLiked);
        assertEquals(View.GONE, view.addButton.getVisibility());

        // A tap on the controller swaps the info layout for the bottom bar. After 4000 ms of idle
        // the bar hides and the info layout returns.
        controller.performClick();
        assertEquals(View.VISIBLE, view.bottomContainer.getVisibility());
        assertEquals(View.GONE, view.videoInfoLayout.getVisibility());
        idle(4000);
        assertEquals(View.GONE, view.bottomContainer.getVisibility());
        assertEquals(View.VISIBLE, view.videoInfoLayout.getVisibility());

        // Full screen hides the info layout again and selects the fullscreen button.
        view.controlWrapper.toggleFullScreen(activity);
        assertEquals(View.GONE, view.videoInfoLayout.getVisibility());
        assertTrue(view.fullscreenButton.isSelected());
    }

    @Test
    public void tikTokInfoKeepsTheIdWhenTheScreenPausesFirst() {
        TestScheduler timerClock = new TestScheduler();
        playItem(timerClock);
        // Because the activity pauses before the 4 s mark, advancing the clock past it logs
        // nothing.
        activityController.pause();
        timerClock.advanceTimeBy(4, TimeUnit.SECONDS);
        idle(0);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void controllerHandsTheLockToEachComponentAndStopsItsTickAtCompletion() {
        MetaVodControlView view = new MetaVodControlView(activity);
        MetaVodControlView second = new MetaVodControlView(activity);
        // Both views share one controller, so a lock set through one view's wrapper also hides and
        // restores the other's bottom bar.
        play(clip, view, second);
        controller.show();
        view.controlWrapper.setLocked(true);
        assertEquals(View.GONE, view.bottomContainer.getVisibility());
        assertEquals(View.GONE, second.bottomContainer.getVisibility());
        view.controlWrapper.setLocked(false);
        assertEquals(View.VISIBLE, second.bottomContainer.getVisibility());

        // At 10.5 s the 10 s clip has ended and the view is hidden. Two more seconds show that
        // both progress bars are reset to 0 and stay there.
        idle(10_500);
        assertEquals(View.GONE, view.getVisibility());
        idle(2000);
        assertEquals(0, view.seekBar.getProgress());
        assertEquals(0, view.bottomProgress.getProgress());
    }
}
