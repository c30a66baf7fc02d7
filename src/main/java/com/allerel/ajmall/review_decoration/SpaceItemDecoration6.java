/*
 * Sets the same top offset on every item, ignoring position and layout manager, so the first item
 * also sits space below the top.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表间距：每个条目（包括第一个）上方留 space 像素。
 */
public class SpaceItemDecoration6 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration6(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
    }
}
