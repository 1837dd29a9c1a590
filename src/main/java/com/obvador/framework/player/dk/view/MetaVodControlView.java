/*
 * Bottom-bar playback controller for on-demand video that mirrors player state into a seek bar, a
 * thin bottom progress bar, time labels and a play button. The player pushes state, progress and
 * screen-mode changes in through the ControlComponent callbacks, and user actions go back out
 * through the bound ControlWrapper, which must be bound before any state or click arrives. Clicks
 * on the secondary buttons are forwarded to an optional MetaViewListener. The seeking flag is
 * shared between the seek-bar callbacks and onProgressUpdate, so the thumb is not overwritten
 * while the user drags it. The whole view stays hidden until playback reaches state 3.
 */
package com.obvador.framework.player.dk.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import movie.free.hd.tvtvd.R;

import unnamed.ControlComponent;
import unnamed.ControlWrapper;
import unnamed.MetaViewListener;
import unnamed.PlayClickListener;
import unnamed.PlayerUtils;

/**
 * 点播控制器
 */
public class MetaVodControlView extends FrameLayout implements ControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Set by bindControlWrapper; it is dereferenced without null checks in state changes, seeking
	 * and the fullscreen and play clicks.
	 */
	public ControlWrapper controlWrapper;

	/**
	 * Optional; clicks on speed, switch, next, core, scale, source and share buttons are dropped
	 * while it is null.
	 */
	public MetaViewListener metaListener;

	public final LinearLayout bottomContainer;
	public final SeekBar seekBar;
	public final LinearLayout fullControllerLayout;
	public final ImageView fullscreenButton;
	public final TextView currTimeView;
	public final TextView totalTimeView;

	public final TextView speedView;
	public final ImageView playButton;

	/**
	 * Thin progress strip shown in place of bottomContainer when the controls are hidden; it is
	 * kept in step with seekBar.
	 */
	public final ProgressBar bottomProgress;
	/**
	 * When non-null, play-button clicks go here instead of toggling playback directly.
	 */
	public PlayClickListener playClickListener;
	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, player progress
	 * updates are ignored.
	 */
	public boolean seeking;
	/**
	 * When false, state 3 keeps bottomContainer hidden and animateBottomBar never toggles the thin
	 * progress bar.
	 */
	public boolean bottomControlsEnabled = true;

	public MetaVodControlView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MetaVodControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MetaVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Starts hidden and is shown only when onPlayStateChanged receives state 3.
		this.setVisibility(GONE);
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		fullscreenButton = findViewById(R.id.fullscreen);
		bottomContainer = findViewById(R.id.bottom_container);
		fullControllerLayout = findViewById(R.id.lyFullController);
		seekBar = findViewById(R.id.seekBar);
		TextView changePlayerCore = findViewById(R.id.changePlayerCore);
		TextView changePlayerSource = findViewById(R.id.tv_change_source);
		TextView ratioView = findViewById(R.id.tv_scale);
		totalTimeView = findViewById(R.id.total_time);
		currTimeView = findViewById(R.id.curr_time);
		playButton = findViewById(R.id.iv_play);
		speedView = findViewById(R.id.tv_speed);
		TextView switchVideoView = findViewById(R.id.tv_switch_video);
		ImageView nextVideoView = findViewById(R.id.playNext);
		TextView shareWeb = findViewById(R.id.shareWeb);
		shareWeb.setOnClickListener(this);
		speedView.setOnClickListener(this);
		switchVideoView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextVideoView.setOnClickListener(this);
		changePlayerCore.setOnClickListener(this);
		changePlayerCore.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		changePlayerSource.setOnClickListener(this);
		ratioView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		bottomProgress = findViewById(R.id.bottom_progress);
	}

	/**
	 * Builds the same views as the attribute constructor without attributes, and also stores a
	 * play-click override.
	 */
	public MetaVodControlView(Context context, PlayClickListener playClickListener) {
		super(context);
		this.setVisibility(GONE);
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		fullscreenButton = findViewById(R.id.fullscreen);
		bottomContainer = findViewById(R.id.bottom_container);
		fullControllerLayout = findViewById(R.id.lyFullController);
		seekBar = findViewById(R.id.seekBar);
		TextView changePlayerCore = findViewById(R.id.changePlayerCore);
		TextView changePlayerSource = findViewById(R.id.tv_change_source);
		TextView ratioView = findViewById(R.id.tv_scale);
		totalTimeView = findViewById(R.id.total_time);
		currTimeView = findViewById(R.id.curr_time);
		playButton = findViewById(R.id.iv_play);
		speedView = findViewById(R.id.tv_speed);
		TextView switchVideoView = findViewById(R.id.tv_switch_video);
		ImageView nextVideoView = findViewById(R.id.playNext);
		TextView shareWeb = findViewById(R.id.shareWeb);
		shareWeb.setOnClickListener(this);
		speedView.setOnClickListener(this);
		switchVideoView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextVideoView.setOnClickListener(this);
		changePlayerCore.setOnClickListener(this);
		changePlayerCore.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		changePlayerSource.setOnClickListener(this);
		ratioView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		bottomProgress = findViewById(R.id.bottom_progress);
		this.playClickListener = playClickListener;
	}

	/**
	 * Overriding this lets a subclass inflate another layout, but that layout must still contain
	 * every id looked up in the constructors.
	 */
	public int getLayoutId() {
		return R.layout.player_layout_vod_control_view;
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
			case -1:
			case 1:
			case 2:
			case 8:
				this.setVisibility(GONE);
				break;
			// Entering state 3 shows either the full bar or the thin strip depending on whether
			// the wrapper reports its controls as showing, then starts progress polling.
			case 3:
				playButton.setSelected(true);
				if (bottomControlsEnabled) {
					if (controlWrapper.isShowing()) {
						bottomProgress.setVisibility(GONE);
						bottomContainer.setVisibility(VISIBLE);
					} else {
						bottomContainer.setVisibility(GONE);
						bottomProgress.setVisibility(VISIBLE);
					}
				}else {
					bottomContainer.setVisibility(GONE);
				}
				this.setVisibility(VISIBLE);
				controlWrapper.startProgress();
				break;
			case 4:
				playButton.setSelected(false);
				break;
			// States 6 and 7 sync the play button with the real playing flag; 6 pauses progress
			// polling and 7 resumes it.
			case 6:
				playButton.setSelected(controlWrapper.isPlaying());
				controlWrapper.stopProgress();
				break;
			case 7:
				playButton.setSelected(controlWrapper.isPlaying());
				controlWrapper.startProgress();
				break;
			// States 0 and 5 hide the view and zero both primary and buffered progress, so a later
			// start does not show stale values.
			case 0:
			case 5:
				this.setVisibility(GONE);
				bottomProgress.setProgress(0);
				bottomProgress.setSecondaryProgress(0);
				seekBar.setProgress(0);
				seekBar.setSecondaryProgress(0);
				break;

		}
	}

    @Override
    public final void onProgressUpdate(int duration, int position) {
		// Skipping updates while dragging keeps the thumb and time label on the position the user
		// is choosing.
		if (seeking) return;
		if (seekBar != null) {
			// With no known duration the bar is disabled and its last progress is left as it was.
			if (duration > 0) {
				seekBar.setEnabled(true);
				// Multiplying by 1.0 forces floating-point division; e.g. position 30000, duration
				// 120000 and a max of 1000 give 0.25 × 1000 = 250, where integer division would
				// give 0.
				int pos = (int) (1.0 * position / duration * seekBar.getMax());
				seekBar.setProgress(pos);
				bottomProgress.setProgress(pos);
			} else {
				seekBar.setEnabled(false);
			}
			int percent = controlWrapper.getBufferedPercentage();
			// Buffering at 95% or above is drawn as full; below that the percentage times 10 is
			// used, so 40% gives a secondary progress of 400.
			if (percent >= 95) {
				seekBar.setSecondaryProgress(seekBar.getMax());
				bottomProgress.setSecondaryProgress(bottomProgress.getMax());
			} else {
				seekBar.setSecondaryProgress(percent * 10);
				bottomProgress.setSecondaryProgress(percent * 10);
			}
		}

		if (totalTimeView != null)
			totalTimeView.setText(PlayerUtils.formatTime(duration));
		if (currTimeView != null)
			currTimeView.setText(PlayerUtils.formatTime(position));
    }

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags update the label here; programmatic progress changes from
		// onProgressUpdate are ignored.
		if (!fromUser) {
			return;
		}
		long duration = controlWrapper.getDuration();
		// The product is computed in long before dividing by the max, so a large duration times
		// progress does not overflow int; the seek itself happens only on release.
		long newPosition = (duration * progress) / this.seekBar.getMax();
		if (currTimeView != null) {
			currTimeView.setText(PlayerUtils.formatTime((int) newPosition));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Progress polling and the auto-hide countdown are stopped so neither moves the thumb nor
		// hides the bar mid-drag.
		seeking = true;
		controlWrapper.stopProgress();
		controlWrapper.stopFadeOut();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		long duration = controlWrapper.getDuration();
		// Same mapping as onProgressChanged; e.g. duration 120000, progress 500, max 1000 seeks to
		// 60000.
		long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
		controlWrapper.seekTo((int) newPosition);
		// The flag is cleared only after seekTo, then polling and auto-hide restart.
		seeking = false;
		controlWrapper.startProgress();
		controlWrapper.startFadeOut();
	}

	@Override
	public final void onScreenModeChanged(int screenMode) {
		// Mode 11 selects the fullscreen button and shows the full controller layout, mode 10
		// reverses both; other modes change neither.
		switch (screenMode) {
			case 10:
				fullscreenButton.setSelected(false);
				fullControllerLayout.setVisibility(GONE);
				break;
			case 11:
				fullscreenButton.setSelected(true);
				fullControllerLayout.setVisibility(VISIBLE);
				break;
		}

		// 全面屏适配
		Activity activity = PlayerUtils.getActivity(getContext());
		// Cutout padding is applied only when an Activity is found and the device has a cutout;
		// the screen-mode changes above have already been made.
		if (activity == null || !controlWrapper.hasCutout()) {
			return;
		}
		int orientation = activity.getRequestedOrientation();
		int cutout = controlWrapper.getCutoutHeight();
		// Padding goes on the side where the cutout lies: left in landscape, right in reverse
		// landscape, none in portrait; other orientations keep the current padding.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			bottomContainer.setPadding(0, 0, 0, 0);
			bottomProgress.setPadding(0, 0, 0, 0);
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			bottomContainer.setPadding(cutout, 0, 0, 0);
			bottomProgress.setPadding(cutout, 0, 0, 0);
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			bottomContainer.setPadding(0, 0, cutout, 0);
			bottomProgress.setPadding(0, 0, cutout, 0);
		}
	}

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.fullscreen) {
			// The Activity may be null if the context does not lead to one; it is passed on as is.
			Activity activity =PlayerUtils.getActivity(getContext());
			controlWrapper.toggleFullScreen(activity);
		}else if (viewId == R.id.iv_play) {
			if (playClickListener == null) {
				controlWrapper.togglePlay();
			} else {
				playClickListener.onPlayClick();
			}
		}else if (viewId == R.id.tv_speed) {
			if (metaListener != null) {
				metaListener.onSpeedClick(view);
			}
		}else if (viewId == R.id.tv_switch_video){
			if (metaListener != null) {
				metaListener.onSwitchVideoClick(view);
			}
		}else if (viewId == R.id.playNext){
			if (metaListener != null) {
				metaListener.onPlayNextClick(view);
			}
		}else if (viewId == R.id.changePlayerCore) {
			if (metaListener != null) {
				metaListener.onChangePlayerCoreClick(view);
			}
		}else if (viewId == R.id.tv_scale) {
			if (metaListener != null) {
				metaListener.onScaleClick(view);
			}
		}else if (viewId == R.id.tv_change_source) {
			if (metaListener != null) {
				metaListener.onChangeSourceClick(view);
			}
		}else if (viewId == R.id.shareWeb) {
			if (metaListener != null) {
				metaListener.onShareWebClick(view);
			}
		}
	}

	@Override
	public final void animateBottomBar(boolean shown, Animation anim) {
		// Showing the full bar hides the thin strip, and hiding it fades the strip in over 300 ms,
		// so one of them is visible at a time while bottom controls are enabled.
		if (shown) {
			bottomContainer.setVisibility(VISIBLE);
			if (anim != null) {
				bottomContainer.startAnimation(anim);
			}
			if (bottomControlsEnabled) {
				bottomProgress.setVisibility(GONE);
			}
		} else {
			bottomContainer.setVisibility(GONE);
			if (anim != null) {
				bottomContainer.startAnimation(anim);
			}
			if (bottomControlsEnabled) {
				bottomProgress.setVisibility(VISIBLE);
				AlphaAnimation animation = new AlphaAnimation(0f, 1f);
				animation.setDuration(300);
				bottomProgress.startAnimation(animation);
			}
		}

	}

	@Override
	public final void setLocked(boolean locked) {
		// Locking hides the bar without animation, which also brings back the thin strip;
		// unlocking shows the bar again.
		animateBottomBar(!locked, null);
	}

	public void setMetaListener(MetaViewListener listener){
		metaListener = listener;
	}

}
