package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.model.AccountListFeed;

/**
 * 账户页面接口。
 */

public interface IAccountView extends IBaseView {

	/**
	 * 在界面展示账户列表。
	 * @param accountListFeed
	 */
	void showAccountListOnPage(AccountListFeed accountListFeed);
}
