/*
 * Builds a focusable, outside-touchable popup with a transparent background. It is as tall as its
 * content and as wide as half of OtherUtils.getScreenWidth less 30.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.allerel.ajmall.utils.OtherUtils;

public class MyPopWindowForSort extends PopupWindow {

    public MyPopWindowForSort(Context mActivity, ViewGroup v) {
        // Uses integer division: a width of 1080 gives 1080 / 2 - 30 = 510, and 1081 gives the
        // same result.
        this.setWidth(OtherUtils.getScreenWidth(mActivity) / 2 - 30);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);
    }
}
