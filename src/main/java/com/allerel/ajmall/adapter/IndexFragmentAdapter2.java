/*
 * Feeds a ViewPager with prepared fragments and their tab titles. The page count and titles come
 * from list_title, and the page at each position comes from list_fragment.
 */
package com.allerel.ajmall.adapter;

import android.view.ViewGroup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allerel.ajmall.bean.CustomTitleBean;

import java.util.List;

public class IndexFragmentAdapter2 extends FragmentPagerAdapter {
    private List<CustomTitleBean> list_title;
    private List<Fragment> list_fragment;

    public IndexFragmentAdapter2(FragmentManager fm, List<Fragment> list_fragment, List<CustomTitleBean> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public int getCount() {
        return list_title.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed here
    }

    @Override
    public Fragment getItem(int position) {
        // list_fragment needs at least as many entries as list_title, because getCount is taken
        // from the titles.
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions below getCount pass through the modulo unchanged; for example, 3 of 5 stays 3.
        return list_title.get(position % list_title.size()).getTitle();
    }
}
