/*
 * Base fragment holding the new and confirm password fields and one validation routine for
 * subclasses to call before submitting. The checks run in a fixed order and stop at the first
 * failure. Each failure shows an error dialog through the host BaseActivity that returns focus to
 * the faulty field.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.util.RegexUtil;

public abstract class BaseSetPwdFragment extends BaseFragment {

    @Bind(R.id.edit_new_pwd)
    EditText mPwdET;
    @Bind(R.id.edit_confirm_pwd)
    EditText mPwdConfirmET;

    /**
     * The checks run in this order: new password empty, confirmation empty, new password format,
     * then match. If the format fails, a mismatched confirmation is not reported until the format
     * is fixed. Returns true only when all four checks pass.
     */
    boolean validatePwd() {
        boolean result = false;
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(TextUtils.isEmpty(mPwdET.getText())) {
            baseActivity.showErrorMsg(R.string.str_input_pwd_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPwdET.requestFocus();
                }
            });
        } else {
            if(TextUtils.isEmpty(mPwdConfirmET.getText())) {
                baseActivity.showErrorMsg(R.string.str_input_confirm_pwd_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPwdConfirmET.requestFocus();
                    }
                });
            } else {
                // Only the new password goes through RegexUtil.isValidPwd; the confirmation only
                // has to equal it.
                if(!RegexUtil.isValidPwd(mPwdET.getText().toString())) {
                    baseActivity.showErrorMsg(R.string.str_pwd_format_error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPwdET.requestFocus();
                            mPwdET.selectAll();
                        }
                    });
                } else {

                    // The comparison is exact and case-sensitive on the raw text with no trimming,
                    // so "Pass1 " and "Pass1" count as different.
                    if(!mPwdET.getText().toString().equals(mPwdConfirmET.getText().toString())) {
                        baseActivity.showErrorMsg(R.string.str_input_confirm_pwd_error, new DialogInterface.OnClickListener() {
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
                }
            }
        }

        return result;
    }
}
