/*
 * Fixes the row layout to item_tag by passing it as the third argument to
 * TagGoodsAdapterForComment, which does all of the binding.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.R;

import java.util.List;

/**
 * Goods tag chips: each string in an item_tag row (the row callers measure to size their tag
 * lists). This is TagGoodsAdapterForComment with the item_tag layout.
 */
public class TagGoodsAdapter extends TagGoodsAdapterForComment {

    public TagGoodsAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_tag);
    }
}
