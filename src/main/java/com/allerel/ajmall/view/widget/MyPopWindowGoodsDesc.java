/*
 * Builds a full-width popup that is three quarters of the screen height, focusable and
 * outside-touchable, on a transparent background. Its enter and exit animations come from
 * mypopwindow_anim_style.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

public class MyPopWindowGoodsDesc extends PopupWindow {

    public MyPopWindowGoodsDesc(Context mActivity, ViewGroup v) {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Multiplying before dividing loses at most the remainder. A height of 1920 gives 5760 / 4
        // = 1440.
        this.setHeight(OtherUtils.getScreenHeight(mActivity) * 3 / 4);
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setContentView(v);
    }
}
