/*
 * Pairs a list of category fragments with a list of Category1ListBean titles for a
 * FragmentStatePagerAdapter. Here the page count is the fragment count, and each tab shows the
 * bean's getName.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.allerel.ajmall.bean.TypePageBean;

import java.util.List;

public class CateFragmentAdapterNew extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment;
    private List<TypePageBean.Category1ListBean> list_title;

    public CateFragmentAdapterNew(FragmentManager fm, List<Fragment> list_fragment, List<TypePageBean.Category1ListBean> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo; for example, with 4 fragments and 2 titles, page 3 shows title 1.
        return list_title.get(position % list_title.size()).getName();
    }
}
