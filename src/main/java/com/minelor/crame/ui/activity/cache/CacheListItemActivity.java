/*
 * Lists the cached episodes of one series, chosen by the vodId extra, and lets the user pause,
 * resume, retry, play or delete them. loadData reads every download row from the database, sets
 * each status from the download index and keeps only the group for that vodId. update then polls
 * the index once a second on the main thread and redraws the rows it changes. The text of the
 * right-hand button doubles as the edit-mode flag, which decides whether a row tap toggles its
 * check or acts on the download. Each delete posts Event_Update_Cache so the series list reloads.
 */
package com.minelor.crame.ui.activity.cache;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.minelor.crame.R;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.event.Event_Update_Cache;
import com.minelor.crame.ui.activity.TeleplayActivity2;
import com.minelor.crame.ui.adapter.CacheListItemAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.ui.dialog.CommonDialog;
import com.minelor.crame.util.Tool;
import com.minelor.crame.util.download.VideoDownloadService;
import com.minelor.crame.util.download.VideoDownloadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * description：单个缓存
 */
public class CacheListItemActivity extends BaseActivity {

    private TextView tv_delete;
    private View llBottom;
    private DbController mDbController;
    private TextView tvRight;

    /**
     * Main-looper handler that carries the one-second polling loop; onDestroy clears it.
     */
    private Handler handler;

    private List<VideoDownload> dataList = new ArrayList<>();
    private CacheListItemAdapter dataAdapter = new CacheListItemAdapter(this, dataList);

    /**
     * Stays -1 when the intent has no vodId extra.
     */
    private int vodId = -1;

    @Override
    protected int getContentId() {
        return R.layout.activity_cache_list_item;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.translucent(this);// 设置状态栏透明
            QMUIStatusBarHelper.setStatusBarLightMode(this);// 设置白底黑字
        }
        mDbController = DbController.getInstance();
        // Must be created before update runs, because update reschedules itself only while this
        // handler is set.
        handler = new Handler(Looper.getMainLooper());

