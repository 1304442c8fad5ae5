/*
 * Hosts five fragments in a ViewPager driven by a bottom navigation bar, and keeps the two in step
 * in both directions. A tab tap sets the page, and a page change (tap or swipe) checks the
 * matching menu item. Three seconds after startup it asks RequestManager for the version: an
 * update shows UpdateDialog, and otherwise, when AD.isDatePass() holds, a hint dialog opens that
 * leads to VideoHelper or ScreenHelper. The back key needs two presses within two seconds before
 * ExitDialog appears, and onDestroy drops any version request still pending.
 */
package com.minelor.crame.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.minelor.crame.R;
import com.minelor.crame.ad.AD;
import com.minelor.crame.ad.util.ScreenHelper;
import com.minelor.crame.ad.util.VideoHelper;
import com.minelor.crame.event.Event_Update_DB;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.ui.adapter.FragmentAdapter;
import com.minelor.crame.ui.base.BaseFragmentActivity;
import com.minelor.crame.ui.dialog.AdHintDialog;
import com.minelor.crame.ui.dialog.ExitDialog;
import com.minelor.crame.ui.dialog.UpdateDialog;
import com.minelor.crame.ui.fragment.FindFragment;
import com.minelor.crame.ui.fragment.HomePageFragment;
import com.minelor.crame.ui.fragment.MineFragment;
import com.minelor.crame.ui.fragment.MovieFragment;
import com.minelor.crame.ui.fragment.RecommendFragment;
import com.minelor.crame.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：推荐、电影、专题、发现、我的
 */
public class MainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Index order is the page order: 0 recommend, 1 movie, 2 homepage, 3 find, 4 mine. The
     * navigation switch and onPageSelected both rely on it, and initWidget hands this list to the
     * adapter, so it must be filled first.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Starting at 0 means the first back press is measured against epoch time, so it always lands
     * in the toast branch.
     */
    private long firstTime = 0;

    ViewPager mViewPager;
    BottomNavigationView mNavigation;

    /**
     * Bound to the main looper so the delayed requestVersion runs on the UI thread, where it can
     * show dialogs.
     */
    private  Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new RecommendFragment());
        mFragmentList.add(new MovieFragment());
        mFragmentList.add(new HomePageFragment());
        mFragmentList.add(new FindFragment());
        mFragmentList.add(new MineFragment());
        // Delay of 3 * 1000 = 3000 ms; onDestroy removes it if the activity goes away first.
        mHandler.postDelayed(() -> requestVersion(), 3*1000);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarTranslation();
        addStatusBar(R.color.colorBlue);
        mViewPager = findViewById(R.id.tab_vp);
        mNavigation = findViewById(R.id.navigation);

        // A limit of 5 with only five pages keeps every fragment alive, so switching tabs never
        // rebuilds one.
        mViewPager.setOffscreenPageLimit(5);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);
        // Marks the first menu item to match page 0.
        mNavigation.setSelectedItemId(mNavigation.getMenu().getItem(0).getItemId());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mViewPager.addOnPageChangeListener(this);

        // Returning false tells BottomNavigationView not to mark the tapped item itself; the
        // checked state is set only in onPageSelected, once the page actually changes.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_shouye:
                    mViewPager.setCurrentItem(0);
                    break;

                case R.id.navigation_movie:
                    mViewPager.setCurrentItem(1);
                    break;

                case R.id.navigation_zhuanti:
                    mViewPager.setCurrentItem(2);
                    break;

                case R.id.navigation_find:
                    mViewPager.setCurrentItem(3);
                    break;

                case R.id.navigation_mine:
                    mViewPager.setCurrentItem(4);
                    // Only a tap on the mine tab posts Event_Update_DB; swiping to page 4 goes
                    // through onPageSelected and posts nothing.
                    EventBus.getDefault().post(new Event_Update_DB());
                    break;
                default:
            }
            return false;
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position maps straight to a menu index, so the menu must keep the same order as
        // mFragmentList.
        mNavigation.getMenu().getItem(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        /**
         * 监听按下返回键的事件，连续点击两次返回键弹出退出确认框，防止误操作
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at t = 10000 after one at t = 9000 gives 1000 ms, which opens the
            // dialog; a press at t = 12500 gives 3500 ms, so the toast shows again and t = 12500
            // becomes the new reference.
            if ((secondTime - firstTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // Both branches return true, so the back key never reaches the default handler and
                // the activity is never finished by it.
                new ExitDialog(this, () -> System.exit(0)).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            // Passing null removes every callback and message, including a requestVersion that has
            // not run yet.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 联网获取版本号
     */
    private void requestVersion(){
        RequestManager.newInstance(activity).getVersionCode(new RequestManager.OnVersionCallback() {
            @Override
            public void onUpdate(boolean isUpdate, String info) {
                if(isUpdate){
                    new UpdateDialog(activity, info).show();
                }else{
                    if(AD.isDatePass()){
                        showHint();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(activity, msg);
            }
        });
    }

    private void showHint() {
        AdHintDialog dialog = new AdHintDialog(activity, new AdHintDialog.onDialogClickListener() {
            @Override
            public void onClick() {
                // The lambda passed to show sets AD.NO_PLAYING to true.
                VideoHelper.create(MainActivity.this).show(MainActivity.this, () -> AD.NO_PLAYING = true);
            }

            @Override
            public void onCancel() {
                ScreenHelper.create(activity).show(activity);
            }
        });
        dialog.show();
    }
}
