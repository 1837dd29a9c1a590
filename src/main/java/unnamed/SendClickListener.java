/*
 * Forwards a tap on the play popup's send button to the popup's listener. The listener is read at
 * click time, so one set after construction still receives it.
 */
package unnamed;

import android.view.View;

import com.obvador.framework.widget.HdPlayPopup;

/** HdPlayPopup's send button, handed to its HdPlayListener. */
public final class SendClickListener implements View.OnClickListener {
    private final HdPlayPopup popup;

    /** id: the compiler's number for this click handler of the popup. */
    public SendClickListener(HdPlayPopup popup, int id) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.popupListener.onSend();
    }
}
