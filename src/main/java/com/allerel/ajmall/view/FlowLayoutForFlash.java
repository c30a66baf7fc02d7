/*
 * Reuses FlowLayout's line breaking unchanged and replaces only the default layout params, which
 * addView uses when a child arrives without params of its own. Params from XML or from
 * addView(child, params) keep their own margins.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 闪购页标签用的流式布局。标签是不带 LayoutParams 加进来的，每个标签左右各留 ITEM_MARGIN 像素，
 * 所以一个标签在一行里占 宽度 + 20，和 FragmentPopu3 计算一行放几个标签的算法一致。
 */
public class FlowLayoutForFlash extends FlowLayout {

    /** 每个标签四周的边距（像素） */
    public static final int ITEM_MARGIN = 10;

    public FlowLayoutForFlash(Context context) {
        this(context, null);
    }

    public FlowLayoutForFlash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN);
        return params;
    }
}
