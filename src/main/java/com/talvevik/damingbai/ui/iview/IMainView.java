/*
 * Callbacks that MainActivity implements and attaches to MainPresenter.
 */
package com.talvevik.damingbai.ui.iview;

public interface IMainView extends IBaseView {

    void enterIntoLoginPage();

    void updateUnreadLabel();

    void refreshUIWhenMsgChange();

    void refreshUIWhenContactChange();

    void exitApp();

}
