/*
 * Supplies the fragments and tab titles of a category pager from two parallel lists. The page
 * count comes from the title list, so the fragment list needs at least as many entries. The title
 * text is the CategoryHeadBean's toString.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.allerel.ajmall.bean.CategoryHeadBean;

import java.util.List;

public class CateFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment;
    private List<CategoryHeadBean> list_title;

    public CateFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<CategoryHeadBean> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public int getCount() {
        return list_title.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    /**
     * Empty override, so the base class does not remove a page when it leaves the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the title list; for example, position 5 with 3 titles
        // reads title 2.
        return list_title.get(position % list_title.size()).toString();
    }
}
