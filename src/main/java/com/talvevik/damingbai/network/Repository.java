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
     * @param userName    用户名
     * @param phoneNumber 电话
     * @param password    密码
     * @return RegisterFeed
     */
    Observable<RegisterFeed> register(String userName, String phoneNumber, String password);

    /**
     * 更新登录密码
     *
     * @param originPwd 原密码
     * @param newPwd    新密码
     * @param userId    用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updatePwd(String originPwd, String newPwd, String userId);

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
     * @param func   功能分类
     * @return BaseFeed
     */
    Observable<BaseFeed> validateAuthCode(String mobile, String auth, String func);

    /**
     * 找回密码
     *
     * @param loginName 登录手机号
     * @param pwdNew    新密码
     * @return BaseFeed
     */
    Observable<BaseFeed> resetPwd(String loginName, String pwdNew);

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
     * @param orgId 公司机构id
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadEnableAppList(String orgId);

    /**
     * 获取待使用的（未启用）的应用列表
     *
     * @param orgId 公司机构id
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadDisableAppList(String orgId);

    /**
     * 新增应用到应用列表
     *
     * @param appIds 应用id
     * @param orgId  公司机构id
     * @return BaseFeed
     */
    Observable<BaseFeed> addAppItem(List<String> appIds, String orgId);

    /**
     * 从应用列表删除应用
     *
     * @param appIds appIds
     * @param orgId  公司机构id
     * @return BaseFeed
     */
    Observable<BaseFeed> delAppItem(List<String> appIds, String orgId);

    /**
     * 上传用户头像
     *
     * @param userId 用户id
     * @param avatar 头像base string
     * @return avatar url
     */
    Observable<UpdateAvatarFeed> uploadAvatar(String userId, String avatar);

    /**
     * 更改/完善生日
     *
     * @param birthday 生日
     * @param userId   用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateBirthday(String birthday, String userId);

    /**
     * 更改性别
     *
     * @param isMale 性别boolean值
     * @param userId 用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateGender(boolean isMale, String userId);

    /**
     * 更改地区
     *
     * @param regionName 地区
     * @param userId     用户id
     * @return BaseFeed
     */
    Observable<BaseFeed> updateRegion(String regionName, String userId);

    /**
     * 发送反馈
     *
     * @param userId  用户id
     * @param email   联系邮箱
     * @param content 反馈内容
     * @return BaseFeed
     */
    Observable<BaseFeed> sendFeedback(String userId, String email, String content);

    /**
     * 获取所在部门信息
     *
     * @param groupId 集团id
     * @param orgId   公司机构id
     * @return DeptListFeed
     */
    Observable<DeptListFeed> getDeptList(String groupId, String orgId);

    /**
     * 获取所有组织
     *
     * @param chainGroup 集团标记
     * @param groupId    集团id
     * @param orgId      公司机构id
     * @param userId     用户id
     * @return OrgStruFeed
     */
    Observable<OrgStruFeed> getOrgList(int chainGroup, String groupId,
                                          String orgId, String userId);

    /**
     * 获取部门下所有员工
     *
     * @param departmentId departmentId
     * @param groupId      groupId
     * @param orgId        orgId
     * @return DeptEmployeeListFeed
     */
    Observable<DeptEmployeeListFeed> getDeptEmployeeList(String departmentId, String groupId,
                                                         String orgId);

    /**
     * 获取用户列表详情
     *
     * @param orgId   orgId
     * @param userIds userIds
     * @return UserDetailBatchFeed
     */
    Observable<UserDetailBatchFeed> getUserDetailsBatch(String orgId, List<String> userIds);

    /**
     * 获取用户详细信息
     *
     * @param orgId  orgId
     * @param userId userId
     * @return UserDetailSingleFeed
     */
    Observable<UserDetailSingleFeed> getUserDetailSingle(String orgId, String userId);

    /**
     * 更新工作台视图列表
     *
     * @param orgId orgId
     * @return LoadAppListFeed
     */
    Observable<LoadAppListFeed> loadWorkItemList(String orgId);

    /***
     * 获取闪屏页广告
     * @return SplashFeed
     */
    Observable<SplashFeed> getSplashImg();

    /**
     * 通过用户ID获取OvoPark系统的token凭据
     *
     * @param userGuid userGuid
     * @return OvoTokenFeed
     */
    Observable<OvoTokenFeed> getOvoParkUserToken(String userGuid);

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
     * @param orgid      orgid
     * @param groupId    groupId
     * @param authUserId authUserId
     * @param groupCode  groupCode
     * @return AccountListFeed
     */
    Observable<AccountListFeed> getAccountList(String orgid, String groupId, String authUserId,
                                               int groupCode);
}
