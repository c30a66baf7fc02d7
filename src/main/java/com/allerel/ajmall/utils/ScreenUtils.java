/*
 * Reads screen size in pixels from the context's display metrics, and sizes a placeholder view to
 * the status bar height given by StatusUtils. It pairs with StatusUtils.setting, which draws
 * content under the status bar.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与沉浸式状态栏占位
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 把占位 View 的高度设为状态栏高度，内容画到状态栏下面时避免被遮挡
     */
    public static void setLayoutHeightStatusHeight(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = StatusUtils.getWindowStateHeight(context);
        // A view not yet attached to a parent may have no layout params, so full-width params with
        // the status bar height are created instead.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }
}
