/*
 * A pager adapter whose page count and pages come straight from a fragment list that can be
 * swapped.
 */
package com.minelor.crame.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the fragments given to setFragmentList, in that order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // Keeps the caller's list itself. notifyDataSetChanged makes the pager read getCount
        // again.
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must lie within the list. An empty list gives a count of 0, so no page is asked
        // for.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
