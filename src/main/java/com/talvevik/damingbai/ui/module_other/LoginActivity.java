/*
 * Login screen that checks that the phone number and password are non-empty and hands them to an
 * injected LoginPresenter. Setup order matters, because initDependencyInjector must fill
 * mLoginPresenter before initPresenter attaches this view to it. As an ILoginView it exposes
 * showLoading, the page-navigation methods and the toast method to the presenter it is attached
 * to. The other buttons open password retrieval, registration or the phone dialer.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerLoginComponent;
import com.talvevik.damingbai.injector.module.LoginModule;
import com.talvevik.damingbai.presenter.LoginPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.iview.ILoginView;
import com.talvevik.damingbai.util.SPUtil;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.edit_phone)
    EditText mPhoneNumberET;
    @Bind(R.id.edit_pwd)
    EditText mPasswordET;
    @Bind(R.id.btn_service_tel_number)
    TextView mServiceNumberTV;

    /**
     * Null until initDependencyInjector runs the component's inject, which sets it through
     * LoginActivity_MembersInjector.
     */
    @Inject
    LoginPresenter mLoginPresenter;


    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the login component on top of the app component and the activity module, then
        // injects mLoginPresenter into this instance.
        DaggerLoginComponent.builder()
                .loginModule(new LoginModule(this, this))
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // Relies on the injection step having run; without it mLoginPresenter is null and this
        // throws NullPointerException.
        mLoginPresenter.attachView(this);
        mLoginPresenter.onCreate(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        mServiceNumberTV.setText("4001234567");
        // Prefills the phone field with the saved "loginName" preference; an empty stored value
        // leaves the field as it is.
        if(!SPUtil.getStringContentPreferences(getApplicationContext(), "loginName").equals("")){
            mPhoneNumberET.setText(SPUtil.getStringContentPreferences(getApplicationContext(), "loginName"));
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(R.string.str_login_please_wait);
    }

    @OnClick(R.id.btn_login)
    void onLoginBtnClicked() {
        boolean correct = validateInputValue();
        if(correct) {
            // The password is sent exactly as typed, because only emptiness was checked.
            mLoginPresenter.doLogin(mPhoneNumberET.getText().toString(),
                    mPasswordET.getText().toString());
        }
    }

    @OnClick(R.id.btn_forgot_pwd)
    void onRetrievePwdBtnClicked() {
        enterIntoRetrievePassPage();
    }

    @OnClick(R.id.btn_register_account)
    void onRegisterBtnClicked() {
        enterIntoRegisterPage();
    }

    @OnClick(R.id.btn_service_tel_number)
    void onServiceTelClicked() {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
        startActivity(intent);

    }

    /**
     * The phone is checked before the password, and only the first empty field gets a dialog.
     * Nothing beyond emptiness is checked here, unlike the auth-code fragments, which also match
     * the mobile-number pattern.
     */
    boolean validateInputValue() {
        boolean result = false;
        if(TextUtils.isEmpty(mPhoneNumberET.getText())) {
            showErrorMsg(R.string.str_input_phone_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPhoneNumberET.requestFocus();
                }
            });
        } else {
            if(TextUtils.isEmpty(mPasswordET.getText())) {
                showErrorMsg(R.string.str_input_pwd_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPasswordET.requestFocus();
                    }
                });
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void enterIntoMainPage() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra(MainActivity.FROM_LOGIN_PAGE_ENTER, true);
        startActivity(i);
        // Finishing removes the login page, so pressing Back on the main page does not return
        // here.
        finish();
    }

    @Override
    public void enterIntoRetrievePassPage() {
        startActivity(new Intent(this, RetrievePwdActivity.class));
    }

    @Override
    public void enterIntoRegisterPage() {
        startActivity(new Intent(this, RegisterActivity.class));
    }


    @Override
    public void showEasemobNotAvaliableToast() {
        // Toasts must be shown on the main thread, so posting with runOnUiThread lets this be
        // called from a background thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(LoginActivity.this, R.string.str_easemob_not_available_tip, Toast.LENGTH_SHORT).show();
            }
        });


    }
}
