package com.minelor.crame.ad.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's initialisation, which is not served: there is nothing to set up.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
    }
}
