/*
 * New-password step of password retrieval. It checks the entered password with the inherited
 * validatePwd and passes it to the retrieval presenter's resetPwd. Back pops to the previous step.
 */
package com.talvevik.damingbai.ui.module_other;

import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.presenter.RetrievePassPresenter;
import com.talvevik.damingbai.ui.IPresenterCallback;

public class ResetPwdFragment extends BaseSetPwdFragment {

    private RetrievePassPresenter mRetrievePwdPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires a host whose presenter is a RetrievePassPresenter, such as
        // RetrievePwdActivity. Any other host throws ClassCastException.
        mRetrievePwdPresenter = (RetrievePassPresenter)((IPresenterCallback)getActivity()).getPresenter();
    }

    @OnClick(R.id.btn_navigate_back)
    void onNavigateBackBtnClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_start_main)
    void startMain() {
        if (validatePwd()) {
            mRetrievePwdPresenter.resetPwd(mPwdET.getText().toString());
        }
    }
}
