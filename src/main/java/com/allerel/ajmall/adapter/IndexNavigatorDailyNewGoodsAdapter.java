/*
 * Builds the MagicIndicator tab strip for the daily-new goods categories, with one bold title per
 * category name and a black line indicator. Each title's click handler reports the index to an
 * optional ICallBack and clears the flag of every category. It then sets 1 on the clicked one,
 * switches the ViewPager and calls notifyDataSetChanged, so the titles are built again with the
 * new sizes. The category list is changed in place, so the caller sees the same flags.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DailyNewCategoryListBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class IndexNavigatorDailyNewGoodsAdapter extends CommonNavigatorAdapter {

    private List<DailyNewCategoryListBean.CategoryListBean> categoryListBeans;
    private ViewPager viewpagerInfos; // 点击标签控制viewpager的转换
    private IndexNavigatorDailyNewGoodsAdapter.ICallBack iCallBack;

    public interface ICallBack {
        void onClickIndex(int index);
    }

    /**
     * The pager is stored as a plain ViewPager, and only setCurrentItem is used on it.
     */
    public IndexNavigatorDailyNewGoodsAdapter(List<DailyNewCategoryListBean.CategoryListBean> categoryListBeans,
                                              RtlViewPager viewpagerInfos) {
        this.categoryListBeans = categoryListBeans;
        this.viewpagerInfos = viewpagerInfos;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so no title is requested.
        return categoryListBeans == null ? 0 : categoryListBeans.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(R.color.black));
        indicator.setLineHeight(6);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(categoryListBeans.get(index).getCategoryName());
        // Text size follows the flag set by the last click: 14 for flag 0 and 16 otherwise. With
        // three categories and index 1 clicked, the sizes are 14, 16, 14.
        if (categoryListBeans.get(index).getFlag() == 0) {
            titleView.setTextSize(14);
        } else {
            titleView.setTextSize(16);
        }

        titleView.setNormalColor(context.getResources().getColor(R.color.gray_777777));
        titleView.setSelectedColor(context.getResources().getColor(R.color.black));

        // index is final and captured, so each listener acts on the tab it was built for.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null)
                    iCallBack.onClickIndex(index);
                for (int i = 0; i < categoryListBeans.size(); i++) {
                    categoryListBeans.get(i).setFlag(0);
                }
                categoryListBeans.get(index).setFlag(1);
                viewpagerInfos.setCurrentItem(index);
                notifyDataSetChanged();
                // The click is passed to Sensors Analytics tracking after the handling above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
