/*
 * Passes every scroll offset change of a HorizontalScrollView on to one registered listener, so
 * outside code can follow where the content has scrolled.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可以监听滚动位置的 HorizontalScrollView，菜单区用它驱动下面的滚动条。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * There is only one listener: setting a new one replaces the old, and setting null stops the
     * callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The listener gets this view plus the new and previous offsets in pixels. With no
        // listener set, only the superclass handles the change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
