/*
 * Supplies the tab titles and the line indicator for a MagicIndicator CommonNavigator linked to an
 * RtlViewPager. getCount and getTitleView read the title list, which can hold string resource ids
 * as Integer or plain Strings, and each title view shifts between the normal and selected colors
 * given as color resource ids. Tapping a title moves the view pager to that page. Changes made
 * through setTextSize and setTextStyle reach only the title views built after them.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.booking.rtlviewpager.RtlViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自定义commonNavigator的adapter
 */
public class NavigatorApdater<T> extends CommonNavigatorAdapter {

    //每个tab对应的标题
    private List<T> listTitle;
    //viewpager的view
    private RtlViewPager viewpagerInfos;
    //设置textview的字体大小
    private int textSize = 14;

    /**
     * When true, titles use the bold typeface, and otherwise the normal one; setTextStyle sets it.
     */
    private boolean isBold;
    //设置指示器的高度
    private int textSizeLine = 6;

    //选中的颜色
    private int selectColor;
    //未被选中的颜色
    private int normalColor;

    /**
     * selectColor and normalColor are color resource ids, turned into colors through the context
     * passed to getIndicator and getTitleView.
     */
    public NavigatorApdater(Context context, List<T> listTitle, RtlViewPager viewpagerInfos,int selectColor,int normalColor) {
        this.listTitle = listTitle;
        this.viewpagerInfos = viewpagerInfos;
        this.selectColor=selectColor;
        this.normalColor=normalColor;
    }

    @Override
    public int getCount() {
        // A null title list means no tabs, so the navigator shows nothing instead of failing.
        if (listTitle == null) {
            return 0;
        }

        return listTitle.size();

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        //设置滚动指示器的样式
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title's content instead of the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(selectColor));
        // 设置指示器的高度
        indicator.setLineHeight(6);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
        //获取数据源中的每个item
        T  obj= listTitle.get(position);
        // An Integer is treated as a string resource id through setText(int), and any other type
        // leaves the title without text.
        if(obj instanceof  Integer){
            pagerTitleView.setText((Integer)obj);
        } else if(obj instanceof  String){
            pagerTitleView.setText((String)obj);
        }

       if (isBold) {
           pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
       }else {
           pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
       }



        //设置字体大小
        pagerTitleView.setTextSize(textSize);
        //未被选中字体的颜色
        pagerTitleView.setNormalColor(context.getResources().getColor(normalColor));
        //选中后字体颜色
        pagerTitleView.setSelectedColor(context.getResources().getColor(selectColor));

        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is final so that the listener can use this tab's index to switch the
                // pager page.
                viewpagerInfos.setCurrentItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return pagerTitleView;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextSizeLine(int textSizeLine) {
        this.textSizeLine = textSizeLine;
    }

    public void setTextStyle(boolean isBold) {
        this.isBold = isBold;
    }
}
