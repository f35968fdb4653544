/*
 * Shows the current organisation's enabled work items in a vertical RecyclerView and lets a tap
 * remove one. initDependencyInjector fills the presenter through a Dagger component, initPresenter
 * starts it with the context and registers this fragment as its view, and initData wires the
 * adapter to workItemEntityList and asks for items for the org id stored in preferences. Results
 * arrive through showAppList, which refills that shared list; a tap records the chosen entity and
 * asks the presenter to delete it, and updateList drops the recorded entity.
 */
package com.talvevik.damingbai.ui.module_work;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.MangeWorkItemAdapter;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.injector.component.DaggerMangeWorkItemComponent;
import com.talvevik.damingbai.injector.module.MangeWorkItemModule;
import com.talvevik.damingbai.presenter.MangeWorkItemPresenter;
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.iview.IMangeWorkItemView;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FragmentWorkEnable extends BaseFragment implements IMangeWorkItemView, MangeWorkItemAdapter.OnItemClick {

    @Bind(R.id.recyclerview_enable)
    RecyclerView mRecyclerView;

    @Inject
    MangeWorkItemPresenter mangeWorkItemPresenter;

    /**
     * The adapter holds this same list instance, so its contents are changed in place and the
     * field is never given a new list.
     */
    private List<WorkItemEntity> workItemEntityList = new ArrayList<>();

    private MangeWorkItemAdapter mangeWorkItemAdapter;

    /**
     * Entity of the last tap; updateList removes only this one, so a second tap before updateList
     * leaves the first entity in the list.
     */
    private WorkItemEntity workItemEntity;

    private String orgId;

    @Override
    protected int getContentLayoutResID() {
        return R.layout.fragment_work_enable;
    }

    @Override
    public void initPresenter() {
        // Needs the field filled by initDependencyInjector; before that, mangeWorkItemPresenter is
        // null here.
        mangeWorkItemPresenter.onCreate(getContext());
        mangeWorkItemPresenter.attachView(this);
    }

    @Override
    public void initDependencyInjector() {
        DaggerMangeWorkItemComponent.builder()
                .mangeWorkItemModule(new MangeWorkItemModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setHasFixedSize(true);
        mangeWorkItemAdapter = new MangeWorkItemAdapter(workItemEntityList, getContext(), this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mangeWorkItemAdapter);
        orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
        // Without a network only a toast is shown and the list stays empty; setUserVisibleHint
        // loads again when the fragment becomes visible.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            mangeWorkItemPresenter.loadEnableAppList(orgId);
        }
    }

    @Override
    public void showAppList(List<WorkItemEntity> workItemEntities) {
        // A null result is ignored and the old items stay; an empty list clears the view.
        if (workItemEntities != null) {
            L.e("enable显示", workItemEntities.size() + "个");
            workItemEntityList.clear();
            workItemEntityList.addAll(workItemEntities);
            mangeWorkItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateList() {
        if (workItemEntity != null)
            workItemEntityList.remove(workItemEntity);
        mangeWorkItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter; one outside the list makes List.get throw
        // IndexOutOfBoundsException.
        workItemEntity = workItemEntityList.get(position);
        List<String> strings = new ArrayList<>();
        strings.add(workItemEntity.getOrgAppId());
        mangeWorkItemPresenter.delWorkItem(strings, orgId);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before injection, while the presenter is still null, so the check skips
        // loading then; the org id is read again each time so a changed current org is used.
        if (getUserVisibleHint() && mangeWorkItemPresenter != null) {
            orgId = SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
            if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                mangeWorkItemPresenter.loadEnableAppList(orgId);
            }
        }
    }
}
