/*
 * A splash screen that shows an image and a progress bar and hands its flow to an injected
 * SplashPresenter. initDependencyInjector must run before initPresenter, because initPresenter
 * dereferences mSplashPresenter. The presenter then drives the screen through the ISplashView
 * calls: it toggles the spinner, fetches the image view, and opens either the login page or the
 * main page.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerSplashComponent;
import com.talvevik.damingbai.injector.module.SplashModule;
import com.talvevik.damingbai.presenter.SplashPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.iview.ISplashView;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements ISplashView {


    @Inject
    SplashPresenter mSplashPresenter;

    @Bind(R.id.img_splash)
    ImageView mSplashIV;//闪屏图片展示

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;


    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoading() {
        // Visibility is only switched between VISIBLE and INVISIBLE, never GONE, so the bar keeps
        // its space and the image does not shift.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDependencyInjector() {
        // Builds the component from the splash module, this activity's module and the app-wide
        // component, then fills the @Inject field mSplashPresenter.
        DaggerSplashComponent.builder()
                .splashModule(new SplashModule())
                .activityModule(this.getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // The view is attached first, then the presenter is started with this activity as its
        // context.
        mSplashPresenter.attachView(this);
        mSplashPresenter.onCreate(SplashActivity.this);
    }

    @Override
    public void enterIntoLoginPage() {
        // The splash activity is not finished here, unlike in enterIntoMainPage, so it stays on
        // the back stack beneath the login page.
        Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(loginIntent);
    }

    @Override
    public ImageView getSplashImageView() {
        return mSplashIV;
    }

    @Override
    public void delayTwoSecond() {

    }

    @Override
    public void enterIntoMainPage() {
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // finish removes the splash from the back stack, so pressing Back on the main page does
        // not return here.
        finish();

    }
}
