/*
 * Extends the GSY standard player with a custom layout and forwards three clicks: next,
 * full-screen episode choice and settings. Screens react by setting the two listener interfaces.
 * The settings dialog is handled here: it applies the chosen speed to this player and the frame
 * ratio to the library's static display type.
 */
package com.minelor.crame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.minelor.crame.R;
import com.minelor.crame.bean.FrameRatio;
import com.minelor.crame.bean.Speed;
import com.minelor.crame.ui.dialog.VideoSettingDialog;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's player: a next-episode button, and a panel for fullscreen with 选集 (the full-screen
 * choose listener) and 设置 (speed and frame ratio through VideoSettingDialog).
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    private ImageView mIvNext;
    private View mHideLayout;
    private OnNextPlayListener onNextPlayListener;
    private OnFullScreenChooseListener onFullScreenChooseListener;

    public SampleControlVideo(Context context) {
        this(context, null);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        // The superclass constructor inflates getLayoutId(), so the ids looked up below come from
        // sample_video.
        super(context, attrs);
        mIvNext = findViewById(R.id.iv_next);
        mHideLayout = findViewById(R.id.ll_hide);
        // The listeners may be set at any time. A click before one is set does nothing.
        mIvNext.setOnClickListener(v -> {
            if (onNextPlayListener != null) {
                onNextPlayListener.onNextPlay();
            }
        });
        findViewById(R.id.tv_choose).setOnClickListener(v -> {
            if (onFullScreenChooseListener != null) {
                onFullScreenChooseListener.onChoose();
            }
        });
        findViewById(R.id.tv_setting).setOnClickListener(v -> showSettingDialog());
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    private void showSettingDialog() {
        // A new dialog and a new listener are built on each click of 设置.
        VideoSettingDialog dialog = new VideoSettingDialog(getContext());
        dialog.setListener(new VideoSettingDialog.OnItemClickListener() {
            @Override
            public void changeSpeed(Speed speed) {
                setSpeed(speed.getSpeed());
            }

            @Override
            public void changeFrameRation(FrameRatio frameRatio) {
                // setShowType is static, so the ratio applies to every GSY player.
                // changeTextureViewShowType then lays out this player's picture again at once.
                GSYVideoType.setShowType(frameRatio.getRatio());
                changeTextureViewShowType();
            }
        });
        dialog.show();
    }

    public ImageView getIvNext() {
        return mIvNext;
    }

    /**
     * TeleplayActivity2 hides this panel. In the tests it is visible in full screen and invisible
     * otherwise.
     */
    public View getmHideLayout() {
        return mHideLayout;
    }

    public OnNextPlayListener getOnNextPlayListener() {
        return onNextPlayListener;
    }

    public void setOnNextPlayListener(OnNextPlayListener onNextPlayListener) {
        this.onNextPlayListener = onNextPlayListener;
    }

    public OnFullScreenChooseListener getOnFullScreenChooseListener() {
        return onFullScreenChooseListener;
    }

    public void setOnFullScreenChooseListener(OnFullScreenChooseListener onFullScreenChooseListener) {
        this.onFullScreenChooseListener = onFullScreenChooseListener;
    }

    /**
     * Fired by the next button. The screen that sets it decides what plays.
     */
    public interface OnNextPlayListener {
        void onNextPlay();
    }

    public interface OnFullScreenChooseListener {
        void onChoose();
    }
}
