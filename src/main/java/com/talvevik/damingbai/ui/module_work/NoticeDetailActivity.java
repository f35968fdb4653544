/*
 * Shows a notice's detail page in a WebView and lets that page call back into the app. initData
 * finds the notice by the id in the intent, looks up the work item matching its job type, and
 * builds mDetailUrl from the app's detail base URL plus a signed query suffix chosen by job type.
 * initView loads whatever mDetailUrl holds, which stays empty if any lookup fails. The page calls
 * JsInteraction through the name damingbai, and a contact picker's result is sent back to the JS
 * function stored in jsCall.
 */
package com.talvevik.damingbai.ui.module_work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.entity.WorkItemEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.NetWorkUtils;

import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * This extra is filled by NoticeActivity with the notice entity id.
     */
    public static final String NOTICE_ENTITY_UUID = "NoticeEntity_uuid";
    private static final String TAG = NoticeDetailActivity.class.getSimpleName();

    @Bind(R.id.content_wv)
    WebView mWebView;
    @Bind(R.id.loading_wv)
    WebView mLoadingView;

    private NoticeEntity mEntity;
    private String mAppId;
    private String mAppSecret;
    private String mAppH5BaseUrl;
    /**
     * Stays empty when the id is missing, when the entity or work item is not found, or when the
     * job type is not one of the three handled below.
     */
    private String mDetailUrl = "";

    /**
     * 页面布局
     */
    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_html_container;
    }

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        super.initData();
        String uuid = getIntent().getStringExtra(NOTICE_ENTITY_UUID);
        if (!TextUtils.isEmpty(uuid)) {
            mEntity = ServiceFactory.getNoticeService().getNoticeEntityById(uuid);
            if (mEntity != null) {
                // The notice's job type also serves as the code used to find its work item.
                String appCode = mEntity.getJobType();
                WorkItemEntity workItemEntity = ServiceFactory.getWorkItemService().getWorkItem(appCode);
                if (workItemEntity == null) {
                    L.e(TAG, "\u6ca1\u6709\u83b7\u53d6\u5230workItemEntity");

                } else {
                    mAppId = workItemEntity.getWorkId();
                    mAppSecret = workItemEntity.getAppSecret();
                    // The base URL is the one registered for this app's "appDetail" function.
                    mAppH5BaseUrl = ServiceFactory.getAppFuncService().getAppUrlByFuncCode(mAppId, "appDetail");
                    L.i(TAG, "mAppH5BaseUrl = " + mAppH5BaseUrl + " , mAppId = " + mAppId);
                    if (mEntity.getJobType()!=null) {
                        // Each type has its own signing helper, and the approval helper also takes
                        // the subtype. The result is always base + "?" + suffix.
                        if ("order".equals(mEntity.getJobType())) {
                            mDetailUrl = mAppH5BaseUrl + "?" + H5UrlSignatureUtil.getH5UrlSuffixForOrder(this, mAppH5BaseUrl, mAppSecret, mAppId, mEntity.getId());
                        } else if (("application").equals(mEntity.getJobType())) {
                            mDetailUrl = mAppH5BaseUrl + "?" + H5UrlSignatureUtil.getH5UrlSuffixForApproval(this, mAppH5BaseUrl, mAppSecret, mAppId, mEntity.getSubType(), mEntity.getId());
                        } else if ("announce".equals(mEntity.getJobType())) {
                            mDetailUrl = mAppH5BaseUrl + "?" + H5UrlSignatureUtil.getH5UrlSuffixForAnnounce(this, mAppH5BaseUrl, mAppSecret, mAppId, mEntity.getId());
                        }
                    }
                    L.i(TAG, "mDetailUrl = " + mDetailUrl);
                }
            }
        }
    }

    @Override
    public void initView() {

        // Without a network connection only a toast is shown: the WebView is left unconfigured and
        // unloaded, and no JS interface is added.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            //  启用支持Javascript
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.loadUrl(mDetailUrl);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.setWebViewClient(new ExampleWebViewClient());

            //注入js接口对象，js中通过damingbai调用JsInteraction中的方法
            mWebView.addJavascriptInterface(new JsInteraction(), "damingbai");
        }

    }

    /**
     * Holds the JS function name from the latest selectContact call, so onActivityResult knows
     * which function receives the picked contacts.
     */
    public String jsCall;
    private int REQUEST_CODE = 999;

    /**
     * Page script calls these methods, and Android runs them on a WebView thread rather than the
     * UI thread.
     */
    public class JsInteraction {

        /**
         * 在JS中调用该方法
         *
         * @param name 提示内容
         */
        @JavascriptInterface
        public void toastMsgTest(String name) {
            Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void onBackBtnClicked() {
            finish();
        }

        @JavascriptInterface
        public void hideLoadingOnPageFinished() {
            hideLoading();
        }

        @JavascriptInterface
        public void selectContact(int selectModel, String callbackJs, String jsTitle) {
            jsCall = callbackJs;
            Intent i = new Intent();
            i.putExtra("selectmodle", selectModel);
            i.putExtra("contactstitle", jsTitle);
            i.setClass(NoticeDetailActivity.this, AddGroupUserActivity.class);
            // The picker's answer comes back through onActivityResult, matched by REQUEST_CODE.
            startActivityForResult(i, REQUEST_CODE);
        }

        @JavascriptInterface
        public void intentPersonPage(String empGuid) {
            // An empty guid is ignored; an unknown employee gets a long toast and no navigation.
            if (!TextUtils.isEmpty(empGuid)) {
                Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(empGuid);
                if (employees == null) {
                    Toast.makeText(NoticeDetailActivity.this, getResources().getString(R.string.str_no_employees_info), Toast.LENGTH_LONG).show();
                    return;
                }
                EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
                Intent i = new Intent(NoticeDetailActivity.this, PersonPageActivity.class);
                i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, employeeItemBean);
                startActivity(i);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled; null data ends handling after a log entry.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                // No data was set.
                Log.e("", "No extras provided");
                return;
            }
            String selectItems = data.getExtras().getString("selectItems");
            if (!TextUtils.isEmpty(selectItems)) {
                // 以转义后的js字符串字面量传入回调
                mWebView.loadUrl("javascript:" + jsCall + "(" + JSONObject.quote(selectItems) + ")");
            } else {
                showErrorMsg("\u9009\u62e9\u7684\u8054\u7cfb\u4eba\u4e3a\u7a7a");
            }

        }
    }

    //Web视图
    private class ExampleWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any SSL error the load is cancelled, so a page with an invalid certificate is not
            // shown.
            handler.cancel();// 证书无效时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!NetWorkUtils.isNetworkAvailable(NoticeDetailActivity.this)) {
                Toast.makeText(NoticeDetailActivity.this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            } else if (!H5UrlSignatureUtil.isPageHost(mDetailUrl, url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading view shows at every page start; onPageFinished only calls super, so
            // hiding it depends on the page calling hideLoadingOnPageFinished.
            showLoading();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

}
