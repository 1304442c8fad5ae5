/*
 * Bottom-sheet dialog with two five-column grids, one for years and one for areas, each letting
 * the user pick a single entry. The caller hands in both lists with setYearList and setAreaList
 * before the dialog is shown, because initView passes them to the adapters when the dialog is
 * created. A tap sets the select flags in that list so only the tapped item is selected, refreshes
 * the grid and reports the index to OnClickListener.
 */
package com.minelor.crame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.ad.util.BannerHelper;
import com.minelor.crame.bean.Year;
import com.minelor.crame.ui.adapter.TypeAndYearAdapter;

import java.util.List;

public class ConditionDialog extends Dialog {

    private RecyclerView mRvYear;
    private List<Year> mYearList;
    private RecyclerView mRvArea;
    private List<Year> mAreaList;
    private Context context;
    private TypeAndYearAdapter mAreaAdapter;
    private TypeAndYearAdapter mYearAdapter;
    private OnClickListener listener;
    private int areaType;

    public ConditionDialog(Context context, int areaType) {
        super(context, R.style.bottom_dialog_bg_style);
        this.context = context;
        this.areaType = areaType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_condition);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public ConditionDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        mRvArea = findViewById(R.id.recyclerView_area);
        //加载广告
        //banner广告
        FrameLayout mBannerLayout = findViewById(R.id.frame_ad);
        BannerHelper bannerHelper = BannerHelper.create(context);
        // The cast requires the dialog's context to be an Activity.
        bannerHelper.show(mBannerLayout, (Activity) context, 0);
        mRvYear = findViewById(R.id.recyclerView_year);
        mYearAdapter = new TypeAndYearAdapter(getContext());
        mYearAdapter.setList(mYearList);
        GridLayoutManager yearLayoutManager = new GridLayoutManager(context, 5);
        mRvYear.setLayoutManager(yearLayoutManager);
        mRvYear.setAdapter(mYearAdapter);
        // Year taps go through notifyYearChange, which reports them with onYearClick.
        mYearAdapter.setListener(position -> notifyYearChange(position));
        mYearAdapter.notifyDataSetChanged();


        mAreaAdapter = new TypeAndYearAdapter(getContext());
        mAreaAdapter.setList(mAreaList);
        GridLayoutManager areaLayoutManager = new GridLayoutManager(context, 5);
        mRvArea.setLayoutManager(areaLayoutManager);
        mRvArea.setAdapter(mAreaAdapter);
        // Area taps are reported through onTypeNameClick; there is no separately named area
        // callback.
        mAreaAdapter.setListener(position -> notifyAreaChange(position));
        mAreaAdapter.notifyDataSetChanged();
    }

    private void notifyYearChange(int pos) {
        // The flags are written into the caller's Year objects, so the selection stays on them
        // after the dialog closes; mYearList must have been set before this runs.
        for (int i = 0; i < mYearList.size(); i++) {
            if (i == pos) {
                mYearList.get(i).setSelect(true);
            } else {
                mYearList.get(i).setSelect(false);
            }
        }
        mYearAdapter.notifyDataSetChanged();
        // The list is updated and redrawn before the listener runs, so the callback sees the new
        // selection.
        if (listener != null) {
            listener.onYearClick(pos);
        }
    }

    private void notifyAreaChange(int pos) {
        for (int i = 0; i < mAreaList.size(); i++) {
            if (i == pos) {
                mAreaList.get(i).setSelect(true);
            } else {
                mAreaList.get(i).setSelect(false);
            }
        }
        mAreaAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onTypeNameClick(pos);
        }
    }


    private void setWindowTheme() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Stores the reference without copying it; must be called before show so initView can hand the
     * list to the year adapter.
     */
    public void setYearList(List<Year> list) {
        mYearList = list;
    }

    /**
     * Same rule as setYearList, here for the area grid.
     */
    public void setAreaList(List<Year> list) {
        mAreaList = list;
    }

    /**
     * onYearClick gets an index into the year list, and onTypeNameClick gets an index into the
     * area list.
     */
    public interface OnClickListener {
        void onYearClick(int pos);

        void onTypeNameClick(int pos);
    }
}
