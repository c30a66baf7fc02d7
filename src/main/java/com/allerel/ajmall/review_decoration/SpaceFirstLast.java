/*
 * Adds space before every item along the scroll axis and after the last one. The axis comes from
 * the LinearLayoutManager orientation.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距（含首尾）：沿列表方向，第一个条目前面、相邻条目之间、最后一个条目后面都留 space 像素。
 */
public class SpaceFirstLast extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceFirstLast(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The last item is judged against the layout state's item count, not against the adapter.
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Anything that is not a horizontal LinearLayoutManager falls through to the vertical
        // branch.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
            if (last) {
                outRect.right = space;
            }
        } else {
            outRect.top = space;
            if (last) {
                outRect.bottom = space;
            }
        }
    }
}
