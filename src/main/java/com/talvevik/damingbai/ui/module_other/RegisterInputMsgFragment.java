/*
 * Second registration step. It collects the user's name, rejects an empty one with an error
 * dialog, and hands a valid name to the presenter. The presenter moves the host on to the password
 * step. The presenter is taken from the host activity in initData, so both click handlers depend
 * on initData having run.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.presenter.RegisterPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.IPresenterCallback;

public class RegisterInputMsgFragment extends BaseFragment {

    @Bind(R.id.edit_name)
    EditText mNameET;

    RegisterPresenter mRegisterPresenter;
    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_input_msg;
    }

    @OnClick(R.id.btn_navigate_back)
    void onNavigateBackBtnClicked() {
        // popBackStack is asynchronous. The previous step reappears once the fragment manager
        // executes the pop.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_next)
    void onNextBtnClicked() {
        boolean correct = validateName();
        if (correct) {
            // The presenter receives the name as a plain string and decides the next step. In
            // RegisterActivity that step is enterIntoSetPwdPage.
            mRegisterPresenter.enterIntoSetPwdPage(mNameET.getText().toString());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // This cast ties the fragment to a host whose getPresenter returns a RegisterPresenter.
        // Any other host throws ClassCastException here.
        mRegisterPresenter = (RegisterPresenter)((IPresenterCallback)getActivity()).getPresenter();
    }

    boolean validateName() {
        boolean correct = true;
        BaseActivity baseAct = (BaseActivity) getActivity();
        // TextUtils.isEmpty is true only for null or zero length. A name of only spaces, such as "
        // ", passes this check.
        if (TextUtils.isEmpty(mNameET.getText())) {
            correct = false;
            baseAct.showErrorMsg(R.string.str_input_name_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After the dialog closes, focus returns to the empty name field so the user
                    // can type straight away.
                    mNameET.requestFocus();
                }
            });
        }
        return correct;
    }
}
