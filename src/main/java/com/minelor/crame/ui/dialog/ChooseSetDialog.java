/*
 * Bottom-sheet dialog for picking a play source and an episode of one video. It keeps the chosen
 * source index and episode index as fields and writes check flags straight into the caller's
 * Episode objects and into its own PlaySet titles. initData rebuilds both selections whenever the
 * source changes. Picking an episode records its index and hands the source index, episode index
 * and URL to OnPlaySetOnPositionListener, and the dialog stays open after that.
 */
package com.minelor.crame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.ad.util.BannerHelper;
import com.minelor.crame.bean.PlaySet;
import com.minelor.crame.db.DbController;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.ui.adapter.EpisodeAdapter;
import com.minelor.crame.ui.adapter.PlaySourceAdapter;
import com.minelor.crame.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseSetDialog extends Dialog {

    private RecyclerView mTitleRecyclerView;
    private RecyclerView mSetRecyclerView;
    private String vodDes;
    private ArrayList<ArrayList<Episode>> mPlayBeanList;
    private Context context;
    private OnPlaySetOnPositionListener listener;
    private EpisodeAdapter episodeAdapter;
    /**
     * Index of the source whose episodes are listed; taps on the source grid change it.
     */
    private int sourcePos = 0;
    private ArrayList<PlaySet> mTitleList = new ArrayList<>();
    private Integer vodId;
    /**
     * Index of the checked episode, kept across source switches so the same position is checked in
     * the new source.
     */
    private int mCurSet = 0;

    /**
     * currentPos is the starting episode index, but a stored history entry for vodId overrides it.
     * sourcePos must be a valid index into mPlayBeanList, or initData and initView throw.
     */
    public ChooseSetDialog(Context context, int sourcePos, int vodId, ArrayList<ArrayList<Episode>> mPlayBeanList, String vodDes, int currentPos) {
        super(context, R.style.bottom_dialog_bg_style);
        this.vodDes = vodDes;
        this.mPlayBeanList = mPlayBeanList;
        this.context = context;
        this.sourcePos = sourcePos;
        this.vodId = vodId;
        this.mCurSet = currentPos;
        DbController instance = DbController.getInstance();
        if (instance.queryHistoryIsExist(vodId)) {
            this.mCurSet = instance.queryHistoryByVodId(vodId).getCurSet();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_set);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initData runs before initView, so episodeAdapter is still null on this first call and
        // only the check flags and title list are prepared; initView then builds the adapter from
        // the prepared episodes.
        initData();
        initView();

    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        TextView tv_jishu = findViewById(R.id.tv_jishu);
        tv_jishu.setText(vodDes);
        //加载广告
        //banner广告
        FrameLayout mBannerLayout = findViewById(R.id.frame_ad);
        BannerHelper bannerHelper = BannerHelper.create(context);
        // The cast needs the dialog's context to be an Activity, or a ClassCastException is thrown
        // here.
        bannerHelper.show(mBannerLayout, (Activity) context, 0);
        mTitleRecyclerView = findViewById(R.id.recyclerView_title);
        mSetRecyclerView = findViewById(R.id.recyclerView_set);
        PlaySourceAdapter titleAdapter = new PlaySourceAdapter(context);
        titleAdapter.setTitleList(mTitleList);
        GridLayoutManager titleGridLayoutManager = new GridLayoutManager(context, 3);
        mTitleRecyclerView.setLayoutManager(titleGridLayoutManager);
        mTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        // The lambda parameter shadows the field, so this.sourcePos is needed to store the tapped
        // index, and each PlaySet is flagged so only the tapped one stays checked.
        titleAdapter.setListener(sourcePos -> {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (i == sourcePos) {
                    this.sourcePos = sourcePos;
                    mTitleList.get(i).setCheck(true);
                } else {
                    mTitleList.get(i).setCheck(false);
                }
                titleAdapter.setTitleList(mTitleList);
                titleAdapter.notifyDataSetChanged();
            }
            // initData rebuilds mTitleList and re-checks the new source's episodes at mCurSet:
            // with mCurSet 2, a source of two episodes ends with none checked, while a source of
            // five checks its third.
            initData();
        });

        // When the view is built this.sourcePos still holds the constructor's value.
        episodeAdapter = new EpisodeAdapter(context, mPlayBeanList.get(this.sourcePos));
        GridLayoutManager setGridLayoutManager = new GridLayoutManager(context, 4);
        mSetRecyclerView.setLayoutManager(setGridLayoutManager);
        mSetRecyclerView.setAdapter(episodeAdapter);
        episodeAdapter.notifyDataSetChanged();
        episodeAdapter.setListener(new EpisodeAdapter.OnItemClickListener() {
            @Override
            public void onClick(ArrayList<Episode> list, int pos) {
                for (int i = 0; i < list.size(); i++) {
                    Episode episode = list.get(i);
                    if (i == pos) {
                        episode.setCheck(true);
                    } else {
                        episode.setCheck(false);
                    }
                }
                //回调重写方法实现跳转播放
                ChooseSetDialog.this.mCurSet = pos;
                episodeAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // sourcePos here resolves to the field, so the callback gets whichever source
                    // is selected at the moment of the tap.
                    listener.onPlay(sourcePos, pos, list.get(pos).getUrl());
                }
            }
        });
    }

    private void initData() {
        Logger.outPut("mPlayBeanList.size = " + mPlayBeanList.size());
        mTitleList.clear();
        for (int i = 0; i < mPlayBeanList.size(); i++) {
            if (i == sourcePos) {
                // Titles are numbered from 1, so index 0 is labelled 播放源1; only the entry at
                // sourcePos is checked.
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(true));
            } else {
                mTitleList.add(new PlaySet().setName("播放源" + (i + 1)).setCheck(false));
            }
        }

        List<Episode> playBeans = mPlayBeanList.get(sourcePos);
        for (int i = 0; i < playBeans.size(); i++) {
            Episode episode = playBeans.get(i);
            if (i == mCurSet) {
                episode.setCheck(true);
            } else {
                episode.setCheck(false);
            }
        }

        if (episodeAdapter != null) {
            // Skipped on the first call from onCreate, before initView has created the adapter; on
            // later calls it points the adapter at the new source's episodes.
            episodeAdapter.setList(mPlayBeanList.get(sourcePos));
            episodeAdapter.notifyDataSetChanged();
        }


    }

    private void setWindowTheme() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public interface OnPlaySetOnPositionListener {

        void onPlay(int sourcePos, int setPos, String url);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseSetDialog setListener(OnPlaySetOnPositionListener listener) {
        this.listener = listener;
        return this;
    }
}
