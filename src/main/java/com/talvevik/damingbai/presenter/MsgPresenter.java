/*
 * Builds the message list screen by merging several sources into one sorted list of EasyEMItem:
 * chat conversations from the EMClient chat manager, newest first; a single item for pending
 * friend requests; items for accepted friend requests whose conversation has no messages; and the
 * latest enterprise notices. The merge runs on an I/O thread and the result is delivered to the
 * view on the main thread. addOneNewGroupItemIntoList inserts a local tip message into a newly
 * created group conversation and stores its creation time under a preferences key.
 * loadConversationList reads that key when a conversation has no messages. onCreate and attachView
 * must be called first, since the merge reads preferences and resources through the context.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IMsgView;
import com.talvevik.damingbai.util.RegexUtil;
import com.talvevik.damingbai.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MsgPresenter implements IBasePresenter
{

    private Context mContext;

    private static final String TAG = MsgPresenter.class.getSimpleName();

    /**
     * Set by attachView through a cast, so the attached view must implement IMsgView.
     */
    private IMsgView mMsgView;

    @Inject
    public MsgPresenter()
    {
    }

    @Override
    public void onCreate(Context context)
    {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView iBaseView)
    {
        mMsgView = (IMsgView) iBaseView;
    }

    /**
     * Runs the merge in the background and hands the finished list to the view; errors are only
     * printed, so the view keeps its previous list.
     */
    public void loadAllConversationList()
    {
        getConversationList().subscribe(new Action1<List<EasyEMItem>>() {
            @Override
            public void call(List<EasyEMItem> easyEMItems)
            {
                mMsgView.showEasyEMItemList(easyEMItems);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        });
    }
    /**
     * 倒叙加载所有缓存的联系人数据列表
     *
     * @return easemob对象封装成联信息系封装的对象集合
     */
    private Observable<List<EasyEMItem>> getConversationList()
    {
        // The source emits exactly one list per subscription. subscribeOn moves loadEMItemList,
        // which reads the SDK and local services, onto an I/O thread. observeOn brings the result
        // back to the main thread so the view can be updated.
        Observable<List<EasyEMItem>> observable = Observable.create(new Observable.OnSubscribe<List<EasyEMItem>>()
        {

            public void call(Subscriber<? super List<EasyEMItem>> subscriber)
            {
                List<EasyEMItem> emItem = loadEMItemList();
                subscriber.onNext(emItem);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 从环信获取信息并封装展示视图的Item对象
     */
    public List<EasyEMItem> loadEMItemList()
    {
        List<EasyEMItem> emItems = new ArrayList<>();
        //1.将EM的数据转换成我们的livin数据封装
        List<EMConversation> emList = loadConversationList();
        if (emList != null)
        {
            for (EMConversation conversation : emList)
            {
                String easyMobName = conversation.getUserName();
                // The display name is derived from the chat user name through RegexUtil, not taken
                // from a stored contact record.
                String userName = RegexUtil.getNickNameByEaseMobName(easyMobName);
                emItems.add(new EasyEMItem(conversation, userName));
            }
        }

        //2.将默认存放执照同意好友申请的数据封装
        List<InviteMsg> requestList = ServiceFactory.getInviteMsgService().getAllFriendRequestMsgList();

        // Only the first stored request is turned into an item, so any number of pending requests
        // appears as a single entry in the list.
        if (requestList.size() > 0)
        {
            InviteMsg inviteMsg = requestList.get(0);
            emItems.add(new EasyEMItem(inviteMsg));
        }

        //3.将缓存的对方同意我的好友申请信息封装
        List<InviteMsg> resquestList = ServiceFactory.getInviteMsgService().getAllAgreeMyFriendRequestMsg();
        if (resquestList != null && resquestList.size() > 0)
        {
            for (InviteMsg inviteMsg : resquestList)
            {
                String from = inviteMsg.getFrom();
                //仅在会话中还没有消息时显示这条数据
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(from, EMConversation.EMConversationType.Chat,true);
                // The synthetic item appears only while the conversation has no messages. Once
                // real messages exist, the ordinary conversation item from step one represents
                // this contact instead.
                if (conversation.getAllMsgCount() <= 0)
                {
                    conversation.markAllMessagesAsRead();
                    // an answer that came before the colleagues were synced has no nickname saved with it
                    String nickName = inviteMsg.getNickName() != null ? inviteMsg.getNickName() : RegexUtil.getNickNameByEaseMobName(from);
                    // The nickname is formatted into the localised content text that the item
                    // displays.
                    String content = mContext.getResources().getString(R.string.str_new_friend_apply_other_agree_content, nickName);
                    emItems.add(new EasyEMItem(conversation, nickName, content, inviteMsg));
                }
            }
        }

        //4.将企业通知的数据封装
        String guid = SPUtil.getStringContentPreferences(mContext, "guid");
        // The current user's guid comes from the "guid" preference and scopes the notice lookup;
        // when no notice exists, the list lookup is skipped entirely.
        boolean hasEnterpriseNotify = ServiceFactory.getNoticeService().hasNoticeEntity(guid);
        if (hasEnterpriseNotify)
        {
            List<NoticeEntity> enterpriseList = ServiceFactory.getNoticeService().getLatestNoticeOfEnterprise(guid);
            if (enterpriseList != null)
            {
                for (NoticeEntity noticeEntity : enterpriseList)
                {
                    emItems.add(new EasyEMItem(noticeEntity));
                }
            }
        }
        //将集合进行排序
        Collections.sort(emItems);
        return emItems;
    }

    /**
     * 获取环信中所有最近会话的对象集合
     */
    protected List<EMConversation> loadConversationList()
    {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager()
                .getAllConversations();
        // Each conversation is paired with a timestamp so the list can be sorted without
        // re-reading message times during the sort.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration runs while holding the lock of the map returned by the SDK, so other code that
        // locks the same map cannot change it mid-loop.
        synchronized (conversations)
        {
            if (conversations.values() != null)
            {
                for (EMConversation conversation : conversations.values())
                {
                    // A conversation with messages is dated by the time of its last message.
                    if (conversation.getAllMessages().size() != 0)
                    {

                        sortList.add(new Pair<Long, EMConversation>(conversation
                                .getLastMessage().getMsgTime(), conversation));
                    }
                    else
                    { //兼容自己创建的会话
                        // An empty conversation is dated by the preference stored under
                        // "name-Type". For a group "g1", the key is "g1-GroupChat", the same key
                        // that addOneNewGroupItemIntoList writes, because both build it from the
                        // enum's string form.
                        String key = conversation.getUserName() + "-"+ conversation.getType().toString();
                        long lastTime = SPUtil.getLongContentPreferences(mContext, key);
                        sortList.add(new Pair<Long, EMConversation>(lastTime, conversation));
                    }
                }
            }
        }

        // If sorting throws, the error is printed and the conversations are returned in the map's
        // iteration order.
        try
        {
            sortConversationByLastChatTime(sortList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        if (sortList != null)
        {
            for (Pair<Long, EMConversation> item : sortList)
            {
                list.add(item.second);
            }
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(
            List<Pair<Long, EMConversation>> conversationList)
    {
        // Sorts newest first: pairs dated 100 and 200 come out with 200 ahead, and equal times
        // compare as 0.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>()
                {
                    @Override
                    public int compare(final Pair<Long, EMConversation> con1,
                                       final Pair<Long, EMConversation> con2)
                    {
                        // Compares unboxed values, because comparing the two Long objects with ==
                        // would test identity rather than value.
                        if (con1.first.longValue() == con2.first.longValue())
                            return 0;
                        else if (con2.first > con1.first)
                            return 1;
                        else
                            return -1;
                    }

                });
    }

    //创建新群聊时，添加群会话
    public void addOneNewGroupItemIntoList(String groupId)
    {
        // Creates the group conversation locally if it does not exist and marks it read, so the
        // inserted tip does not count as unread.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId,EMConversation.EMConversationType.GroupChat,true);
        conversation.markAllMessagesAsRead();
        // Stores the creation time under the same key format that loadConversationList uses to
        // date conversations with no messages.
        SPUtil.setLongContentPreferences(mContext,groupId+"-"+ EMConversation.EMConversationType.GroupChat,System.currentTimeMillis());
        // The sender is the current user's chat name, built as "user-" followed by the stored
        // guid.
        String myEaseName = "user-"+ SPUtil.getStringContentPreferences(mContext, "guid");
        // The tip is built as an already received, successful text message flagged with the
        // tipInfo attribute, and it is inserted straight into the local conversation; no send call
        // is made.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom(myEaseName);
        message.setTo(groupId);
        message.setMsgId(UUID.randomUUID().toString());
        message.addBody(new EMTextMessageBody("我发起一个群聊"));
        message.setAttribute("tipInfo","tipInfo");
        message.setStatus(EMMessage.Status.SUCCESS);
        conversation.insertMessage(message);
        // Reloads the whole merged list so the new group appears in the view.
        loadAllConversationList();
    }
}
