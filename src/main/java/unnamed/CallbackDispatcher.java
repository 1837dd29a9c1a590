/*
 * Serves several unrelated callback roles through one class, and what the two stored objects mean
 * depends on which interface method is called. invoke notifies a player listener, choosing the
 * event by variant. create builds video track entries for one format group and marks which tracks
 * fit the viewport. onItemClick opens the movie list for a clicked source, and then starts a
 * remote-config fetch. An instance works only for the roles whose first and second objects it was
 * built with.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.obvador.framework.activity.MovieAllActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class CallbackDispatcher implements BaseQuickAdapter.OnItemClickListener, ListenerGroup.Event, VideoTrackSelector.TrackEntry.Factory, Continuation {

    /**
     * Selects the event in invoke: 1 for first-frame-rendered, any other value for seek-processed.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final void invoke(Object o) {
        switch (variant) {
            case 1:
                ((PlayerEventListener) o).onRenderedFirstFrame();
                return;
            default:
                ((PlayerEventListener) o).onSeekProcessed();
                return;
        }
    }

    @Override
    public final List create(int i, FormatGroup group, int[] formatSupport) {
        int minSizePx;
        VideoTrackSelector.SelectionParameters parameters = (VideoTrackSelector.SelectionParameters) first;
        // Adaptation support for this group is looked up by group index i in the int array held in
        // second.
        int adaptationSupport = ((int[]) second)[i];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight = parameters.viewportHeight;
        boolean orientationMayChange = parameters.viewportOrientationMayChange;
        // Without a set viewport, minSizePx stays at MAX_VALUE and every track counts as within
        // constraints.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {

            minSizePx = Integer.MAX_VALUE;

            for (int j = 0; j < group.length; j++) {
                TrackFormat format = group.formats[j];
                if (format.width <= 0 || format.height <= 0) {
                    // ignored for selection.
                    continue;
                }
                int viewportWidth2;
                int viewportHeight2;
                // When orientation may change and the format and viewport disagree on landscape
                // versus portrait, the viewport sides are swapped before fitting.
                if (orientationMayChange
                        && format.width > format.height != viewportWidth > viewportHeight) {
                    // The orientation of the viewport and the format differ.
                    viewportWidth2 = viewportHeight;
                    viewportHeight2 = viewportWidth;
                } else {
                    // No need to handle orientation changes.
                    viewportWidth2 = viewportWidth;
                    viewportHeight2 = viewportHeight;
                }
                Point maxDecodedSize;

                // Sizes are rounded up (ceiling division).
                if (format.width * viewportHeight2 >= format.height * viewportWidth2) {
                    // Horizontal letter-boxing along top and bottom.
                    maxDecodedSize =
                            new Point(viewportWidth2, (viewportWidth2 * format.height + format.width - 1) / format.width);

                } else {

                    maxDecodedSize =
                            new Point(
                                    (viewportHeight2 * format.width + format.height - 1) / format.height, viewportHeight2);
                }
                // A format counts only if both sides reach 98% of the fitted size, and the
                // smallest such pixel count is kept. In the example, 1920 >= 1881 and 1080 >=
                // 1058, so minSizePx becomes 2073600; a 1280x720 format fails because 1280 < 1881.
                if (format.width >= (int) (maxDecodedSize.x * 0.98F)
                        && format.height >= (int) (maxDecodedSize.y * 0.98F)
                        && format.width * format.height < minSizePx) {
                    minSizePx = format.width * format.height;
                }
            }
        } else {
            minSizePx = Integer.MAX_VALUE;
        }

        CollectChecks.checkNonnegative(4, "initialCapacity");
        Object[] tracks = new Object[4];
        int size = 0;
        for (int j = 0; j < group.length; j++) {
            TrackFormat format = group.formats[j];
            // Unknown dimensions (-1) give a pixel count of -1, which passes only when no size
            // limit was found.
            int pixelCount =
                    (format.width == -1 || format.height == -1)
                            ? -1
                            : (format.width * format.height);
            boolean isWithinMaxConstraints =
                    minSizePx == Integer.MAX_VALUE
                            || (pixelCount != -1 && pixelCount <= minSizePx);
            VideoTrackSelector.VideoTrackEntry track =
                    new VideoTrackSelector.VideoTrackEntry(
                            i,
                            group,
                            j,
                            parameters,
                            formatSupport[j],
                            adaptationSupport,
                            isWithinMaxConstraints);
            // When full, the array grows by about 1.5x plus one (for example 4 to 7 to 11), and it
            // is trimmed to the used size before being copied into an immutable list.
            int newSize = size + 1;
            if (tracks.length < newSize) {
                tracks = Arrays.copyOf(tracks, Math.max(newSize, tracks.length + (tracks.length >> 1) + 1));
            }
            tracks[size] = track;
            size = newSize;
        }
        return ImmutableList.copyOf(Arrays.copyOf(tracks, size));
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> listAdapter, View view, int i) {
        BaseFragment owner = (SourceListFragment) first;
        BaseQuickAdapter adapter = (SourceListAdapter) second;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(listAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        MovieAllActivity.Companion companion = MovieAllActivity.Companion;
        Context ctx = owner.getHostContext();
        // The clicked item is read as a number and passed as the long sourceId extra to
        // MovieAllActivity, which is started from the owner's host context.
        long sourceId = ((Number) adapter.getItem(i)).longValue();
        Intent intent = new Intent(ctx, MovieAllActivity.class);
        intent.putExtra("sourceId", sourceId);
        ctx.startActivity(intent);
    }

    public CallbackDispatcher(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler handler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) first;
        Map params = (Map) second;
        // Passes a zero interval with the params map and returns the handler's resulting task as
        // the continuation result.
        return handler.fetchIfCacheExpiredAndNotThrottled(task, 0L, params);
    }
}
