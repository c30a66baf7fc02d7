/*
 * Routes a page URL from Flutter or native code to a screen. openPageByUrl adds the host URL and a
 * per-package secret to the caller's params and wraps them, together with the request header
 * params, in one JSON object. URLs whose path is in pageName open a Flutter page in a new engine;
 * URLs with the native_ prefixes open the home tab or the goods detail, order detail or H5
 * activities. It returns true when the URL matched a route and false otherwise, including when
 * anything throws.
 */
package com.allerel.ajmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PageRouter {

    /**
     * Keys are matched against the URL path before '?', and the value is the Flutter route the new
     * engine opens; both entries map to themselves.
     */
    public static final Map<String, String> pageName = new HashMap<String, String>() {{
        put("consultingCenterPage", "consultingCenterPage");
        put("consultSecondPage", "consultSecondPage");
    }};

    public static final String NATIVE_HOME = "native_home";//首页
    public static final String NativeGoodsDetail = "native_goodsdetail";//商品详情
    public static final String NativeOrderDetail = "native_orderdetail";//订单详情
    public static final String NativeH5WebView = "native_H5Webview";//H5


    public static boolean openPageByUrl(Context context, String url, Map params) {
        return openPageByUrl(context, url, params, 0);
    }

    public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
        try {
            // Only the Flutter lookup uses the path before the first '?'. The native checks use
            // startsWith on the full URL, so "native_goodsdetail?x=1" still matches.
            String pageUrl = url.split("\\?")[0];
            Map<String, String> headerParams = OtherUtils.getHeaderParams(context);

            JSONObject jsonObject = new JSONObject();

            // The caller's map gains hostBaseURL and secretValue. A null params throws here, and
            // the catch below turns that into false.
            params.put("hostBaseURL", ConstantUrl.HOST_LINE);

            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajmall")) {
                params.put("secretValue", "YOUR_SECRET_VALUE_AJMALL");
            }
            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.chicy")) {
                params.put("secretValue", "YOUR_SECRET_VALUE_CHICY");
            }
            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.modish")) {
                params.put("secretValue", "YOUR_SECRET_VALUE_MODISH");
            }

            // fastjson serializes both maps into this object, which the Flutter page receives as
            // its params.
            jsonObject.put("normalParams", params);
            jsonObject.put("headerParams", headerParams);

            LogUtils.e("host base url :", ConstantUrl.HOST_LINE);
            LogUtils.e("openPageByUrl", url);
            if (params != null) {
                // The logged copy drops secretValue so that the secret does not reach the log.
                Map loggedParams = new HashMap(params);
                loggedParams.remove("secretValue");
                LogUtils.e("openPageByNormalParams", loggedParams.toString());
            }
            LogUtils.e("openPageByHeaderParams", headerParams.toString());

            //拦截页面打开
            if (pageName.containsKey(pageUrl)) {
                // Each match gets a new engine with an opaque background, and the page opens under
                // its mapped route name.
                Intent intent = BoostFlutterActivity.withNewEngine().url(pageName.get(pageUrl))
                        .params(jsonObject)
                        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                        .build(context);
                // Only an Activity can deliver a result back, so other contexts start the page
                // without requestCode.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
                return true;
            }

            //首页的页面直接打开
            if (url.startsWith(NATIVE_HOME)) {
                // The sticky SwitchPager with target "0" is posted before MainActivity opens, so
                // MainActivity still receives it if it subscribes after starting.
                SwitchPager switchPager = new SwitchPager();
                switchPager.setTargetId("0");
                EventBus.getDefault().postSticky(switchPager);
                OtherUtils.openActivity(context, MainActivity.class, null);
                return true;
            }

            //点击商品
            if(url.startsWith(NativeGoodsDetail)){
                // Opens only with a non-empty itemUniqueId but returns true either way, so a URL
                // without an id counts as handled and opens nothing; the order and H5 branches
                // below behave the same.
                if(params != null && params.get("itemUniqueId") != null && !TextUtils.isEmpty(params.get("itemUniqueId").toString())){
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", params.get("itemUniqueId").toString());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
                return true;
            }

            //点击订单
            if(url.startsWith(NativeOrderDetail)){
                if(params != null && params.get("order_uniqueId") != null && !TextUtils.isEmpty(params.get("order_uniqueId").toString())){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", params.get("order_uniqueId").toString());
                    OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                }
                return true;
            }

            //打开h5页面
            if (url.startsWith(NativeH5WebView)) {
                if (params != null && params.get("url") != null && !TextUtils.isEmpty(params.get("url").toString())) {
                    Bundle bundle = new Bundle();
                    // The H5 page is opened with page_type 1 and the URL taken from params.
                    bundle.putInt("page_type", 1);
                    bundle.putString("url", params.get("url").toString());
                    OtherUtils.openActivity(context, H5Activity.class, bundle);
                }
                return true;
            }

            // No route matched, so the caller learns the URL was not handled here.
            return false;
        }catch (Throwable t){

        }

        return false;

    }
}
