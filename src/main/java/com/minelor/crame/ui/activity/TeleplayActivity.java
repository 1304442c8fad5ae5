/*
 * Shows the detail and playback screen for one series: it reads a TV item from the intent, splits
 * its play addresses into sources and episodes, plays the current episode in a GSY video player
 * and lists related titles below it. Which episode plays is tracked by mSourcePos and mCurSetIndex
 * into playBeanList, and these are changed by the episode dialogs, the next button, fullscreen
 * selection and auto-complete. Most episode changes meet in onUpdateDB, which marks the chosen
 * episode and calls playVideo. Playback progress, the chosen episode and the collection flag are
 * kept in a History record per vodId. That record is written when a video is prepared, stopped,
 * fails, completes or the screen closes, and it is read back to seek on the next prepare.
 */
package com.minelor.crame.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.ad.util.BannerHelper;
import com.minelor.crame.ad.util.ScreenHelper;
import com.minelor.crame.ad.util.VideoHelper;
import com.minelor.crame.base.BaseApplication;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.event.EventXuanJi;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.http.entity.Recommend;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.ui.adapter.LikeTeleAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.ui.dialog.ChooseSetDialog;
import com.minelor.crame.ui.dialog.DownloadChooseSetDialog;
import com.minelor.crame.ui.dialog.JianJieBottomDialog;
import com.minelor.crame.ui.dialog.XuanJiDialog;
import com.minelor.crame.util.LinkUtil;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.SharedPreferencesUtils;
import com.minelor.crame.util.ToastUtils;
import com.minelor.crame.util.Tool;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class TeleplayActivity extends BaseActivity implements View.OnClickListener {

    private SampleControlVideo mVideoPlayer;
    private OrientationUtils orientationUtils;
    //是否播放
    private boolean isPlay;
    //是否暂停
    private boolean isPause;

    /**
     * Set once in initIntentData from the saved or first episode with "$$$" removed. It is used
     * for the first setUp and as the cast URL, while playVideo passes its own URL straight to the
     * player.
     */
    private String vodPlayUrl = "";//播放地址

    private RecyclerView mLikeRecyclerView;
    private RelativeLayout browseContainer;
    private ImageView mIvCollection;
    private TextView tv_name, tv_des;
    List<TV> mLikeTvList = new ArrayList<>();
    private LikeTeleAdapter likeTeleAdapter;
    private String videoName;  //视频名字
    private String videoPic; //视频图片
    private String videoDes; //视频描述
    private String videoSet; //视频更新到 1
    private int vodId = 0;//视频ID
    private String vodScore; //评分
    private String vodContent; //影片描述

    /**
     * Index into the inner list playBeanList.get(mSourcePos). It starts at 0 or at the saved
     * History.curSet.
     */
    private int mCurSetIndex = 0;//当前播放的第几集
    private int mSourcePos = 0;//当前播放源位置
    /**
     * Outer list is indexed by play source and inner list by episode, as read by
     * playBeanList.get(mSourcePos).get(mCurSetIndex). It stays null when the item has no play
     * address.
     */
    private ArrayList<ArrayList<Episode>> playBeanList;
    private XuanJiDialog xuanJiDialog;
    private boolean isCollection = false;//默认没收藏
    private boolean isLand = false;//默认竖屏

    private DbController mDbController; //数据库控制类
    private int mType = 0;   //传递过来的类型，决定猜你喜欢的数据来源
    /**
     * Kept so playVideo can rebuild the player with the same options and callback, changing only
     * the URL.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    protected int getContentId() {
        return R.layout.activity_teleplay;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        mVideoPlayer = findViewById(R.id.videoPlayer);
        mIvCollection = findViewById(R.id.iv_collection);
        browseContainer = findViewById(R.id.browseContainer);
        tv_name = findViewById(R.id.tv_name);
        tv_des = findViewById(R.id.tv_des);
        mLikeRecyclerView = findViewById(R.id.recyclerView_like);

        //banner 底部
        FrameLayout mFlAd = findViewById(R.id.frame_ad);
        // The bottom banner is placed into frame_ad.
        BannerHelper.create(context).show(mFlAd, activity, 15);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both factory setters are static in GSY, so they apply to every player created in the
        // process afterwards, not only to this screen.
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        initIntentData();
        requestLikeVideo();

        tv_name.setText(videoName);
        tv_des.setText(videoDes);

        if (isCollection) {
            mIvCollection.setImageResource(R.drawable.icon_collect_true);
        } else {
            mIvCollection.setImageResource(R.drawable.icon_collect_false);
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.iv_collection).setOnClickListener(this);
        findViewById(R.id.tv_jianjie).setOnClickListener(this);
        findViewById(R.id.ll_choose).setOnClickListener(this);
        findViewById(R.id.ll_cache).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Any exception while setting up the player is only printed, so the screen stays open
        // without a working player.
        try {
            //初始化播放类
            initVideoPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收藏
            case R.id.iv_collection:
                doCollection();
                break;

            //选集
            case R.id.ll_choose:
                // The dialog reports the chosen source and episode, and both indexes are updated
                // before playing so that later saves record the new choice.
                new ChooseSetDialog(this, mSourcePos, vodId, playBeanList, videoDes,
                        mCurSetIndex).setListener((sourcePos, setIndex, url) -> {
                    //刷新数据
                    mSourcePos = sourcePos;
                    mCurSetIndex = setIndex;
                    playVideo(url);
                }).show();
                break;

            //简介
            case R.id.tv_jianjie:
                new JianJieBottomDialog(this, videoName, vodScore, videoDes, vodContent).show();
                break;

            //缓存
            case R.id.ll_cache:
                // Each download picked in the dialog gets this title's name and picture before it
                // is stored, and insertOrReplace lets a repeated pick overwrite the earlier row.
                new DownloadChooseSetDialog(this, vodId, playBeanList, mSourcePos, videoDes, mCurSetIndex).
                        setListener(download -> {
                            download.setVodName(videoName);
                            download.setVodPic(videoPic);
                            mDbController.insertOrReplaceDownload(download);
                        })
                        .show();
                break;

            //投屏
            case R.id.ll_share:
                // The cast listener must be accepted first; a non-zero result means this
                // integration mode is unavailable, so the SDK is not initialised.
                if (LelinkSourceSDK.getInstance().setEasyCastListener(mCastListener) != 0) {
                    //返回非0则不支持该接入模式
                    Toast.makeText(context, "此sdk包不支持该接入模式", Toast.LENGTH_SHORT).show();
                    return;
                }
                LelinkSourceSDK.getInstance()
                        .setSdkInitInfo(this, AD.TP_APP_ID, AD.TP_APP_SECRET)
                        .easyPush(browseContainer);
                // Local playback is paused while casting; mCastListener resumes it in onCastStop
                // and onDismiss.
                mVideoPlayer.getCurrentPlayer().onVideoPause();
                break;

            default:
                break;
        }
    }

    //初始化播放类
    private void initVideoPlayer() {
        // Registered on the current player before the rest of the setup; it is registered again
        // after configuration changes.
        addNextPlayListener();
        mVideoPlayer.getmHideLayout().setVisibility(View.INVISIBLE);

        //隐藏title
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);

        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        orientationUtils.setEnable(true);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9); //设置为16:9

        //自动大小
        int viewWidth = Tool.getScreenWidth(this);
        // Integer division runs before the multiply, so a 1080 px screen gives 1080 / 16 = 67,
        // then 67 * 9 = 603 px, not 607.5.
        int viewHeight = viewWidth / 16 * 9;
        mVideoPlayer.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
        mVideoPlayer.setNeedShowWifiTip(true);//流量警告提示
        //设置返回按键功能
        mVideoPlayer.getBackButton().setOnClickListener(v -> finish());

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(this).load(videoPic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(imageView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // setRotateViewAuto is called twice in this chain and the later true is the value that is
        // used.
        gsyVideoOptionBuilder.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)//是否需要全屏锁定屏幕功能
                .setSeekRatio(1)
                .setUrl(vodPlayUrl)
                .setCacheWithPlay(true)//是否边播边缓存
                .setRotateViewAuto(true)
                .setNeedShowWifiTip(true) //设置在2G/3G下是否需要显示wifi提示dialog
                .setRotateWithSystem(true)
                .setVideoTitle(videoName)
                .setVideoAllCallBack(GsyCallBack) //回调状态
                .setLockClickListener(((view, lock) -> {
                    // Locking the screen in fullscreen turns orientation following off, and
                    // unlocking turns it back on.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                })).build(mVideoPlayer);

        mVideoPlayer.setUp(vodPlayUrl, true, "");
        // The choose listener is attached only after startWindowFullscreen, because the fullscreen
        // player it targets exists from then on.
        mVideoPlayer.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mVideoPlayer.startWindowFullscreen(this, true, true);
            initFullScreenChooseListener();
        });
        // Autoplay starts only when AD.NO_PLAYING is true; otherwise playback waits for the start
        // button, where onClickStartIcon runs its ad logic.
        if (!AD.NO_PLAYING) {
            return;
        }
        mVideoPlayer.startPlayLogic();
    }

    // 点击了下一集
    private void addNextPlayListener() {
        // getCurrentPlayer can be a different instance after a fullscreen switch, so the listener
        // is attached to whichever player is current. The null-listener check keeps a second
        // registration on the same instance from stacking.
        SampleControlVideo videoPlayer = (SampleControlVideo) mVideoPlayer.getCurrentPlayer();
        if (videoPlayer == null || videoPlayer.getOnNextPlayListener() != null) return;

        videoPlayer.setOnNextPlayListener(new SampleControlVideo.OnNextPlayListener() {
            @Override
            public void onNextPlay() {
                // The index is advanced before updateNextPlayStatus so the button state matches
                // the episode about to play.
                mCurSetIndex++;
                Logger.outPut(" addNextPlayListener 第几集 = " + mCurSetIndex);
                updateNextPlayStatus(videoPlayer);

                // onUpdateDB switches this screen's player to the new episode; it is called
                // directly, so another detail screen below this one is left alone.
                EventXuanJi eventXuanJi = new EventXuanJi(mCurSetIndex);
                onUpdateDB(eventXuanJi);
            }
        });
    }

    /**
     * Enables the next button only while a later episode exists in the current source. With 10
     * episodes, index 8 stays enabled and index 9 (9 >= 10 - 1) disables it.
     */
    private void updateNextPlayStatus(SampleControlVideo videoPlayer) {
        ImageView ivNext = videoPlayer.getIvNext();
        // playBeanList must already be filled, which initIntentData does before its own call here.
        Logger.outPut("mCurSetIndex = " + mCurSetIndex + " 总数 = " + playBeanList.get(mSourcePos).size());

        if (mCurSetIndex >= playBeanList.get(mSourcePos).size() - 1) {
            ivNext.setEnabled(false);
            ivNext.setImageResource(R.drawable.icon_next_false);
        } else {
            ivNext.setEnabled(true);
            ivNext.setImageResource(R.drawable.icon_next_true);
        }
    }

    private void initFullScreenChooseListener() {
        // The same double-registration guard as addNextPlayListener, applied to the fullscreen
        // episode picker.
        SampleControlVideo videoPlayer = (SampleControlVideo) mVideoPlayer.getCurrentPlayer();
        if (videoPlayer == null || videoPlayer.getOnFullScreenChooseListener() != null)
            return;
        videoPlayer.setOnFullScreenChooseListener(() -> {
            Logger.outPut("onClick ");
            // The dialog is created once and reused. Its episode list is reset on every open, so
            // it follows source changes.
            if (xuanJiDialog == null) {
                xuanJiDialog = new XuanJiDialog(this);
                xuanJiDialog.setListener(new XuanJiDialog.OnItemClickListener() {
                    @Override
                    public void onChoose(int item) {
                        // A fullscreen episode pick goes through onUpdateDB, as next and
                        // auto-complete do.
                        EventXuanJi eventXuanJi = new EventXuanJi(item);
                        onUpdateDB(eventXuanJi);
                    }
                });
            }
            // Rebinding the list here rather than at creation keeps the dialog in step with
            // mSourcePos.
            xuanJiDialog.setEpisodeList(playBeanList.get(mSourcePos));
            xuanJiDialog.show();
        });
    }

    /**
     * Releases the current player and rebuilds it from the shared builder with the new URL, so the
     * GsyCallBack stays attached for the new episode.
     */
    private void playVideo(String url) {
        // Removes every literal "$$$" sequence from the address, e.g. "abc$$$" becomes "abc".
        String realUrl = url.replaceAll("\\$\\$\\$", "");
        Logger.outPut("播放链接 = " + realUrl);
        mVideoPlayer.getCurrentPlayer().release();
        gsyVideoOptionBuilder.setUrl(realUrl)
                .setCacheWithPlay(true).build(mVideoPlayer);
        mVideoPlayer.getCurrentPlayer().setUp(realUrl, true, "");
        mVideoPlayer.getCurrentPlayer().startPlayLogic();

    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Orientation is returned to portrait first. backFromWindowFull then returns true when
            // fullscreen was active, which uses up the back press without closing the screen.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own pause handling, and isPause then blocks
        // onConfigurationChanged from rotating the player.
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
        EventBus.getDefault().unregister(this);
        LelinkSourceSDK.getInstance().setEasyCastListener(null);
        //保存当前播放 (a title without a play address has nothing to save)
        if (playBeanList != null) {
            updatePlayPosDB(false);
        }
        // The player is released here only if a video ever reached onPrepared; releaseAllVideos
        // below covers the shared manager in every case.
        if (isPlay) {
            if (mVideoPlayer != null)
                mVideoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only while a video is prepared and not paused. The
        // episode dialog is closed because the current player changes, and both listeners are
        // re-attached to the new instance.
        if (isPlay && !isPause) {
            mVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            if (xuanJiDialog != null) {
                xuanJiDialog.dismiss();
            }
            initFullScreenChooseListener();
            addNextPlayListener();
        }
    }

    /**
     * Flips the collection flag and icon, then saves the whole History record so the flag is kept
     * with the current episode.
     */
    private void doCollection() {
        if (isCollection) {
            isCollection = false;
            mIvCollection.setImageResource(R.drawable.icon_collect_false);
            ToastUtils.showToast(context, "已从收藏列表移除");
        } else {
            isCollection = true;
            mIvCollection.setImageResource(R.drawable.icon_collect_true);
            ToastUtils.showToast(context, "已加入收藏列表");
        }
        //插入或更新历史播放数据库
        insertHistoryDB();
    }

    //插入或更新历史播放数据库
    private void insertHistoryDB() {
        Logger.outPut("插入播放历史 vodId = " + vodId +
                " videoPic = " + videoPic + "mCurSetIndex = " + mCurSetIndex);
        // Reuses the stored row for this vodId when there is one, so the saved position survives
        // unless the episode changed.
        History history = DbController.getInstance().queryHistoryByVodId(vodId);
        if (history == null) {
            history = new History();
        } else if (history.getCurSet() != mCurSetIndex) {
            // The saved position belongs to another episode, so this one starts from the beginning.
            history.setCurPos(0);
        }
        history.setCurSet(mCurSetIndex);
        history.setVodId(vodId);
        history.setCurSourcePos(mSourcePos);
        history.setType(mType);
        history.setVodName(videoName);
        history.setIconUrl(videoPic);
        history.setIsCollection(isCollection);
        // Also refreshes the next button, because this runs on every prepare, which is after each
        // episode change.
        updateNextPlayStatus(mVideoPlayer);

        //插入当前播放位置 和 第几集播放
        Logger.outPut("要插入的History = " + history.toString());
        DbController.getInstance().insertHistory(history);
    }

    //保存当前播放进度
    private void updatePlayPosDB(boolean isAutoComplete) {
        Logger.outPut("updatePlayPosDB = " + mCurSetIndex);
        History history = DbController.getInstance().queryHistoryByVodId(vodId);
        long curPos = 0;
        // The position comes from the player's GSY manager, and 0 is kept when there is no
        // manager.
        if (mVideoPlayer.getGSYVideoManager() != null) {
            curPos = mVideoPlayer.getGSYVideoManager().getCurrentPosition();
        }
        if (isAutoComplete) {
            curPos = 0;
        }
        // An existing row only gets its position updated; its episode and source are those written
        // earlier by insertHistoryDB.
        if (history != null) {
            history.setCurPos(curPos);
        } else {
            // With no row yet, all fields are written so the record is complete.
            history = new History();
            //异常情况
            history.setCurSet(mCurSetIndex);
            history.setVodId(vodId);
            history.setCurSourcePos(mSourcePos);
            history.setType(mType);
            history.setVodName(videoName);
            history.setIconUrl(videoPic);
            history.setIsCollection(isCollection);
            history.setCurPos(curPos);
        }
        Logger.outPut("要插入前的History = " + history.toString());
        DbController.getInstance().insertHistory(history);

        //打印一遍
        Logger.outPut("插入后的History1---------- = "
                + DbController.getInstance().queryHistoryByVodId(vodId).toString());
    }

    //快进到播放的位置
    private void seekToPos() {
        History history = DbController.getInstance().queryHistoryByVodId(vodId);
        if (history != null) {
            //更新下播放进度
            long curPos = history.getCurPos();
            mVideoPlayer.seekTo(curPos);
            return;
        }
    }

    //读取传入数据并重置speed
    private void initIntentData() {
        mDbController = DbController.getInstance();
        // Speed and Frame preferences are reset to 0 every time this screen opens.
        SharedPreferencesUtils.putInt(this, SharedPreferencesUtils.Speed, 0);
        SharedPreferencesUtils.putInt(this, SharedPreferencesUtils.Frame, 0);

        mType = getIntent().getIntExtra("type", 0);
        Logger.outPut("mType = " + mType);

        // The intent must carry a TV item under "bean"; "type" defaults to 0, which later selects
        // no related list.
        TV bean = (TV) getIntent().getSerializableExtra("bean");
        String playerUrl = bean.getVodPlayUrl();
        // An empty play address closes the screen before playBeanList and the indexes are set.
        if (TextUtils.isEmpty(playerUrl)) {
            Toast.makeText(context, "该资源已下架！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        playBeanList = LinkUtil.initPerList(bean.getVodPlayUrl());//特殊处理
        vodId = bean.getVodId();      //视频ID
        videoName = bean.getVodName();    // 视频名字
        videoPic = bean.getVodPic();         //视频图片
        // Builds the subtitle from score, year, area and language, e.g. score 8.5, year 2020, area
        // A and language B give "8.5 · 2020年  A/B".
        videoDes = bean.getVodScore() + " · " + bean.getVodYear() + "年  " + bean.getVodArea() + "/" + bean.getVodLang();
        videoSet = bean.getVodRemarks();         //更新分集
        vodScore = bean.getVodScore() + "";   //影片评分
        vodContent = bean.getVodContent();    //影片描述
        //查询数据库是否有当前影片的记录
        boolean historyIsExist = mDbController.queryHistoryIsExist(vodId);
        // A saved record restores the collection flag, episode and source, so the screen reopens
        // on the last watched episode.
        if (historyIsExist) {
            History queryHistory = mDbController.queryHistoryByVodId(vodId);
            isCollection = queryHistory.getIsCollection();
            mCurSetIndex = queryHistory.getCurSet();
            mSourcePos = queryHistory.getCurSourcePos();
        }
        Logger.outPut("当前播放位置 = " + "mSourcePos = " + mSourcePos + " mCurSetIndex = " + mCurSetIndex);
        updateNextPlayStatus(mVideoPlayer);
        // The address picked by the saved or default indexes, e.g. source 0 episode 0, is what the
        // player first loads and what casting sends.
        vodPlayUrl = playBeanList.get(mSourcePos).get(mCurSetIndex).getUrl().replaceAll("\\$\\$\\$", "");  //播放地址
    }

    //获取猜你喜欢的
    private void requestLikeVideo() {
        Logger.outPut("mType = " + mType);
        // Types 1 to 5 take a slice of the recommend response and type 6 takes a movie query. Any
        // other type leaves the related list empty.
        if (mType == 4 || mType == 1 || mType == 3 || mType == 2 || mType == 5) {
            requestRecommend();
        }

        if (mType == 6) {
            requestMovie();
        }
    }

    //请求轮播数据
    private void requestMovie() {
        int randomNum = Tool.getRandomNum(1, 5221);
        RequestManager.newInstance(context).requestMovie(0, "", "", randomNum, 6, "",
                new RequestManager.onRequestMovieListener() {

                    @Override
                    public void onSuccess(int ret, Teleplay teleplay) {
                        // The list is cleared and refilled before the adapter is rebuilt, so it
                        // shows only the latest response.
                        List<TV> records = teleplay.getData().getRecords();
                        mLikeTvList.clear();
                        mLikeTvList.addAll(records);
                        initLikeAdapter();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

    }

    //请求推荐数据
    private void requestRecommend() {
        RequestManager.newInstance(context).requestRecommend(new RequestManager.onRequestRecommendListener() {

            @Override
            public void onSuccess(Recommend bean) {
                // Only the slice matching mType is added; the other slices of the same response
                // are ignored.
                mLikeTvList.clear();
                if (mType == 1) { //美国
                    mLikeTvList.addAll(bean.getData().getMeiguo());
                }
                if (mType == 2) {//韩国
                    mLikeTvList.addAll(bean.getData().getHanguo());
                }
                if (mType == 3) {//日本
                    mLikeTvList.addAll(bean.getData().getRiben());
                }
                if (mType == 4) {
                    mLikeTvList.addAll(bean.getData().getTaiguo());
                }
                if (mType == 5) {//动漫
                    mLikeTvList.addAll(bean.getData().getDongman());
                }

                initLikeAdapter();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //猜你喜欢适配器
    private void initLikeAdapter() {
        // A new adapter and layout manager are set on each response instead of updating an
        // existing adapter.
        likeTeleAdapter = new LikeTeleAdapter(context, mLikeTvList);
        mLikeRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        mLikeRecyclerView.setNestedScrollingEnabled(false);
        mLikeRecyclerView.setAdapter(likeTeleAdapter);
        likeTeleAdapter.notifyDataSetChanged();
        likeTeleAdapter.setListener(new LikeTeleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //打开详情页
                Intent intent = new Intent(context, TeleplayActivity.class);
                TV bean = mLikeTvList.get(position);
                AD.TeleplayUrl = bean.getVodPlayUrl();
                intent.putExtra("bean", bean);
                intent.putExtra("type", mType);
                startActivity(intent);
            }
        });
    }

    //更新数据库
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDB(EventXuanJi eventXuanJi) {
        int index = eventXuanJi.getIndex();
        //修改哪集为播放
        ArrayList<Episode> playUrlListChecked = playBeanList.get(mSourcePos);
        for (int i = 0; i < playUrlListChecked.size(); i++) {
            Episode bean = playUrlListChecked.get(i);
            if (i == index) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
        }

        //更新为播放Url
        if (isPlay && mVideoPlayer.getCurrentPlayer() != null) {
            //重置播放动作
            mVideoPlayer.getCurrentPlayer().onVideoPause();
            mVideoPlayer.getCurrentPlayer().onVideoResume(false);
            mVideoPlayer.getCurrentPlayer().release();
        }
        Logger.outPut("onUpdateDB index  =" + index);
        mCurSetIndex = index;
        // Auto-complete passes mCurSetIndex + 1. With 10 episodes, finishing index 9 passes 10,
        // which equals the size and is pulled back to 9, so the last episode plays again.
        if (index == playBeanList.get(mSourcePos).size()){
            //超出最后一集时停在最后一集
            mCurSetIndex = playBeanList.get(mSourcePos).size() - 1;
        }

        String currentUrl = playUrlListChecked.get(mCurSetIndex).getUrl();
        playVideo(currentUrl);
    }

    //投屏监听 start
    private IEasyCastListener mCastListener = new IEasyCastListener() {
        /**
         * EasyCastBean用来描述播放的媒体信息, 如媒体类型, url地址
         */
        @Override
        public EasyCastBean onCast(LelinkServiceInfo serviceInfo) {
            Logger.outPut("onCast");
            // The cast receiver gets only the URL, and it is the address chosen in initIntentData.
            EasyCastBean easyCastBean = new EasyCastBean();
            easyCastBean.url = vodPlayUrl;
            return easyCastBean;
        }

        @Override
        public void onCastError(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean, int what, int extra) {
            Logger.outPut("onCastError");
        }

        @Override
        public void onCastLoading(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean) {
            Logger.outPut("onCastLoading");
        }

        @Override
        public void onCastPause(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean) {
            Logger.outPut("onCastPause");
        }

        @Override
        public void onCastStart(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean) {
            Logger.outPut("onCastStart");
        }

        @Override
        public void onCastPositionUpdate(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean, long position, long duration) {
            Logger.outPut("onCastPositionUpdate");
        }

        @Override
        public void onCastCompletion(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean) {
            Logger.outPut("onCastCompletion");
        }

        @Override
        public void onCastStop(LelinkServiceInfo serviceInfo, EasyCastBean easyCastBean) {
            Logger.outPut("onCastStop");
            // Casting ended, so the local player paused in onClick resumes.
            mVideoPlayer.getCurrentPlayer().onVideoResume();
        }

        @Override
        public void onDismiss() {
            Logger.outPut("onDismiss");
            mVideoPlayer.getCurrentPlayer().onVideoResume();
        }
    };
    //投屏监听 end


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //流转点击返回的处理
        if (keyCode == KeyEvent.KEYCODE_BACK && LelinkSourceSDK.getInstance().isBrowseShowing()) {
            LelinkSourceSDK.getInstance().dismissBrowserUI();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 监听
     */
    private VideoAllCallBack GsyCallBack = new GSYSampleCallBack() {

        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            Logger.outPut("onPrepared");
            //插入播放
            insertHistoryDB();
            orientationUtils.setEnable(true);
            isPlay = true;

            //进度条到播放位置
            seekToPos();
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            //横屏操作
            mVideoPlayer.getmHideLayout().setVisibility(View.VISIBLE);
            isLand = true;
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            //保存进度
            updatePlayPosDB(true);
            Logger.outPut("onAutoComplete  = " + (mCurSetIndex + 1));

            //自动播放下一集
            EventXuanJi eventXuanJi = new EventXuanJi(mCurSetIndex + 1);
            onUpdateDB(eventXuanJi);

            mVideoPlayer.resolveRotateUI();
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            Logger.outPut("onClickStartIcon");
            if (AD.NO_PLAYING) {
                return;
            }
            if (!BaseApplication.getInstance().isAdVideoPlay()) {
                BaseApplication.getInstance().countVideoPlayer();
                return;
            }
            BaseApplication.getInstance().countVideoPlayer();
            VideoHelper.create(context).show(activity, new VideoHelper.OnCloseListener() {
                @Override
                public void onClick() {
                    Logger.outPut(" mVideoPlayer.getStartButton().performClick();");
                }
            });
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
                mVideoPlayer.getmHideLayout().setVisibility(View.INVISIBLE);
                isLand = false;
            }
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            ScreenHelper.create(context).show(activity);
            updatePlayPosDB(false);
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            ScreenHelper.create(context).show(activity);
            updatePlayPosDB(false);
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            Toast.makeText(TeleplayActivity.this, "播放错误，请检查网络状态或者稍后重试!", Toast.LENGTH_SHORT).show();
            updatePlayPosDB(false);
        }
    };
}
