package com.talvevik.damingbai.network;

import com.talvevik.damingbai.model.AccountListFeed;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.model.LoginFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.model.OrgStructureFeed;
import com.talvevik.damingbai.model.OvoTokenFeed;
import com.talvevik.damingbai.model.RegisterFeed;
import com.talvevik.damingbai.model.SplashFeed;
import com.talvevik.damingbai.model.UpdateAvatarFeed;
import com.talvevik.damingbai.model.UserDetailBatchFeed;
import com.talvevik.damingbai.model.UserDetailSingleFeed;
import com.talvevik.damingbai.model.request.AccountPOJO;
import com.talvevik.damingbai.model.request.AddWorkItemPOJO;
import com.talvevik.damingbai.model.request.DelWorkItemPOJO;
import com.talvevik.damingbai.model.request.DeptEmployeeListRequestPOJO;
import com.talvevik.damingbai.model.request.DeptListRequestPOJO;
import com.talvevik.damingbai.model.request.FeedbackRequestPOJO;
import com.talvevik.damingbai.model.request.LoadAppPOJO;
import com.talvevik.damingbai.model.request.LoginRequestPOJO;
import com.talvevik.damingbai.model.request.OrgListPOJO;
import com.talvevik.damingbai.model.request.OrgStructureRequestPOJO;
import com.talvevik.damingbai.model.request.OvoParkTokenPOJO;
import com.talvevik.damingbai.model.request.RegisterRequestPOJO;
import com.talvevik.damingbai.model.request.ResetPwdRequestPOJO;
import com.talvevik.damingbai.model.request.SendAuthCodePOJO;
import com.talvevik.damingbai.model.request.UpdateAvatarPOJO;
import com.talvevik.damingbai.model.request.UpdateBirthdayPOJO;
import com.talvevik.damingbai.model.request.UpdateGenderPOJO;
import com.talvevik.damingbai.model.request.UpdatePwdPOJO;
import com.talvevik.damingbai.model.request.UpdateRegionPOJO;
import com.talvevik.damingbai.model.request.UserDetailRequestPOJO;
import com.talvevik.damingbai.model.request.UserDetailSinglePOJO;
import com.talvevik.damingbai.model.request.ValidateAuthPOJO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

/**
 * DMB网络接口
 */
public interface DMBApiService {
    /**
     * 注册
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/auth/userRegister")
    Observable<RegisterFeed> register(@Body RegisterRequestPOJO request);

    /**
     * 更新登录密码
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/myaccount/resetPassword")
    Observable<BaseFeed> updatePwd(@Body UpdatePwdPOJO request);

    /**
     * 发送短信验证码
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/mobilemessage/sendCheckNo")
    Observable<BaseFeed> sendAuthCode(@Body SendAuthCodePOJO request);

    /**
     * 验证码校验
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/mobilemessage/verifyCheckNo")
    Observable<BaseFeed> validateAuthCode(@Body ValidateAuthPOJO request);

    /**
     * 重置密码
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/auth/getBackPassword")
    Observable<BaseFeed> resetPwd(@Body ResetPwdRequestPOJO request);

    /**
     * 登录
     *
     * @param request 请求参数
     * @return 请求反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/auth/login")
    Observable<LoginFeed> login(@Body LoginRequestPOJO request);

    /**
     * 获取可用的App列表
     *
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/loadAppWithInOrg")
    Observable<LoadAppListFeed> loadEnableAppList(@Body LoadAppPOJO request);

    /**
     * 获取工作台App列表
     *
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/loadAppWithInOrg4Front")
    Observable<LoadAppListFeed> loadWorkItemList(@Body LoadAppPOJO request);

    /**
     * 获取未启用的App列表
     *
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/loadAppWithOutOrg")
    Observable<LoadAppListFeed> loadWithOutAppList(@Body LoadAppPOJO request);

    /**
     * 启用App
     *
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/enableApp")
    Observable<BaseFeed> enableAppListToOrgAppList(@Body AddWorkItemPOJO request);

    /**
     * 删除已有App项
     *
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/disableApp")
    Observable<BaseFeed> disableAppListFromOrgAppList(@Body DelWorkItemPOJO request);

    /**
     * 上传个人头像
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/myaccount/uploadAvatar")
    Observable<UpdateAvatarFeed> uploadAvatar(@Body UpdateAvatarPOJO request);

    /**
     * 更改生日
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/myaccount/updateBirthday")
    Observable<BaseFeed> updateBirthDay(@Body UpdateBirthdayPOJO request);

    /**
     * 更改性别
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/myaccount/updateSex")
    Observable<BaseFeed> updateGender(@Body UpdateGenderPOJO request);

    /**
     * 更改地区
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/myaccount/updateRegion")
    Observable<BaseFeed> updateRegion(@Body UpdateRegionPOJO request);

    /**
     * 发送意见反馈
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/feedback/create")
    Observable<BaseFeed> sendFeedback(@Body FeedbackRequestPOJO request);

    /**
     * 获取登录用户所对应的部门列表
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/departments/getAllDepartments")
    Observable<DeptListFeed> getDeptList(@Body DeptListRequestPOJO request);

    /**
     * 获取所有企业集团
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/contacts/contactsIndex")
    Observable<OrgStruFeed> getOrgList(@Body OrgListPOJO request);

    /**
     * 获取整个通讯架构
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/contacts/contactsIndex")
    Observable<OrgStructureFeed> getOrganizationStructure(@Body OrgStructureRequestPOJO request);

    /**
     * 获取所有通讯人员
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/persons/getAllPersons")
    Observable<DeptEmployeeListFeed> getDeptEmployeeList(@Body DeptEmployeeListRequestPOJO request);

    /**
     * 获取用户信息
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/user/getAuthUserDetails")
    Observable<UserDetailBatchFeed> getUserDetailBatch(@Body UserDetailRequestPOJO request);

    /**
     * 获取用户详细信息
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @POST("basic/api/v1/dmbapp/user/getAuthUserDetail")
    Observable<UserDetailSingleFeed> getUserDetail(@Body UserDetailSinglePOJO request);

    /**
     * 获取闪屏页图片
     *
     * @return 回复反馈
     */
    @GET("splash")
    Observable<SplashFeed> getSplashImg();

    /**
     * 获取用户所对应的凭证信息
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("basic/api/v1/dmbapp/getDudaoLoginToken")
    Observable<OvoTokenFeed> getOvoParkUserToken(@Body OvoParkTokenPOJO request);

    /**
     * 获取账号信息
     *
     * @param request 请求参数
     * @return 回复反馈
     */
    @Headers("Content-Type:application/json")
    @POST("crm/api/v1/crmdsdp/findbyautouserid")
    Observable<AccountListFeed> getAccountList(@Body AccountPOJO request);
}
