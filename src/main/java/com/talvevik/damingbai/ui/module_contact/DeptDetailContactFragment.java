/*
 * Lists the employees of one department inside ShowContactActivity. initData reads the department
 * id from the fragment arguments. initView builds the list and its click handler, then asks the
 * presenter to load that department's employees from the database. The presenter answers through
 * showEmployeeList, which wraps each Employees row as an EmployeeItemBean and refreshes the
 * adapter. Tapping a row opens that person's detail page.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.EmployeesAdapter;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.injector.component.DaggerDeptEmployeeListComponent;
import com.talvevik.damingbai.injector.module.DeptEmployeeListModule;
import com.talvevik.damingbai.presenter.DeptEmployeeListPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IDeptEmployeeListView;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeptDetailContactFragment extends BaseFragment implements IDeptEmployeeListView {

    private String deptId;
    private EmployeesAdapter employeesAdapter;
    /**
     * Created in initData and given to the adapter in initView. showEmployeeList refills it in
     * place and never reassigns it.
     */
    private List<EmployeeItemBean> dmbContactsPersonInfoList;

    @Bind(R.id.recycler_dept_detail)
    RecyclerView recyclerView;

    @Inject
    DeptEmployeeListPresenter mPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_dept_detial;
    }

    @Override
    public void initData() {
        super.initData();
        dmbContactsPersonInfoList = new ArrayList<>();

        // Requires a "DeptId" string argument; with no arguments bundle, getArguments() is null
        // and this throws.
        deptId = getArguments().getString("DeptId");
    }

    @Override
    public void initDependencyInjector() {
        DaggerDeptEmployeeListComponent.builder()
                .deptEmployeeListModule(new DeptEmployeeListModule())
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
    public void initView() {

        // Uses dmbContactsPersonInfoList and deptId, both set in initData, so initData must run
        // before this method.
        recyclerView.setHasFixedSize(true);
        employeesAdapter = new EmployeesAdapter(dmbContactsPersonInfoList, false);
        recyclerView.setAdapter(employeesAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, R.color.color_divide_line_grey));

        employeesAdapter.setOnItemClick(new EmployeesAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //查看个人的详细信息
                Intent i = new Intent(getActivity(), PersonPageActivity.class);
                // The clicked bean is read through the adapter at the clicked position.
                EmployeeItemBean item = employeesAdapter.getItem(position);
                i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, item);
                startActivity(i);
            }
        });

        loadDeptEmployeeList(deptId);
    }

    public void loadDeptEmployeeList(String dId) {
        SPUtil.getStringContentPreferences(getActivity(), "currentOrg_groupId");
        // The host must be ShowContactActivity. Its org id wins, and the stored current-org guid
        // is used only when that id is null or empty.
        String orgId = ((ShowContactActivity) getActivity()).getOrgId();

        if (orgId == null || orgId.isEmpty()) {
            orgId = SPUtil.getStringContentPreferences(getActivity(), "currentOrg_guid");
        }
        mPresenter.loadDeptEmployeeListFromDB(orgId, dId);
    }

    @Override
    public void showEmployeeList(List<Employees> orgEmployeeList) {
        if (orgEmployeeList != null) {
            // The new list is built first and then copied into the existing list, so the adapter
            // keeps the same list object. A null argument leaves the list as it is.
            List<EmployeeItemBean> tempList = new ArrayList<>();
            for (Employees employ : orgEmployeeList) {
                tempList.add(new EmployeeItemBean(employ));
            }
            dmbContactsPersonInfoList.clear();
            dmbContactsPersonInfoList.addAll(tempList);
            employeesAdapter.notifyDataSetChanged();
        }

    }
}
