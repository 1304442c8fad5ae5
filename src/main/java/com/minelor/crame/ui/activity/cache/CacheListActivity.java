/*
 * Shows the user's cached videos as one row per series and lets the user delete whole series. Each
 * load reads every download row from the database and sets each row's status from the player's
 * download index. It then groups the rows by vodId, keeps the first row of each group and stores
 * the group size on it. The grouping map stays in a field so that a delete can expand each checked
 * row back to all of its episodes. Tapping a row opens the per-series screen for that vodId, and
 * both its update event and a 203/302 result reload this list.
 */
package com.minelor.crame.ui.activity.cache;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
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
import com.minelor.crame.ui.adapter.CacheListAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.util.Tool;
import com.minelor.crame.util.download.VideoDownloadService;
import com.minelor.crame.util.download.VideoDownloadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的缓存主页面
 */

public class CacheListActivity extends BaseActivity {

    private LinearLayout ll_empty_hint;
    private RecyclerView rv_content;
    private TextView tv_delete;
    private View llBottom;
    private DbController mDbController;
    private TextView tvRight;

    /**
     * Holds one representative row per series. The adapter is built over this same list object, so
     * the list is cleared and refilled in place, never replaced.
     */
    private List<VideoDownload> dataList = new ArrayList<>();
    private CacheListAdapter dataAdapter = new CacheListAdapter(this, dataList);

    /**
     * Episodes of each series from the last load, keyed by vodId. The delete handler and the row
     * click rely on loadData having filled it first.
     */
    private Map<Integer, List<VideoDownload>> collect;

    @Override
    protected int getContentId() {
        return R.layout.activity_cache_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.translucent(this);// 设置状态栏透明
            QMUIStatusBarHelper.setStatusBarLightMode(this);// 设置白底黑字
        }
        // Sends the download service a resume command before the list is read.
        DownloadService.sendResumeDownloads(this, VideoDownloadService.class, false);
        mDbController = DbController.getInstance();
        // Registered here and unregistered in onDestroy, so onUpdateDB reloads only while this
        // screen exists.
        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * Rebuilds dataList from the database and the download index, then shows either the list or
     * the empty hint. It uses rv_content, ll_empty_hint and llBottom, so initWidget must bind
     * those views before it runs.
     */
    private void loadData() {
        dataList.clear();
        DownloadManager downloadManager = VideoDownloadUtil.getDownloadManager(this);
        DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
        List<VideoDownload> videoDownloads = mDbController.queryAllDownload();
        for (VideoDownload videoDownload : videoDownloads) {
            try {
                // The download index is keyed by play URL, so each row's stored URL is used as the
                // download id. A lookup that throws leaves that row's status as it came from the
                // database.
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
        collect = videoDownloads.stream().collect(Collectors.groupingBy(VideoDownload::getVodId));
        collect.forEach((id, list) -> {
            if (list.size() > 0){
                VideoDownload v = list.get(0);
                v.setDownloadSize(list.size());
                dataList.add(v);
            }
        });

        // Every load starts the rows outside edit mode.
        for(VideoDownload download:dataList){
            download.setEnableEdit(false);
        }
        dataAdapter.notifyDataSetChanged();
        // An empty load hides the list and shows the empty hint in its place.
        if (dataList.size() > 0) {
            rv_content.setVisibility(View.VISIBLE);
            ll_empty_hint.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            rv_content.setVisibility(View.GONE);
            ll_empty_hint.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的缓存");

        ll_empty_hint = findViewById(R.id.ll_empty_hint);
        llBottom = findViewById(R.id.ll_bottom);

        // The button's own text holds the select-all state. "全选" checks every row and flips the
        // text; any other text unchecks them all.
        TextView tvAllSelect = findViewById(R.id.tv_all_select);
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
        // Expands each checked series row into all of its episodes through collect. Each episode
        // is then removed from both the download service and the database before the reload. With
        // nothing checked, this only reloads the list.
        tv_delete.setOnClickListener(v -> {
            List<VideoDownload> deleteList = new ArrayList<>();
            for (VideoDownload videoDownload : dataList) {
                if (videoDownload.isCheck()) {
                    // Each row in dataList was taken from a group in collect, so this lookup
                    // returns that row's whole group.
                    deleteList.addAll(collect.get(videoDownload.getVodId()));
                }
            }

            for (VideoDownload videoDownload : deleteList) {
                DownloadService.sendRemoveDownload(this, VideoDownloadService.class, videoDownload.getVodPlayUrl(), false);
                mDbController.deleteVideoDownload(videoDownload);
            }
            loadData();
            changeDeleteNum();
        });

        tvRight = findViewById(R.id.iv_right);
        // This screen has no right-hand action. INVISIBLE keeps the button's space in the title
        // bar.
        tvRight.setVisibility(View.INVISIBLE);

        SmartRefreshLayout srl_refresh = findViewById(R.id.srl_refresh);
        MaterialHeader refreshHeader = new MaterialHeader(this);
        srl_refresh.setRefreshHeader(refreshHeader);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadData already notifies the adapter. finishRefresh then ends the pull-down
                // animation.
                loadData();
                dataAdapter.notifyDataSetChanged();
                srl_refresh.finishRefresh();
            }
        });

        rv_content = findViewById(R.id.rv_content);
        rv_content.setAdapter(dataAdapter);

        dataAdapter.setListener(new CacheListAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<VideoDownload> dataList, int position) {
                VideoDownload videoDownload = dataList.get(position);
                if (collect != null){
                    Intent intent = new Intent(CacheListActivity.this, CacheListItemActivity.class);
                    intent.putExtra("vodId",videoDownload.getVodId());
                    startActivityForResult(intent,203);
                }
            }

            @Override
            public void onLongClick(List<VideoDownload> dataList, int position) {
            }
        });
        // Draws a 1dp light-grey divider under each row except the last, inset 14dp on both sides.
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
                // Loops over the laid-out children and stops one short, so the last visible child
                // gets no line even when more rows follow below it.
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    Rect rect = new Rect(child.getLeft()+ Tool.dip2px(CacheListActivity.this,14), child.getBottom(), child.getRight()- Tool.dip2px(CacheListActivity.this,14),
                            child.getBottom() + Tool.dip2px(CacheListActivity.this,1));
                    c.drawRect(rect, paint);
                }
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position=parent.getChildAdapterPosition(view);
                // The 1dp bottom offset reserves the space the divider is drawn into. The last
                // adapter position gets no offset.
                if (position != dataList.size() - 1) {
                    outRect.bottom = Tool.dip2px(CacheListActivity.this,1);
                }
            }
        });

        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the checked rows and shows the count on the delete button, colored when above zero.
     * For example, 3 checked gives "删除（3）" and 150 gives "删除（99+）". With none checked, the plain
     * text and color come back.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the per-series screen after it deletes episodes. MAIN mode runs the reload on the
     * UI thread, which loadData needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDB(Event_Update_Cache event) {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 203 with result code 302; any other result leaves the list as
        // it is.
        if (requestCode == 203 && resultCode == 302){
            loadData();
            dataAdapter.notifyDataSetChanged();
        }
    }
}
