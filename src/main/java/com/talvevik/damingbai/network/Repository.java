package com.talvevik.damingbai.network;

import com.talvevik.damingbai.model.AccountListFeed;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.model.DeptEmployeeListFeed;
import com.talvevik.damingbai.model.DeptListFeed;
import com.talvevik.damingbai.model.LoadAppListFeed;
import com.talvevik.damingbai.model.LoginFeed;
import com.talvevik.damingbai.model.LoginOvoParkFeed;
import com.talvevik.damingbai.model.OrgStruFeed;
import com.talvevik.damingbai.model.OvoTokenFeed;
import com.talvevik.damingbai.model.RegisterFeed;
import com.talvevik.damingbai.model.RegisterOvoParkFeed;
import com.talvevik.damingbai.model.SplashFeed;
import com.talvevik.damingbai.model.UpdateAvatarFeed;
import com.talvevik.damingbai.model.UserDetailBatchFeed;
import com.talvevik.damingbai.model.UserDetailSingleFeed;

import java.util.List;

import rx.Observable;

/**
 * 构建生成Retrofit网络请求对象接口类，基于RxJava构建
 */
public interface Repository {
    /**
     * 注册
     *
     * @param username 用户名
     * @param password 密码
     * @param phone    电话
     * @return RegisterFeed
     */
    Observable<RegisterFeed> register(String username, String password, String phone);

    /**
     * 更新登录密码
     *
     * @param originPwd 原密码
     * @param newPwd    新密码
     * @param accessKey 用户标识符
     * @return BaseFeed
     */
    Observable<BaseFeed> updatePwd(String originPwd, String newPwd, String accessKey);

    /**
     * 发送短信验证码
     *
     * @param mobile     手机号
     * @param smsTypeKey 验证码标识
     * @return BaseFeed
     */
    Observable<BaseFeed> sendAuthCode(String mobile, String smsTypeKey);

    /**
     * 验证码校验
     *
     * @param mobile 手机号
     * @param auth   验证码
     * @param access 标识符
     * @return BaseFeed
     */
    Observable<BaseFeed> validateAuthCode(String mobile, String auth, String access);

    /**
     * 找回密码
     *
     * @param pwdNew    新密码
     * @param accessKey 标识符
     * @return BaseFeed
     */
    Observable<BaseFeed> resetPwd(String pwdNew, String accessKey);

    /**
     * 登录流程
     *
     * @param username 用户名
     * @param password 密码
     * @return LoginFeed
     */
    Observable<LoginFeed> login(String username, String password);

    /**
     * 获取可使用的应用列表
     *
     * @param organizeName 公司机构
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadEnableAppList(String organizeName);

    /**
     * 获取待使用的（未启用）的应用列表
     *
     * @param organizeName 公司机构
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadDisableAppList(String organizeName);

    /**
     * 新增应用到应用列表
     *
     * @param appIds       应用id
     * @param organizeName 公司机构
     * @return BaseFeed
     */
    Observable<BaseFeed> addAppItem(List<String> appIds, String organizeName);

    /**
     * 从应用列表删除应用
     *
     * @param appIds appIds
     * @param organizeName 公司机构
     * @return BaseFeed
     */
    Observable<BaseFeed> delAppItem(List<String> appIds, String organizeName);

    /**
     * 上传用户头像
     *
     * @param avatar   头像base string
     * @param accessId 用户id
     * @return avatar url
     */
    Observable<UpdateAvatarFeed> uploadAvatar(String avatar, String accessId);

    /**
     * 更改/完善生日
     *
     * @param birthday   生日
     * @param accessUser 用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateBirthday(String birthday, String accessUser);

    /**
     * 更改性别
     *
     * @param isMale     性别boolean值
     * @param accessUser 用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateGender(boolean isMale, String accessUser);

    /**
     * 更改地区
     *
     * @param regionName 地区
     * @param accessUser 用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateRegion(String regionName, String accessUser);

    /**
     * 发送反馈
     *
     * @param content 反馈内容
     * @param contact 联系方式
     * @param access  用户标识符
     * @return BaseFeed
     */
    Observable<BaseFeed> sendFeedback(String content, String contact, String access);

    /**
     * 获取所在部门信息
     *
     * @param organizeName 公司机构
     * @param parentCode   上级部门code
     * @return DeptListFeed
     */
    Observable<DeptListFeed> getDeptList(String organizeName, String parentCode);

    /**
     * 获取所有组织
     *
     * @param pageIndex          第几分页显示
     * @param organizeContactsGuid 用户id
     * @param organizeName         机构名称
     * @param organizeKeyword      关键词
     * @return OrgStruFeed
     */
    Observable<OrgStruFeed> getOrgList(int pageIndex, String organizeContactsGuid,
                                          String organizeName, String organizeKeyword);

    /**
     * 获取部门下所有员工
     *
     * @param departmentCode departmentCode
     * @param organizeName   organizeName
     * @param organizeUserId organizeUserId
     * @return DeptEmployeeListFeed
     */
    Observable<DeptEmployeeListFeed> getDeptEmployeeList(String departmentCode, String organizeName,
                                                         String organizeUserId);

    /**
     * 获取用户列表详情
     *
     * @param organizeName organizeName
     * @param organizeUIds organizeUIds
     * @return UserDetailBatchFeed
     */
    Observable<UserDetailBatchFeed> getUserDetailsBatch(String organizeName, List<String> organizeUIds);

    /**
     * 获取用户详细信息
     *
     * @param channelId channelId
     * @param userId    userId
     * @return UserDetailSingleFeed
     */
    Observable<UserDetailSingleFeed> getUserDetailSingle(String channelId, String userId);

    /**
     * 更新工作台视图列表
     *
     * @param organizeName organizeName
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadWorkItemList(String organizeName);

    /***
     * 获取闪屏页广告
     * @return SplashFeed
     */
    Observable<SplashFeed> getSplashImg();

    /**
     * 通过用户ID获取OvoPark系统的token凭据
     *
     * @param accessUser accessUser
     * @return OvoTokenFeed
     */
    Observable<OvoTokenFeed> getOvoParkUserToken(String accessUser);

    /**
     * 登录OvoPark后台服务器
     *
     * @param account  account
     * @param password password
     * @return LoginOvoParkFeed
     */
    Observable<LoginOvoParkFeed> loginOvoParkServer(String account, String password);

    /**
     * 注册
     *
     * @param username username
     * @param password password
     * @param phone    phone
     * @return RegisterOvoParkFeed
     */
    Observable<RegisterOvoParkFeed> registerOvoParkServer(String username, String password, String phone);

    /**
     * 查询账号信息
     *
     * @param autoId     autoId
     * @param account    account
     * @param userMobile userMobile
     * @param pageIndex  pageIndex
     * @return AccountListFeed
     */
    Observable<AccountListFeed> getAccountList(String autoId, String account, String userMobile,
                                               int pageIndex);
}
