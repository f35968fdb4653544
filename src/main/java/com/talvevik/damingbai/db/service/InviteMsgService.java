/*
 * Stores invitation and notification messages and serves filtered views of them. Status queries
 * compare against InviteMsgStatus values in the database, while the enterprise filters load every
 * row and compare statuses in memory. Each message carries its own unread count, which the count
 * method sums and the mark-read methods reset to zero.
 */
package com.talvevik.damingbai.db.service;

import com.talvevik.damingbai.db.dao.InviteMsgDao;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.InviteMsgStatus;

import java.util.ArrayList;
import java.util.List;

public class InviteMsgService {
	private static InviteMsgService single = null;
	
	private InviteMsgDao inviteMsgDao;
	
	private InviteMsgService(){
		inviteMsgDao = ServiceFactory.getInstance().daoSession.getInviteMsgDao();
	}
	
	public static synchronized InviteMsgService getInstance(){
		if (single == null){
			single = new InviteMsgService();
		}
		
		return single;
	}
	
	public static void closeService(){
		single = null;
	}
	
	/**
	 * 保存message
	 * @param message
	 * @return 返回影响的row id
	 */
	public Long saveMessage(InviteMsg message){
		return inviteMsgDao.insert(message);
	}
	
	public void updateMessage(InviteMsg message){
		inviteMsgDao.update(message);
	}
	
	/**
	 * 获得所有的message
	 */
	public List<InviteMsg> getMessagesList(){
		return inviteMsgDao.loadAll();
	}

	/**
	 * 除BEAGREED以外的所有消息，按时间倒序
	 */
	public List<InviteMsg> getAllInviteMsgWithoutFriendReply(){
		return inviteMsgDao.queryBuilder().where(InviteMsgDao.Properties.Status.notEq(InviteMsgStatus.BEAGREED.value())).orderDesc(InviteMsgDao.Properties.Time).list();
	}

	/**
	 * 被邀请为好友、被拒绝添加好友、同意成为好友
	 */
	public List<InviteMsg> getAllFriendRequestMsgList(){
		// whereOr joins the three conditions, so a row with any one of these statuses matches;
		// newest first.
		return inviteMsgDao.queryBuilder()
				.whereOr(InviteMsgDao.Properties.Status.eq(InviteMsgStatus.BEINVITEED.value()),
						InviteMsgDao.Properties.Status.eq(InviteMsgStatus.REFUSED.value()),
						InviteMsgDao.Properties.Status.eq(InviteMsgStatus.AGREED.value())).orderDesc(InviteMsgDao.Properties.Time).list();
	}

	/**
	 * 除好友同意和群邀请相关状态以外的消息
	 */
	public List<InviteMsg> getAllEnterpriseRequestMsg(){
		// Unlike the query methods, rows come back in load order, not sorted by time. Five
		// statuses are dropped in memory and any other status is kept.
		List<InviteMsg> list = inviteMsgDao.loadAll();
		if (list == null){
			return null;
		}

		List<InviteMsg> results = new ArrayList<InviteMsg>();
		for (InviteMsg inviteMsg : list){
			if (inviteMsg.getStatus() != InviteMsgStatus.BEAGREED
					&& inviteMsg.getStatus() != InviteMsgStatus.BEAPPLYED
					&& inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION
					&& inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION_ACCEPTED
					&& inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION_DECLINED){
				results.add(inviteMsg);
			}
		}

		return results;
	}

    /**
     * 除好友同意和群邀请相关状态以外的消息
     */
    public List<InviteMsg> getAllEnterpriseReplyMsg(){
        // Applies the same five-status filter as getAllEnterpriseRequestMsg, also in load order.
        List<InviteMsg> list = inviteMsgDao.loadAll();
        if (list == null){
            return null;
        }

        List<InviteMsg> results = new ArrayList<InviteMsg>();
        for (InviteMsg inviteMsg : list){
            if (inviteMsg.getStatus() != InviteMsgStatus.BEAGREED
                    && inviteMsg.getStatus() != InviteMsgStatus.BEAPPLYED
                    && inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION
                    && inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION_ACCEPTED
                    && inviteMsg.getStatus() != InviteMsgStatus.GROUPINVITATION_DECLINED){
                results.add(inviteMsg);
            }
        }
        return results;
    }
	
	public List<InviteMsg> getAllAgreeMyFriendRequestMsg(){
		// Only messages whose status is BEAGREED, with no explicit ordering.
		return inviteMsgDao.queryBuilder().where(InviteMsgDao.Properties.Status.eq(InviteMsgStatus.BEAGREED.value())).list();
	}
	
	/**
	 * Removes every message whose From equals the given sender in one transaction; no match
	 * deletes nothing.
	 */
	public void deleteMessage(String from){
		List<InviteMsg> list = inviteMsgDao.queryBuilder().where(InviteMsgDao.Properties.From.eq(from)).list();
		
		inviteMsgDao.deleteInTx(list);
	}

	/**
	 * 获得所有未读通知消息
	 */
	public int getUnreadInviteMsgCount(){
		// Sums the per-message unread counts, skipping nulls: counts 2, null and 3 give 5. With no
		// messages the result is 0.
		int allMsgCount = 0;

		List<InviteMsg> inviteMsgList = inviteMsgDao.loadAll();
		if (inviteMsgList != null && !inviteMsgList.isEmpty()){
			for (InviteMsg inviteMsg : inviteMsgList){
				if (inviteMsg.getUnreadMsgCount() != null){
					allMsgCount += inviteMsg.getUnreadMsgCount();
				}
			}
		}
		
		return allMsgCount;
	}

	/**
	 * 保存消息的未读状态
	 * @param entity
	 * @param count
	 */
	public void saveUnreadInviteMsgCount(InviteMsg entity, int count){
		entity.setUnreadMsgCount(count);
		// The entity must already be stored, since update changes an existing row only.
		inviteMsgDao.update(entity);
	}

	/**
	 * 将消息标记为已读
	 * @param entity
	 */
	public void updateInviteMsgHasRead(List<InviteMsg> entity){
		// Null or empty lists are ignored; otherwise all counts are zeroed first and then written
		// back in one transaction.
		if (entity != null && entity.size() > 0){
			for (InviteMsg inviteMsg : entity){
				inviteMsg.setUnreadMsgCount(0);
			}
			inviteMsgDao.updateInTx(entity);
		}
	}

	/**
	 * Single-message form of the list version; null is ignored.
	 */
	public void updateInviteMsgHasRead(InviteMsg message) {
		if (message != null){
			message.setUnreadMsgCount(0);
			inviteMsgDao.update(message);
		}
	}
}
