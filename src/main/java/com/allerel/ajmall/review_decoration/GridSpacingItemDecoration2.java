/*
 * Spaces a fixed-column grid, including the outer edges. Column, span size and row come from the
 * GridLayoutManager span lookup when one is present, and from position arithmetic on spanCount
 * otherwise.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距（含外边）：最左、最右、第一行上方、每行下方以及相邻两列之间都是 spacing 像素，
 * 每列分到的宽度相同。Full-width items (headers) get no side spacing.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration2(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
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
        // Items covering all columns return with a zero rect, so they get no side, top or bottom
        // spacing.
        if (spanSize >= spanCount) {
            return;
        }
        // Example with spanCount 3 and spacing 9: columns 0, 1, 2 get left 9, 6, 3 and right 3, 6,
        // 9. Edges and gaps are all 9, and every item gives up 12 px.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + spanSize) * spacing / spanCount;
        if (groupIndex == 0) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
