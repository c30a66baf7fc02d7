/* Stand-in for the ObservableScrollView of this app's Android-PullToRefresh copy: a small working replacement written for this app (no registry serves the library). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/** A NestedScrollView that reports every scroll change to one listener. */
public class ObservableScrollView extends NestedScrollView {

    public interface OnScollChangedListener {
        void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
    }

    private OnScollChangedListener mOnScollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mOnScollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScollChangedListener != null) {
            mOnScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
