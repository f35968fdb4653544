/*
 * Shows one organization's departments in a vertical list and lets a tap open that department's
 * details in the host activity. initData creates the backing list and reads the OrgBean argument.
 * Dagger injection supplies the presenter, which initPresenter then starts and attaches to this
 * view. initView builds the adapter over that same list and asks the presenter to load departments
 * for the organization's id. Loaded results come back through showDeptList, which refills the
 * shared list in place. initData has to run before initView, because initView hands the adapter
 * the list that initData creates.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.DeptListAdapter;
import com.talvevik.damingbai.bean.OrgBean;
import com.talvevik.damingbai.db.entity.Dept;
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

public class DeptListFragment extends BaseFragment implements IDeptListView {

    @Bind(R.id.recycler_dept_contact)
    RecyclerView recyclerView;

    @Inject
    DeptListPresenter mPresenter;

    /**
     * This same list instance is handed to the adapter, so it has to be refilled in place and
     * never reassigned.
     */
    private List<Dept> mDeptList;
    private DeptListAdapter deptContactAdapter;
    private OrgBean mOrgBean;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_dept_contact;
    }

    @Override
    public void initData() {
        super.initData();
        mDeptList = new ArrayList<>();
        // The argument key "OrgBean" has to match the key used where the fragment's arguments are
        // built, and the stored value has to be an OrgBean for this cast.
        mOrgBean  = (OrgBean) getArguments().getSerializable("OrgBean");
    }

    @Override
    public void initDependencyInjector() {
        DaggerDeptListComponent
                .builder()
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
    public void initView() {
        recyclerView.setHasFixedSize(true);
        // The adapter is given mDeptList itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged is enough to update the rows.
        deptContactAdapter = new DeptListAdapter(mDeptList, false);
        recyclerView.setAdapter(deptContactAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        deptContactAdapter.setOnShowClick(new DeptListAdapter.OnShowClick() {
            @Override
            public void onShowClick(View view, int position) {
                // The tapped position is looked up in mDeptList, the same list the adapter draws
                // its rows from.
                Dept dept = mDeptList.get(position);
                // This cast assumes the fragment is hosted by ShowContactActivity.
                ShowContactActivity activity = (ShowContactActivity) getActivity();
                activity.showDeptDetailFragment(dept.getDeptId());
                activity.showDeptText(dept.getDeptName(), mOrgBean.getOrgName());
            }
        });

        // When no OrgBean was supplied, the database query runs with an empty id.
        String orgId = mOrgBean != null?mOrgBean.getOrgId():"";
        L.e("909090909  orgId", orgId);
        mPresenter.loadDeptListFromDB(orgId);
        SPUtil.getStringContentPreferences(getContext(), "currentOrg_groupId");
    }

    @Override
    public void showDeptList(List<Dept> deptList) {
        // A null result leaves the current rows unchanged. A non-null result replaces all of them,
        // so an empty list clears the view.
        if (deptList != null) {
            this.mDeptList.clear();
            this.mDeptList.addAll(deptList);
            deptContactAdapter.notifyDataSetChanged();
        }
    }
}
