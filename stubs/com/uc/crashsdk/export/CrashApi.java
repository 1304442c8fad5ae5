package com.uc.crashsdk.export;

import android.os.Bundle;

/**
 * Plain stand-in for the UC crash SDK that comes with Umeng (it fails the JVM's verifier): the
 * call is taken and ignored, and nothing is reported.
 */
public class CrashApi {

    private static final CrashApi INSTANCE = new CrashApi();

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }
}
