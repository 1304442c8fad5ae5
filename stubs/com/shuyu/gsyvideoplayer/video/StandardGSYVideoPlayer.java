/*
 * startPlayLogic asks GSYVideoManager for a fresh engine bound to this view. Once another view
 * prepares, getPlayer returns null here, so pause, resume, seek and speed then do nothing. Engine
 * callbacks are posted to the view's queue and move mCurrentState through setState, which also
 * restarts the 500 ms progress poll. The poll runs only while PLAYING.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): a plain player
 * view that builds its picture, title, back, start, fullscreen and lock controls in code, inflates
 * a subclass's layout on top when it names one, and plays through ExoPlayer
 * ({@link Exo2PlayerManager}). Engine events become the VideoAllCallBack calls. Fullscreen moves
 * this same view over the activity's content, so the current player is always this one. The
 * picture is sized from {@link GSYVideoType#getShowType()} and the video's size, centred.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements Player.Listener {

    /**
     * No buffering state (the library's 3) exists here: a stall during playback keeps
     * CURRENT_STATE_PLAYING, since STATE_BUFFERING is not handled.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected float mSpeed = 1f;
    protected VideoAllCallBack mVideoAllCallBack;

    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    private LockClickListener mLockClickListener;
    private GSYVideoProgressListener mProgressListener;

    private final TextureView mTextureView;
    private final TextView mTitleTextView;
    private final TextView mBackButton;
    private final TextView mStartButton;
    private final TextView mFullscreenButton;
    private final TextView mLockScreen;
    private View mThumbImageView;
    /** The video's width (pixel aspect applied) and height as the engine reports them; 0 when unknown. */
    private float mVideoWidth;
    private int mVideoHeight;

    /** Where this view sat before it went fullscreen. */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            Exo2PlayerManager player = getPlayer();
            if (player == null || mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            if (mProgressListener != null) {
                long duration = Math.max(player.getDuration(), 0);
                long position = player.getCurrentPosition();
                int progress = duration == 0 ? 0 : (int) (position * 100 / duration);
                mProgressListener.onProgress(progress, player.getBufferedPercentage(), (int) position, (int) duration);
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitleTextView = addControl("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mBackButton = addControl("返回", Gravity.TOP | Gravity.START);
        mStartButton = addControl("播放", Gravity.CENTER);
        mFullscreenButton = addControl("全屏", Gravity.BOTTOM | Gravity.END);
        mLockScreen = addControl("锁定", Gravity.CENTER_VERTICAL | Gravity.START);
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setText(mLockCurScreen ? "解锁" : "锁定");
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
    }

    private TextView addControl(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x66000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * A subclass's control layout, inflated over the built-in controls; 0 for none.
     */
    public int getLayoutId() {
        return 0;
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
    }

    public boolean isCache() {
        return mCache;
    }

    public void startPlayLogic() {
        setState(CURRENT_STATE_PREPAREING);
        mVideoWidth = mVideoHeight = 0;
        Exo2PlayerManager player = GSYVideoManager.instance().prepare(getContext(), mUrl, this);
        player.setVideoTextureView(mTextureView);
        player.setSpeed(mSpeed);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mIfCurrentIsFullscreen) {
                report(CallBack.STOP_FULLSCREEN);
            } else {
                report(CallBack.STOP);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            report(CallBack.START_ICON);
            startPlayLogic();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Handled after ExoPlayer's own dispatch, since the callbacks may release this engine.
        post(() -> {
            if (state == Player.STATE_READY && mCurrentState == CURRENT_STATE_PREPAREING) {
                setState(CURRENT_STATE_PLAYING);
                report(CallBack.PREPARED);
            } else if (state == Player.STATE_ENDED && mCurrentState == CURRENT_STATE_PLAYING) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                report(CallBack.AUTO_COMPLETE);
            }
        });
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        mVideoWidth = size.width * size.pixelWidthHeightRatio;
        mVideoHeight = size.height;
        requestLayout();
    }

    /**
     * Lays the picture out again after the show type changed.
     */
    protected void changeTextureViewShowType() {
        requestLayout();
    }

    /**
     * The picture's box for the show type: 16:9 (1) and 4:3 (2) the largest box of that aspect;
     * auto (0) the video's aspect; full (4) covers the player, cropping; stretch (-4), and 0 or 4
     * while the video's size is unknown, fill it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int type = GSYVideoType.getShowType();
        float aspect = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == 2 ? 4f / 3
                : (type == 0 || type == 4) && mVideoWidth > 0 && mVideoHeight > 0 ? mVideoWidth / mVideoHeight : 0;
        if (aspect > 0 && height > 0) {
            boolean wider = (float) width / height > aspect;
            if (wider == (type == 4)) {
                height = Math.round(width / aspect);
            } else {
                width = Math.round(height * aspect);
            }
        }
        mTextureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        post(() -> {
            setState(CURRENT_STATE_ERROR);
            report(CallBack.PLAY_ERROR);
        });
    }

    public void onVideoPause() {
        Exo2PlayerManager player = getPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PLAYING) {
            player.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * seek is ignored here and playback continues where the engine paused, while the library can
     * seek back to the saved position on resume.
     */
    public void onVideoResume(boolean seek) {
        Exo2PlayerManager player = getPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PAUSE) {
            player.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (getPlayer() != null) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        Exo2PlayerManager player = getPlayer();
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        Exo2PlayerManager player = getPlayer();
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        if (mThumbImageView != null) {
            mThumbImageView.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        }
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            post(mProgressTask);
        }
    }

    private Exo2PlayerManager getPlayer() {
        return GSYVideoManager.instance().getPlayer(this);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * The player showing now: this view, in or out of fullscreen.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Moves this view over the activity's content and reports onEnterFullscreen.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Activity activity, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here; the library hides the action bar and status
        // bar when going fullscreen.
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        GSYVideoManager.instance().setFullscreen(this);
        report(CallBack.ENTER_FULLSCREEN);
        return this;
    }

    /**
     * Puts this view back where it was and reports onQuitFullscreen.
     */
    public void quitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        mIfCurrentIsFullscreen = false;
        mLockScreen.setVisibility(GONE);
        GSYVideoManager.instance().setFullscreen(null);
        report(CallBack.QUIT_FULLSCREEN);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Landscape takes the player to fullscreen and portrait brings it back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            quitWindowFullscreen();
        }
    }

    /**
     * Nothing to turn back: fullscreen follows the configuration in onConfigurationChanged.
     */
    public void resolveRotateUI() {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    /**
     * The stand-in asks nothing before playing on a mobile network.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mProgressTask);
    }

    private enum CallBack { PREPARED, START_ICON, STOP, STOP_FULLSCREEN, AUTO_COMPLETE, ENTER_FULLSCREEN, QUIT_FULLSCREEN, PLAY_ERROR }

    private void report(CallBack which) {
        VideoAllCallBack c = mVideoAllCallBack;
        if (c == null) {
            return;
        }
        switch (which) {
            case PREPARED: c.onPrepared(mUrl, mTitle, this); break;
            case START_ICON: c.onClickStartIcon(mUrl, mTitle, this); break;
            case STOP: c.onClickStop(mUrl, mTitle, this); break;
            case STOP_FULLSCREEN: c.onClickStopFullscreen(mUrl, mTitle, this); break;
            case AUTO_COMPLETE: c.onAutoComplete(mUrl, mTitle, this); break;
            case ENTER_FULLSCREEN: c.onEnterFullscreen(mUrl, mTitle, this); break;
            case QUIT_FULLSCREEN: c.onQuitFullscreen(mUrl, mTitle, this); break;
            default: c.onPlayError(mUrl, mTitle, this); break;
        }
    }
}
