package com.talvevik.damingbai.network;

import com.talvevik.damingbai.model.LoginOvoParkFeed;
import com.talvevik.damingbai.model.RegisterOvoParkFeed;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * OvoPark网络接口
 */
public interface OvoParkApiService {
    /**
     * 登录
     *
     * @param account  account
     * @param password password
     * @return feed
     */
    @FormUrlEncoded
    @POST("service/mobileLogin.action")
    Observable<LoginOvoParkFeed> loginOvoParkServer(@Field("email") String account,
                                                    @Field("password") String password);

    /**
     * 注册
     *
     * @param username username
     * @param password password
     * @param phone    phone
     * @return feed
     */
    @FormUrlEncoded
    @POST("service/dmbRegister.action")
    Observable<RegisterOvoParkFeed> registerOvoParkServer(@Field("username") String username,
                                                          @Field("password") String password,
                                                          @Field("phone") String phone);
}
