/*
 * Leaves position 0 with no offset and adds space below every other item, including the last.
 * Because position 0 gets nothing, no gap is added between it and position 1.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带头部的竖直列表间距：位置 0 的头部不留间距，其余每个条目下方留 space 像素。
 */
public class SpaceItemDecorationHeaderNoMargin extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecorationHeaderNoMargin(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        outRect.bottom = space;
    }
}
