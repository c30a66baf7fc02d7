/*
 * Gives a ViewPager pre-built fragments and their titles, taken by index from two parallel lists.
 * The page count comes from the title list, so the fragment list needs at least as many entries.
 * destroyItem is overridden empty, so this adapter never detaches or destroys pages that move out
 * of range, and their fragments stay alive.
 */
package com.allerel.ajmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class IndexFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> list_fragment;
	private List<String> list_title;

	public IndexFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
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

	@Override
	public CharSequence getPageTitle(int position) {
		// For any position below getCount, the modulo returns the same index.
		return list_title.get(position % list_title.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

}
