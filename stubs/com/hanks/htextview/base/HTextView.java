// Stand-in for HTextView (an animated TextView library, not served): the text fades in when it changes.
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's HTextView is abstract; each subclass animates differently.
 */
public class HTextView extends TextView {
    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the new text with an animation. */
    public void animateText(CharSequence text) {
        setText(text);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}
