/*
 * Turns each value from a timer stream, whatever it is, into a task on the main looper that
 * reports this fixed video id to the view's listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obvador.framework.player.dk.view.TiktokVideoInfoControlView;

import io.reactivex.rxjava3.functions.Consumer;

/** Takes the tick of the watch timer and hands the video id to the view's TikTokListener, on the main thread. */
public final class VideoIdConsumer<T> implements Consumer<T> {
    private final TiktokVideoInfoControlView view;
    private final String videoId;

    public VideoIdConsumer(TiktokVideoInfoControlView view, String videoId) {
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void accept(T tick) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The listener is read when the posted task runs, not when the tick arrives, so a
            // listener cleared in between gets nothing.
            if (view.tikTokListener != null) {
                view.tikTokListener.onVideoWatched(videoId);
            }
        });
    }
}
