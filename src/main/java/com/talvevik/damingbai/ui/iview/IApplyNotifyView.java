package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.InviteMsg;

import java.util.List;

/**
 * 好友申请通知页面接口。
 */

public interface IApplyNotifyView extends IBaseView {

	/**
	 * 在页面展示好友请求列表。
	 * @param inviteMsgList
	 */
	void showFriendRequestList(List<InviteMsg> inviteMsgList);


	/**
	 * 在页面展示对应请求的响应列表。
	 * @param inviteMsgList
	 */
	void showEnterpriseResponseList(List<InviteMsg> inviteMsgList);

	/**
	 * 在页面展示企业请求列表。
	 * @param inviteMsgList
	 */
	void showEnterpriseRequestList(List<InviteMsg> inviteMsgList);
}
