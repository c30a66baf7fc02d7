/*
 * Handles a tap on an account-settings item: it reads the item's page string, picks a destination
 * from it and reports an analytics point through PointUtils. The checks run in order. Empty
 * strings are ignored, Instagram links go to the external browser, customer_service opens the
 * consulting centre, other http links open in H5Activity, and everything else is followed as an
 * ARouter path. The account path sends guests to login. The feedback path posts an event instead
 * of navigating.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.event.FeedbackEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingJumpUtils {

    public static void clickItem(Context mContext, AccountInfosBean.ServiceBean.ListBean listBean) {
        String url = listBean.getPage();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This is checked before the http branch, so an Instagram web link opens in the browser
        // rather than in H5Activity.
        if (url.contains("instagram")) {//ins点击上报
            doPointForPager(mContext, "0041022","1785");
            OtherUtils.goToBrowser(mContext, url);
            return;
        }
        if (url.equals("customer_service")) {
            doPointForPager(mContext, "0041019","1810");
            OtherUtils.openConsultingCenterPage(mContext);
        } else if(url.contains("http")){
            Bundle bd = new Bundle();
            bd.putString("url", url);
            bd.putString("page_title", listBean.getTitle());
            OtherUtils.openActivity(mContext, H5Activity.class, bd);
            // Each target check is independent and runs after the page has been opened, so a URL
            // containing several of these markers reports every matching point.
            if(url.contains("target=qa")){
                doPointForPager(mContext, "0041023","1785");
            }
            if(url.contains("target=terms_service")){
                doPointForPager(mContext, "0041024","1785");
            }
            if(url.contains("target=privacy_policy")){
                doPointForPager(mContext, "0041025","1785");
            }

            if(url.contains("target=terms_shipment")){
                doPointForPager(mContext, "0041026","1785");
            }
            if(url.contains("target=returnrefund")){
                doPointForPager(mContext, "0041027","1785");
            }

            if(url.contains("target=intellectual_rights")){
                doPointForPager(mContext, "0041028","1785");
            }
            if(url.contains("target=aboutus")){
                doPointForPager(mContext, "0041029","1785");
            }
        } else {
            if (url.equals("/ajmall/account")) {
                String user_type = (String) SPUtils.get(mContext, "user_type", "");
                // A missing user_type or the value tourist redirects to login. A logged-in user
                // falls through to the generic navigation below with the same path.
                if (TextUtils.isEmpty(user_type) || user_type.equals("tourist")) {
                    ARouter.getInstance()
                            .build("/ajmall/login")
                            .navigation();
                    return;
                }
            }
            if (url.equals("/ajmall/rating_feedback")) {
                doPointForPager(mContext, "0041018","1785");
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFlag(0);//from me
                // The event is posted sticky, so a subscriber that registers after this call still
                // receives it. No route is opened here.
                EventBus.getDefault().postSticky(feedbackEvent);
                return;
            }
            // Any exception from reporting, or from building or following the route, is swallowed,
            // so an unknown path simply does nothing.
            try {
                if (url.equals("/ajmall/settingHobby")) {
                    doPointForPager(mContext, "0041016","1785");
                }
                if (url.equals("/ajmall/addr")) {
                    doPointForPager(mContext, "0041017","1785");
                }
                if (url.equals("/ajmall/language")) {
                    doPointForPager(mContext, "0041020","1785");
                }
                if (url.equals("/ajmall/area")) {
                    doPointForPager(mContext, "0041021","1785");
                }

                ARouter.getInstance()
                        .build(url)
                        .navigation();
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Every point from this screen is reported with the tag "me".
     */
    private static void doPointForPager(Context mContext, String moveMentId,String pageCode) {
        PointUtils.loadInPagerInfos(mContext, moveMentId, pageCode,"me");
    }
}
