/*
 * Hosts the chat fragment for one conversation partner, whose name arrives in the launch intent
 * extras, and publishes itself in the static activityInstance. onCreate reads the name and adds a
 * new fragment only on first creation. onNewIntent keeps at most one chat page by finishing this
 * one and relaunching whenever the partner differs.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.IEasyBaseActivity;

public class ChatActivity extends IEasyBaseActivity {

    public static String KEY_EASEMOB_USER_NAME = "easemob_name";

    /**
     * Set on every path through onCreate, so it points to the most recently created chat page.
     */
    public static ChatActivity activityInstance;

    String mChatEaseName;
    IEasyChatFragment mChatFragment;

    @Bind(R.id.fragment_container)
    FrameLayout mFrameLayout;

    public String getToChatUsername() {
        return mChatEaseName;
    }

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the container was not bound, no name is read and no fragment is added.
        if (mFrameLayout != null) {
            // On restore the fragment manager recreates the fragment, so adding another would
            // stack a duplicate; only the name and the pointer are set again.
            if (savedInstanceState != null) {
                mChatEaseName = getIntent().getExtras().getString(KEY_EASEMOB_USER_NAME);
                activityInstance = this;
                return;
            }

            mChatEaseName = getIntent().getExtras().getString(KEY_EASEMOB_USER_NAME);

            mChatFragment = new IEasyChatFragment();
            // The fragment receives all intent extras, including the partner name under
            // KEY_EASEMOB_USER_NAME.
            mChatFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.head_in, R.anim.head_out)
                    .add(R.id.fragment_container, mChatFragment)
                    .commit();
        }

        activityInstance = this;
    }

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page that replaced this one (onNewIntent) may already have set the pointer.
        if (activityInstance == this)
            activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra(KEY_EASEMOB_USER_NAME);
        // If the partner is the same, this page stays and gets default handling. A different name,
        // a missing name, or no stored name finishes the page and starts a new one. For example, a
        // page for user a that receives an intent for user b is replaced.
        if (mChatEaseName != null && mChatEaseName.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }
}
