/*
 * Runs the "mine" screen: a horizontal strip of watch history, rows that open other screens or
 * dialogs, a cache-size label and cache clearing. History is read from DbController in initData,
 * reversed from the order the query returns it. It is reloaded whenever an Event_Update_DB arrives
 * on EventBus; the fragment registers in initData and unregisters in onDestroy. Tapping a history
 * item fetches full details with getMovieInfo and opens TeleplayActivity. Clearing removes all
 * downloads, their database records and both cache directories in a background task, then shows
 * the result and recomputes the size.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.offline.DownloadService;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.event.Event_Update_DB;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.CollectionActivity;
import com.minelor.crame.ui.activity.HistoryActivity;
import com.minelor.crame.ui.activity.IssueHelpActivity;
import com.minelor.crame.ui.activity.OneKeyForumActivity;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.activity.cache.CacheListActivity;
import com.minelor.crame.ui.adapter.SmallerHistoryAdapter;
import com.minelor.crame.ui.base.BaseFragment;
import com.minelor.crame.ui.dialog.CommonDialog;
import com.minelor.crame.ui.dialog.MianZeDialog;
import com.minelor.crame.ui.dialog.UpdateDialog;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.download.VideoDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mHistoryRecyclerView;
    private TextView tvCache;
    /**
     * Owned by this fragment and refilled in place. The adapter holds this same list, and
     * onUpdateDB hands it over again through setHistoryList after each reload.
     */
    private List<History> mHistoryList = new ArrayList<>();
    private SmallerHistoryAdapter smallerHistoryAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registers this fragment so onUpdateDB receives Event_Update_DB. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        mHistoryList.clear();
        List<History> historyLists = DbController.getInstance().queryAllHistory();
        mHistoryList.addAll(historyLists);
        // Example: a query result of [A, B, C] becomes [C, B, A], so the last record returned is
        // shown first.
        Collections.reverse(mHistoryList);

    }

    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        mHistoryRecyclerView = root.findViewById(R.id.recyclerView);
        tvCache = root.findViewById(R.id.tv_cache);

        root.findViewById(R.id.ll_look_history).setOnClickListener(this);
        root.findViewById(R.id.ll_cache_layout).setOnClickListener(this);
        root.findViewById(R.id.ll_cache_clear).setOnClickListener(this);
        root.findViewById(R.id.ll_update_version).setOnClickListener(this);
        root.findViewById(R.id.ll_collection).setOnClickListener(this);
        root.findViewById(R.id.ll_mian_ze).setOnClickListener(this);
        root.findViewById(R.id.ll_issue).setOnClickListener(this);
        root.findViewById(R.id.ll_one_key).setOnClickListener(this);


        //历史记录
        smallerHistoryAdapter = new SmallerHistoryAdapter(getContext(), mHistoryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        mHistoryRecyclerView.setAdapter(smallerHistoryAdapter);
        smallerHistoryAdapter.notifyDataSetChanged();

        smallerHistoryAdapter.setListener(new SmallerHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The loading dialog stays up until one of the two callbacks closes it.
                showDialog("资源加载中");
                // position indexes the reversed list, which is the same list the adapter displays,
                // so the tapped item and the record match.
                History history = mHistoryList.get(position);
                int vodId = history.getVodId();
                // type comes from the local History record, not from the fetched TV, and is passed
                // on to TeleplayActivity as an extra.
                int type = history.getType();
                RequestManager.newInstance(getContext())
                        .getMovieInfo(vodId, new RequestManager.onRequestMovieInfoListener() {
                            @Override
                            public void onSuccess(TV tv) {
                                closeDialog();
                                Intent intent = new Intent(getContext(), TeleplayActivity.class);
                                // The play URL is stored in the static AD.TeleplayUrl as well as
                                // carried inside the TV extra. That field holds the value from the
                                // most recently opened item.
                                AD.TeleplayUrl = tv.getVodPlayUrl();
                                intent.putExtra("bean", tv);
                                intent.putExtra("type",type);
                                startActivity(intent);

                            }

                            @Override
                            public void onFail(String msg) {
                                closeDialog();
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        // The size label is filled here and again after each cache clear, and at no other time.
        showCacheSize();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row registered in initWidget maps to one case, since this fragment is the click
        // listener for all of them.
        switch (v.getId()) {
            case R.id.ll_look_history:
                startActivity(new Intent(getContext(), HistoryActivity.class));
                break;
            case R.id.ll_cache_layout:
                startActivity(new Intent(getContext(),CacheListActivity.class));
                break;
            case R.id.ll_cache_clear:
                // Clearing starts only after the user confirms in the dialog.
                new CommonDialog(getContext(), "确定要清除全部缓存？\n其中包括缓存的视频数据", new CommonDialog.onDialogClickListener() {
                    @Override
                    public void onClick() {
                        clearSoftWareCache();
                    }
                }).show();
                break;
            case R.id.ll_update_version:
                requestVersion();
                break;
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
            case R.id.ll_mian_ze:
                new MianZeDialog(getContext(), "关于免责声明", null).show();
                break;
            case R.id.ll_one_key:
                intent = new Intent(getContext(), OneKeyForumActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 清除缓存
     */
    private void clearSoftWareCache() {
        // doInBackground runs off the main thread. onPreExecute and onPostExecute run on the main
        // thread, which is where the dialog and toast are handled.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showDialog("清除中");
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                // Asks VideoDownloadService to remove every download. The false argument means the
                // service is not started in the foreground.
                DownloadService.sendRemoveAllDownloads(getContext(),
                        VideoDownloadService.class,false);

                // Download records in the database are deleted along with the downloads
                // themselves.
                DbController.getInstance().deleteAllVideoDownload();
                // & runs both cleans, and the result is false if either fails.
                return CleanUtils.cleanExternalCache() & CleanUtils.cleanInternalCache();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                closeDialog();
                // Only the two cache cleans decide success. Download removal and the database
                // delete do not affect the message.
                ToastUtils.showShort(aBoolean ? "清除成功" : "清除失败");
                // Recomputed so the label reflects the emptied directories.
                showCacheSize();
            }
        }.execute();
    }

    /**
     * 获取版本
     */
    private void requestVersion() {
        RequestManager.newInstance(getContext()).getVersionCode(new RequestManager.OnVersionCallback() {
            @Override
            public void onUpdate(boolean isUpdate, String downloadLink) {
                if (isUpdate) {
                    new UpdateDialog(getContext(), downloadLink).show();
                } else {
                    com.minelor.crame.util.ToastUtils.showToast(getContext(), "当前已是最新版本");
                }
            }

            // Version check failures are ignored, and no message is shown.
            @Override
            public void onFail(String msg) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDB(Event_Update_DB event_update_db) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can update the adapter
        // directly. The reload repeats the steps in initData.
        Logger.outPut("onUpdateDB mineFragment");
        mHistoryList.clear();
        List<History> historyLists = DbController.getInstance().queryAllHistory();
        mHistoryList.addAll(historyLists);
        Collections.reverse(mHistoryList);//反转  即倒序

        // The adapter already holds mHistoryList, so passing it again keeps both pointing at the
        // same list.
        smallerHistoryAdapter.setHistoryList(mHistoryList);
        smallerHistoryAdapter.notifyDataSetChanged();
    }


    /**
     * Adds the sizes of the external and internal cache locations. A directory counts by the total
     * length of its contents and a plain file by its own length. A null external cache directory
     * adds 0.
     */
    private void showCacheSize() {
        File externalCacheDir = getContext().getExternalCacheDir();
        File cacheDir = getContext().getCacheDir();
        long size = 0;
        if (externalCacheDir != null) {
            size += externalCacheDir.isDirectory() ? FileUtils.getLength(externalCacheDir) : externalCacheDir.length();
        }
        if (cacheDir != null) {
            size += cacheDir.isDirectory() ? FileUtils.getLength(cacheDir) : cacheDir.length();
        }
        // Integer division truncates to whole megabytes. For example, 3,670,016 bytes is 3.5 MB
        // and shows as "3M", and anything under 1 MB shows as "0M".
        long m = size / 1024 / 1024;
        tvCache.setText( m + "M");
    }
}
