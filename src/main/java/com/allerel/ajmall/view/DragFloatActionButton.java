/*
 * Makes a floating action button that can be dragged inside its parent and then slides to the
 * nearer side when released. The down event records the start point and the parent size. Move
 * events shift the button by the raw finger movement, kept within the parent. The up event
 * animates the button to the left or right edge. Normal click handling runs only when no drag took
 * place and the button rests on an edge.
 */
package com.allerel.ajmall.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class DragFloatActionButton extends FloatingActionButton {

    /**
     * Raw screen coordinates from the last handled event; each move measures its offset from them.
     */
    private int lastX;
    private int lastY;
    private boolean isDrag; //是否正在拖拽
    private int parentWidth;
    private int parentHeight;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否没有拖拽
     */
    private boolean isNotDrag() {
        // True when no drag took place and the button sits exactly at the left edge (x 0) or the
        // right edge (parentWidth minus its own width).
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the button moves while dragged, which would distort
        // coordinates measured relative to the view.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                //通知父布局不要拦截本view的点击事件
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    // The parent size is read again on every touch down, so later moves and the
                    // snap use the current size.
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //如果父布局不确定，不移动
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                // A move of zero distance is not counted as a drag, so it cannot cancel a click.
                if ((int) Math.sqrt((offsetX * offsetX) + (offsetY * offsetY)) == 0) {
                    isDrag = false;
                    break;
                }
                // E.g. lastX 100, rawX 130, getX 50 gives left 80, which is then kept between 0
                // and parentWidth minus the width.
                float left = getX() + offsetX;
                float top = getY() + offsetY;
                //不允许超出左边
                if (left < 0) {
                    left = 0;
                } else if (left > (parentWidth - getWidth())) {
                    //不允许超出右边
                    left = parentWidth - getWidth();
                }

                if (getY() < 0) {
                    //不允许超出顶部
                    top = 0;
                } else if (getY() + getHeight() > parentHeight) {
                    //不允许超出底部
                    top = parentHeight - getHeight();
                }
                setX(left);
                setY(top);
                lastX = rawX;
                lastY = rawY;
                Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                if (isNotDrag()) {
                    break;
                }
                setPressed(false);
                // The side is chosen from where the finger lifts: at or past half the parent
                // width, the button goes right.
                if (rawX >= parentWidth / 2) {
                    // xBy moves by the gap left to the right edge; e.g. parentWidth 1080, width
                    // 150, getX 600 moves by 330 to end at 930.
                    animate().setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .xBy(parentWidth - getWidth() - getX())
                            .start();//向右边靠拢
                } else {//向左边靠拢
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(500);
                    oa.start();
                }
                break;
        }
        // When not dragged, the result of the superclass handler is returned so clicks still work;
        // after a drag the event is always consumed.
        return (isNotDrag() && super.onTouchEvent(event)) || !isNotDrag();
    }
}
