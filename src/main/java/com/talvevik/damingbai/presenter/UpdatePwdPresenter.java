/*
 * Sends a password change through UpdatePwdUseCase and routes the result to an IUpdatePwdView. A
 * successful feed moves the view to the login page, and an unsuccessful one shows the feed's own
 * message. A thrown error shows the generic request-failed string instead. attachView must be
 * called before results arrive, because the callbacks use the view field without a null check.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.UpdatePwdUseCase;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IUpdatePwdView;

import javax.inject.Inject;

import rx.functions.Action1;

public class UpdatePwdPresenter implements IBasePresenter{

    private IUpdatePwdView iUpdatePwdView;
    private UpdatePwdUseCase updatePwdUseCase;
    private Context mContext;

    @Inject
    public UpdatePwdPresenter(UpdatePwdUseCase updatePwdUseCase) {
        this.updatePwdUseCase = updatePwdUseCase;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException unless the view implements IUpdatePwdView.
        this.iUpdatePwdView = (IUpdatePwdView) view;
    }

    public void updatePwd(String oldPassword, String newPassword, String userId){
        updatePwdUseCase.execute(oldPassword, newPassword, userId).subscribe(new Action1<BaseFeed>() {
            @Override
            public void call(BaseFeed baseFeed) {
                if(baseFeed.isSuccess()){
                    iUpdatePwdView.enterIntoLoginPage();
                }else{
                    // A rejection shows the server's text, while the error callback below uses a
                    // fixed resource string.
                    iUpdatePwdView.showErrorMsg(baseFeed.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iUpdatePwdView.showErrorMsg(R.string.str_request_fail, null);
            }
        });
    }

}
