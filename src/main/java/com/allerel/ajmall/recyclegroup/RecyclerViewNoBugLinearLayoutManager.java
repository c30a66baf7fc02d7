/*
 * Guards each layout pass of a linear list against an index error and otherwise lays out exactly
 * like LinearLayoutManager.
 */
package com.allerel.ajmall.recyclegroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException the
 * support RecyclerView throws from onLayoutChildren when an adapter's data changes between a
 * notify and the next layout (nested horizontal lists refreshed while the outer list scrolls).
 * The failed pass is dropped; the next layout uses the new data.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed, with its stack trace printed to standard
        // error; any other exception from the layout pass still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
