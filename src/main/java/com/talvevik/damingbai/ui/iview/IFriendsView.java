package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.FriendEntity;

import java.util.List;

/**
 * 好友列表页面接口。
 */

public interface IFriendsView extends IBaseView {

	/**
	 * 在页面展示好友列表。
	 * @param friendList
	 */
	void showFriendList(List<FriendEntity> friendList);
}
