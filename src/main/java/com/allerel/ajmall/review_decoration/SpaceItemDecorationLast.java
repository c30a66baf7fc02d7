/*
 * Adds a bottom offset to every item whose position is below the layout state's count minus one.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表间距：最后一个条目以外的每个条目下方留 space 像素，最后一个贴底。
 */
public class SpaceItemDecorationLast extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecorationLast(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: with 4 items, positions 0 to 2 get space and position 3 gets none.
        if (position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
