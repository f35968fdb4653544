package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.model.Contact;

import java.util.List;

/**
 * 联系人列表页面接口。
 */

public interface IContactListView {

	/**
	 * 在页面展示联系人列表。
	 * @param contactList
	 */
	void showContactList(List<Contact> contactList);
}
