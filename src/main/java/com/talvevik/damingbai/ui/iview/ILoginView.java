package com.talvevik.damingbai.ui.iview;

/**
 * 登录页面接口。
 */

public interface ILoginView extends IBaseView {

	/**
	 * 页面跳转到注册页。
	 */
	void enterIntoRegisterPage();

	/**
	 * 页面跳转到重置密码页。
	 */
	void enterIntoRetrievePassPage();

	/**
	 * 进入主页面。
	 */
	void enterIntoMainPage();

	/**
	 * 显示文本消息 - Easemob 服务不可用。
	 */
	void showEasemobNotAvaliableToast();
}
