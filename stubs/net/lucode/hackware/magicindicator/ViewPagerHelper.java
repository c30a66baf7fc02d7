/* Stand-in for MagicIndicator's ViewPagerHelper: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** Lets a MagicIndicator follow a ViewPager. */
public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager may already stand on another page than the first.
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() != 0) {
            magicIndicator.onPageSelected(viewPager.getCurrentItem());
            magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
        }
    }
}
