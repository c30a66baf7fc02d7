/*
 * Converts a dp gap to pixels once, at construction, and puts it before every item except position
 * 0. The axis comes from the LinearLayoutManager orientation.
 */
package com.allerel.ajmall.review_decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距（不含首尾）：只在相邻条目之间留 spaceDp（dp，按屏幕密度换成像素），
 * 第一个条目前面和最后一个条目后面都不留。沿列表方向生效。
 */
public class SpaceItemNoFirstLast extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemNoFirstLast(Context context, int spaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8 px.
        this.space = (int) (spaceDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
