/*
 * Forwards a child click in the media source popup to the popup's callback, together with the
 * clicked position.
 */
package unnamed;

import android.view.View;

import com.obvador.framework.widget.MediaSourcePopup;

/** A source click in MediaSourcePopup, handed to its MediaCallback. */
public final class SourceSelectListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MediaSourcePopup popup;

    /** id: the compiler's number for this click handler of the popup. */
    public SourceSelectListener(MediaSourcePopup popup, int id) {
        this.popup = popup;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the popup's medias list rather than the adapter, so the two must
        // stay in step.
        popup.callback.onSelect(position, popup.medias.get(position));
    }
}
