// Stand-in for Material's BottomAppBar, which the app reaches through a member the real library
// keeps private (getFabTranslationX: the button's horizontal offset for an alignment mode): a bar
// whose button sits at its centre (mode 0) or near its end (mode 1), fabEndMargin pixels in from
// the edge.
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.widget.FrameLayout;

public class BottomAppBar extends FrameLayout {
    public static final int FAB_ALIGNMENT_MODE_END = 1;

    public int fabEndMargin;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** The button's offset from the bar's centre for the alignment mode. */
    public float getFabTranslationX(int alignmentMode) {
        if (alignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        // Layout direction is ignored here; the library turns the offset the other way for
        // right-to-left layouts.
        return getMeasuredWidth() / 2f - fabEndMargin;
    }
}
