/*
 * Runs the forgotten-password flow. An SMS code is sent and validated under the "forgetPassword"
 * function code, and the validated phone number is kept in mPhoneNumber. resetPwd then sends that
 * number with the new password and moves the view to the login page on success. onCreate and
 * attachView must run first, and resetPwd must come after a successful validation. Every failure
 * goes to the view as an error message, and the loading view is hidden on both reply and error.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.ResetPwdUseCase;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IRetrievePwdView;

import javax.inject.Inject;

import rx.functions.Action1;

public class RetrievePassPresenter implements IBasePresenter, IAuthCodePresenter {

    private IRetrievePwdView mRetrieveView;
    private AuthCodeUseCase mUseCase;
    private ResetPwdUseCase mResetPwdUseCase;
    private Context mContext;

    /**
     * Sent with both the send call and the validate call, so a code requested here is checked
     * under the same function.
     */
    private static final String FORGET_PASSWORD_FUNCTION_CODE = "forgetPassword";
    /**
     * Set only by a successful validateAuthCode. resetPwd sends null if it is called before that.
     */
    private String mPhoneNumber;


    @Inject
    public RetrievePassPresenter(AuthCodeUseCase useCase,ResetPwdUseCase resetPwdUseCase) {
        this.mUseCase = useCase;
        this.mResetPwdUseCase = resetPwdUseCase;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast fails with a ClassCastException if the view does not implement
        // IRetrievePwdView.
        this.mRetrieveView = (IRetrievePwdView) view;
    }

    @Override
    public void askForSendAuthCode(String phoneNumber) {
        // A successful send reaches the view only through the countdown it has already started.
        // Only failures stop that countdown.
        this.mUseCase.sendAuthCode(phoneNumber,FORGET_PASSWORD_FUNCTION_CODE)
                .subscribe(new Action1<BaseFeed>() {
                    @Override
                        public void call(BaseFeed baseFeed) {
                        if (!baseFeed.isSuccess()) {
                            //发送失败的情况
                            mRetrieveView.stopAuthCodeView();
                            mRetrieveView.showErrorMsg(baseFeed.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mRetrieveView.stopAuthCodeView();
                        mRetrieveView.showErrorMsg(R.string.str_label_auth_code_send_fail, null);
                    }
                });
    }

    @Override
    public void validateAuthCode(final String phoneNumber, String authCode) {
        // Shown before the request and hidden first thing in both callbacks.
        this.mRetrieveView.showLoading();
        this.mUseCase.validateAuthCode(phoneNumber,authCode,FORGET_PASSWORD_FUNCTION_CODE)
                .subscribe(new Action1<BaseFeed>() {
                               @Override
                               public void call(BaseFeed baseFeed) {
                                   mRetrieveView.hideLoading();
                                   if(baseFeed.isSuccess()){
                                       // The number passed to this call is stored, so the reset
                                       // applies to the number that passed the check.
                                       mPhoneNumber = phoneNumber;
                                       mRetrieveView.enterIntoResetPwdPage();
                                   }else {
                                       mRetrieveView.showErrorMsg(baseFeed.getMsg());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mRetrieveView.hideLoading();
                                mRetrieveView.showErrorMsg(R.string.str_request_fail,null);
                            }
                        });
    }

    /**
     * Relies on mPhoneNumber from a prior successful validation. There is no check here.
     */
    public void resetPwd(String newPwd){
        mRetrieveView.showLoading();
        mResetPwdUseCase.execute(mPhoneNumber,newPwd).subscribe(new Action1<BaseFeed>() {
            @Override
            public void call(BaseFeed baseFeed) {
                mRetrieveView.hideLoading();
                if(baseFeed.isSuccess()){
                    // On success the view goes straight to login. No credentials are stored by
                    // this presenter.
                    mRetrieveView.enterIntoLoginPage();
                }else {
                    mRetrieveView.showErrorMsg(baseFeed.getMsg());
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mRetrieveView.hideLoading();
                // The throwable is dropped, and the view gets a fixed string resource.
                mRetrieveView.showErrorMsg(R.string.str_request_fail, null);
            }
        });
    }
}
