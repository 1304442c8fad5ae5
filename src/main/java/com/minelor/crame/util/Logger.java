/*
 * Logs a message at error level under one tag, splitting text over 3072 characters into chunks:
 * 7000 characters log as 3072, 3072 and 856.
 */
package com.minelor.crame.util;

import android.util.Log;

public class Logger {


    private static String TAG = "debug";
    private static int showCount = 4000;


    public static void outPut(String msg){

        if (msg.length() <= 3072){
            Log.e(TAG, msg);
        }else {
            // 分段打印过长的内容
            while (msg.length() > 3072) {
                String logcontent = msg.substring(0, 3072);
                msg = msg.substring(3072);
                Log.e(TAG, logcontent);
            }

            Log.e(TAG, msg);
        }

    }
}
