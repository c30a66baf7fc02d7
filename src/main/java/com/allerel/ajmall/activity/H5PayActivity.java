/*
 * Hosts a web checkout page in a WebView and turns its result redirects into native navigation.
 * initView sets up the title bar, the Facebook share dialog and the WebView settings and clients,
 * then clears cookies. It then reads the target URL, either from a deep-link query parameter
 * holding JSON or from intent extras, and loads it. The WebViewClient checks every navigation for
 * the pay-result path and sends the user to the success screen or to order details, finishing this
 * screen; any other URL loads in place. Back, by key or title-bar button, asks for confirmation
 * before leaving for the order list. getData, loadWindow and cancelOrder chain a cancel-reason
 * fetch, a picker dialog and a cancel request.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.js2native.JSToAndroid;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForOrderCancelAndMoney;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path, so the screen can be opened by route as well as by an
 * explicit intent.
 */
@Route(path = "/ajmall/h5_page")
public class H5PayActivity extends BaseActivity{
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Keys for the intent extras read in loadLastPagerData; URL is also the key read inside the
     * deep-link JSON.
     */
    public static final String PAGE_TYPE = "page_type";
    public static final String URL = "url";
    public static final String SHARE_URL = "share_url";
    public static final String PAGE_TITLE = "page_title";
    public static final String OLDPAYPAGE = "oldPayPage";
    public static final String ORDER_ID = "order_id";

