/*
 * Puts space above items in a vertical list, skipping position 0 unless includeFirst is set.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表间距：第一个条目以外的每个条目上方留 space 像素；includeFirst 为 true 时第一个条目上方也留。
 */
public class SpaceItemDecoration4 extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeFirst;

    public SpaceItemDecoration4(int space) {
        this(space, false);
    }

    public SpaceItemDecoration4(int space, boolean includeFirst) {
        this.space = space;
        this.includeFirst = includeFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: a list of 3 items gets 2 gaps, or 3 gaps with includeFirst set.
        if (position > 0 || includeFirst) {
            outRect.top = space;
        }
    }
}
