/*
 * Feeds a ViewPager with one prepared fragment per category. The category list gives the page
 * count and tab titles, and list_fragment gives the page at the same position.
 */
package com.allerel.ajmall.adapter;

import android.view.ViewGroup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allerel.ajmall.bean.DailyNewCategoryListBean;

import java.util.List;

public class IndexFragmentDailyNewGoodsAdapter extends FragmentPagerAdapter {

    private List<DailyNewCategoryListBean.CategoryListBean> categoryListBeans;
    private List<Fragment> list_fragment;

    public IndexFragmentDailyNewGoodsAdapter(FragmentManager fm, List<Fragment> list_fragment,
                                             List<DailyNewCategoryListBean.CategoryListBean> categoryListBeans) {
        super(fm);
        this.list_fragment = list_fragment;
        this.categoryListBeans = categoryListBeans;
    }

    @Override
    public int getCount() {
        // An empty category list gives a pager with no pages.
        return categoryListBeans.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed here
    }

    @Override
    public Fragment getItem(int position) {
        // list_fragment must hold at least one fragment per category, in the same order, or this
        // lookup goes out of range.
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For any position below getCount the modulo changes nothing; for example, position 4 of 6
        // categories stays 4, so the title matches the fragment from getItem.
        return categoryListBeans.get(position % categoryListBeans.size()).getCategoryName();
    }
}
