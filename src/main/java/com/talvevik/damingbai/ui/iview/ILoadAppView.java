/*
 * Contract for a page listing WorkItemEntity apps, with loading and error display inherited from
 * IBaseView.
 */
package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.db.entity.WorkItemEntity;

import java.util.List;

/**
 * App加载页面接口。
 */

public interface ILoadAppView extends IBaseView {


	/**
	 * 在页面展示App列表。
	 * @param appList
	 */
	void showList(List<WorkItemEntity> appList);

	/**
	 * 显示App管理页面。
     */
	void showManageThirdAppPage();


	/**
	 * Receives a token string returned to the page.
	 */
	void onOvoTokenReturn(String token);
}
