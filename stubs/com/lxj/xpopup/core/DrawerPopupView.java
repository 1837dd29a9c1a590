package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Stand-in for XPopup's DrawerPopupView: content at the start edge, full height. */
public abstract class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
        LayoutParams params = (LayoutParams) contentFrame.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        contentFrame.setLayoutParams(params);
    }

    @Override
    protected int gravity() {
        return Gravity.START;
    }
}
