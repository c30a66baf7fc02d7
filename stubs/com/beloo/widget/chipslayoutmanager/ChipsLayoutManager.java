/* Stand-in for Beloo's ChipsLayoutManager: a small working replacement written for this app (no registry serves the library). */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out like words in a paragraph: left to right (right to left in an RTL layout), moving
 * to a new row when the next item does not fit, each row as tall as its tallest item. Scrolls
 * vertically when the rows are taller than the list.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int mScrollOffset;
    private int mContentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("you have passed null context to builder");
        }
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Every item is fetched, measured and attached on each pass, in view or not, whereas the
        // library's manager lays out only the items in view and recycles the rest.
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            mScrollOffset = 0;
            mContentHeight = 0;
            return;
        }
        boolean rtl = getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        int available = Math.max(0, end - start);
        int top = getPaddingTop();
        int rowUsed = 0;
        int rowHeight = 0;
        // Children are laid out row by row; a row is placed once it is known to be full.
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child) + margins(child, true);
            int height = getDecoratedMeasuredHeight(child) + margins(child, false);
            if (rowUsed > 0 && rowUsed + width > available) {
                top += rowHeight;
                rowUsed = 0;
                rowHeight = 0;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = rtl ? end - rowUsed - width + lp.leftMargin : start + rowUsed + lp.leftMargin;
            int childTop = top + lp.topMargin;
            layoutDecorated(child, left, childTop, left + getDecoratedMeasuredWidth(child),
                    childTop + getDecoratedMeasuredHeight(child));
            rowUsed += width;
            rowHeight = Math.max(rowHeight, height);
        }
        mContentHeight = top + rowHeight + getPaddingBottom();
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
        offsetChildrenVertical(-mScrollOffset);
    }

    private static int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolling only shifts the children already laid out, and only vertically; the library's
        // manager can also be built to scroll horizontally.
        int target = Math.max(0, Math.min(mScrollOffset + dy, maxScroll()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(mContentHeight, getHeight());
    }
}
