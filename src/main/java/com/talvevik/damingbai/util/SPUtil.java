package com.talvevik.damingbai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in one SharedPreferences file.
 */
public class SPUtil {

    private static final String SP_NAME = "dmb_prefs";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a missing key, never null.
     */
    public static String getStringContentPreferences(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static void setStringContentPreferences(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false for a missing key.
     */
    public static boolean getBooleanPreferences(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static void setBooleanPreferences(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 for a missing key.
     */
    public static long getLongContentPreferences(Context context, String key) {
        return getSP(context).getLong(key, 0);
    }

    public static void setLongContentPreferences(Context context, String key, long value) {
        getSP(context).edit().putLong(key, value).apply();
    }

    /**
     * Removes every value in the file.
     */
    public static void clearAllDataWithinSP(Context context) {
        getSP(context).edit().clear().apply();
    }
}
