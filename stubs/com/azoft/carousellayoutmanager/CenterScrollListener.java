/* Stand-in for Azoft's CenterScrollListener: a small working replacement written for this app (no registry serves the library). */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

/** When a carousel stops scrolling, slides the nearest item into the middle. */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager) || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int delta = ((CarouselLayoutManager) layoutManager).getOffsetCenterView();
        if (delta != 0) {
            // This always scrolls sideways, while the library's listener scrolls vertically for a
            // vertical carousel.
            recyclerView.smoothScrollBy(delta, 0);
        }
    }
}
