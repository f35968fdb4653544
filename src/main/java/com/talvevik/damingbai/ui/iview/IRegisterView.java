package com.talvevik.damingbai.ui.iview;

/**
 * 注册页面接口。
 */

public interface IRegisterView extends IBaseView {


    /**
     * 跳转到主页面。
     */
    void enterIntoMainPage();

    /**
     * 页面跳转到设置密码页。
     */
    void enterIntoSetPwdPage();

    /**
     * 页面跳转到输入信息页。
     */
    void enterIntoInputMsgPage();

    /**
     * 进入协议页面。
     *
     * @param titleId
     */
    void enterProtocolPage(int titleId);

    /**
     * 停止验证码计时。
     */
    void stopAuthCodeView();
}
