/*
 * Feeds a view pager one fragment per position straight from the caller's list.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over prebuilt fragments whose tab titles are string resource ids, drawn by the screen's
 * own tab navigator. Both lists are held by reference, so the screen may fill them after building
 * the adapter; the title list sets the page count, so the fragment list must be at least as long.
 */
public class HostViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFragment;
    private List<Integer> listTitle;

    public HostViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listFragment, List<Integer> listTitle) {
        super(fm);
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when its manager holds no fragment for it
        // yet, so a list entry is not fetched again once attached.
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        // Pages are capped by the shorter list: with 3 title ids and 2 fragments, getCount returns
        // 2, so getItem is never asked for index 2; a null title list gives no pages.
        return listTitle == null ? 0 : Math.min(listTitle.size(), listFragment.size());
    }
}
