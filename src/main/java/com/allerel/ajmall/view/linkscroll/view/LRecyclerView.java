/*
 * Switches nested scrolling on for every construction path, so the list can pass leftover scroll
 * to an enclosing nested-scrolling parent.
 */
package com.allerel.ajmall.view.linkscroll.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 联动滚动用的 RecyclerView：页面里上下两个列表（活动模块、商品瀑布流）放在同一个支持嵌套滚动的
 * 容器里，本列表滚到顶或底时把剩余的滑动交给容器，容器再带动另一个列表。
 * Nested scrolling is switched on explicitly so the container receives the leftover scroll even if a
 * style turns it off.
 */
public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context) {
        // Each constructor chains down to the three-argument one, so
        // setNestedScrollingEnabled(true) runs both for views built in code and for views inflated
        // from layout XML.
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }
}
