package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics' set-up (the served SDK reaches its own hosts at start and
 * fails the JVM's verifier): the calls are taken and ignored, and nothing is sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
