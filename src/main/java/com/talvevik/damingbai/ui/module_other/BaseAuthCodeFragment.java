/*
 * Base fragment for screens where the user enters a phone number, asks for a verification code and
 * then submits it. initData takes the host activity and its presenter, and the click handlers
 * validate the fields before passing the phone number, and on submit also the code, to that
 * presenter. Validation stops at the first failing field and shows an error dialog whose button
 * dismisses it and returns focus to that field. Subclasses supply the layout and call
 * validateInputField from their own submit button.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.presenter.IAuthCodePresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.IPresenterCallback;
import com.talvevik.damingbai.ui.view.AuthCodeView;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.RegexUtil;

public abstract class BaseAuthCodeFragment extends BaseFragment {

    @Bind(R.id.edit_phone)
    EditText mPhoneNumberET;
    @Bind(R.id.edit_auth_code)
    EditText mAuthCodeET;
    @Bind(R.id.btn_auth_code)
    AuthCodeView mAuthCodeView;

    /**
     * Taken from the host activity in initData, so every click handler depends on initData having
     * run first.
     */
    IAuthCodePresenter mAuthCodePresenter;

    /**
     * Used to show the error dialogs and to finish the whole screen on back.
     */
    BaseActivity mBaseActivity;

    @Override
    public void initData() {
        super.initData();

        mBaseActivity = (BaseActivity) getActivity();
        // The host activity must implement IPresenterCallback and return an IAuthCodePresenter, or
        // this cast throws ClassCastException.
        mAuthCodePresenter = (IAuthCodePresenter) ((IPresenterCallback) getActivity()).getPresenter();
    }

    @OnClick(R.id.btn_navigate_back)
    void onNavigateBackBtnClicked() {
        // Back finishes the host activity instead of removing just this fragment.
        mBaseActivity.finish();
    }

    @OnClick(R.id.btn_auth_code)
    void onAuthCodeBtnClicked() {
        boolean correct = validatePhoneNumber();
        if(correct) {

            // The network is checked only after the number passes, so an invalid number still
            // shows its own error while offline.
            if(!NetWorkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();

            } else {
                // The countdown starts before the request is sent, so it runs even if the request
                // later fails.
                mAuthCodeView.startTimer();

                mAuthCodePresenter.askForSendAuthCode(mPhoneNumberET.getText().toString());
            }
        }
    }

    /**
     * The phone is checked before the code; if the phone fails, the code field is never inspected,
     * so each tap shows at most one dialog.
     */
    void validateInputField() {
        boolean correct = validatePhoneNumber();
        if(correct) {
            correct = validateAuthCode();

            if(correct)
                mAuthCodePresenter.validateAuthCode(mPhoneNumberET.getText().toString(),
                        mAuthCodeET.getText().toString());
        }
    }

    private boolean validatePhoneNumber() {
        boolean result = false;
        // TextUtils.isEmpty treats null or zero length as empty without trimming, so a lone space
        // passes here and is left to the mobile-number pattern.
        if(TextUtils.isEmpty(mPhoneNumberET.getText())) {
            mBaseActivity.showErrorMsg(R.string.str_input_phone_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPhoneNumberET.requestFocus();
                }
            });
        } else {

            // For a bad format the dialog also selects the whole field, so the next keystroke
            // replaces the wrong number.
            if(!RegexUtil.isMobileNO(mPhoneNumberET.getText().toString())) {
                mBaseActivity.showErrorMsg(R.string.str_bind_phone_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPhoneNumberET.requestFocus();
                        mPhoneNumberET.selectAll();
                    }
                });
            } else {
                result = true;
            }

        }

        return result;
    }

    private boolean validateAuthCode() {
        boolean result = false;
        if(TextUtils.isEmpty(mAuthCodeET.getText())) {
            mBaseActivity.showErrorMsg(R.string.str_input_auth_code_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAuthCodeET.requestFocus();
                }
            });
        } else {
            // The code must be exactly four characters: "1234" passes, while "123" or "12345" gets
            // this dialog. Whether they are digits is not checked here.
            if(mAuthCodeET.getText().toString().length() != 4) {
                mBaseActivity.showErrorMsg(R.string.str_input_auth_code_error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAuthCodeET.requestFocus();
                        mAuthCodeET.selectAll();
                    }
                });
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Any exception from onStop, including a NullPointerException when the view is not bound, is
     * printed and not rethrown, so callers never see a failure.
     */
    public void stopAuthCodeView() {
        try {
            mAuthCodeView.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
