/*
 * Tracks which adapter positions come into and go out of view as a list, grid or RecyclerView
 * scrolls, and reports each change to an OnScrollStatusListener. The scroll listeners here read
 * the first and last visible positions and pass them to dealScrollEvent. That method compares them
 * with the last range, kept in lastStart and lastEnd. The first range that spans more than one
 * item reports every position in it as entering; later ranges report only the positions crossed at
 * either edge. One instance keeps a single remembered range, so attaching it to several views
 * mixes their positions.
 */
package com.allerel.ajmall.view;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allerel.ajmall.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 接收scoll事件，计算可显示与离开显示范围的item的位置
 */
public class OnItemEnterOrExitVisibleHelper {
    /**
     * -1 marks that no range has been seen yet; lastEnd is meaningful only after the first range
     * is stored.
     */
    private int lastStart = -1;
    private int lastEnd;
    private OnScrollStatusListener listener;
    /**
     * Shared by ListView and GridView; it asks the view for its first and last visible positions
     * instead of using the callback's counts.
     */
    private final AbsListView.OnScrollListener listiewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            LogUtils.e("dev_onScroll_0", "view：" + view.getId() + "，scrollState：" + scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int paramFirstVisibleItem, int paramVisibleItemCount, int paramTotalItemCount) {
            int firstVisible = view.getFirstVisiblePosition();
            int lastVisible = view.getLastVisiblePosition();
            LogUtils.e("dev_onScroll_1", "firstVisibleItem：" + paramFirstVisibleItem + "，paramVisibleItemCount：：" + paramVisibleItemCount + "，totalItemCount" + paramTotalItemCount);
            LogUtils.e("dev_onScroll_1", "firstVisible：" + firstVisible + "，lastVisible" + lastVisible);
            dealScrollEvent(firstVisible, lastVisible);
        }
    };
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast needs a LinearLayoutManager or a subclass; any other manager type throws
            // ClassCastException.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            LogUtils.e("dev_onScroll_2", "firstVisible：" + firstVisible + "，lastVisible：" + lastVisible);
            // t is zero when the last position is 0 or only one item shows (first 3, last 3), and
            // such ranges are not passed on.
            int t = lastVisible == 0 ? 0 : lastVisible - firstVisible;
            if (t != 0) {
                dealScrollEvent(firstVisible, lastVisible);
            }
        }
    };

    /**
     * 处理滑动，计算显示与离开显示范围的item位置
     *
     * @param newStart 新的显示范围起始position
     * @param newEnd   新的显示范围末端position
     */
    private void dealScrollEvent(int newStart, int newEnd) {
        // Single-item and empty (-1 to -1) ranges are ignored on every path.
        if (newEnd - newStart > 0) {
            if (lastStart == -1) {
                lastStart = newStart;
                lastEnd = newEnd;
                // Inclusive loop: a range of 2 to 5 reports positions 2, 3, 4 and 5 as entering.
                for (int i = newStart; i < lastEnd + 1; i++) {
                    if (listener != null) {
                        listener.onSelectEnterPosition(i, newStart, newEnd);
                    }
                }
            } else {
                // start有变化
                if (newStart != lastStart) {
                    // Scrolling forward, e.g. start 2 to 4: positions 2 and 3 exit.
                    if (newStart > lastStart) {
                        for (int i = lastStart; i < newStart; i++) {
                            if (listener != null) {
                                listener.onSelectExitPosition(i, newStart, newEnd);
                            }
                        }
                    } else {
                        //newStart比lastStart小
                        for (int i = newStart; i < lastStart; i++) {
                            // Scrolling back, e.g. start 4 to 2: positions 2 and 3 enter.
                            if (listener != null) {
                                listener.onSelectEnterPosition(i, newStart, newEnd);
                            }
                        }
                    }
                    // The start edge is stored before the end edge is compared; the two edges are
                    // handled independently.
                    lastStart = newStart;
                }

                // end有变化
                if (newEnd != lastEnd) {
                    if (newEnd > lastEnd) {
                        for (int i = lastEnd; i < newEnd; i++) {
                            if (listener != null) {
                                // Offset by one because lastEnd was already visible: an end of 5
                                // to 7 reports 6 and 7.
                                listener.onSelectEnterPosition(i + 1, newStart, newEnd);
                            }
                        }
                    } else {
                        //newEnd比lastEnd小
                        for (int i = newEnd; i < lastEnd; i++) {
                            if (listener != null) {
                                // An end of 7 to 5 reports 6 and 7 as exiting.
                                listener.onSelectExitPosition(i + 1, newStart, newEnd);
                            }
                        }
                    }
                    lastEnd = newEnd;
                }
            }
        }
    }

    /**
     * Replaces any scroll listener already set on the ListView.
     */
    public void setListiewScrollListener(ListView listview) {
        listview.setOnScrollListener(listiewScrollListener);
    }

    public void setGridViewScrollListener(GridView gridView) {
        gridView.setOnScrollListener(listiewScrollListener);
    }

    /**
     * addOnScrollListener keeps any other listeners already on the RecyclerView.
     */
    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(recyclerScrollListener);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    /**
     * An entering position always lies inside the new range passed alongside it, and an exiting
     * one always lies outside it.
     */
    public interface OnScrollStatusListener {
        //position可显示时的回调
        void onSelectEnterPosition(int position, int newStart, int newEnd);

        //position即将离开显示区域
        void onSelectExitPosition(int position, int newStart, int newEnd);
    }
}
