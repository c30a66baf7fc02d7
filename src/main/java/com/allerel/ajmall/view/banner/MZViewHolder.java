/*
 * The contract for one page: the banner calls createView first, then onBind with the data index
 * and the item.
 */
package com.allerel.ajmall.view.banner;

import android.content.Context;
import android.view.View;

/**
 * 轮播图一页的 ViewHolder：createView 建出这一页的 View，onBind 把第 position 条数据填进去。
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
