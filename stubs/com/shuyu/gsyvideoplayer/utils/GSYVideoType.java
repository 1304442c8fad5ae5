package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's show types (the library is not served): how the picture fills
 * the player. StandardGSYVideoPlayer sizes its picture from the type.
 */
public class GSYVideoType {

    public static final int SCREEN_TYPE_16_9 = 1;

    private static int showType = 0;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
