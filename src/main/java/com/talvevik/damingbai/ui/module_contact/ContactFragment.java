/*
 * Shows the contacts tab: a list of organization entries loaded through ContactPresenter, with
 * pull-to-refresh and shortcuts that open the friend, group, group-chat and search screens.
 * mPresenter must be injected by initDependencyInjector before initPresenter starts it and
 * attaches this view. initData builds the list over orgBeanList, asks the presenter for the local
 * copy, and on refresh asks for the server copy plus a sync. The presenter answers through
 * showOrgStructureList, which replaces the entries in place, and hideProgress, which stops the
 * spinner. Tapping an entry opens ShowContactActivity with that entry.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ContactGroupAdapter;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.injector.component.DaggerContactComponent;
import com.talvevik.damingbai.injector.module.ContactModule;
import com.talvevik.damingbai.presenter.ContactPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.iview.IContactView;
import com.talvevik.damingbai.ui.module_msg.LaunchGroupChatActivity;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactFragment extends BaseFragment implements ContactGroupAdapter.OnItemClick, IContactView {

    @Inject
    ContactPresenter mPresenter;

    @Bind(R.id.mcontentListView)
    RecyclerView recyclerView;

    @Bind(R.id.image_toolbar_scan)
    ImageView mImageScan;

    @Bind(R.id.image_toolbar_add)
    ImageView mImageAdd;

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.contact_swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ContactGroupAdapter contactGroupAdapter;

    /**
     * Given to the adapter at construction and only changed in place by showOrgStructureList,
     * which then notifies the adapter. onItemClick reads entries from it by position.
     */
    private List<OrgBean> orgBeanList = new ArrayList<>();

    private MainActivity mMainActivity;

    @Override
    public void initDependencyInjector() {
        DaggerContactComponent.builder().
                contactModule(new ContactModule()).
                activityModule(getActivityModule()).
                dMBComponent(getAppComponent()).build().inject(this);
    }

    @Override
    public void initPresenter() {
        // If initDependencyInjector has not run first, mPresenter is null and this throws a
        // NullPointerException.
        mPresenter.onCreate(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_tab_contact;
    }

    @OnClick(R.id.setting_friend)
    void gotoMyFriend() {
        startActivity(new Intent(getActivity(), FriendsActivity.class));
    }

    @OnClick(R.id.setting_group)
    void gotoMyGroup() {
        startActivity(new Intent(getActivity(), GroupsActivity.class));
    }

    @OnClick(R.id.image_toolbar_add)
    void gotoGroupChat() {
        startActivity(new Intent(getActivity(), LaunchGroupChatActivity.class));
    }

    @OnClick(R.id.btn_search_layout)
    void gotoSearch() {
        startActivity(new Intent(getActivity(), SearchContactActivity.class));
    }

    @Override
    public void initData() {
        super.initData();

        // Both toolbar buttons are hidden, so gotoGroupChat is bound but cannot be tapped while
        // mImageAdd stays GONE.
        mImageScan.setVisibility(View.GONE);
        mImageAdd.setVisibility(View.GONE);
        mToolbarTitle.setText(getResources().getText(R.string.str_tab_contact));

        // Assumes MainActivity hosts this fragment; any other host makes the cast throw
        // ClassCastException.
        mMainActivity = (MainActivity) getActivity();

        //Recycler View
        recyclerView.setHasFixedSize(true);
        contactGroupAdapter = new ContactGroupAdapter(orgBeanList, this);
        recyclerView.setAdapter(contactGroupAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 加载本地通讯录
        loadDataFromDb();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_blue_normal,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        //更新数据
                        loadDataFromServer();
                        // A refresh makes two presenter requests: the org structure fetch, which
                        // is skipped when no chain group is stored, and a sync. The spinner stops
                        // only when the presenter calls hideProgress.
                        mPresenter.syncOrgStructureWithServer();
                    }
                }
        );

    }

    private void loadDataFromServer() {
        // Nothing is fetched until a chain group is stored. The stored text must be an integer,
        // because Integer.parseInt throws NumberFormatException otherwise; for example "3" gives
        // 3, while "a3" throws.
        String chingroupstr = SPUtil.getStringContentPreferences(getContext(), "currentOrg_chainGroup");
        if (!TextUtils.isEmpty(chingroupstr)) {
            int chainGroup = Integer.parseInt(SPUtil.getStringContentPreferences(getContext(), "currentOrg_chainGroup"));
            String groupId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_groupId");
            String orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
            String guid = SPUtil.getStringContentPreferences(getContext(), "guid");
            //从服务器加载组织架构默认人员列表
            mPresenter.fetchOrgStructureFromServerAsync(chainGroup, groupId, orgId, guid);
        }
    }

    private void loadDataFromDb() {
        // The database load needs the user's department guid. When it is empty, the list keeps its
        // current entries.
        String myCurrentDeptGuid = SPUtil.getStringContentPreferences(getContext(), "userInDept_uuid");
        if (!TextUtils.isEmpty(myCurrentDeptGuid)) {
            mPresenter.loadOrgStructureFromDB(myCurrentDeptGuid);
        }
    }

    @Override
    public void setUpView() {
        super.setUpView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter position and must lie within orgBeanList.
        OrgBean orgBean = orgBeanList.get(position);

        Intent intent = new Intent();
        // Non-department entries are passed unchanged as intent_from_org. Department entries first
        // get the current org name, org id and department id from preferences written onto the
        // bean itself, which also changes the entry held in orgBeanList.
        if (!orgBean.isdept()) {
            intent.putExtra("intent_contact", "intent_from_org");
        } else {
            String orgName = SPUtil.getStringContentPreferences(getContext(), "currentOrg_orgName");
            String orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
            orgBean.setOrgName(orgName);
            orgBean.setOrgId(orgId);
            orgBean.setDeptId(SPUtil.getStringContentPreferences(getContext(), "userInOrg_departmentId"));
            intent.putExtra("intent_contact", "intent_from_dept");
        }
        intent.putExtra("OrgBean", orgBean);
        intent.setClass(getActivity(), ShowContactActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void showContactList() {

    }

    @Override
    public void showOrgStructureList(List<OrgBean> orgBeens) {
        // A null list leaves the entries and display untouched; an empty list clears them.
        if (orgBeens != null) {
            orgBeanList.clear();
            orgBeanList.addAll(orgBeens);
            contactGroupAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hideProgress() {

        // runOnUiThread lets the presenter call this from any thread, since setRefreshing must run
        // on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.e("隐藏刷新", "隐藏 mSwipeRefreshLayout = " + mSwipeRefreshLayout);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }
}
