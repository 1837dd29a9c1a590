/*
 * Plays one address with a MediaPlayer drawn on a SurfaceView, and mirrors every play-state and
 * screen-mode change to the attached VideoController. start() opens the media the first time or
 * after an error. The player's callbacks then move the state from preparing to playing, buffering,
 * completed or error, and every change goes through setPlayState so the controller stays in step.
 * The surface is created on its own schedule, so its holder is kept in a field and attached to
 * whichever player exists when either side appears. Full screen moves the inner container between
 * this view and the activity's content view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The smallest video player: Android's MediaPlayer drawn on a SurfaceView, with a VideoController on top
 * that hands its play states and screen modes to the control components.
 */
public class VideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {
    /**
     * Play states are kept in playState and passed to the controller. In ERROR or IDLE, start()
     * opens the media again. While PREPARING, the player is not queried.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    /**
     * Screen modes, kept in screenMode and passed to the controller through setScreenMode.
     */
    public static final int SCREEN_NORMAL = 10;
    public static final int SCREEN_FULL = 11;

    /** The surface and the controller; moved onto the activity's content in full screen. */
    private final FrameLayout container;
    private MediaPlayer mediaPlayer;
    /**
     * Null until the surface is created and null again once it is destroyed; openMedia and
     * surfaceCreated each attach it to the player when both exist.
     */
    private SurfaceHolder surfaceHolder;
    private VideoController controller;
    private String url;
    private int playState = STATE_IDLE;
    private int screenMode = SCREEN_NORMAL;
    /**
     * The last percentage reported by onBufferingUpdate, reset to 0 each time new media is opened.
     */
    private int bufferedPercentage;

    public VideoPlayer(Context context) {
        super(context);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        // This holder's callbacks fill surfaceHolder, which the player needs in order to show
        // frames.
        surfaceView.getHolder().addCallback(this);
        container.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A file path or an http(s) address. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(VideoController videoController) {
        // Any earlier controller is taken off first, so only one overlay is drawn. The new one is
        // added after the surface, so it sits on top.
        if (controller != null) {
            container.removeView(controller);
        }
        controller = videoController;
        controller.setMediaPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the address the first time (playback starts once prepared); resumes a paused or finished video. */
    public void start() {
        // For example, the first call in IDLE opens the media and reports PREPARING, and
        // onPrepared later reports PLAYING. Calls in PREPARING, PLAYING, BUFFERING or BUFFERED
        // match neither branch and do nothing.
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            openMedia();
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void openMedia() {
        // An earlier player is released before being replaced, so reopening after an error leaves
        // a single native player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        bufferedPercentage = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        // Without a surface yet, the display is attached later by surfaceCreated.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        // Exceptions from setting the source or starting preparation end in STATE_ERROR here.
        // Errors found during preparation arrive later through onError.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The state returns to IDLE even when there was no player, so the next start() opens the
        // media again.
        setPlayState(STATE_IDLE);
    }

    /**
     * True in PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, BUFFERING and BUFFERED. Otherwise the
     * getters below return 0 and seekTo does nothing.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && playState != STATE_ERROR && playState != STATE_IDLE && playState != STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    /**
     * The one place playState is assigned, so the controller sees every transition in order.
     */
    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    public boolean isFullScreen() {
        return screenMode == SCREEN_FULL;
    }

    /** Lays the video over the activity's whole content, in landscape. */
    public void startFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the container moves, and it carries the surface and controller into
        // android.R.id.content while this view stays where it was.
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setScreenMode(SCREEN_FULL);
    }

    public void stopFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setScreenMode(SCREEN_NORMAL);
    }

    private void setScreenMode(int mode) {
        screenMode = mode;
        if (controller != null) {
            controller.setScreenMode(mode);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PREPARED is reported before playback starts, so the controller sees both steps. Playback
        // begins as soon as preparation ends, with no further start() call.
        setPlayState(STATE_PREPARED);
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setPlayState(STATE_ERROR);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only buffering start and end are mapped; other info codes leave the state alone. After
        // BUFFERING_END the state stays BUFFERED until something else changes it.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercentage = percent;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the new surface to a player that was opened before the surface existed.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached from the destroyed surface; the play state is left unchanged.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
