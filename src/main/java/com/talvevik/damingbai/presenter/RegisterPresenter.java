/*
 * Runs the sign-up flow in three steps. First an SMS code is sent to a phone number and checked.
 * Then a user name is stored, and then a password triggers registration. Results go to the
 * attached view as loading, error and page-change calls. The steps share mPhoneNumber and
 * mUserName, and doRegister reads both, so the steps must run in that order. onCreate and
 * attachView must run before any request, because every callback uses mContext and mRegisterView.
 * A successful registration also starts a second registration on another server and saves the user
 * to preferences and the database.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.AuthCodeUseCase;
import com.talvevik.damingbai.domain.RegisterUseCase;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.RegisterFeed;
import com.talvevik.damingbai.model.RegisterOvoParkFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IRegisterView;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import javax.inject.Inject;

import rx.functions.Action1;

public class RegisterPresenter implements IBasePresenter, IAuthCodePresenter {

    private IRegisterView mRegisterView;
    private AuthCodeUseCase mAuthCodeUseCase;
    private RegisterUseCase mRegisterUseCase;
    private Context mContext;
    /**
     * Sent with both the send call and the validate call, so a code is requested and checked under
     * the same function.
     */
    private static final String USER_REGISTER_FUNCTION_CODE = "userRegister";

    /**
     * Set only when validation succeeds, from that request's phone number. It stays null until
     * then, and doRegister sends it as it is.
     */
    private String mPhoneNumber;
    /**
     * Set by enterIntoSetPwdPage. It is null if that step never ran.
     */
    private String mUserName;

    @Inject
    public RegisterPresenter(AuthCodeUseCase authCodeUseCase,RegisterUseCase registerUseCase){
        this.mAuthCodeUseCase = authCodeUseCase;
        this.mRegisterUseCase = registerUseCase;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast fails with a ClassCastException if the view does not implement IRegisterView.
        this.mRegisterView = (IRegisterView) view;
    }

    @Override
    public void askForSendAuthCode(final String phoneNumber) {
        // Only failures reach the view: its countdown is stopped and the message shown.
        this.mAuthCodeUseCase.sendAuthCode(phoneNumber,USER_REGISTER_FUNCTION_CODE)
                .subscribe(new Action1<BaseFeed>() {
                               @Override
                               public void call(BaseFeed baseFeed) {
                                   if (!baseFeed.isSuccess()) {
                                       mRegisterView.stopAuthCodeView();
                                       mRegisterView.showErrorMsg(baseFeed.getMsg());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The throwable's message is not shown. The view gets a fixed
                                   // string resource instead.
                                   throwable.printStackTrace();
                                   mRegisterView.stopAuthCodeView();
                                   mRegisterView.showErrorMsg(R.string.str_label_auth_code_send_fail, null);
                               }
                           });
    }

    @Override
    public void validateAuthCode(final String phoneNumber, String authCode) {
        // Both callbacks hide the loading view before anything else, so it never stays on screen
        // after a reply or an error.
        this.mRegisterView.showLoading();
        this.mAuthCodeUseCase.validateAuthCode(phoneNumber,authCode,USER_REGISTER_FUNCTION_CODE)
                .subscribe(new Action1<BaseFeed>() {
                               @Override
                               public void call(BaseFeed baseFeed) {
                                   mRegisterView.hideLoading();
                                   if(baseFeed.isSuccess()){
                                       // The number stored is the one passed to this call, so the
                                       // number that passed validation is the one that gets
                                       // registered.
                                       mPhoneNumber = phoneNumber;
                                       mRegisterView.enterIntoInputMsgPage();
                                   }else {
                                       mRegisterView.showErrorMsg(baseFeed.getMsg());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mRegisterView.hideLoading();
                                mRegisterView.showErrorMsg(R.string.str_request_fail,null);
                            }
                        });
    }

    /**
     * The name is stored without any check, and the view only moves on to the password page.
     */
    public void enterIntoSetPwdPage(String userName) {
        this.mUserName = userName;
        this.mRegisterView.enterIntoSetPwdPage();
    }

    public void doRegister(final String password){
        this.mRegisterView.showLoading();
        this.mRegisterUseCase.registerToDMBServer(mUserName,this.mPhoneNumber,password)
                .subscribe(new Action1<RegisterFeed>() {
                    @Override
                    public void call(RegisterFeed registerFeed) {
                        mRegisterView.hideLoading();
                        if(registerFeed.isSuccess()){
                            // A success without a user record is treated as a failure, because
                            // every later step reads the guid and keys from that record.
                            if(registerFeed.getUserFeed() == null){
                                mRegisterView.showErrorMsg(R.string.str_request_fail, null);
                                return;
                            }
                            // Fired and not awaited. Its outcome never changes this flow, which
                            // goes on to the main page whatever that request returns.
                            registerToOvoParkServer(mUserName,password,mPhoneNumber);
                            // The chat user name is "user-" plus the guid, so guid "a1" gives
                            // "user-a1". The nickname entry below uses the same key.
                            DemoHelper.getInstance().setCurrentUserName("user-" + registerFeed.getUserFeed().getGuid());
                            // Must run before the nickname entry, because that entry reads
                            // "userName" back from the preferences written here.
                            saveUserInfoIntoSP(registerFeed);
                            //注册成功后应该将自己的信息，写入到数据库中
                            if(registerFeed.getUserFeed() != null){
                                ServiceFactory.getEmployessService().insertOrUpdateMyInfo(registerFeed.getUserFeed());
                            }
                            //刚注册成功的情况下，应该也要保留自己的用户名称
                            DMBApplication.getInstance().addNickNameEntry(
                                    "user-" + registerFeed.getUserFeed().getGuid(),
                                    SPUtil.getStringContentPreferences(mContext, "userName")
                            );
                            mRegisterView.enterIntoMainPage();
                        }else {
                            mRegisterView.showErrorMsg(registerFeed.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRegisterView.hideLoading();
                        mRegisterView.showErrorMsg(R.string.str_request_fail, null);
                    }
                });
    }

    /**
     * 注册成功后，同时完成注册智能门店
     */
    public void registerToOvoParkServer(String userName, String password, String phone) {
        // On success, the token and its expiry go to preferences. On a failed result or an error,
        // only a log line is written and the view is never told.
        this.mRegisterUseCase.registerToOvoParkServer(userName, password, phone)
                .subscribe(new Action1<RegisterOvoParkFeed>() {
                               @Override
                               public void call(RegisterOvoParkFeed registerOvoParkFeed) {
                                   if (registerOvoParkFeed.isSuccess()) {
                                       //把相关的 SharedPreferences 给缓存起来
                                       SPUtil.setStringContentPreferences(mContext, "ovopark_user_token", registerOvoParkFeed.getUserToken());
                                       SPUtil.setLongContentPreferences(mContext, "ovopark_user_token_expired", registerOvoParkFeed.getTokenExpired());
                                   } else {
                                       L.e("OvoPark－－智能门店－－APP","注册智能门店失败 －－－－ msg = " + registerOvoParkFeed.getResult());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                L.e("OvoPark－－智能门店－－APP","注册智能门店失败 －－－－ msg = " + throwable.getMessage());
                            }
                        });
    }

    /**
     * Returns null until validateAuthCode has succeeded.
     */
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * The feed must hold a user record, because every line dereferences it. doRegister checks this
     * before calling. The logout in SettingPresenter keeps "loginName" and clears the other four
     * keys.
     */
    public void saveUserInfoIntoSP(RegisterFeed feed){
        SPUtil.setStringContentPreferences(mContext, "userKey",feed.getUserFeed().getUserKey());
        SPUtil.setStringContentPreferences(mContext, "guid",feed.getUserFeed().getGuid());
        SPUtil.setStringContentPreferences(mContext, "easePassword",feed.getUserFeed().getEasePassword());
        SPUtil.setStringContentPreferences(mContext, "userName",feed.getUserFeed().getUserName());
        SPUtil.setStringContentPreferences(mContext, "loginName",feed.getUserFeed().getLoginName());
    }

}
