/*
 * Builds a wrap-content popup that shows the given view on a transparent background. It is neither
 * focusable nor outside-touchable, so it takes no key focus and gets no touches outside its
 * bounds.
 */
package com.allerel.ajmall.view.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopForGoodsFlash extends PopupWindow {

    public MyPopForGoodsFlash(ViewGroup v) {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(v);
    }
}
