/*
 * Centered popup that asks the user to rate the app. onCreate puts one random tip from the
 * review_tips array in the title, sets this popup as the close text's click listener, and hands
 * rating changes to a RatingListener. That RatingListener receives this popup and the loading
 * view. Clicks are passed to the interface's default onClick, and onNoDoubleClick closes the popup
 * for any non-null view. url and pending are only stored at construction, and url can be read back
 * through getUrl.
 */
package com.obvador.framework.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvador.framework.widget.NoDoubleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Random;

import movie.free.hd.tvtvd.R;
import unnamed.RatingListener;
import unnamed.ScreenUtils;

public final class AppReviewPopup extends CenterPopupView implements NoDoubleClickListener {

    public static final int DEFAULT_MODE = 0;

    public final String url;
    public final boolean pending;

    public AppReviewPopup(Context context, String url, boolean pending) {
        super(context);
        this.url = url;
        this.pending = pending;
    }

    @Override
    public final void onCreate() {
        TextView closeTv = (TextView) findViewById(R.id.closeTv);
        RatingBar appRate = (RatingBar) findViewById(R.id.app_rate);
        View loading = findViewById(R.id.loading);
        TextView title = (TextView) findViewById(com.youth.banner.R.id.title);
        // The tip is drawn each time onCreate runs, so two instances can show different tips.
        title.setText(getTips());

        closeTv.setOnClickListener(this);
        // What a rating change does is decided by RatingListener, which gets both this popup and
        // the loading view.
        appRate.setOnRatingBarChangeListener(
                new RatingListener(this, loading));
    }

    @Override
    public final void onNoDoubleClick(View v) {
        // A null view is ignored. Every other view, the close button included, ends in dismiss().
        if (v != null) {
            if (v.getId() == R.id.closeTv) {
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_review;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is 80% of the screen width, truncated by the int cast: a 1081 px screen
        // gives 864.8, so 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    public final String getUrl() {
        return url;
    }

    // Clicks go through the double-click guard of the listener interface
    @Override
    public final void onClick(View view) {
        NoDoubleClickListener.DefaultImpls.onClick(this, view);
    }

    private final String getTips() {
        String[] array = getContext().getResources().getStringArray(R.array.review_tips);
        // nextInt returns an index from 0 to length-1. An empty array gives a bound of 0, which
        // makes nextInt throw IllegalArgumentException.
        int number = new Random().nextInt(array.length);
        if (number >= array.length) {
            number = 0;
        }
        return array[number];
    }
}
