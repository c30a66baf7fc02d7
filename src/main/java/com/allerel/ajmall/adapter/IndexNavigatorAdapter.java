/*
 * Builds the tab strip for a MagicIndicator navigator above a view pager. Each title is bold text,
 * gray when idle and black when selected, with a black line indicator under it. Tapping a title
 * notifies the optional callback and switches the pager to the same index. In home-page mode on a
 * right-to-left layout, tapping the last tab also posts an event carrying that tab's title. The
 * three constructors differ only in whether they set the home-page flag or the text size; the
 * others keep false and 14.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.booking.rtlviewpager.RtlViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.RefreLastDataEvent;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class IndexNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> listTitle;//导航标题
    private ViewPager viewpagerInfos;
    private ICallBack iCallBack;

    /**
     * Only the constructor that takes an RtlViewPager can set this to true.
     */
    private boolean isFromHome = false;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public IndexNavigatorAdapter(List<String> listTitle, ViewPager viewpagerInfos) {
        this.listTitle = listTitle;
        this.viewpagerInfos = viewpagerInfos;
    }

    public IndexNavigatorAdapter(List<String> listTitle, RtlViewPager viewpagerInfos, boolean isFromHomePage) {
        this.listTitle = listTitle;
        this.viewpagerInfos = viewpagerInfos;
        isFromHome = isFromHomePage;
    }

    /**
     * This default is used unless the constructor that takes a text size is called.
     */
    private int textSize = 14;

    public IndexNavigatorAdapter(List<String> listTitle, ViewPager viewpagerInfos, int textSize) {
        this.listTitle = listTitle;
        this.viewpagerInfos = viewpagerInfos;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of throwing.
        return listTitle == null ? 0 : listTitle.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line only as wide as the title's content.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.black));
        indicator.setLineHeight(6);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        simplePagerTitleView.setText(listTitle.get(index));
        simplePagerTitleView.setTextSize(textSize);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.gray_777777));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the pager switches, so it sees the tap first.
                if (iCallBack != null)
                    iCallBack.onClickIndex(index);
                viewpagerInfos.setCurrentItem(index);

                // With five titles, only a tap on index 4 posts the event, and only in home-page
                // mode on a right-to-left layout. A left-to-right layout, or an adapter made with
                // either of the other constructors, never posts it.
                if (isFromHome && OtherUtils.isRtl(context) && index == listTitle.size() - 1) {
                    RefreLastDataEvent refreLastDataEvent = new RefreLastDataEvent();
                    refreLastDataEvent.setPageTitle(listTitle.get(index));
                    EventBus.getDefault().post(refreLastDataEvent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return simplePagerTitleView;
    }

    public interface ICallBack {
        void onClickIndex(int pos);
    }
}
