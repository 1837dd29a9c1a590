/*
 * Wraps an array of track formats and caches its length at construction. The array is kept as
 * passed, not copied.
 */
package unnamed;

/** The formats of one group of interchangeable tracks. */
public final class FormatGroup {
    public final int length;
    public final TrackFormat[] formats;

    public FormatGroup(TrackFormat... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
