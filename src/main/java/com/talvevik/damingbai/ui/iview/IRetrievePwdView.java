package com.talvevik.damingbai.ui.iview;

/**
 * 重设密码页面接口。
 */

public interface IRetrievePwdView extends IBaseView {

	/**
	 * 页面跳转到登录页。
	 */
	void enterIntoLoginPage();

	/**
	 * 进入重置密码页。
	 */
	void enterIntoResetPwdPage();

	/**
	 * 停止验证码计时。
	 */
	void stopAuthCodeView();
}
