/*
 * Shows a web page passed in the launching intent's "url" extra inside a WebView, after clearing
 * cookies and the WebView cache databases. initView builds the final address by appending
 * platform, scene, device code, session, language and region query parameters. It then turns on
 * JavaScript and DOM storage, exposes a JSToAndroid bridge, and loads the page. Navigation stays
 * in the WebView only for addresses that H5Activity.isShopPage accepts; other links open in the
 * system browser. Each finished page sets the title bar text.
 */
package com.allerel.ajmall.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.js2native.JSToAndroid;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * 功能：广告H5页
 */

public class H5SaleActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Stays empty unless the "url" extra passes isShopPage; initView loads whatever value it holds
     * at the end.
     */
    private String url = "";
    public static final String URL = "url";
    public static final String TYPE = "page_type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Runs before anything is loaded, so cookies and cached data from earlier sessions do not
        // reach the new page.
        clearCache();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && H5Activity.isShopPage(bundle.getString("url"))) {    //只打开商城域名下的页面
            url = bundle.getString("url");
            // Chooses the separator: an address that already has a query string gets "&", e.g.
            // ".../a?x=1" becomes ".../a?x=1&platform=android...", while ".../a" becomes
            // ".../a?platform=android...".
            if (url.contains("?")) {
                // Language and region fall back to "english" and "us" when nothing is stored.
                url = url + "&platform=android" + "&sourceScene=html_activity" + "&devicecode=" + SPUtils.get(context, ConstantConfig.DEVICES_ID, "") + "&sessionid=" +
                        LoginUtils.getSessionId(context) + "&language=" + SPUtils.get(context, "language", "english") + "&region=" + SPUtils.get(context, "region", "us");
            } else {
                url = url + "?platform=android" + "&sourceScene=html_activity" + "&devicecode=" + SPUtils.get(context, ConstantConfig.DEVICES_ID, "") + "&sessionid=" +
                        LoginUtils.getSessionId(context) + "&language=" + SPUtils.get(context, "language", "english") + "&region=" + SPUtils.get(context, "region", "us");
            }
        }
        viewTitle.showBackBtn(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 11) {
        }
        webSettings.setAppCacheEnabled(true);
        // Page scripts reach the JSToAndroid methods through the global object named "android".
        webview.addJavascriptInterface(new JSToAndroid(context), "android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!H5Activity.isShopPage(url)) {     //商城域名以外的链接交给系统浏览器，不带js桥
                    OtherUtils.goToBrowser(context, url);
                    // Returning true tells the WebView the link was handled, so it does not load
                    // the outside address itself.
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Returns early when the bound title view is no longer available.
                if (viewTitle == null) {
                    return;
                }
                String mTitle = view.getTitle();
                if (mTitle == null) {
                    viewTitle.setTitle(R.string.app_name);
                } else if (!mTitle.contains("http")) {
                    // Only titles shorter than 10 characters and without "http" are shown; e.g.
                    // "Sale" is used, while "Summer Sale Event" or an address falls back to the
                    // app name.
                    if (view.getTitle() != null && mTitle.length() < 10) {
                        viewTitle.setTitle(mTitle);
                    } else {
                        viewTitle.setTitle(R.string.app_name);
                    }
                } else {
                    viewTitle.setTitle(R.string.app_name);
                }
            }
        });
        webview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes every cookie held by CookieManager and deletes this app's two named WebView cache
     * databases.
     */
    private void clearCache() {
        //cookie缓存
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        //webview缓存
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }
}
