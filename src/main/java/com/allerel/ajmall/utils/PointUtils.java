/*
 * Records page-view tracking events. The overloads fill any missing content id or extra field with
 * empty strings and forward to the six-argument loadInPagerInfos. That method packs the event into
 * a JSON object with numeric string keys. The values come from the arguments, the current time,
 * the app info, stored SPUtils values and the previous page kept in MyApp's parameter map. A
 * background thread then hands the JSON text to FileInnerUtils.saveFileForPoint. getActionId
 * separately pulls the target_id parameter out of an action.
 */
package com.allerel.ajmall.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.ParamsBean;

import java.util.List;

public class PointUtils {


    public static void loadInPagerInfos(Context mContext, String pageID, String pageTitle, String pageParams) {
        loadInPagerInfos(mContext, pageID, pageTitle, pageParams, "", "");
    }

    public static void loadInPagerInfosWithParam(Context mContext, String pageID, String pageTitle, String pageParams, String p14) {
        loadInPagerInfos(mContext, pageID, pageTitle, pageParams, "", p14);
    }

    public static void loadInPagerInfos(Context mContext, String pageID, String pageTitle, String pageParams, String contentID) {
        loadInPagerInfos(mContext, pageID, pageTitle, pageParams, contentID, "");
    }

    /**
     * Any exception while building the event, such as a missing "last_page_key" entry, is printed
     * and the event is dropped without being saved.
     */
    public static void loadInPagerInfos(final Context mContext, String pageID, String pageTitle, String pageParams, final String contentID, String p14) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("1", pageID);                //页面id
            // Epoch milliseconds at the moment the event is built, not when it is written.
            jsonObject.put("2", System.currentTimeMillis());                  //触发事件时间戳
            jsonObject.put("3", "");

            jsonObject.put("4", (String) SPUtils.get(mContext, ConstantConfig.DEVICES_ID, ""));
            jsonObject.put("5", (String) SPUtils.get(mContext,"traceid",""));
            jsonObject.put("6", (String) SPUtils.get(mContext,"ajm_source",""));
            jsonObject.put("7", "android");
            jsonObject.put("8", pageTitle);

            jsonObject.put("9", OtherUtils.getAppInfos(mContext, 2));
            jsonObject.put("10", pageParams);
            jsonObject.put("11", contentID);
            //上一页信息。
            BaseParamsBean lastPager = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
            jsonObject.put("12", lastPager.getSourcePage());


            jsonObject.put("13", "");
            jsonObject.put("14", p14);
            // The write runs on a new thread so file I/O stays off the caller's thread. One thread
            // is started for each recorded event.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //执行记录
                    FileInnerUtils.saveFileForPoint(mContext, jsonObject.toString());

                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取action
     */
    public static String getActionId(ActionPagerBean mActionInfos) {
        // Returns the value of the last parameter named "target_id", or "" when none matches or
        // the list is empty.
        String str = "";
        List<ParamsBean> paramslist = mActionInfos.getParams();
        for (int i = 0; i < paramslist.size(); i++) {
            if (paramslist.get(i).getName().equals("target_id")) {
                str = paramslist.get(i).getValue();
            }
        }
        return str;
    }


}
