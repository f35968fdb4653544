/*
 * A fragment that shows a fixed web page in a WebView and lets that page call into the app.
 * initView turns on JavaScript, appends a signature suffix built from the app id and secret to
 * rawUrl, and loads the result. It also registers JsInteraction under the name damingbai. Link
 * clicks are routed by ExampleWebViewClient. A contact pick started by the page comes back through
 * onActivityResult, which passes the result to the JavaScript function named in jsCall.
 */
package com.talvevik.damingbai.ui.module_scm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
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
import com.talvevik.damingbai.ui.BaseFragment;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_work.H5UrlSignatureUtil;
import com.talvevik.damingbai.util.DensityUtils;
import com.talvevik.damingbai.util.NetWorkUtils;

import org.json.JSONObject;

public class ScmFragment extends BaseFragment {

    private String mAppId = "YOUR_APP_ID";

    private String mAppSecret = "YOUR_APP_SECRET";

    /**
     * This base address is used both for the first load and, in shouldOverrideUrlLoading, as the
     * reference host that decides which links stay inside the WebView.
     */
    private String rawUrl = "http://scm-mobile.example/index";

    @Bind(R.id.scm_wv) WebView mWebView;

    /**
     * selectContact and onActivityResult share this request code, and results that arrive with any
     * other code are ignored.
     */
    private int REQUEST_CODE=999;

    /**
     * Holds the name of the page's JavaScript callback. selectContact sets it and onActivityResult
     * reads it, and only the name from the latest call is kept.
     */
    public String jsCall;


    //webview 显示的url对应的Intent键
    public static final String INTENT_URL = "intent_url";

    @Override
    protected int getContentLayoutResID() {
        return R.layout.fragment_scm_webview;
    }
    @Override public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Example: if the suffix were a=1&b=2, the page loads rawUrl?a=1&b=2. rawUrl must
        // therefore carry no query of its own.
        String suffix = H5UrlSignatureUtil.getH5UrlSuffix(getActivity(), rawUrl, mAppSecret, mAppId);
        String targetUri = rawUrl + "?" + suffix;

        mWebView.loadUrl(targetUri);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new ExampleWebViewClient());

        // Page scripts reach the @JavascriptInterface methods as window.damingbai, for example
        // damingbai.getToolbarHeight().
        mWebView.addJavascriptInterface(new ScmFragment.JsInteraction(), "damingbai");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the WebView's content is turned on only when the app's
            // FLAG_DEBUGGABLE bit is set. The static call exists only from API 19 (KITKAT), hence
            // the version check.
            WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的联系人交给页面的回调, as CommonWebViewActivity does for a work app's page
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            String result = data.getStringExtra("selectItems");
            if (!TextUtils.isEmpty(result)) {
                // JSONObject.quote wraps and escapes the result. For example, a"b becomes "a\"b",
                // so the page runs cb("a\"b") when jsCall is cb.
                mWebView.loadUrl("javascript:" + jsCall + "(" + JSONObject.quote(result) + ")");
            } else {
                showErrorMsg("选择的联系人为空");
            }
        }
    }

    private class ExampleWebViewClient extends WebViewClient {
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                 SslError error) {
            // Cancels the load on any certificate error, so such pages do not load at all.
            handler.cancel();
        }

        /**
         * Returns true in every branch, so the WebView never follows a link on its own. With no
         * network it shows a toast and stays put, links to another host go out as an ACTION_VIEW
         * intent, and same-host links are loaded explicitly.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT)
                        .show();
            } else if (!H5UrlSignatureUtil.isPageHost(rawUrl, url)) {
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
            // The spinner shown at every page start is not hidden in onPageFinished; the page has
            // to call hideLoadingOnPageFinished itself.
            showLoading();
        }

        @Override public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    public class JsInteraction {

        @JavascriptInterface
        public void toastMsgTest(String message) {
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT)
                    .show();
        }

        @JavascriptInterface
        public void onBackBtnClicked() {
            getActivity().finish();
        }

        @JavascriptInterface
        public int getToolbarHeight() {
            return DensityUtils.dp2px(getActivity(), 38);
        }

        @JavascriptInterface
        public void hideLoadingOnPageFinished(){
            hideLoading();
        }

        @JavascriptInterface
        public void selectContact(int selectModel, String callback, String jsTitle){
            // The callback name is stored before the picker starts, because onActivityResult needs
            // it to reply to the page.
            jsCall=callback;
            Intent intent=new Intent();
            // Extras are looked up by their key strings, so these exact spellings must match what
            // the picker reads.
            intent.putExtra("selectmodle",selectModel);
            intent.putExtra("contactstitle",jsTitle);
            intent.setClass(getActivity(),AddGroupUserActivity.class);
            // The fragment's own startActivityForResult is used, so the result arrives in this
            // fragment's onActivityResult with REQUEST_CODE.
            startActivityForResult(intent,REQUEST_CODE);
        }

        @JavascriptInterface
        public void intentPersonPage(String guid){
            // A null or empty guid does nothing. A guid with no matching employee shows a long
            // toast instead of opening the profile page.
            if (!TextUtils.isEmpty(guid)){
                Employees employees = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
                if(employees == null){
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_no_employees_info),
                            Toast.LENGTH_LONG).show();
                }else{
                    EmployeeItemBean employeeItemBean = new EmployeeItemBean(employees);
                    Intent i = new Intent(getActivity(), PersonPageActivity.class);
                    // The profile page receives the employee wrapped in an EmployeeItemBean,
                    // stored under PersonPageActivity's key.
                    i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN,employeeItemBean);
                    ScmFragment.this.startActivity(i);
                }

            }
        }
    }
}
