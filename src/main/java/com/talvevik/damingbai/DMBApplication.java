/*
 * Application class that, on start, builds the Dagger component and injects itself, publishes
 * itself through a static instance, creates an in-memory nickname cache, initializes the chat
 * helper and registers lifecycle callbacks that record each resumed activity. That recorded
 * activity is where showNoNetworkToast posts its toast, and checkNetworkAvailable calls
 * showNoNetworkToast when no network is found.
 */
package com.talvevik.damingbai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.injector.component.DMBComponent;
import com.talvevik.damingbai.injector.component.DaggerDMBComponent;
import com.talvevik.damingbai.injector.module.DMBModule;
import com.talvevik.damingbai.util.MyActivityManager;
import com.talvevik.damingbai.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

public class DMBApplication extends Application {

    public static String currentUserNick = "";
    public final String PREF_USERNAME = "username";
    /**
     * Assigned in onCreate after the component is built, so getInstance returns null until then.
     */
    private static DMBApplication mInstance;
    private DMBComponent component;
    /**
     * Maps a chat account name to a display nickname; filled only through addNickNameEntry and
     * kept only in memory by this class.
     */
    private Map<String, String> nickNameMap;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        setupGraph();
        mInstance = this;
        nickNameMap = new HashMap<>();
        //环信SDK初始化
        DemoHelper.getInstance().init(getApplicationContext());
        addActivityLifecycleCallback();

    }

    private void addActivityLifecycleCallback() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            // Each resume replaces the tracked activity, so MyActivityManager holds the most
            // recently resumed one; none of these callbacks clear it on pause or destroy.
            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Builds the component with a module that is given this application, keeps it for component()
     * callers and then injects this instance.
     */
    private void setupGraph() {
        component = DaggerDMBComponent.builder()
                .dMBModule(new DMBModule(this))
                .build();
        component.inject(this);
    }

    public DMBComponent component() {
        return component;
    }

    public static DMBApplication getInstance() {
        return mInstance;
    }

    /**
     * Returns the cached nickname, or null when the name was never added.
     */
    public String getNickNameByEaseMobName(String easemob_name) {
        if (nickNameMap.containsKey(easemob_name)) {
            return nickNameMap.get(easemob_name);
        } else {
            return null;
        }
    }

    public void addNickNameEntry(String easemob_name, String nickname) {
        nickNameMap.put(easemob_name, nickname);
    }

    /**
     * Uses the static instance as context, so onCreate must have run; with a network present it
     * does nothing.
     */
    public void checkNetworkAvailable() {
        if (!NetWorkUtils.isNetworkAvailable(mInstance)) {
            showNoNetworkToast();
        }
    }

    /**
     * Posts the toast to the UI thread of the last resumed activity, so callers on any thread can
     * use it, but some activity must have resumed first because the tracked activity is used
     * directly.
     */
    public void showNoNetworkToast() {
        final Activity currentContext = MyActivityManager.getInstance().getCurrentActivity();
        currentContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(currentContext, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
