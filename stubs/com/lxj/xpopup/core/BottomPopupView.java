package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Stand-in for XPopup's BottomPopupView: content at the bottom, full width. */
public abstract class BottomPopupView extends BasePopupView {
    /**
     * The content appears at once, with no slide-in from the bottom and no drag-down to close as
     * XPopup's bottom popup has.
     */
    public BottomPopupView(Context context) {
        super(context);
        LayoutParams params = (LayoutParams) contentFrame.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        contentFrame.setLayoutParams(params);
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }
}
