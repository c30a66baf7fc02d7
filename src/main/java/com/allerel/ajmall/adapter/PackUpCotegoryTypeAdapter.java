/*
 * Reuses PackUpPriceTypeAdapter's chip binding and single selection unchanged, only passing event
 * flag 1 so posted PackUpEvents are tagged as category rather than price.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.bean.PackUpHeadrBean;

import java.util.List;

/**
 * Category chips of the pack-up page: the same single-select chips as PackUpPriceTypeAdapter,
 * posting PackUpEvent with flag 1 (category) instead of 0 (price).
 */
public class PackUpCotegoryTypeAdapter extends PackUpPriceTypeAdapter {

    public PackUpCotegoryTypeAdapter(Context context, List<PackUpHeadrBean.Header> list) {
        super(context, list, 1);
    }
}
