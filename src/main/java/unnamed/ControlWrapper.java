/*
 * Gives control components one object to act through. Play, seek, duration and fullscreen calls go
 * to the VideoPlayer, while showing, progress, fade-out, lock and cutout calls go to the
 * VideoController. It holds no state beyond those two references.
 */
package unnamed;

import android.app.Activity;

/** What a control component may do: the player and its controller joined. */
public final class ControlWrapper {
    private final VideoPlayer player;
    private final VideoController controller;

    public ControlWrapper(VideoPlayer player, VideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void togglePlay() {
        // Decides from the player's current state: a playing player is paused, and any other state
        // is started.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public boolean isFullScreen() {
        return player.isFullScreen();
    }

    public void toggleFullScreen(Activity activity) {
        // Leaves fullscreen when the player is in it and enters it otherwise; the activity is
        // passed on to the player for the switch.
        if (player.isFullScreen()) {
            player.stopFullScreen(activity);
        } else {
            player.startFullScreen(activity);
        }
    }

    public boolean isShowing() {
        return controller.isShowing();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }

    /** Locks or unlocks the controls: each bound component is told. */
    public void setLocked(boolean locked) {
        controller.setLocked(locked);
    }

    public boolean hasCutout() {
        return controller.hasCutout();
    }

    public int getCutoutHeight() {
        return controller.getCutoutHeight();
    }
}
