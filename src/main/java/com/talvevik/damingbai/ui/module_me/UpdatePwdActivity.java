/*
 * Password change screen. The user enters the current password, a new one and its confirmation,
 * and the submit button checks them locally before asking the presenter to change the password for
 * the user id stored in preferences. Views are bound from the layout, updatePwdPresenter is filled
 * by dependency injection, and initPresenter connects the two. The presenter reports back through
 * IUpdatePwdView, whose enterIntoLoginPage sends the user to login.
 */
package com.talvevik.damingbai.ui.module_me;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerUpdatePwdComponent;
import com.talvevik.damingbai.injector.module.UpdatePwdModule;
import com.talvevik.damingbai.presenter.UpdatePwdPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IUpdatePwdView;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import javax.inject.Inject;

public class UpdatePwdActivity extends BaseActivity implements IUpdatePwdView {

    @Inject
    UpdatePwdPresenter updatePwdPresenter;
    @Bind(R.id.edit_new_pwd)
    EditText mPwdET;
    @Bind(R.id.edit_confirm_pwd)
    EditText mPwdConfirmET;
    @Bind(R.id.edit_old_pwd)
    EditText mOldPwdET;


    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initPresenter() {
        updatePwdPresenter.onCreate(this);
        updatePwdPresenter.attachView(this);
    }

    @Override
    protected void initDependencyInjector() {
        // inject(this) sets updatePwdPresenter, which initPresenter uses, so this must run before
        // initPresenter.
        DaggerUpdatePwdComponent.builder()
                .updatePwdModule(new UpdatePwdModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        finish();
    }

    @OnClick(R.id.btn_start_main)
    void startMain() {
        if (validatePwd()) {
            // Reads the user id saved under the preferences key guid. The confirmation text is
            // sent as the new password; once validatePwd has passed, it equals the new-password
            // field.
            String userId = SPUtil.getStringContentPreferences(this, "guid");
            updatePwdPresenter.updatePwd(mOldPwdET.getText().toString(), mPwdConfirmET.getText().toString(), userId);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: old empty, new empty, confirm
     * empty, new password rejected by RegexUtil, then new and confirm differing. Each failure
     * shows one error dialog whose button moves focus to the field at fault. For example, an empty
     * old password together with mismatched new entries reports only the empty old password.
     * Returns true only when every check passes.
     */
    boolean validatePwd() {
        if (TextUtils.isEmpty(mOldPwdET.getText())) {
            showErrorMsg(R.string.str_error_tip_input_origin_pwd_empty, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mOldPwdET.requestFocus();
                }
            });
        } else if (TextUtils.isEmpty(mPwdET.getText())) {
            showErrorMsg(R.string.str_error_tip_input_new_pwd_empty, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPwdET.requestFocus();
                }
            });
        } else if (TextUtils.isEmpty(mPwdConfirmET.getText())) {
            showErrorMsg(R.string.str_error_tip_input_confirm_pwd_empty, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPwdConfirmET.requestFocus();
                }
            });
        } else if (!RegexUtil.isValidPwd(mPwdET.getText().toString())) {
            // For format and mismatch errors the field's text is also selected, so the user can
            // type over it directly.
            showErrorMsg(R.string.str_pwd_format_error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPwdET.requestFocus();
                    mPwdET.selectAll();
                }
            });
        } else if (!mPwdET.getText().toString().equals(mPwdConfirmET.getText().toString())) {
            showErrorMsg(R.string.str_input_confirm_pwd_error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPwdConfirmET.requestFocus();
                    mPwdConfirmET.selectAll();
                }
            });
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void enterIntoLoginPage() {
        // Unlike the settings screen, no task-clearing flags are set, so only this activity is
        // finished and earlier ones stay on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
