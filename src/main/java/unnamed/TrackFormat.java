/*
 * Immutable value holder; both sizes are set once in the constructor and never change.
 */
package unnamed;

/** A video track's format: its size in pixels, -1 where unknown. */
public final class TrackFormat {
    public final int width;
    public final int height;

    public TrackFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
