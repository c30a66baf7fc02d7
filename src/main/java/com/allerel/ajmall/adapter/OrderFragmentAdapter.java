/*
 * Supplies a pager with fragments from one list and titles from a parallel list of integers. The
 * page count follows the title list, so the fragment list needs at least as many entries.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class OrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list_fragment;
    private List<Integer> list_title;


    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragmets,List<Integer> titles) {
        super(fm);
        this.list_fragment = fragmets;
        this.list_title=titles;
    }

    @Override
    public Fragment getItem(int i) {
        return list_fragment.get(i);
    }

    /**
     * Pages are kept alive; nothing is destroyed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return list_title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index: with three titles, position 4 reads title 1. The Integer is
        // shown as its decimal text.
        return list_title.get(position % list_title.size()).toString();
    }
}
