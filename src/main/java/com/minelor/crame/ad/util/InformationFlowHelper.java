package com.minelor.crame.ad.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's information-flow ad, which is not served: it shows no ad.
 */
public class InformationFlowHelper {

    public static InformationFlowHelper create(Context context) {
        return new InformationFlowHelper();
    }

    public void show(FrameLayout container, Activity activity, int widthDp, float heightDp) {
    }

    public void destroy() {
    }
}
