package com.talvevik.damingbai.ui.iview;

/**
 * 设置页面接口。
 */

public interface ISettingView extends IBaseView {

	/**
	 * 跳转到登录页面。
	 */
	void enterIntoLoginPage();

	/**
	 * 跳转到找回密码页面。
	 */
	void enterIntoResetPwdPage();

	/**
	 * 跳转到关于页面。
	 */
	void enterIntoAboutPage();
}
