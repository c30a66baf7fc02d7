/*
 * Builds the MagicIndicator tab strip for a list of titles, with one bold colour-changing title
 * per entry and a black line indicator. A click on a title tells the optional ICallBack, sets that
 * title's flag to 1 and every other flag to 0, moves the ViewPager to the same index and asks the
 * navigator to rebuild. getTitleView reads the flags during that rebuild to size the text.
 * listTitle is shared with the caller and changed in place by these clicks.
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
import com.allerel.ajmall.bean.CustomTitleBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class IndexNavigatorAdapter2 extends CommonNavigatorAdapter {

    private List<CustomTitleBean> listTitle;
    private ViewPager viewpagerInfos; // 点击标签控制viewpager的转换
    private IndexNavigatorAdapter2.ICallBack iCallBack;

    public interface ICallBack {
        /**
         * Receives the clicked index before any flag is changed, so at that moment the flags still
         * show the previous selection.
         */
        void onClickIndex(int index);
    }

    public IndexNavigatorAdapter2(List<CustomTitleBean> listTitle, RtlViewPager viewpagerInfos) {
        this.listTitle = listTitle;
        this.viewpagerInfos = viewpagerInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs, so no title view is requested for it.
        return listTitle == null ? 0 : listTitle.size();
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
        titleView.setText(listTitle.get(index).getTitle());
        // Flag 0 gets size 14 and any other value gets 16. For example, after a click on index 2,
        // tab 2 is drawn at 16 and the rest at 14.
        if (listTitle.get(index).getFlag() == 0) {
            titleView.setTextSize(14);
        } else {
            titleView.setTextSize(16);
        }

        titleView.setNormalColor(context.getResources().getColor(R.color.gray_777777));
        titleView.setSelectedColor(context.getResources().getColor(R.color.black));

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null)
                    iCallBack.onClickIndex(index);
                for (int i = 0; i < listTitle.size(); i++) {
                    listTitle.get(i).setFlag(0);
                }
                listTitle.get(index).setFlag(1);
                // notifyDataSetChanged must come after the flag loop, because the rebuilt titles
                // read these flags.
                viewpagerInfos.setCurrentItem(index);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
