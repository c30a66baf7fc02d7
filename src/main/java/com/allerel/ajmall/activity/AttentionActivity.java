/*
 * Shows a follow page with two tabs: a MagicIndicator tab strip above an RtlViewPager of two
 * fragments. initView reads the starting tab from the intent. It then builds the pager adapter and
 * the navigator around the shared listFragment and listTitle lists, fills in the titles, and calls
 * loadTabData. loadTabData adds the fragments, links the strip to the pager, sets the starting
 * page and refreshes the navigator. Both adapters are created while the lists are still empty, so
 * the contents only show because they are added before the pager adapter is set and the navigator
 * is refreshed.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.booking.rtlviewpager.RtlViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostViewPagerFragmentAdapter;
import com.allerel.ajmall.fragment.FragmentAttentionLeft;
import com.allerel.ajmall.fragment.FragmentAttentionRight;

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

/**
 * 关注页面
 */

public class AttentionActivity extends BaseActivity {

    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * These hold colour resource ids, not colours; MyApdater resolves them through
     * getResources().getColor for the selected and unselected title states and for the indicator
     * line.
     */
    private int TAB_TEXT_COLOR = R.color.black;
    private int TAB_TEXT_COLOR_DEFAULT = R.color.gray_999999;
    private HostViewPagerFragmentAdapter pageAdapter;//viewPagerAdapter
    private List<Fragment> listFragment = new ArrayList<>();
    private List<Integer> listTitle = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private MyApdater myApdater;
    /**
     * Intent extra key whose int value is the index of the tab to open first: 0 for followed
     * items, 1 for followed brands.
     */
    public final static String WHICH_PAGER = "which_pager";
    /**
     * Stays 0 when the intent has no extras, so the first tab opens by default.
     */
    private int whichPager;//点击哪一个tabhost


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }


    @Override
    protected void initData() {

    }


    /**
     * 加载tabData
     */
    private void loadTabData() {

        //关注商品的fragment
        FragmentAttentionLeft fragmentAttentionLeft = new FragmentAttentionLeft();

        //关注品牌的fragment
        FragmentAttentionRight fragmentAttentionRight = new FragmentAttentionRight();

        // The order of these adds sets the page indexes (0 left, 1 right) and must match the title
        // order added in initView.
        listFragment.add(fragmentAttentionLeft);
        listFragment.add(fragmentAttentionRight);

        // Links the pager to the strip so that swiping moves the indicator and highlights the
        // matching title.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        viewpagerInfos.setAdapter(pageAdapter);
        viewpagerInfos.setCurrentItem(whichPager);
        // The navigator got its adapter before listTitle had entries, so this refresh makes it
        // rebuild its title views from the now-filled list.
        myApdater.notifyDataSetChanged();
    }


    @Override
    protected void initView() {


        // getExtras returns null when the activity was started without extras; whichPager then
        // keeps its default of 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            whichPager = extras.getInt(WHICH_PAGER);
        }

        // The adapter holds the same list objects that are filled later; both lists are empty at
        // this point.
        pageAdapter = new HostViewPagerFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);

        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        myApdater = new MyApdater();
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);

        // These are string resource ids, and their order must match the fragment order in
        // loadTabData.
        listTitle.add(R.string.follow_item);
        listTitle.add(R.string.follow_brand);


        loadTabData();
    }


    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Feeds the tab strip: one colour-fading title per entry in listTitle, plus a single line
     * indicator.
     */
    class MyApdater extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the strip shows no titles rather than failing.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            // setText takes the stored resource id here, not a literal string.
            simplePagerTitleView.setText(listTitle.get(position));
            simplePagerTitleView.setNormalColor(getResources().getColor(TAB_TEXT_COLOR_DEFAULT));
            simplePagerTitleView.setSelectedColor(getResources().getColor(TAB_TEXT_COLOR));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Switches the pager to this tab, and the bound strip then moves its indicator
                    // to match.
                    viewpagerInfos.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(1);
            // The line uses the same colour as the selected title text.
            linePagerIndicator.setColors(getResources().getColor(TAB_TEXT_COLOR));
            linePagerIndicator.setLineHeight(6);
            return linePagerIndicator;
        }
    }
}
