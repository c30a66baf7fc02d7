/*
 * A GridView whose height spec is replaced with an AT_MOST bound so large that GridView measures
 * every row and reports their full height; the width spec passes through unchanged.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部内容的 GridView：测量时给出不限高度，所以放在 ScrollView 或列表条目里时所有行都显示出来，
 * 由外层负责滚动。
 */
public class GridViewExtent extends GridView {

    public GridViewExtent(Context context) {
        super(context);
    }

    public GridViewExtent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewExtent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes GridView measure every row
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the bits MeasureSpec reserves for size, since the top
        // two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
