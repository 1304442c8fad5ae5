/*
 * Plays one address handed in by intent in the shared GSY player, with the episode controls
 * hidden, and ties the player to the activity lifecycle: it pauses and resumes with the screen,
 * and leaving releases every video the manager holds.
 */
package com.minelor.crame.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.minelor.crame.R;
import com.minelor.crame.ui.base.BaseActivity;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Plays the "vodPlayUrl" extra. A finished download plays from the download cache, through the
 * media-source hook that BaseApplication registers.
 */
public class TeleplayActivity2 extends BaseActivity {

    private SampleControlVideo mVideoPlayer;

    @Override
    protected int getContentId() {
        return R.layout.activity_teleplay2;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mVideoPlayer = findViewById(R.id.videoPlayer);
        // The panel, next button and fullscreen button serve episode lists, and this
        // single-address screen has none.
        mVideoPlayer.getmHideLayout().setVisibility(View.GONE);
        mVideoPlayer.getIvNext().setVisibility(View.GONE);
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs in initData, after initWidget has found the player. false leaves GSY's own
        // play-while-caching off, and the title is empty.
        mVideoPlayer.setUp(getIntent().getStringExtra("vodPlayUrl"), false, "");
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        mVideoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mVideoPlayer.onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is shared by every player, so releasing it frees it for the next screen.
        GSYVideoManager.releaseAllVideos();
    }
}
