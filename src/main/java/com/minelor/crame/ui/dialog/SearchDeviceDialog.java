/*
 * Bottom sheet that searches for cast receivers through LelinkSourceSDK so the user can pick one
 * to play a URL on. If AD.TOUPING_ENABLE is false, initView shows an error with no retry.
 * Otherwise it builds the list, shows the loading panel, registers browserListener and starts
 * browsing. browserListener fills the shared mLinkServiceInfoList and posts to mHandler, which
 * swaps panels and stops browsing. Tapping a row opens TouPingActivity with the URL and chosen
 * device, and onStop always stops browsing.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.ui.activity.TouPingActivity;
import com.minelor.crame.ui.adapter.TouPingAdapter;
import com.minelor.crame.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceDialog extends Dialog {

    private final Context context;
    private OnSearchDeviceListener listener;
    private TouPingAdapter mTouPingAdapter;
    private LinearLayout ll_error_layout;
    private LinearLayout ll_device_layout, ll_load_layout;
    private TextView tv_error_msg, tv_error_title;
    private TextView tv_try;
    private String vodPlayUrl;
    /**
     * The same list object is handed to the adapter and refilled in place by browserListener, so
     * the positions the click handler receives index the rows shown.
     */
    List<LelinkServiceInfo> mLinkServiceInfoList = new ArrayList<>();

    public interface OnSearchDeviceListener {
        void onSearchSuccess(@NonNull List<LelinkServiceInfo> mLinkServiceInfoList);
    }

    public SearchDeviceDialog(@NonNull Context context, String vodPlayUrl) {
        super(context, R.style.bottom_dialog_bg_style);
        this.context = context;
        this.vodPlayUrl = vodPlayUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_device);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs when the dialog is dismissed, so closing the sheet by any route ends
        // the search.
        LelinkSourceSDK.getInstance().stopBrowse();
    }
    private void initView() {
        ll_error_layout = findViewById(R.id.ll_error_layout);
        ll_device_layout = findViewById(R.id.ll_device_layout);
        ll_load_layout = findViewById(R.id.ll_load_layout);
        tv_error_msg = findViewById(R.id.tv_error_msg);
        tv_error_title = findViewById(R.id.tv_error_title);
        ivLoad = findViewById(R.id.img);
        tv_try = findViewById(R.id.tv_try);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        // When casting is disabled the method returns before the adapter, animation and SDK
        // listener are set up, so mTouPingAdapter and animation stay null and the retry link is
        // hidden.
        if (!AD.TOUPING_ENABLE) {
            showErrorLayout("投屏服务初始化失败！","请重新打开应用再次尝试！",false);
            return;
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        mTouPingAdapter = new TouPingAdapter(context, mLinkServiceInfoList);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(mTouPingAdapter);

        animation = AnimationUtils.loadAnimation(context, R.anim.dialog_load_animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        // The search starts in the loading state, with the error and device panels hidden.
        showLoadLayout();
        hideErrorLayout();
        hideDeviceLayout();

        // The listener is registered before startBrowse so results from this search reach
        // browserListener.
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);//创建监听对象
        LelinkSourceSDK.getInstance().startBrowse();//启动搜索服务
        // Retry resets the panels to the loading state and restarts browsing; the listener set
        // during the first setup stays registered, so it is not set again.
        tv_try.setOnClickListener(view -> {
            showLoadLayout();
            hideErrorLayout();
            hideDeviceLayout();
            LelinkSourceSDK.getInstance().startBrowse();
        });
        mTouPingAdapter.setListener(new TouPingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes mLinkServiceInfoList directly; the device goes into the intent
                // under "device" next to the URL under "url".
                LelinkServiceInfo lelinkServiceInfo = mLinkServiceInfoList.get(position);
                Intent intent = new Intent(context, TouPingActivity.class);
                intent.putExtra("url",vodPlayUrl);
                intent.putExtra("device",lelinkServiceInfo);
                context.startActivity(intent);
            }
        });
    }

    /**
     * This lambda reads mHandler only when it runs, so declaring the handler later in the class is
     * fine. UI work is posted to the main-looper handler and not done here. Codes -1 and 3 send
     * message 3 (the error panel); code 1 replaces the device list and sends message 1.
     */
    private IBrowseListener browserListener = (resultCode, iLelinkServiceInfos) -> {
        Logger.outPut("resultCode = " + resultCode);
        switch (resultCode) {
            case -1:
            case 3:
                this.mHandler.sendEmptyMessage(3);
                break;
            case 1:
                mLinkServiceInfoList.clear();
                mLinkServiceInfoList.addAll(iLelinkServiceInfos);
                this.mHandler.sendEmptyMessage(1);
                break;
        }
    };

    /**
     * ivLoad and animation back the loading panel; animation is created only on the
     * casting-enabled path of initView, so showLoadLayout relies on that path having run.
     */
    private ImageView ivLoad;
    private Animation animation;

    private void showLoadLayout() {
        ll_load_layout.setVisibility(View.VISIBLE);
        ivLoad.startAnimation(animation);
    }

    private void hideLoadLayout() {
        ll_load_layout.setVisibility(View.INVISIBLE);
        ivLoad.clearAnimation();
    }

    private void showErrorLayout(String msg, String msg2, boolean isShowTry) {
        ll_error_layout.setVisibility(View.VISIBLE);
        tv_error_title.setText(msg);
        tv_error_msg.setText(msg2);
        // isShowTry is false for the disabled-casting error and true for the no-device error
        // raised by mHandler.
        if(isShowTry)
            tv_try.setVisibility(View.VISIBLE);
        else
            tv_try.setVisibility(View.INVISIBLE);
    }

    private void hideErrorLayout() {
        ll_error_layout.setVisibility(View.INVISIBLE);
        tv_error_title.setText("");
        tv_error_msg.setText("");
    }

    private void showDeviceLayout() {
        ll_device_layout.setVisibility(View.VISIBLE);
        // The adapter is handed the list again and fully refreshed, since browserListener replaced
        // its contents wholesale.
        mTouPingAdapter.setDeviceList(mLinkServiceInfoList);
        mTouPingAdapter.notifyDataSetChanged();
    }

    private void hideDeviceLayout() {
        ll_device_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message; the codes are the ones browserListener sends.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:  // 显示
                    hideLoadLayout();
                    hideErrorLayout();
                    showDeviceLayout();
                    // Browsing stops as soon as a list arrives, so the rows shown are that first
                    // result set; an empty result still comes here and shows an empty list.
                    LelinkSourceSDK.getInstance().stopBrowse();
                    break;
                case 3:
                    hideLoadLayout();
                    // No device found or a browse error: the error panel appears with the retry
                    // link, and browsing stays stopped until retry starts it again.
                    showErrorLayout("没有找到可连接设备！","1.请检查投屏设备是否开启\n2.请检查投屏设备是否与手机处于同一WIFI！",true);
                    LelinkSourceSDK.getInstance().stopBrowse();
                    break;
            }
        }
    };

    public void setListener(OnSearchDeviceListener listener) {
        this.listener = listener;
    }

    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
