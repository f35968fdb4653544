/*
 * Shows invitation messages in a RecyclerView and picks the screen title from the item type passed
 * in the launch intent. The hooks depend on a fixed order. initDependencyInjector must run before
 * initPresenter and initData, because both use mPresenter. initData must run before initView,
 * because initView installs the mAdapter that initData builds. The presenter reports results back
 * through the IApplyNotifyView methods, and the friend-request method refills the list the adapter
 * already holds.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ApplyListAdapter;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.injector.component.DaggerApplyNotifyComponent;
import com.talvevik.damingbai.injector.module.ApplyNotifyModule;
import com.talvevik.damingbai.presenter.ApplyNotifyPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IApplyNotifyView;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApplyActivity extends BaseActivity implements IApplyNotifyView {
    /**
     * Intent extra key under which callers pass an EasyEMItem.EMItemType; initView reads it to
     * choose the title.
     */
    public static String KEY_ITEM_TYPE = "ItemType";

    @Bind(R.id.text_toolbar_title)
    TextView mTitle;

    @Inject
    ApplyNotifyPresenter mPresenter;

    @Bind(R.id.recyclerview_apply_list)
    RecyclerView mRecyclerView;

    private ApplyListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is refilled in place and never replaced, so the
     * adapter always sees the same instance.
     */
    private List<InviteMsg> mRequestList;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_apply;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the component from the app-level component and the activity module, then injects
        // mPresenter; nothing else assigns that field.
        DaggerApplyNotifyComponent.builder()
                .applyNotifyModule(new ApplyNotifyModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(this);
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_toolbar_back)
    void onNavigateBackBtnClicked() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        mRequestList = new ArrayList<InviteMsg>();
        mAdapter = new ApplyListAdapter(this, mRequestList);
        // Item clicks go to the presenter, which is why injection must already have filled
        // mPresenter at this point.
        mAdapter.setOnItemClick(mPresenter);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        // Loads friend requests whatever item type was passed in; the type only changes the title
        // below.
        mPresenter.loadFriendRequestList();

        EasyEMItem.EMItemType type =
                (EasyEMItem.EMItemType)getIntent().getSerializableExtra(KEY_ITEM_TYPE);

        // Any other type, or a missing extra (null), leaves the title as set in the layout.
        if (type == EasyEMItem.EMItemType.FRIEND_APPLY) {
            mTitle.setText(R.string.str_new_friend_apply_title);
        } else if (type == EasyEMItem.EMItemType.ENTERPRISE_APPLY) {
            mTitle.setText(R.string.str_new_enterprise_apply_title);
        } else if (type == EasyEMItem.EMItemType.ENTERPRISE_RESPONSE) {
            mTitle.setText(R.string.str_new_enterprise_response_title);
        }
    }

    @Override
    public void showFriendRequestList(List<InviteMsg> requestList) {
        // Clears and refills the shared list instead of swapping it, then redraws all rows; an
        // empty input shows an empty list.
        mRequestList.clear();
        mRequestList.addAll(requestList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEnterpriseRequestList(List<InviteMsg> requestList) {

    }

    @Override
    public void showEnterpriseResponseList(List<InviteMsg> responseList) {

    }
}
