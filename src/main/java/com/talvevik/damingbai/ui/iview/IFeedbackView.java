package com.talvevik.damingbai.ui.iview;

/**
 * 意见反馈页面接口。
 */

public interface IFeedbackView extends IBaseView {

	/**
	 * 反馈成功，结束界面。
	 */
	void finishPage();
}
