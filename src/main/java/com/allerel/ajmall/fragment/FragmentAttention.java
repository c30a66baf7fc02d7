/*
 * Shows two pages in a ViewPager, with a MagicIndicator tab strip whose titles are string resource
 * ids held in listTitle. Fragments and titles pair by index: FragmentAttentionRight with
 * follow_brand, FragmentAttentionLeft with follow_item. The stored "goods_or_store" value picks
 * the page when the view is created and each time the fragment is shown again; the value is then
 * reset to 0. Otherwise the last selected page, kept in tabIndex, is restored. The page-change
 * listener added in loadData2 keeps tabIndex up to date.
 */
package com.allerel.ajmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostViewPagerFragmentAdapter;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FragmentAttention extends BaseFragment {

    /**
     * Both fields hold color resource ids, which are resolved through getResources().getColor when
     * a tab title or indicator is built.
     */
    private int TAB_TEXT_COLOR = R.color.black;
    private int TAB_TEXT_COLOR_DEFAULT = R.color.gray_999999;

    private List<Fragment> listFragment = new ArrayList<>();
    private List<Integer> listTitle = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private HostViewPagerFragmentAdapter pageAdapter;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    ViewPager viewpagerInfos;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private MyApdater myApdater;
    /**
     * The last selected page; it is a field, so it survives the view being rebuilt.
     */
    private int tabIndex;

    /**
     * The order of these adds fixes which fragment sits at each index; the first matches title 0.
     */
    private void loadTabData() {
        FragmentAttentionRight fragmentInsGoods = new FragmentAttentionRight();
        FragmentAttentionLeft fragmentInsLook = new FragmentAttentionLeft();
        listFragment.add(fragmentInsGoods);
        listFragment.add(fragmentInsLook);
        // The pager adapter is set only after the list has its fragments, so it reports both
        // pages.
        viewpagerInfos.setAdapter(pageAdapter);
        // Makes the navigator rebuild its titles from listTitle, which was filled after the
        // adapter was attached.
        myApdater.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        OtherUtils.doPointForGoogle(context, "fragment_attention");
        StatusUtils.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        pageAdapter = new HostViewPagerFragmentAdapter(getChildFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        // Adjust mode lets the tab titles fill the strip's width.
        commonNavigator.setAdjustMode(true);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // Links the tab strip to the pager, so it follows swipes and page changes.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        viewpagerInfos.setCurrentItem(0);
        // Titles are added after the navigator already has its adapter; they appear through the
        // notifyDataSetChanged inside loadTabData.
        listTitle.add(R.string.follow_brand);
        listTitle.add(R.string.follow_item);

        loadTabData();

        // A stored request for a tab: 2 selects the second tab, 1 the first
        int anInt = (int) SPUtils.get(context, "goods_or_store", 0);
        // Example: a stored 2 shows page 1, resets the value to 0 and sets tabIndex to 1. A later
        // pass reads 0, takes the else branch and stays on page 1.
        if (anInt == 2) {
            viewpagerInfos.setCurrentItem(1);
            SPUtils.put(context, "goods_or_store", 0);
            tabIndex = 1;
        } else if (anInt == 1) {
            viewpagerInfos.setCurrentItem(0);
            SPUtils.put(context, "goods_or_store", 0);
            tabIndex = 0;
        } else {
            // No pending request, so the previous selection is restored; on a first view this is
            // 0.
            viewpagerInfos.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same choice as in initView, run each time the fragment is shown again. This keeps a
        // request stored while the fragment was hidden from being missed.
        if (!hidden) {
            int anInt = (int) SPUtils.get(context, "goods_or_store", 0);
            if (anInt == 2) {
                viewpagerInfos.setCurrentItem(1);
                SPUtils.put(context, "goods_or_store", 0);
                tabIndex = 1;
            } else if (anInt == 1) {
                viewpagerInfos.setCurrentItem(0);
                SPUtils.put(context, "goods_or_store", 0);
                tabIndex = 0;
            } else {
                viewpagerInfos.setCurrentItem(tabIndex);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData2() {
        // loadData2 runs through the lazy load in BaseFragment, so this listener is added only
        // when needLoad is true.
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page, so later restores return to it.
                tabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_attention, null);
    }

    class MyApdater extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            // Counts one title per entry in listTitle, and zero when there is no list.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(getResources().getColor(TAB_TEXT_COLOR));
            // A line indicator in the selected color that wraps the title's width.
            indicator.setLineHeight(6f);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            // Passes the int resource id, so the title is looked up from string resources.
            colorTransitionPagerTitleView.setText(listTitle.get(position));
            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(TAB_TEXT_COLOR_DEFAULT));
            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(TAB_TEXT_COLOR));
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Moves the pager to the tapped tab; the page-change listener then updates
                    // tabIndex.
                    viewpagerInfos.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return colorTransitionPagerTitleView;
        }
    }
}
