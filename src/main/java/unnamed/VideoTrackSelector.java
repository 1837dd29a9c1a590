/*
 * Groups the value types of video track selection: viewport limits, an entry type for one track of
 * a FormatGroup, and a factory that builds one entry per track. The types only carry values; no
 * selection logic is shown here.
 */
package unnamed;

import java.util.List;

/** Video track selection: the viewport it selects for and the track entries it weighs. */
public final class VideoTrackSelector {
    /**
     * A private constructor, so the class is never instantiated and serves only to hold its nested
     * types.
     */
    private VideoTrackSelector() {
    }

    /** The viewport the video is shown in; Integer.MAX_VALUE for no limit. */
    public static final class SelectionParameters {
        public final int viewportWidth;
        public final int viewportHeight;
        public final boolean viewportOrientationMayChange;

        public SelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.viewportOrientationMayChange = viewportOrientationMayChange;
        }
    }

    /** One track of a group, as selection weighs it. */
    public abstract static class TrackEntry {
        /** Makes the entries of group groupIndex, one per track. */
        public interface Factory {
            /**
             * The list is raw, so callers must cast its elements to TrackEntry.
             */
            List create(int groupIndex, FormatGroup group, int[] formatSupport);
        }
    }

    public static final class VideoTrackEntry extends TrackEntry {
        public final boolean isWithinMaxConstraints;

        public VideoTrackEntry(int groupIndex, FormatGroup group, int trackIndex, SelectionParameters parameters,
                int formatSupport, int adaptationSupport, boolean isWithinMaxConstraints) {
            // Of its arguments, only isWithinMaxConstraints is kept, and it is fixed for the
            // entry's lifetime.
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }
}
