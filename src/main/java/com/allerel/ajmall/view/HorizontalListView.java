/*
 * Shows every adapter item side by side in one scrollable row. rebuildChildren turns the adapter's
 * items into children whenever the adapter or its data changes. onMeasure sums their widths into
 * contentWidth, which bounds all scrolling through getMaxScroll and clampScroll, and onLayout
 * places the children left to right in content coordinates. Touches pass through
 * onInterceptTouchEvent and onTouchEvent, which use the touch slop to tell a horizontal drag from
 * a tap. Drags scroll with scrollTo, releases become flings that computeScroll plays out, and taps
 * become item clicks.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向列表：把 ListAdapter 的条目从左到右排成一行，手指左右拖动或快速滑动来滚动，
 * 点击条目回调 OnItemClickListener（条目里自己可点击的子 View 会先拿到点击）。
 * The lists it shows are short (sort tabs, payment cards), so every item view is created and kept;
 * the adapter's notifyDataSetChanged rebuilds them.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Registered only on the current adapter; any change or invalidation rebuilds all children.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    private final OverScroller scroller;
    /**
     * The slop and fling velocities come from ViewConfiguration, so the drag and fling thresholds
     * scale with screen density.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Created on the first event that onTouchEvent sees, and recycled in endTouch after each
     * gesture.
     */
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True while the current gesture scrolls this view. It is also set on down when the touch
     * catches a running fling, so that touch scrolls instead of clicking.
     */
    private boolean isDragging;
    /** 内容总宽度（含左右 padding） */
    private int contentWidth;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setHorizontalScrollBarEnabled(false);
        setClickable(true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // A new adapter starts from the left edge with any fling stopped.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        rebuildChildren();
    }

    /**
     * Asks the adapter for every item again; the old views are passed back as convertView so
     * adapters using the ViewHolder pattern can reuse them.
     */
    private void rebuildChildren() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // removeAllViewsInLayout and addViewInLayout skip the per-view layout requests; a single
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Views are offered back by position: item i receives whatever view held position i
            // before, or null for a new position.
            View convert = i < old.length ? old[i] : null;
            View child = adapter.getView(i, convert, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Children without params default to wrap-content width and match-parent height.
                // onMeasure turns these into a content-sized width and, under an exact height, the
                // full inner height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Positions outside the current children are ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        // Uses the child's laid-out left edge, so before the first layout every left is 0 and it
        // scrolls to the start. The target is clamped, so items near the end scroll only as far as
        // the end allows.
        scrollTo(clampScroll(child.getLeft() - getPaddingLeft()), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int maxChildHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Width is unlimited unless fixed, so items are never squeezed to fit, and the row may
            // be wider than the view.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            // A fixed height wins. Match-parent under an exact height gets exactly the inner
            // height: 100 with 8 padding top and bottom gives 84. Under an unspecified height the
            // child picks its own; otherwise it may use up to the inner height.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(heightSize - verticalPadding, 0), MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(heightSize - verticalPadding, 0), MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            totalWidth += child.getMeasuredWidth();
        }
        // contentWidth ignores margins and counts padding once on each side; three 120-wide items
        // with 10 padding on each side give 380.
        contentWidth = totalWidth + getPaddingLeft() + getPaddingRight();

        // Under AT_MOST or EXACTLY the view can be narrower than contentWidth, and the difference
        // is the scroll range: 80 for 380 of content in a 300-wide view.
        int width = resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxChildHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 竖直方向居中
            int childTop = top + Math.max((innerHeight - childHeight) / 2, 0);
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
            x += childWidth;
        }
        // After the data shrinks or the view grows, the old scroll offset may exceed the new
        // maximum, so it is pulled back.
        int clamped = clampScroll(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    private int getMaxScroll() {
        // Never negative: content narrower than the view cannot scroll at all.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, getMaxScroll()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A down during a running fling intercepts at once, so the gesture goes to
                // onTouchEvent and the child under the finger is not clicked.
                isDragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A drag starts only for mostly horizontal movement beyond the slop, and only when
                // there is room to scroll, so vertical swipes stay with a scrolling parent.
                if (!isDragging && dx > touchSlop && dx > dy && getMaxScroll() > 0) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent and cancels the child that
        // had it.
        return isDragging;
    }

    private void startDrag(MotionEvent ev) {
        isDragging = true;
        // lastX restarts at the current point so the first scroll step does not jump by the slop
        // distance.
        lastX = ev.getX();
        if (getParent() != null) {
            // Stops parents from taking over the gesture once this view is dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop && dx > dy && getMaxScroll() > 0) {
                        startDrag(ev);
                    }
                }
                if (isDragging) {
                    // Moving the finger left makes delta positive, which scrolls the content left;
                    // each step is clamped into 0 to getMaxScroll.
                    int delta = (int) (lastX - ev.getX());
                    lastX = ev.getX();
                    scrollTo(clampScroll(getScrollX() + delta), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Negated because a leftward finger, which has negative velocity, must
                        // increase scrollX; the fling is bounded to 0 to getMaxScroll with no
                        // overscroll.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScroll(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    // Only taps that reach this view's own onTouchEvent end up here; taps consumed
                    // by a clickable child never arrive.
                    performItemClickAt(ev.getX(), ev.getY());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        return true;
    }

    private void endTouch() {
        isDragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * x and y are in this view's coordinates; children are laid out in content coordinates, so
     * the scroll offset is added.
     */
    private void performItemClickAt(float x, float y) {
        if (adapter == null) {
            return;
        }
        // Example: a tap at x 50 while scrolled by 80 tests content x 130. That falls inside the
        // second of two 120-wide items laid out from a left padding of 0.
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                // Child index i equals the adapter position because rebuildChildren adds one child
                // per item, in order.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame takes the scroller's position, clamps it, and schedules another frame
            // until the fling ends.
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return contentWidth;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Tells callers whether this view can still move in a direction; a negative direction
        // means towards the start.
        return direction < 0 ? getScrollX() > 0 : getScrollX() < getMaxScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running fling so it does not keep animating after the view is detached.
        scroller.forceFinished(true);
    }
}
