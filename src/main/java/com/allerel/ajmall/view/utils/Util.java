/*
 * Forwards both status-bar calls unchanged to StatusUtils, so code calling this class and code
 * calling StatusUtils get the same behaviour.
 */
package com.allerel.ajmall.view.utils;

import android.app.Activity;

import com.allerel.ajmall.utils.StatusUtils;

/**
 * 状态栏设置的旧入口，与 utils.StatusUtils 相同，直接转给它。
 */
public class Util {

    public static void setting(Activity activity) {
        StatusUtils.setting(activity);
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        StatusUtils.setStatusBarColor2(activity, color);
    }
}
