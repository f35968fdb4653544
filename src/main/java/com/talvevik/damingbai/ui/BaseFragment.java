/*
 * Fragment base with the same start-up order as BaseActivity, run in onCreateView: inflate, bind,
 * inject, attach the presenter, then the data and view hooks, all of them optional here. It owns
 * no dialogs; each loading and error call, and the component lookups, are passed on to the host
 * activity.
 */
package com.talvevik.damingbai.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvevik.damingbai.injector.component.DMBComponent;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.ui.iview.IBaseView;

/**
 * onCreateView inflates and binds the layout, then injects, attaches the presenter, and runs
 * initData before initView. The host must be a BaseActivity, which also shows the dialogs.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayoutResID(), container, false);
        // Binds this fragment's fields against the inflated view rather than the activity.
        ButterKnife.bind(this, view);
        initDependencyInjector();
        initPresenter();
        initData();
        initView();
        return view;
    }

    protected abstract int getContentLayoutResID();

    public void initDependencyInjector() {
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void initView() {
    }

    /**
     * Not called by onCreateView; it runs only if a subclass calls it.
     */
    public void setUpView() {
    }

    public ActivityModule getActivityModule() {
        // Returns the host's new ActivityModule, which holds the activity, not this fragment.
        return getBaseActivity().getActivityModule();
    }

    public DMBComponent getAppComponent() {
        return getBaseActivity().getAppComponent();
    }

    private BaseActivity getBaseActivity() {
        // Null while the fragment is detached, so the delegating methods then throw
        // NullPointerException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void showLoading(int resId) {
        getBaseActivity().showLoading(resId);
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void showErrorMsg(int resId, DialogInterface.OnClickListener listener) {
        getBaseActivity().showErrorMsg(resId, listener);
    }

    @Override
    public void showErrorMsgOnUIThread(int resId) {
        getBaseActivity().showErrorMsgOnUIThread(resId);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        getBaseActivity().showErrorMsg(errorMsg);
    }
}
