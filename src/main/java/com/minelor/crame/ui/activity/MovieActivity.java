/*
 * Plays one video chosen on another screen, shows its details, and offers episode choice,
 * download, favouriting and a list of similar videos. The video record arrives serialized in the
 * launching intent, and likeType decides which record class it is. Episode lists are built from
 * that record. The current episode and favourite flag are read from and written back to a
 * per-video History row, and that row is created on first open. The player is configured once with
 * a shared option builder, and the same builder is reused whenever another episode is played.
 * Choosing a similar video starts a new instance of this same screen.
 */
package com.minelor.crame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.StorageUtils;
import com.minelor.crame.R;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.ui.adapter.LikeMovieAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.ui.dialog.ChooseSetDialog;
import com.minelor.crame.ui.dialog.DownloadChooseSetDialog;
import com.minelor.crame.ui.dialog.JianJieBottomDialog;
import com.minelor.crame.util.LinkUtil;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.SharedPreferencesUtils;
import com.minelor.crame.util.Tool;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class MovieActivity extends BaseActivity implements View.OnClickListener, LikeMovieAdapter.OnItemClickListener {

    /**
     * Rotation helper. It stays disabled until the player reports onPrepared, so the screen cannot
     * rotate into fullscreen before playback starts.
     */
    private OrientationUtils orientationUtils;

    private SampleControlVideo mVideoPlayer;

    private ImageView mIvCollection;

    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * True between onPause and onResume. Together with isPlay, it stops configuration changes from
     * reaching the player while paused.
     */
    private boolean isPause;

    /**
     * Set only in onPrepared. It gates player release in onDestroy and the forwarding of
     * configuration changes.
     */
    private boolean isPlay;

    /**
     * Episode lists parsed from the record's play URL string. This screen only ever uses the list
     * at index 0, indexed by mCurSetIndex.
     */
    private ArrayList<ArrayList<Episode>> mPlayBeanList;

    private String videoName, videoPic, videoDes, videoSet, vodScore, vodContent;

    private String vodPlayUrl = "";

    private DbController mDbController;


    /**
     * Backing list of the similar-videos adapter. It is cleared and refilled in place, not
     * replaced.
     */
    List<TV> mSearchMovieList = new ArrayList<>();

    /**
     * Set only when likeType is 0. When likeType is 1, likeMovie is set instead.
     */
    private SearchMovie.DataBean.RecordsBean searchMovie;

    private TV likeMovie;

    private Integer vodId;

    private Context context;

    private RecyclerView mLikeRecyclerView;
    private LikeMovieAdapter likeMovieAdapter;

    /**
     * Read from the intent and defaults to 0 when absent. With 0 the bean is a SearchMovie record,
     * with 1 it is a TV record.
     */
    private int likeType;

    @Override
    protected int getContentId() {
        return R.layout.activity_teleplay;
    }

    /**
     * The order matters. initPlayList supplies vodId and the episode lists, initDB then restores
     * mCurSetIndex, and only after both can the starting URL be picked.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context = this;
        mDbController = DbController.getInstance();
        // Resets the stored speed and frame settings to 0 each time this screen opens.
        SharedPreferencesUtils.putInt(this, SharedPreferencesUtils.Speed, 0);
        SharedPreferencesUtils.putInt(this, SharedPreferencesUtils.Frame, 0);
        initPlayList();
        Logger.outPut("vodId = " + vodId);
        initDB();

        // A stored curSet of 3 makes playback start at the fourth episode of the first list. A new
        // video starts at index 0.
        vodPlayUrl = mPlayBeanList.get(0).get(mCurSetIndex).getUrl();
        // Returns early if a row already exists, so a saved episode and favourite flag are never
        // overwritten here.
        insertDB(this.vodId, videoName, videoPic);

    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mVideoPlayer = findViewById(R.id.videoPlayer);
        mIvCollection = findViewById(R.id.iv_collection);

        // isCollection was already restored by initDB during initData.
        if (isCollection) {
            mIvCollection.setImageResource(R.drawable.icon_collect_true);
        } else {
            mIvCollection.setImageResource(R.drawable.icon_collect_false);
        }
        mIvCollection.setOnClickListener(this);

        // Runs after the player view is looked up, because initVideoPlayer configures mVideoPlayer
        // directly.
        initVideoPlayer();

        initCommonView();
    }

    /**
     * Mirrors the History row's collection flag. doCollection flips it and persists it.
     */
    private boolean isCollection = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collection:
                doCollection();
                break;
            case R.id.tv_jianjie:
                new JianJieBottomDialog(this, videoName, vodScore, videoDes, vodContent).show();
                break;
            case R.id.ll_choose:
                // Source 0 and the current index are passed to the dialog, matching the single
                // list this screen plays from.
                ChooseSetDialog chooseSetDialog = new ChooseSetDialog(this, 0, vodId, mPlayBeanList, videoDes, mCurSetIndex);
                //给列表选集弹窗设置监听
                chooseSetDialog.setListener(new ChooseSetDialog.OnPlaySetOnPositionListener() {
                    @Override
                    public void onPlay(int sourcePos, int pos, String playUrl) {
                        // The chosen episode is saved to History before playing, so reopening the
                        // video resumes at it. This expects the row inserted in initData to exist.
                        mCurSetIndex = pos;
                        History history = mDbController.queryHistoryByVodId(vodId);
                        history.setCurSet(pos);
                        mDbController.insertHistory(history);
                        playVideo(playUrl);
                    }
                });
                chooseSetDialog.show();
                break;
            case R.id.ll_cache:
                // The listener fills in the video's name and cover on the dialog's download record
                // before storing it.
                DownloadChooseSetDialog downloadDialog = new DownloadChooseSetDialog(this, vodId, mPlayBeanList, 0, videoDes, mCurSetIndex);
                //给列表选集弹窗设置监听
                downloadDialog.setListener(new DownloadChooseSetDialog.OnDownloadSetOnPositionListener() {
                    @Override
                    public void onDownload(VideoDownload videoDownload) {
                        videoDownload.setVodName(videoName);
                        videoDownload.setVodPic(videoPic);
                        mDbController.insertOrReplaceDownload(videoDownload);
                    }
                });
                downloadDialog.show();
                break;
        }
    }

    /**
     * Releases the current playback, rebuilds the shared option builder with the new URL and
     * cache-while-playing, then starts playback after a one-second delay posted on the player
     * view.
     */
    private void playVideo(String playUrl) {
        mVideoPlayer.release();
        gsyVideoOptionBuilder
                .setUrl(playUrl)
                .setCacheWithPlay(true)
                .build(mVideoPlayer);
        mVideoPlayer.setUp(playUrl, true, "");
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.startPlayLogic();
            }
        }, 1000);
    }

    /**
     * Portrait is restored first. If the player was in a fullscreen window, leaving that window
     * consumes the back press, and otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses the player before the base class pauses.
        mVideoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        mVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current player is released only if playback ever reached onPrepared. The orientation
        // listener and all GSY videos are released in every case.
        if (isPlay) {
            if (mVideoPlayer != null) {
                mVideoPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards rotation to the player only while it is playing and not paused, so turning the
        // device earlier does nothing to the video.
        if (isPlay && !isPause) {
            mVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    private void initCommonView() {
        mLikeRecyclerView = findViewById(R.id.recyclerView_like);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvDes = findViewById(R.id.tv_des);
        findViewById(R.id.tv_jianjie).setOnClickListener(this);
        findViewById(R.id.ll_choose).setOnClickListener(this);
        findViewById(R.id.ll_cache).setOnClickListener(this);
        tvName.setText(videoName);
        tvDes.setText(videoDes);
        initAdapter();
        requestLikeVideo();
    }

    /**
     * Uses a one-column grid with nested scrolling off, so the list scrolls with its parent.
     * Adapter clicks return through onClick(int, int).
     */
    private void initAdapter() {
        likeMovieAdapter = new LikeMovieAdapter(this);
        mLikeRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mLikeRecyclerView.setNestedScrollingEnabled(false);
        likeMovieAdapter.setSearchMovie(mSearchMovieList);
        // Flag 1 is echoed back in item clicks. onClick passes it on as likeType 1, so the next
        // screen reads a TV record.
        likeMovieAdapter.setFlg(1);
        mLikeRecyclerView.setAdapter(likeMovieAdapter);

        likeMovieAdapter.setListener(this);

    }

    /**
     * The category sent is the current video's vodClass from whichever record class was received.
     * For likeType 2 it is empty, and all other request arguments are fixed.
     */
    private void requestLikeVideo() {
        String vodClass = "";
        if (likeType == 0) {
            //电影
            vodClass = searchMovie.getVodClass();
        }

        if (likeType == 1) {
            //视频
            vodClass = likeMovie.getVodClass();
        }

        if (likeType == 2) {
            vodClass = "";
        }

        RequestManager.newInstance(context).requestMovie(0, vodClass, "", 1, 6, "2020", new RequestManager.onRequestMovieListener() {
            @Override
            public void onSuccess(int code, Teleplay movie) {
                // A successful reply replaces the list contents, not appends to them. On failure
                // the old items remain and the error text is shown in a toast.
                mSearchMovieList.clear();
                mSearchMovieList.addAll(movie.getData().getRecords());
                likeMovieAdapter.setFlg(1);
                likeMovieAdapter.setSearchMovie(mSearchMovieList);
                likeMovieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens another instance of this activity. Only flag 1 attaches the TV record at the clicked
     * position, and flg becomes the new screen's likeType.
     */
    @Override
    public void onClick(int flg, int pos) {
        Intent intent = new Intent(context, MovieActivity.class);
        if (flg == 1) {
            intent.putExtra("bean", mSearchMovieList.get(pos));
        }
        intent.putExtra("likeType", flg);
        startActivity(intent);
    }

    /**
     * Both branches fill the same fields from different record classes. For example, score 7.9,
     * year 2018, area "A" and language "B" give the description "7.9 · 2018年  A/B".
     */
    private void initPlayList() {
        Intent intent = getIntent();
        likeType = intent.getIntExtra("likeType", 0);
        if (likeType == 0) {
            searchMovie = (SearchMovie.DataBean.RecordsBean) intent.getSerializableExtra("bean");
            mPlayBeanList = LinkUtil.initPerList(searchMovie.getVodPlayUrl());
            videoName = searchMovie.getVodName();
            videoPic = searchMovie.getVodPic();
            videoDes = searchMovie.getVodScore() + " · " + searchMovie.getVodYear() + "年  " + searchMovie.getVodArea() + "/" + searchMovie.getVodLang();
            videoSet = searchMovie.getVodRemarks();
            vodScore = searchMovie.getVodScore() + "";
            vodContent = searchMovie.getVodContent();
            vodId = searchMovie.getVodId();
        }

        if (likeType == 1) {
            likeMovie = (TV) intent.getSerializableExtra("bean");
            mPlayBeanList = LinkUtil.initPerList(likeMovie.getVodPlayUrl());
            videoName = likeMovie.getVodName();
            videoPic = likeMovie.getVodPic();
            videoDes = likeMovie.getVodScore() + " · " + likeMovie.getVodYear() + "年  " + likeMovie.getVodArea() + "/" + likeMovie.getVodLang();
            videoSet = likeMovie.getVodRemarks();
            vodScore = likeMovie.getVodScore() + "";
            vodContent = likeMovie.getVodContent();
            vodId = likeMovie.getVodId();
        }
    }

    /**
     * Zero-based index into the first episode list. It is restored from History and updated when
     * another episode is chosen.
     */
    private int mCurSetIndex = 0;

    private void initDB() {

        // When no row exists, isCollection stays false and mCurSetIndex stays 0.
        boolean isExist = mDbController.queryHistoryIsExist(vodId);
        Logger.outPut("isExist = " + isExist);
        if (isExist) {
            History history = mDbController.queryHistoryByVodId(vodId);
            isCollection = history.getIsCollection();
            mCurSetIndex = history.getCurSet();
        }
    }

    /**
     * Flips the flag and icon, then writes the flag to the History row created in initData.
     */
    private void doCollection() {
        if (isCollection) {
            isCollection = false;
            mIvCollection.setImageResource(R.drawable.icon_collect_false);
        } else {
            isCollection = true;
            mIvCollection.setImageResource(R.drawable.icon_collect_true);
        }
        History history = mDbController.queryHistoryByVodId(vodId);
        history.setIsCollection(isCollection);
        mDbController.insertHistory(history);
    }

    private void insertDB(int vodId, String vodName, String vodPic) {

        Logger.outPut("vodPic = " + vodPic);

        boolean isExist = DbController.getInstance().queryHistoryIsExist(vodId);
        if (isExist) {
            return;
        }
        // New rows start at episode 0, not favourited, with type 2.
        History history = new History();
        history.setCurSet(0);
        history.setType(2);
        history.setVodId(vodId);
        history.setVodName(vodName);
        history.setIconUrl(vodPic);
        history.setIsCollection(false);
        DbController.getInstance().insertHistory(history);
    }

    private void initVideoPlayer() {

        // CacheFactory and PlayerFactory are static GSY settings, so these choices apply to every
        // player created afterwards in the process.
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

        // The hide layout is invisible in the embedded view and shown only in fullscreen, in
        // onEnterFullscreen.
        mVideoPlayer.getmHideLayout().setVisibility(View.INVISIBLE);

        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        orientationUtils.setEnable(false);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Picasso.with(this).load(videoPic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(imageView);

        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回按键功能
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

        int width = Tool.getScreenWidth(this);
        // The integer division happens first. A width of 1080 gives 1080 / 16 = 67, then 67 × 9 =
        // 603, slightly under the exact 607.5.
        int height = width / 16 * 9;
        mVideoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        /**
         * 记得在这里设置提示Wifi
         */
        mVideoPlayer.setNeedShowWifiTip(true);

        //设置返回按键功能
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        orientationUtils.setEnable(false);

        String absolutePath = StorageUtils.getIndividualCacheDirectory(this).getAbsolutePath();

        Logger.outPut("absolutePath = " + absolutePath);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch gestures are on, and auto-rotation and automatic fullscreen are off, so fullscreen
        // only starts from the button. Fullscreen also offers a lock.
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(vodPlayUrl)

                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks that playback started, which allows release in onDestroy and
                        // forwarding of configuration changes.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Logger.outPut("onQuitFullscreen");
                        // Going back to portrait also hides the layout that only fullscreen shows.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            mVideoPlayer.getmHideLayout().setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Toast.makeText(MovieActivity.this, "播放错误请重试！！！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Logger.outPut("onEnterFullscreen");
                        mVideoPlayer.getmHideLayout().setVisibility(View.VISIBLE);
                    }
                }).

                setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(mVideoPlayer);

        // Loads the starting episode with caching on and an empty title.
        mVideoPlayer.setUp(vodPlayUrl, true, "");

        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener((view) -> {
            // Switches orientation first, then opens the fullscreen window with action bar and
            // status bar hidden.
            orientationUtils.resolveByClick();
            mVideoPlayer.startWindowFullscreen(MovieActivity.this, true, true);
        });
        mVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });


        // Simulates a tap on the start button so playback begins as soon as the screen is built.
        mVideoPlayer.getStartButton().performClick();
    }

}
