/*
 * Inserts the tasks it receives into the popup's adapter data at a given index, then redraws the
 * whole list.
 */
package unnamed;

import com.obvador.framework.widget.HdPlayPopup;

import java.util.Collection;

/** DownloadCenter's listener for an HdPlayPopup: the tasks it hands on go into the popup's list. */
public final class HdDataListener {
    private final HdPlayPopup popup;

    public HdDataListener(HdPlayPopup popup) {
        this.popup = popup;
    }

    /** Puts the tasks into the list at index (0: at the top). */
    public void onCollected(Collection<DownloadTask> tasks, int index) {
        // index must lie between 0 and the current list size, or addAll throws. The tasks keep the
        // collection's iteration order.
        popup.hdAdapter.data.addAll(index, tasks);
        // A full refresh, since every row after index shifts.
        popup.hdAdapter.notifyDataSetChanged();
    }
}
