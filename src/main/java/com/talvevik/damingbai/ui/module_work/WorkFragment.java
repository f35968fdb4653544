/*
 * Shows the current organisation's work apps as a four-column grid and routes taps on them.
 * Injection supplies the presenter, which initPresenter attaches to the fragment. Each onResume
 * asks the presenter for the item list, and results come back through the ILoadAppView callbacks
 * showList and onOvoTokenReturn. A tap launches a local activity, a web page or an external app,
 * depending on the item's type. A bell button and a red dot reflect unread notices; the dot is
 * refreshed during setup and whenever a RefreshRedDotEvent is posted on EventBus.
 */
package com.talvevik.damingbai.ui.module_work;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.WorkAdapter;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.injector.component.DaggerLoadAppComponent;
import com.talvevik.damingbai.injector.module.LoadAppModule;
import com.talvevik.damingbai.presenter.LoadAppPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.ILoadAppView;
import com.talvevik.damingbai.util.Enum.E_WORK_TYPE;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkFragment extends BaseFragment implements WorkAdapter.WorkItemListener, ILoadAppView {

    /**
     * Intent extra keys for launched targets; KEY_APP_H5_URL reuses the web view's own URL key, so
     * native and web targets read the URL under the same name.
     */
    public static String KEY_APP_ID = "AppId";
    public static String KEY_APP_SECRET = "AppSecret";
    public static String KEY_APP_H5_URL = CommonWebViewActivity.INTENT_URL;

    /**
     * Cached once in initData and read by gotoBell, so a later change to the preference is only
     * seen after initData runs again.
     */
    private boolean isEaseMobAvailable;

    @Inject
    LoadAppPresenter loadAppPresenter;
    @Bind(R.id.text_company_name)
    TextView mTextCompanyName;
    @Bind(R.id.recyclerview_work)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_red_dot)
    View mRedDotView;

    /**
     * Backing list shared with the adapter. showList replaces its contents in place so the adapter
     * keeps the same reference, and onResume uses its emptiness to choose the presenter's last
     * argument.
     */
    List<WorkItemEntity> workEntityList = new ArrayList<>();
    private WorkAdapter workAdapter;

    @Override
    public void initDependencyInjector() {
        DaggerLoadAppComponent.builder()
                .loadAppModule(new LoadAppModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    public void initPresenter() {
        // Relies on initDependencyInjector having already set loadAppPresenter; the activity is
        // handed over before the view is attached.
        loadAppPresenter.onCreate(getActivity());
        loadAppPresenter.attachView(this);
    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_tab_work;
    }

    @Override
    public void initData() {
        super.initData();
        isEaseMobAvailable = SPUtil.getBooleanPreferences(getContext(), "easemob_is_available");
        mTextCompanyName.setText(SPUtil.getStringContentPreferences(getActivity(), "currentOrg_orgName"));
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取当前角色，如果是管理员或者理报人，可以扩展应用列表
        boolean allowExtend = false;
        String myRole = SPUtil.getStringContentPreferences(getActivity(), "userRoleCode");
        // Only these two role codes allow extending the list; any other value, including a missing
        // one, leaves allowExtend false because the constant is the receiver of equals.
        if ("GLY".equals(myRole) || "LB".equals(myRole)) {
            allowExtend = true;
        }
        // The adapter reads workEntityList directly, so later updates must change that same list
        // and then notify the adapter.
        workAdapter = new WorkAdapter(workEntityList, getContext(), this, allowExtend);
        mRecyclerView.setHasFixedSize(true);
        // Four columns, so eight items fill two rows and a ninth starts a third row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(workAdapter);
        refreshRedDotWidget();
    }

    @OnClick(R.id.image_bell)
    void gotoBell() {
        // Notices open only if both stored flags are true; otherwise a toast is shown instead.
        if (isEaseMobAvailable && SPUtil.getBooleanPreferences(getActivity(), "ease_pwd_is_not_null")) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.str_notice_unavailable_tip), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkUri(String uri) {
        boolean result = true;
        try {
            Class.forName(uri);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.str_no_class_found), Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    @Override
    public void onWorkItemClick(int pos) {
        // Connectivity is checked before anything else, so an offline tap only shows a toast, even
        // for the management page.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // 进入应用市场
        if (pos >= workEntityList.size()) {
            showManageThirdAppPage();
            return;
        }
        WorkItemEntity workItemEntity = workEntityList.get(pos);
        String itemType = workItemEntity.getType();
        // Items without a type are ignored; a type matching none of the branches below also does
        // nothing.
        if (TextUtils.isEmpty(itemType)) {
            return;
        }
        if (itemType.equals(E_WORK_TYPE.APP.name())) {
            // This fixed marker URI does not name a class; it goes through launchOvoParkApp, which
            // first requests a token from the presenter.
            if ("DMB://OvoParkApp".equals(workItemEntity.getAndroidUri())) {
                launchOvoParkApp();
            } else {
                try {
                    Intent intent = new Intent();
                    // The URI is treated as an activity class name inside this app's package; if
                    // startActivity fails, the exception is caught and a toast is shown.
                    intent.setClassName(getContext(), workItemEntity.getAndroidUri());
                    intent.putExtra(KEY_APP_SECRET, workItemEntity.getAppSecret());
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.str_no_class_found), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (itemType.equals(E_WORK_TYPE.DEV.name())) {
            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.str_work_item_in_dev), Toast.LENGTH_SHORT).show();
        } else if (itemType.equals(E_WORK_TYPE.H5.name())) {
            // A named native activity takes priority and also receives the web URL. With only a
            // web URL, the shared web view opens it. With neither, nothing happens.
            String h5Uri = workItemEntity.getUri();
            String androidUri = workItemEntity.getAndroidUri();
            if (!TextUtils.isEmpty(androidUri)) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), androidUri);
                    intent.putExtra(KEY_APP_ID, workItemEntity.getWorkId());
                    intent.putExtra(KEY_APP_SECRET, workItemEntity.getAppSecret());
                    intent.putExtra(KEY_APP_H5_URL, h5Uri);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.str_no_class_found), Toast.LENGTH_SHORT).show();
                }
            } else if (!TextUtils.isEmpty(h5Uri)) {
                Intent intent = new Intent();
                intent.putExtra(CommonWebViewActivity.INTENT_URL, h5Uri);
                intent.putExtra(KEY_APP_ID, workItemEntity.getWorkId());
                intent.putExtra(KEY_APP_SECRET, workItemEntity.getAppSecret());
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 启动ovopark app
     */
    public void launchOvoParkApp() {
        // Only starts the token request; the actual launch happens when the presenter calls
        // onOvoTokenReturn.
        String currentGuid = SPUtil.getStringContentPreferences(getActivity(), "guid");
        loadAppPresenter.getOvoParkUserToken(currentGuid);
    }

    /**
     * EventBus delivers matching posted events to methods with this name on the main thread, which
     * lets this method touch the red-dot view.
     */
    public void onEventMainThread(RefreshRedDotEvent event) {
        refreshRedDotWidget();
    }

    /**
     * 列表中是否有新消息
     */
    private void refreshRedDotWidget() {
        String guid = SPUtil.getStringContentPreferences(getActivity(), "guid");
        boolean hasRead = ServiceFactory.getNoticeService().isAllNoticeEntityHasRead(guid);
        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when it
        // toggles.
        mRedDotView.setVisibility(hasRead ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Empty marker type; posting an instance from anywhere triggers a red-dot refresh here.
     */
    public static class RefreshRedDotEvent {
    }


    @Override
    public void showList(List<WorkItemEntity> workItemEntityList) {
        // A null result leaves the current items in place, while an empty list clears the grid.
        if (workItemEntityList != null) {
            workEntityList.clear();
            workEntityList.addAll(workItemEntityList);
            workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showManageThirdAppPage() {
        startActivity(new Intent(getActivity(), MangeWorkItemActivity.class));
    }

    @Override
    public void onOvoTokenReturn(String ovoToken) {
        Intent ovoParkApp = getActivity().getPackageManager().getLaunchIntentForPackage("com.kedacom.ovopark");
        // A null launch intent means the package is not installed, so the user is sent to a
        // download page instead.
        if (ovoParkApp != null) {
            String packageName = "com.kedacom.ovopark";
            String className = "com.kedacom.ovopark.ui.SplashActivity";
            Intent intent = new Intent();
            intent.setClassName(packageName, className);
            try {
                intent.putExtra("token", ovoToken);
                intent.putExtra("from", "DMB");
                // Launch errors are only printed, so a failed launch ends without any message to
                // the user.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), R.string.str_download_ovopark_app_prompt, Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("http://fir.im/store");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
        String userId = SPUtil.getStringContentPreferences(getContext(), "guid");
        // True only while nothing has been loaded yet, for example on first display; once items
        // exist, later resumes pass false.
        boolean hasItems = workEntityList.size() > 0;
        loadAppPresenter.loadWorkItemList(orgId, userId, !hasItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering stops events from reaching a destroyed fragment whose views are no
            // longer usable.
            EventBus.getDefault().unregister(this);
        }
    }
}
