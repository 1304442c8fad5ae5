/*
 * Lists every saved history entry in a three-column grid, in reverse of the database order, and
 * opens the play screen for a tapped entry. initData fills mHistoryList, and processLogic gives it
 * to the adapter and sets the tap handler; onUpdateDB reloads it whenever an Event_Update_DB
 * arrives. The clear button asks for confirmation, deletes all history and redraws the grid. It
 * then posts Event_Update_DB, so every registered screen reloads, this one included. Views from
 * initWidget must exist before initData and processLogic run, and the EventBus registration is
 * undone in onDestroy.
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
import com.minelor.crame.ui.dialog.CommonDialog;
import com.minelor.crame.util.Logger;
import com.minelor.crame.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看历史数据。
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData; the confirmation dialog built in onClick and the request callbacks use it.
     */
    private Context context;
    //RecyclerView
    private RecyclerView mRecyclerView;
    //电影历史
    private List<History> mHistoryList = new ArrayList<>();
    //空数据结果提示
    private LinearLayout mEmptyHintLayout;
    //Adapter
    private HistoryAdapter mHistoryAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy, so this screen also receives the event it
        // posts itself after clearing.
        EventBus.getDefault().register(this);
        //状态栏
        setStatusBarTranslation();
        addStatusBar(R.color.white);
        setStatusBarTextColor();

        //初始化RecyclerView
        mRecyclerView = findViewById(R.id.recyclerView);
        //设置点击事件
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        //初始化空记录布局
        mEmptyHintLayout = findViewById(R.id.ll_empty_hint);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        context = this;
        //查看历史数据
        List<History> historyList = DbController.getInstance().queryAllHistory();
        // After the reverse below, a query order of [A, B, C] shows as [C, B, A], so the last
        // entry returned appears first.
        mHistoryList.clear();
        mHistoryList.addAll(historyList);
        //倒叙
        Collections.reverse(mHistoryList);
        //有历史数据
        if (mHistoryList.size() > 0) {
            // An empty table hides the grid and shows only the empty hint.
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyHintLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化适配器并展示
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        mHistoryAdapter = new HistoryAdapter(this, mHistoryList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mHistoryAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mHistoryAdapter.notifyDataSetChanged();
        //对条目设置监听器
        mHistoryAdapter.setListener(new HistoryAdapter.OnItemClickListener() {
            // The handler reads the mHistoryList field at tap time. After the clear handler
            // assigns a new list, it therefore indexes that new list, which matches what the
            // adapter was given.
            @Override
            public void onClick(int position) {
                //展示提示框：正在加载中
                showDialog("资源加载中");
                //1.根据vod_id获取视频资源
                History history = mHistoryList.get(position);
                int vodId = history.getVodId();
                int type = history.getType();
                RequestManager.newInstance(context).getMovieInfo(vodId, new RequestManager.onRequestMovieInfoListener() {
                    @Override
                    public void onSuccess(TV bean) {
                        //2.关闭上一个Dialog 弹出资源的播放页面 跳转到播放页
                        closeDialog();
                        Intent intent = new Intent(context, TeleplayActivity.class);
                        // Set before startActivity, so the static URL is in place when the play
                        // screen starts.
                        AD.TeleplayUrl = bean.getVodPlayUrl();
                        intent.putExtra("bean", bean);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        //关闭Dialog
                        closeDialog();
                        // Unlike the collection screen, this shows the request's own error text.
                        Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear_history:
                // The deletion lives inside the dialog's callback, so this click by itself clears
                // nothing.
                new CommonDialog(context,"确定要清除历史数据？",new CommonDialog.onDialogClickListener(){

                    // Deletion comes before the re-query, so the screen reflects the table after
                    // clearing. The re-query assigns a new list object to mHistoryList rather than
                    // refilling it, which is why the adapter is handed the list again below.
                    @Override
                    public void onClick() {
                        //清除所有
                        DbController.getInstance().clearAllHistory();
                        //查询显示
                        mHistoryList = DbController.getInstance().queryAllHistory();
                        //显示/隐藏
                        if (mHistoryList.size() > 0) {
                            Collections.reverse(mHistoryList);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptyHintLayout.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyHintLayout.setVisibility(View.VISIBLE);
                        }

                        mHistoryAdapter.setHistoryList(mHistoryList);
                        mHistoryAdapter.notifyDataSetChanged();

                        // Posting after the redraw makes every registered screen reload, so this
                        // screen's own onUpdateDB also runs and refills the list.
                        EventBus.getDefault().post(new Event_Update_DB());
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears and refills mHistoryList in place, reverses it and sets visibility the same way
     * initData does. It then passes the list to the adapter again before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDB(Event_Update_DB event) {
        Logger.outPut("onUpdateDB HistoryActivity");
        List<History> historyList = DbController.getInstance().queryAllHistory();
        mHistoryList.clear();
        mHistoryList.addAll(historyList);
        Collections.reverse(mHistoryList);
        if (mHistoryList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyHintLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyHintLayout.setVisibility(View.VISIBLE);
        }

        mHistoryAdapter.setHistoryList(mHistoryList);
        mHistoryAdapter.notifyDataSetChanged();

    }


}
