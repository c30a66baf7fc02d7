/*
 * For horizontal lists, puts space to the left of every item after the first. When includeEdge is
 * set, it also adds space before the first item and after the last.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：相邻条目之间 space 像素；includeEdge 为 true 时第一个条目左边、最后一个条目右边
 * 也留 space 像素，让首尾和屏幕边缘隔开。
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeEdge;

    public SpaceItemDecoration2(int space) {
        this(space, false);
    }

    public SpaceItemDecoration2(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The last item is judged from the layout state's count; with one item and includeEdge
        // set, that item gets space on both sides.
        int count = state.getItemCount();
        if (position == 0) {
            outRect.left = includeEdge ? space : 0;
        } else {
            outRect.left = space;
        }
        if (position == count - 1 && includeEdge) {
            outRect.right = space;
        }
    }
}
