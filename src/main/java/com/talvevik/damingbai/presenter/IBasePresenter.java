package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.ui.iview.IBaseView;

/**
 * Presenters get their Context from onCreate and their view from attachView, which they store for
 * later calls.
 */
public interface IBasePresenter {

    void onCreate(Context context);
    void attachView(IBaseView view);
}