        vodId = getIntent().getIntExtra("vodId", -1);
        loadData();
        // Starts the polling loop, which keeps rescheduling itself until onDestroy.
        update();
    }

    /**
     * Rebuilds dataList with only the episodes of vodId and sets the edit button. It reads tvRight
     * and llBottom, so initWidget must bind those views before it runs. Each call also leaves edit
     * mode: rows lose their edit flag, the bottom bar hides and the button text resets to "编辑".
     */
    private void loadData() {
        dataList.clear();
        DownloadManager downloadManager = VideoDownloadUtil.getDownloadManager(this);
        DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
        List<VideoDownload> videoDownloads = mDbController.queryAllDownload();
        for (VideoDownload videoDownload : videoDownloads) {
            try {
                Download download = downloadIndex.getDownload(videoDownload.getVodPlayUrl());
                if (download != null && download.state == Download.STATE_DOWNLOADING) {
                    //下载中
                    videoDownload.setDownloadStatus(2);
                } else if (download != null && download.state == Download.STATE_COMPLETED) {
                    //下载完成
                    videoDownload.setDownloadStatus(3);
                } else {
                    //其他状态
                    videoDownload.setDownloadStatus(1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //集合分组
        Map<Integer, List<VideoDownload>> collect = videoDownloads.stream().collect(Collectors.groupingBy(VideoDownload::getVodId));
        List<VideoDownload> list = collect.get(vodId);
        if (list != null){
            dataList.addAll(list);
        }

        for (VideoDownload download : dataList) {
            download.setEnableEdit(false);
        }
        dataAdapter.notifyDataSetChanged();
        // With no episodes the edit button is hidden, so edit mode cannot be entered on an empty
        // list.
        if (dataList.size() > 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvRight.setText("编辑");
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        TextView tv_title = findViewById(R.id.tv_title);
        // The title comes from the first episode only if dataList is already filled when this
        // runs; otherwise the generic title is shown.
        if (dataList.size() > 0) {
            VideoDownload videoDownload = dataList.get(0);
            tv_title.setText(videoDownload.getVodName());
        } else {
            tv_title.setText("我的缓存");
        }

        llBottom = findViewById(R.id.ll_bottom);

        TextView tvAllSelect = findViewById(R.id.tv_all_select);
        // The text acts as the select-all flag, as on the series list, but here it reaches only
        // this series' episodes.
        tvAllSelect.setOnClickListener(v -> {
            if (tvAllSelect.getText().equals("全选")) {
                for (VideoDownload videoDownload : dataList) {
                    videoDownload.setCheck(true);
                }
                tvAllSelect.setText("取消全选");
            } else {
                for (VideoDownload videoDownload : dataList) {
                    videoDownload.setCheck(false);
                }
                tvAllSelect.setText("全选");
            }
            dataAdapter.notifyDataSetChanged();
            changeDeleteNum();
        });

        tv_delete = findViewById(R.id.tv_delete);
        // After confirmation, removes each checked episode from the download service and the
        // database, then reloads and resets the count. The posted event makes the series list
        // reload its group sizes.
        tv_delete.setOnClickListener(v -> {
           new CommonDialog(context, "确定删除选中的视频缓存？", new CommonDialog.onDialogClickListener() {
                @Override
                public void onClick() {
                    for (VideoDownload videoDownload : dataList) {
                        if (videoDownload.isCheck()) {
                            DownloadService.sendRemoveDownload(CacheListItemActivity.this, VideoDownloadService.class, videoDownload.getVodPlayUrl(), false);
                            mDbController.deleteVideoDownload(videoDownload);
                        }
                    }
                    loadData();
                    changeDeleteNum();
                    EventBus.getDefault().post(new Event_Update_Cache());
                }
            }).show();

        });

        tvRight = findViewById(R.id.iv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        // The button text is the edit-mode flag. "编辑" turns on edit for every row and shows the
        // bottom bar, and "取消" turns it off again. The row click handler reads the same text.
        tvRight.setOnClickListener(v -> {
            if (tvRight.getText().equals("编辑")) {
                for (VideoDownload download : dataList) {
                    download.setEnableEdit(true);
                }
                llBottom.setVisibility(View.VISIBLE);
                tvRight.setText("取消");
            } else {
                for (VideoDownload download : dataList) {
                    download.setEnableEdit(false);
                }
                llBottom.setVisibility(View.GONE);
                tvRight.setText("编辑");
            }
            dataAdapter.notifyDataSetChanged();
        });

        SmartRefreshLayout srl_refresh = findViewById(R.id.srl_refresh);
        MaterialHeader refreshHeader = new MaterialHeader(this);
        srl_refresh.setRefreshHeader(refreshHeader);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
                dataAdapter.notifyDataSetChanged();
                srl_refresh.finishRefresh();
            }
        });

        RecyclerView rv_content = findViewById(R.id.rv_content);
        rv_content.setAdapter(dataAdapter);

        dataAdapter.setListener(new CacheListItemAdapter.OnItemClickListener() {

            @Override
            public void onClick(List<VideoDownload> dataList, int position) {
                VideoDownload videoDownload = dataList.get(position);
                // In edit mode a tap only toggles that row's check and updates the delete count.
                if (tvRight.getText().equals("取消")) {
                    videoDownload.setCheck(!videoDownload.isCheck());
                    dataAdapter.notifyDataSetChanged();
                    changeDeleteNum();
                } else {
                    // Outside edit mode the tap acts on the download's current state in the index,
                    // looked up by play URL, not on the status cached in the row.
                    DownloadManager downloadManager = VideoDownloadUtil.getDownloadManager(CacheListItemActivity.this);
                    DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
                    try {
                        Download download = downloadIndex.getDownload(videoDownload.getVodPlayUrl());
                        // Queued, removing and restarting states fall through and do nothing, as
                        // does an episode that the download index does not hold.
                        if (download == null) {
                            return;
                        }
                        switch (download.state) {
                            case Download.STATE_STOPPED:
                                //已暂停，继续下载
                                DownloadService.sendSetStopReason(CacheListItemActivity.this, VideoDownloadService.class, videoDownload.getVodPlayUrl(), Download.STOP_REASON_NONE, false);
                                break;
                            case Download.STATE_DOWNLOADING:
                                //正在下载，停止下载
                                DownloadService.sendSetStopReason(CacheListItemActivity.this, VideoDownloadService.class, videoDownload.getVodPlayUrl(), Download.STATE_STOPPED, false);
                                break;
                            case Download.STATE_COMPLETED:
                                // A finished episode is played by passing its play URL to the
                                // player screen.
                                Intent intent = new Intent(CacheListItemActivity.this, TeleplayActivity2.class);
                                intent.putExtra("vodPlayUrl", videoDownload.getVodPlayUrl());
                                startActivity(intent);
                                break;
                            case Download.STATE_FAILED:
                                //下载失败，重新下载
                                DownloadRequest downloadRequest = new DownloadRequest.Builder(videoDownload.getVodPlayUrl(), Uri.parse(videoDownload.getVodPlayUrl())).build();
                                DownloadService.sendAddDownload(CacheListItemActivity.this, VideoDownloadService.class, downloadRequest, false);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(List<VideoDownload> dataList, int position) {
                VideoDownload videoDownload = dataList.get(position);
               // A long press deletes a single episode after confirmation, in or out of edit mode.
               // It posts the same update event as the bulk delete.
               new CommonDialog(context, "是否要删除此集缓存？", new CommonDialog.onDialogClickListener() {
                   @Override
                   public void onClick() {
                       DownloadService.sendRemoveDownload(CacheListItemActivity.this, VideoDownloadService.class, videoDownload.getVodPlayUrl(), false);
                       mDbController.deleteVideoDownload(videoDownload);
                       loadData();
                       changeDeleteNum();
                       EventBus.getDefault().post(new Event_Update_Cache());
                   }
               }).show();
            }
        });

        // update notifies rows every second, so change animations are turned off to stop each
        // notify from animating the row. The cast relies on the default animator, which is a
        // SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_content.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // Same divider as on the series list: a 1dp strip under each visible row but the last,
        // inset 14dp on each side. It is drawn in the space that getItemOffsets reserves.
        rv_content.addItemDecoration(new RecyclerView.ItemDecoration() {

            private Paint paint = new Paint();

            {
                paint.setColor(Color.parseColor("#f5f5f5"));
                paint.setAntiAlias(true);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    Rect rect = new Rect(child.getLeft() + Tool.dip2px(CacheListItemActivity.this, 14), child.getBottom(), child.getRight() - Tool.dip2px(CacheListItemActivity.this, 14),
                            child.getBottom() + Tool.dip2px(CacheListItemActivity.this, 1));
                    c.drawRect(rect, paint);
                }
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position=parent.getChildAdapterPosition(view);
                if (position != dataList.size() - 1) {
                    outRect.bottom = Tool.dip2px(CacheListItemActivity.this, 1);
                }
            }

        });

        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Same count rule as on the series list. For example, 3 checked episodes read "删除（3）", over 99
     * read "删除（99+）", and none resets the text and color.
     */
    private void changeDeleteNum() {
        int num = 0;
        for (VideoDownload videoDownload : dataList) {
            if (videoDownload.isCheck()) {
                num++;
            }
        }
        if (num > 0) {
            tv_delete.setTextColor(getResources().getColor(R.color.colorBaseColor));
            if (num > 99) {
                tv_delete.setText("删除（99+）");
            } else {
                tv_delete.setText("删除（" + num + "）");
            }
        } else {
            tv_delete.setTextColor(getResources().getColor(R.color.colorBlack2));
            tv_delete.setText("删除");
        }
    }

    // 每秒刷新一次各集的下载状态
    private void update() {
        DownloadManager downloadManager = VideoDownloadUtil.getDownloadManager(this);
        DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
        // Each row is notified through its index in dataList. A downloading row is notified on
        // every tick, so it keeps redrawing while the download runs.
        for (VideoDownload videoDownload : dataList) {
            try {
                Download download = downloadIndex.getDownload(videoDownload.getVodPlayUrl());
                // An episode missing from the index is skipped; the others are still polled.
                if (download != null) {
                    if (download.state == Download.STATE_DOWNLOADING) {
                        //下载中
                        videoDownload.setDownloadStatus(2);
                        dataAdapter.notifyItemChanged(dataList.indexOf(videoDownload));
                    } else if (download.state == Download.STATE_COMPLETED) {
                        //下载完成
                        if (videoDownload.getDownloadStatus() != 3) {
                            // A completed row is notified only when it first turns completed, so
                            // finished rows are not redrawn every second.
                            videoDownload.setDownloadStatus(3);
                            dataAdapter.notifyItemChanged(dataList.indexOf(videoDownload));
                        }
                    } else {
                        //其他状态
                        videoDownload.setDownloadStatus(1);
                        // Stopped, queued, failed and any other states are set to status 1 and
                        // notified on every tick.
                        dataAdapter.notifyItemChanged(dataList.indexOf(videoDownload));
                    }
                } else {
                    continue;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Removing pending callbacks first keeps at most one queued poll, even if update is called
        // again. The next run comes one second later.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::update, 1000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop. Without this, update would keep rescheduling itself after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
