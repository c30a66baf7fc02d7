/*
 * Pages a list of fragments in a ViewPager, taking the page count from the title list. Returning
 * POSITION_NONE makes notifyDataSetChanged treat every page as changed. Because destroyItem does
 * not call the base class, a page's fragment is never removed from the fragment manager.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class SearchFragmentAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment; // TAB页面列表
    private List<String> list_title; // TAB的标题

    public SearchFragmentAdapter2(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_title.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive instead of being destroyed
    }
}
