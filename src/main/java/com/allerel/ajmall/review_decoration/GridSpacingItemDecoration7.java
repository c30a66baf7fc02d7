/*
 * Gives every item that is not full-width the same side offsets and a top gap in a fixed-column
 * grid. Span size comes from the GridLayoutManager span lookup when one is present, and is 1
 * otherwise.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品网格间距：相邻两列之间 spacing 像素，最左最右各 spacing / 2，每行上方 spacing 像素。
 * 跨满整行的条目（列表头、加载更多）不加间距，列号按 GridLayoutManager 的 span 计算，
 * 所以适配器带头部时也不会错位。
 */
public class GridSpacingItemDecoration7 extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration7(int spanCount, int spacing) {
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
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
        }
        // Items spanning all columns return before any offset is set, so they get no top gap
        // either.
        if (spanSize >= spanCount) {
            return;
        }
        // each column keeps the same width: outer edge spacing/2, inner gaps spacing
        int half = spacing / 2;
        // Example with spacing 10: 5 on each side gives 10 between columns. An odd spacing of 11
        // still gives 5 and 5, so the gaps are 10.
        outRect.left = half;
        outRect.right = half;
        outRect.top = spacing;
    }
}
