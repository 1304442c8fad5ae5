/*
 * Shows a picture carousel and five three-column grids of TV items on one screen. Each grid is
 * backed by one of five lists, and one recommend response fills all five through
 * requestRecommendData. initWidget finds the views, creates the adapters and starts both requests;
 * initClick then wires the search entry, the refresh header and the adapters' click listener, so
 * it must run after initWidget. Pull-to-refresh reloads only the grids. Tapping a grid item or a
 * carousel slide stores the item's play URL in AD.TeleplayUrl and opens TeleplayActivity with the
 * TV item and a numeric type.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.ad.util.InformationFlowHelper;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.http.entity.Recommend;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.SearchActivity;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.adapter.BannerImageAdapter;
import com.minelor.crame.ui.adapter.RecommendAdapter;
import com.minelor.crame.ui.base.BaseFragment;
import com.minelor.crame.util.Logger;
import com.minelor.crame.util.Tool;
import com.minelor.crame.view.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements RecommendAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Image URLs for the carousel, appended in the same order as mBannerTvList so that a slide
     * position indexes both lists.
     */
    ArrayList<String> mPicList = new ArrayList<>();
    /**
     * The five grid lists go by reference to their adapters in initAdapter. They are cleared and
     * refilled in place; assigning a new list object would leave the adapter drawing the old one.
     */
    List<TV> hanguo = new ArrayList<>();
    List<TV> meiguo = new ArrayList<>();
    List<TV> riben = new ArrayList<>();
    List<TV> taiguo = new ArrayList<>();
    List<TV> dongman = new ArrayList<>();
    /**
     * TV items behind the carousel slides; the position reported by a slide click is looked up
     * here.
     */
    List<TV> mBannerTvList = new ArrayList<>();
    private FrameLayout mFrameLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecommendAdapter meiJuRecommendAdapter;
    private RecyclerView recyclerViewMeiJu;
    private RecommendAdapter riJuRecommendAdapter;
    private RecyclerView recyclerViewRiJu;
    private RecommendAdapter taiJuRecommendAdapter;
    private RecyclerView recyclerViewTaiJu;
    private RecommendAdapter hanJuRecommendAdapter;
    private RecyclerView recyclerViewHanJu;
    private RecommendAdapter dongManRecommendAdapter;
    private RecyclerView recyclerViewDongMan;
    private Banner banner;

    @Override
    protected int getContentId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Views are found before initAdapter because it attaches an adapter to each grid. The requests
     * start after it so that their callbacks find the adapters created.
     */
    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        banner = root.findViewById(R.id.youth_banner);

        mRefreshLayout = root.findViewById(R.id.refreshLayout);

        recyclerViewMeiJu = root.findViewById(R.id.recycler_meiju);
        recyclerViewRiJu = root.findViewById(R.id.recycler_riju);
        recyclerViewTaiJu = root.findViewById(R.id.recycler_taiju);
        recyclerViewHanJu = root.findViewById(R.id.recycler_hanju);
        recyclerViewDongMan = root.findViewById(R.id.recycler_dongman);
        mFrameLayout = root.findViewById(R.id.frame_ad);

        initAdapter();
        requestBannerData();
        requestRecommendData();

        // Fills mFrameLayout with an information-flow ad, passing the screen width that Tool
        // reports.
        InformationFlowHelper.create(getContext()).show(mFrameLayout, getActivity(), Tool.getScreenWidth(getContext()), 0f);
    }

    /**
     * Uses mRefreshLayout and the five adapters that initWidget assigns, so this has to run after
     * initWidget.
     */
    @Override
    protected void initClick(View view) {
        super.initClick(view);
        view.findViewById(R.id.ll_search).setOnClickListener(v -> {
            search();
        });
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setHeaderHeight(55f);
        mRefreshLayout.setFooterHeight(55f);
        mRefreshLayout.setOnRefreshListener(this);
        // The recommend data comes as a single response with no pages, so only the pull-down
        // header is active.
        mRefreshLayout.setEnableLoadMore(false);

        // Every grid reports to onClick. Its type switch expects the same numbers that initAdapter
        // gives each adapter through setFlg: 1 meiguo, 2 hanguo, 3 riben, 4 taiguo, 5 dongman.
        meiJuRecommendAdapter.setListener(this);
        hanJuRecommendAdapter.setListener(this);
        riJuRecommendAdapter.setListener(this);
        taiJuRecommendAdapter.setListener(this);
        dongManRecommendAdapter.setListener(this);
    }

    private void search() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    /**
     * Refresh reruns only the recommend request; the carousel keeps what it loaded first. Both
     * callbacks of that request stop the header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestRecommendData();
    }

    /**
     * The position indexes the list chosen by type, and the same number is forwarded as the "type"
     * extra. For example, type 3 with position 0 opens riben.get(0) with type 3.
     */
    @Override
    public void onClick(int type, int position) {
        TV tv = null;
        Intent intent = new Intent(getContext(), TeleplayActivity.class);
        switch (type) {
            case 1:
                tv = meiguo.get(position);
                intent.putExtra("type", 1);
                break;
            case 2:
                tv = hanguo.get(position);
                intent.putExtra("type", 2);
                break;
            case 3:
                tv = riben.get(position);
                intent.putExtra("type", 3);
                break;
            case 4:
                tv = taiguo.get(position);
                intent.putExtra("type", 4);
                break;
            case 5:
                tv = dongman.get(position);
                intent.putExtra("type", 5);
                break;
        }
        // The play URL goes into the static AD.TeleplayUrl in addition to the "bean" extra, before
        // the activity starts.
        AD.TeleplayUrl =tv.getVodPlayUrl();
        intent.putExtra("bean", tv);
        startActivity(intent);
    }

    /**
     * One request fills all five grids at once from the sections of recommend.getData().
     */
    private void requestRecommendData() {
        RequestManager.newInstance(getContext()).requestRecommend(new RequestManager.onRequestRecommendListener() {
            @Override
            public void onSuccess(Recommend recommend) {
                // Also called on the first load, when no refresh is in progress.
                mRefreshLayout.finishRefresh(true);
                // Clearing first makes a refresh replace the grids' content instead of appending
                // to it.
                clearList();
                hanguo.addAll(recommend.getData().getHanguo());
                meiguo.addAll(recommend.getData().getMeiguo());
                riben.addAll(recommend.getData().getRiben());
                taiguo.addAll(recommend.getData().getTaiguo());
                dongman.addAll(recommend.getData().getDongman());
                // The adapters are notified only after all five lists are filled.
                meiJuRecommendAdapter.notifyDataSetChanged();
                riJuRecommendAdapter.notifyDataSetChanged();
                taiJuRecommendAdapter.notifyDataSetChanged();
                hanJuRecommendAdapter.notifyDataSetChanged();
                dongManRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // On failure the five lists keep their previous content and the header still
                // stops.
                mRefreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Clears in place so that the adapters keep the same list objects.
     */
    private void clearList() {
        hanguo.clear();
        meiguo.clear();
        riben.clear();
        taiguo.clear();
        dongman.clear();
    }

    /**
     * Loads the carousel once. A null or empty result changes nothing.
     */
    private void requestBannerData() {
        RequestManager.newInstance(getContext()).requestBanner(new RequestManager.onRequestBannerListener() {
            @Override
            public void onSuccess(List<TV> tvList) {
                if (tvList != null && tvList.size() > 0) {
                    // Items and their picture URLs are appended in the same order, keeping the two
                    // lists index-aligned.
                    mBannerTvList.addAll(tvList);
                    for (int i = 0; i < tvList.size(); i++) {
                        String url = tvList.get(i).getVodPic();
                        mPicList.add(url);
                        // Runs inside the loop, so for n items the carousel adapter is built n
                        // times, the last time over all n URLs.
                        initBannerYouth();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // On failure the failure is logged and shown as a toast, and the carousel stays
                // empty.
                Logger.outPut("轮播图获取失败 = " + message);
                Toast.makeText(getContext(), "轮播图获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each of the five grids gets its own adapter with a flag from 1 to 5, its list, three columns
     * and spacing of 5. The flag values are the ones onClick switches on.
     */
    private void initAdapter() {
        meiJuRecommendAdapter = new RecommendAdapter(getContext());
        meiJuRecommendAdapter.setFlg(1);
        meiJuRecommendAdapter.setMeiguoBeanList(meiguo);
        recyclerViewMeiJu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewMeiJu.setAdapter(meiJuRecommendAdapter);
        // The grid takes no part in nested scrolling, so scrolling is left to the enclosing
        // layout.
        recyclerViewMeiJu.setNestedScrollingEnabled(false);
        recyclerViewMeiJu.addItemDecoration(new SpaceItemDecoration(5));
        // The list is still empty here; requestRecommendData notifies again once data arrives.
        meiJuRecommendAdapter.notifyDataSetChanged();

        hanJuRecommendAdapter = new RecommendAdapter(getContext());
        hanJuRecommendAdapter.setFlg(2);
        hanJuRecommendAdapter.setHanguoBeanList(hanguo);
        recyclerViewHanJu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewHanJu.setAdapter(hanJuRecommendAdapter);
        recyclerViewHanJu.setNestedScrollingEnabled(false);
        recyclerViewHanJu.addItemDecoration(new SpaceItemDecoration(5));
        hanJuRecommendAdapter.notifyDataSetChanged();

        riJuRecommendAdapter = new RecommendAdapter(getContext());
        riJuRecommendAdapter.setFlg(3);
        riJuRecommendAdapter.setRibenBeanList(riben);
        recyclerViewRiJu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewRiJu.setAdapter(riJuRecommendAdapter);
        recyclerViewRiJu.setNestedScrollingEnabled(false);
        recyclerViewRiJu.addItemDecoration(new SpaceItemDecoration(5));
        riJuRecommendAdapter.notifyDataSetChanged();

        taiJuRecommendAdapter = new RecommendAdapter(getContext());
        taiJuRecommendAdapter.setFlg(4);
        taiJuRecommendAdapter.setTaiguoBeanList(taiguo);
        recyclerViewTaiJu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewTaiJu.setAdapter(taiJuRecommendAdapter);
        recyclerViewTaiJu.setNestedScrollingEnabled(false);
        recyclerViewTaiJu.addItemDecoration(new SpaceItemDecoration(5));
        taiJuRecommendAdapter.notifyDataSetChanged();

        dongManRecommendAdapter = new RecommendAdapter(getContext());
        dongManRecommendAdapter.setFlg(5);
        dongManRecommendAdapter.setDongManBeanList(dongman);
        recyclerViewDongMan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewDongMan.setAdapter(dongManRecommendAdapter);
        recyclerViewDongMan.setNestedScrollingEnabled(false);
        recyclerViewDongMan.addItemDecoration(new SpaceItemDecoration(5));
        dongManRecommendAdapter.notifyDataSetChanged();

    }

    /**
     * Each call builds a new BannerImageAdapter over the current mPicList. setCurrentItem(3,
     * false) moves to item 3 without animation. addBannerLifecycleObserver(this) ties the banner
     * to this fragment's lifecycle, and the round radius is 0 dp.
     */
    private void initBannerYouth() {

        BannerImageAdapter adapter = new BannerImageAdapter(mPicList);
        banner.setAdapter(adapter)
                .setCurrentItem(3, false)
                .addBannerLifecycleObserver(this)
                .setBannerRound(BannerUtils.dp2px(0))
                .setIndicator(new CircleIndicator(getActivity()));
        // A slide click always opens TeleplayActivity with type 1, whatever list the item came
        // from.
        adapter.setListener(new BannerImageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), TeleplayActivity.class);
                TV tv = mBannerTvList.get(position);
                AD.TeleplayUrl =tv.getVodPlayUrl();
                intent.putExtra("bean", tv);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

}
