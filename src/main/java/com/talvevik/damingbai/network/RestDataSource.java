/*
 * Implements the repository by turning each call into a Retrofit request that returns an RxJava
 * Observable, using one of two service proxies built in the constructor. Calls to the main service
 * pass through an interceptor. It stops the request when there is no network, and it appends
 * device, organization, user, OS, timestamp and signature query parameters read at send time. The
 * OvoPark service uses its own client without that interceptor, so its requests carry none of
 * those parameters. A static accessor separately builds and caches a main-service proxy whose
 * client also lacks the interceptor.
 */
package com.talvevik.damingbai.network;

import android.os.Build;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.config.AppConfig;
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
import com.talvevik.damingbai.model.request.AccountPOJO;
import com.talvevik.damingbai.model.request.AddWorkItemPOJO;
import com.talvevik.damingbai.model.request.DelWorkItemPOJO;
import com.talvevik.damingbai.model.request.DeptEmployeeListRequestPOJO;
import com.talvevik.damingbai.model.request.DeptListRequestPOJO;
import com.talvevik.damingbai.model.request.FeedbackRequestPOJO;
import com.talvevik.damingbai.model.request.LoadAppPOJO;
import com.talvevik.damingbai.model.request.LoginRequestPOJO;
import com.talvevik.damingbai.model.request.OrgListPOJO;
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
import com.talvevik.damingbai.util.DeviceUtil;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;

public class RestDataSource implements Repository {

    /**
     * Main service proxy; every request made through it passes through mInterceptor and gets the
     * added parameters.
     */
    private DMBApiService apiService;
    /**
     * Filled lazily by getAPIService and shared by the whole process; it is a different object
     * from the apiService that each constructor call builds.
     */
    private static DMBApiService instance = null;

    private OvoParkApiService ovoParkApiService;

    //请求参数key
    public static String API_QUERY_PARAMETER_TIMESTAMP = "t";
    /**
     * Names of the query parameters that the interceptor appends; the signature parameter is
     * computed from the values sent under the other names.
     */
    public static String API_QUERY_PARAMETER_APP_ID = "appid";
    public static String API_QUERY_PARAMETER_APP_SECRET = "app_secret";
    public static String API_QUERY_PARAMETER_DEVICE_NO = "device_no";
    public static String API_QUERY_PARAMETER_ORG_ID = "org_id";
    public static String API_QUERY_PARAMETER_OS = "os";
    public static String API_QUERY_PARAMETER_SIGNATURE = "signature";
    public static String API_QUERY_PARAMETER_USER_ID = "user_id";
    public static String API_QUERY_PARAMETER_ACCESS_TOKEN = "token";


