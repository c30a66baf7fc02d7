/*
 * Decides for each gesture who scrolls. On touch down it stops every ancestor from intercepting.
 * Once the finger passes the touch slop, it keeps that block only for a mostly horizontal move the
 * list can still follow, and on up or cancel it lifts the block. The decision runs in
 * dispatchTouchEvent, before the RecyclerView's own handling.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌在竖直列表里的横向 RecyclerView。手指以横向为主滑动时请求父控件不要拦截，横向列表自己滚动；
 * 以竖向为主时放开，让外层列表滚动。
 */
public class RecycleViewForHorScroll extends RecyclerView {

    /**
     * System touch slop in pixels, read once. Movement within it counts as no direction yet.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public RecycleViewForHorScroll(Context context) {
        this(context, null);
    }

    public RecycleViewForHorScroll(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewForHorScroll(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 先占住事件，等看清方向再决定
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not from the previous move, so the
                // direction reflects the whole gesture so far.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop || dy > touchSlop) {
                    // Ties count as horizontal. Example with slop 8: dx 20 and dy 5 keeps the
                    // parent out if the list can still scroll that way, while dx 3 and dy 12 lets
                    // the parent intercept.
                    boolean horizontal = dx >= dy;
                    getParent().requestDisallowInterceptTouchEvent(horizontal && canScrollSideways(ev.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the request so the next gesture starts from the default.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether the list can still move for a finger travelling by dx: at either end the parent
     * may take the gesture (for example a ViewPager around the list).
     */
    private boolean canScrollSideways(float dx) {
        // Without a layout manager, or with one that does not scroll horizontally, the parent is
        // always allowed to take the gesture.
        if (getLayoutManager() == null || !getLayoutManager().canScrollHorizontally()) {
            return false;
        }
        // finger moving left scrolls content towards the end (positive direction)
        return canScrollHorizontally(dx < 0 ? 1 : -1);
    }
}
