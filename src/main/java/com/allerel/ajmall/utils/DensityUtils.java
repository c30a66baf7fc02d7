/*
 * Converts dp to pixels with the display density, truncating, so 1 dp at density 2.75 gives 2 px.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸单位换算
 */
public class DensityUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
