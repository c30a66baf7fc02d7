/* Stand-in for Azoft's CarouselLayoutManager: a small working replacement written for this app (no registry serves the library). */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays items side by side around the middle of the list, one item centred, scrolling sideways.
 * In a circle layout the items repeat endlessly both ways. Items further from the middle are
 * drawn behind nearer ones; a post-layout listener may scale or move each item by its distance
 * from the middle. Listeners hear which adapter position is in the middle.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    /** Hears the adapter position of the item in the middle whenever it changes. */
    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /** Changes an item after it is placed; offsetFromCenter is in items (0 in the middle). */
    public interface PostLayoutListener {
        void transformChild(View child, float offsetFromCenter, int orientation);
    }

    private final int mOrientation;
    private final boolean mCircleLayout;
    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    private PostLayoutListener mPostLayoutListener;

    private int mItemWidth;
    private int mScrollOffset;
    private int mCenterItem = -1;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // Only HORIZONTAL is accepted. The Azoft library also lays items out vertically, and that
        // orientation throws here.
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("orientation " + orientation + " not supported");
        }
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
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
    public boolean canScrollHorizontally() {
        return getItemCount() > 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            selectCenter(-1);
            return;
        }
        // All items are taken to be as wide as the first.
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mItemWidth = Math.max(1, getDecoratedMeasuredWidth(first));
        detachAndScrapView(first, recycler);
        mScrollOffset = normalise(mScrollOffset, state.getItemCount());
        fill(recycler, state.getItemCount());
    }

    private int normalise(int offset, int itemCount) {
        if (mCircleLayout) {
            int length = itemCount * mItemWidth;
            return ((offset % length) + length) % length;
        }
        return Math.max(0, Math.min(offset, (itemCount - 1) * mItemWidth));
    }

    /** Places the items around the middle for the current scroll offset. */
    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        final float center = mScrollOffset / (float) mItemWidth;
        int half = getWidth() / mItemWidth / 2 + 1;
        int middle = Math.round(center);
        int firstIndex = middle - half;
        int lastIndex = middle + half;
        if (mCircleLayout) {
            // Each adapter position can be shown once only.
            if (lastIndex - firstIndex + 1 > itemCount) {
                firstIndex = middle - (itemCount - 1) / 2;
                lastIndex = firstIndex + itemCount - 1;
            }
        } else {
            firstIndex = Math.max(0, firstIndex);
            lastIndex = Math.min(itemCount - 1, lastIndex);
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = firstIndex; i <= lastIndex; i++) {
            indexes.add(i);
        }
        // Far items first, so near items are drawn over them.
        Collections.sort(indexes, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b - center), Math.abs(a - center));
            }
        });
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int parentCenterY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int index : indexes) {
            int position = mCircleLayout ? ((index % itemCount) + itemCount) % itemCount : index;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float offsetFromCenter = index - center;
            int left = (int) (parentCenterX + offsetFromCenter * mItemWidth - width / 2f);
            int top = parentCenterY - height / 2;
            layoutDecorated(child, left, top, left + width, top + height);
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setTranslationX(0f);
            if (mPostLayoutListener != null) {
                mPostLayoutListener.transformChild(child, offsetFromCenter, mOrientation);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int centerPosition = mCircleLayout ? ((middle % itemCount) + itemCount) % itemCount
                : Math.max(0, Math.min(middle, itemCount - 1));
        selectCenter(centerPosition);
    }

    private void selectCenter(int position) {
        if (position == mCenterItem) {
            return;
        }
        mCenterItem = position;
        for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
            listener.onCenterItemChanged(position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0 || mItemWidth == 0) {
            return 0;
        }
        int consumed;
        if (mCircleLayout) {
            consumed = dx;
            mScrollOffset = normalise(mScrollOffset + dx, itemCount);
        } else {
            int target = normalise(mScrollOffset + dx, itemCount);
            consumed = target - mScrollOffset;
            mScrollOffset = target;
        }
        fill(recycler, itemCount);
        return consumed;
    }

    /** Pixels to scroll so the nearest item sits exactly in the middle. */
    int getOffsetCenterView() {
        if (mItemWidth == 0) {
            return 0;
        }
        return Math.round(mScrollOffset / (float) mItemWidth) * mItemWidth - mScrollOffset;
    }
}
