/*
 * Centered popup built on coins_got_dialog and shown with a close icon and a seeAd text. onCreate
 * clears the coin text and sets this popup as the click listener of both views. Clicks pass
 * through the interface's default onClick, and onNoDoubleClick only dismisses.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import movie.free.hd.tvtvd.R;
import unnamed.ScreenUtils;

public final class CoinsGotPopup extends CenterPopupView implements NoDoubleClickListener {

    @Override
    public final void onCreate() {
        ImageView close = (ImageView) findViewById(R.id.close);
        TextView seeAd = (TextView) findViewById(R.id.seeAd);
        TextView coinsTv = (TextView) findViewById(R.id.coins_tv);
        // Passing null leaves the coin text empty, and the constructor receives no amount to show.
        coinsTv.setText(null);
        close.setOnClickListener(this);
        seeAd.setOnClickListener(this);
    }

    @Override
    public final void onNoDoubleClick(View v) {
        // Close, seeAd and any other non-null view all end in dismiss(). Nothing else is notified.
        if (v != null) {
            int viewId = v.getId();
            if (viewId == R.id.close) {
                dismiss();
            } else if (viewId == R.id.seeAd) {
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.coins_got_dialog;
    }

    @Override
    public int getMaxWidth() {
        // The width is 80% of the screen, truncated by the cast: 1080 px gives 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }

    /**
     * Takes only a context. With no listener, the popup cannot report which button was pressed.
     */
    public CoinsGotPopup(Context context) {
        super(context);
    }
}
