/*
 * On a child click, looks up the task at that position in the popup's adapter and passes the
 * position and the task to the popup's listener.
 */
package unnamed;

import android.view.View;

import com.obvador.framework.widget.HdPlayPopup;

/** A download task click in HdPlayPopup, handed to its HdPlayListener. */
public final class HdClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final HdPlayPopup popup;

    /** id: the compiler's number for this click handler of the popup. */
    public HdClickListener(HdPlayPopup popup, int id) {
        this.popup = popup;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // popupListener is read at click time, so it must be set before the list can be tapped.
        // getItem returns the task shown at that position.
        popup.popupListener.onHdClick(position, popup.hdAdapter.getItem(position));
    }
}
