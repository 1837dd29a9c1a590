/*
 * A single no-argument callback for presses of the play button.
 */
package unnamed;

/** Takes over the play button of the on-demand controls. */
public interface PlayClickListener {
    void onPlayClick();
}
