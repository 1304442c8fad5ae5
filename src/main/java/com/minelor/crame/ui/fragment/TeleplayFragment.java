/*
 * Shows one category's paged grid of TV items, 24 per page, filtered by a year and, when type is
 * 5, by a sub-category chosen in ConditionDialog. newInstance puts the type and category name into
 * the arguments. initData reads them, registers with EventBus and builds the filter lists.
 * initWidget creates the adapter and loads page 1, and initClick wires refresh, load-more and item
 * taps. Every request passes a load-type code through requestTeleplayData, and onSuccess uses that
 * code to decide whether to replace or append records and which indicator to stop. An
 * EventTeleplay whose type matches this fragment's opens the filter dialog.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.bean.Year;
import com.minelor.crame.event.EventTeleplay;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.adapter.RecommendAdapter;
import com.minelor.crame.ui.base.BaseFragment;
import com.minelor.crame.ui.dialog.ConditionDialog;
import com.minelor.crame.util.Logger;
import com.minelor.crame.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeleplayFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, RequestManager.onRequestTeleplayListener {
    /**
     * Argument keys shared by newInstance and initData.
     */
    private static final String TYPE_NAME = "typeName";
    private static final String TYPE = "type";
    SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_empty_hint;
    private RecommendAdapter mTeleplayAdapter;

    private String mTypeName;
    private int type;
    /**
     * Year filter sent with each request; the empty string stands for the "全部" entry.
     */
    private String mYearName="";
    /**
     * Recomputed from the server's total in every onSuccess; curPage counts from 1.
     */
    private int totalPage = 0;
    private int curPage = 1;
    /**
     * Page size sent with each request and used as the divisor for totalPage.
     */
    private int pageNum = 24;

    /**
     * Load-type codes: 0 is the first load or a filter change (replace, no indicator), 1 is a pull
     * refresh (replace, stop header), 2 is load-more (append, stop footer).
     */
    private int REFRESH_NO_REFRESH = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * Shared by reference with mTeleplayAdapter, so it is only changed in place.
     */
    List<TV> mTeleplayList = new ArrayList<>();

    /**
     * Handed to ConditionDialog; the index the dialog reports is looked up in these lists.
     */
    private List<Year> mYearList = new ArrayList<>();
    private List<Year> mAreaList = new ArrayList<>();

    /**
     * The type and category name travel as fragment arguments, and initData reads them back.
     */
    public static TeleplayFragment newInstance(int type, String typeName) {
        TeleplayFragment fragment = new TeleplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TeleplayFragment.TYPE_NAME, typeName);
        bundle.putInt(TeleplayFragment.TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_teleplay;
    }

    /**
     * Registration here is paired with unregister in onDestroy. type defaults to 1 when the
     * argument is absent, and initAreaList runs after it is read because the list depends on it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        mTypeName = getArguments().getString(TeleplayFragment.TYPE_NAME);
        type = getArguments().getInt(TeleplayFragment.TYPE, 1);

        initYearList();
        initAreaList();
    }

    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        ll_empty_hint = root.findViewById(R.id.ll_empty_hint);
        mRecyclerView = root.findViewById(R.id.recyclerView);

        mTeleplayAdapter = new RecommendAdapter(getContext());
        // Flag 6 selects the list set through setTeleplayList.
        mTeleplayAdapter.setFlg(6);
        mTeleplayAdapter.setTeleplayList(mTeleplayList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mTeleplayAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));

        // The first load replaces the list without touching the refresh indicators.
        requestTeleplayData(REFRESH_NO_REFRESH);
    }

    @Override
    protected void initClick(View root) {
        super.initClick(root);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setHeaderHeight(55f);
        mRefreshLayout.setFooterHeight(55f);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // The fragment's own type is forwarded, not the itemType the adapter reports.
        // AD.TeleplayUrl is assigned before the empty check, so it is overwritten even when the
        // item is only reported as gone.
        mTeleplayAdapter.setListener((itemType, position) -> {
            TV tv = mTeleplayList.get(position);
            AD.TeleplayUrl=tv.getVodPlayUrl();
            if (TextUtils.isEmpty(tv.getVodPlayUrl())) {
                Toast.makeText(getContext(), "该资源已下架！", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getContext(), TeleplayActivity.class);
                intent.putExtra("bean", tv);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }

    /**
     * Ends the EventBus registration made in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 0 resets paging to page 1, so a filter change always starts from the first page. The
     * other codes keep the curPage their caller set.
     */
    private void requestTeleplayData(int loadType) {
        if (loadType == REFRESH_NO_REFRESH) {
            curPage = 1;
            totalPage = 1;
        }
        RequestManager.newInstance(getContext()).requestTeleplay(loadType, mTypeName, curPage, pageNum, mYearName, this);
    }

    /**
     * Empties the grid at once, then asks for page 1 again with code 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableAutoLoadMore(true);
        curPage = 1;
        totalPage = 1;
        mTeleplayList.clear();
        mTeleplayAdapter.notifyDataSetChanged();
        requestTeleplayData(REFRESH_ON_REFRESH);
    }

    /**
     * The page is advanced before the check. With totalPage 3 and curPage 3, curPage becomes 4 and
     * only the footer is stopped; curPage stays past totalPage until a refresh or reload resets
     * it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        curPage += 1;
        if (curPage > totalPage) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            requestTeleplayData(REFRESH_ON_FINISH);
        }
    }

    @Override
    public void onSuccess(int loadType, Teleplay teleplay) {
        // The page count rounds up. For example, 50 records give 50 / 24 + 1 = 3 pages, 48 records
        // give 2 pages, and 0 records give 0 pages.
        closeDialog();
        Teleplay.DataBean dataResult = teleplay.getData();
        Integer total = dataResult.getTotal();
        //判断计算总页数
        if (total % pageNum > 0) {
            totalPage = total / pageNum + 1;
        } else {
            totalPage = total / pageNum;
        }
        // A pull refresh replaces the records and stops the header.
        if (loadType == REFRESH_ON_REFRESH) {
            mRefreshLayout.finishRefresh(true);
            mTeleplayList.clear();
            mTeleplayList.addAll(dataResult.getRecords());
        }
        // Load-more appends the new page after the existing records and stops the footer.
        if (loadType == REFRESH_ON_FINISH) {
            mRefreshLayout.finishLoadMore(true);
            mTeleplayList.addAll(dataResult.getRecords());
        }
        // A first load or filter reload replaces the records and runs no indicator.
        if (loadType == REFRESH_NO_REFRESH) {
            mTeleplayList.clear();
            mTeleplayList.addAll(dataResult.getRecords());
        }
        mTeleplayAdapter.notifyDataSetChanged();

        // The hint shows only when the list is empty after this response.
        if (mTeleplayList.size() > 0) {
            ll_empty_hint.setVisibility(View.GONE);
        } else {
            ll_empty_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list and totalPage are left unchanged. isLoading is read before finishLoadMore, which is
     * called on the line after the check.
     */
    @Override
    public void onFail(String message) {
        // A failed load-more gives its page back; either way the header or footer stops.
        if (mRefreshLayout.isLoading()) {
            curPage--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread. Each registered instance receives the event, and the type check
     * lets only the matching one open the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTeleplay(EventTeleplay eventTeleplay) {
        Logger.outPut("OnEventTeleplay   = " + eventTeleplay.getType());
        if (eventTeleplay.getType() == type) {
            showConditionDialog();
        }
    }

    /**
     * A new dialog is built on each event. Both callbacks set a filter and then reload from page
     * 1.
     */
    private void showConditionDialog() {
        Logger.outPut("showConditionDialog");
        ConditionDialog dialog = new ConditionDialog(getContext(), type);
        dialog.setYearList(mYearList);
        dialog.setAreaList(mAreaList);
        dialog.setListener(new ConditionDialog.OnClickListener() {
            @Override
            public void onYearClick(int index) {
                mYearName = mYearList.get(index).getName();
                Logger.outPut("mYearName = " + mYearName);
                // Maps the "全部" entry to the empty filter. For example, index 0 sends "" and index
                // 1 sends "2022".
                if(mYearName.equals("全部")){
                    mYearName="";
                }
                requestTeleplayData(REFRESH_NO_REFRESH);
            }

            @Override
            public void onTypeNameClick(int index) {
                String typeName = mAreaList.get(index).getName();
                Logger.outPut("typeName = " + typeName);
                // Only type 5 uses the choice. For other types mTypeName stays the same, but the
                // list still reloads. For example, picking "日韩" sets mTypeName to "动漫,日韩".
                if (type == 5) {
                    // "全部" goes back to the category name that the page started with.
                    if(typeName.equals("全部")){
                        mTypeName="动漫";
                    }else{
                        mTypeName = "动漫," + typeName;
                    }
                }
                requestTeleplayData(REFRESH_NO_REFRESH);
            }
        });
        dialog.show();
    }

    /**
     * Index 0 is "全部" and starts selected; the other entries follow in descending order and end
     * with "更早". Every name except "全部" is sent unchanged as the year filter.
     */
    private void initYearList() {
        mYearList.clear();
        mYearList.add(new Year().setName("全部").setSelect(true));
        mYearList.add(new Year().setName("2022").setSelect(false));
        mYearList.add(new Year().setName("2021").setSelect(false));
        mYearList.add(new Year().setName("2020").setSelect(false));
        mYearList.add(new Year().setName("2019").setSelect(false));
        mYearList.add(new Year().setName("2018").setSelect(false));
        mYearList.add(new Year().setName("2017").setSelect(false));
        mYearList.add(new Year().setName("2016").setSelect(false));
        mYearList.add(new Year().setName("2015").setSelect(false));
        mYearList.add(new Year().setName("2014").setSelect(false));
        mYearList.add(new Year().setName("2013").setSelect(false));
        mYearList.add(new Year().setName("2012").setSelect(false));
        mYearList.add(new Year().setName("2011").setSelect(false));
        mYearList.add(new Year().setName("2010").setSelect(false));
        mYearList.add(new Year().setName("2009").setSelect(false));
        mYearList.add(new Year().setName("2008").setSelect(false));
        mYearList.add(new Year().setName("2007").setSelect(false));
        mYearList.add(new Year().setName("2006").setSelect(false));
        mYearList.add(new Year().setName("2005").setSelect(false));
        mYearList.add(new Year().setName("2004").setSelect(false));
        mYearList.add(new Year().setName("2003").setSelect(false));
        mYearList.add(new Year().setName("2002").setSelect(false));
        mYearList.add(new Year().setName("2001").setSelect(false));
        mYearList.add(new Year().setName("2000").setSelect(false));
        mYearList.add(new Year().setName("更早").setSelect(false));
    }

    /**
     * Types 1 to 4 get a single selected entry and type 5 gets four; any other type leaves the
     * list empty.
     */
    private void initAreaList() {
        mAreaList.clear();
        switch (type) {
            case 1:
                mAreaList.add(new Year().setName("美国").setSelect(true));
                break;
            case 2:
                mAreaList.add(new Year().setName("韩国").setSelect(true));
                break;
            case 3:
                mAreaList.add(new Year().setName("日本").setSelect(true));
                break;
            case 4:
                mAreaList.add(new Year().setName("泰国").setSelect(true));
                break;
            case 5:
                mAreaList.add(new Year().setName("全部").setSelect(true));
                mAreaList.add(new Year().setName("国产").setSelect(false));
                mAreaList.add(new Year().setName("日韩").setSelect(false));
                mAreaList.add(new Year().setName("欧美").setSelect(false));
                break;
        }
    }
}
