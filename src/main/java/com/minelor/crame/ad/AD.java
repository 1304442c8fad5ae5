package com.minelor.crame.ad;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ad and cast settings that the screens read and write. The version reply sets AD_SORT and YMD.
 */
public class AD {

    /** The cast SDK has bound. */
    public static boolean TOUPING_ENABLE = false;
    /** Placeholder keys of the cast SDK. */
    public static String TP_APP_ID = "YOUR_LELINK_APP_ID";
    public static String TP_APP_SECRET = "YOUR_LELINK_APP_SECRET";
    /** Set once an ad video was closed: the detail screen then starts playing by itself. */
    public static boolean NO_PLAYING = false;
    public static int AD_SORT = 1;
    /** The ad date, yyyy-MM-dd; empty until the version reply gives one. */
    public static String YMD = "";
    /** This app's id in the version check. */
    public static String APP_UPDATE_ID = "com.minelor.crame";
    /** Play address of the title opened last. */
    public static String TeleplayUrl = "";

    /**
     * True once today is after the ad date; false while there is none, or it has not passed.
     */
    public static boolean isDatePass() {
        if (TextUtils.isEmpty(YMD)) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(YMD);
            return new Date().getTime() > date.getTime() + 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }
}
