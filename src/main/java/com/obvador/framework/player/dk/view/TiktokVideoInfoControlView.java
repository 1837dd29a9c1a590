/*
 * Drives a player overlay. It inflates one layout, looks up its child views, and routes their
 * clicks and seek-bar drags back into itself. The player calls animateBottomBar,
 * onPlayStateChanged, onScreenModeChanged and onProgressUpdate. These switch between the full
 * bottom control row and the thin progress bar, fill the movie card from videoInfo, and mirror the
 * playback position onto both bars. Clicks become calls on controlWrapper, or numbered
 * onItemClick/onAdClick calls on tikTokListener. The fields videoInfo, adInfo, lifecycleProvider
 * and tikTokListener are supplied from outside; isTrackingTouch links the seek callbacks to
 * onProgressUpdate, and subscription holds the pending video-id timer.
 */
package com.obvador.framework.player.dk.view;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublish;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSkip;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import movie.free.hd.tvtvd.R;

import timber.log.Timber;

import unnamed.AdInfo;
import unnamed.ControlComponent;
import unnamed.ControlWrapper;
import unnamed.EventComparer;
import unnamed.FilterObserver;
import unnamed.ItemClickEvent;
import unnamed.LifecycleFunctions;
import unnamed.MapObserver;
import unnamed.PlayerUtils;
import unnamed.TakeUntilObserver;
import unnamed.TikTokListener;
import unnamed.TimerEmitter;
import unnamed.VideoIdConsumer;

/**
 * Player overlay that shows the seek bar, the thin bottom progress bar, the video info block and
 * the movie card. Every callback reads controlWrapper, so bindControlWrapper must run before the player sends
 * any event.
 */