    @Inject
    public RestDataSource() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(logging);
        // mInterceptor is an instance field initializer, which Java runs before this constructor
        // body, so it is already non-null here; the logging interceptor is added first and so runs
        // before it.
        client.interceptors().add(mInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.BASE_URL_ARP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        apiService = retrofit.create(DMBApiService.class);

        // This client gets only the logging interceptor, so OvoPark calls skip the network check
        // and the added query parameters.
        OkHttpClient ovoClient = new OkHttpClient();
        ovoClient.interceptors().add(logging);

        Retrofit ovoRetrofit = new Retrofit.Builder()
                .client(ovoClient)
                .baseUrl(AppConfig.host("https://www.ovopark.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        ovoParkApiService = ovoRetrofit.create(OvoParkApiService.class);

    }

    /**
     * Reads identity values again for every request, so a change to the stored organization or
     * user takes effect on the next call without rebuilding the client.
     */
    private Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //检查网络状况
            if (!NetWorkUtils.isNetworkAvailable(DMBApplication.getInstance())) {
                DMBApplication.getInstance().showNoNetworkToast();
                // Throwing aborts the call before anything is sent; through the Rx call adapter it
                // reaches the subscriber as an onError.
                throw new IOException("No Network Available");
            }

            //构建参数内容
            Request original = chain.request();
            // Kept unmodified because the signature is computed from this original URL, not from
            // the URL with parameters added.
            HttpUrl originalHttpUrl = original.httpUrl();


            String device_no = DeviceUtil.getDeviceUuidByIMEIAndMac(DMBApplication.getInstance());//设备编号
            // One timestamp value is reused for the timestamp parameter, the token parameter and
            // the signature inputs, so all three match exactly.
            long timestamp = System.currentTimeMillis();//时间戳
            String org_id = SPUtil.getStringContentPreferences(DMBApplication.getInstance(), "currentOrg_guid");

            String user_id = SPUtil.getStringContentPreferences(DMBApplication.getInstance(), "guid");

            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("Android_");
            sBuilder.append(Build.VERSION.SDK);
            sBuilder.append("_");
            sBuilder.append(Build.VERSION.RELEASE);
            // For example, an SDK string of 23 and a release of 6.0 give Android_23_6.0.
            String os = sBuilder.toString();//操作系统

            // Parameters are appended after any already in the URL. The signature helper receives
            // the same strings that are sent, so adding, removing or changing a parameter here
            // means changing the signature call to match.
            HttpUrl url = originalHttpUrl.newBuilder()
                    .addQueryParameter(API_QUERY_PARAMETER_APP_ID, "damingbai")
                    .addQueryParameter(API_QUERY_PARAMETER_DEVICE_NO, device_no)
                    .addQueryParameter(API_QUERY_PARAMETER_ORG_ID, org_id)
                    .addQueryParameter(API_QUERY_PARAMETER_OS, os)
                    .addQueryParameter(API_QUERY_PARAMETER_TIMESTAMP, Long.toString(timestamp))
                    .addQueryParameter(API_QUERY_PARAMETER_ACCESS_TOKEN, Long.toString(timestamp))
                    .addQueryParameter(API_QUERY_PARAMETER_USER_ID, user_id)
                    .addQueryParameter(API_QUERY_PARAMETER_SIGNATURE,
                            APISignatureUtil.getSignature(originalHttpUrl.toString(),
                                    device_no,
                                    org_id,
                                    os,
                                    Long.toString(timestamp),
                                    Long.toString(timestamp),
                                    user_id)
                    ).build();


            // Method and body are copied through unchanged; only the URL differs from the original
            // request.
            Request.Builder requestBuilder = original.newBuilder()
                    .url(url)
                    .method(original.method(), original.body());
            Request request = requestBuilder.build();
            // Passes the rewritten request on to the next interceptor or to the network, and
            // returns its response as is.
            return chain.proceed(request);


        }
    };


    //加载启动画面
    @Override
    public Observable<SplashFeed> getSplashImg() {
        // Each wrapper below only builds a request object and returns the service's Observable;
        // the call is made when that Observable is subscribed.
        return apiService.getSplashImg();
    }

    //登陆
    @Override
    public Observable<LoginFeed> login(String userName, String password) {
        return apiService.login(new LoginRequestPOJO(userName, password));
    }

    //注册
    @Override
    public Observable<RegisterFeed> register(String userName, String phoneNumber, String password) {
        return apiService.register(new RegisterRequestPOJO(userName, phoneNumber, password));
    }

    //验证手机验证码
    @Override
    public Observable<BaseFeed> validateAuthCode(String phoneNumber, String authCode, String func) {
        // The constant dmb is sent with each validation, placed third; func is passed through
        // unchanged.
        return apiService.validateAuthCode(new ValidateAuthPOJO(phoneNumber, authCode, "dmb", func));
    }


    //手机号码发送验证码请求
    @Override
    public Observable<BaseFeed> sendAuthCode(String phoneNumber, String func) {
        // Here dmb is the first constructor argument, unlike the validation request above, so keep
        // each request class's own argument order.
        return apiService.sendAuthCode(new SendAuthCodePOJO("dmb", phoneNumber, func));
    }

    //重置密码
    @Override
    public Observable<BaseFeed> resetPwd(String loginName, String passWord) {
        return apiService.resetPwd(new ResetPwdRequestPOJO(loginName, passWord));
    }


    //修改密码
    @Override
    public Observable<BaseFeed> updatePwd(String oldPassword, String newPassword, String userId) {
        // The arguments reach the request object with the new password first and the old second,
        // the reverse of this method's parameter order.
        return apiService.updatePwd(new UpdatePwdPOJO(newPassword, oldPassword, userId));
    }

    //获取相关信息
    @Override
    public Observable<UserDetailBatchFeed> getUserDetailsBatch(String orgId, List<String> userIds) {
        return apiService.getUserDetailBatch(new UserDetailRequestPOJO(orgId, userIds));
    }

    @Override
    public Observable<UserDetailSingleFeed> getUserDetailSingle(String orgId, String userId) {
        // Single-user variant of the batch lookup above: one organization id and one user id in a
        // request object.
        return apiService.getUserDetail(new UserDetailSinglePOJO(orgId,userId));
    }

