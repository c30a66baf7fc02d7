/*
 * Builds a full-width popup around the given view, with a caller-given height in pixels and a
 * transparent background. The single flag canTouchOutside turns focusability and outside
 * touchability on or off together.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class MyPopWindow extends PopupWindow {

    public MyPopWindow(Context context, View v, boolean canTouchOutside, int height) {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);

        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(canTouchOutside);
        this.setOutsideTouchable(canTouchOutside);
        this.setContentView(v);
    }

    public void setHeight() {
    }
}
