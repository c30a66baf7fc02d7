/*
 * Reuses AreaAdapter's row binding unchanged and only swaps in the item_area_guide layout, which
 * must also hold tv_area and iv_check.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AreaBean;

import java.util.List;

/**
 * Region list of the first guide page: the same rows as AreaAdapter (name plus a check mark on the
 * flagged region), drawn with the guide page's row layout.
 */
public class AreaAdapter2 extends AreaAdapter {

    public AreaAdapter2(Context context, List<AreaBean> list) {
        super(context, list, R.layout.item_area_guide);
    }
}