    @Override
    public Observable<OrgStruFeed> getOrgList(int chainGroup, String groupId, String orgId, String userId) {
        return apiService.getOrgList(new OrgListPOJO(chainGroup, groupId, orgId, userId));
    }

    //获取部门列表
    @Override
    public Observable<DeptListFeed> getDeptList(String groupId, String orgId) {
        return apiService.getDeptList(new DeptListRequestPOJO(groupId, orgId));
    }

    //获取部门成员列表
    @Override
    public Observable<DeptEmployeeListFeed> getDeptEmployeeList(String departmentId, String groupId, String orgId) {
        return apiService.getDeptEmployeeList(new DeptEmployeeListRequestPOJO(departmentId, groupId, orgId));
    }

    @Override
    public Observable<BaseFeed> sendFeedback(String userId, String email, String content) {
        return apiService.sendFeedback(new FeedbackRequestPOJO(userId, email, content));
    }

    @Override
    public Observable<BaseFeed> updateBirthday(String birthday, String userId) {
        return apiService.updateBirthDay(new UpdateBirthdayPOJO(birthday, userId));
    }

    @Override
    public Observable<BaseFeed> updateGender(boolean sex, String userId) {
        return apiService.updateGender(new UpdateGenderPOJO(sex, userId));
    }

    @Override
    public Observable<BaseFeed> updateRegion(String region, String userId) {
        return apiService.updateRegion(new UpdateRegionPOJO(region, userId));
    }

    @Override
    public Observable<LoadAppListFeed> loadWorkItemList(String orgId) {
        return apiService.loadWorkItemList(new LoadAppPOJO(orgId));
    }

    @Override
    public Observable<LoadAppListFeed> loadEnableAppList(String orgId) {
        return apiService.loadEnableAppList(new LoadAppPOJO(orgId));
    }

    @Override
    public Observable<LoadAppListFeed> loadDisableAppList(String orgId) {
        // The disabled list is served by the service's loadWithOutAppList endpoint.
        return apiService.loadWithOutAppList(new LoadAppPOJO(orgId));
    }

    @Override
    public Observable<BaseFeed> addAppItem(List<String> orgAppIdList, String orgId) {
        // Adding items maps to the enable endpoint with the given id list and organization.
        return apiService.enableAppListToOrgAppList(new AddWorkItemPOJO(orgAppIdList, orgId));
    }

    @Override
    public Observable<BaseFeed> delAppItem(List<String> orgAppIdList, String orgId) {
        // Deleting items maps to the disable endpoint, mirroring addAppItem.
        return apiService.disableAppListFromOrgAppList(new DelWorkItemPOJO(orgAppIdList, orgId));
    }

    @Override
    public Observable<UpdateAvatarFeed> uploadAvatar(String userId, String avatar) {
        return apiService.uploadAvatar(new UpdateAvatarPOJO(userId,avatar));
    }

    //ovoPark
    @Override
    public Observable<RegisterOvoParkFeed> registerOvoParkServer(String username, String password, String phone) {
        // Goes through the OvoPark proxy with plain arguments, so there is no network check and no
        // signed parameters.
        return ovoParkApiService.registerOvoParkServer(username, password, phone);
    }

    @Override
    public Observable<LoginOvoParkFeed> loginOvoParkServer(String username, String password) {
        return ovoParkApiService.loginOvoParkServer(username, password);
    }

    @Override
    public Observable<AccountListFeed> getAccountList(String orgid, String groupId, String authUserId, int groupCode) {
        return apiService.getAccountList(new AccountPOJO(orgid, groupId, authUserId, groupCode));
    }

    @Override
    public Observable<OvoTokenFeed> getOvoParkUserToken(String userGuid) {
        // The OvoPark token is requested from the main service, not the OvoPark one, so this call
        // is checked and signed by the interceptor.
        return apiService.getOvoParkUserToken(new OvoParkTokenPOJO(userGuid));
    }


    /**
     * Lazy singleton: the first call builds the proxy and later calls return the same one. Its
     * client has logging only, so requests through it skip the network check and the added
     * parameters.
     */
    public static DMBApiService getAPIService() {
        if (instance == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient();
            client.interceptors().add(logging);


            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(AppConfig.BASE_URL_ARP)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            instance = retrofit.create(DMBApiService.class);
        }
        return instance;
    }
}
