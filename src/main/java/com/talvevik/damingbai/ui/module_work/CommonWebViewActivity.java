/*
 * An activity that loads a web page named by its launching intent and exposes the damingbai
 * JavaScript bridge to it. initData reads the address, app secret and app id from the intent, and
 * initView must come after it because it signs and loads that address. Links stay in the WebView
 * only while they are on the starting address's host. The presenter and injection hooks are empty,
 * so this screen has no injected members.
 */
package com.talvevik.damingbai.ui.module_work;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.util.DensityUtils;
import com.talvevik.damingbai.util.NetWorkUtils;

import org.json.JSONObject;

public class CommonWebViewActivity extends BaseActivity{

    /**
     * The intent extra key under which callers pass the address of the page to open.
     */
    public static final String INTENT_URL = "intent_url";

    /**
     * The starting address; it is also the reference host for deciding where links open.
     */
    private String url;
    private String mAppId;
    private String mAppSecret;

    @Bind(R.id.content_wv) WebView mWebView;
    @Bind(R.id.loading_wv) WebView mLoadingView;

    private int REQUEST_CODE=999;

    public String jsCall;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initDependencyInjector() {

    }

    @Override
    protected int getContentLayoutResID() {
        return R.layout.activity_html_container;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() is dereferenced, so the launching intent must carry extras. The secret and
        // the id may be absent, in which case they come back as null.
        url = getIntent().getExtras().getString(INTENT_URL);
        mAppSecret= getIntent().getStringExtra(WorkFragment.KEY_APP_SECRET);
        mAppId = getIntent().getStringExtra(WorkFragment.KEY_APP_ID);
    }

    @Override
    public void initView() {
        super.initView();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String suffix = H5UrlSignatureUtil.getH5UrlSuffix(this, url, mAppSecret, mAppId);
        String targetUri = url + "?" + suffix;

        mWebView.loadUrl(targetUri);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new ExampleWebViewClient());

        // Page scripts call the JsInteraction methods as damingbai.<method>.
        mWebView.addJavascriptInterface(new JsInteraction(), "damingbai");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView debugging follows the app's FLAG_DEBUGGABLE bit. The static call needs API
            // 19 (KITKAT).
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only an OK result for REQUEST_CODE is handled; if that result comes back with no
            // intent, it is only logged.
            if (RESULT_OK == resultCode) {
                    if (requestCode == REQUEST_CODE) {
                        if (data == null) {
                            Log.e("", "No extras provided");
                        } else {
                            String result = data.getExtras().getString("selectItems");
                            // An empty pick shows an error message instead of calling the page. A
                            // non-empty pick is passed to the jsCall function as a quoted string.
                            if (!TextUtils.isEmpty(result)) {
                                // 结果作为转义后的JS字符串传入回调
                                mWebView.loadUrl("javascript:" + jsCall + "(" + JSONObject.quote(result) + ")");
                            } else {
                                showErrorMsg("选择的联系人为空");
                            }
                        }
                    }
            }
    }

    private class ExampleWebViewClient extends WebViewClient {
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                 SslError error) {
            // Cancels the load on any certificate error.
            handler.cancel();
        }
        /**
         * The parameter url shadows the field, so the starting address is reached as
         * CommonWebViewActivity.this.url. The method returns true in every branch: with no network
         * it shows a toast, off-host links go to ACTION_VIEW, and same-host links load here.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!NetWorkUtils.isNetworkAvailable(CommonWebViewActivity.this)) {
                Toast.makeText(CommonWebViewActivity.this, R.string.network_unavailable, Toast.LENGTH_SHORT)
                        .show();
            } else if (!H5UrlSignatureUtil.isPageHost(CommonWebViewActivity.this.url, url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner is shown at each page start and is hidden only when the page calls
            // hideLoadingOnPageFinished.
            showLoading();
        }

        @Override public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * The methods page JavaScript can call through damingbai. The set is the same as in
     * ScmFragment, but these act on this activity.
     */
    public class JsInteraction {

        @JavascriptInterface
        public void toastMsgTest(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                    .show();
        }

        @JavascriptInterface
        public void onBackBtnClicked() {
            // Closes the whole activity, which the page uses as its back button.
            finish();
        }

        @JavascriptInterface
        public int getToolbarHeight() {
            return DensityUtils.dp2px(CommonWebViewActivity.this, 38);
        }

        @JavascriptInterface
        public void hideLoadingOnPageFinished(){
            hideLoading();
        }

        @JavascriptInterface
        public void selectContact(int selectModel, String callback, String jsTitle){
            // The callback name is stored before the picker starts, because onActivityResult reads
            // it to reply to the page.
            jsCall=callback;
            Intent intent=new Intent();
            intent.putExtra("selectmodle",selectModel);
            intent.putExtra("contactstitle",jsTitle);
            intent.setClass(CommonWebViewActivity.this,AddGroupUserActivity.class);
            // The result comes back to this activity's onActivityResult with REQUEST_CODE.
            startActivityForResult(intent,REQUEST_CODE);
        }

        @JavascriptInterface
        public void intentPersonPage(String guid){
            // A null or empty guid is ignored. A guid with no stored employee shows a long toast
            // instead.
            if (!TextUtils.isEmpty(guid)){
                Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
                if(employees == null){
                    Toast.makeText(CommonWebViewActivity.this, getResources().getString(R.string.str_no_employees_info),
                            Toast.LENGTH_LONG).show();
                }else{
                    EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
                    Intent i = new Intent(CommonWebViewActivity.this, PersonPageActivity.class);
                    i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN,employeeItemBean);
                    CommonWebViewActivity.this.startActivity(i);
                }

            }
        }
    }
}
