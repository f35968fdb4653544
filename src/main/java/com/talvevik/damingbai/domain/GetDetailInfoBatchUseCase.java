/*
 * Keeps a local friend table in step with the server and reads it back sorted.
 * syncFriendListWithServer derives ids from stored user names, fetches their details in one batch
 * and stores them through insertOrReplaceFriends. getFriendListFromDB reads the stored friends and
 * orders them by the letter CommonUtils.getLetter gives for each user name. Both methods defer
 * their work until subscription and deliver on the main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.db.entity.User;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.model.BaseUserFeed;
import com.talvevik.damingbai.model.UserDetailBatchFeed;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetDetailInfoBatchUseCase implements UseCase<UserDetailBatchFeed> {
    private Repository repository;

    public GetDetailInfoBatchUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<UserDetailBatchFeed> execute() {
        return null;
    }

    /**
     * Collects user ids from local user names and fetches their details in one batch request. It
     * stores the results as friends, then emits null as a finished signal and completes. A failed
     * request reaches the subscriber's onError.
     */
    public Observable<Object> syncFriendListWithServer(final String orgId) {
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The whole local user table is scanned on each subscription; a null list yields
                // no ids.
                List<User> userList = ServiceFactory.getUserService().getUserList();
                List<String> guidList = new ArrayList<>();
                if (userList != null) {
                    for (User user : userList) {
                        String userName = user.getUserName();
                        // Only names with the prefix contribute an id: "user-42" gives "42", and
                        // "admin" is skipped.
                        if (userName != null && userName.startsWith("user-")) {
                            // Because startsWith already matched, indexOf returns 0, so the id is
                            // everything after the five-character prefix.
                            int index = userName.indexOf("user-");
                            String guid = userName.substring(index + "user-".length());
                            guidList.add(guid);
                        }
                    }
                }
                // No request is sent when no id was collected; the marker is emitted at once.
                if (guidList.size() > 0) {
                    // The inner request's subscription ends with the outer one. The outer
                    // subscriber only receives the null marker, on the main thread.
                    subscriber.add(repository.getUserDetailsBatch(orgId, guidList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<UserDetailBatchFeed>() {
                                @Override
                                public void call(UserDetailBatchFeed userDetailBatchFeed) {
                                    List<BaseUserFeed> dataList = userDetailBatchFeed.getDataList();
                                    // A null or empty data list skips the database write but still
                                    // ends with the marker and completion.
                                    if (dataList != null && dataList.size() > 0) {
                                        List<FriendEntity> friends = new ArrayList<FriendEntity>();
                                        for (BaseUserFeed data : dataList) {
                                            // Each returned BaseUserFeed becomes one FriendEntity,
                                            // so the write covers the users the server sent back.
                                            friends.add(new FriendEntity(data));
                                        }
                                        ServiceFactory.getFriendService().insertOrReplaceFriends(friends);
                                    }
                                    // Emitted only after insertOrReplaceFriends returns, so the
                                    // marker follows the write.
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }

                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The request error is forwarded as it is, and no friend rows
                                    // are written on this path.
                                    subscriber.onError(throwable);
                                }
                            }));
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }


            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Reads every stored friend on io, sorts the list in place and emits it once on the main
     * thread.
     */
    public Observable<List<FriendEntity>> getFriendListFromDB() {
        Observable<List<FriendEntity>> observable = Observable.create(new Observable.OnSubscribe<List<FriendEntity>>() {
            @Override
            public void call(Subscriber<? super List<FriendEntity>> subscriber) {
                List<FriendEntity> list = ServiceFactory.getFriendService().getFriendList();
                Collections.sort(list, new Comparator<FriendEntity>() {
                    @Override
                    public int compare(FriendEntity lhs, FriendEntity rhs) {
                        // Only the getLetter result is compared, so friends sharing a letter keep
                        // their stored order, since Collections.sort is stable.
                        return CommonUtils.getLetter(lhs.getUserName()).compareTo(CommonUtils.getLetter(rhs.getUserName()));
                    }
                });
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
