/*
 * Drives the person detail screen. getUserDetailsFromServer fetches an employee's details through
 * GetPersonDetailsUseCase, saves them to the local employee service, reads the saved record back
 * by guid and shows it. sendAddNewFriendRequest sends a contact request through the EMClient
 * contact manager on an I/O thread and reports the outcome on the main thread. onCreate and
 * attachView must run before either call, because both use the stored view and context.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;
import com.talvevik.damingbai.model.UserDetailSingleFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IPersonView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonInfoPresenter implements IBasePresenter
{

    private Context mContext;

    /**
     * Set only by attachView through a cast, so the attached view must implement IPersonView.
     */
    private IPersonView mPersonView;

    private GetPersonDetailsUseCase mUseCase;

    @Inject
    public PersonInfoPresenter(GetPersonDetailsUseCase useCase)
    {
        mUseCase = useCase;
    }

    @Override
    public void onCreate(Context context)
    {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView iBaseView)
    {
        mPersonView = (IPersonView) iBaseView;
    }

    /**
     * 对外提供获取员工详情信息的接口
     */
    public void getUserDetailsFromServer(final String orgcode, final String guid)
    {
        mPersonView.showLoading();
        mUseCase.getUserDetailInfo(orgcode, guid).subscribe(new Action1<UserDetailSingleFeed>()
        {
            @Override
            public void call(UserDetailSingleFeed userDetailSingleFeed)
            {
                mPersonView.hideLoading();
                // An unsuccessful feed only hides the indicator, and nothing is shown or saved.
                if (userDetailSingleFeed.isSuccess())
                {
                    ServiceFactory.getEmployessService().saveOneEmployeeDetails(userDetailSingleFeed.getData(), orgcode, guid);
                    // The view receives the entity read back from local storage after the save,
                    // not the raw feed data.
                    Employees entity = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
                    mPersonView.showPersonDetailsOnPage(entity);
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                throwable.printStackTrace();
                mPersonView.hideLoading();
                // The failure toast uses fixed text and does not include the throwable's message.
                Toast.makeText(mContext, "获取个人详细信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送好友添加请求
     */
    public void sendAddNewFriendRequest(final String easemob_name)
    {
        // This overload of showLoading takes a string resource for the indicator text.
        mPersonView.showLoading(R.string.Is_sending_a_request);
        // addContact is called inside the source so that it runs on the I/O thread chosen below.
        // Any exception it throws is passed to onError rather than escaping.
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>()
        {
            @Override
            public void call(Subscriber<? super Object> subscriber)
            {
                try
                {
                    String reason = mContext.getString(R.string.Add_a_friend);
                    EMClient.getInstance().contactManager().addContact(easemob_name, reason);
                    // A null item signals success; only the arrival of onNext matters, and no
                    // onCompleted follows.
                    subscriber.onNext(null);
                } catch (Exception e)
                {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {
                mPersonView.hideLoading();
                String successMsg = mContext.getResources().getString(R.string.send_successful);
                Toast.makeText(mContext, successMsg, Toast.LENGTH_SHORT).show();
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                mPersonView.hideLoading();
                String failureMsg = mContext.getResources().getString(R.string.Request_add_buddy_failure);
                // Failure goes through the view's error display, with the throwable's message
                // appended to the localised failure text.
                mPersonView.showErrorMsg(failureMsg + throwable.getMessage());
            }
        });
    }
}
