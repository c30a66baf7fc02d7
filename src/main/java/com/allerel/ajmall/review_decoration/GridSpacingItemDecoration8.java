/*
 * Reads the span count from the GridLayoutManager itself and splits inner gaps between items that
 * share a row. With any other layout manager only the bottom gap is applied.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 混排网格间距：格子数由 GridLayoutManager 决定，条目可以占整行或半行。
 * 半行的条目左右两个之间留 spacing 像素（各让出一半），整行的条目不留左右；每个条目下方 spacing 像素。
 */
public class GridSpacingItemDecoration8 extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration8(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            int spanCount = gridManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            if (spanSize < spanCount) {
                // Example with spanCount 2 and spacing 10: a half-row item in column 0 gets right
                // 5, and one in column 1 gets left 5. The pair sits 10 apart and both outer edges
                // stay flush.
                outRect.left = spanIndex * spacing / spanCount;
                outRect.right = spacing - (spanIndex + spanSize) * spacing / spanCount;
            }
        }
        // Set for every item, including full-width ones and under any layout manager.
        outRect.bottom = spacing;
    }
}
