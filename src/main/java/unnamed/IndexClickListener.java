/*
 * On a child click, passes the position and the entry at that position in the popup's medias list
 * to the popup's callback.
 */
package unnamed;

import android.view.View;

import com.obvador.framework.widget.MediaIndexPopup;

/** An episode click in MediaIndexPopup, handed to its MediaCallback. */
public final class IndexClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MediaIndexPopup popup;

    /** id: the compiler's number for this click handler of the popup. */
    public IndexClickListener(MediaIndexPopup popup, int id) {
        this.popup = popup;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // medias must line up with the rows shown, or get(position) returns the wrong entry or
        // throws.
        popup.callback.onSelect(position, popup.medias.get(position));
    }
}
