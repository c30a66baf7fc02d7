/* Stand-in for SmartRefreshLayout's OnLoadMoreListener: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
