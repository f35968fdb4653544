/*
 * Drives an account list screen: an injected use case fetches the list from the server, and the
 * attached view is told to show progress, then either the result or a failure message. The owner
 * must call attachView before getAccountListFromServer, because the request uses the view at once
 * without a check.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.GetAccountListUseCase;
import com.talvevik.damingbai.model.AccountListFeed;
import com.talvevik.damingbai.ui.iview.IAccountView;
import com.talvevik.damingbai.ui.iview.IBaseView;

import javax.inject.Inject;

import rx.functions.Action1;

public class AccountPresenter implements IBasePresenter{
    private Context mContext;
    private IAccountView mAccountView;
    private GetAccountListUseCase mGetAccountListUseCase;

    /**
     * Dagger calls this constructor; the presenter has no view until attachView runs.
     */
    @Inject
    public AccountPresenter(GetAccountListUseCase getAccountListUseCase){
        this.mGetAccountListUseCase = getAccountListUseCase;
    }


    @Override
    public void onCreate(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException if the view does not implement IAccountView.
        mAccountView = (IAccountView) view;
    }

    /**
     * Get account list from the server
     * @param orgid             机构ID
     * @param groupId           圈组ID
     * @param authUserId        用户ID
     * @param groupCode         圈组类型
     */
    public void getAccountListFromServer(String orgid,String groupId,String authUserId,int groupCode){
        mAccountView.showLoading();
        // Subscribing starts the request; the presenter sets no scheduler here, so the threads the
        // callbacks run on come from the use case's observable. Both callbacks hide loading first,
        // so the indicator is dismissed whatever the outcome.
        mGetAccountListUseCase.getAccountListFromServer(orgid,groupId,authUserId,groupCode)
            .subscribe(
                new Action1<AccountListFeed>() {
                    @Override
                    public void call(AccountListFeed accountListFeed) {
                        mAccountView.hideLoading();
                        mAccountView.showAccountListOnPage(accountListFeed);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable's details are only printed; the user sees a fixed
                        // request-failed string.
                        throwable.printStackTrace();
                        mAccountView.hideLoading();
                        mAccountView.showErrorMsg(R.string.str_request_fail, null);
                    }
                }
            );
    }
}
