package com.minelor.crame.ad.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner ad, which is not served: it shows no ad.
 */
public class BannerHelper {

    public static BannerHelper create(Context context) {
        return new BannerHelper();
    }

    public void show(FrameLayout container, Activity activity, int marginDp) {
    }
}
