/*
 * Keeps a shared "easemob_is_available" flag current while the service exists. onCreate posts a
 * runnable that runs one check and then re-posts itself with a 3000 ms delay, so checks repeat on
 * the handler's thread. Each check stores the boolean in preferences and then posts a refresh
 * event. The event carries no data, so subscribers must read the preference to get the result.
 * Binding is not supported: onBind throws.
 */
package com.talvevik.damingbai.easemob;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * <h1 style="color:red">定时检测环信是否可用服务</h1>
 * <p>
 * 每3秒检测一次: 有网络并且环信已登录 {@link DemoHelper#isLoggedIn()}
 * <p>
 * 将最新的结果存储到 {@link SPUtil} "easemob_is_available"
 * <p>
 * 并通过 {@link EventBus} 发送 {@link MainActivity.RefreshEaseMobAvailableEvent}
 */
public class EasemobAvailableService extends Service {

    /**
     * 3 * 1000 = 3000 ms, the gap between the end of one check and the start of the next.
     */
    private static final long CHECK_INTERVAL_MS = 3 * 1000; // 每隔3秒检测一次
    private Handler isAvailableHandler;
    private Runnable isAvailableRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        // The no-argument Handler binds to the looper of the thread running onCreate, so each
        // check runs on that thread.
        isAvailableHandler = new Handler();
        isAvailableRunnable = new Runnable() {
            @Override
            public void run() {
                isEaseMobAvailable();
                // Re-posting after the check, not before, makes the 3 s gap start when a check
                // finishes, so a slow check cannot overlap the next one.
                isAvailableHandler.postDelayed(isAvailableRunnable, CHECK_INTERVAL_MS);
            }
        };
        // post rather than postDelayed, so the first check runs at once instead of after 3 s.
        isAvailableHandler.post(isAvailableRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bindService call against this service fails with this exception, so it can only be
        // started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 检测环信状态
     */
    private void isEaseMobAvailable() {
        // The && short-circuits, so login state is not queried when there is no network; the
        // result is true only when both checks pass.
        boolean available = NetWorkUtils.isNetworkAvailable(this) && DemoHelper.getInstance().isLoggedIn();
        SPUtil.setBooleanPreferences(EasemobAvailableService.this, "easemob_is_available", available);
        // Posted after the preference write, so a subscriber that reads the preference on this
        // event sees the new value.
        EventBus.getDefault().post(new MainActivity.RefreshEaseMobAvailableEvent());
    }

}
