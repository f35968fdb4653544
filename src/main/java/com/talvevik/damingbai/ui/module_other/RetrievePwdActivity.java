/*
 * Runs password retrieval in one fragment container. It starts with AuthCodeFragment, and the
 * presenter drives the rest through the IRetrievePwdView methods. Those methods move on to
 * ResetPwdFragment and finally to the login screen. A Dagger component injects the presenter.
 * Fragments reach it by casting the activity to IPresenterCallback and calling getPresenter.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerRetrievePwdComponent;
import com.talvevik.damingbai.injector.module.RetrievePwdModule;
import com.talvevik.damingbai.presenter.IBasePresenter;
import com.talvevik.damingbai.presenter.RetrievePassPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.IPresenterCallback;
import com.talvevik.damingbai.ui.iview.IRetrievePwdView;

import javax.inject.Inject;

public class RetrievePwdActivity extends BaseActivity implements IRetrievePwdView, IPresenterCallback {

    @Bind(R.id.fragment_container)
    FrameLayout mFrameLayout;
    @Inject
    RetrievePassPresenter mRetrievePwdPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first fragment is added only when the container view was bound.
        if (mFrameLayout != null) {
            // On recreation the fragment manager restores the fragments it already held. Adding
            // another auth-code fragment would stack a duplicate over the restored step.
            if (savedInstanceState != null) {
                return;
            }

            AuthCodeFragment authCodeFragment = new AuthCodeFragment();
            // The launching intent's extras pass through as the fragment's arguments. They are
            // null when the intent has none.
            authCodeFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.head_in, R.anim.head_out)
                    .add(R.id.fragment_container, authCodeFragment).commit();
        }
    }

    @Override
    public IBasePresenter getPresenter() {
        return mRetrievePwdPresenter;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the component from a new RetrievePwdModule, the activity module and the app
        // component, then injects mRetrievePwdPresenter. That field must be set before
        // initPresenter runs.
        DaggerRetrievePwdComponent.builder()
                .retrievePwdModule(new RetrievePwdModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // Here the presenter's onCreate runs before attachView. Anything it does in onCreate
        // therefore happens without an attached view.
        mRetrievePwdPresenter.onCreate(this);
        mRetrievePwdPresenter.attachView(this);
    }

    @Override
    public void enterIntoResetPwdPage() {
        // ResetPwdFragment gets no arguments. It reaches everything it needs through the
        // presenter.
        launchFragment(new ResetPwdFragment());
    }

    @Override
    public void enterIntoLoginPage() {
        startActivity(new Intent(RetrievePwdActivity.this, LoginActivity.class));
        // finish removes the retrieval screens, so pressing back from the login screen does not
        // return here.
        finish();
    }

    @Override
    public void stopAuthCodeView() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The check is false for null and for ResetPwdFragment. The stop only reaches the
        // auth-code step while it is showing.
        if (fragment instanceof AuthCodeFragment) {
            ((AuthCodeFragment)fragment).stopAuthCodeView();
        }
    }
}
