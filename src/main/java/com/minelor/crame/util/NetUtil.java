/*
 * Returns true only when both a proxy host and a port are set: from Ice Cream Sandwich on it reads
 * the http.proxyHost and http.proxyPort system properties, and before that android.net.Proxy.
 */
package com.minelor.crame.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public class NetUtil {


    public static boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if(IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, meaning no proxy; a non-numeric value throws
            // NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return  !(TextUtils.isEmpty(proxyAddress) || proxyPort == -1);
    }
}
