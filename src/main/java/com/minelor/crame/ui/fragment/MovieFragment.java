/*
 * Shows a paged three-column grid of movie items that can be narrowed by three horizontal chip
 * rows for area, type and year. A chip click stores its name as a filter string and reloads page 1
 * through RequestManager, which reports back to onSuccess or onFail with the load mode it was
 * given. Pull-to-refresh and load-more move curPage within totalPage, and onSuccess either
 * replaces or appends to mTeleplayList, the list handed to the grid adapter. initAdapter reads the
 * lists built in initData, and initClick uses the adapters made in initWidget, so those steps must
 * run in that order.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.Teleplay;
import com.minelor.crame.ui.activity.SearchActivity;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.adapter.MovieTypeAdapter;
import com.minelor.crame.ui.adapter.RecommendAdapter;
import com.minelor.crame.ui.base.BaseFragment;
import com.minelor.crame.util.CenterLayoutManager;
import com.minelor.crame.util.LinkUtil;
import com.minelor.crame.util.Logger;
import com.minelor.crame.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieFragment extends BaseFragment implements RequestManager.onRequestMovieListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView mRvArea,mRvYear,mRvType;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_empty_hint;
    private RecyclerView mRecyclerView;
    /**
     * Handed to the grid adapter once and afterwards only changed in place with clear and addAll,
     * never reassigned, each change followed by a notify call.
     */
    List<TV> mTeleplayList = new ArrayList<>();
    private MovieTypeAdapter mAreaAdapter,mYearAdapter,mTypeAdapter;
    private RecommendAdapter mTeleplayAdapter;
    private CenterLayoutManager typeLayoutManager,areaLayoutManager,yearLayoutManager;
    /**
     * Chip data for the three rows; each entry's select flag marks the one chip shown as chosen.
     */
    private List<Year> movieTypeList, movieAreaList, movieYearList;
    // Filter values; an empty string means no filter
    private String mTypeName = "";
    private String mYearName = "";
    private String mAreaName = "";

    /**
     * Page count derived from the server's total in onSuccess; curPage is 1-based and pageNum is
     * the page size sent with every request.
     */
    private int totalPage = 0;
    private int curPage = 1;
    private int pageNum = 24;
    /**
     * Load modes passed into requestMovie and handed back unchanged to onSuccess, where they
     * decide between replacing and appending.
     */
    private int REFRESH_NO_REFRESH = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;


    @Override
    protected int getContentId() {
        return R.layout.fragment_movie;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        movieTypeList = LinkUtil.createMovieTypeList();
        movieAreaList = LinkUtil.createMovieAreaList();
        movieYearList = LinkUtil.createMovieYearList();

    }

    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        root.findViewById(R.id.ll_search).setOnClickListener(v -> search());
        mRvArea = root.findViewById(R.id.rv_area);
        mRvYear = root.findViewById(R.id.rv_year);
        mRvType = root.findViewById(R.id.rv_type);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        ll_empty_hint = root.findViewById(R.id.ll_empty_hint);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        initAdapter();
        initMovieAdapter();
        // First load, for page 1 with whatever filters are set at this point.
        requestMovie(REFRESH_NO_REFRESH);
    }

    private void search() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    /**
     * The plain mode resets paging itself; the refresh and load-more modes rely on onRefresh or
     * onLoadMore having set curPage before the call.
     */
    private void requestMovie(int loadType) {
        if (loadType == REFRESH_NO_REFRESH) {
            curPage = 1;
            totalPage = 1;
        }
        RequestManager.newInstance(getContext()).requestMovie(loadType, mTypeName, mAreaName, curPage, pageNum, mYearName, MovieFragment.this);
    }

    @Override
    protected void initClick(View root) {
        super.initClick(root);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setHeaderHeight(55);
        mRefreshLayout.setFooterHeight(55);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // The play URL is written to the static AD.TeleplayUrl before the empty check, so it is
        // overwritten even when the item cannot be opened. An empty URL only shows a toast;
        // otherwise the TV item goes out as extra "bean" with type 6, the same value given to
        // setFlg.
        mTeleplayAdapter.setListener((v, position) -> {
            final TV tv = mTeleplayList.get(position);
            AD.TeleplayUrl = tv.getVodPlayUrl();
            if (TextUtils.isEmpty(tv.getVodPlayUrl())){
                Toast.makeText(getContext(),"该资源已下架！",Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(getContext(), TeleplayActivity.class);
                intent.putExtra("bean", tv);
                intent.putExtra("type", 6);
                startActivity(intent);
            }

        });



        // Only the clicked index is marked selected and every other one cleared, so requestMovie
        // runs once per click. The entry named "全部" maps to an empty filter; for example, clicking
        // that chip sets mAreaName to "" and reloads page 1 with no area filter.
        mAreaAdapter.setListener(new MovieTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                for (int i=0;i<movieAreaList.size();i++) {
                    if (i == position) {
                        mAreaName =movieAreaList.get(position).getName();
                        Logger.outPut("mAreaName  = " + mAreaName);
                        if (mAreaName.equals("全部")) {
                            mAreaName = "";
                        }
                        requestMovie(REFRESH_NO_REFRESH);
                        movieAreaList.get(i).setSelect(true);
                    } else {
                        movieAreaList.get(i).setSelect(false);
                    }
                }
                // Logs every chip's name and selection state after the change.
                for (int i=0;i<movieAreaList.size();i++){
                    Logger.outPut("name = " + movieAreaList.get(i).getName() + "   isSelect = "+movieAreaList.get(i).isSelect());
                }
                // The list is set again and the whole row redrawn so the old and new selection
                // highlights both update; the chip is then scrolled toward the middle by the
                // CenterLayoutManager.
                mAreaAdapter.setList(movieAreaList);
                mAreaAdapter.notifyDataSetChanged();
                areaLayoutManager.smoothScrollToPosition(mRvArea, new RecyclerView.State(), position);
            }
        });

        // Same selection pattern as the area row, applied to the type filter.
        mTypeAdapter.setListener(new MovieTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                for (int i=0;i<movieTypeList.size();i++) {

                    if (i == position) {
                        mTypeName =movieTypeList.get(position).getName();
                        if (mTypeName.equals("全部")) {
                            mTypeName = "";
                        }
                        requestMovie(REFRESH_NO_REFRESH);
                        movieTypeList.get(i).setSelect(true);
                    } else {
                        movieTypeList.get(i).setSelect(false);
                    }
                }
                mTypeAdapter.setList(movieTypeList);
                mTypeAdapter.notifyDataSetChanged();
                typeLayoutManager.smoothScrollToPosition(mRvType, new RecyclerView.State(), position);
            }
        });

        // Same selection pattern as the area row, applied to the year filter.
        mYearAdapter.setListener(new MovieTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                for (int i=0;i<movieYearList.size();i++) {
                    if (i == position) {
                        mYearName = movieYearList.get(position).getName();
                        if (mYearName.equals("全部")) {
                            mYearName = "";
                        }
                        requestMovie(REFRESH_NO_REFRESH);
                        movieYearList.get(i).setSelect(true);
                    } else {
                        movieYearList.get(i).setSelect(false);
                    }
                }
                mYearAdapter.setList(movieYearList);
                mYearAdapter.notifyDataSetChanged();
                yearLayoutManager.smoothScrollToPosition(mRvYear, new RecyclerView.State(), position);
            }
        });




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Auto load-more is turned back on and old items are cleared and drawn away at once, before
     * the response arrives. The refresh mode makes onSuccess close the header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableAutoLoadMore(true);
        curPage = 1;
        totalPage = 1;
        mTeleplayList.clear();
        mTeleplayAdapter.notifyDataSetChanged();
        requestMovie(REFRESH_ON_REFRESH);
    }


    /**
     * curPage is advanced before the check. For example, total 50 gives totalPage 3; after page 3,
     * curPage becomes 4, so the footer is closed with no request. curPage then stays at 4.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        curPage++;
        if (curPage > totalPage) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            requestMovie(REFRESH_ON_FINISH);
        }
    }


    @Override
    public void onSuccess(int loadType, Teleplay data) {
        // closeDialog runs before anything else, so whatever dialog it closes goes away even if
        // parsing the result then fails.
        closeDialog();
        Teleplay.DataBean result = data.getData();
        // Ceiling division of total by pageNum: 50 gives 3 pages, 48 gives 2, and 0 gives 0.
        Integer total = result.getTotal();
        if (total%pageNum>0){
            totalPage = (total/pageNum)+1;
        }else{
            totalPage = total/pageNum;
        }
        // loadType is the mode that was passed to requestMovie. Only REFRESH_ON_FINISH appends to the
        // list; the other two modes replace it with the first page.
        if (loadType == REFRESH_ON_REFRESH) {
            // Refresh mode closes the header; load-more mode below closes the footer, and the
            // plain mode touches neither.
            mRefreshLayout.finishRefresh(true);
            mTeleplayList.clear();
            List<TV> list = result.getRecords();
            mTeleplayList.addAll(list);
        }
        if (loadType == REFRESH_ON_FINISH) {
            mRefreshLayout.finishLoadMore(true);
            List<TV> list = result
                    .getRecords();
            mTeleplayList.addAll(list);
        }
        if (loadType == REFRESH_NO_REFRESH) {
            mTeleplayList.clear();
            List<TV> list = result
                    .getRecords();
            mTeleplayList.addAll(list);
        }
        // The empty hint is shown whenever the list ends up empty, whichever mode ran.
        mTeleplayAdapter.notifyDataSetChanged();
        if (mTeleplayList.size() > 0) {
            ll_empty_hint.setVisibility(View.GONE);
        } else {
            ll_empty_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg) {
        // A failed load-more gives its page back; either way the header or footer stops.
        if (mRefreshLayout.isLoading()) {
            curPage--;
        }
        // Both finish calls run unconditionally because this callback gets no load mode to tell
        // which indicator is active.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each of the three chip rows gets its own adapter and horizontal CenterLayoutManager; the
     * managers are kept in fields because the click handlers use them to scroll the chosen chip.
     */
    private void initAdapter() {
        mAreaAdapter = new MovieTypeAdapter(getContext());
        mAreaAdapter.setList(movieAreaList);
        areaLayoutManager = new CenterLayoutManager(getContext());
        areaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvArea.setLayoutManager(areaLayoutManager);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.notifyDataSetChanged();

        mTypeAdapter = new MovieTypeAdapter(getContext());
        mTypeAdapter.setList(movieTypeList);
        typeLayoutManager = new CenterLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(typeLayoutManager);
        mRvType.setAdapter(mTypeAdapter);
        mTypeAdapter.notifyDataSetChanged();

        mYearAdapter = new MovieTypeAdapter(getContext());
        mYearAdapter.setList(movieYearList);
        yearLayoutManager = new CenterLayoutManager(getContext());
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvYear.setLayoutManager(yearLayoutManager);
        mRvYear.setAdapter(mYearAdapter);
        mYearAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is given the shared mTeleplayList itself, so later changes to that list only
     * need a notify call. Nested scrolling is turned off for the grid, which is laid out in three
     * columns with 10 units of item spacing.
     */
    private void initMovieAdapter() {
        mTeleplayAdapter = new RecommendAdapter(getContext());
        mTeleplayAdapter.setFlg(6);
        mTeleplayAdapter.setTeleplayList(mTeleplayList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mTeleplayAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

}
