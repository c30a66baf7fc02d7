/*
 * Pages a list of search fragments in a ViewPager, titles each tab from a parallel title list and
 * keeps track of live pages so callers can reach them. instantiateItem records each page under its
 * position through a weak reference, and destroyItem removes that entry, so the map holds only
 * pages that are currently attached. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager discard and rebuild every page.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.allerel.ajmall.fragment.FragmentSearchResultPager;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment; // TAB页面列表
    private List<String> list_title; // TAB的标题
    /**
     * Weak references keep this map from holding a page in memory after the pager has let it go.
     */
    SparseArray<WeakReference<Fragment>> registeredFragments = new SparseArray<>();
    public SearchFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }
    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo maps a position past the end back into the title list; for example, position
        // 5 with 3 titles gives title 2.
        return list_title.get(position % list_title.size());
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, not the fragment list.
        return list_title.size();
    }
    public void remove( final int position) {
        list_fragment.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page in list_fragment to be a FragmentSearchResultPager.
        FragmentSearchResultPager fragment = (FragmentSearchResultPager) super.instantiateItem(container, position);
        WeakReference<Fragment> weakReference = new WeakReference<>(fragment);
        registeredFragments.put(position, weakReference);
        return fragment;
    }

    /**
     * Only valid for a position whose page is currently instantiated and not yet collected;
     * otherwise either the map lookup or the reference yields null.
     */
    public FragmentSearchResultPager getRegisteredFragment(int position) {
        return (FragmentSearchResultPager) registeredFragments.get(position).get();
    }
}
