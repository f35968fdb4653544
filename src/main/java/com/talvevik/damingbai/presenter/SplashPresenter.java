/*
 * Drives the splash screen. onCreate loads a fixed image into the view, then starts a worker
 * thread. The thread waits about 2000 ms and opens either the main page or the login page,
 * depending on whether a chat session is already logged in. The Context comes from the
 * constructor, and the one passed to onCreate is ignored. attachView must run before onCreate,
 * because loading the image reads the view straight away.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.SplashUseCase;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.ISplashView;

import javax.inject.Inject;

public class SplashPresenter implements IBasePresenter {

    private ISplashView mSplashView;
    private Context mContext;
    private SplashUseCase mSplashCase;
    /**
     * Minimum splash time in milliseconds. In the logged-in case, the time spent loading local
     * groups and conversations counts toward it.
     */
    private static final int sleepTime = 2000;

    @Inject
    public SplashPresenter(Context context, SplashUseCase splashUseCase) {
        this.mContext = context;
        this.mSplashCase = splashUseCase;
    }

    @Override
    public void onCreate(Context context) {
        //加载启动页
        loadingSplashPage();
        //初始化环信并跳转页面
        initForEasemob();
    }

    @Override
    public void attachView(IBaseView view) {
        this.mSplashView = (ISplashView) view;
    }

    /**
     * 加载启动页
     */
    private void loadingSplashPage() {
        // Disk caching is turned off for this image resource.
        Glide.with(mContext)
                .load(R.mipmap.splash_page_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mSplashView.getSplashImageView());
    }

    /**
     * easemob初始化
     */
    private void initForEasemob(){
        // The page change is called from this worker thread, not from the thread that called
        // onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    long start = System.currentTimeMillis();
                    // ** 免登陆情况 加载所有本地群和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // For example, if loading takes 500 ms, the thread sleeps 1500 ms. If it takes
                    // 2500 ms, the difference is negative and there is no sleep.
                    long costTime = System.currentTimeMillis() - start;
                    //wait for 2s
                    //等待sleeptime时长
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            // If the sleep is interrupted, the trace is printed and the page
                            // change happens at once.
                            e.printStackTrace();
                        }
                    }
                    mSplashView.enterIntoMainPage();
                } else {
                    try {
                        // Without a session nothing is loaded, so the full 2000 ms is slept.
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mSplashView.enterIntoLoginPage();
                }
            }
        }).start();
    }

}
