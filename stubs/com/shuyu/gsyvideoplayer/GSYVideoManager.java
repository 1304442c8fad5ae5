package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Stand-in for GSYVideoPlayer's manager (the library is not served): one engine for the whole
 * process, owned by the player view that prepared it last, and the player now in fullscreen.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private Exo2PlayerManager player;
    private StandardGSYVideoPlayer owner;
    private StandardGSYVideoPlayer fullscreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Releases the engine playing now and prepares the URL on a new one for the given view.
     */
    public Exo2PlayerManager prepare(Context context, String url, StandardGSYVideoPlayer view) {
        releaseMediaPlayer();
        player = PlayerFactory.getPlayManager();
        owner = view;
        player.initVideoPlayer(context, url, view.isCache(), view);
        return player;
    }

    public Exo2PlayerManager getPlayer(StandardGSYVideoPlayer view) {
        return owner == view ? player : null;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        owner = null;
    }

    public void setFullscreen(StandardGSYVideoPlayer view) {
        fullscreen = view;
    }

    /**
     * Leaves fullscreen; true only when a player was in fullscreen.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer view = INSTANCE.fullscreen;
        if (view == null) {
            return false;
        }
        view.quitWindowFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }
}
