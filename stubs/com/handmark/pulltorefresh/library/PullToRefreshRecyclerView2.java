/* Stand-in for the PullToRefreshRecyclerView2 of this app's Android-PullToRefresh copy: a small working replacement written for this app (no registry serves the library). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Pull to refresh around a {@link BetterRecyclerView}, for lists holding lists that scroll sideways. */
public class PullToRefreshRecyclerView2 extends PullToRefreshBase<BetterRecyclerView> {

    public PullToRefreshRecyclerView2(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BetterRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        BetterRecyclerView recyclerView = new BetterRecyclerView(context, attrs);
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }
}