    /**
     * Forwarded to OrderDetailsActivity when payment fails or is cancelled; it stays 0 when the
     * extra is absent or the screen came from a deep link.
     */
    private int pageType;
    private String url = "";
    /**
     * Set only from intent extras, so on the deep-link path it stays null and failed or cancelled
     * results open no order screen.
     */
    private String orderId;
    private String oldPaypage = "";
    /**
     * When non-empty, this shows the share icon and is the link that gets shared; when empty, a
     * fixed download link is shared instead.
     */
    private String shareOriginalLink = "";
    /**
     * A non-empty value from the extras fixes the title, and the document title reported by the
     * WebView is then ignored.
     */
    private String pageTitle = "";
    /**
     * Must receive onActivityResult calls, or the share dialog's success and error callbacks never
     * run.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private boolean isRefresh;

    /**
     * Creates the callback manager and share dialog that the share click listener and
     * onActivityResult later dereference, so it must run before either can be reached; a
     * successful or failed share shows a toast and a cancelled one shows nothing.
     */
    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(H5PayActivity.this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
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

    /**
     * Logs the online-payment page event once, when the screen's data is set up.
     */
    @Override
    protected void initData() {
        //H5 收银台 付款页面
        OtherUtils.doPointForGoogle(context,"pay_online_page",null);
    }

    /**
     * Sends page tracking where only the page code varies; it is called from onStart and from the
     * title-bar back button.
     */
    private void doPointForPager(String pageCode) {
        PointUtils.loadInPagerInfos(context, pageCode, "1460", "h5-pay");
    }

    @Override
    protected void initView() {
        initFacebook();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.showBackBtn(true);
        viewTitle.setRightImage(R.mipmap.iv_share_black);
        // Shares the link passed in the extras, or the fixed download link when none was given,
        // through the dialog built in initFacebook.
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!TextUtils.isEmpty(shareOriginalLink)){
                    new ShareUtils(context).shareOriginalLink("h5-pay",shareOriginalLink,"",shareDialog,false);
                }else {
                    new ShareUtils(context).shareOriginalLink("h5-pay","https://m.store.example/app/download","",shareDialog,false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Stays hidden unless loadLastPagerData finds a share link.
        viewTitle.setRightShow(false);
        //设置支持JS
        WebSettings settings = webview.getSettings();
        // Pins text scaling at 100 percent, so the system font size does not resize the checkout
        // page.
        settings.setTextZoom(100);
        // Replaces the whole default browser user agent with this fixed string.
        settings.setUserAgentString("ajmall_android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, lets an HTTPS page load some HTTP subresources instead of blocking all
            // mixed content.
            webview.getSettings().setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        // Exposes JSToAndroid to page scripts as the global object "android".
        webview.addJavascriptInterface(new JSToAndroid(context), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bound views can be null once the activity is torn down, so late progress
                // callbacks are ignored.
                if (progress_bar==null){
                    return;
                }
                progress_bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                    if (viewTitle == null){
                        return;
                    }
                    if (TextUtils.isEmpty(pageTitle)){
                        String pageTitle = view.getTitle();
                        if (TextUtils.isEmpty(pageTitle)){
                            viewTitle.setTitle(R.string.app_name);
                        }else {
                            if (pageTitle.contains("http")){
                                viewTitle.setTitle(R.string.app_name);
                            }else {
                                viewTitle.setTitle(pageTitle);
                            }
                        }
                    }
                }
            }
        });

        //设置限制页面中链接，重定向的页面
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Catches result redirects such as ".../pay/result?status=success", where status
                // is read as "success"; other statuses fall through with no navigation.
                if (url.contains("/pay/result?status=")){
                    //支付页面跳转
                    Uri uri = Uri.parse(url);
                    String status = uri.getQueryParameter("status");
                    if (status.equals("success")){
                        //刷新订单数量
                        RefreOrderNum refreOrderNum = new RefreOrderNum();
                        EventBus.getDefault().post(refreOrderNum);
                        OtherUtils.doPointForGoogle(context, "h5_pay_success");
                        Bundle googleParams = new Bundle();
                        // The stored "pay_amount2" string is sent as-is in one event. It is parsed
                        // to a double for the purchase event only when non-empty, so "12.50"
                        // becomes 12.5.
                        String payAmount = (String) SPUtils.get(context, "pay_amount2","");
                        googleParams.putString("usdGoodsAmount", payAmount);
                        OtherUtils.doPointForGoogle(context, "pay_online_success", googleParams);
                        String paypas = (String) SPUtils.get(context, "pay_amount2","");
                        if (!TextUtils.isEmpty(paypas)){
                            double price = Double.parseDouble(paypas);
                            Bundle DATA = new Bundle();
                            DATA.putDouble("salePrice", price);
                            OtherUtils.doPointForGoogle(context, "event_name_purchased", DATA);
                        }
                        // Success always opens PaySucceActivity, passing orderId and oldPaypage
                        // even when they are null.
                        Bundle extras = new Bundle();
                        extras.putString("orderId", orderId);
                        extras.putString("oldPaypage", oldPaypage);
                        OtherUtils.openActivity(context, PaySucceActivity.class, extras);
                        H5PayActivity.this.finish();
                    }else if (status.equals("failed")){
                        // Failure opens order details only when an order id is known; without one,
                        // no screen opens and this activity is not finished.
                        if (!TextUtils.isEmpty(orderId)){
                            OtherUtils.doPointForGoogle(context, "h5_pay_failed");
                            Bundle extras = new Bundle();
                            extras.putString("orderId",orderId);
                            extras.putInt("page_type",pageType);
                            OtherUtils.openActivity(context, OrderDetailsActivity.class,extras);
                            H5PayActivity.this.finish();
                        }
                    }else if (status.equals("cancel")){
                        if (!TextUtils.isEmpty(orderId)){
                            OtherUtils.doPointForGoogle(context, "h5_pay_cancel");
                            Bundle extras = new Bundle();
                            extras.putString("orderId",orderId);
                            extras.putInt("page_type",pageType);
                            OtherUtils.openActivity(context, OrderDetailsActivity.class,extras);
                            H5PayActivity.this.finish();
                        }
                    }
                    // Once any result URL is seen, whatever its status, the WebView is destroyed
                    // and the field is cleared.
                    if (webview != null) {
                        webview.destroy();
                        webview = null;
                    }
                }
                // Every navigation is loaded in this same view through the tracking helper, and
                // returning true tells the WebView that the load has already been handled here.
                SensorsDataAutoTrackHelper.loadUrl(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also hides the bar here, for pages whose progress callback never reports 100.
                if (progress_bar != null){
                    progress_bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        // Cookies are cleared before the page loads, so checkout starts without cookies from
        // earlier sessions.
        clearCache();
        loadLastPagerData();
        // Stores "brand" and the URL just read under the span keys; this must come after
        // loadLastPagerData, which sets url.
        SPUtils.put(context, "spanPage", "brand");
        SPUtils.put(context, "spanParam", url);
    }

    /**
     * Removes every WebView cookie, then deletes the two app databases with these names, if they
     * exist.
     */
    private void clearCache() {
        CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.

        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }


    /**
     * 加载上一个页面传过来的参数
     */
    private void loadLastPagerData() {
        // A deep-link URI takes priority. Its "ajmall_html" parameter is JSON such as {"url":"X"},
        // which gives url = X, and nothing else is read on that path. Without a URI, all fields
        // come from the extras.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data!=null){
            String urlParam = data.getQueryParameter("ajmall_html");
            if (!TextUtils.isEmpty(urlParam)){
                JSONObject jsonObject = JSON.parseObject(urlParam);
                url = jsonObject.getString(URL);
            }
        }else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                oldPaypage = bundle.getString(OLDPAYPAGE);
                url = bundle.getString(URL);
                shareOriginalLink = bundle.getString(SHARE_URL);
                pageType = bundle.getInt(PAGE_TYPE);
                if (!TextUtils.isEmpty(shareOriginalLink)){
                    viewTitle.setRightShow(true);
                }
                pageTitle = bundle.getString(PAGE_TITLE);
                if (!TextUtils.isEmpty(pageTitle)){
                    viewTitle.setTitle(pageTitle);
                }
                orderId = bundle.getString(ORDER_ID);
            }
        }
        // Loads through the tracking helper even when no URL was found.
        SensorsDataAutoTrackHelper.loadUrl(webview, url);//加载页面
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Facebook callback manager so the share outcome reaches the
        // callbacks registered in initFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListeners() {
        // The title-bar back button logs a tracking event and then opens the same confirmation
        // dialog as the hardware back key.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0023009");
                loadCancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog instead of closing the screen; super is never
        // called, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadCancelDialog();
        }
        return false;
    }

    /**
     * Asks whether to leave payment. okOnclick logs "yes", opens the order list and finishes this
     * screen, while the dismiss callback only logs "no" and leaves the page open.
     */
    private void loadCancelDialog() {
        //点击返回   弹窗
        DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
        dialogForBase.setMsg(R.string.order_cancel_pay);
        dialogForBase.setOkText(R.string.order_no);
        dialogForBase.setCancleText(R.string.order_yes);
        dialogForBase.show();
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                JSONObject itemPointParam = new JSONObject();
                itemPointParam.put("button_name", "yes");
                PointUtils.loadInPagerInfosWithParam(context, "0023010", "1600", "h5-pay", itemPointParam.toString());
                OtherUtils.openActivity(context, OrderActivity.class, null);
                H5PayActivity.this.finish();
            }
        });
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject itemPointParam = new JSONObject();
                itemPointParam.put("button_name", "no");
                PointUtils.loadInPagerInfosWithParam(context, "0023010", "1600", "h5-pay", itemPointParam.toString());
            }
        });
    }

    /**
     * 获取取消订单原因
     */
    private void getData(final String orderUniqueId) {
        // Sends a GET request with the order id and type "2". A reply whose code matches the
        // expected value is parsed from its "data" object and shown through loadWindow; any other
        // code shows the server's message. The loading dialog is dismissed on both error and
        // response, and an empty body ends silently.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("type", "2")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    CancelReasonRootBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                            CancelReasonRootBean.class);
                    loadWindow(bean, orderUniqueId);
                } else {
                    ToastManager.shortToast(H5PayActivity.this.context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * 取消订单原因弹窗
     */
    private void loadWindow(CancelReasonRootBean bean, final String orderUniqueId) {
        // A reply can arrive after the screen starts closing, so no dialog is shown then.
        if (((Activity) context).isFinishing()) {
            return;
        }
        DialogForOrderCancelAndMoney dialog = new DialogForOrderCancelAndMoney(context, bean);
        dialog.setiCallBack(new DialogForOrderCancelAndMoney.ICallBack() {
            @Override
            public void onClick(String reason, String reasonId, String refundToTypes) {
                // The picked reason text and refund types go straight into the cancel request for
                // the same order.
                cancelOrder(orderUniqueId, reason, refundToTypes);
            }
        });
        dialog.show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderUniqueId, String reason, String refundToTypes) {
        // Posts the cancellation. A reply with the expected code opens the order list and finishes
        // this screen; any other code shows the server's message as a toast.
        if (context == null) {
            return;
        }
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post().url(ConstantUrl.URL_COMMIT_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("reason", reason)
                .addParams("refundToTypes", refundToTypes)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    OtherUtils.openActivity(H5PayActivity.this.context, OrderActivity.class, null);
                    H5PayActivity.this.finish();
                } else {
                    ToastManager.shortToast(H5PayActivity.this.context, jsonObject.getString("message"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the event on every resume, including returns from the share dialog.
        OtherUtils.doPointForGoogle(context, "h5_pay");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page tracking runs on every start, not just the first.
        doPointForPager("0023001");
    }
}
