package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.bean.OrgBean;

import java.util.List;

/**
 * 联系人页面接口。
 */

public interface IContactView extends IBaseView {

	/**
	 * 在页面展示联系人列表。
	 */
	void showContactList();


	/**
	 * 隐藏进度条。
	 */
	void hideProgress();

	/**
	 * 在页面展示部门列表。
	 *
	 * @param orgBeanList
	 */
	void showOrgStructureList(List<OrgBean> orgBeanList);
}
