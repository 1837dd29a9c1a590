/*
 * Centered popup built on dialog_love_ad that shows a random tip from love_us_tips and offers a
 * close button and an ad button. onCreate tries to animate the tip on an HTextView and falls back
 * to plain text if that throws. The ad button forwards its click to the listener given at
 * construction and then closes. The close button first marks the ad as not shown through
 * LoveAdHelper.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.hanks.htextview.base.HTextView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Random;

import movie.free.hd.tvtvd.R;
import unnamed.LoveAdHelper;
import unnamed.ScreenUtils;

public final class ElectricityPopup extends CenterPopupView implements NoDoubleClickListener {

    /**
     * There is no null check before this listener is called for the ad button, so it must be
     * non-null whenever that button can be pressed.
     */
    public final NoDoubleClickListener listener;

    public ElectricityPopup(Context context, NoDoubleClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onCreate() {
        TextView closeTv = (TextView) findViewById(R.id.closeTv);
        TextView adBtn = (TextView) findViewById(R.id.adBtn);
        try {
            HTextView title = (HTextView) findViewById(com.youth.banner.R.id.title);
            // If the cast fails, getTips has not yet run. If animateText throws, the fallback
            // draws a new tip, which may differ from the first.
            title.animateText(getTips());
        } catch (Exception e) {
            // The title is a plain TextView when the animated view is not available
            TextView title0 = (TextView) findViewById(com.youth.banner.R.id.title);
            title0.setText(getTips());
        }
        closeTv.setOnClickListener(this);
        adBtn.setOnClickListener(this);
    }

    @Override
    public final void onNoDoubleClick(View v) {
        if (v != null) {
            int viewId = v.getId();
            if (viewId == R.id.closeTv) {
                // Only the close button clears the shown flag. The ad button and other views leave
                // it as it is.
                LoveAdHelper.setShown(false);
                dismiss();
            } else if (viewId == R.id.adBtn) {
                // The listener receives the click before dismiss() runs.
                listener.onNoDoubleClick(v);
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_love_ad;
    }

    public final NoDoubleClickListener getListener() {
        return listener;
    }

    private final String getTips() {
        String[] array = getContext().getResources().getStringArray(R.array.love_us_tips);
        // love_us_tips must not be empty, since nextInt(0) throws IllegalArgumentException.
        int number = new Random().nextInt(array.length);
        if (number >= array.length) {
            number = 0;
        }
        return array[number];
    }

    @Override
    public int getMaxWidth() {
        // The width cap is 80% of the screen width, truncated: 1081 px gives 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }
}
