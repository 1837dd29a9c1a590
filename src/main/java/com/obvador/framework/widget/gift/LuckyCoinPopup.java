/*
 * Centered popup on dialog_lucky_coin that shows a random tip from lucky_tips and the reward
 * described by a GiftEntity, either coins or VIP days. The ad button passes its click to the
 * listener given at construction before closing, and the close text and other views only close.
 * Clicks reach the interface's default onClick first.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Random;

import movie.free.hd.tvtvd.R;
import unnamed.GiftEntity;
import unnamed.ScreenUtils;

public final class LuckyCoinPopup extends CenterPopupView implements NoDoubleClickListener {

    /**
     * Read only in onCreate, for the gift type and amount. getGift must be non-null, because
     * longValue is called on it.
     */
    public final GiftEntity rewardConfig;
    /**
     * There is no null check before this listener is called for the ad button, so it must be
     * non-null.
     */
    public final NoDoubleClickListener listener;

    public LuckyCoinPopup(Context context, GiftEntity rewardConfig, NoDoubleClickListener listener) {
        super(context);
        this.rewardConfig = rewardConfig;
        this.listener = listener;
    }

    @Override
    public final void onCreate() {
        TextView closeTv = (TextView) findViewById(R.id.closeTv);
        ImageView giftIv = (ImageView) findViewById(R.id.giftIv);
        TextView giftTv = (TextView) findViewById(R.id.giftTv);
        TextView adBtn = (TextView) findViewById(R.id.adBtn);
        TextView title = (TextView) findViewById(com.youth.banner.R.id.title);
        title.setText(getTips());

        closeTv.setOnClickListener(this);
        adBtn.setOnClickListener(this);

        // A null type or any type other than 1 shows coins, so an amount of 100 appears as 100
        // followed by the coin string. Type 1 shows the platinum icon with the amount, the day
        // string and the vip string.
        if (rewardConfig.getGiftType() == null || rewardConfig.getGiftType() != 1) {
            giftIv.setImageResource(R.drawable.coins);
            giftTv.setText(rewardConfig.getGift().longValue() + " " + getContext().getString(R.string.coin));
        } else {
            giftIv.setImageResource(R.drawable.platinum);
            giftTv.setText(rewardConfig.getGift().longValue() + " " + getContext().getString(R.string.day) + " " + getContext().getString(R.string.vip));
        }
    }

    @Override
    public final void onNoDoubleClick(View v) {
        if (v != null) {
            int viewId = v.getId();
            if (viewId == R.id.closeTv) {
                dismiss();
            } else if (viewId == R.id.adBtn) {
                // The listener receives the click before dismiss() runs. Close and other views only run
                // dismiss().
                listener.onNoDoubleClick(v);
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_lucky_coin;
    }

    public final NoDoubleClickListener getListener() {
        return listener;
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

    private final String getTips() {
        String[] array = getContext().getResources().getStringArray(R.array.lucky_tips);
        // lucky_tips must not be empty, since nextInt(0) throws IllegalArgumentException.
        int number = new Random().nextInt(array.length);
        if (number >= array.length) {
            number = 0;
        }
        return array[number];
    }
}
