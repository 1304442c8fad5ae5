/*
 * Shows the saved history entries that are marked as collected in a three-column grid, in reverse
 * of the database order, and opens the play screen for a tapped entry. initData loads the entries
 * and filters them into mCollectionList. processLogic hands that same list to the adapter and
 * installs the tap handler, and onUpdateDB rebuilds the list in place whenever an Event_Update_DB
 * is posted. initData and processLogic need the views found in initWidget, and the EventBus
 * registration made there is undone in onDestroy.
 */
package com.minelor.crame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.event.Event_Update_DB;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.adapter.HistoryAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyHintLayout;
    /**
     * Holds the full history in reversed database order; it only feeds the filter and is never
     * shown directly.
     */
    private List<History> mHistoryList = new ArrayList<>();
    /**
     * The adapter holds this same list object, so the list is cleared and refilled rather than
     * replaced, and tap positions index into it.
     */
    private List<History> mCollectionList = new ArrayList<>();
    private Context context;
    private HistoryAdapter mHistoryAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        setStatusBarTranslation();
        addStatusBar(R.color.white);
        setStatusBarTextColor();
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyHintLayout = findViewById(R.id.ll_empty_hint);
        //点击事件
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        context = this;
        mHistoryList.clear();
        mHistoryList.addAll(DbController.getInstance().queryAllHistory());
        //倒叙
        Collections.reverse(mHistoryList);
        //筛选收藏
        mCollectionList.clear();
        // After reversal, a query order of [A, B, C] becomes [C, B, A]; if A and C are collected,
        // this loop yields [C, A].
        for (int i = 0; i < mHistoryList.size(); i++) {
            History history = mHistoryList.get(i);
            if (history.getIsCollection())
                mCollectionList.add(history);
        }
        //有收藏数据
        if (mCollectionList.size() > 0) {
            // Exactly one of the grid and the empty hint is visible; with zero collected entries
            // only the hint shows.
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyHintLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyHintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mHistoryAdapter = new HistoryAdapter(this, mCollectionList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mHistoryAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mHistoryAdapter.notifyDataSetChanged();
        //对条目设置监听器
        mHistoryAdapter.setListener(position -> {
            //展示提示框：正在加载中
            showDialog("资源加载中");
            //1.根据vod_id获取视频资源
            History history = mCollectionList.get(position);
            int vodId = history.getVodId();
            int type = history.getType();
            // The loading dialog shown above stays up until one of the two callbacks below closes
            // it.
            RequestManager.newInstance(context).getMovieInfo(vodId, new RequestManager.onRequestMovieInfoListener() {
                @Override
                public void onSuccess(TV bean) {
                    //2.关闭上一个Dialog 弹出资源的播放页面 跳转到播放页
                    closeDialog();
                    Intent intent = new Intent(context, TeleplayActivity.class);
                    // The play URL goes into the static AD.TeleplayUrl before startActivity, so it
                    // is already set when the play screen starts.
                    AD.TeleplayUrl = bean.getVodPlayUrl();
                    intent.putExtra("bean", bean);
                    // type comes from the stored History entry, not from the fetched record.
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

                @Override
                public void onFail(String errorInfo) {
                    //关闭Dialog
                    closeDialog();
                    // The request's error text is dropped in favour of a fixed message.
                    Toast.makeText(context, "资源不见啦！请重新搜索或提交问题反馈", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so touching views here is allowed. It repeats the load,
     * reverse and filter of initData, then passes the same list back to the adapter and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDB(Event_Update_DB event) {
        mHistoryList.clear();
        mHistoryList.addAll(DbController.getInstance().queryAllHistory());
        //倒叙
        Collections.reverse(mHistoryList);
        //筛选收藏
        mCollectionList.clear();
        for (int i = 0; i < mHistoryList.size(); i++) {
            History history = mHistoryList.get(i);
            if (history.getIsCollection())
                mCollectionList.add(history);
        }
        //有收藏数据
        if (mCollectionList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyHintLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyHintLayout.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setHistoryList(mCollectionList);
        mHistoryAdapter.notifyDataSetChanged();

    }
}
