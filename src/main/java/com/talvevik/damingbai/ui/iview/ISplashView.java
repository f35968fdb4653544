/*
 * Contract for the start page: two navigation animations, a delayed jump, and image access.
 */
package com.talvevik.damingbai.ui.iview;

import android.widget.ImageView;

/**
 * 启动页面接口。
 */

public interface ISplashView extends IBaseView {

	/**
	 * 展示进入主页面的动画。
	 */
	void enterIntoMainPage();

	/**
	 * 展示进入登录页面的动画。
	 */
	void enterIntoLoginPage();

	/**
	 * 停留2秒钟后的动画跳转线程。
	 */
	void delayTwoSecond();

	/**
	 * Hands the splash ImageView to callers outside the page.
	 */
	ImageView getSplashImageView();
}
