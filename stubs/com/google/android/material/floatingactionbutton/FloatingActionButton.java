// Stand-in for Material's FloatingActionButton, which the app reaches through members the real
// library lacks (the listener class a with a(fab) and b(), and o(listener, fromUser) to show it):
// an image button that shows itself at once, without animation, and tells the listener.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Visibility listener: a(fab) once the button is hidden, b() once it is shown. */
    public abstract static class a {
        public void a(FloatingActionButton fab) {
        }

        public void b() {
        }
    }

    public FloatingActionButton(Context context) {
        super(context);
    }

    /** Shows the button, then tells the listener. */
    public void o(a listener, boolean fromUser) {
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.b();
        }
    }
}
