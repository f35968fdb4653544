/*
 * Shows the org structure inside AddGroupUserActivity as the first step of picking people, and
 * sends clicks on to the next step. initData sets up the list and, when preferences hold a chain
 * group, asks the presenter for the structure of the user's department; showOrgStructureList then
 * fills the list. Clicking a department opens the employee picker, and clicking any other entry
 * opens the department picker; both store the choice in the activity's static mOrgBean. While a
 * message is being forwarded, a group entry opens GroupsActivity and closes the picker when that
 * returns OK.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ContactGroupAdapter;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.injector.component.DaggerSelectContactComponent;
import com.talvevik.damingbai.injector.module.ContactModule;
import com.talvevik.damingbai.presenter.ContactPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IContactView;
import com.talvevik.damingbai.ui.view.SettingItem;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @class 描述: 选择组织
 */

public class SelectOrgFragment extends BaseFragment implements ContactGroupAdapter.OnItemClick,IContactView{


    @Bind(R.id.mcontentListView)
    RecyclerView recyclerView;
    @Bind(R.id.setting_group)
    SettingItem mgroup;
    private ContactGroupAdapter contactGroupAdapter;

    private OrgBean mOrgBean;
    /**
     * Backing list for contactGroupAdapter; click positions index into it.
     */
    private List<OrgBean> orgBeanList = new ArrayList<>();

    @Inject
    ContactPresenter mPresenter;

    private AddGroupUserActivity addGroupUserActivity;

    /**
     * Sent with the GroupsActivity request and matched in onActivityResult.
     */
    public static final int REQUEST_CODE=0;

    @Override
    public void initDependencyInjector() {
        DaggerSelectContactComponent.builder()
                .contactModule(new ContactModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(getActivity());
        mPresenter.attachView(this);
    }



    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_select_org;
    }

    /**
     * The list, adapter and activity reference are set up here. initView reads
     * addGroupUserActivity, which is only assigned here.
     */
    @Override
    public void initData() {
        super.initData();

        recyclerView.setHasFixedSize(true);
        contactGroupAdapter = new ContactGroupAdapter(orgBeanList, this);
        recyclerView.setAdapter(contactGroupAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addGroupUserActivity = (AddGroupUserActivity) getActivity();
        addGroupUserActivity.hideSelectAvatarCount();

        String chingroupstr = SPUtil.getStringContentPreferences(getContext(), "currentOrg_chainGroup");
        // The load runs only when a chain group is stored, and the stored value must parse as an
        // int or parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(chingroupstr)) {
            int group = Integer.parseInt(SPUtil.getStringContentPreferences(getContext(), "currentOrg_chainGroup"));
            String myCurrentDeptGuid = SPUtil.getStringContentPreferences(getContext(), "userInDept_uuid");

            mPresenter.loadOrgStructureFromDB(myCurrentDeptGuid);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The group entry is made visible only while forwarding a message.
        if(addGroupUserActivity.forwardMessageID != null){
            mgroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showContactList() {

    }

    @Override
    public void showOrgStructureList(List<OrgBean> list) {
        // A null result leaves the current list as it is.
        if (list!= null){
            orgBeanList.clear();
            orgBeanList.addAll(list);
            contactGroupAdapter.updateContactList(orgBeanList);

        }
    }
    @Override
    public void onItemClick(View view, int position) {
        OrgBean orgBean= orgBeanList.get(position);
        // For a department, the org id comes from the current-org preference and the department id
        // from the user's own department preference. Both are written onto the clicked bean
        // itself, which is then stored and opened in the employee picker.
        if(orgBean.isdept()){//知道是部门再去找人员
            String orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
            String companyName = SPUtil.getStringContentPreferences(getContext(), "currentOrg_orgName");
            addGroupUserActivity.showCompanyText(companyName,orgBeanList.size()>0 ? orgBeanList.get(0):null);

            addGroupUserActivity.showDeptText(orgBean.getDeptName());
            orgBean.setOrgId(orgId);
            orgBean.setDeptId(SPUtil.getStringContentPreferences(getContext(), "userInOrg_departmentId"));
            AddGroupUserActivity.mOrgBean = orgBean;
            addGroupUserActivity.showSelectEmployeesFragment(orgBean);
        }else{

            // Any other entry is treated as an org: the header shows its name, the department text
            // is hidden, and the department picker opens for it.
            AddGroupUserActivity.mOrgBean = orgBean;
            addGroupUserActivity.showCompanyText(orgBean.getOrgName(),orgBean);
            addGroupUserActivity.hideDeptText();
            addGroupUserActivity.showSelectDeptFragment(orgBean);
        }
    }

    @OnClick(R.id.setting_group)
    public void gotoGroup(){
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        Intent intent = new Intent(addGroupUserActivity, GroupsActivity.class);
        intent.putExtra("forward_msg_id", addGroupUserActivity.forwardMessageID);
        this.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Only RESULT_OK closes the picker; any other result leaves the org list open.
                if(resultCode == Activity.RESULT_OK){
                    addGroupUserActivity.finish();
                }
                break;
        }
    }
}
