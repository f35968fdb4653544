/*
 * Final registration step. It shows the phone number held by the presenter and checks the password
 * with the inherited validatePwd. If the check passes, it asks the presenter to register with that
 * password. Back pops to the name step.
 */
package com.talvevik.damingbai.ui.module_other;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.presenter.RegisterPresenter;
import com.talvevik.damingbai.ui.IPresenterCallback;

public class RegisterSetPwdFragment extends BaseSetPwdFragment {

    @Bind(R.id.tv_phone_number)
    TextView mPhoneNumber;

    RegisterPresenter mRegisterPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        mRegisterPresenter = (RegisterPresenter)((IPresenterCallback)getActivity()).getPresenter();
        // The number comes from the presenter, not from the fragment's arguments, which are empty.
        // mPhoneNumber must already be bound when initData runs.
        mPhoneNumber.setText(mRegisterPresenter.getPhoneNumber());
    }

    @OnClick(R.id.btn_navigate_back)
    void onNavigateBackBtnClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_start_main)
    void onStartBtnClicked() {
        boolean correct = validatePwd();
        if (correct) {
            // If validatePwd returns false, nothing is sent to the presenter.
            mRegisterPresenter.doRegister(mPwdET.getText().toString());
        }
    }
}
