/* Stand-in for the PullToRefreshScrollView2 of this app's Android-PullToRefresh copy: a small working replacement written for this app (no registry serves the library). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Pull to refresh around an {@link ObservableScrollView}; layout children go into the scroll view. */
public class PullToRefreshScrollView2 extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView2(Context context) {
        super(context);
    }

    public PullToRefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }
}
