package com.talvevik.damingbai.network;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * <h1 style="color:red">定时检测网络状态服务</h1>
 * <p>
 * 每3秒检测一次网络是否可用 {@link NetWorkUtils}
 * <p>
 * 将最新的结果存储到 {@link SPUtil}
 * <p>
 * 如果存在包含有监听网络变化相关的View则会收到 {@link EventBus} 页面更新相关提示
 */
public class CheckNetworkService extends Service {

    private static final long CHECK_INTERVAL_MS = 3 * 1000; // 每隔3秒检测一次是否有网络
    private Handler isAvailableHandler;
    private Runnable isAvailableRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the looper of the thread running onCreate, which is the main thread, so every
        // check runs there.
        isAvailableHandler = new Handler();
        isAvailableRunnable = new Runnable() {
            @Override
            public void run() {
                isNetWorkAvailable();
                // Each run re-posts itself, so checks repeat every CHECK_INTERVAL_MS until onDestroy
                // removes the callback.
                isAvailableHandler.postDelayed(isAvailableRunnable, CHECK_INTERVAL_MS);
            }
        };
        // The first check runs at once rather than after CHECK_INTERVAL_MS.
        isAvailableHandler.post(isAvailableRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        isAvailableHandler.removeCallbacks(isAvailableRunnable);
        super.onDestroy();
    }

    /**
     * 检测网络状态
     */
    private void isNetWorkAvailable() {
        if (NetWorkUtils.isNetworkAvailable(this)) { //存在网络连接，将结果存入SP，发送Event通知页面有网络可改变页面
            SPUtil.setBooleanPreferences(CheckNetworkService.this, "network_is_available", true);
        } else { //不存在网络连接，将结果存入SP，发送Event通知页面无网络可改变页面
            SPUtil.setBooleanPreferences(CheckNetworkService.this, "network_is_available", false);
        }
        // Posted after every check, even when the stored value has not changed.
        EventBus.getDefault().post(new MainActivity.RefreshNetworkAvailableEvent());
    }

}
