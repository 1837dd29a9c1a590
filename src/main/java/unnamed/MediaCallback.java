/*
 * Receives the position and the MediaItem of the entry picked in a drawer.
 */
package unnamed;

/** Hears which episode or source was picked in a media drawer. */
public interface MediaCallback {
    void onSelect(int position, MediaItem media);
}
