/*
 * A RecyclerView that turns nested scrolling off, so its scroll and fling deltas are not passed to
 * a nested-scrolling parent.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在可滚动页面里的简单横向 RecyclerView：不参与嵌套滚动，竖向滑动全部交给外层页面，
 * 自己只做横向滚动。
 */
public class SimpleRecycleView extends RecyclerView {

    public SimpleRecycleView(Context context) {
        this(context, null);
    }

    public SimpleRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All constructors chain here, so the flag is set however the view is created.
        setNestedScrollingEnabled(false);
    }
}
