/*
 * Shows an organisation's departments in a list and lets the user select departments as a shortcut
 * for selecting all of their employees. The host activity must implement CheckEmployessListener.
 * Each change to the selection is turned into a list of employee beans and passed to that
 * listener. The count and avatars are then refreshed through the host, cast to
 * AddGroupUserActivity. Departments come from the presenter's database load and arrive in
 * showDeptList. There, each row's selected flag is rebuilt from the activity's static
 * selectAvatarList. The select-all checkbox is kept consistent with the row flags by
 * setCheckAllState.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.DeptListAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.entity.Dept;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.EmployeesService;
import com.talvevik.damingbai.injector.component.DaggerDeptListComponent;
import com.talvevik.damingbai.injector.module.DeptListModule;
import com.talvevik.damingbai.presenter.DeptListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IDeptListView;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 部门列表
 * </p>
 */
public class SelectDeptFragment extends BaseFragment implements IDeptListView {
    @Bind(R.id.recycler_dept_contact)
    RecyclerView recyclerView;
    @Inject
    DeptListPresenter mPresenter;
    private DeptListAdapter deptListAdapter;
    private OrgBean mOrgBean;
    @Bind(R.id.check_all)
    CheckBox mCheckAll;
    @Bind(R.id.relative_select_all)
    RelativeLayout mRelativeLayout;
    /**
     * Created in initData and filled in place by showDeptList; the adapter is built on this same
     * list object, so it must not be reassigned.
     */
    private List<Dept> mDeptList;//所有部门数据
    private List<Dept> mSelectAvatarList;// 所有选中的部门数据

    /**
     * Set in initData by casting the host activity; it is used for showing the employees of a
     * department and the selected avatars.
     */
    AddGroupUserActivity addGroupUserActivity;// activity

    CheckEmployessListener checkEmployessListener;

