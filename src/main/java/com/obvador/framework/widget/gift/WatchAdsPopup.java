/*
 * Centered popup on gift_get_dialog that invites the user to watch ads for coins, with max filled
 * into the message. onCreate shows a fixed 50-coin reward with the coin icon and hides the share
 * button. onNoDoubleClick reports a code to the optional GiftGetListener and closes: the ad button
 * reports 0 or 2 depending on getType, and the share button reports 1. onCreate never sets
 * getType, so only setGetType changes it from its default of 0.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import movie.free.hd.tvtvd.R;
import unnamed.GiftGetListener;
import unnamed.ScreenUtils;

public final class WatchAdsPopup extends CenterPopupView implements NoDoubleClickListener {

    /**
     * Starts at 0, so the ad button reports 0 until setGetType stores another value. Any non-zero
     * value makes it report 2.
     */
    public int getType;
    /**
     * Passed as a format argument to the watch_ads_earn_msg string.
     */
    public final String max;
    public final GiftGetListener listener;

    public WatchAdsPopup(Context context, String max, GiftGetListener listener) {
        super(context);
        this.max = max;
        this.listener = listener;
    }

    @Override
    public final void onCreate() {
        ImageView close = (ImageView) findViewById(R.id.close);
        ImageView giftIv = (ImageView) findViewById(R.id.giftIv);
        TextView giftTv = (TextView) findViewById(R.id.giftTv);
        TextView adBtn = (TextView) findViewById(R.id.adBtn);
        TextView shareBtn = (TextView) findViewById(R.id.shareBtn);
        TextView title = (TextView) findViewById(com.youth.banner.R.id.title);
        title.setText(getContext().getString(R.string.watch_ads_earn_title));
        TextView msg = (TextView) findViewById(R.id.msg);
        // getString with max performs the substitution. The outer String.format then runs on that
        // result with an empty argument array.
        msg.setText(String.format(getContext().getString(R.string.watch_ads_earn_msg, max), new Object[]{}));

        shareBtn.setVisibility(View.GONE);
        giftIv.setImageResource(R.drawable.coins);
        // As in AppSignPopup, the amount is the literal 50 and does not depend on max.
        giftTv.setText(50 + " " + getContext().getString(R.string.coin));

        close.setOnClickListener(this);
        adBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public final void onNoDoubleClick(View v) {
        if (v != null) {
            int viewId = v.getId();
            if (viewId == R.id.close) {
                dismiss();
            } else if (viewId == R.id.adBtn) {
                // listener may be null. When it is, the click only closes the popup.
                if (listener != null) {
                    listener.onSelect(getType == 0 ? 0 : 2);
                }
                dismiss();
            } else if (viewId == R.id.shareBtn) {
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gift_get_dialog;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is 80% of the screen width, truncated: 1080 px gives 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    public final String getMax() {
        return max;
    }

    public final int getGetType() {
        return getType;
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }

    public final void setGetType(int getType) {
        this.getType = getType;
    }
}
