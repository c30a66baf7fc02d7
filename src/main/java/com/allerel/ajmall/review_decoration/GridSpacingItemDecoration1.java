/*
 * Computes per-item grid offsets from each item's column, span size and row index. These come from
 * the GridLayoutManager span lookup when one is present, and otherwise from position arithmetic on
 * the constructor's spanCount.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距（不含外边）：同一行相邻两列之间 spacing 像素，第一行以外的每行上方 spacing 像素，
 * 最外圈不留边。每列分到的宽度相同。Full-width items (headers) get no side spacing.
 */
public class GridSpacingItemDecoration1 extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration1(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // These fallbacks assume every item spans one column; they are overwritten when the layout
        // manager is a GridLayoutManager.
        int column = position % spanCount;
        int spanSize = 1;
        int groupIndex = position / spanCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            groupIndex = lookup.getSpanGroupIndex(position, spanCount);
        }
        if (spanSize < spanCount) {
            // Example with spanCount 3 and spacing 12: columns 0, 1, 2 get left 0, 4, 8 and right
            // 8, 4, 0, so every gap is 12 and every item gives up 8 px of width.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + spanSize) * spacing / spanCount;
        }
        if (groupIndex > 0) {
            outRect.top = spacing;
        }
    }
}