public final class TiktokVideoInfoControlView extends FrameLayout implements ControlComponent, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned only by bindControlWrapper; the callbacks below read it without any null check.
     */
    public ControlWrapper controlWrapper;
    public ImageView fullscreenButton;
    public View movieLayout;
    public ImageView movieBg;
    public ImageView movieBgSmall;
    public TextView movieTitle;
    public RatingBar movieRate;
    public TextView movieRateText;


    public View rightLayout;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public TextView totalTime;
    public TextView currTime;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public LinearLayout videoInfoLayout;

    public TextView title;
    public TextView durationText;
    public TextView userName;
    public ImageView videoUser;


    public ImageView addButton;
    public ImageView likeButton;
    public ImageView downloadButton;
    public ImageView shareButton;

    public Button adActionButton;


    /**
     * May be null, in which case item and ad clicks only log, though the like and add buttons
     * still change their own look.
     */
    public TikTokListener tikTokListener;
    /**
     * The current item. The state-3 branch skips the movie card when it is null, but onClick
     * forwards it exactly as it is, including null.
     */
    public ItemClickEvent videoInfo;
    /**
     * Forwarded untouched to onAdClick when the ad action button is tapped.
     */
    public AdInfo adInfo;

    /**
     * When null, the movie card is still filled on state 3, but no video-id timer is started.
     */
    public LifecycleOwner lifecycleProvider;

    /**
     * When false, no method here changes bottomProgress visibility, so the thin bar keeps whatever
     * state the layout gave it.
     */
    public boolean isProgressBarEnabled = true;
    /**
     * Holds the observer of the latest video-id timer so it can be disposed later.
     */
    public LambdaObserver subscription;
    /**
     * Local like flag that drives the like icon; it starts false and this class never reloads it
     * from videoInfo.
     */
    public boolean isLiked = false;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, onProgressUpdate
     * returns at once so player updates don't move the bar under the user's finger.
     */
    public boolean isTrackingTouch;


    /**
     * All three constructors repeat the same inflate, lookup and listener wiring, so any change to
     * the views must be made in each of them.
     */
    public TiktokVideoInfoControlView(Context context) {
        super(context);
        setVisibility(VISIBLE);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        movieLayout = findViewById(R.id.movie_ly);
        movieBg = findViewById(R.id.movie_bg);
        movieBgSmall = findViewById(R.id.movie_bg_small);
        movieTitle = findViewById(R.id.movie_title);
        movieRate = findViewById(R.id.movie_rate);
        movieRateText = findViewById(R.id.movie_rate_text);
        rightLayout = findViewById(R.id.rightLy);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        bottomProgress = findViewById(R.id.bottom_progress);
        videoInfoLayout = findViewById(R.id.ly_video_info);

        title = findViewById(R.id.title);
        durationText = findViewById(R.id.duration_tv);
        userName = findViewById(R.id.user_name);
        videoUser = findViewById(R.id.video_user);

        addButton = findViewById(R.id.add);
        likeButton = findViewById(R.id.like);
        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        adActionButton = findViewById(R.id.ad_action_button);


        // Every clickable view shares onClick, which tells them apart by id; the seek bar instead
        // drives the three SeekBar callbacks.
        addButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        userName.setOnClickListener(this);
        videoUser.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        fullscreenButton.setOnClickListener(this);
        movieLayout.setOnClickListener(this);
        adActionButton.setOnClickListener(this);
    }

    /**
     * Same set-up as the one-argument constructor, with attrs also passed to FrameLayout.
     */
    public TiktokVideoInfoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        movieLayout = findViewById(R.id.movie_ly);
        movieBg = findViewById(R.id.movie_bg);
        movieBgSmall = findViewById(R.id.movie_bg_small);
        movieTitle = findViewById(R.id.movie_title);
        movieRate = findViewById(R.id.movie_rate);
        movieRateText = findViewById(R.id.movie_rate_text);
        rightLayout = findViewById(R.id.rightLy);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        bottomProgress = findViewById(R.id.bottom_progress);
        videoInfoLayout = findViewById(R.id.ly_video_info);

        title = findViewById(R.id.title);
        durationText = findViewById(R.id.duration_tv);
        userName = findViewById(R.id.user_name);
        videoUser = findViewById(R.id.video_user);

        addButton = findViewById(R.id.add);
        likeButton = findViewById(R.id.like);
        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        adActionButton = findViewById(R.id.ad_action_button);


        addButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        userName.setOnClickListener(this);
        videoUser.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        fullscreenButton.setOnClickListener(this);
        movieLayout.setOnClickListener(this);
        adActionButton.setOnClickListener(this);
    }

    /**
     * Same set-up again, with attrs and defStyleAttr passed to FrameLayout.
     */
    public TiktokVideoInfoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.fullscreen);

        movieLayout = findViewById(R.id.movie_ly);
        movieBg = findViewById(R.id.movie_bg);
        movieBgSmall = findViewById(R.id.movie_bg_small);
        movieTitle = findViewById(R.id.movie_title);
        movieRate = findViewById(R.id.movie_rate);
        movieRateText = findViewById(R.id.movie_rate_text);


        rightLayout = findViewById(R.id.rightLy);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        bottomProgress = findViewById(R.id.bottom_progress);
        videoInfoLayout = findViewById(R.id.ly_video_info);


        title = findViewById(R.id.title);
        durationText = findViewById(R.id.duration_tv);
        userName = findViewById(R.id.user_name);
        videoUser = findViewById(R.id.video_user);

        addButton = findViewById(R.id.add);
        likeButton = findViewById(R.id.like);
        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        adActionButton = findViewById(R.id.ad_action_button);


        addButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        userName.setOnClickListener(this);
        videoUser.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        fullscreenButton.setOnClickListener(this);
        movieLayout.setOnClickListener(this);
        adActionButton.setOnClickListener(this);
    }

    /**
     * Read by every constructor before any view lookup, so the ids below must exist in this
     * layout.
     */
    public final int getLayoutId() {
        return R.layout.layout_tiktok_info;
    }

    @Override
    public void bindControlWrapper(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Swaps between the full control row (isVisible true) and the thin progress bar plus info
     * block. The same anim, if given, runs on bottomContainer in both directions.
     */
    @Override
    public void animateBottomBar(boolean isVisible, Animation anim) {
        // The log line calls controlWrapper, so this throws if bindControlWrapper has not run yet.
        Timber.Forest.d("animateBottomBar : isVisible: " + isVisible + " controlWrapper.isFullScreen(): " + controlWrapper.isFullScreen());
        // Showing the controls hides the info block and, when enabled, the thin bar.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            videoInfoLayout.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (isProgressBarEnabled) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (isProgressBarEnabled) {
                bottomProgress.setVisibility(VISIBLE);
                // Each time the controls hide, the thin bar fades in from transparent over 300 ms.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
            // The info block comes back only outside fullscreen.
            videoInfoLayout.setVisibility(controlWrapper.isFullScreen() ? GONE : VISIBLE);
        }
    }

    /**
     * Reacts to numbered play states; states not listed here, such as 1 or 2, match no case and
     * change nothing.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // States 0 and 5 reset both the primary and secondary progress of both bars to zero.
            case 0:
            case 5: {
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
            }
            return;

            // State 3 selects the play button, picks the visible bottom bar from
            // controlWrapper.isShowing(), restarts progress updates, and then fills the movie
            // card.
            case 3: {
                playButton.setSelected(true);
                if (isProgressBarEnabled) {
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);

                    } else {
                        bottomContainer.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    // With the thin bar disabled, only the control row is hidden here, even if the
                    // controls are currently showing.
                    bottomContainer.setVisibility(GONE);
                }
                controlWrapper.startProgress();
                // With no videoInfo, the movie card views keep their previous state.
                if (videoInfo != null) {
                    // Only sources 14 and 15 can show a movie card; any other source hides the
                    // card and both rating views.
                    if (videoInfo.getSource() == 14 || videoInfo.getSource() == 15) {
                        // An empty tag list hides the card; otherwise the first tag becomes the
                        // card title and the large background is used instead of the small one.
                        if (videoInfo.getTags().isEmpty()) {
                            movieLayout.setVisibility(GONE);
                            movieRate.setVisibility(GONE);
                            movieRateText.setVisibility(GONE);

                        } else {
                            movieLayout.setVisibility(VISIBLE);
                            movieTitle.setText(videoInfo.getTags().get(0));
                            movieBg.setVisibility(VISIBLE);
                            movieBgSmall.setVisibility(GONE);

                            // A blank rate hides both rating views; otherwise the raw rate text is
                            // shown as it is.
                            if (StringsKt.isBlank(videoInfo.getRate())) {
                                movieRate.setVisibility(GONE);
                                movieRateText.setVisibility(GONE);
                            } else {
                                movieRate.setVisibility(VISIBLE);
                                movieRateText.setVisibility(VISIBLE);
                                movieRateText.setText(videoInfo.getRate());

                                try {
                                    // The stars get half the parsed rate, so "8.4" gives 4.2. Text
                                    // that fails to parse is only logged, which leaves the text
                                    // shown and the stars unchanged.
                                    movieRate.setRating(Float.parseFloat(videoInfo.getRate()) / 2);
                                } catch (Exception e) {
                                    Timber.Forest.e(e);
                                }
                            }


                            // Needs a non-empty cover list. The last cover in the list is loaded
                            // into movieBg, with the panel drawable shown until it arrives.
                            if (videoInfo.getCover() != null && !videoInfo.getCover().isEmpty()) {
                                if (videoInfo.getCover() != null && !videoInfo.getCover().isEmpty()) {
                                    RequestManager requestManager = Glide.with(getContext());
                                    // Sets the manager's default options to the AUTOMATIC disk
                                    // cache strategy before the load; lock() makes those options
                                    // immutable.
                                    requestManager.setDefaultRequestOptions(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).lock());

                                    ((RequestBuilder) requestManager.load(videoInfo.getCover().get(videoInfo.getCover().size() - 1))
                                            .placeholder(R.drawable.bc_background_panel))
                                            .into(movieBg);
                                }
                            }


                            // Taken here so the timer hands on this item's id even if videoInfo is
                            // replaced before it fires.
                            String videoId = videoInfo.getId();
                            if (lifecycleProvider != null) {
                                // after a 4 second timer, hand the video id on unless the lifecycle ends first
                                TimeUnit unit = TimeUnit.SECONDS;
                                Scheduler scheduler = Schedulers.computation();
                                Objects.requireNonNull(unit, "unit is null");
                                Objects.requireNonNull(scheduler, "scheduler is null");
                                // Math.max would clamp a negative delay to zero; with 4 the delay
                                // stays 4 seconds in the unit above.
                                long delay = Math.max(4L, 0L);
                                // As a BehaviorSubject, it gives each new subscriber its latest
                                // lifecycle event, if it has one.
                                BehaviorSubject<Lifecycle.Event> lifecycle = new AndroidLifecycle(lifecycleProvider).lifecycleSubject;
                                Objects.requireNonNull(lifecycle, "lifecycle == null");
                                // Publish plus refCount lets the two branches below share a single
                                // subscription to the lifecycle subject.
                                ObservablePublish shared = new ObservablePublish<>(lifecycle);
                                ObservableRefCount refCount = new ObservableRefCount<>(shared);
                                // The first event goes through take(1) and END_EVENT, and later
                                // events go through skip(1). combineLatest then pairs each later
                                // event with that first result through EventComparer.
                                ObservableTake first = new ObservableTake<>(refCount, 1);
                                ObservableMap mapped = new ObservableMap<>(first, LifecycleFunctions.END_EVENT);
                                ObservableSkip rest = new ObservableSkip<>(refCount, 1);
                                EventComparer comparer = new EventComparer();
                                ObservableSource[] sources = {mapped, rest};
                                Function combiner = Functions.toFunction(comparer);
                                int bufferSize = Observable.bufferSize();
                                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                                // The combined stream is the end signal for the timer; its buffer
                                // is twice Observable.bufferSize(), so 256 with the default of
                                // 128.
                                Observable lifecycleEnd = new ObservableCombineLatest<>(sources, null, combiner, bufferSize << 1, false);
                                // Combined values pass through MAPPER first and then END_FILTER;
                                // only those that pass reach the take-until side and cut the timer
                                // off.
                                Function mapper = LifecycleFunctions.MAPPER;
                                Predicate endFilter = LifecycleFunctions.END_FILTER;
                                VideoIdConsumer onNext = new VideoIdConsumer<>(this, videoId);
                                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                                // onNext gives the captured id to VideoIdConsumer, errors go to
                                // ON_ERROR_MISSING, and completion adds nothing.
                                LambdaObserver observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                try {
                                    // The take-until observer becomes observer's upstream, and the
                                    // end signal is wired up before the timer is scheduled.
                                    TakeUntilObserver mainObserver = new TakeUntilObserver<>(observer);
                                    observer.onSubscribe(mainObserver);
                                    TakeUntilObserver.OtherObserver otherObserver = mainObserver.other;
                                    Objects.requireNonNull(otherObserver, "observer is null");
                                    try {
                                        FilterObserver filterObserver = new FilterObserver<>(otherObserver, endFilter);
                                        lifecycleEnd.subscribe(new MapObserver<>(filterObserver, mapper));
                                    } catch (NullPointerException e) {
                                        throw e;
                                    } catch (Throwable e) {
                                        Exceptions.throwIfFatal(e);
                                        RxJavaPlugins.onError(e);
                                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                        npe.initCause(e);
                                        throw npe;
                                    }
                                    // TimerEmitter is the main source. scheduleDirect runs it once
                                    // on the computation scheduler after the delay, and trySet
                                    // stores the scheduled task in the timer.
                                    TimerEmitter timer = new TimerEmitter(mainObserver);
                                    mainObserver.onSubscribe(timer);
                                    DisposableHelper.trySet(timer, scheduler.scheduleDirect(timer, delay, unit));
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable e) {
                                    Exceptions.throwIfFatal(e);
                                    RxJavaPlugins.onError(e);
                                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                    npe.initCause(e);
                                    throw npe;
                                }
                                // Only set when lifecycleProvider is non-null. Each state-3 event
                                // with a movie card replaces the earlier timer with a new observer.
                                if (subscription != null) {
                                    subscription.dispose();
                                }
                                subscription = observer;
                            }


                        }
                    } else {
                        movieLayout.setVisibility(GONE);
                        movieRate.setVisibility(GONE);
                        movieRateText.setVisibility(GONE);
                    }
                }
            }
            return;

            // State 4 only clears the play button's selected state.
            case 4:
                playButton.setSelected(false);
                return;

            // State 6 syncs the button with isPlaying() and stops progress updates; state 7 does
            // the same sync and restarts them.
            case 6: {

                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.stopProgress();
            }
            return;

            case 7: {
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.startProgress();
            }
            return;
        }
    }

    /**
     * Locking hides the controls and shows the thin bar with no animation; unlocking shows the
     * controls.
     */
    @Override
    public void setLocked(boolean isLocked) {
        animateBottomBar(!isLocked, null);
    }

    /**
     * Modes 10 and 11 set the info block and the fullscreen button; any other mode goes straight
     * to the cutout padding.
     */
    @Override
    public void onScreenModeChanged(int screenMode) {
        Timber.Forest.d("onScreenModeChanged  update item view: " + screenMode);
        switch (screenMode) {
            case 10:
                // Calls the private setVisibility(boolean), not View.setVisibility(int); false
                // keeps the info block visible.
                setVisibility(false);
                fullscreenButton.setSelected(false);
                break;

            case 11:
                setVisibility(true);
                fullscreenButton.setSelected(true);
                break;
        }

        Activity activity = PlayerUtils.getActivity(getContext());
        // Padding changes only when the context resolves to an Activity and controlWrapper reports
        // a cutout.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            // Reverse landscape pads the right side by the cutout height and landscape pads the
            // left, while portrait clears both; any other orientation keeps the current padding.
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                    bottomProgress.setPadding(0, 0, cutoutHeight, 0);
                    break;

                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                    bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
                    break;

                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    bottomContainer.setPadding(0, 0, 0, 0);
                    bottomProgress.setPadding(0, 0, 0, 0);
                    break;
            }
        }
    }

    /**
     * Scales position onto the seek bar's max. For example, duration 200000, position 50000 and
     * max 1000 give pos 250. bottomProgress receives the same value, so it tracks the seek bar
     * only while both bars share a max.
     */
    @Override
    public void onProgressUpdate(int duration, int position) {
        if (isTrackingTouch) return;
        if (duration > 0) {
            seekBar.setEnabled(true);
            int pos = (int) (position * 1.0 / duration * seekBar.getMax());
            seekBar.setProgress(pos);
            bottomProgress.setProgress(pos);
        } else {
            // A zero or negative duration disables dragging but still updates the buffer and the
            // time labels.
            seekBar.setEnabled(false);
        }
        int percent = controlWrapper.getBufferedPercentage();
        if (percent >= 95) {
            // nearly fully buffered: fill the secondary progress completely
            seekBar.setSecondaryProgress(seekBar.getMax());
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            // Below 95 the percentage is multiplied by 10, so 42 gives 420, whatever each bar's
            // max is.
            seekBar.setSecondaryProgress(percent * 10);
            bottomProgress.setSecondaryProgress(percent * 10);
        }
        // Both labels are formatted from the raw values, even when duration is zero.
        totalTime.setText(PlayerUtils.formatTime(duration));
        currTime.setText(PlayerUtils.formatTime(position));
    }

    /**
     * Only the play button acts on the player directly. Other views forward videoInfo to
     * tikTokListener with a fixed code per view: user views 0, like 1, movie card 2, share 3, add
     * 4, download 5. The ad button forwards adInfo instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.video_user || id == R.id.user_name) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(0, videoInfo);
            }
        } else if (id == R.id.movie_ly) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(2, videoInfo);
            }


        } else if (id == R.id.like) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(1, videoInfo);
            }
            // The like icon flips on every tap, whether or not a listener is set.
            if (isLiked) {
                isLiked = false;
                likeButton.setImageResource(R.drawable.like1);
            } else {
                isLiked = true;
                likeButton.setImageResource(R.drawable.liked);
            }

        } else if (id == R.id.share) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(3, videoInfo);
            }

        } else if (id == R.id.download) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(5, videoInfo);
            }

        } else if (id == R.id.add) {
            Timber.Forest.d("onClick update item view: ");
            if (tikTokListener != null) {
                tikTokListener.onItemClick(4, videoInfo);
            }
            // The add button hides after a single tap, and nothing in this class shows it again.
            addButton.setVisibility(GONE);
        } else if (id == R.id.ad_action_button) {
            if (tikTokListener != null) {
                tikTokListener.onAdClick(adInfo);
            }

        }


    }

    /**
     * Shows the info block only when not fullscreen. Either way, it shows the thin bar (when
     * enabled) and hides the full controls.
     */
    private void setVisibility(boolean isFullscreen) {
        if (isFullscreen) {
            videoInfoLayout.setVisibility(GONE);
        } else {
            videoInfoLayout.setVisibility(VISIBLE);
        }

        if (isProgressBarEnabled) {
            bottomProgress.setVisibility(VISIBLE);
        }
        bottomContainer.setVisibility(GONE);

    }

    /**
     * Only user drags update the current-time label, and the player is not sought until the finger
     * lifts. For example, duration 120000, progress 500 and max 1000 give 60000.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // The long multiply happens before the divide, which keeps precision that dividing first
        // would lose and avoids int overflow on long videos.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        currTime.setText(PlayerUtils.formatTime((int) newPosition));
    }

    /**
     * Stops progress updates and auto-hide so the bar stays still and visible while the user
     * drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    /**
     * Seeks using the same formula as onProgressChanged. It then clears isTrackingTouch before
     * restarting progress, so the next player update is applied again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isTrackingTouch = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();

    }

    /**
     * Replaces any earlier listener; passing null makes item and ad clicks skip the callback.
     */
    public void setTikTokListener(TikTokListener tikTokListener) {
        this.tikTokListener = tikTokListener;
        Timber.Forest.d("set setTikTokListener ");

    }


}
