/* Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every SmartRefreshLayout whose layout file names none. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
