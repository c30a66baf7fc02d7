/*
 * Wraps the Sensors Analytics SDK: initSensorsDataSDK must run first to start the SDK, register
 * super properties and restore a saved login id, and every other method then calls
 * sharedInstance(). Each event method builds a JSONObject whose string values go through nonNull,
 * so missing fields are sent as empty strings. Goods exposure is timed in two steps: the start
 * call opens an SDK timer and keeps its id in EXPOSE_TIMERS under the item's unique id. The end
 * call removes that id and reports the event with the goods properties and an end reason. Click
 * and expose events share the same goods property set from goodsProperties.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.bean.GoodsListBean;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 神策埋点：SDK 初始化、登录，以及各页面的点击/曝光事件。
 * 数据上报到本应用服务器（ConstantUrl.HOST_LINE 下的 /sa）。
 */
public class SensorsDataAPITools {

    //神策数据接收地址
    public static final String SA_SERVER_URL = ConstantUrl.HOST_LINE + "/sa";

    //事件名
    public static final String EVENT_GOODS_CLICK = "GoodsClick";
    /**
     * Passed to trackTimerStart, then reported through trackTimerEnd with the id it returns rather
     * than through track.
     */
    public static final String EVENT_GOODS_EXPOSE = "GoodsExpose";
    public static final String EVENT_ACTIVITY_CLICK = "ActivityClick";
    public static final String EVENT_PAGE_EXPOSE = "PageExpose";
    public static final String EVENT_ME_PAGE_CLICK = "MePageClick";
    public static final String EVENT_NEW_CUSTOMER_PAGE_CLICK = "NewCustomerPageClick";
    public static final String EVENT_PAY_RESULT_CLICK = "PayResultClick";

    //商品曝光计时：itemUniqueId -> trackTimerStart 返回的计时 id
    private static final Map<String, String> EXPOSE_TIMERS = new HashMap<>();

