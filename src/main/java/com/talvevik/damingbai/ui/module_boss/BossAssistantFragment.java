/*
 * Hosts a web report page in a WebView and bridges it to native screens. initView loads the page
 * URL with a signature query suffix, installs a client that steers every link and shows loading at
 * each page start, and exposes a JavaScript object named damingbai. The page's selectContact call
 * stores its callback name in jsCall and opens the contact picker, and onActivityResult later
 * hands the picked items back by running that callback in the page. The page can also hide the
 * loading indicator, show a toast, read the toolbar height or open a person's detail page.
 */
package com.talvevik.damingbai.ui.module_boss;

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

/**
 * 老板WebView主界面
 */

public class BossAssistantFragment extends BaseFragment {
    @Bind(R.id.boss_wv)
    WebView mWebView;
    /**
     * mAppId and mAppSecret, together with mUrl, are the inputs H5UrlSignatureUtil.getH5UrlSuffix
     * turns into the query suffix appended when the page loads.
     */
    private String mAppId = "YOUR_APP_ID";
    private String mAppSecret = "YOUR_APP_SECRET";
    private String mUrl = "http://mobile-report.example/mbreport/genIndexRp";
    /**
     * Name of the page function that receives the picker result. selectContact sets it and
     * onActivityResult reads it, so it holds only the latest request's callback.
     */
    public String jsCall;
    /**
     * Request code for the contact picker; onActivityResult ignores results that carry any other
     * code.
     */
    private int REQUEST_CODE = 999;

    @Override
    protected int getContentLayoutResID() {
        return R.layout.fragment_boss_webview;
    }

    //初始化
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The '?' is always added, so mUrl must not carry a query string of its own.
        mWebView.loadUrl(mUrl + "?" +
                H5UrlSignatureUtil.getH5UrlSuffix(getActivity(),
                        mUrl, mAppSecret, mAppId));

        mWebView.getSettings().setAppCacheEnabled(true);
        // Every navigation goes through shouldOverrideUrlLoading, and each page start shows the
        // loading indicator.
        mWebView.setWebViewClient(new ExampleWebViewClient());

        //创建JsInteration对象
        mWebView.addJavascriptInterface(new JsInteraction(), "damingbai");

        // Remote debugging of the WebView is enabled only when the app is built debuggable. The
        // call needs KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的联系人交给页面的回调, as CommonWebViewActivity does for a work app's page
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            // TextUtils.isEmpty is true for both null and "", so a missing or empty extra shows
            // the error instead of calling the page.
            String result = data.getStringExtra("selectItems");
            if (!TextUtils.isEmpty(result)) {
                // JSONObject.quote turns the result into a quoted, escaped JavaScript string
                // literal. For example, with jsCall "cb" and result abc, the page runs cb("abc").
                mWebView.loadUrl("javascript:" + jsCall + "(" + JSONObject.quote(result) + ")");
            } else {
                showErrorMsg("选择的联系人为空");
            }
        }
    }

    public class JsInteraction {
        @JavascriptInterface
        public void toastMsgTest(String msg) {
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

        }

        @JavascriptInterface
        public void onBackBtnClicked() {


        }

        @JavascriptInterface
        public int getToolbarHeight() {
            // Returns whatever DensityUtils.dp2px gives for 38 dp on this activity.
            return DensityUtils.dp2px(getActivity(), 38);
        }

        @JavascriptInterface
        public void hideLoadingOnPageFinished() {
            hideLoading();
        }

        /**
         * 选择聊天对象
         *
         * @param selectModel
         * @param callBackFunction
         */
        @JavascriptInterface
        public void selectContact(int selectModel, String callBackFunction, String title) {
            // Overwrites any earlier callback name. If the page calls this twice before a result
            // arrives, only the later callback gets the selection.
            jsCall = callBackFunction;
            Intent intent = new Intent();
            // The extra keys are spelled as they stand here and must match what the picker
            // activity reads.
            intent.putExtra("selectmodle", selectModel);
            intent.putExtra("contactstitle", title);
            intent.setClass(getActivity(), AddGroupUserActivity.class);
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE);
        }

        /**
         * 通知列表跳转到个人详情页
         *
         * @param guid
         */
        @JavascriptInterface
        public void intentPersonPage(String guid) {
            // A null or empty guid does nothing. An unknown guid shows a toast instead of opening
            // the page.
            if (!TextUtils.isEmpty(guid)) {
                Employees mEmployees = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
                if (mEmployees == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_no_employees_info), Toast.LENGTH_LONG).show();
                } else {
                    // The database row is wrapped in EmployeeItemBean, the form PersonPageActivity
                    // takes under KEY_EMPLOYEE_BEAN.
                    EmployeeItemBean eItemBean = new EmployeeItemBean(mEmployees);
                    Intent intent = new Intent(getActivity(), PersonPageActivity.class);
                    intent.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, eItemBean);
                    startActivity(intent);
                }
            }
        }
    }

    private class ExampleWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书无效时拒绝加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch returns true, so the WebView never follows a link by itself. With no
            // network it only shows a toast. Links that H5UrlSignatureUtil.isPageHost rejects
            // against mUrl go to an outside app via ACTION_VIEW. All others are loaded here
            // explicitly.
            if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            } else if (!H5UrlSignatureUtil.isPageHost(mUrl, url)) {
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
            // Nothing in this client hides the indicator again, because onPageFinished does not;
            // the page hides it by calling hideLoadingOnPageFinished.
            showLoading();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
