package com.talvevik.damingbai.util;

import android.util.Log;

/**
 * Log shortcuts; the one-argument form logs under the tag "L".
 */
public class L {

    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
