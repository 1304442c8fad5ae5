package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Stand-in for GSYVideoPlayer's engine choice (the library is not served): the engine class that
 * the next prepared video plays on.
 */
public class PlayerFactory {

    private static Class<? extends Exo2PlayerManager> playManager = Exo2PlayerManager.class;

    public static void setPlayManager(Class<? extends Exo2PlayerManager> manager) {
        playManager = manager;
    }

    public static Exo2PlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
