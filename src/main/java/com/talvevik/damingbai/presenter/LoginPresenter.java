package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.LoginUseCase;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.model.LoginFeed;
import com.talvevik.damingbai.model.RoleFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.ILoginView;
import com.talvevik.damingbai.util.EaseCommonUtils;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class LoginPresenter implements IBasePresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    private LoginUseCase mLoginCase;
    private ILoginView mLoginView;
    private Context mContext;

    @Inject
    public LoginPresenter(LoginUseCase loginUseCase) {
        mLoginCase = loginUseCase;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        mLoginView = (ILoginView) view;
    }

    public void doLogin(String userName, String password) {
        mLoginCase.loginToDMBServer(userName, password).subscribe(new Action1<LoginFeed>() {
            @Override
            public void call(LoginFeed loginFeed) {
                if (loginFeed.isSuccess()) {
                    if (loginFeed.getUserFeed() == null) {
                        mLoginView.hideLoading();
                        mLoginView.showErrorMsg(R.string.str_login_fail, null);
                        return;
                    }
                    saveUserInfoIntoSP(loginFeed);
                    if (loginFeed.getUserFeed() != null) {
                        ServiceFactory.getEmployessService().insertOrUpdateMyInfo(loginFeed.getUserFeed());
                    }
                    loginEaseMobServer("user-" + loginFeed.getUserFeed().getGuid(), loginFeed.getUserFeed().getEasePassword());
                } else {
                    mLoginView.hideLoading();
                    mLoginView.showErrorMsg(loginFeed.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mLoginView.hideLoading();
                mLoginView.showErrorMsg(R.string.str_login_fail, null);
            }
        });
    }

    private void loginEaseMobServer(final String easemob_name, final String pwd) {
        // close all db connections before logging in with this account
        ServiceFactory.getInstance().closeAllService();
        DemoHelper.getInstance().setCurrentUserName(easemob_name);
        L.d(TAG, "EMClient.getInstance().login  easemob_username = " + easemob_name);
        if (pwd == null) {
            SPUtil.setBooleanPreferences(mContext, "easemob_is_available", EaseCommonUtils.isNetWorkConnected(mContext));
            SPUtil.setBooleanPreferences(mContext, "ease_pwd_is_not_null", false);
            mLoginView.enterIntoMainPage();
        } else {
            SPUtil.setBooleanPreferences(mContext, "ease_pwd_is_not_null", true);
            EMClient.getInstance().login(easemob_name, pwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    L.d(TAG, "login easemob: onSuccess");
                    mLoginView.hideLoading();
                    SPUtil.setBooleanPreferences(mContext, "easemob_is_available", true);
                    mLoginView.enterIntoMainPage();
                    DMBApplication.getInstance().addNickNameEntry(easemob_name, SPUtil.getStringContentPreferences(mContext, "userName"));
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d(TAG, "login easemob: onProgress");
                }

                @Override
                public void onError(final int code, final String message) {
                    Log.e(TAG, "login easemob: onError: " + code + " , msg = " + message);
                    mLoginView.showEasemobNotAvaliableToast();
                    SPUtil.setBooleanPreferences(mContext, "easemob_is_available", false);
                    mLoginView.enterIntoMainPage();

                }
            });
        }
    }

    public void saveUserInfoIntoSP(LoginFeed loginFeed) {
        SPUtil.setStringContentPreferences(mContext, "userKey", loginFeed.getUserFeed().getUserKey());
        SPUtil.setStringContentPreferences(mContext, "guid", loginFeed.getUserFeed().getGuid());
        SPUtil.setStringContentPreferences(mContext, "easePassword", loginFeed.getUserFeed().getEasePassword());
        SPUtil.setStringContentPreferences(mContext, "userName", loginFeed.getUserFeed().getUserName());
        SPUtil.setStringContentPreferences(mContext, "loginName", loginFeed.getUserFeed().getLoginName());
        SPUtil.setStringContentPreferences(mContext, "userBirthday", loginFeed.getUserFeed().getBirthDay());
        SPUtil.setStringContentPreferences(mContext, "userRegion", loginFeed.getUserFeed().getRegion());
        SPUtil.setStringContentPreferences(mContext, "avatar", loginFeed.getUserFeed().getAvatar());

        List<RoleFeed> roles = loginFeed.getUserFeed().getRoles();
        if (roles != null && !roles.isEmpty() && roles.get(0) != null) {
            RoleFeed roleFeed = roles.get(0);
            SPUtil.setStringContentPreferences(mContext, "userRoleCode", roleFeed.getRoleCode());
            SPUtil.setStringContentPreferences(mContext, "userRoleName", roleFeed.getRoleName());

            for (RoleFeed role : roles) {
                if (role.getRoleCode().equals("\u8001\u677f\u52a9\u624b")) {
                    SPUtil.setBooleanPreferences(mContext, "boss_assistant_role", true);
                }
                if (role.getRoleCode().equals("\u4f9b\u5e94\u94fe")) {
                    SPUtil.setBooleanPreferences(mContext, "scm_role", true);
                }
            }
        }
        if (loginFeed.getUserFeed().getUserInOrg() != null) {
            SPUtil.setStringContentPreferences(mContext, "userInOrg_personName", loginFeed.getUserFeed().getUserInOrg().getPersonName());
            SPUtil.setStringContentPreferences(mContext, "userInOrg_phone", loginFeed.getUserFeed().getUserInOrg().getPhone());
            SPUtil.setStringContentPreferences(mContext, "userInDept_uuid", loginFeed.getUserFeed().getUserInOrg().getDepartmentGuid());
            SPUtil.setStringContentPreferences(mContext, "userInOrg_departmentId", loginFeed.getUserFeed().getUserInOrg().getDepartmentId());
            SPUtil.setStringContentPreferences(mContext, "userInOrg_departmentName", loginFeed.getUserFeed().getUserInOrg().getDepartmentName());
        }
        if (loginFeed.getUserFeed().getCurrentOrg() != null) {
            SPUtil.setStringContentPreferences(mContext, "currentOrg_guid", loginFeed.getUserFeed().getCurrentOrg().getGuid());
            SPUtil.setStringContentPreferences(mContext, "currentOrg_groupId", loginFeed.getUserFeed().getCurrentOrg().getGroupId());
            SPUtil.setStringContentPreferences(mContext, "currentOrg_chainGroup", String.valueOf(loginFeed.getUserFeed().getCurrentOrg().getChainGroup()));
            SPUtil.setStringContentPreferences(mContext, "currentOrg_groupCode", loginFeed.getUserFeed().getCurrentOrg().getGroupCode());
            SPUtil.setStringContentPreferences(mContext, "currentOrg_orgName", loginFeed.getUserFeed().getCurrentOrg().getOrgName());
        }
    }


}
