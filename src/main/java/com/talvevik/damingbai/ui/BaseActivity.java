/*
 * Base screen that fixes a start-up order and shows progress and error dialogs. onCreate inflates
 * the layout, binds views, lets the subclass inject and attach its presenter, then runs the data
 * and view hooks. A single progress dialog is created on first use and reused, while every error
 * call builds a new alert. All dialog work goes through runOnUiThread, which runs at once on the
 * UI thread and queues the work otherwise.
 */
package com.talvevik.damingbai.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DMBComponent;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.ui.iview.IBaseView;

/**
 * onCreate sets the layout and binds its views, then injects, attaches the presenter, and runs
 * initData before initView. The dialogs may be asked for from any thread.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResID());
        // Binding needs the views that setContentView just created; with the two lines swapped the
        // bind would not find them.
        ButterKnife.bind(this);
        // Injection comes before initPresenter, so the presenter field is already set when the
        // subclass attaches it.
        initDependencyInjector();
        initPresenter();
        initData();
        initView();
    }

    protected abstract int getContentLayoutResID();

    protected abstract void initDependencyInjector();

    protected abstract void initPresenter();

    public void initData() {
    }

    public void initView() {
    }

    public ActivityModule getActivityModule() {
        // A new module on each call, holding this activity.
        return new ActivityModule(this);
    }

    public DMBComponent getAppComponent() {
        // Casts the application; any other Application class would throw ClassCastException.
        return ((DMBApplication) getApplication()).component();
    }

    /**
     * Shows the fragment in R.id.fragment_container; popBackStack returns to the previous one.
     */
    public void launchFragment(Fragment fragment) {
        // The layout must contain R.id.fragment_container; commit() throws IllegalStateException
        // if the activity has already saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showProgressDialog(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created lazily once; later calls only change the message of the same dialog.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(BaseActivity.this);
                }
                mProgressDialog.setMessage(getString(resId));
                mProgressDialog.show();
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog(R.string.str_doing_tip);
    }

    @Override
    public void showLoading(int resId) {
        showProgressDialog(resId);
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is kept, not released, so the next showLoading reuses it; hiding
                // before any show does nothing.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(int resId, DialogInterface.OnClickListener listener) {
        showErrorDialog(getString(resId), listener);
    }

    @Override
    public void showErrorMsgOnUIThread(int resId) {
        // Passes no listener, so the OK button only closes the dialog.
        showErrorMsg(resId, null);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showErrorDialog(errorMsg, null);
    }

    private void showErrorDialog(final String msg, final DialogInterface.OnClickListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog on each call, so repeated errors stack on screen.
                new AlertDialog.Builder(BaseActivity.this)
                        .setTitle(R.string.str_tip)
                        .setMessage(msg)
                        .setPositiveButton(R.string.str_ok, listener)
                        .show();
            }
        });
    }
}
