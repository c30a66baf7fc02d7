/*
 * Splits space between the left and right side of every item, ignoring position and layout
 * manager.
 */
package com.allerel.ajmall.review_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：每个条目左右各留 space / 2 像素，相邻条目之间正好 space，首尾离边缘 space / 2。
 */
public class SpaceItemDecoration5 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration5(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // An odd space puts the extra pixel on the right: 9 gives 4 and 5.
        outRect.left = half;
        outRect.right = space - half;
    }
}
