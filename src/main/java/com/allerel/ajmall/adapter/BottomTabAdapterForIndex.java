/*
 * Wraps a single tab row for a vlayout list. The constructor prepares the tab flags and the
 * starting sort, binding attaches a CateSortAdapter to the row's HorizontalListView, and tab taps
 * come back through that adapter's callback, which filters repeats before calling ICallBack. Both
 * adapters hold the same list instance.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.view.HorizontalListView;

import java.util.List;

/**
 * A vlayout delegate holding one (sticky) row of sort tabs for the home goods list. The tabs are
 * drawn by CateSortAdapter: the flagged tab is highlighted, and a tab with two values toggles
 * between them (price up/down). A tap on a tab other than the current sort reports its value
 * through ICallBack; the first tab is the default sort.
 */
public class BottomTabAdapterForIndex extends DelegateAdapter.Adapter<BottomTabAdapterForIndex.MyHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<IndexTabParamsBean> list;
    private LayoutInflater mInflater;
    private ICallBack iCallBack;
    /**
     * Sort value sent last; starts as the first tab's first value, the caller's default sort.
     */
    private String sortType = "";

    public BottomTabAdapterForIndex(Context context, LayoutHelper layoutHelper, List<IndexTabParamsBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        // If no tab carries flag 1, the first tab is flagged, so one tab always starts
        // highlighted; the loop checks every entry rather than stopping at the first match.
        if (list != null && list.size() != 0) {
            boolean hasFlag = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFlag() == 1) {
                    hasFlag = true;
                }
            }
            if (!hasFlag) {
                list.get(0).setFlag(1);
            }
            // sortType starts as the first value of the first tab, for example a val list [3, 4]
            // gives "3". With no values it stays empty, so any non-empty tapped value counts as a
            // change.
            if (list.get(0).getVal().size() != 0) {
                sortType = "" + list.get(0).getVal().get(0);
            }
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(String sortType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The layout helper passed in decides where the row is placed, such as keeping it sticky.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One row of tabs, none without sort options.
        return list == null || list.size() == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_index_sort_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The tab adapter is built once per holder; later binds only redraw the flags.
        if (holder.cateSortAdapter == null) {
            holder.cateSortAdapter = new CateSortAdapter(context, list);
            holder.cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
                @Override
                public void myOnClick(String str) {
                    // Tapping the current single-value sort again changes nothing.
                    if (str.equals(sortType)) {
                        return;
                    }
                    // Updated before notifying, so the next tap is compared with the value just
                    // sent.
                    sortType = str;
                    if (iCallBack != null) {
                        iCallBack.onClick(str);
                    }
                }
            });
            // Setting the adapter draws the tabs. Later binds take the else branch, which only
            // asks the same adapter to redraw, so changed flags show but the callback is not
            // created again.
            holder.horView.setAdapter(holder.cateSortAdapter);
        } else {
            holder.cateSortAdapter.notifyDataSetChanged();
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        HorizontalListView horView;
        /**
         * Kept on the holder so that a rebind reuses the tab adapter instead of building a new
         * one.
         */
        CateSortAdapter cateSortAdapter;

        MyHolder(View itemView) {
            super(itemView);
            horView = (HorizontalListView) itemView.findViewById(R.id.hor_view);
        }
    }
}
