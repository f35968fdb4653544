/*
 * Wraps a reply to a pending request in a cold Observable. Both public methods delegate to reply
 * with an agree flag. reply chooses a blocking chat-client call from the message's current status,
 * then sets and persists the new status, and finally emits the updated message. Work starts only
 * when a subscriber subscribes.
 */
package com.talvevik.damingbai.domain;

import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.InviteMsgStatus;
import com.talvevik.damingbai.db.service.ServiceFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Answers a friend request (BEINVITEED), a group application (BEAPPLYED) or a group invitation
 * (GROUPINVITATION) through the chat client, then stores the answer as the message's status. The
 * call runs on an io thread and the result arrives on the main thread.
 */
public class ReplyRequestUseCase {

    public Observable<Object> executeAgreeChoice(InviteMsg inviteMsg) {
        return reply(inviteMsg, true);
    }

    public Observable<Object> executeRefuseChoice(InviteMsg inviteMsg) {
        return reply(inviteMsg, false);
    }

    /**
     * The message and flag are captured as final so the deferred subscribe body can use them. Each
     * subscription repeats the whole reply, including the client call.
     */
    private Observable<Object> reply(final InviteMsg inviteMsg, final boolean agree) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Statuses other than these three make no client call, but the status is still
                    // set to AGREED or REFUSED and saved below.
                    InviteMsgStatus status = inviteMsg.getStatus();
                    if (status == InviteMsgStatus.BEINVITEED) {
                        if (agree) {
                            EMClient.getInstance().contactManager().acceptInvitation(inviteMsg.getFrom());
                        } else {
                            EMClient.getInstance().contactManager().declineInvitation(inviteMsg.getFrom());
                        }
                    } else if (status == InviteMsgStatus.BEAPPLYED) {
                        if (agree) {
                            // A group application is answered with the applicant (from) and the
                            // group id. Declining below passes an empty reason.
                            EMClient.getInstance().groupManager().acceptApplication(inviteMsg.getFrom(), inviteMsg.getGroupId());
                        } else {
                            EMClient.getInstance().groupManager().declineApplication(inviteMsg.getFrom(), inviteMsg.getGroupId(), "");
                        }
                    } else if (status == InviteMsgStatus.GROUPINVITATION) {
                        if (agree) {
                            // A group invitation is answered with the group id and the recorded
                            // inviter, not with from.
                            EMClient.getInstance().groupManager().acceptInvitation(inviteMsg.getGroupId(), inviteMsg.getGroupInviter());
                        } else {
                            EMClient.getInstance().groupManager().declineInvitation(inviteMsg.getGroupId(), inviteMsg.getGroupInviter(), "");
                        }
                    }
                    // The status changes only after the client call returns without throwing. If
                    // the call throws, control goes straight to onError and the stored status
                    // stays as it was.
                    inviteMsg.setStatus(agree ? InviteMsgStatus.AGREED : InviteMsgStatus.REFUSED);
                    ServiceFactory.getInviteMsgService().updateMessage(inviteMsg);
                    subscriber.onNext(inviteMsg);
                } catch (Exception e) {
                    // Any exception, from the client or from saving, reaches the subscriber as
                    // onError on the main thread.
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
