/*
 * Supplies a vlayout section with one row that holds a MagicIndicator tab strip built from the tab
 * list. On the first bind a CommonNavigator is created, and MyApdaterTab supplies its titles.
 * Tapping a title reports the index through ICallBack, stores it in pos and moves the navigator's
 * selection to it. pos and commonNavigator are shared by the outer adapter and the inner title
 * adapter, so a navigator built later starts on the last tapped tab. setiCallBack must be called
 * before any title is tapped, because the click handler calls the callback without checking it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SaleH5TempBean;
import com.allerel.ajmall.utils.SPUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SaleTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<SaleH5TempBean.ModulesBean.TabsBean> list;
    private LayoutHelper layoutHelper;
    /**
     * Index of the selected tab. It starts at 0 and is updated on each title tap, so a newly built
     * navigator starts on that tab.
     */
    private int pos = 0;
    /**
     * Holds the most recently built navigator. The title click handlers use it to move the
     * selection.
     */
    private CommonNavigator commonNavigator;
    public SaleTabAdapter(Context context, LayoutHelper layoutHelper, List<SaleH5TempBean.ModulesBean.TabsBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        MyHolderStick myholder = (MyHolderStick) holder;
        // The navigator is built only when the indicator has none yet. Rebinding the same holder
        // therefore keeps the existing navigator and its current selection.
        if (myholder.tabLayout.getNavigator() == null) {
            commonNavigator = new CommonNavigator(context);
            // With three or fewer tabs, adjust mode spreads the titles across the strip's width.
            // With four or more, each title keeps its own width.
            if (list.size() > 3) {
                commonNavigator.setAdjustMode(false);
            } else {
                commonNavigator.setAdjustMode(true);
            }
            //设置适配器
            MyApdaterTab myApdaterCat = new MyApdaterTab(list);
            commonNavigator.setAdapter(myApdaterCat);
            // Selecting pos and scrolling to it with zero offset puts the indicator on the stored
            // tab: index 0 at first, or the last tapped index.
            commonNavigator.onPageSelected(pos);
            commonNavigator.onPageScrolled(pos, 0f, 0);
            myholder.tabLayout.setNavigator(commonNavigator);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reads the saved language preference. The value arabic picks the right-to-left layout,
        // and any other or missing value picks the normal one.
        if (SPUtils.get(context, "language", "").equals("arabic")) {
            return new MyHolderStick(mInflater.inflate(R.layout.rv_item_pager_rtl, null));

        } else {
            return new MyHolderStick(mInflater.inflate(R.layout.rv_item_pager, null));
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, which is the tab strip itself.
        return 1;
    }


    static class MyHolderStick extends RecyclerView.ViewHolder {
        @BindView(R.id.tablayout)
        MagicIndicator tabLayout;

        public MyHolderStick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyApdaterTab extends CommonNavigatorAdapter {

        private List<SaleH5TempBean.ModulesBean.TabsBean> listTitle;

        public MyApdaterTab(List<SaleH5TempBean.ModulesBean.TabsBean> listTitle) {
            this.listTitle = listTitle;
        }

        @Override
        public int getCount() {
            // A null title list yields zero titles instead of failing.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(context.getResources().getColor(R.color.black_333333));
            // A line height of 0 gives the indicator line no visible height, so only the title
            // colors show which tab is selected.
            indicator.setLineHeight(0);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {

            SimplePagerTitleView linePagerTitleView = new SimplePagerTitleView(context);
            // Each title shows the name of the tab at the same index. The position must therefore
            // lie within listTitle.
            linePagerTitleView.setText(listTitle.get(position).getName());
            linePagerTitleView.setTextSize(13);
            linePagerTitleView.setTextColor(context.getResources().getColor(R.color.gray_999999));
            linePagerTitleView.setNormalColor(context.getResources().getColor(R.color.gray_999999));
            // Titles are gray when not selected and dark when selected. The navigator switches
            // between the two as the selection moves.
            linePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black_333333));

            linePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The callback runs first with the tapped index. Then pos is saved so a
                    // rebuilt navigator reselects this tab, and the navigator selects and scrolls
                    // to it.
                    iCallBack.onClick(position);
                    pos = position;
                    commonNavigator.onPageSelected(position);
                    commonNavigator.onPageScrolled(position, 0f, 0);
                    // Reports the click to the Sensors Data analytics SDK after the tab has been
                    // handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return linePagerTitleView;
        }
    }

    public interface ICallBack {
        void onClick(int pos);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Set through setiCallBack. The title click handler reads it without a null check.
     */
    private ICallBack iCallBack;


}
