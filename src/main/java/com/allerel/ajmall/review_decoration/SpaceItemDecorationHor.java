/*
 * For horizontal lists, adds space to the left of every item except position 0. Only the gaps
 * between neighbours get space, and both ends stay flush.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：第一个条目以外的每个条目左边留 space 像素。
 */
public class SpaceItemDecorationHor extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecorationHor(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        outRect.left = space;
    }
}
