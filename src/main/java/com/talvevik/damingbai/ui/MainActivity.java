/*
 * Builds its MainPresenter through Dagger and attaches itself as the presenter's view. initData
 * creates the tab fragments, registers with EventBus and shows the work tab, then wires the radio
 * group so each checked id swaps in its fragment. When the intent marks an arrival from login,
 * initView makes this activity the fetch listener and starts the org-structure and work-item
 * syncs. onFetchProcessDone then hides the loading view and, if Easemob was flagged available,
 * loads groups and conversations. onCreate also starts the network-check service and, depending on
 * a preference, the Easemob availability service.
 */
package com.talvevik.damingbai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvevik.app.upgrade.UpdateChecker;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.easemob.EasemobAvailableService;
import com.talvevik.damingbai.injector.component.DaggerMainComponent;
import com.talvevik.damingbai.injector.module.MainModule;
import com.talvevik.damingbai.network.CheckNetworkService;
import com.talvevik.damingbai.presenter.FetchDataPresenter;
import com.talvevik.damingbai.presenter.MainPresenter;
import com.talvevik.damingbai.ui.iview.IMainView;
import com.talvevik.damingbai.ui.module_boss.BossAssistantFragment;
import com.talvevik.damingbai.ui.module_contact.ContactFragment;
import com.talvevik.damingbai.ui.module_me.MeFragment;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.module_scm.ScmFragment;
import com.talvevik.damingbai.ui.module_work.WorkFragment;
import com.talvevik.damingbai.ui.view.TabView;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Hosts the six bottom tabs and forwards lifecycle, back-key and new-intent events to
 * MainPresenter. After a login, it also receives the progress of the data fetch.
 */
public class MainActivity extends BaseActivity implements IMainView, FetchDataPresenter.FetchDataListener {

    /**
     * Intent extra key. When its value is true, initView starts the server sync and
     * onFetchProcessDone may load Easemob data.
     */
    public static final String FROM_LOGIN_PAGE_ENTER = "Is_from_login_page_enter";
    public static final String IS_NEW_USER = "New_User";
    private static final String TAG = MainActivity.class.getSimpleName();	
    /**
     * Cached in initData from the easemob_is_available preference. onFetchProcessDone needs both
     * this and isFromLoginEnter to be true before it loads Easemob groups.
     */
    private boolean     isEaseMobAvailable;

    /**
     * initFragments builds new instances on each initData, and the tab listener hands them to
     * launchFragment.
     */
    BaseFragment mBossAssistantFragment;
    BaseFragment mWorkFragment;
    BaseFragment mMeFragment;
    BaseFragment mScmFragment;
    BaseFragment mMsgFragment;
    BaseFragment mContactFragment;

    /**
     * Filled in initDependencyInjector. onCreate dereferences it right after super.onCreate, so
     * injection must have run by then.
     */
    @Inject
    MainPresenter mPresenter;
    /**
     * Package-private so MainActivity$$ViewBinder can assign these fields directly.
     */
    @Bind(R.id.tab_group) RadioGroup mTabGroup;
    @Bind(R.id.tab_boss_assistant) TabView mTabBossAssistant;
    @Bind(R.id.tab_work) TabView mTabWork;
    @Bind(R.id.tab_scm) TabView mTabScm;
    @Bind(R.id.tab_me) TabView mTabMe;

    /**
     * Set from the intent in initData and read by initView and onFetchProcessDone. initData must
     * therefore run before initView for the login sync to start.
     */
    private boolean isFromLoginEnter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_tab_main;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the main component from MainModule, the activity module and the app component,
        // then fills this activity's @Inject fields.
        DaggerMainComponent.builder()
                .mainModule(new MainModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // The view is attached before onCreate, so anything the presenter does in onCreate can
        // already call back into this activity.
        mPresenter.attachView(this);
        mPresenter.onCreate(this);
    }

    private void initFragments() {
        mBossAssistantFragment = new BossAssistantFragment();
        mWorkFragment = new WorkFragment();
        mMeFragment = new MeFragment();
        mScmFragment = new ScmFragment();
        mMsgFragment = new MsgFragment();
        mContactFragment = new ContactFragment();
    }

