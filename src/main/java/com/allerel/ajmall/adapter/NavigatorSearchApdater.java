/*
 * Supplies the tabs of a search filter bar for a MagicIndicator CommonNavigator and updates that
 * navigator directly, not through a view pager. Each title view takes its text from listTitle and
 * its colors from the resource ids given to the constructor, and the indicator is a
 * MyLinePagerIndicator set up with padding and a gray fill. A tap reports the position to the
 * ICallBack, then tells the navigator that the page was selected and scrolled. setiCallBack must
 * be called before any tab is tapped.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.pager_indicator.MyLinePagerIndicator;
import com.allerel.ajmall.view.pager_indicator.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 自定义commonNavigator的adapter search
 *
 */

public class NavigatorSearchApdater extends CommonNavigatorAdapter {

    /**
     * Kept so that a tab click can update the navigator's selection directly.
     */
    private CommonNavigator commonNavigator;
    //每个tab对应的标题
    private List<String> listTitle;

    //设置textview的字体大小
    private int textSize = 14;
    //设置指示器的高度
    private int textSizeLine = 6;

    //选中的颜色
    private int selectColor;
    //未被选中的颜色
    private int normalColor;

    private ICallBack iCallBack;


    public NavigatorSearchApdater(CommonNavigator commonNavigator, List<String> listTitle, int selectColor, int normalColor) {
        this.commonNavigator = commonNavigator;
        this.listTitle = listTitle;
        this.selectColor=selectColor;
        this.normalColor=normalColor;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs.
        if (listTitle == null) {
            return 0;
        }

        return listTitle.size();

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        //设置滚动指示器的样式
        MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
        indicator.setVerticalPadding(6);
        indicator.setHorizontalPadding(30);
        indicator.setFillColor(context.getResources().getColor(R.color.gray_cacaca));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        MySimplePagerTitleView pagerTitleView = new MySimplePagerTitleView(context);
        pagerTitleView.setText(listTitle.get(position));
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
                iCallBack.onClick(position);

                // With no pager feeding it, the navigator gets both calls here: onPageSelected for
                // the title colors, then onPageScrolled with zero offset so that the indicator
                // settles on this tab.
                commonNavigator.onPageSelected(position);

                commonNavigator.onPageScrolled(position,0,0);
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


    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    public interface ICallBack{
        void onClick(int postion);
    }

}
