package com.talvevik.damingbai.ui.iview;

import android.content.DialogInterface;

/**
 * 页面的基础接口。
 */

public interface IBaseView {

    /**
     * 显示加载框。
     */
    void showLoading();

    /**
     * 显示加载框，并显示加载内容。
     * @param resId
     */
    void showLoading(int resId);

    /**
     * 关闭加载框。
     */
    void hideLoading();

    /**
     * 在页面弹出错误消息对话框。
     * @param resId
     * @param listener
     */
    void showErrorMsg(int resId, DialogInterface.OnClickListener listener);

    /**
     * 在UI线程显示错误消息。
     * @param resId
     */
    void showErrorMsgOnUIThread(int resId);
    /**
     * 在页面弹出错误消息对话框。
     * @param errorMsg
     */
    void showErrorMsg(String errorMsg);
}
