/*
 * A RecyclerView that takes over a touch gesture only when the finger moves past the touch slop
 * along an axis its layout manager can scroll, so moves in the other direction stay with child
 * views. Down events record the tracked pointer and its starting point, and move events measure
 * the distance from that point. setScrollingTouchSlop keeps the local slop in step with the
 * parent's setting.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Pixel distance a move must exceed before it counts as a scroll. It is refreshed by
     * setScrollingTouchSlop.
     */
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private static final int INVALID_POINTER = -1;
    /**
     * Id of the pointer whose starting point is stored. It is -1 until the first down event.
     */
    private int mScrollPointerId = INVALID_POINTER;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds to the nearest pixel.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger replaces the tracked pointer, and distances are measured from its
                // position from now on.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is not in this event, so the gesture is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once a drag is under way, the parent decides on its own. The slop test only
                // gates the start of a drag.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    // 只有移动方向与可滚动方向一致且超过阈值时才拦截
                    boolean startScroll = false;
                    // A layout manager must be set before touch events arrive.
                    boolean canScrollHorizontalx = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertical = getLayoutManager().canScrollVertically();
                    // Example for a vertical list with slop 8: dx 20 and dy 5 pass neither test,
                    // so the child keeps the gesture, while dx 3 and dy 12 start a scroll. When
                    // both axes can scroll, going past the slop on either axis is enough.
                    if (canScrollHorizontalx && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertical)) {
                        startScroll = true;
                    }

                    if (canScrollVertical && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontalx)) {
                        startScroll = true;
                    }

                    // The parent's own intercept logic still has to agree. This check only adds a
                    // precondition.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

        }
    }
}
