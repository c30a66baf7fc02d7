/*
 * Shows the user's coupons in three swipeable tabs, titled unused, used and expired, each backed
 * by its own CoupListFragment. initView creates the fragment pager adapter and the tab navigator
 * over listFragment and listTitle while both are still empty. initData then fills both lists, and
 * only afterwards binds the indicator to the pager, attaches the pager adapter and selects the
 * first tab.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CoupFragmentAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.fragment.CoupListFragment;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/ajmall/coupon_list")
public class CouponListActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    /**
     * Passed to the adapters in initView and filled only later, in initData.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<Integer> listTitle = new ArrayList<>();
    private CoupFragmentAdapter pageAdapter;
    private NavigatorApdater myApdater;
    private CommonNavigator commonNavigator;

    private int flag;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initData() {
        listTitle.add(R.string.unused);
        listTitle.add(R.string.used);
        listTitle.add(R.string.expired);
        // Each fragment gets its tab index 0, 1 or 2 as "pager_type", so fragment order follows
        // listTitle: 0 is unused, 1 used, 2 expired.
        for (int i = 0; i < listTitle.size(); i++) {
            Fragment fragment = new CoupListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pager_type", i);
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        myApdater.notifyDataSetChanged();
        // Links page scrolls to the tab indicator; the pager adapter is set only once the fragment
        // list is full.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        viewpagerInfos.setAdapter(pageAdapter);
        viewpagerInfos.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.coupon);
        viewTitle.showBackBtn(true);

        pageAdapter = new CoupFragmentAdapter(getSupportFragmentManager(),
                listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        myApdater = new NavigatorApdater(context, listTitle, viewpagerInfos,
                R.color.black_333333, R.color.gray_999999);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
    }

    @Override
    protected void initListeners() {
    }

}
