/*
 * Shows a web page in a WebView and links it to the app. The URL comes from the intent. For pages
 * on the shop host it can append device and session query parameters, and only those pages keep
 * the "android" JavaScript bridge. The page controls the title bar and share button by posting
 * EventBus events, and answers go back to it through callJs. A file input opens a camera/gallery
 * dialog, and the pending WebView callback waits in a field until onActivityResult delivers the
 * chosen URIs or null. Facebook sharing uses a ShareDialog whose CallbackManager is fed every
 * activity result.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.H5ActionBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.js2native.JSToAndroid;
import com.allerel.ajmall.utils.Base64Utils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForCamera;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers the activity under this path, so other screens can open it by path instead of
 * by class.
 */
@Route(path = "/ajmall/h5_page")
public class H5Activity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    /**
     * Starts as the URL from the intent. When pageType is 1 on a shop page, loadLastPagerData
     * rewrites it with the session query string. shouldOverrideUrlLoading compares against this
     * starting URL, not against the page currently shown.
     */
    private String url = "";

    /**
     * Link shared by the title-bar share button. It is set only by a "create-button"/"share_link"
     * action carrying a "url" param, and it keeps its last value after that.
     */
    private String shareOriginalLink = "";

    private String pageTitle = "";

    private String sourcePage = "";    //页面来源

    private String sourcePageParam = "";   //页面来源参数

    private String sourceParam, sourceScene;

    /**
     * Analytics event name that is reported at most once per install. SPUtils stores a "no"/"yes"
     * flag under this same name as the key.
     */
    private String h5_recordOnce_event = "";

    /**
     * Analytics event name that is reported on every tap of the share button.
     */
    private String h5_tap_event = "";

    /**
     * The first field holds the callback waiting for the current camera or gallery intent, and it
     * is cleared once answered. The second holds the callback from the latest onShowFileChooser,
     * and cancelCallback uses it to report null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL, uploadMessageAboveL2;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell the camera path
     * from the gallery path.
     */
    public static final int TYPE_CAMERA = 1;

    public static final int TYPE_GALLERY = 2;

    private DialogForCamera dialogForCamera;

    public Uri fileUri;

    /**
     * Set from the extras under TYPE. A value of 1 appends session parameters to shop URLs and
     * logs "h5_advertising" on every resume.
     */
    private int pageType = 0;

    /**
     * Extra keys read by loadLastPagerData when the activity is started without a data URI.
     */
    public static final String TYPE = "page_type";

    public static final String PAGE_TITLE = "page_title";

    public static final String URL = "url";

    public static final String SHARE_URL = "share_url";

    private CallbackManager callbackManager;

    private ShareDialog shareDialog;

    /**
     * Share result built by toShareToApp. onRestart sends it to the page, and callJs then sets it
     * back to null so it is not sent a second time.
     */
    JSONObject shareResultJson = null;

    /**
     * When non-null, callJs sends its argument as-is instead of wrapping it as {"baseId": ...}.
     */
    private ActionPagerBean actionPagerBean;

    private void clearCache()   // 清除webview缓存
    {
        // The CookieManager remove/flush calls with callbacks exist from API 21. On older devices
        // only the two WebView databases are deleted.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
            CookieManager.getInstance().flush();
        }

        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    // 构建Fb分享
    private void initFacebook() {
        // The CallbackManager only receives results because onActivityResult forwards every result
        // to it. Without that forwarding, neither toast below would ever show.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastManager.shortToast(context, "share success!");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        ToastManager.shortToast(context, "share error!");
                    }
                });
    }

    //choose photo from gallery or camera
    private void loadCarmeraDialog(final ValueCallback<Uri[]> uploadMsgForAndroid5) {
        // The dialog is built once and reused. It cannot be dismissed by touching outside it or by
        // back, so the user has to choose camera, gallery or cancel.
        if (dialogForCamera == null) {
            dialogForCamera = new DialogForCamera(context, R.style.MyDialog_30_Share);
            dialogForCamera.setCanceledOnTouchOutside(false);
            dialogForCamera.setCancelable(false);
        }

        dialogForCamera.show();
        // The three setiCallBack calls each take a different interface type, so each one registers
        // its own button handler instead of replacing the previous one.
        dialogForCamera.setiCallBack(new DialogForCamera.ICallBack() {
            @Override
            public void onClick() {      //跳转到拍照页面
                requestPermissionsCamera(uploadMsgForAndroid5);
            }
        });
        dialogForCamera.setiCallBack(new DialogForCamera.ICallBack2() {
            @Override
            public void onClick() {      //跳转到相册
                // A callback that is still pending gets null first, so the WebView is not left
                // waiting on a chooser that will never answer.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = uploadMsgForAndroid5;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                // Only one image type is requested. The result arrives in onActivityResult under
                // TYPE_GALLERY.
                H5Activity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), TYPE_GALLERY);
            }
        });
        dialogForCamera.setiCallBack(new DialogForCamera.ICallBack3() {
            @Override
            public void onClick() {      //点击后分取消图片上传给H5
                cancelCallback();
            }
        });
    }

    //加载刚刚的pagerData
    private void loadLastPagerData() {
        // Requires an entry under "last_page_key" in MyApp.getListParams(). Its source-page name
        // and parameter travel to the page as spanPage and spanParam.
        sourcePage = MyApp.getListParams().get("last_page_key").getSourcePageCN();
        sourcePageParam = MyApp.getListParams().get("last_page_key").getSourcePageParam();
        LogUtils.e("H5_sourcePage", sourcePage);
        JSONObject jsonObj;
        Uri data = getIntent().getData();

        // A deep-link data URI has priority. Its query parameter carries JSON whose "url" field
        // becomes the page URL, and in that case pageType and pageTitle keep their defaults.
        if (data != null) {
            String param = data.getQueryParameter("ajmall_html");
            if (!TextUtils.isEmpty(param)) {
                jsonObj = JSON.parseObject(param);
                this.url = jsonObj.getString("url");
            }
        } else {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                this.url = mBundle.getString(URL);
                this.pageType = mBundle.getInt(TYPE);
                this.pageTitle = mBundle.getString(PAGE_TITLE);
            }
        }

        // Query string for shop pages. spanParam is Base64-encoded, while the other values are
        // appended unencoded.
        String params = "platform=android&devicecode=" + SPUtils.get(context, ConstantConfig.DEVICES_ID, "")
                + "&sessionid=" + LoginUtils.getSessionId(context)
                + "&language=" + SPUtils.get(context, "language", "english")
                + "&region=" + SPUtils.get(context, "region", "us")
                + "&appv=" + OtherUtils.getAppInfos(context, 2)
                + "&traceid=" + (String) SPUtils.get(context, "traceid", "")
                + "&spanPage=" + sourcePage + "&spanParam=" + Base64Utils.getEncodeString(sourcePageParam);

        if (!TextUtils.isEmpty(pageTitle)) {
            viewTitle.setTitle(pageTitle);
        }

        // 商城域名以外的页面拿不到js桥和会话参数
        boolean shopPage = isShopPage(url);
        if (!shopPage) {
            // Unregisters the "android" bridge that initView adds, so a page from another host
            // cannot call into JSToAndroid.
            webview.removeJavascriptInterface("android");
        }

        if (pageType == 1 && shopPage) {
            if (url.contains("?")) {
                url = url + "&" + params;
            } else {
                url = url + "?" + params;
            }
        }

        // Loads through the Sensors Data helper so the SDK sees the load. reloadPage runs this
        // whole method again, so an unchanged starting URL loads again.
        SensorsDataAutoTrackHelper.loadUrl(webview, url);

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // 2 equals TYPE_GALLERY, so this handles only gallery results that still have a waiting
        // callback.
        if (requestCode != 2 || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item ClipData fills the array first. If getDataString is non-null, it
                // then replaces the array with that single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // On cancel or missing data, results stays null. The page still receives null, which ends
        // its pending file request.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void requestPermissionsCamera(final ValueCallback<Uri[]> uploadMsgForAndroid5) {
        RxPermissions rxPermission = new RxPermissions((Activity) context);
        // Only CAMERA is requested, so at most one Permission arrives. A denial shows a toast and
        // reports null through cancelCallback.
        rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    if (permission.name.equals(Manifest.permission.CAMERA)) {
                        toCamera(uploadMsgForAndroid5);
                    }
                } else {
                    ToastManager.shortToast(context, "Please open the camera permissions for this application");
                    cancelCallback();
                }
            }
        });
    }

    // 页面是否在商城自己的域名下（与base_url同一主机）
    static boolean isShopPage(String url) {
        // Compares hosts without regard to case. A null URL, or one with no host such as
        // "about:blank", counts as not a shop page.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ConstantUrl.HOST_LINE).getHost());
    }

    // 转义后放入单引号的js字符串中
    private static String escapeJsString(String value) {
        // Backslashes are doubled before quotes are escaped. Example: it's becomes it\'s, and a\b
        // becomes a\\b. In the other order, the backslash added before a quote would be doubled
        // again and the quote would end the JS string.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    //回调给H5
    @SuppressLint("SetJavaScriptEnabled")
    public void callJs(String callBackValue) {
        try {
            // A pending share result means the value is already a full JSON message. Both fields
            // are cleared, so the next call goes back to the {"baseId": ...} form.
            if (actionPagerBean != null) {
                SensorsDataAutoTrackHelper.loadUrl(webview, "javascript:callJs('" + escapeJsString(callBackValue) + "')");
                shareResultJson = null; //不置空，可能会多加载
                actionPagerBean = null;
            } else {
                // Example: address id 42 becomes callJs('{"baseId":"42"}').
                JSONObject json = new JSONObject();
                json.put("baseId", callBackValue);
                SensorsDataAutoTrackHelper.loadUrl(webview, "javascript:callJs('" + escapeJsString(json.toString()) + "')");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消图片上传给H5
    public void cancelCallback() {
        // Uses the callback from the latest onShowFileChooser but does not clear it, so a later
        // cancel reports null to that same callback again.
        if (uploadMessageAboveL2 != null) {
            uploadMessageAboveL2.onReceiveValue(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initData() {
        // Missing keys become empty strings. If there are no extras at all, both fields stay null.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sourceParam = mBundle.getString("sourceParam");
            if (sourceParam == null) {
                sourceParam = "";
            }
            sourceScene = mBundle.getString("sourceScene");
            if (sourceScene == null) {
                sourceScene = "";
            }
        }
        loadLastPagerData();
    }

    @Override
    protected void initView() {

        initFacebook();

        // The isRegistered check keeps a second initView from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.showBackBtn(true);
        viewTitle.setRightImage(R.mipmap.iv_share_black);
        viewTitle.setRightShow(false);

        // DOM storage is enabled twice, which has the same effect as once. Pages from file URLs
        // may not read other files or other origins.
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);

        settings.setTextZoom(100);

        // Sets the whole user-agent string to a fixed value, which the page can use to tell it
        // runs inside the app.
        settings.setUserAgentString("ajmall_android");

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);                            //启用js
        settings.setDomStorageEnabled(true);                            //启用DOM存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images,
            // instead of blocking them all.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);                              //启用app缓存

        // Every page gets this bridge at this point. loadLastPagerData removes it again for pages
        // off the shop host.
        webview.addJavascriptInterface(new JSToAndroid(context, shareDialog), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress callback can fire after views are unbound, so null views end the
                // handling early.
                if (progress_bar == null) {
                    return;
                }

                progress_bar.setProgress(newProgress);
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);

                    if (viewTitle == null) {
                        return;
                    }

                    // A title given in the intent wins. Otherwise the document title is used,
                    // except when it is empty or contains "http" (for example, a bare URL shown as
                    // the title), in which case the app name is shown.
                    if (TextUtils.isEmpty(pageTitle)) {
                        String page_title = view.getTitle();
                        if (TextUtils.isEmpty(page_title)) {
                            viewTitle.setTitle(R.string.app_name);
                        } else if (page_title.contains("http")) {
                            viewTitle.setTitle(R.string.app_name);
                        } else {
                            viewTitle.setTitle(page_title);
                        }
                    }
                }
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The WebView callback is stored in both fields. Returning true tells the WebView
                // that the app will answer the callback itself.
                uploadMessageAboveL2 = filePathCallback;
                loadCarmeraDialog(filePathCallback);
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Leaves for the system browser only when the new link is off the shop host and
                // the activity's starting URL is on it. Links between shop pages, and links from a
                // page that was not on the shop host, stay in the WebView.
                if (!isShopPage(url) && isShopPage(H5Activity.this.url)) {     //带js桥的商城页面里，商城域名以外的链接交给系统浏览器
                    OtherUtils.goToBrowser(context, url);
                    return true;
                }
                //这种方式依然加载页头
                HashMap<String, String> extraHeaders = new HashMap<>();
                // Sends the current page as Referer. Returning true means the WebView does not
                // also load the URL on its own.
                extraHeaders.put("Referer", view.getUrl());
                SensorsDataAutoTrackHelper.loadUrl(view, url, extraHeaders);
                return true;
            }
        });
        clearCache();
    }

    @Override
    protected void initListeners() {
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no link from the page, a fixed download link is shared instead.
                if (!TextUtils.isEmpty(shareOriginalLink)) {    //此处是url分享
                    new ShareUtils(context).shareOriginalLink(sourceScene, shareOriginalLink, "", shareDialog, true);
                } else {
                    new ShareUtils(context).shareOriginalLink(sourceScene, "https://m.shop.example/app/download", "", shareDialog, true);
                }

                if (!TextUtils.isEmpty(h5_recordOnce_event)) {
                    //优先判断是否已上报,全新安装上报一次
                    if (SPUtils.get(context, h5_recordOnce_event, "no").equals("no")) {
                        OtherUtils.doPointForGoogle(context, h5_recordOnce_event);  //记录过就不再上报
                        SPUtils.put(context, h5_recordOnce_event, "yes");
                        // When "toast_debug" is "on", a toast confirms each report.
                        if (((String) SPUtils.get(context, "toast_debug", "off")).equals("on")) {
                            ToastManager.shortToast(context, "一次==" + h5_recordOnce_event);
                        }
                    }
                }

                if (!TextUtils.isEmpty(h5_tap_event)) {
                    //每次都上报
                    OtherUtils.doPointForGoogle(context, h5_tap_event);

                    if (((String) SPUtils.get(context, "toast_debug", "off")).equals("on")) {
                        ToastManager.shortToast(context, "多次==" + h5_tap_event);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewTitle.setCloseClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back arrow walks the WebView history first and closes the screen only when
                // there is nothing to go back to.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the title-bar arrow. super is not called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
        return  false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageType == 1) {
            OtherUtils.doPointForGoogle(context, "h5_advertising");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Goes first so Facebook share results reach the ShareDialog callback, whatever the
        // request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TYPE_GALLERY) {
            // With no pending callback, a gallery result has nobody to receive it and is dropped.
            if (uploadMessageAboveL == null) {
                return;
            }

            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri mImageUri = data.getData();
            }

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }

            return;
        } else if (requestCode == TYPE_CAMERA) {
            // A successful capture returns the file URI given to the camera app. The intent data
            // is not read.
            if (resultCode == RESULT_OK) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{fileUri});
                    uploadMessageAboveL = null;
                }
            } else {
                // On cancel or failure the pending callback is dropped without being answered, and
                // cancelCallback reports null through the chooser callback instead.
                uploadMessageAboveL = null;
                cancelCallback();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddrSelectEvent event) {             //配送地址选择
        // Sends the chosen delivery-address id to the page as {"baseId": id}, unless a share
        // result is pending, in which case the id is sent as-is.
        if (event != null) {
            String addrId = event.getAddressId();
            callJs(addrId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(H5RefreshEvent event){
        // Flag 0 clears cookies and caches and reloads the page from the intent. Flag 1 swaps the
        // text title for the title image. Any other flag does nothing.
        if (event.getFlag() == 0){
            clearCache();
            loadLastPagerData();
        }else if (event.getFlag() == 1){
            viewTitle.isShowTitleTv(false);
            viewTitle.isShowTitleIv(true);
        }
    }

    public void toCamera(ValueCallback<Uri[]> uploadMsgForAndroid5) {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

        uploadMessageAboveL = uploadMsgForAndroid5;

        // The photo is written to files/images/<current millis>.jpg in app-private storage.
        // FileProvider with the "ajmall" authority exposes it as a content URI, and the grant
        // flags let the camera app write to it.
        File fileImage = new File(context.getFilesDir(), "images");//通过getFilesDir()方法获取程序的数据目录
        if (!fileImage.exists()) {
            fileImage.mkdirs();     //当目录不存在的时候创建
        }
        File file_photo = new File(fileImage, System.currentTimeMillis() + ".jpg");
        fileUri = FileProvider.getUriForFile(context, "ajmall", file_photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TYPE_CAMERA);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShare(H5ActionBean h5ActionBean) {
        // Only the types "create-button", "remove-button" and "update" are acted on. Each check is
        // separate, so each type is matched against its own block.
        if (h5ActionBean.getType().equals("create-button")) {
            if (h5ActionBean.getAction().getPage().equals("close")) {
                viewTitle.setCloseShow(true);
            }
            if (h5ActionBean.getAction().getPage().equals("share_link")) {   //分享
                List<ParamsBean> paramList = h5ActionBean.getAction().getParams();
                // Every matching param is applied, so with duplicate names the last value wins.
                for (int i = 0; i < paramList.size(); i++) {
                    if (paramList.get(i).getName().equals("url")) {
                        shareOriginalLink = paramList.get(i).getValue();
                    }
                    //重点上报字段
                    if (paramList.get(i).getName().equals("h5_recordOnce_event")) {
                        h5_recordOnce_event = paramList.get(i).getValue();
                    }
                    if (paramList.get(i).getName().equals("h5_tap_event")) {
                        h5_tap_event = paramList.get(i).getValue();
                    }
                }
                // The share button appears only if a link has been received, by this event or an
                // earlier one.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    viewTitle.setRightShow(true);
                }
            }
        }

        if (h5ActionBean.getType().equals("remove-button")) {
            if (h5ActionBean.getAction().getPage().equals("share_link")) {
                viewTitle.setRightShow(false);
            }
            if (h5ActionBean.getAction().getPage().equals("close")) {
                viewTitle.setCloseShow(false);
            }
        }

        if (h5ActionBean.getType().equals("update")) {
            List<ParamsBean> paramList = h5ActionBean.getAction().getParams();
            for (int i = 0; i < paramList.size(); i++) {
                // Only the "title" param is used. Several "title" params leave the last one shown.
                if (paramList.get(i).getName().equals("title")) {
                    viewTitle.setTitle(paramList.get(i).getValue());
                }
            }
        }
    }


    //h5分享后要把结果传给h5
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShareToApp(ActionPagerBean actionPagerBean) {
        if (actionPagerBean != null) {
            try {
                // Builds {"page":..., "method":..., "params":[{"value","name"}...,
                // {"value":true,"name":"share_result"}]}. Every param value must be non-null
                // because toString is called on it.
                shareResultJson = new JSONObject();
                JSONArray paramsArray = new JSONArray();
                shareResultJson.put("page", actionPagerBean.getPage());
                shareResultJson.put("method", actionPagerBean.getMethod());
                for (int i = 0; i < actionPagerBean.getParams().size(); i++) {
                    JSONObject obj = new JSONObject();
                    Object valueObj = actionPagerBean.getParams().get(i).getValue();
                    String value = valueObj.toString();
                    String name = actionPagerBean.getParams().get(i).getName();
                    obj.put("value", value);
                    obj.put("name", name);
                    paramsArray.add(obj);
                }

                JSONObject obj = new JSONObject();
                obj.put("value", true);
                obj.put("name", "share_result");
                paramsArray.add(obj);

                shareResultJson.put("params", paramsArray);

                // Storing the bean marks the result as pending. callJs then sends the JSON as-is
                // instead of wrapping it.
                this.actionPagerBean = actionPagerBean;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from the share app. callJs clears shareResultJson, so the
        // result is sent only once.
        if (shareResultJson != null) {
            if (!TextUtils.isEmpty(shareResultJson.toString())) {
                callJs(shareResultJson.toString());
            }
        }
    }
}
