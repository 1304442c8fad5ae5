package com.minelor.crame.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Random;

public class Tool {

    private static final Random RANDOM = new Random();

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The app's versionName as a number ("1.0" gives 1.0), so that it compares with the server's
     * version; 0 when it cannot be read.
     */
    public static double getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return Double.parseDouble(name);
        } catch (PackageManager.NameNotFoundException | NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
