/*
 * A fragment that lists the work items the presenter loads through loadDisableAppList and sends a
 * tapped item's work id to addWorkItem. The presenter fills the list through showAppList. When the
 * presenter calls updateList, the last tapped item is removed. The organisation id comes from the
 * currentOrg_guid preference and is read again each time the fragment becomes visible.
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

public class FragmentWorkDisable extends BaseFragment implements IMangeWorkItemView, MangeWorkItemAdapter.OnItemClick{

    /**
     * Stays null until initDependencyInjector runs; setUserVisibleHint checks for this.
     */
    @Inject
    MangeWorkItemPresenter mangeWorkItemPresenter;

    private MangeWorkItemAdapter mangeWorkItemAdapter;
    /**
     * The last tapped item, kept so that updateList knows which row to remove.
     */
    private WorkItemEntity workItemEntity;

    @Bind(R.id.recyclerview_disable)
    RecyclerView mRecyclerView;

    /**
     * Shared with the adapter and only ever changed in place, never replaced, so the adapter keeps
     * seeing the same list.
     */
    private List<WorkItemEntity> workItemEntityList = new ArrayList<>();
    private String orgId;

    @Override
    protected int getContentLayoutResID() {
        return R.layout.fragment_work_disable;
    }

    @Override
    public void initPresenter() {
        // Here onCreate runs before attachView, which is the reverse of the splash screen's order.
        mangeWorkItemPresenter.onCreate(getContext());
        mangeWorkItemPresenter.attachView(this);
    }

    @Override
    public void initDependencyInjector() {
        DaggerMangeWorkItemComponent.builder()
                .mangeWorkItemModule(new MangeWorkItemModule())
                .activityModule(this.getActivityModule())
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

        //RecyclerView大小不随内容变化
        mRecyclerView.setHasFixedSize(true);
        mangeWorkItemAdapter=new MangeWorkItemAdapter(workItemEntityList,getContext(),this,false);
        //添加线性布局方式
        LinearLayoutManager mLinearLayoutMgr = new LinearLayoutManager(getActivity());
        mLinearLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutMgr);
        //给RecycleView的ListView设置分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL));
        //设置Adapter
        mRecyclerView.setAdapter(mangeWorkItemAdapter);

        // 目前只针对当前组织guid
        orgId= SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
        // With no network only a toast is shown, and the list stays empty until the fragment
        // becomes visible again with a connection.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            mangeWorkItemPresenter.loadDisableAppList(orgId);
        }
    }

    @Override
    public void showAppList(List<WorkItemEntity> workItemEntities) {
        // A null list is ignored and the old rows stay. Otherwise the contents are replaced; for
        // example, 3 rows and 5 loaded items give 5 rows.
        if (workItemEntities !=null){
            L.e("disable显示",workItemEntities.size()+"个");
            workItemEntityList.clear();
            workItemEntityList.addAll(workItemEntities);
            mangeWorkItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateList() {
        // If nothing has been tapped yet, only the redraw happens. remove matches by equals, so
        // among equal items the first one is removed.
        if (workItemEntity!=null)
            workItemEntityList.remove(workItemEntity);
        mangeWorkItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the shared list directly. The item is stored before the request so that
        // updateList can remove it later.
        workItemEntity=workItemEntityList.get(position);
        List<String> strings=new ArrayList<>();
        // A single work id is sent, wrapped in a list because addWorkItem takes a list.
        strings.add(workItemEntity.getWorkId());
        mangeWorkItemPresenter.addWorkItem(strings,orgId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This may be called before the presenter is injected, and the null check skips reloading
        // in that case. When offline, the reload is skipped without a message.
        if (getUserVisibleHint() && mangeWorkItemPresenter!=null){
            // orgId is read again here, so a change of the current organisation shows on the next
            // visit.
            orgId= SPUtil.getStringContentPreferences(getContext(), "currentOrg_guid");
            if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                mangeWorkItemPresenter.loadDisableAppList(orgId);
            }
        }
    }

}