    /**
     * 初始化 SDK（MyApp.onCreate 调用）：自动采集启动、退出、页面浏览和点击；
     * 公共属性带上应用名、国家、语言、渠道；已登录过的用户恢复登录 id。
     */
    public static void initSensorsDataSDK(Context context) {
        // Every event, automatic or manual, is sent to SA_SERVER_URL.
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START
                | SensorsAnalyticsAutoTrackEventType.APP_END
                | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
                | SensorsAnalyticsAutoTrackEventType.APP_CLICK);
        // SDK logging is switched off in every build.
        options.enableLog(false);
        SensorsDataAPI.startWithConfigOptions(context, options);

        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(EventPointConfig.APP_NAME, OtherUtils.getAppInfos(context, 0));
            // SPUtils.get returns an Object; the "" + concatenation turns it into a String, and
            // the empty default is used when "region" was never saved.
            superProperties.put(EventPointConfig.COUNTRY, "" + SPUtils.get(context, "region", ""));
            // Falls back to "english" when no language was saved.
            superProperties.put(EventPointConfig.LANGUAGE, "" + SPUtils.get(context, "language", "english"));
            superProperties.put(EventPointConfig.DOWNLOAD_CHANNEL, OtherUtils.getAppMetaData(context, "UMENG_CHANNEL"));
            // Super properties are attached to every later event, including the auto-tracked ones.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty string means no id was saved, so no login call is made and events stay
        // anonymous.
        String loginId = (String) SPUtils.get(context, "sensors_data_api_login_id", "");
        if (!TextUtils.isEmpty(loginId)) {
            SensorsDataAPI.sharedInstance().login(loginId);
        }
    }

    /**
     * 用户登录后关联登录 id
     */
    public static void login(String loginId) {
        // Empty ids are ignored so an existing login is not replaced by a blank one.
        if (TextUtils.isEmpty(loginId)) {
            return;
        }
        SensorsDataAPI.sharedInstance().login(loginId);
    }

    /**
     * 通用事件
     */
    public static void onCommTrack(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // A null property object is replaced with an empty one so the event is still sent.
        SensorsDataAPI.sharedInstance().track(eventName, properties == null ? new JSONObject() : properties);
    }

    /**
     * 通用事件（fastjson 参数）
     */
    public static void onCommTrack(String eventName, com.alibaba.fastjson.JSONObject properties) {
        JSONObject json = null;
        if (properties != null) {
            try {
                // The fastjson object is serialized and re-parsed into an org.json object; if
                // parsing fails, json stays null and the event is still sent with empty
                // properties.
                json = new JSONObject(properties.toJSONString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        onCommTrack(eventName, json);
    }

    /**
     * 点击商品
     */
    public static void goodsClick(Context context, GoodsListBean goods, String pageName) {
        // A click with no goods is dropped.
        if (goods == null) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().track(EVENT_GOODS_CLICK, goodsProperties(goods, pageName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品进入屏幕：开始计时
     */
    public static void onGoodsDetailsStartExposeTrack(GoodsListBean goods, String pageName) {
        // The unique id is the map key; without one the start and end calls could not be matched,
        // so nothing is timed.
        if (goods == null || TextUtils.isEmpty(goods.getItemUniqueId())) {
            return;
        }
        // The map is shared by the start and end calls, which may run on different threads, so
        // every access holds its lock.
        synchronized (EXPOSE_TIMERS) {
            // A second start for an item already on screen is ignored, so the first timer keeps
            // running and only one exposure is reported.
            if (EXPOSE_TIMERS.containsKey(goods.getItemUniqueId())) {
                return;
            }
            String timerId = SensorsDataAPI.sharedInstance().trackTimerStart(EVENT_GOODS_EXPOSE);
            // With no timer id nothing is stored, and the matching end call finds nothing and
            // reports no event.
            if (timerId != null) {
                EXPOSE_TIMERS.put(goods.getItemUniqueId(), timerId);
            }
        }
    }

    /**
     * 商品离开屏幕：结束计时并上报曝光，endReason 为离开原因（滑出、离开页面等）
     */
    public static void onGoodsDetailsEndExposeTrack(GoodsListBean goods, String endReason, String pageName) {
        if (goods == null || TextUtils.isEmpty(goods.getItemUniqueId())) {
            return;
        }
        String timerId;
        synchronized (EXPOSE_TIMERS) {
            // remove both reads and clears the entry, so a repeated end call for the same item
            // gets null and reports nothing; each start yields at most one exposure.
            timerId = EXPOSE_TIMERS.remove(goods.getItemUniqueId());
        }
        if (timerId == null) {
            return;
        }
        try {
            JSONObject properties = goodsProperties(goods, pageName);
            // A null reason is sent as an empty string.
            properties.put("end_reason", endReason == null ? "" : endReason);
            // The SDK timer is closed with the same id trackTimerStart returned, together with the
            // goods properties.
            SensorsDataAPI.sharedInstance().trackTimerEnd(timerId, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击活动/运营位
     */
    public static void onActivityTrack(String activityType, String activityId, String activityName, String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_type", nonNull(activityType));
            properties.put("activity_id", nonNull(activityId));
            properties.put("activity_name", nonNull(activityName));
            properties.put("page_name", nonNull(pageName));
            SensorsDataAPI.sharedInstance().track(EVENT_ACTIVITY_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开列表页时上报停留时长（秒）、翻到第几页、是否下拉刷新过
     */
    public static void onPageExposeTrack(String pageName, String stayDuration, String pageNumber, boolean isRefresh) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", nonNull(pageName));
            properties.put("stay_duration", nonNull(stayDuration));
            properties.put("page_number", nonNull(pageNumber));
            // Sent as a JSON boolean, unlike the other fields, which are strings.
            properties.put("is_refresh", isRefresh);
            SensorsDataAPI.sharedInstance().track(EVENT_PAGE_EXPOSE, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人中心模块点击
     */
    public static void onMePage(String elGroup, String moduleName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("el_group", nonNull(elGroup));
            properties.put("module_name", nonNull(moduleName));
            SensorsDataAPI.sharedInstance().track(EVENT_ME_PAGE_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新人专区模块点击
     */
    public static void onNewPage(String moduleName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module_name", nonNull(moduleName));
            SensorsDataAPI.sharedInstance().track(EVENT_NEW_CUSTOMER_PAGE_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付结果页按钮点击：result 为 "success"/"fail"，targetPage 为跳转页
     */
    public static void onPayResultPage(String result, String targetPage) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pay_result", nonNull(result));
            properties.put("target_page", nonNull(targetPage));
            SensorsDataAPI.sharedInstance().track(EVENT_PAY_RESULT_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by click and exposure so both events carry the same keys; only the exposure adds
     * end_reason afterwards.
     */
    private static JSONObject goodsProperties(GoodsListBean goods, String pageName) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("item_unique_id", nonNull(goods.getItemUniqueId()));
        properties.put("item_name", nonNull(goods.getItemName()));
        properties.put("sale_price", nonNull(goods.getSalePriceAmount()));
        properties.put("currency", nonNull(goods.getSalePriceCurrency()));
        properties.put("source_param", nonNull(goods.getSourceParam()));
        properties.put("source_scene", nonNull(goods.getSourceScene()));
        properties.put("spm", nonNull(goods.getSpm()));
        properties.put("page_name", nonNull(pageName));
        return properties;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
