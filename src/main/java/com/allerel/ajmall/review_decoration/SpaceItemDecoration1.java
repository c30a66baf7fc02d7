/*
 * Applies the same four constructor offsets to every item, whatever its position, the item count
 * or the layout manager.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 固定四边间距：每个条目左、上、右、下分别留 left / top / right / bottom 像素（如客服聊天消息）。
 */
public class SpaceItemDecoration1 extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpaceItemDecoration1(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: bottom 8 and top 4 leave 12 between two vertically
        // stacked items.
        outRect.set(left, top, right, bottom);
    }
}
