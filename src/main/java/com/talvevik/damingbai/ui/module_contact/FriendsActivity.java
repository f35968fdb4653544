/*
 * Lists the user's friends from the local database, with an alphabet side bar that jumps the list
 * to a letter. A tap on a friend opens that friend's profile page, and the search button opens the
 * contact search screen. mFriendEntities is shared by the adapter, the row click handler and
 * showFriendList, so it is only ever refilled in place. initData wires the side bar before
 * initView creates the adapter. This works because the side bar listener reads mFriendsAdapter
 * only when a letter is touched, which is after initView has run.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.FriendsAdapter;
import com.talvevik.damingbai.bean.EaseUser;
import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.injector.component.DaggerFriendsComponent;
import com.talvevik.damingbai.injector.module.FriendsModule;
import com.talvevik.damingbai.presenter.FriendsPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IFriendsView;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.view.RecycleViewDivider;
import com.talvevik.damingbai.ui.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FriendsActivity extends BaseActivity implements IFriendsView {

    @Bind(R.id.sidebar)
    SideBar mSideBar;
    @Bind(R.id.recyclerview_friends)
    RecyclerView mRecyclerView;
    @Bind(R.id.sidebar_dialog)
    TextView mSidebarDialog;

    @Bind(R.id.text_toolbar_center)
    TextView mToobarCenterTitle;

    /**
     * Created in initView. The side bar listener set up in initData reads it later, when a letter
     * is touched.
     */
    private FriendsAdapter mFriendsAdapter;

    @Inject
    FriendsPresenter mPresenter;

    private List<FriendEntity> mFriendEntities;

    private Map<String, EaseUser> contactsMap;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_my_friends;
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(this);
        mPresenter.attachView(this);
    }

    @Override
    public void initDependencyInjector() {
        DaggerFriendsComponent.builder()
                .friendsModule(new FriendsModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack() {
        finish();
    }

    @OnClick(R.id.btn_search_layout)
    void gotoSearch() {
        startActivity(new Intent(this, SearchContactActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        // Uses mSideBar and mSidebarDialog, so the views must already be bound when initData runs.
        initSideBar();
        mFriendEntities = new ArrayList<FriendEntity>();
    }

    @Override
    public void initView() {
        mToobarCenterTitle.setText(getResources().getString(R.string.str_label_my_friend));

        mRecyclerView.setHasFixedSize(true);

        // The adapter receives mFriendEntities itself, so showFriendList updates it by mutating
        // that list.
        mFriendsAdapter = new FriendsAdapter(this,mFriendEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mFriendsAdapter);
        // Row clicks resolve to an entry of mFriendEntities by position, then open that friend's
        // profile.
        mFriendsAdapter.setOnItemClick(new FriendsAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                FriendEntity user = mFriendEntities.get(position);

                // The friend's easemob_name is passed under ChatActivity.KEY_EASEMOB_USER_NAME,
                // the same extra key GroupsActivity uses when it opens a chat.
                launchProfileActivity(user.getEasemob_name());
            }
        });

        // The loaded friends reach the screen through showFriendList, the view callback that
        // receives the list.
        mPresenter.loadFriendsListFromDB();
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    private void initSideBar() {
        // The side bar shows the touched letter in mSidebarDialog while a finger is on it.
        mSideBar.setTextView(mSidebarDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A result of -1 means the
                // adapter has no position for that letter, so the list is not scrolled.
                int position = mFriendsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    public void showFriendList(List<FriendEntity> friendEntities) {
        // Clear-then-addAll keeps the adapter's list reference valid; assigning a new list here
        // would leave the adapter showing the old one.
        mFriendEntities.clear();
        mFriendEntities.addAll(friendEntities);
        mFriendsAdapter.notifyDataSetChanged();
    }

    private void launchProfileActivity(String easemob_name) {
        Intent intent = new Intent(this, PersonPageActivity.class);
        intent.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, easemob_name);
        startActivity(intent);
    }
}