    @Override
    public void initDependencyInjector() {
        DaggerDeptListComponent.builder()
                .deptListModule(new DeptListModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_select_dept;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in a context that does not implement the listener fails here at
        // attach time, before any selection can be reported.
        if (context instanceof CheckEmployessListener) {
            checkEmployessListener = (CheckEmployessListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectDeptFragment.CheckEmployessListener");
        }
    }

    @Override
    public void initData() {
        super.initData();
        mDeptList = new ArrayList<>();
        mSelectAvatarList = new ArrayList<>();
        // Throws if the host is not an AddGroupUserActivity, since later steps call its methods
        // directly.
        addGroupUserActivity = (AddGroupUserActivity) getActivity();
        // Without arguments, the organisation and department fall back to the values stored in
        // preferences; otherwise the bean passed under KEY_ORG_BEAN is used as is.
        if (getArguments() == null) {
            String orgId = SPUtil.getStringContentPreferences(getActivity(), "currentOrg_guid");
            String deptId = SPUtil.getStringContentPreferences(getActivity(), "userInOrg_departmentId");
            mOrgBean = new OrgBean();
            mOrgBean.setOrgId(orgId);
            mOrgBean.setDeptId(deptId);
        } else {
            mOrgBean = (OrgBean) getArguments().getSerializable(AddGroupUserActivity.KEY_ORG_BEAN);
        }
    }

    @Override
    public void initView() {
        // Needs initData to have run first, because mDeptList must exist before it is handed to
        // the adapter below.
        recyclerView.setHasFixedSize(true);
        /* 根据单选装配列表适配器 */
        if (AddGroupUserActivity.selectModel == com.talvevik.damingbai.util.Enum.E_SELECT_MODEL.单选.getValue()) {
            deptListAdapter = new DeptListAdapter(mDeptList, false);
            // In single-select mode the adapter is built with false and the select-all row is
            // hidden, so selectAll cannot be reached.
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            deptListAdapter = new DeptListAdapter(mDeptList, true);
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(deptListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        deptListAdapter.setOnItemClick(new DeptListAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the department and keeps mSelectAvatarList in step with its flag, then
                // recomputes the select-all box before reporting that department's employees.
                Dept dept = mDeptList.get(position);
                boolean isSelect = dept.isSelect();
                if (isSelect) {
                    dept.setSelect(false);
                    mSelectAvatarList.remove(dept);
                } else {
                    dept.setSelect(true);
                    mSelectAvatarList.add(dept);
                }
                setCheckAllState();
                updateSelectAvatarList(dept.getDeptId());
                showSelectAvatarInfo();
            }
        });

        deptListAdapter.setOnShowClick(new DeptListAdapter.OnShowClick() {
            @Override
            public void onShowClick(View view, int position) {
                // Opens the employee list of the tapped department, marked as a department bean by
                // setIsdept(true), instead of changing the selection.
                Dept dept = mDeptList.get(position);
                OrgBean deptBean = new OrgBean();
                deptBean.setOrgId(dept.getOrgId());
                deptBean.setDeptId(dept.getDeptId());
                deptBean.setIsdept(true);
                addGroupUserActivity.showSelectEmployeesFragment(deptBean);
                addGroupUserActivity.showDeptText(dept.getDeptName());
            }
        });

        // An empty id is passed to the presenter when no organisation bean is set.
        String orgId = "";
        if (mOrgBean != null) {
            orgId = mOrgBean.getOrgId();
        }
        L.e("orgId", orgId);
        mPresenter.loadDeptListFromDB(orgId);
    }

    @OnClick(R.id.relative_select_all)
    void selectAll() {
        // The checkbox state before the click decides the direction: checked means clear every
        // department, unchecked means select them all. mSelectAvatarList is cleared in both cases
        // so it never holds duplicates.
        if (mCheckAll.isChecked()) {
            mCheckAll.setChecked(false);
            if (mDeptList != null) {
                for (Dept dept : mDeptList) {
                    dept.setSelect(false);
                }
            }
            mSelectAvatarList.clear();
        } else {
            mCheckAll.setChecked(true);
            if (mDeptList != null) {
                for (Dept dept : mDeptList) {
                    dept.setSelect(true);
                }
            }
            mSelectAvatarList.clear();
            mSelectAvatarList.addAll(mDeptList);
        }
        // The whole list is refreshed because every row's flag may have changed; the employee
        // report then reads the new checkbox state.
        deptListAdapter.notifyDataSetChanged();
        updateSelectAvatarList();
        showSelectAvatarInfo();
    }

    /**
     * 外部调用设置当前orgBean
     *
     * @param newBean 待切换的组织Bean
     */
    public void setCurrentOrgBean(OrgBean newBean) {
        // Only stores the bean; the list is reloaded only through loadDeptList or the next
        // initView.
        this.mOrgBean = newBean;
    }

    public void loadDeptList(OrgBean orgBean) {
        String orgId = "";
        if (orgBean != null) {
            orgId = orgBean.getOrgId();
        }
        L.e("orgId", orgId);
        mPresenter.loadDeptListFromDB(orgId);
        SPUtil.getStringContentPreferences(getContext(), "currentOrg_groupId");
    }

    @Override
    public void showDeptList(List<Dept> depts) {
        // A null result leaves the current list unchanged. Row flags are derived before notifying,
        // so rows first draw with their computed selection.
        if (depts != null) {
            mDeptList.clear();
            mDeptList.addAll(depts);
            setDeptCheckState();
            deptListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the selected flag on every loaded department when the fragment is destroyed, so
        // the flags set here do not remain on those objects.
        if (mDeptList != null) {
            for (Dept dept : mDeptList) {
                dept.setSelect(false);
            }
        }
    }

    /**
     * 显示已选人员信息
     */
    private void showSelectAvatarInfo() {
        // 更新已选择的Size
        addGroupUserActivity.showSelectAvatarCount();
        // 显示已选头像
        addGroupUserActivity.showSelectAvatar();
    }

    /**
     * 单独选中部门时，更新选中列表
     *
     * @param deptId 当前所选Dept的id
     */
    private void updateSelectAvatarList(String deptId) {
        // Builds the employee list of one department in the current organisation and passes it
        // with isAllSelect false. A missing result from the service yields an empty list. Needs
        // mOrgBean to be non-null.
        List<EmployeeItemBean> dmbContactsPersonInfo = new ArrayList<>();
//      获取某个部门下的人员
        List<Employees> employees = EmployeesService.getInstance()
                .getEmployessList(mOrgBean.getOrgId(), deptId);
        if (null != employees)
            for (Employees ep : employees) {
                dmbContactsPersonInfo.add(new EmployeeItemBean(ep));
            }

        checkEmployessListener.updateList(dmbContactsPersonInfo, false);
    }

    /**
     * 更新选中部分的改变
     */
    private void updateSelectAvatarList() {
        List<EmployeeItemBean> dmbContactsPersonInfo = new ArrayList<>();
        // When select-all is checked, every employee from the no-argument service query is sent
        // with true. Otherwise an empty list is sent with false.
        if (mCheckAll.isChecked()) {
//          获取所有人员
            List<Employees> employees = EmployeesService.getInstance()
                    .getEmployessList();
            if (null != employees)
                for (Employees ep : employees) {
                    dmbContactsPersonInfo.add(new EmployeeItemBean(ep));
                }
            checkEmployessListener.updateList(dmbContactsPersonInfo, true);
        } else {
            checkEmployessListener.updateList(dmbContactsPersonInfo, false);
        }
    }

    /**
     * callback 人员选择事件回调
     */
    public interface CheckEmployessListener {
        void updateList(List<EmployeeItemBean> dmbContactsPersonInfoList, boolean isAllSelect);
    }

    /**
     * 设置“全部选”按钮状态
     */
    private void setCheckAllState() {
        // Counts selected rows and checks the box only when all are selected. For example, 3 of 4
        // selected leaves it unchecked, and 4 of 4 checks it. An empty list gives 0 == 0, so the
        // box becomes checked.
        int selectedDeptCount = 0;
        if (mDeptList != null) {
            for (Dept dept : mDeptList) {
                if (dept.isSelect()) {
                    selectedDeptCount++;
                }
            }
            if (selectedDeptCount == mDeptList.size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }
        }
    }

    /**
     * 设置单个“部门”的选中状态
     */
    private void setDeptCheckState() {
        if (mDeptList != null) {
            for (Dept dept : mDeptList) {
                String deptId = dept.getDeptId();
                // A department is marked selected when the number of selected employees with its
                // deptId equals its member count. For example, with 5 members, 5 matching entries
                // select it, while 4 do not. A department with 0 members and no matches counts as
                // selected.
                int selectEmployeeNum = 0; //当前部门下已经选中的员工数量
                if (AddGroupUserActivity.selectAvatarList != null) {
                    // 计算当前部门下已选中的员工数量
                    for (EmployeeItemBean bean : AddGroupUserActivity.selectAvatarList) {
                        if (bean.getDeptId().equals(deptId)) {
                            selectEmployeeNum++;
                        }
                    }
                }
                if (selectEmployeeNum == dept.getDeptMemberNo()) {
                    dept.setSelect(true);
                } else {
                    dept.setSelect(false);
                }
            }
        }
        // Run after the row flags are rebuilt, so the select-all box reflects the derived state.
        setCheckAllState();
    }
}
