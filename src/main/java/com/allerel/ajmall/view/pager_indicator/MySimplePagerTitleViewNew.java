/*
 * Subclasses the library's pager title view and adds only a one-argument setPadding that sets the
 * left and right padding to the same value.
 */
package com.allerel.ajmall.view.pager_indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 商品大图页的标题：左右内边距可以一次设置（setPadding(int)，像素），选中用选中色，未选中用普通色。
 */
public class MySimplePagerTitleViewNew extends SimplePagerTitleView {

    public MySimplePagerTitleViewNew(Context context) {
        super(context);
    }

    /**
     * 左右内边距（像素），上下不变。
     */
    public void setPadding(int horizontalPadding) {
        // An overload, not an override: it sets equal left and right padding and keeps the current
        // top and bottom values.
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
    }
}
