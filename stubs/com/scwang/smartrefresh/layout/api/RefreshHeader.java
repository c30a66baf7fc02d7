/* Stand-in for SmartRefreshLayout's RefreshHeader: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while it is pulled down and refreshing. */
public interface RefreshHeader {

    /**
     * The library's interface also declares getSpinnerStyle, onStartAnimator and onFinish, among
     * others.
     */
    View getView();

    /** Background colour first, then foreground colour. */
    void setPrimaryColors(int... colors);

    /** Called each time the layout moves to another stage. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
