/*
 * Callbacks that each control component implements; the wrapper given to bindControlWrapper is how
 * the component acts back on the player and controller.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** A part of the player's controls: the controller adds its view and hands it play states, screen modes and progress. */
public interface ControlComponent {
    void bindControlWrapper(ControlWrapper controlWrapper);

    View getView();

    /** The controls are shown (true) or hidden (false), with the animation to run, or null. */
    void animateBottomBar(boolean shown, Animation anim);

    /** One of the VideoPlayer.STATE_ values. */
    void onPlayStateChanged(int playState);

    /** VideoPlayer.SCREEN_NORMAL or VideoPlayer.SCREEN_FULL. */
    void onScreenModeChanged(int screenMode);

    /** Both in milliseconds. */
    void onProgressUpdate(int duration, int position);

    /**
     * True while the controls are locked, false once they are unlocked.
     */
    void setLocked(boolean locked);
}
