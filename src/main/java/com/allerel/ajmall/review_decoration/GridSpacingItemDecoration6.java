/*
 * Ignores position and layout manager and gives every item the same offsets on all four sides.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用间距：每个条目四周各留 spacing / 2 像素，相邻条目之间正好 spacing。适用于网格、瀑布流和标签流
 * （ChipsLayoutManager 等）任何布局。
 */
public class GridSpacingItemDecoration6 extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration6(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An odd spacing puts the extra pixel right and bottom: 7 gives 3 left and top and 4 right
        // and bottom, so neighbours still add up to 7.
        int half = spacing / 2;
        outRect.set(half, half, spacing - half, spacing - half);
    }
}
