/*
 * Builds a wrap-content popup around the given view with a transparent background. It is focusable
 * and outside-touchable, so it takes key focus and receives touches outside its bounds.
 */
package com.allerel.ajmall.view.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopWindowForGoodsMore extends PopupWindow {

    public MyPopWindowForGoodsMore(ViewGroup v) {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);
    }
}
