/*
 * Holds a single process-wide record of the current activity, which callers update through
 * setCurrentActivity.
 */
package com.talvevik.damingbai.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity last resumed, without keeping it alive.
 */
public class MyActivityManager {

    private static MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> mCurrentActivity;

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        // Returns null before any set call, and also once the activity has been garbage collected.
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
