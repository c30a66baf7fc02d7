/*
 * Bridges a WebView page to native code: JavaScript calls loadAndroidAction with a JSON string,
 * which is parsed into an H5ActionBean and dispatched on its type string. The branches send
 * analytics records, post EventBus events, finish the hosting activity, open native pages or start
 * sharing. Each type is checked by a separate if, so every check runs but a given type matches one
 * branch. The ShareDialog from the second constructor is used only when sharing names a platform.
 */
package com.allerel.ajmall.js2native;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.share.widget.ShareDialog;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.H5ActionBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JSToAndroid {
    private Context context;
    private ShareDialog shareDialog;

    public JSToAndroid(Context context) {
        this.context = context;
    }

    public JSToAndroid(Context context, ShareDialog shareDialog) {
        this.context = context;
        this.shareDialog = shareDialog;
    }

    //js方法调用制定的android方法
    @JavascriptInterface
    public void loadAndroidAction(String h5Action) {
        // The whole string is bound to the bean by fastjson; the later branches read type, page,
        // params, sourceScene and jsonStr from it.
        final H5ActionBean h5ActionBean = JSON.parseObject(h5Action, H5ActionBean.class);
        // For analytics events the action's jsonStr is itself JSON holding eventId, createVersion
        // and an optional params object; an empty jsonStr returns before anything is recorded.
        if (h5ActionBean.getType().equals("h5-event")){ //H5埋点事件
            if (TextUtils.isEmpty(h5ActionBean.getAction().getJsonStr())) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(h5ActionBean.getAction().getJsonStr());
            String eventId = jsonObject.getString("eventId");
            String createVersion = jsonObject.getString("createVersion");

            // A present params object is serialized back to text for the five-argument overload;
            // otherwise the four-argument form is used.
            JSONObject params = jsonObject.getJSONObject("params");
            if (params != null) {
                PointUtils.loadInPagerInfos(context, eventId, createVersion, "h5", params.toJSONString());
            } else {
                PointUtils.loadInPagerInfos(context, eventId, createVersion, "h5");
            }

            LogUtils.e("h5-event", h5ActionBean.getAction().getJsonStr());
        }

        // Two distinct event types are posted, so subscribers to either one are notified.
        if (h5ActionBean.getType().equals("refreshCart")) { //刷新购物车
            EventBus.getDefault().post(new AddShopCar());
            EventBus.getDefault().post(new CartSizeRefreshEvent());
        }
        if (h5ActionBean.getType().equals("toMarket")) { //去应用市场
            OtherUtils.goAPPMarketToUpdate(context);
        }
        if (h5ActionBean.getType().equals("interaction")) {
            String page = h5ActionBean.getAction().getPage();
            // Both "close" and "close_html" finish the context, which must therefore be an
            // Activity when this bridge is built.
            if (page.equals("close")) { //关闭弹窗
                ((Activity) context).finish();
            }
            if (page.equals("close_html")) { //关闭弹窗
                ((Activity) context).finish();
            }
            // Flag 1 on the refresh event is what subscribers receive to tell this request apart.
            if (page.equals("change_to_auth_title")) { //通知H5页面刷新
                H5RefreshEvent h5RefreshEvent = new H5RefreshEvent();
                h5RefreshEvent.setFlag(1);
                EventBus.getDefault().post(h5RefreshEvent);
            }
        }
        if (h5ActionBean.getType().equals("jump")) { //h5跳转原生页面
            AdverUtils.toAdverForObj(context, h5ActionBean.getAction());
        }

        // Params are name/value pairs scanned in full, so a repeated name keeps its last value:
        // url=a then url=b gives ur = "b".
        if (h5ActionBean.getType().equals("share")) { //分享
            List<ParamsBean> params = h5ActionBean.getAction().getParams();
            String platform = "";
            String ur = "";
            String imageUrl = "";
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getName().equals("url")) {
                    ur = params.get(i).getValue();
                }
                if (params.get(i).getName().equals("platform")) {
                    platform = params.get(i).getValue();
                }
                if (params.get(i).getName().equals("imageUrl")) {
                    imageUrl = params.get(i).getValue();
                }
            }
            // Without a platform the generic link share is used and the image URL is passed along;
            // an empty url falls back to the fixed download link.
            if (TextUtils.isEmpty(platform)) {
                if (!TextUtils.isEmpty(ur)) {
                    new ShareUtils(context).shareOriginalLink(h5ActionBean.getAction().getSourceScene(), ur, imageUrl, null, true);
                } else {
                    new ShareUtils(context).shareOriginalLink(h5ActionBean.getAction().getSourceScene(), "https://m.shop.example/app/download", imageUrl, null, true);
                }
            } else {
                // With a platform the app-specific share gets the held dialog and an empty third
                // argument, and the action bean is then posted on EventBus.
                if (!TextUtils.isEmpty(ur)) {
                    new ShareUtils(context).shareToApp(h5ActionBean.getAction().getSourceScene(), ur, "", platform, shareDialog);
                } else {
                    new ShareUtils(context).shareToApp(h5ActionBean.getAction().getSourceScene(), "https://m.shop.example/app/download", "", platform, shareDialog);
                }
                ActionPagerBean actionPagerBean = h5ActionBean.getAction();
                EventBus.getDefault().post(actionPagerBean);
            }
        }

        // Button create, remove and update requests are forwarded as the whole bean for a
        // subscriber to handle.
        if (h5ActionBean.getType().equals("create-button") || h5ActionBean.getType().equals("remove-button") || h5ActionBean.getType().equals("update")) { //创建/移除/更新按钮
            EventBus.getDefault().post(h5ActionBean);
        }

        // Each param named recordOnce decides recording: "false" records on every call, any other
        // value records once per page.
        if (h5ActionBean.getType().equals("event")) {
            List<ParamsBean> params = h5ActionBean.getAction().getParams();
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getName().equals("recordOnce")) {
                    if (params.get(i).getValue().equals("false")) {
                        OtherUtils.doPointForGoogle(context, h5ActionBean.getAction().getPage());
                        if (((String) SPUtils.get(context, "toast_debug", "off")).equals("on")) {
                            ToastManager.shortToast(context, "多次==" + h5ActionBean.getAction().getPage());
                        }
                    } else {
                        // The page string is the preference key: for page "p1" the first call
                        // reads "no", records and stores "yes"; later calls read "yes" and skip.
                        String page = h5ActionBean.getAction().getPage();
                        if (SPUtils.get(context, page, "no").equals("no")) {
                            OtherUtils.doPointForGoogle(context, h5ActionBean.getAction().getPage());
                            SPUtils.put(context, page, "yes");
                            if (((String) SPUtils.get(context, "toast_debug", "off")).equals("on")) {
                                ToastManager.shortToast(context, "一次==" + h5ActionBean.getAction().getPage());
                            }
                        }
                    }
                }
            }
        }

    }

}
