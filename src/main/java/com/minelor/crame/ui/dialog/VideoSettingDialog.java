/*
 * Side panel with two rows of choices, playback speed and frame ratio, that passes the user's pick
 * to a listener and saves it. onCreate makes the window full height, content width and
 * right-aligned. initView builds both lists, checks the entry whose index matches the one
 * BaseApplication returns, and binds each list to its own FrameParamAdapter. A click moves the
 * check to the tapped item, refreshes that row and, with a listener set, passes the item on and
 * stores its index.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.base.BaseApplication;
import com.minelor.crame.bean.FrameRatio;
import com.minelor.crame.bean.Speed;
import com.minelor.crame.ui.adapter.FrameParamAdapter;
import com.minelor.crame.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSettingDialog extends Dialog {

    private final Context context;
    private OnItemClickListener listener;
    private List<Speed> mSpeedList = new ArrayList<>();
    private List<FrameRatio> mFrameRatioList = new ArrayList<>();
    public VideoSettingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_video);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        initView();
    }

    private void initView() {
        // speed is a list index, not a rate: 1 selects "1.5倍" at 1.5f and 3 selects "0.5倍". The
        // loop rewrites every check flag, so the true set on the first entry is kept only when
        // speed is 0, and an index outside 0..4 leaves nothing checked.
        int speed = BaseApplication.getInstance().getSpeed();
        mSpeedList.add(new Speed().setName("1.0倍").setSpeed(1f).setCheck(true));
        mSpeedList.add(new Speed().setName("1.5倍").setSpeed(1.5f).setCheck(false));
        mSpeedList.add(new Speed().setName("2.0倍").setSpeed(2f).setCheck(false));
        mSpeedList.add(new Speed().setName("0.5倍").setSpeed(0.5f).setCheck(false));
        mSpeedList.add(new Speed().setName("0.25倍").setSpeed(0.25f).setCheck(false));
        for (int i = 0; i < mSpeedList.size(); i++) {
            if (i == speed)
                mSpeedList.get(i).setCheck(true);
            else
                mSpeedList.get(i).setCheck(false);
        }

        // frame is also a position in this list, and the list order differs from the ratio values:
        // 1 selects "4:3" with ratio 2 and 2 selects "16:9" with ratio 1. An out-of-range index
        // leaves no entry checked.
        int frame = BaseApplication.getInstance().getFrame();
        mFrameRatioList.add(new FrameRatio().setName("自动").setRatio(0).setCheck(true));
        mFrameRatioList.add(new FrameRatio().setName("4:3").setRatio(2).setCheck(false));
        mFrameRatioList.add(new FrameRatio().setName("16:9").setRatio(1).setCheck(false));
        mFrameRatioList.add(new FrameRatio().setName("全屏").setRatio(4).setCheck(false));
        mFrameRatioList.add(new FrameRatio().setName("拉伸").setRatio(-4).setCheck(false));
        for (int i = 0; i < mFrameRatioList.size(); i++) {
            if (i == frame)
                mFrameRatioList.get(i).setCheck(true);
            else
                mFrameRatioList.get(i).setCheck(false);
        }

        RecyclerView speedRecycler = findViewById(R.id.recyclerView_speed);
        FrameParamAdapter speedAdapter = new FrameParamAdapter(context);
        speedAdapter.setSpeedList(mSpeedList);
        // Scrolling is turned off, so the row shows only the items that fit its width.
        speedRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        speedRecycler.setAdapter(speedAdapter);
        speedAdapter.setListener(new FrameParamAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Exactly one speed ends up checked; the full notifyDataSetChanged redraws every
                // item so the old check disappears.
                for (int i = 0; i < mSpeedList.size(); i++) {
                    Speed speed = mSpeedList.get(i);
                    if (i == position)
                        speed.setCheck(true);
                    else
                        speed.setCheck(false);
                }
                speedAdapter.notifyDataSetChanged();
                // Saving sits inside the listener check, so with no listener the check mark moves
                // but nothing is applied or stored; the saved value is the position, the same
                // index form initView compares against.
                if (listener != null) {
                    listener.changeSpeed(mSpeedList.get(position));
                    SharedPreferencesUtils.putInt(context,SharedPreferencesUtils.Speed,position);
                }
            }
        });

        RecyclerView frameRecycler = findViewById(R.id.recyclerView_frame);
        FrameParamAdapter frameRatioAdapter = new FrameParamAdapter(context);
        frameRatioAdapter.setFrameRatioList(mFrameRatioList);
        frameRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        frameRecycler.setAdapter(frameRatioAdapter);
        frameRatioAdapter.setListener(new FrameParamAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                for (int i = 0; i < mFrameRatioList.size(); i++) {
                    FrameRatio frameRatio = mFrameRatioList.get(i);
                    if (i == position)
                        frameRatio.setCheck(true);
                    else
                        frameRatio.setCheck(false);
                }
                frameRatioAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // Same rule as the speed row: the frame position is stored under
                    // SharedPreferencesUtils.Frame only when a listener received the change.
                    listener.changeFrameRation(mFrameRatioList.get(position));
                    SharedPreferencesUtils.putInt(context,SharedPreferencesUtils.Frame,position);
                }
            }
        });
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void fullScreenImmersive(View view) {
        // The KITKAT check gates IMMERSIVE_STICKY, which that API level added; together the flags
        // hide the status and navigation bars and let a swipe bring them back only briefly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void show() {
        //Set the dialog to not focusable
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // While the window is not focusable, showing it does not take input focus from the
        // activity, which would otherwise make the activity's hidden system bars reappear.
        super.show();
        //Hide the system bars, then set the dialog to focusable again.
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * changeSpeed and changeFrameRation receive the tapped list element itself, with its check
     * flag already set to true.
     */
    public interface OnItemClickListener {
        void changeSpeed(Speed speed);
        void changeFrameRation(FrameRatio frameRatio);

    }
}
