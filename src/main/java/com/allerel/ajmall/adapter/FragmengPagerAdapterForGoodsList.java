/*
 * Serves a fixed list of fragments to a ViewPager, with titles from a parallel list, and records
 * each position's fragment tag as pages are instantiated. getFragment looks that tag up in the
 * FragmentManager. It therefore returns the fragment actually attached, which after a state
 * restore can differ from the list entry.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.fragment.BaseFragment;

import java.util.List;

public class FragmengPagerAdapterForGoodsList extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<GoodsListBean> items;
    private List<Fragment> list_fragment;
    private List<String> titles;
    private SparseArray<String> mFragmentTags = new SparseArray();

    public FragmengPagerAdapterForGoodsList(FragmentManager fm, List<GoodsListBean> items, List<Fragment> list_fragment, List<String> titles) {
        super(fm);
        this.fm = fm;
        this.items = items;
        this.list_fragment = list_fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so list_fragment needs at least as many entries or getItem
        // throws.
        return titles.size();
    }

    public BaseFragment getFragment(int index) {
        String tag = mFragmentTags.get(index);
        // The tag is null until the page at index has been instantiated at least once.
        if (tag == null) {
            return null;
        }
        return (BaseFragment) fm.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            String tag = ((Fragment) obj).getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;
    }
}
