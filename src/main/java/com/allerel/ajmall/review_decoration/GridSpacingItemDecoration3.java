/*
 * Gives a fixed-column grid outer and inner side spacing plus a bottom gap. Column and span size
 * come from the GridLayoutManager span lookup when one is present.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距（左右含外边，无上边）：最左、最右和相邻两列之间 spacing 像素，每个格子下方 spacing 像素，
 * 第一行上方不留边（接在标题下面）。Full-width items (headers) get no spacing.
 */
public class GridSpacingItemDecoration3 extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration3(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Without a GridLayoutManager the column is position modulo spanCount, which only matches
        // when no item spans several columns.
        int column = position % spanCount;
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
        }
        if (spanSize >= spanCount) {
            return;
        }
        // Example with spanCount 2 and spacing 8: column 0 gets left 8 and right 4, and column 1
        // gets left 4 and right 8.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + spanSize) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
