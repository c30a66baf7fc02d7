/*
 * Adds nothing of its own, so the fragments and the title list go straight to
 * HostViewPagerFragmentAdapter, which does all the paging.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Coupon list tabs (unused / used / expired): the same pager as HostViewPagerFragmentAdapter.
 */
public class CoupFragmentAdapter extends HostViewPagerFragmentAdapter {

    public CoupFragmentAdapter(FragmentManager fm, List<Fragment> listFragment, List<Integer> listTitle) {
        super(fm, listFragment, listTitle);
    }
}
