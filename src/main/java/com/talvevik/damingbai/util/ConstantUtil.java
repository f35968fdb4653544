/*
 * Holds shared constants: string keys for preferences, intent extras and user or organisation
 * fields, two int chat-type codes, work-item type tags, tab labels and server addresses. All but
 * SUCCESS are static final with constant values, so the compiler copies them into the code that
 * uses them, and changing a value needs those callers rebuilt.
 */
package com.talvevik.damingbai.util;

public class ConstantUtil {

    /**
     * This is the only non-final field, so any code can reassign it, and readers always see its
     * current value rather than a compiled-in copy.
     */
    public static String SUCCESS = "success";
    // 用户GUID
    public static final String USER_GUID = "guid";
    public static final String TIP_INFO = "tipInfo";// 消息提示页面通用参数,用于区分登录错误信息，还是其他错误信息
    public static final String EASEMOB_IS_AVAILABLE = "easemob_is_available"; // easemob是否可用
    /**
     * Unlike EASEMOB_IS_AVAILABLE, this value and EASE_PASSWORD's differ in style, one snake_case
     * and one camelCase, so check the literal before relying on a pattern.
     */
    public static final String EASE_PWD_IS_NOT_NULL = "ease_pwd_is_not_null";
    public static final String EASE_PASSWORD = "easePassword";
    public static final String USER_KEY = "userKey"; // sharePreference 用户登录KEY
    public static final String USER_NAME = "userName"; // 用户名
    public static final String USER_AVATAR = "avatar"; // 用户头像
    public static final String USER_NICKNAME = "nickname"; // 用户昵称
    /**
     * The CURRENT_ORG_* values all share the currentOrg_ prefix followed by the field, e.g.
     * currentOrg_groupCode.
     */
    public static final String CURRENT_ORG_GROUP_ID = "currentOrg_groupId";
    public static final String CURRENT_ORG_CHAIN_GROUP = "currentOrg_chainGroup"; // 集团标记
    public static final String CURRENT_ORG_GUID = "currentOrg_guid"; // 集团或者门店码
    public static final String CURRENT_ORG_GROUP_CODE = "currentOrg_groupCode";
    public static final String CURRENT_ORG_ORG_NAME = "currentOrg_orgName";
    public static final String USER_IN_ORG_PERSON_NAME = "userInOrg_personName"; // 组织内 人员名字
    public static final String USER_IN_ORG_PHONE = "userInOrg_phone"; // 组织内 人员电话号码
    public static final String USER_BIRTHDAY = "userBirthday"; // 用户生日
    public static final String USER_GENDER = "userGender"; // 用户性别
    public static final String USER_REGION = "userRegion"; // 登录用户区域
    public static final String NETWORK_IS_AVAILABLE = "network_is_available"; // 网络是否可用
    /**
     * The stored value is loginName, not a phone-named string, so match on the constant rather
     * than guessing its text.
     */
    public static final String USER_LOGIN_PHONE = "loginName"; // 用户登录时使用的手机号
    public static final String USER_ROLE_CODE = "userRoleCode"; // 用户登录角色代码
    public static final String USER_ROLE_NAME = "userRoleName"; // 用户登录角色名字
    public static final String USER_IN_DEPARTMENT_NAME = "userInOrg_departmentName"; // 组织内 部门名字
    /**
     * This value uses the userInDept_ prefix, while the department name and ID values next to it
     * use userInOrg_.
     */
    public static final String USER_IN_DEPARTMENT_UUID = "userInDept_uuid"; // 组织内部门UUID
    public static final String USER_IN_DEPARTMENT_ID = "userInOrg_departmentId"; // 用户部门ID
    public static final String INTENT_CONTACT = "intent_contact"; // 添加群组，从详情页面跳转至邀请页面的参数
    public static final String INTENT_DEPT_NAME = "intent_dept_name"; // 添加群组，从部门列表跳转至部门详情页的参数,使用部门名字做为参数
    public static final String INTENT_FROM_ORG = "intent_from_org"; // 角色列表进入组织
    public static final String INTENT_FROM_DEPT = "intent_from_dept"; // 角色列表进入部门
    public static final String OVOPARK_USER_TOKEN_EXPIRED = "ovopark_user_token_expired"; // ovopark用户账号过期时间
    public static final String OVOPARK_USER_TOKEN = "ovopark_user_token"; // ovopark的用户账号
    public static final String TAB_SCM_ROLE = "scm_role";  // 用于区分tab页面内 供应链点击功能的身份
    public static final String TAB_BOSS_ASSISTANT_ROLE = "boss_assistant_role";  // 用于区分tab页面内 老板助手点击功能的身份
    public static final String TAB_SCM_TEXT = "供应链";  // 供应链Tab文字
    public static final String TAB_BOSS_TEXT = "老板助手"; // 老板助手Tab文字
    /**
     * Only the codes 1 and 2 are defined; 0 is unassigned.
     */
    public static final int CHATTYPE_SINGLE = 1;//单聊
    public static final int CHATTYPE_GROUP = 2;//群聊
    /**
     * Constant names and values differ for APPROVE (application) and DATA_FUNNEL (datafunnel), so
     * compare against the constants, not strings built from the names.
     */
    public static final String WORK_ITEM_TYPE_DATA_FUNNEL = "datafunnel";
    public static final String WORK_ITEM_TYPE_APPROVE = "application";
    public static final String WORK_ITEM_TYPE_ORDER = "order";
    public static final String WORK_ITEM_TYPE_ANNOUNCE = "announce";
    public static final String WORK_ITEM_TYPE_ALL = "all";

    public static final String FORWORD_MSG_ID = "forward_msg_id";

    /**
     * Each service has a production and a dev address that differ only by the leading dev. host
     * part.
     */
    public static final String SCM_URL = "http://scm-mobile.app.example/index";//scm 服务器地址
    public static final String SCM_URL_DEV = "http://dev.scm-mobile.app.example/index";//scm 测试服务器地址
    public static final String BOSS_ASSISTANT_URL = "http://pos-mobile.app.example/mbreport/genIndexRp";// 老板助手 生产服务器地址
    public static final String BOSS_ASSISTANT_URL_DEV = "http://dev.pos-mobile.app.example/mbreport/genIndexRp";// 老板助手 测试服务器地址

}
