/*
 * Overlay shown while playback is paused that hosts an ad in adLayout together with a resume
 * button and a close button. The view hides itself, and removes the ad through the AdManager's
 * provider, on every play state except 4. Its touch handling keeps taps on the overlay but hands
 * drags back to the parent, and it is clickable so taps are consumed here rather than falling
 * through to the views below.
 */
package com.obvador.framework.player.dk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import movie.free.hd.tvtvd.R;

import unnamed.AdManager;
import unnamed.ControlComponent;
import unnamed.ControlWrapper;

/**
 * 播放暂停时显示的view
 */
public class PauseAdView extends LinearLayout implements ControlComponent {

    /**
     * Set by bindControlWrapper and needed before the resume button is tapped.
     */
    public ControlWrapper controlWrapper;

    public final FrameLayout adLayout;

    public final View appInfoView;

    public PauseAdView(Context context) {
        this(context, null);
    }

    public PauseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PauseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_pause_ad_view, this, true);
        adLayout = findViewById(R.id.adLayout);
        appInfoView = findViewById(R.id.lyAppInfo);
        TextView playView = findViewById(R.id.play_btn);
        ImageView closeView = findViewById(R.id.close);
        // Resume hides the overlay and toggles play only when the player is not already playing,
        // so a second tap cannot pause it.
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (!controlWrapper.isPlaying()) {
                    controlWrapper.togglePlay();
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAd();
            }
        });
        // A clickable view consumes touches, so taps on empty parts of the overlay do not reach
        // the player views beneath.
        setClickable(true);
    }

    /**
     * Any exception from the ad provider is swallowed, so hiding the overlay never fails;
     * visibility is set first so the view is hidden even if removal throws.
     */
    public final void hideAd(){
        try {
            setVisibility(GONE);
            if (null != AdManager.INSTANCE.getAdProvider()) {
                AdManager.INSTANCE.getAdProvider().removeAd(adLayout);
            }
        }catch (Exception ignored){}
    }

    public float downX, downY;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Asking the parent not to intercept on touch down keeps taps inside the overlay.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                // Once movement in either axis exceeds the system touch slop, the parent may
                // intercept again, so swipes and drags reach it.
                if (moveX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || moveY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void bindControlWrapper(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            // State 4 leaves the overlay as it is, since it is never shown from here; every other
            // state hides it and removes the ad.
            case 4:
                break;
            default:
                hideAd();
                break;
        }
    }

    @Override
    public final void onProgressUpdate(int duration, int position) {
    }

    @Override
    public final void onScreenModeChanged(int screenMode) {

    }

    @Override
    public final void animateBottomBar(boolean shown, Animation anim) {

    }

    @Override
    public final void setLocked(boolean locked) {

    }
}
