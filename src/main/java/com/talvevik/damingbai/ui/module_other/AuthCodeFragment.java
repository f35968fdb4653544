/*
 * Concrete verification-code screen that supplies the find-password layout and runs the inherited
 * phone-and-code validation when the next button is tapped.
 */
package com.talvevik.damingbai.ui.module_other;

import butterknife.OnClick;

import com.talvevik.damingbai.R;

public class AuthCodeFragment extends BaseAuthCodeFragment {


    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_find_pwd;
    }


    @OnClick(R.id.btn_next)
    void onNextBtnClicked() {
        validateInputField();
    }
}
