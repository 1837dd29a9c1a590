/*
 * Click handler bound to one download row. In this order, it flips the task's status, writes it
 * through the shared repository's DAO, redraws that row and then notifies the adapter's callback.
 */
package unnamed;

import android.view.View;

/**
 * A download row's stop button: a running task is paused (status 4), any other waits to run
 * again (status -1). The new status is stored, the row redrawn and the callback told.
 */
public final class StopClickListener implements View.OnClickListener {
    private final DownloadVideoAdapter adapter;
    private final DownloadTask item;

    public StopClickListener(DownloadVideoAdapter adapter, DownloadTask item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int status = item.video.status;
        boolean running = status != -1 && status != 3 && status != 4;
        item.video.status = running ? 4 : -1;
        DownloadCenter.Holder.INSTANCE.taskRepository.getDao().update(item);
        // The header count is added because adapter positions include header rows, while data
        // holds only the tasks.
        adapter.notifyItemChanged(adapter.data.indexOf(item) + adapter.getHeaderLayoutCount());
        adapter.getCallback().onStopClick(item);
    }
}
