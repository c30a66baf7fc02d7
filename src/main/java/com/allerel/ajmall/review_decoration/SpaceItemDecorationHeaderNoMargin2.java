/*
 * Leaves position 0 with no offset and adds space above every other item. Nothing is added below
 * the last item.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带头部的竖直列表间距：位置 0 的头部不留间距，其余每个条目上方留 space 像素，
 * 所以头部和第一个条目之间也隔开 space。
 */
public class SpaceItemDecorationHeaderNoMargin2 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecorationHeaderNoMargin2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        outRect.top = space;
    }
}
