/*
 * Builds one sale page from a template stored in shared preferences under "sale_data". getData
 * picks the module at the argument index, applies its colours and background, then fills a vlayout
 * DelegateAdapter with blocks in a fixed order: an optional banner, an optional sticky tab strip,
 * then one or two grids of goods. The goods are paged locally, the first 20 and then the rest; the
 * scroll listener from loadData2 asks for the second grid when the list rests idle at its bottom.
 * A tab click removes the current goods grids from the end of the adapter, resets the page counter
 * and loads the chosen tab's items. getData uses delegateAdapter, so initView must create it
 * before initData runs.
 */
package com.allerel.ajmall.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.SaleTabAdapterNew;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.SaleH5TempBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentSale extends BaseFragment {
    public static final String INDEX = "index";
    /**
     * Position of this page's module in the template's module list, taken from the INDEX argument;
     * it stays 0 when no arguments were given.
     */
    private int index;
    /**
     * Selected tab; it starts at 0, the tab getData flags first, and changes only on tab clicks.
     */
    private int tabIndex;
    /**
     * Goods of the current tab or, without tabs, of the module itself; loadChildGoods pages
     * through it, and the tab click reads its old size before replacing it.
     */
    private List<ItemsBeanX> items;
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.re_view)
    RecyclerView reView;
    private String baseId;
    /**
     * Number of columns in the goods grid; it is 2 unless the module's rowSize gives another
     * value.
     */
    private int rowSizeTabNum = 2;
    private int tabColor;
    private int textColor;
    private int tabBorderColor;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Module background colour string; loadTab reads it to tint the sticky strip, so getData must
     * set it before building the tabs.
     */
    private String backgroundColor = "";

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale, null);
    }

    /**
     * Local page counter for the goods: 1 before any grid, 2 after the first 20 of a list of 20 or
     * more, 3 once the rest is added; it stays 1 for shorter lists, which load whole.
     */
    private int pagerNum = 1;

    private void getData() {
        // The stored string must parse to a template that has a module at index.
        SaleH5TempBean saleH5TempBean = JSON.parseObject((String) SPUtils.get(context, "sale_data", ""), SaleH5TempBean.class);
        SaleH5TempBean.ModulesBean modulesBean = saleH5TempBean.getModules().get(index);

        if (!TextUtils.isEmpty(modulesBean.getTabBorderColor())) {
            tabBorderColor = OtherUtils.parseColor(modulesBean.getTabBorderColor());
        }
        if (!TextUtils.isEmpty(modulesBean.getTabBackgroundColor())) {
            tabColor = OtherUtils.parseColor(modulesBean.getTabBackgroundColor());
        }
        if (!TextUtils.isEmpty(modulesBean.getTabFontColor())) {
            textColor = OtherUtils.parseColor(modulesBean.getTabFontColor());
        }

        //banner
        SaleH5TempBean.ModulesBean.BannerBean banner = modulesBean.getBanner();
        // The banner goes in before the tab strip and the goods, so it is the adapter's first
        // block and takes position 0.
        if (banner != null) {
            loadChildGoodsHeader(banner);
        }

        String backgroundUrl = modulesBean.getBackgroundUrl();
        //背景色或者背景图
        backgroundColor = modulesBean.getBackgroundColor();
        // A background image wins over the colour: Glide hands the drawable to the root layout
        // later, and the colour is not applied at all in that case.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            SimpleTarget simpleTarget=new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    rlRoot.setBackground(resource);
                }
            };
            Glide.with(context).load(backgroundUrl).into(simpleTarget);
        } else {
            if (!TextUtils.isEmpty(backgroundColor)) {
                rlRoot.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            }
        }
        //每行个数
        String rowSize = modulesBean.getRowSize();
        if (!TextUtils.isEmpty(rowSize)) {
            // rowSize must be a plain decimal integer string; "3", for example, gives a
            // three-column grid, and parseInt throws on anything else.
            rowSizeTabNum = Integer.parseInt(rowSize);
        }
        List<SaleH5TempBean.ModulesBean.TabsBean> tabs = modulesBean.getTabs();
        // With tabs, the first tab is flagged and its goods are shown; without tabs, the module's
        // own items form the goods list.
        if (tabs.size() != 0) {
            tabs.get(0).setFlag(1);
            loadTab(tabs);
        } else {
            items = modulesBean.getItems();
            loadChildGoods();
        }

    }

    /**
     * Reports whether the list rests at its end. It is true only when at least one child is
     * attached, the last visible position is the last adapter position (24 of 25 items, say) and
     * scrolling is idle. The cast needs the view's layout manager to be a LinearLayoutManager.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends one grid of goods to delegateAdapter and advances pagerNum. With 20 or more items,
     * the first call takes items 0–19 and the second call takes the rest: 45 items give 20, then
     * 25 (indices 20–44). With exactly 20, the second call builds an empty grid. Under 20, the
     * whole list goes into one grid and pagerNum stays 1.
     */
    private void loadChildGoods() {

        // An empty item list adds no adapter, so the next tab switch has no goods block to remove.
        if (items.size() == 0) {
            return;
        }
        List<ItemsBeanX> childItemsBeans = new ArrayList<>();
        if (items.size() >= 20) {
            if (pagerNum == 1) {
                for (int i = 0; i < 20; i++) {
                    childItemsBeans.add(items.get(i));
                }
            } else {
                for (int i = 0; i < items.size() - 20; i++) {
                    childItemsBeans.add(items.get(i + 20));
                }
            }
            pagerNum++;
        } else {
            childItemsBeans.addAll(items);
        }

        // Wraps the page in a single "home-list" bean whose rowSize matches the grid helper's
        // column count.
        HostActivitysBean hostActivitysBean = new HostActivitysBean();
        hostActivitysBean.setRowSize(rowSizeTabNum);
        hostActivitysBean.setType("home-list");
        hostActivitysBean.setItems(childItemsBeans);
        List<HostActivitysBean> hostActivitysBeans = new ArrayList<>();
        hostActivitysBeans.add(hostActivitysBean);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(rowSizeTabNum);
        // The helper's item count must equal this grid's item count so that vlayout gives it
        // exactly these positions.
        gridLayoutHelper.setItemCount(childItemsBeans.size());
        gridLayoutHelper.setPadding(20, 0, 20, 20);
        // Weights are column widths in percent: 50/50 for two columns and 33/33/34 for three, so
        // they sum to 100. Other column counts keep the helper's default split.
        if (rowSizeTabNum == 2) {
            gridLayoutHelper.setWeights(new float[]{50, 50});
        }
        if (rowSizeTabNum == 3) {
            gridLayoutHelper.setWeights(new float[]{33, 33, 34});
        }

        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setHGap(20);


        HostActivitysAdapter2 hostActivitysAdapter = new HostActivitysAdapter2(context, gridLayoutHelper, hostActivitysBeans);
        hostActivitysAdapter.setFromPage("h5-module-page");
        hostActivitysAdapter.setFromPageId(baseId);
        // The grid is appended last, so the tab click can drop goods grids with removeLastAdapter.
        delegateAdapter.addAdapter(hostActivitysAdapter);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a one-item "min-banner" block; an empty bannerScale falls back to "75:38".
     */
    private void loadChildGoodsHeader(SaleH5TempBean.ModulesBean.BannerBean bannerBean) {

        HostActivitysBean hostActivitysBean = new HostActivitysBean();
        hostActivitysBean.setAction(bannerBean.getAction());
        String bannerScale = bannerBean.getBannerScale();
        if (TextUtils.isEmpty(bannerScale)) {
            hostActivitysBean.setBannerScale("75:38");
        } else {
            hostActivitysBean.setBannerScale(bannerScale);
        }
        hostActivitysBean.setType("min-banner");
        hostActivitysBean.setPicUrl(bannerBean.getPicUrl());

        List<HostActivitysBean> list = new ArrayList<>();
        list.add(hostActivitysBean);
        BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setItemCount(1);
        HostActivitysAdapter2 hatNew = new HostActivitysAdapter2(context, linearLayoutHelper, list);
        delegateAdapter.addAdapter(hatNew);
        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Adds the tab strip as a one-item sticky block that pins to the top, with no offset, once
     * scrolled past; it is tinted with the module background. It then loads the selected tab's
     * goods beneath it.
     */
    private void loadTab(List<SaleH5TempBean.ModulesBean.TabsBean> tabs) {
        StickyLayoutHelper tabLayoutHelper = new StickyLayoutHelper();
        tabLayoutHelper.setItemCount(1);
        //滑动后tab是否悬浮置顶
        tabLayoutHelper.setStickyStart(true);
        tabLayoutHelper.setOffset(0);
        if (!TextUtils.isEmpty(backgroundColor)) {
            tabLayoutHelper.setBgColor(OtherUtils.parseColor(backgroundColor));
        }
        SaleTabAdapterNew saleTabAdapterNew = new SaleTabAdapterNew(context, tabLayoutHelper, tabs);
        saleTabAdapterNew.setColorData(tabBorderColor, tabColor, textColor, backgroundColor);
        // A tab click logs the module id and tab id, clears the old goods and loads the new tab's
        // goods.
        saleTabAdapterNew.setiCallBack(new SaleTabAdapterNew.ICallBack() {
            @Override
            public void onClick(int position) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", baseId);
                jsonObject.put("tag_id", tabs.get(position).getTabId());
                PointUtils.loadInPagerInfosWithParam(context, "0036002", "1550", "h5-module-page", jsonObject.toString());

                // Uses the old tab's items. A non-empty list added one grid, and pagerNum above 2
                // means a second grid was also added, so up to two adapters come off the end. This
                // must run before items is replaced.
                if (items.size() != 0) {
                    delegateAdapter.removeLastAdapter();
                }
                if (pagerNum > 2) {
                    delegateAdapter.removeLastAdapter();
                }
                // Reset so that the new tab's list pages from its first 20 again.
                pagerNum = 1;


                tabIndex = position;

                if (tabs.size() != 0) {
                    items = tabs.get(tabIndex).getItems();
                    loadChildGoods();
                }
                // Position 1 is the tab strip when a banner holds position 0.
                reView.scrollToPosition(1);
            }
        });
        delegateAdapter.addAdapter(saleTabAdapterNew);
        // At this first load tabIndex is 0, the tab getData flagged.
        if (tabs.size() != 0) {
            items = tabs.get(tabIndex).getItems();
            loadChildGoods();
        }

    }

    @Override
    protected void initData() {
        // Missing arguments leave index at 0 and baseId null; baseId goes into tab logs and to the
        // goods adapters.
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt(INDEX);
            baseId = arguments.getString("baseId");
        }
        getData();
    }

    @Override
    protected void initView(View rootView) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        reView.setLayoutManager(virtualLayoutManager);
        // getData adds the sub-adapters to this, so it must exist before initData runs.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        reView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool.
        recycledViewPool.setMaxRecycledViews(0, 20);
        reView.setAdapter(delegateAdapter);

        // Default tab colours (the chosen chip dark with white words, the others dark words);
        // getData overrides them only for non-empty values from the template, so initView must run
        // first.
        tabColor = context.getResources().getColor(R.color.black_333333);
        textColor = context.getResources().getColor(R.color.black_333333);
    }

    @Override
    protected void loadData2() {
        reView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Stops if the bound view field has been cleared.
                if (reView == null) {
                    return;
                }
                // Loads only when pagerNum is exactly 2: a value of 1 means the list was short and
                // loaded whole, and a value above 2 means both grids are already in.
                if (isVisBottom(reView)) {
                    if (pagerNum > 2) {
                        return;
                    }
                    if (pagerNum > 1) {
                        loadChildGoods();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
