/*
 * Settings screen that shows the app version and, on taps, checks for updates, opens the about
 * page, opens the password change screen, or asks for confirmation before logging out or clearing
 * chat history. Setup is split across the BaseActivity hooks: getContentLayoutResID names the
 * layout, initDependencyInjector fills mSettingPresenter, initPresenter attaches this activity as
 * the presenter's view, and initData fills in the toolbar and version text. Logout is handed to
 * the presenter, which answers through the ISettingView methods such as enterIntoLoginPage. Cache
 * clearing works directly against the chat client on a background thread.
 */
package com.talvevik.damingbai.ui.module_me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talvevik.app.upgrade.UpdateChecker;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerSettingComponent;
import com.talvevik.damingbai.injector.module.SettingModule;
import com.talvevik.damingbai.presenter.SettingPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.ISettingView;
import com.talvevik.damingbai.ui.module_other.LegalInfoActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.view.SettingItem;

import java.util.Map;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements ISettingView {

    @Inject
    SettingPresenter mSettingPresenter;

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.item_check_update)
    SettingItem mCheckUpdate;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the component from the settings module plus the activity and app components.
        // inject(this) sets mSettingPresenter, and initPresenter dereferences that field, so
        // injection has to run first.
        DaggerSettingComponent.builder()
                .settingModule(new SettingModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // attachView registers this activity as the presenter's ISettingView before onCreate is
        // called with it.
        mSettingPresenter.attachView(this);
        mSettingPresenter.onCreate(this);
    }

    @OnClick(R.id.btn_toolbar_back)
    void onNavigateBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.btn_logout)
    void onLogoutBtnClicked() {
        // Logout only happens after the positive button is pressed. The negative button just
        // dismisses the dialog and leaves the session as it was.
        new AlertDialogWrapper.Builder(this)
                .setTitle(R.string.str_logout_confirm_header)
                .setMessage(R.string.str_logout_confirm_content)
                .setPositiveButton(R.string.str_logout_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mSettingPresenter.logoutSys();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.item_check_update)
    void onCheckAppVersionBtnClicked() {
        // The update manifest location is resolved through AppConfig.host. The two boolean flags
        // are passed to UpdateChecker as they are.
        UpdateChecker.checkForDialog(this,
                com.talvevik.damingbai.config.AppConfig.host("https://update.example/release/android.json"), true, true);
    }

    @OnClick(R.id.item_about)
    void onAboutDMBBtnClicked() {
        enterIntoAboutPage();
    }

    @OnClick(R.id.item_edit_pwd)
    void onUpdatePwdBtnClicked() {
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }

    @OnClick(R.id.item_clear_cache)
    void onClearCacheBtnClicked() {
        new AlertDialogWrapper.Builder(this)
                .setTitle(R.string.str_tip)
                .setMessage(R.string.str_clear_cache)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deleting every conversation can take time, so the work runs on a new
                        // thread instead of inside the dialog callback on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
                                // If the map is null or empty, the loop is skipped and the success
                                // toast is still shown.
                                if ((conversations != null) && (conversations.values() != null)) {
                                    for (EMConversation conversation : conversations.values()) {
                                        if (conversation.isGroup()) {
                                            // Group and one-to-one conversations are removed the
                                            // same way: by conversation id, with the flag set to
                                            // true.
                                            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                                        } else {
                                            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                                        }
                                    }
                                }
                                // A toast must be shown from the UI thread, so the result is
                                // posted back with runOnUiThread once all deletions are done.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }).start();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void initData() {
        super.initData();
        mToolbarTitle.setText(super.getResources().getString(R.string.str_back));
        mCheckUpdate.setRightText(getAppVersion());
    }

    /**
     * Reads versionName for this package and puts one space in front of it, so versionName 2.1.0
     * becomes " 2.1.0". On any exception it prints the stack trace and returns an empty string,
     * which leaves the row's right text blank.
     */
    private String getAppVersion() {
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = " " + packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void enterIntoResetPwdPage() {

    }

    @Override
    public void enterIntoAboutPage() {
        // Opens LegalInfoActivity with LEGAL_ABOUT_DMB_FILE passed as the KEY_LEGAL_FILE_TYPE
        // extra.
        Intent i = new Intent(this, LegalInfoActivity.class);
        i.putExtra(LegalInfoActivity.KEY_LEGAL_FILE_TYPE, LegalInfoActivity.LEGAL_ABOUT_DMB_FILE);
        startActivity(i);
    }

    @Override
    public void enterIntoLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
        // login starts, so Back after logout cannot return to screens of the old session. finish
        // then ends this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
