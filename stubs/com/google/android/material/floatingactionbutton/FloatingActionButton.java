// Stand-in for Material's FloatingActionButton, which the app reaches through members the real
// library keeps internal (the listener class OnVisibilityChangedListener with onHidden(fab) and
// onShown(), and show(listener, fromUser) to show it): an image button that shows itself at once,
// without animation, and tells the listener.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Visibility listener: onHidden(fab) once the button is hidden, onShown() once it is shown. */
    public abstract static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton fab) {
        }

        public void onShown() {
        }
    }

    public FloatingActionButton(Context context) {
        super(context);
    }

    /** Shows the button, then tells the listener. */
    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShown();
        }
    }
}