    @Override
    public void initData() {
        initFragments();
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTabBossAssistant.setHasTip(false);
        mTabScm.setHasTip(false);
        boolean isNewUser = getIntent().getBooleanExtra(IS_NEW_USER, false);

        isEaseMobAvailable = SPUtil.getBooleanPreferences(MainActivity.this, "easemob_is_available");
        isFromLoginEnter = getIntent().getBooleanExtra(FROM_LOGIN_PAGE_ENTER, false);

        // The work tab is shown and checked before the listener is set. Checking it here therefore
        // does not fire the listener and launch the fragment a second time.
        launchFragment(mWorkFragment);
        mTabWork.setChecked(true);

        // Maps each checked radio id to its fragment. Any other id, such as -1 for a cleared
        // group, changes nothing.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_boss_assistant:
                        launchFragment(mBossAssistantFragment);
                        break;
                    case R.id.tab_scm:
                        launchFragment(mScmFragment);
                        break;
                    case R.id.tab_work:
                        launchFragment(mWorkFragment);
                        break;
                    case R.id.tab_me:
                        launchFragment(mMeFragment);
                        break;
                    case R.id.tab_msg:
                        launchFragment(mMsgFragment);
                        break;
                    case R.id.tab_contact:
                        launchFragment(mContactFragment);
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Only an arrival from login sets the fetch listener and starts the org-structure and
        // work-item syncs. Their progress arrives in onStartFetchData and onFetchProcessDone.
        if (isFromLoginEnter) {
            mPresenter.setFetchDataListener(this);
            mPresenter.syncOrgStructureWithServer();
            mPresenter.loadWorkItemListFromServer();
        }
        // Runs an update check each time initView runs, with the update address passed through
        // AppConfig.host.
        UpdateChecker.checkForDialog(MainActivity.this, com.talvevik.damingbai.config.AppConfig.host("http://update-server.example/app/android.json"), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved-state bundle to the presenter, in addition to the activity that
        // initPresenter passed.
        mPresenter.onCreate(savedInstanceState);
        startCheckNetworkService();
        // The Easemob availability service starts only when the ease_pwd_is_not_null preference is
        // true.
        if (SPUtil.getBooleanPreferences(MainActivity.this, "ease_pwd_is_not_null")) {
            startEaseMobAvailableService();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override protected void onStop() {
        // The presenter stops before the activity's own onStop. In onDestroy, by contrast, it is
        // told after super.onDestroy.
        mPresenter.onStop();
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Mirrors the guarded register in initData, so unregister is called only for a registered
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState before super saves the view hierarchy into the same
        // bundle.
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.onNewIntent(intent);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back-key press goes to the presenter, whose return value reports whether it
        // consumed the key. Repeats from a held key, and every other key, get the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ?
                mPresenter.onBackKeyDown() : super.onKeyDown(keyCode, event);
    }

    @Override
    public void enterIntoLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task before LoginActivity starts, so back
        // cannot return to this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * greenrobot EventBus calls onEventMainThread handlers on the main thread, choosing them by
     * the posted event's class.
     */
    public void onEventMainThread(RefreshRedDotEvent event) {
        updateUnreadLabel();
    }

    public void onEventMainThread(RefreshEmptyViewEvent event) {
        if (mTabBossAssistant.isChecked()) {
        }
    }

    public void onEventMainThread(RefreshNetworkAvailableEvent event) {
        if (mTabBossAssistant.isChecked()) {
        }
    }

    public void onEventMainThread(RefreshEaseMobAvailableEvent event) {
        if (mTabBossAssistant.isChecked()) {
        }
    }

    /**
     * Refreshes only when the notice service reports an unread notice for the guid stored in
     * preferences.
     */
    public void onEventMainThread(WorkFragment.RefreshRedDotEvent event) {
        final String guid = SPUtil.getStringContentPreferences(this, "guid");
        boolean hasRead = ServiceFactory.getNoticeService().isAllNoticeEntityHasRead(guid);
        if (!hasRead) {
            refreshMsgFragment();
        }
    }

    @Override public void updateUnreadLabel() {
    }

    @Override
    public void refreshUIWhenMsgChange() {
        refreshMsgFragment();
    }

    @Override
    public void refreshUIWhenContactChange() {
        refreshMsgFragment();
    }

    @Override
    public void exitApp() {
        // Sends the whole task to the background instead of finishing, so the activity is not
        // destroyed here.
        moveTaskToBack(true);
    }

    private void refreshMsgFragment() {
        // Posted with runOnUiThread because callers such as onFetchProcessDone may arrive off the
        // main thread. On the main thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadLabel();
                if (mTabBossAssistant.isChecked()) {
                }
            }
        });
    }

    private void showDialog() {
        new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_scan_code, true)
                .show();
    }

    @Override
    public void onStartFetchData() {
        // Shows the loading view with the org-structure tip as the fetch begins.
        // onFetchProcessDone hides it.
        showLoading(R.string.str_init_org_structure_tip);
    }

    @Override
    public void onFetchProcessDone() {
        // Moved to the UI thread because hideLoading and the message refresh touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Easemob groups and conversations load only when this start came from login and
                // the cached Easemob flag is true.
                if (isFromLoginEnter && isEaseMobAvailable) {
                    mPresenter.loadGroupsAndConversationsForEasemob();
                    refreshMsgFragment();
                }
            }
        });
    }
    
    private void startCheckNetworkService() {
        Intent intent = new Intent(MainActivity.this, CheckNetworkService.class);
        // startService on a running service delivers another start command instead of creating a
        // second instance.
        startService(intent);
    }
    
    private void startEaseMobAvailableService() {
        Intent intent = new Intent(MainActivity.this, EasemobAvailableService.class);
        startService(intent);
    }

    /**
     * Empty marker events. EventBus matches subscribers by class, so each type selects one
     * onEventMainThread overload.
     */
    public static class RefreshRedDotEvent {

    }

    public static class RefreshEmptyViewEvent {

    }

    public static class RefreshNetworkAvailableEvent {

    }

    public static class RefreshEaseMobAvailableEvent {

    }

}
