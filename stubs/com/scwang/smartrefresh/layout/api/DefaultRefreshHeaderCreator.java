/* Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout whose layout file names none. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
