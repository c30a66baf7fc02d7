/*
 * Reads the span count, column and span size from whichever grid layout manager the RecyclerView
 * uses, and turns them into offsets that include the outer edges. With any other layout manager
 * spanCount stays 1. A plain list item then gets spacing on both sides and below, plus a top gap
 * only at position 0.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流/商品网格间距（含外边）：列数取自 GridLayoutManager 或 StaggeredGridLayoutManager，
 * 最左、最右、相邻两列之间以及每个格子下方都是 spacing 像素，第一行上方也留 spacing。
 * 跨满整行的条目（模块头、加载更多）不加间距。
 */
public class GridSpacingItemDecoration10 extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration10(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        boolean firstRow = position == 0;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            spanCount = gridManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            // Staggered rows are not tracked, so the first row is judged by adapter position
            // alone: only the first spanCount positions count.
            firstRow = position < spanCount;
        }
        if (spanSize >= spanCount && spanCount > 1) {
            return;
        }
        // Example with spanCount 2 and spacing 10: column 0 gets left 10 and right 5, and column 1
        // gets left 5 and right 10. That leaves 10 at both edges and 10 between the columns.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + spanSize) * spacing / spanCount;
        if (firstRow) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
