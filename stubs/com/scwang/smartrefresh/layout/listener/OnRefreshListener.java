/* Stand-in for SmartRefreshLayout's OnRefreshListener: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
