/* Stand-in for SmartRefreshLayout's RefreshState: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.constant;

/** The stages a SmartRefreshLayout goes through while pulling, refreshing and loading. */
public enum RefreshState {
    /**
     * The library's enum has more stages, such as RefreshFinish and LoadFinish.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
