/*
 * Binds each suggestion string into tv_text of an item_search_text_result row. BaseQuickAdapter
 * owns the data list, the inflation and the click dispatch, so convert is the only hook.
 */
package com.allerel.ajmall.adapter;

import com.allerel.ajmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search suggestions as they are typed: one line of text per suggestion. Taps go to the item click
 * listener the search page sets.
 */
public class SearchTextResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchTextResultAdapter(List<String> data) {
        super(R.layout.item_search_text_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The suggestion goes in exactly as given; it is not trimmed and no part of it is
        // highlighted.
        helper.setText(R.id.tv_text, item);
    }
}
