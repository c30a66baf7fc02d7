/*
 * Callback that receives the position of a group that was expanded.
 */
package com.allerel.ajmall.adapter;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
