/*
 * Two no-argument callbacks: one for when the first frame is drawn and one for when a seek
 * finishes.
 */
package unnamed;

/** Player events forwarded to listeners. */
public interface PlayerEventListener {
    void onRenderedFirstFrame();

    void onSeekProcessed();
}
