/*
 * Fetches a list of link categories from the server and shows two of them, picked by exact
 * category name, in two three-column grids. Tapping an entry opens its URL in WebActivity.
 * initWidget builds both adapters over this fragment's own lists, which start empty, and then
 * sends the request. initList later refills those same lists in place and refreshes both adapters.
 * initClick sets the adapters' listeners, so it needs initWidget to have created them first.
 * Categories with other names are ignored.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.Find;
import com.minelor.crame.ui.activity.webview.WebActivity;
import com.minelor.crame.ui.adapter.FindAdapter;
import com.minelor.crame.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    private RecyclerView mRvOne, mRvTwo;
    private FindAdapter mFindAdapterOne, mFindAdapterTwo;
    /**
     * Shared by reference with mFindAdapterOne. initList changes its contents instead of replacing
     * it, which is how the adapter sees the new items.
     */
    private List<Find.DataBean.MacWebUrlListBean> oneList = new ArrayList<>();
    private List<Find.DataBean.MacWebUrlListBean> twoList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        mRvOne = root.findViewById(R.id.recycler_one);
        mRvTwo = root.findViewById(R.id.recycler_two);

        mFindAdapterOne = new FindAdapter(getContext(), oneList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRvOne.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid does not scroll separately from the page
        // around it.
        mRvOne.setNestedScrollingEnabled(false);
        mRvOne.setAdapter(mFindAdapterOne);
        mFindAdapterOne.notifyDataSetChanged();


        mFindAdapterTwo = new FindAdapter(getContext(), twoList);
        GridLayoutManager managerTwo = new GridLayoutManager(getContext(), 3);
        mRvTwo.setLayoutManager(managerTwo);
        mRvTwo.setNestedScrollingEnabled(false);
        mRvTwo.setAdapter(mFindAdapterTwo);
        mFindAdapterTwo.notifyDataSetChanged();

        findWebUrl();
    }

    @Override
    protected void initClick(View root) {
        super.initClick(root);
        mFindAdapterOne.setListener(url -> {
            startActivity(url);
        });
        mFindAdapterTwo.setListener(url -> {
            startActivity(url);
        });
    }

    /**
     * Overloads Fragment.startActivity(Intent). This String version wraps the URL in an extra
     * named "url" for WebActivity to read.
     */
    private void startActivity(String url) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_find;
    }


    private void findWebUrl() {
        RequestManager.newInstance(getContext()).findWebUrl(new RequestManager.OnFindListener() {
            @Override
            public void onSuccess(List<Find.DataBean> list) {
                initList(list);
            }

            // A failed request is ignored, and the grids keep whatever they showed before.
            @Override
            public void onFail(String msg) {
            }
        });
    }


    private void initList(List<Find.DataBean> list) {
        // A null or empty response returns early and leaves earlier items in place.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Find.DataBean dataBean = list.get(i);
            String name = dataBean.getName();
            // Matching is by exact name. If the same name appears twice in the response, the later
            // entry wins, because each list is cleared before it is filled.
            if (TextUtils.equals(name, "聚合搜索")) {
                List<Find.DataBean.MacWebUrlListBean> macWebUrlList = dataBean.getMacWebUrlList();
                oneList.clear();
                oneList.addAll(macWebUrlList);
            }
            if (TextUtils.equals(name, "优质酷站")) {
                List<Find.DataBean.MacWebUrlListBean> macWebUrlList = dataBean.getMacWebUrlList();
                twoList.clear();
                twoList.addAll(macWebUrlList);
            }
        }
        // Both adapters are refreshed, even when only one list changed or neither name matched.
        mFindAdapterOne.notifyDataSetChanged();
        mFindAdapterTwo.notifyDataSetChanged();
    }
}
