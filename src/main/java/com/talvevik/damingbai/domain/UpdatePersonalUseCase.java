/*
 * Updates a user's profile on the server with one request per field. Birthday, gender and region
 * each return a plain BaseFeed, while the avatar upload returns an UpdateAvatarFeed. Every request
 * subscribes on io and delivers on the Android main thread.
 */
package com.talvevik.damingbai.domain;

import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.UpdateAvatarFeed;
import com.talvevik.damingbai.network.Repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePersonalUseCase implements UseCase<BaseFeed> {
    private Repository repository;

    public UpdatePersonalUseCase(Repository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<BaseFeed> execute() {
        return null;
    }

    public Observable<BaseFeed> executeBirthDay(String birthDay, String user_id) {
        return repository.updateBirthday(birthDay,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gender is sent as a boolean, and the mapping of true and false is left to the repository.
     */
    public Observable<BaseFeed> executeGender(boolean gender, String user_id) {
        return repository.updateGender(gender,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseFeed> executeRegion(String region, String user_id) {
        return repository.updateRegion(region,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The image travels as a base64 string keyed by userGuid, whereas the other updates take
     * user_id.
     */
    public Observable<UpdateAvatarFeed> updateAvatar(String userGuid, String imageBase64){
        return repository.uploadAvatar(userGuid, imageBase64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
