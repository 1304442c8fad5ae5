/*
 * Bottom-sheet dialog for picking a play source and queueing episodes of one video for download.
 * initView builds the banner, the source grid and the episode grid. initData then rebuilds the
 * source titles and marks each episode as checked and as downloading, using stored VideoDownload
 * rows. A tap on an episode that is not yet downloading sends an ExoPlayer DownloadRequest to
 * VideoDownloadService and hands a VideoDownload describing it to OnDownloadSetOnPositionListener.
 * The source grid's listener updates the source index field before running initData again.
 */
package com.minelor.crame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.minelor.crame.R;
import com.minelor.crame.ad.util.BannerHelper;
import com.minelor.crame.bean.PlaySet;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.ui.activity.cache.CacheListActivity;
import com.minelor.crame.ui.adapter.EpisodeDownloadAdapter;
import com.minelor.crame.ui.adapter.PlaySourceAdapter;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.download.VideoDownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadChooseSetDialog extends Dialog {
    private RecyclerView mTitleRecyclerView;
    private RecyclerView mSetRecyclerView;
    private String vodDes;
    private ArrayList<ArrayList<Episode>> mPlayBeanList;
    private Context context;
    private OnDownloadSetOnPositionListener listener;
    private EpisodeDownloadAdapter episodeAdapter;
    /**
     * Index of the selected source; must be a valid index into mPlayBeanList.
     */
    private int mSourcePos;
    private List<PlaySet> mTitleList = new ArrayList<>();
    private Integer vodId;
    private DbController mDbController;
    /**
     * Index of the checked episode, taken from stored history for vodId when there is one.
     */
    private int mCurSet = 0;

    public DownloadChooseSetDialog(Context context, Integer vodId, ArrayList<ArrayList<Episode>> mPlayBeanList, int sourcePos, String vodDes, int currentPos) {
        super(context, R.style.bottom_dialog_bg_style);
        this.vodDes = vodDes;
        this.mPlayBeanList = mPlayBeanList;
        this.context = context;
        this.mSourcePos = sourcePos;
        this.vodId = vodId;
        this.mCurSet = currentPos;
        mDbController = DbController.getInstance();
        if (mDbController.queryHistoryIsExist(vodId)) {
            this.mCurSet = mDbController.queryHistoryByVodId(vodId).getCurSet();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_download_choose_set);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run first: initData calls episodeAdapter without a null check, and it also
        // replaces the title list that initView filled.
        initView();
        initData();
    }

    private void initData() {
        // Clearing first drops the entries initView added with index 0 checked, so after onCreate
        // the checked title is the one at mSourcePos.
        mTitleList.clear();
        for (int i = 0; i < mPlayBeanList.size(); i++) {
            if (i == mSourcePos) {
                // Titles are numbered from 1, so index 0 becomes 播放源1.
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(true));
            } else {
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(false));
            }
        }

        List<Episode> playBeans = mPlayBeanList.get(mSourcePos);
        for (int i = 0; i < playBeans.size(); i++) {
            Episode episode = playBeans.get(i);
            if (i == mCurSet) {
                episode.setCheck(true);
            } else {
                episode.setCheck(false);
            }
        }

        // playBeans is the source list itself, so the flags set above and below land on the
        // objects the adapter shows.
        episodeAdapter.setList(playBeans);
        episodeAdapter.notifyDataSetChanged();

        // An episode whose URL equals any stored VodPlayUrl for this vodId is flagged as
        // downloading; the others are cleared, as their record may have been removed.
        List<VideoDownload> videoDownloads = mDbController.queryVideoDownloadByVodId(vodId);

        for (int i = 0; i < playBeans.size(); i++) {
            Episode episode = playBeans.get(i);
            if (i == mCurSet) {
                episode.setCheck(true);
            } else {
                episode.setCheck(false);
            }
            // The break stops the scan at the first matching row; when there are no rows for
            // vodId, every episode ends up not downloading.
            episode.setIs_downing(false);
            for (VideoDownload download : videoDownloads) {
                if (episode.getUrl().equals(download.getVodPlayUrl())) {
                    episode.setIs_downing(true);
                    break;
                }
            }

        }

    }

    private void initView() {
        //加载广告
        //banner广告
        FrameLayout mBannerLayout = findViewById(R.id.frame_ad);
        BannerHelper bannerHelper = BannerHelper.create(context);
        bannerHelper.show(mBannerLayout, (Activity) context, 0);

        // Opens the cache list over the current screen without closing this dialog.
        findViewById(R.id.tv_check_cache).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CacheListActivity.class);
            context.startActivity(intent);
        });


        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        TextView tv_jishu = findViewById(R.id.tv_jishu);
        tv_jishu.setText(vodDes);
        mTitleRecyclerView = findViewById(R.id.recyclerView_title);
        mSetRecyclerView = findViewById(R.id.recyclerView_set);

        Logger.outPut("mPlayBeanList.size()" + mPlayBeanList.size());
        for (int i = 0; i < mPlayBeanList.size(); i++) {
            if (i == 0) {
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(true));
            } else {
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(false));
            }
        }


        PlaySourceAdapter titleAdapter = new PlaySourceAdapter(context);
        titleAdapter.setTitleList(mTitleList);
        // The span count equals the number of sources, so all titles fit on one row; this needs at
        // least one source.
        GridLayoutManager titleGridLayoutManager = new GridLayoutManager(context, mTitleList.size());
        mTitleRecyclerView.setLayoutManager(titleGridLayoutManager);
        mTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setListener(position -> {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (i == position) {
                    mTitleList.get(i).setCheck(true);
                    // Stores the tapped index so initData rebuilds titles and episodes for the new
                    // source, with mCurSet still the checked position.
                    this.mSourcePos = position;
                } else {
                    mTitleList.get(i).setCheck(false);
                }
                titleAdapter.setTitleList(mTitleList);
                titleAdapter.notifyDataSetChanged();
            }
            initData();
        });

        // Built from the constructor's source index; initData sets the list again right after.
        episodeAdapter = new EpisodeDownloadAdapter(context, mPlayBeanList.get(this.mSourcePos));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mSetRecyclerView.setLayoutManager(gridLayoutManager);
        mSetRecyclerView.setAdapter(episodeAdapter);

        episodeAdapter.notifyDataSetChanged();

        episodeAdapter.setListener((list, pos) -> {
            //下载
            Episode episode = list.get(pos);
            // An episode already flagged as downloading is ignored, so repeated taps do not queue
            // it twice.
            if (episode.isIs_downing()) {
                return;
            }
            // The URL serves as both the request id and the content URI, so one URL maps to one
            // download.
            DownloadRequest request = new DownloadRequest.Builder(episode.getUrl(), Uri.parse(episode.getUrl())).build();
            // The last argument asks the service to start without foreground mode.
            VideoDownloadService.sendAddDownload(getContext(), VideoDownloadService.class, request, false);

            // The flag is set only in memory; when initData runs again it is recomputed from
            // stored VideoDownload rows for vodId.
            episode.setIs_downing(true);
            episodeAdapter.notifyDataSetChanged();
            if (listener != null) {

                // The VideoDownload record is built only when a listener is set; the download
                // itself was already queued above.
                VideoDownload videoDownload = new VideoDownload();
                videoDownload.setVodPlayUrl(episode.getUrl());
                videoDownload.setVodSecondName(episode.getName());
                videoDownload.setVodId(vodId);

                listener.onDownload(videoDownload);
            }
        });
    }

    private void setWindowTheme() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public interface OnDownloadSetOnPositionListener {

        void onDownload(VideoDownload videoDownload);
    }

    public DownloadChooseSetDialog setListener(OnDownloadSetOnPositionListener listener) {
        this.listener = listener;
        return this;
    }
}
