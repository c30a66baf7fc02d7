/*
 * Parses SensorsData reach configurations and push payloads as JSON, routes them by
 * sf_landing_type to a caller-supplied handler, and reports push clicks to SensorsDataAPI as an
 * $AppPushClick event. Both routing methods share the same dispatch. OPEN_APP calls handleOpenApp.
 * LINK calls handleLink only when sf_link_url is non-empty. CUSTOMIZED calls handleCustomized only
 * when a customized object exists. Any other type does nothing. Every public method catches all
 * exceptions and prints the stack trace, so malformed JSON or a throwing handler never reaches the
 * caller.
 */
package com.allerel.ajmall.utils;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

public class SensorsFocusHelper {
    /**
     * Receives the routed landing action; implementations decide what opening the app, a link or a
     * customized payload means.
     */
    public interface SensorsFocusHandler {
        void handleOpenApp();

        void handleLink(String url);

        void handleCustomized(JSONObject customized);
    }

    /**
     * 处理 if 触达跳转
     *
     * @param config 触达配置
     */
    public static void handleSensorsFocusConfig(String config, SensorsFocusHandler handler) {
        try {
            // An empty config or a null handler returns silently without parsing anything.
            if (!TextUtils.isEmpty(config) && handler != null) {
                JSONObject jsonObject = new JSONObject(config);
                // optString yields an empty string for a missing key, so a payload without
                // sf_landing_type matches no branch.
                if ("OPEN_APP".equals(jsonObject.optString("sf_landing_type"))) {
                    handler.handleOpenApp();
                } else if ("LINK".equals(jsonObject.optString("sf_landing_type"))) {
                    String sf_link_url = jsonObject.optString("sf_link_url");
                    // An empty or missing link is dropped instead of being passed on.
                    if (!TextUtils.isEmpty(sf_link_url)) {
                        handler.handleLink(sf_link_url);
                    }
                } else if ("CUSTOMIZED".equals(jsonObject.optString("sf_landing_type"))) {
                    // optJSONObject gives null when the key is absent or holds a non-object value,
                    // and that skips the callback.
                    JSONObject customized = jsonObject.optJSONObject("customized");
                    if (customized != null) {
                        handler.handleCustomized(customized);
                    }
                }
            }
        } catch (Exception exception) {
            // Both JSON parse errors and exceptions thrown inside the handler end here.
            exception.printStackTrace();
        }
    }

    /**
     * 处理 if push 跳转
     *
     * @param json 触达配置
     */
    public static void handleSensorsFocusPushMessage(Object json, SensorsFocusHandler handler) {
        try {
            // Stays null unless a handler is present and json is a String or a Map, so the isEmpty
            // check below also keeps a null handler from being called.
            String sf_data = null;
            if (null != json && handler != null) {
                // The landing config is nested as a JSON string under sf_data, hence the second
                // parse after this block.
                if (json instanceof String) {
                    JSONObject jsonObject = new JSONObject((String) json);
                    sf_data = jsonObject.optString("sf_data");
                } else if (json instanceof Map) {
                    JSONObject jsonObject = new JSONObject((Map) json);
                    sf_data = jsonObject.optString("sf_data");
                }
            }
            if (!TextUtils.isEmpty(sf_data)) {
                // Same routing as handleSensorsFocusConfig, applied to the unwrapped sf_data
                // string.
                JSONObject jsonObject = new JSONObject(sf_data);
                if ("OPEN_APP".equals(jsonObject.optString("sf_landing_type"))) {
                    handler.handleOpenApp();
                } else if ("LINK".equals(jsonObject.optString("sf_landing_type"))) {
                    String sf_link_url = jsonObject.optString("sf_link_url");
                    if (!TextUtils.isEmpty(sf_link_url)) {
                        handler.handleLink(sf_link_url);
                    }
                } else if ("CUSTOMIZED".equals(jsonObject.optString("sf_landing_type"))) {
                    JSONObject customized = jsonObject.optJSONObject("customized");
                    if (customized != null) {
                        handler.handleCustomized(customized);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公共方法，上传 $AppPushClick 事件
     */
    public static void trackAppOpenNotification(String notificationContent, String notificationTitle, String msgContent) {
        try {
            JSONObject jsonObject = null;
            // notificationContent is optional; without it only the title and message content are
            // sent.
            if (!TextUtils.isEmpty(notificationContent)) {
                jsonObject = new JSONObject(notificationContent);
            }
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(notificationTitle)) {
                properties.put("$sf_msg_title", notificationTitle);
            }
            if (!TextUtils.isEmpty(msgContent)) {
                properties.put("$sf_msg_content", msgContent);
            }
            if (jsonObject != null) {
                properties.put("$sf_msg_id", jsonObject.optString("sf_msg_id"));
                properties.put("$sf_plan_id", jsonObject.optString("sf_plan_id"));
                // optString renders a JSON null as the text "null", so an explicit null audience
                // id is left out instead of being sent as that word.
                if (!"null".equals(jsonObject.optString("sf_audience_id"))) {
                    properties.put("$sf_audience_id", jsonObject.optString("sf_audience_id"));
                }
                // These fields are copied even when absent, as empty strings.
                properties.put("$sf_link_url", jsonObject.optString("sf_link_url"));
                properties.put("$sf_plan_strategy_id", jsonObject.optString("sf_plan_strategy_id"));
                properties.put("$sf_plan_type", jsonObject.optString("sf_plan_type"));
                properties.put("$sf_strategy_unit_id", jsonObject.optString("sf_strategy_unit_id"));
                properties.put("$sf_enter_plan_time", jsonObject.optString("sf_enter_plan_time"));
                properties.put("$sf_channel_id", jsonObject.optString("sf_channel_id"));
                properties.put("$sf_channel_category", jsonObject.optString("sf_channel_category"));
                properties.put("$sf_channel_service_name", jsonObject.optString("sf_channel_service_name"));
            }
            // The event is tracked even when every input is empty, with an empty property object.
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
