/*
 * Builds the home page as five tabbed categories, each a TeleplayFragment in a ViewPager, and
 * keeps the selected tab and page in step in both directions. initData fills the titles and
 * fragments in matching order, and initWidget creates the tabs and then the pager from them.
 * initClick adds the tab listener afterwards, relying on mTabLayout already being set. The filter
 * row posts an EventTeleplay carrying the current category type, which is the selected page index
 * plus one. As selection moves, the selected tab's text turns bold blue and the others turn plain
 * black.
 */
package com.minelor.crame.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minelor.crame.R;
import com.minelor.crame.event.EventTeleplay;
import com.minelor.crame.ui.activity.SearchActivity;
import com.minelor.crame.ui.adapter.FragmentAdapter;
import com.minelor.crame.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 首页
 */
public class HomePageFragment extends BaseFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * 1-based category type matching the numbers passed to TeleplayFragment.newInstance. It starts
     * at 1 for the first page and is updated by onPageSelected.
     */
    private int type = 1;
    /**
     * Tab titles. Tabs and pages are matched only by position, so title i here must line up with
     * fragmentList entry i.
     */
    private List<String> mList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList.add("美剧");
        mList.add("韩剧");
        mList.add("日剧");
        mList.add("泰剧");
        mList.add("动漫");


        // The first argument matches the type later sent in EventTeleplay. For example, the
        // fragment at index 1 gets 2, the same as type = position + 1.
        fragmentList.add(TeleplayFragment.newInstance(1, "美剧"));
        fragmentList.add(TeleplayFragment.newInstance(2, "韩剧"));
        fragmentList.add(TeleplayFragment.newInstance(3, "日剧"));
        fragmentList.add(TeleplayFragment.newInstance(4, "泰剧"));
        fragmentList.add(TeleplayFragment.newInstance(5, "动漫"));

    }



    @Override
    protected void initWidget(View root, Bundle savedInstanceState) {
        super.initWidget(root, savedInstanceState);
        root.findViewById(R.id.ll_shai_xuan).setOnClickListener(view -> {
            // Posts the type of whichever page is showing at the moment of the click.
            EventBus.getDefault().post(new EventTeleplay(type));
        });
        // Tabs must exist before initViewPager, which reads the selected tab position to choose
        // the starting page.
        initTabLayout(root);
        initViewPager(root);
    }


    private void search() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    protected void initClick(View root) {
        super.initClick(root);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here only because initTabLayout gives every tab a
                // custom view.
                TextView tvOne = tab.getCustomView().findViewById(R.id.tv);
                tvOne.setTypeface(Typeface.DEFAULT_BOLD);
                tvOne.setTextColor(getResources().getColor(R.color.colorBlue));
                tvOne.setTextSize(17);

                // Moving the pager fires onPageSelected, which calls select() on this same tab.
                // Because the tab is already selected, that only reaches onTabReselected, so the
                // two listeners do not loop.
                int selectedTabPosition = mTabLayout.getSelectedTabPosition();
                mViewPager.setCurrentItem(selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvOne = tab.getCustomView().findViewById(R.id.tv);
                tvOne.setTextSize(17);
                tvOne.setTypeface(Typeface.DEFAULT);
                tvOne.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initTabLayout(View root) {
        mTabLayout = root.findViewById(R.id.tabLayout);
        for (int i = 0; i < mList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab gets its own inflated view, and both tab listeners later look up R.id.tv
            // inside it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_catagory, null);
            TextView tvOne = view.findViewById(R.id.tv);
            String str = mList.get(i);
            tvOne.setText(str);
            // The first tab is styled by hand because TabLayout selects the first added tab while
            // no selection listener is attached yet.
            if (i == 0) {
                tvOne.setTypeface(Typeface.DEFAULT_BOLD);
                tvOne.setTextSize(17);
                tvOne.setTextColor(getResources().getColor(R.color.colorBlue));
            } else {
                tvOne.setTextSize(17);
                tvOne.setTextColor(getResources().getColor(R.color.black));
                tvOne.setTypeface(Typeface.DEFAULT);
            }
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
    }

    private void initViewPager(View root) {
        mViewPager = root.findViewById(R.id.viewPager);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        fragmentAdapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // With only five pages, a limit of 5 keeps every page alive, so switching tabs does not
        // recreate any fragment.
        mViewPager.setOffscreenPageLimit(5);
        // At this point the selected tab is the first one, so the pager starts at page 0.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                // type is taken from the page, so both swipes and tab taps update it. select()
                // also restyles the tab through the tab listener.
                tab.select();
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
