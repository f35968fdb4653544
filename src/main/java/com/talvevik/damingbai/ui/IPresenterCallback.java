/*
 * Lets a view hand out its presenter, typed as IBasePresenter.
 */
package com.talvevik.damingbai.ui;

import com.talvevik.damingbai.presenter.IBasePresenter;

/**
 * Presenter层对象的接口。
 */

public interface IPresenterCallback {
	IBasePresenter getPresenter();
}
