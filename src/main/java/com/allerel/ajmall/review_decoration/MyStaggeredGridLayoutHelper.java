/*
 * Staggered grid layout manager that differs from its superclass only in how a failing layout pass
 * ends.
 */
package com.allerel.ajmall.review_decoration;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局管理器。加载更多时数据和界面短暂不一致，support 库的 StaggeredGridLayoutManager 会在
 * onLayoutChildren 抛 IndexOutOfBoundsException（Inconsistency detected）；这里吞掉这次布局，
 * 下一次布局会按新数据排好。
 */
public class MyStaggeredGridLayoutHelper extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutHelper(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught and printed; any other exception from the
            // layout pass still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
