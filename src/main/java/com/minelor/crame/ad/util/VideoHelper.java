package com.minelor.crame.ad.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's rewarded video ad, which is not served: it shows no ad and so never
 * reports a watched or closed ad video.
 */
public class VideoHelper {

    public static VideoHelper create(Context context) {
        return new VideoHelper();
    }

    public void show(Activity activity, OnCloseListener listener) {
    }

    public interface OnCloseListener {
        void onClick();
    }
}
