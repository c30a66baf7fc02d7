/*
 * Adds nothing to HostViewPagerFragmentAdapter and hands it the fragment manager, the fragments
 * and the integer title list unchanged.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Brand page tabs (hot / new): the same pager as HostViewPagerFragmentAdapter.
 */
public class BrandFragmentAdapter extends HostViewPagerFragmentAdapter {

    public BrandFragmentAdapter(FragmentManager fm, List<Fragment> listFragment, List<Integer> listTitle) {
        super(fm, listFragment, listTitle);
    }
}
