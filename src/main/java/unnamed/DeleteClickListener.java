/*
 * Each listener is bound to one download row's task. A click asks the adapter for its callback at
 * that moment and passes the task on.
 */
package unnamed;

import android.view.View;

/** A download row's delete button, handed to the list's callback. */
public final class DeleteClickListener implements View.OnClickListener {
    private final DownloadVideoAdapter adapter;
    private final DownloadTask item;

    public DeleteClickListener(DownloadVideoAdapter adapter, DownloadTask item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.getCallback().onDeleteClick(item);
    }
}
