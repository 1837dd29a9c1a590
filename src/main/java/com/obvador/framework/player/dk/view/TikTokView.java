/*
 * Controller overlay for a full-screen short-video feed that shows a thumbnail before playback and
 * a play button while paused, and shows a toast on error. It reacts only to play-state changes and
 * never uses the control wrapper, so the other callbacks are empty.
 */
package com.obvador.framework.player.dk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import movie.free.hd.tvtvd.R;

import unnamed.ControlComponent;
import unnamed.ControlWrapper;
import unnamed.ToastUtils;

/**
 * TikTok播放界面
 */
public class TikTokView extends FrameLayout implements ControlComponent {

    public final ImageView thumbView;
    public final ImageView playButton;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The play button has no click listener here, so taps on it are left to the surrounding views.
     */
    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
    }

    @Override
    public final void bindControlWrapper(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            // State 0 shows the thumbnail so a cover image is visible before the first frame.
            case 0:
                thumbView.setVisibility(VISIBLE);
                break;
            // State 3 hides both the thumbnail and the play button; state 4 brings back only the
            // play button.
            case 3:
                thumbView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case 4:
                thumbView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            case 2:
                break;
            // State -1 reports the error with a toast and leaves the thumbnail and button as they
            // were.
            case -1:
                ToastUtils.show(R.string.dkplayer_error_message);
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
