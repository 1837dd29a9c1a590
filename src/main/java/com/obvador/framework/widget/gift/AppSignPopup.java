/*
 * Centered popup offering a fixed sign-in reward of 50 coins. onCreate builds the view: a title
 * string, one random tip from the tips array, the coin icon and amount, a visible ad button with
 * the get_gift label, and a hidden share button. All three buttons pass clicks to the interface's
 * default onClick. In onNoDoubleClick, only the ad button reports to the GiftGetListener before
 * the popup closes.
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
import unnamed.GiftGetListener;
import unnamed.ScreenUtils;

public final class AppSignPopup extends CenterPopupView implements NoDoubleClickListener {

    /**
     * May be null, because onNoDoubleClick checks it before calling onSelect.
     */
    public final GiftGetListener listener;

    public AppSignPopup(Context context, GiftGetListener listener) {
        super(context);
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
        TextView title = (TextView) findViewById(com.youth.banner.R.id.title);
        title.setText(getContext().getString(R.string.sign_get_coins));

        Random random = new Random();
        String[] array = getContext().getResources().getStringArray(R.array.tips);
        // The tips array must not be empty, since nextInt(0) throws IllegalArgumentException.
        // Otherwise the index falls in 0 to length-1.
        int number = random.nextInt(array.length);
        if (number >= array.length) {
            number = 0;
        }
        msg.setText(array[number]);
        // The amount is the literal 50 followed by the coin string. It is not read from any
        // configuration.
        giftTv.setText("50 " + getContext().getString(R.string.coin));
        giftIv.setImageResource(R.drawable.coins);
        adBtn.setVisibility(View.VISIBLE);
        adBtn.setText(getContext().getString(R.string.get_gift));
        // This popup reuses gift_get_dialog, the layout GiftGetPopup also uses. The share button
        // is hidden here but still gets the click listener below, and a click on it only closes
        // the popup.
        shareBtn.setVisibility(View.GONE);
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
                // Only the ad button reports a choice, always 0, and only when a listener was
                // given. dismiss() follows either way.
                if (listener != null) {
                    listener.onSelect(0);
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
        // The width is 80% of the screen, truncated: a 720 px screen gives 576.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }
}
