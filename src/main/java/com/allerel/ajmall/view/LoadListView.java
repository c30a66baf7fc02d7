/*
 * ListView that shows a footer loading indicator and asks a listener for more data once scrolling
 * stops with the last row in view. It forwards nested-scrolling calls to a
 * NestedScrollingChildHelper so it can work inside a nested-scrolling parent. It registers itself
 * as its own scroll listener: onScroll records the visible range and total count, and
 * onScrollStateChanged compares them when scrolling goes idle. isLoading blocks repeated requests
 * until the owner calls loadComplete, which hides the footer and rearms the trigger.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;

import com.allerel.ajmall.R;

/**
 * <p>
 * 根据滑动的位置是否到达了底部来判定是否达到加载更多
 * 监听 listview Listview滑动事件
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener,
        NestedScrollingChild {
    /**
     * Inflated once in initView and kept as the list footer; only its load_layout child is shown
     * or hidden.
     */
    View footerView;
    ILoadListener listener;
    /**
     * Total item count as reported by the latest onScroll callback.
     */
    int totalItemCount;
    /**
     * Index just past the last visible row; it equals totalItemCount when the bottom row is on
     * screen.
     */
    int lastVisibleItem;
    /**
     * True from the moment a load is requested until loadComplete is called.
     */
    boolean isLoading;
    private final NestedScrollingChildHelper mScrollingChildHelper;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is created before setNestedScrollingEnabled runs, because that override
        // delegates to it.
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, with the loading part hidden until a load starts.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
        footerView.findViewById(R.id.load_layout).setVisibility(GONE);
        this.addFooterView(footerView);
        // A later setOnScrollListener call by a caller would replace this listener and stop
        // load-more detection.
        this.setOnScrollListener(this);
    }

    /**
     * Each nested-scrolling override forwards unchanged to the helper.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Must be called after each onLoad finishes, or no further loads are triggered.
     */
    public void loadComplete() {
        isLoading = false;
        footerView.findViewById(R.id.load_layout).setVisibility(GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 10, visible 6 gives 16, which equals a total of 16 when the last row is
        // showing.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling goes idle, using the range recorded by the most recent
        // onScroll.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                footerView.findViewById(R.id.load_layout).setVisibility(VISIBLE);
                // With no listener set, the footer still shows and isLoading stays true until
                // loadComplete.
                if (listener != null) {
                    listener.onLoad();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences callbacks but not the footer.
     */
    public void setInterface(ILoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    public interface ILoadListener {
        void onLoad();
    }
}
