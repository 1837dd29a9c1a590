/*
 * A FrameLayout that stacks every component's view full-size over the player and gives each
 * component a ControlWrapper built from the player and this controller. Two delayed runnables on
 * the view's queue drive it: fadeOut hides the controls, and progress pushes duration and position
 * each second. startProgress needs setMediaPlayer to have run first, because the tick dereferences
 * player.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's controls: holds the control components and hands each of them the player's play states,
 * screen modes and progress. A tap shows or hides the controls; shown controls hide again after 4 seconds.
 */
public class VideoController extends FrameLayout {
    /**
     * Milliseconds that shown controls stay before fadeOut hides them.
     */
    private static final int FADE_OUT_DELAY = 4000;
    private static final int PROGRESS_INTERVAL = 1000;

    private final List<ControlComponent> components = new ArrayList<>();
    private VideoPlayer player;
    private ControlWrapper controlWrapper;
    private boolean showing;
    /**
     * Keeps progress from being posted twice; startProgress sets it, and stopProgress or a tick
     * that finds playback stopped clears it.
     */
    private boolean progressRunning;

    private final Runnable fadeOut = this::hide;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Casting the long milliseconds to int holds up to about 24.8 days (2147483647 ms).
            int duration = (int) player.getDuration();
            int position = (int) player.getCurrentPosition();
            for (ControlComponent component : components) {
                component.onProgressUpdate(duration, position);
            }
            // A pause ends the loop and clears the flag, so the next startProgress can post again.
            if (player.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            } else {
                progressRunning = false;
            }
        }
    };

    public VideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (showing) {
                hide();
            } else {
                show();
            }
        });
    }

    void setMediaPlayer(VideoPlayer videoPlayer) {
        player = videoPlayer;
        // A new wrapper per player; components already added are rebound here, and later ones are
        // bound in addControlComponent.
        controlWrapper = new ControlWrapper(videoPlayer, this);
        for (ControlComponent component : components) {
            component.bindControlWrapper(controlWrapper);
        }
    }

    public void addControlComponent(ControlComponent... added) {
        for (ControlComponent component : added) {
            components.add(component);
            if (controlWrapper != null) {
                component.bindControlWrapper(controlWrapper);
            }
            // Each view is added over the previous ones, so later components draw on top.
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    void setPlayState(int playState) {
        // At completion the tick stops, so the bars stay as the components leave them.
        if (playState == VideoPlayer.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
        }
        for (ControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    void setLocked(boolean locked) {
        for (ControlComponent component : components) {
            component.setLocked(locked);
        }
    }

    void setScreenMode(int screenMode) {
        for (ControlComponent component : components) {
            component.onScreenModeChanged(screenMode);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        for (ControlComponent component : components) {
            component.animateBottomBar(true, animation);
        }
        // Each show restarts the 4000 ms timer, so the controls hide again unless stopFadeOut is
        // called.
        startFadeOut();
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        stopFadeOut();
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        for (ControlComponent component : components) {
            component.animateBottomBar(false, animation);
        }
    }

    public void startFadeOut() {
        // Removing first keeps at most one fadeOut pending, so repeated calls restart the delay
        // instead of stacking timers.
        stopFadeOut();
        postDelayed(fadeOut, FADE_OUT_DELAY);
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    /** Progress ticks every second while the video plays. */
    public void startProgress() {
        if (progressRunning) {
            return;
        }
        progressRunning = true;
        post(progress);
    }

    public void stopProgress() {
        progressRunning = false;
        removeCallbacks(progress);
    }

    public boolean hasCutout() {
        return getCutoutHeight() > 0;
    }

    /** The depth of the display cutout the window reports, 0 without one. */
    public int getCutoutHeight() {
        // The cutout API exists only from Android P, so earlier versions report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // getRootWindowInsets is null while the view is detached, and that case also gives 0.
        WindowInsets insets = getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        // Takes the largest of the top, left and right safe insets, so both portrait and landscape
        // are covered; for example, top 80, left 0 and right 0 give 80. The bottom inset is not
        // counted.
        return Math.max(cutout.getSafeInsetTop(), Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
