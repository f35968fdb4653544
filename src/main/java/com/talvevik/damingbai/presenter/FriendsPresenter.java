/*
 * Shows the friend list on the friends screen: loading reads friends from the local database into
 * the view, and syncing asks the server to refresh the friend list and then reloads from the
 * database. onCreate and attachView must run before either method, because the callbacks use the
 * stored view.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;

import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IFriendsView;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class FriendsPresenter implements IBasePresenter {

    private static final String TAG = FriendsPresenter.class.getSimpleName();

    private Context mContext;
    private GetDetailInfoBatchUseCase mUserCase;
    private IFriendsView mFriendsView;

    @Inject
    public FriendsPresenter(GetDetailInfoBatchUseCase useCase) {
        mUserCase = useCase;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException if the view does not implement IFriendsView.
        mFriendsView = (IFriendsView) view;
    }

    /**
     * Reads friends from the local database and passes the list to the view as returned. Errors
     * are printed and end the loading.
     */
    public void loadFriendsListFromDB() {

        // Loading is shown before the query, and both the success and the error path hide it.
        mFriendsView.showLoading();
        mUserCase.getFriendListFromDB()
                .subscribe(new Action1<List<FriendEntity>>() {
                    @Override
                    public void call(List<FriendEntity> friendEntities) {

                        mFriendsView.hideLoading();

                        mFriendsView.showFriendList(friendEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();
                        mFriendsView.hideLoading();

                    }
                });
    }

    /**
     * Refreshes friends from the server for the fixed org id string below, then reloads the list
     * from the database. Each item emitted by the sync triggers another database load; errors are
     * only printed, and no loading indicator is shown for this step.
     */
    public void syncFriendListWithServer() {

        mUserCase.syncFriendListWithServer("orgid1")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        loadFriendsListFromDB();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();

                    }
                });
    }
}
