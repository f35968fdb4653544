package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.Employees;

/**
 * 个人资料页面接口。
 */

public interface IPersonView extends IBaseView {

	/**
	 * 在页面展示个人信息。
	 * @param employees
	 */
	void showPersonDetailsOnPage(Employees employees);
}
