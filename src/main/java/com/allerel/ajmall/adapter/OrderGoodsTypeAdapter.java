/*
 * Shows a list of SKU property strings as chips by passing the item_order_goods_type layout to
 * TagGoodsAdapterForComment, which does all of the binding.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.R;

import java.util.List;

/**
 * A goods SKU's properties (for example colour and size) as chips. This is
 * TagGoodsAdapterForComment with the item_order_goods_type layout.
 */
public class OrderGoodsTypeAdapter extends TagGoodsAdapterForComment {

    public OrderGoodsTypeAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_order_goods_type);
    }
}
