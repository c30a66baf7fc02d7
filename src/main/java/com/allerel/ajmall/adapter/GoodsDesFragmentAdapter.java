/*
 * Feeds a ViewPager with prebuilt fragments and their tab titles, taken from two lists that are
 * matched by index.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品信息切换页适配器
 */

public class GoodsDesFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list_fragment;
    private List<String> list_title;

    public GoodsDesFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, never destroyed
    }

    @Override
    public int getCount() {
        // The page count follows the title list, so the fragment list needs at least as many
        // entries or getItem throws.
        return list_title.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo leaves any valid position unchanged; for example, position 2 of 3 titles
        // stays 2.
        return list_title.get(position % list_title.size()).toString();
    }



}
