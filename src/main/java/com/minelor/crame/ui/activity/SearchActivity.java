/*
 * Searches titles by name and shows the results in a three-column grid, with pull-to-refresh and
 * paged load-more. The search button or the keyboard's search action sets flg, stores the query in
 * etName and asks for page 1. Refresh and load-more reuse that stored query, and do nothing until
 * flg is set. onTvSuccess works out totalPage from the total count and, by loadType, replaces or
 * extends tvBeanList. Tapping an item picks a typeName from its vodClass and opens
 * TeleplayActivity.
 */
package com.minelor.crame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.SearchTv;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.adapter.SearchAdapter;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.util.Logger;
import com.minelor.crame.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, RequestManager.onSearchTVListener, OnRefreshListener, OnLoadMoreListener {

    private EditText mEtSearch;
    private ImageView iv_delete_text;
    private TextView tv_search_teleplay;
    private LinearLayout ll_hint;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;

    private SearchAdapter mSearchAdapter;

    /**
     * Paging state: curPage is 1-based. totalPage is recomputed from each response and caps
     * load-more.
     */
    private int curPage = 1;            //当前页码
    private int pageNum = 18;           //每页条目数
    private int totalPage = 0;
    /**
     * Refresh modes are passed as loadType to searchTV and come back in onTvSuccess. They decide
     * whether results replace the list or are appended to it.
     */
    private int REFRESH_NO_REFRESH = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * Set to 1 by the first search; until then searchData sends no request.
     */
    private int flg ;
    /**
     * The last submitted query. Refresh and load-more reuse it even if the text box has changed
     * since.
     */
    private String etName;
    /**
     * Backing list for the grid; adapter positions index into it.
     */
    List<TV> tvBeanList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarTranslation();
        addStatusBar(R.color.colorBlue);
        mEtSearch = findViewById(R.id.et_search);
        iv_delete_text = findViewById(R.id.iv_delete_text);
        tv_search_teleplay = findViewById(R.id.btn_search_teleplay);
        ll_hint = findViewById(R.id.ll_hint);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        mSearchAdapter = new SearchAdapter(this);
        // Three columns per row; pageNum 18 fills six rows per page.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mSearchAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_delete_text.setOnClickListener(this);
        tv_search_teleplay.setOnClickListener(this);

        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setHeaderHeight(55f);
        mRefreshLayout.setFooterHeight(55f);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Type 1 is the only case handled; any other type does nothing.
        mSearchAdapter.setListener((type, position) -> {
            switch (type){
                case 1:
                    Intent intent = new Intent(context, TeleplayActivity.class);
                    // Position is looked up in tvBeanList, the list handed to the adapter in
                    // onTvSuccess.
                    TV bean = tvBeanList.get(position);
                    AD.TeleplayUrl = bean.getVodPlayUrl();
                    String vodClass = bean.getVodClass();
                    Logger.outPut("vodClass = " + vodClass);
                    // Checks run in order and the first match wins, e.g. "日本动漫" contains 漫 and
                    // becomes 动漫 before 日 is tested. A class matching none of them falls back to
                    // 美剧, the same as an explicit match.
                    if (vodClass.contains("动漫") || vodClass.contains("漫")) {
                        intent.putExtra("typeName", "动漫");
                    } else if (vodClass.contains("韩剧") || vodClass.contains("韩")) {
                        intent.putExtra("typeName", "韩剧");
                    } else if (vodClass.contains("日剧") || vodClass.contains("日")) {
                        intent.putExtra("typeName", "日剧");
                    } else if (vodClass.contains("泰剧") || vodClass.contains("泰")) {
                        intent.putExtra("typeName", "泰剧");
                    } else if (vodClass.contains("美剧") || vodClass.contains("美")) {
                        intent.putExtra("typeName", "美剧");
                    }else {
                        intent.putExtra("typeName", "美剧");
                    }
                    intent.putExtra("bean", bean);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    break;
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId){
                    // These actions return true, so they are consumed and do nothing.
                    case EditorInfo.IME_ACTION_NONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_NEXT:
                        return true;
                    case EditorInfo.IME_ACTION_SEARCH:
                        flg = 1;
                        etName = mEtSearch.getText().toString();
                        // Returning false on empty input lets the editor handle the action its
                        // default way.
                        if (TextUtils.isEmpty(etName)) {
                            Toast.makeText(context, "请输入要搜索的影片名称！", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            showDialog("资源搜索中");
                            // A new search always restarts at page 1 and replaces the current
                            // results.
                            curPage = 1;
                            searchData(REFRESH_NO_REFRESH);
                        }
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_delete_text:
                mEtSearch.getText().clear();
                break;

            case R.id.btn_search_teleplay:
                flg = 1;
                etName = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(etName)) {
                    Toast.makeText(this, "请输入要搜索的影片名称！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showDialog("资源搜索中");
                    curPage = 1;
                    searchData(REFRESH_NO_REFRESH);
                }
                break;
        }
    }

    private void searchData(int loadType) {
        if(flg == 1){
            RequestManager.newInstance(context).searchTV(loadType, etName, curPage, pageNum, this);
        } else {
            // Nothing has been searched yet, so there is nothing to refresh.
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //开启自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);

        curPage = 1;
        // Until the response sets the real value, a totalPage of 1 makes any load-more stop at
        // once, since curPage would be 2.
        totalPage = 1;
        tvBeanList.clear();
        // The grid empties at once, before the request returns.
        mSearchAdapter.notifyDataSetChanged();
        searchData(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // curPage is advanced before the request, so a failed load-more has to give it back in
        // onTvFail.
        curPage++;
        // Past the last page no request is sent, and the footer is just closed.
        if (curPage > totalPage) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            searchData(REFRESH_ON_FINISH);
        }
    }


    @Override
    public void onTvSuccess(int loadType, SearchTv bean) {
        // Closes the dialog from a button or keyboard search; refresh and load-more are ended by
        // the finish calls below instead.
        closeDialog();

        SearchTv.DataBean data = bean.getData();
        Integer total = data.getTotal();

        // Ceiling division: total 40 with pageNum 18 gives 40 % 18 = 4 > 0, so 40 / 18 + 1 = 3
        // pages. Total 36 gives exactly 2, and total 0 gives 0.
        if ((total % pageNum) > 0 ) {
            totalPage = total / pageNum + 1;
        } else {
            totalPage = total / pageNum;
        }

        // Refresh and a new search replace the list, while load-more appends. loadType is whatever
        // was passed to searchTV for this request.
        if (loadType == REFRESH_ON_REFRESH) {
            mRefreshLayout.finishRefresh(true);
            tvBeanList.clear();
            tvBeanList.addAll(data.getRecords());
        }
        if (loadType == REFRESH_ON_FINISH) {
            mRefreshLayout.finishLoadMore(true);
            tvBeanList.addAll(data.getRecords());
        }
        if (loadType == REFRESH_NO_REFRESH) {
            tvBeanList.clear();
            tvBeanList.addAll(data.getRecords());
        }

        mSearchAdapter.setFlg(1);
        mSearchAdapter.setTvBeanList(tvBeanList);
        // An empty list shows the hint view and a toast; any results hide it again.
        if (tvBeanList.size() ==0) {
            ll_hint.setVisibility(View.VISIBLE);
            Toast.makeText(this, "没有搜索到该资源！", Toast.LENGTH_SHORT).show();
        } else {
            ll_hint.setVisibility(View.GONE);
        }
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTvFail(String msg) {
        closeDialog();
        // A failed load-more gives its page back; either way the header or footer stops.
        if (mRefreshLayout.isLoading()) {
            curPage--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
