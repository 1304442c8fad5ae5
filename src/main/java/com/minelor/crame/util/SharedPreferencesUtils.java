/*
 * Reads and writes values in one private SharedPreferences file named by SP_NAME and cached in the
 * static sp. Each method opens the file from the given context if sp is still null, so only the
 * first call's context is used. Getters return false, an empty string or 0 for missing keys.
 */
package com.minelor.crame.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    /**
     * All keys share one file, so each key needs one value type; reading a key stored as another
     * type throws ClassCastException.
     */
    public static final String KeyLogin = "isLogin";
    public static final String KeyToken = "token";

    public static final String Frame = "frame";

    public static final String Speed = "speed";
    public static final String first_Login = "first_Login";
    public static String AD_COUNT = "ad_count";
    private static SharedPreferences sp;
    private static final String SP_NAME = "meijudidi";

    public static void putBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // commit writes to disk on the calling thread and its boolean result is ignored; the other
        // setters and removeInfo do the same.
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, 0);
    }


    public static void removeInfo(Context context, String key){

        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).commit();
    }
}
