/*
 * Backs the friend-request notification screen. loadFriendRequestList reads stored invitations
 * that have no friend reply, hands them to the view, then marks them read. The list adapter calls
 * back into this presenter through RequestReplyListener for agree, refuse and avatar taps. Agree
 * and refuse send the reply through the injected use case; on success they rewrite the tapped row
 * in place, and on failure they show a toast. attachView and onCreate must both run before any of
 * these, as the view and context are used without checks.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.adapter.ApplyListAdapter;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.ReplyRequestUseCase;
import com.talvevik.damingbai.ui.iview.IApplyNotifyView;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class ApplyNotifyPresenter implements IBasePresenter,ApplyListAdapter.RequestReplyListener{
    private static final String TAG = ApplyNotifyPresenter.class.getSimpleName();
    private Context mContext;
    private IApplyNotifyView mApplyNotifyView;
    private ReplyRequestUseCase mReplyCase;

    @Inject
    public ApplyNotifyPresenter(ReplyRequestUseCase useCase){
        this.mReplyCase = useCase;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        mApplyNotifyView = (IApplyNotifyView) view;
    }

    public void loadFriendRequestList(){
        // Reads from the local store directly through ServiceFactory, not through the use case.
        List<InviteMsg> unfriendReplyMsgList = ServiceFactory.getInviteMsgService().getAllInviteMsgWithoutFriendReply();

        mApplyNotifyView.showFriendRequestList(unfriendReplyMsgList);
        // The same list instance is given to the view and then to this update, so the whole batch
        // just shown is marked read.
        ServiceFactory.getInviteMsgService().updateInviteMsgHasRead(unfriendReplyMsgList);
    }

    @Override
    public void onAgreeBtnClick(final ApplyListAdapter.ViewHolder viewHolder, final InviteMsg inviteMsg) {
        mApplyNotifyView.showLoading(R.string.str_friend_request_agree_process);

        mReplyCase.executeAgreeChoice(inviteMsg)
            .subscribe(
                new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        mApplyNotifyView.hideLoading();

                        // On success the row shows an agreed status label, and both buttons become
                        // INVISIBLE, which keeps their layout space so the row does not shift.
                        viewHolder.status.setText(R.string.str_has_agree);
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.agree.setVisibility(View.INVISIBLE);
                        viewHolder.refuse.setVisibility(View.INVISIBLE);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mApplyNotifyView.hideLoading();
                        // The toast appends the throwable's raw message to the localized prefix; a
                        // throwable with no message appends the text null.
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.str_reply_with_failure)+throwable.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            );
    }

    @Override
    public void onRefuseBtnClick(final ApplyListAdapter.ViewHolder viewHolder, final InviteMsg inviteMsg) {
        // Mirrors onAgreeBtnClick and differs only in the progress text, the use-case call and the
        // refused label.
        mApplyNotifyView.showLoading(R.string.str_friend_request_refuse_process);

        mReplyCase.executeRefuseChoice(inviteMsg)
                .subscribe(
                        new Action1<Object>() {
                            @Override
                            public void call(Object object) {
                                mApplyNotifyView.hideLoading();

                                viewHolder.status.setText(R.string.str_has_refuse);
                                viewHolder.status.setVisibility(View.VISIBLE);
                                viewHolder.agree.setVisibility(View.INVISIBLE);
                                viewHolder.refuse.setVisibility(View.INVISIBLE);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mApplyNotifyView.hideLoading();
                                Toast.makeText(mContext,mContext.getResources().getString(R.string.str_reply_with_failure)+throwable.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                );


    }

    /**
     * 头像图标点击后调转
     * @param inviteMsg
     */
    @Override
    public void onAvatarClick(InviteMsg inviteMsg) {
        // Opens the person page for the invitation's sender. The user name is passed under the key
        // constant defined on ChatActivity.
        Intent intent = new Intent(mContext,PersonPageActivity.class);
        intent.putExtra(ChatActivity.KEY_EASEMOB_USER_NAME,inviteMsg.getFrom());
        mContext.startActivity(intent);
    }
}
