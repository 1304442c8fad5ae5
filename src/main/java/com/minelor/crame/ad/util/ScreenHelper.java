package com.minelor.crame.ad.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not served: it shows no ad.
 */
public class ScreenHelper {

    public static ScreenHelper create(Context context) {
        return new ScreenHelper();
    }

    public void show(Activity activity) {
    }
}
