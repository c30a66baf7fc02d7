/*
 * Supplies a vlayout DelegateAdapter section whose rows each show a scrollable tab strip of
 * sibling names. A holder gets a CommonNavigator only on its first bind, built from the siblings
 * of the first list entry whatever position is being bound. Tapping a title stores its index in
 * pos, sends the sibling id through ICallBack, and moves the highlight on the navigator. pos
 * outlives rebinds, so a navigator built later opens on the last tapped tab. The row layout is
 * chosen when the holder is created, from a stored language preference.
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
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.SiblingsBean;
import com.allerel.ajmall.utils.SPUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BottomTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<HostActivitysBean> list;
    /**
     * Index of the last tapped title, starting at 0; each new navigator preselects it.
     */
    private int pos = 0;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Click handlers in MyApdaterTab act through this field, which holds the navigator most
     * recently created in onBindViewHolder.
     */
    private CommonNavigator commonNavigator;
    private LayoutHelper layoutHelper;
    private LayoutInflater mInflater;

    public BottomTabAdapter(Context ctx, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = ctx;
        this.list = list;
        this.layoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One row per entry, but every row draws the same titles, taken from the first entry.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyHolderStick holderStick = (MyHolderStick) holder;
        // The null check builds the navigator once per holder. A recycled holder keeps its
        // existing tabs and selection, so later changes to list only show up in holders created
        // afterwards.
        if (holderStick.tabLayout.getNavigator() == null) {
            commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(false);//是否充满
            // This always reads list.get(0). An empty list never gets here, because getItemCount
            // would then be 0.
            MyApdaterTab commonAdapter = new MyApdaterTab(list.get(0).getSiblings());

            commonNavigator.setAdapter(commonAdapter);
            // No ViewPager drives this navigator. Calling onPageSelected and then onPageScrolled
            // with a zero offset marks pos as selected and puts the indicator under it.
            commonNavigator.onPageSelected(pos);
            commonNavigator.onPageScrolled(pos, 0, 0);


            holderStick.tabLayout.setNavigator(commonNavigator);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A stored "language" of "arabic" picks the rtl layout. Any other value, or a missing
        // preference, picks the standard one.
        if ((SPUtils.get(context, "language", "")).equals("arabic")) {
            return new MyHolderStick(mInflater.inflate(R.layout.rv_item_pager_rtl, null));
        }else {
            return new MyHolderStick(mInflater.inflate(R.layout.rv_item_pager, null));
        }
    }

    static class MyHolderStick extends RecyclerView.ViewHolder {
        @BindView(R.id.tablayout)
        MagicIndicator tabLayout;

        public MyHolderStick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Receives the id of the tapped sibling, not its index.
     */
    public interface ICallBack {
        void onClick(String shopTabId);
    }


    class MyApdaterTab extends CommonNavigatorAdapter {

        private List<SiblingsBean> listTitle;

        public MyApdaterTab(List<SiblingsBean> listTitle) {
            this.listTitle = listTitle;
        }

        @Override
        public int getCount() {
            // A null title list gives zero tabs instead of failing.
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {

            // The indicator fills the area behind the selected title in orange_main, padded 6
            // vertically and 20 horizontally, which is why the selected text below turns white.
            WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
            wrapPagerIndicator.setVerticalPadding(6);
            wrapPagerIndicator.setHorizontalPadding(20);
            wrapPagerIndicator.setFillColor(context.getResources().getColor(R.color.orange_main));

            return wrapPagerIndicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int i) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

            simplePagerTitleView.setText(listTitle.get(i).getName());
            simplePagerTitleView.setTextSize(14);
            simplePagerTitleView.setTextColor(context.getResources().getColor(R.color.black_333333));
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.black_333333));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));
            // Each listener keeps its own i. iCallBack has to be set through setiCallBack before
            // any title is tapped.
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Storing i first means a navigator built on a later bind preselects this tab.
                    // The highlight is then moved by hand, the same way as in onBindViewHolder.
                    pos = i;
                    iCallBack.onClick(listTitle.get(i).getId());
                    commonNavigator.onPageSelected(i);
                    commonNavigator.onPageScrolled(i, 0, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return simplePagerTitleView;
        }
    }



}
