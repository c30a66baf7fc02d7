/*
 * Makes a BetterRecyclerView that keeps deciding for itself whether to intercept touches, even
 * when a child asks it to stop.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends BetterRecyclerView {


    public FeedRootRecyclerView(final Context context) {
        super(context);
    }


    public FeedRootRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRootRecyclerView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Leaving out the call to super also means the request is never passed up to this view's own
     * parents.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
        //忽略子视图禁止拦截的请求
    }
}
