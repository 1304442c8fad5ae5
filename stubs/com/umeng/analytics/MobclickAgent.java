package com.umeng.analytics;

/**
 * Plain stand-in for Umeng analytics' page collection (the served SDK reaches its own hosts at
 * start and fails the JVM's verifier): the call is taken and ignored.
 */
public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
