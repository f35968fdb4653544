/*
 * Screen where the user sends feedback made of an email address and a message. The layout, the
 * Dagger injection of mPresenter, attaching the presenter and the toolbar labels are all handled
 * through BaseActivity's hooks. Tapping send runs a fixed chain of checks: network, non-empty
 * email, email format, non-empty content, then length. The first failure shows a toast and stops.
 * Only when every check passes do the stored user id, the email and the content go to the
 * presenter. The presenter, which sees this screen only as IFeedbackView, can close it through
 * finishPage.
 */
package com.talvevik.damingbai.ui.module_me;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerFeedbackComponent;
import com.talvevik.damingbai.injector.module.FeedbackModule;
import com.talvevik.damingbai.presenter.FeedbackPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IFeedbackView;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import javax.inject.Inject;

public class FeedBackActivity extends BaseActivity implements IFeedbackView {

    // 反馈内容的最大长度，超过了的话，提示用户且不发送
    private static final int MAX_FEEDBACK_CONTENT_LENGTH = 500;

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.text_toolbar_right)
    TextView mToolbarRightTitle;

    /** 邮箱输入区域 */
    @Bind(R.id.edit_feedback_mail)
    EditText mEmailET;
    /** 反馈内容 */
    @Bind(R.id.edit_feedback_content)
    EditText mContentET;

    @Inject
    FeedbackPresenter mPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initDependencyInjector() {
        // inject fills mPresenter. initPresenter dereferences that field, so this must have run
        // before it.
        DaggerFeedbackComponent.builder()
                .feedbackModule(new FeedbackModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.onCreate(this);
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoback() {
        finish();
    }
    @Override
    public void initData() {
        super.initData();
        mToolbarTitle.setText(getResources().getString(R.string.str_feedback_name));
        // The toolbar's right-hand text acts as the send button; its click is bound to
        // onSendBtnClicked.
        mToolbarRightTitle.setText("发送");
    }

    @OnClick(R.id.text_toolbar_right)
    void onSendBtnClicked() {
        // 判断当前网络是否可用，如不可用，则直接提示即可
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        // 先判断邮箱是否为空
        if (TextUtils.isEmpty(mEmailET.getText())) {
            Toast.makeText(this, R.string.str_feedback_email_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断邮箱是否有效
        if (!RegexUtil.checkEmail(mEmailET.getText().toString())) {
            Toast.makeText(this, R.string.str_feedback_email_error_tip, Toast.LENGTH_SHORT).show();
            // Putting the cursor at the end and focusing the field lets the user correct the
            // address straight away.
            mEmailET.setSelection(mEmailET.getText().length());
            mEmailET.requestFocus();
            return;
        }

        // 然后判断反馈内容是否为空
        if (TextUtils.isEmpty(mContentET.getText())) {
            Toast.makeText(this, R.string.str_feedback_content_tip, Toast.LENGTH_SHORT).show();
            mContentET.requestFocus();
            return;
        }

        // 然后判断反馈内容是否超出了最大长度限制
        if (mContentET.getText().toString().length() > MAX_FEEDBACK_CONTENT_LENGTH) {
            Toast.makeText(this, R.string.str_feedback_content_max_length,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The user id is the value saved in preferences under "guid", the same key MeFragment
        // reads.
        String userId = SPUtil.getStringContentPreferences(this, "guid");
        mPresenter.sendFeedback(userId, mEmailET.getText().toString(),
                mContentET.getText().toString());
    }

    /**
     * Lets the presenter close this screen through the IFeedbackView interface.
     */
    @Override
    public void finishPage() {
        finish();
    }

}
