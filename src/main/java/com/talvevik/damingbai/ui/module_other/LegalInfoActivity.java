/*
 * Shows one of three bundled HTML pages in a WebView, chosen by an int extra in the launching
 * Intent under KEY_LEGAL_FILE_TYPE. The activity has no presenter or injection, and the toolbar
 * back button finishes it.
 */
package com.talvevik.damingbai.ui.module_other;

import android.webkit.WebView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.BaseActivity;

public class LegalInfoActivity extends BaseActivity {

    /**
     * Callers put one of the LEGAL_* values below under this key when starting the activity.
     */
    public static String KEY_LEGAL_FILE_TYPE = "type";

    public static int LEGAL_SERVICE_FILE = 1;
    public static int LEGAL_PRIVATE_FILE = 2;
    public static int LEGAL_ABOUT_DMB_FILE = 3;

    @Bind(R.id.web_legal_info)
    WebView mWebView;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_legal_info;
    }

    @Override
    public void initDependencyInjector() {

    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.btn_toolbar_back)
    void onNavigateBackBtnClicked() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 0, which matches no type, so the WebView stays blank; any
        // other unlisted value, such as 4, does the same.
        int type = getIntent().getIntExtra(KEY_LEGAL_FILE_TYPE, 0);
        if (type == LEGAL_SERVICE_FILE) {
            mWebView.loadUrl("file:///android_asset/legal_service.html");//将该页面链接到本地asset目录下的html中

        } else if (type == LEGAL_PRIVATE_FILE) {
            mWebView.loadUrl("file:///android_asset/legal_private.html");

        } else if (type == LEGAL_ABOUT_DMB_FILE) {
            mWebView.loadUrl("file:///android_asset/about_dmb.html");

        }
    }
}
