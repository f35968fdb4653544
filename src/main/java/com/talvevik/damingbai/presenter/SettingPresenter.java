/*
 * Handles the settings screen, and only logout does any work. Logout signs out of the chat
 * service, and on success it wipes all shared preferences except the saved login name. It then
 * clears and closes the database services and sends the view to the login page. mContext and
 * mSettingView must be set through onCreate and attachView before logoutSys runs.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.ISettingView;
import com.talvevik.damingbai.util.SPUtil;

import javax.inject.Inject;

public class SettingPresenter implements IBasePresenter {
    private static final String TAG = SettingPresenter.class.getSimpleName();


    private Context mContext;
    private ISettingView mSettingView;

    @Inject
    public SettingPresenter(){

    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;

    }

    @Override
    public void attachView(IBaseView view) {
        // The cast fails with a ClassCastException if the view does not implement ISettingView.
        this.mSettingView = (ISettingView) view;
    }

    void clearCache() {

    }

    void checkLastBuild() {

    }

    public void logoutSys() {
        // Read before logout, because the success callback wipes every preference. The final local
        // keeps the value so it can be written back afterwards.
        final String logName = SPUtil.getStringContentPreferences(mContext,"loginName");
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                SPUtil.clearAllDataWithinSP(mContext);
                // Restores the login name after the wipe. It is the only preference that survives
                // logout.
                SPUtil.setStringContentPreferences(mContext,"loginName",logName);
                //清空相关的数据信息
                ServiceFactory.getInstance().clearAllDataOfDB();
                // Data is cleared before the services are closed. That order lets the clear still
                // use open services.
                ServiceFactory.getInstance().closeAllService();
                //跳转到登录页
                mSettingView.enterIntoLoginPage();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // The preferences are cleared only on success, so they stay as they were. Only the
                // view is told that logout failed.
                mSettingView.showErrorMsg(R.string.str_logout_fail,null);
            }
        });

    }
}
