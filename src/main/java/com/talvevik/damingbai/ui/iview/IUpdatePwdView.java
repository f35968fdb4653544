package com.talvevik.damingbai.ui.iview;

/**
 * 密码更新页面接口。
 */

public interface IUpdatePwdView extends IBaseView {

	/**
	 * 跳转到登录界面。
	 */
	void enterIntoLoginPage();
}
