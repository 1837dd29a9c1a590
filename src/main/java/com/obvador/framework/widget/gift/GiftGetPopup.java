/*
 * Centered popup that offers one gift, titled by a WeekGift and described by a GiftEntity. The
 * user claims it through an ad button, a share button, or both. onCreate shows the gift kind and
 * amount, then derives getType from the entity's get type and from AdManager availability, and
 * uses getType to choose which buttons appear. onNoDoubleClick turns the pressed button into a
 * code for the GiftGetListener: 0 or 2 for the ad button depending on getType, and 1 for share.
 * getType is the only mutable state and is read again at click time.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import movie.free.hd.tvtvd.R;
import unnamed.AdManager;
import unnamed.GiftEntity;
import unnamed.GiftGetListener;
import unnamed.ScreenUtils;
import unnamed.WeekGift;

public final class GiftGetPopup extends CenterPopupView implements NoDoubleClickListener {

    /**
     * Holds the mode derived in onCreate. 0 shows only the ad button with the get_gift label, 1
     * shows only share, 2 shows only the ad button, and any other value shows both.
     */
    public int getType;
    public final WeekGift weekgift;
    public final GiftEntity giftConfig;
    public final GiftGetListener listener;

    public GiftGetPopup(Context context, WeekGift weekgift, GiftEntity giftConfig, GiftGetListener listener) {
        super(context);
        this.weekgift = weekgift;
        this.giftConfig = giftConfig;
        this.listener = listener;
    }

    @Override
    public final void onCreate() {
        ImageView close = (ImageView) findViewById(R.id.close);
        ImageView giftIv = (ImageView) findViewById(R.id.giftIv);
        TextView giftTv = (TextView) findViewById(R.id.giftTv);
        TextView adBtn = (TextView) findViewById(R.id.adBtn);
        TextView shareBtn = (TextView) findViewById(R.id.shareBtn);
        TextView msg = (TextView) findViewById(R.id.msg);
        msg.setText(weekgift.getTitle() + getContext().getString(R.string.gift));
        // A null gift type or any type other than 1 shows coins. Type 1 shows the platinum icon
        // with the amount, the day string and the vip string. getGift must be non-null, because
        // longValue is called on it.
        if (giftConfig.getGiftType() == null || giftConfig.getGiftType() != 1) {
            giftIv.setImageResource(R.drawable.coins);
            giftTv.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.coin));
        } else {
            giftIv.setImageResource(R.drawable.platinum);
            giftTv.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.day) + " " + getContext().getString(R.string.vip));
        }

        // getGetType is unboxed with intValue, so a null value throws NullPointerException here.
        getType = giftConfig.getGetType().intValue();
        // Type 2 is only offered while ads are available, otherwise it falls back to 0
        if (AdManager.INSTANCE.isAvailable()) {
            // With ads available, a 0 becomes 2, while 1, 2 and any other value pass unchanged.
            // For example, get type 0 with ads gives 2, so only the ad button shows with its
            // layout label.
            if (getType == 0) {
                getType = 2;
            }
        } else {
            if (getType == 2) {
                getType = 0;
            }
        }

        if (getType == 2) {
            adBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
        } else if (getType == 1) {
            adBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        } else if (getType == 0) {
            adBtn.setVisibility(View.VISIBLE);
            adBtn.setText(getContext().getString(R.string.get_gift));
            shareBtn.setVisibility(View.GONE);
        } else {
            // A value outside 0 to 2, such as 3, shows both buttons, and the ad button then
            // reports 2.
            adBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
        }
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
                if (listener != null) {
                    // Reports 0 only when getType is 0. A getType of 2 or any other value reports
                    // 2.
                    listener.onSelect(getType == 0 ? 0 : 2);
                }
                dismiss();
            } else if (viewId == R.id.shareBtn) {
                if (listener != null) {
                    // The share button always reports 1, whatever getType holds.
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
        // The width cap is 80% of the screen, truncated: 720 px gives 576.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    public final int getGetType() {
        return getType;
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }

    /**
     * A change made after onCreate() does not update button visibility. It only changes what the ad
     * button reports.
     */
    public final void setGetType(int getType) {
        this.getType = getType;
    }
}
