/*
 * Wraps both of the pager's touch entry points in try/catch, so an IllegalArgumentException from
 * the pager's gesture handling ends that one event instead of propagating.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager。PhotoView 双指缩放时 ViewPager 可能拿到已经失效的手指索引并抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉这次事件，不让页面崩溃。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here means the pager does not intercept this event, so the child
            // keeps it. The same false in onTouchEvent reports the event as not consumed.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
