/*
 * Shows a festival main-venue page as two stacked lists: an upper activity list built from server
 * "modules", and a two-column goods grid that sits under a strip of category tabs. initView
 * creates the adapters and layout managers and hooks grid load-more, initData reads the fragment
 * arguments and starts getDataForActivity, and loadData2 installs pull-to-refresh.
 * getDataForActivity fetches the index, colours the page, turns each module into one vlayout
 * sub-adapter while summing an estimated pixel height for rv_activity, builds the tabs, then calls
 * getDataForCommend. getDataForCommend pages goods for the current pageId into goodsList, and tab
 * clicks and refresh reset pageNumber to 1 before refetching.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.MainVenueGoodsAdapter;
import com.allerel.ajmall.adapter.MainVenueHeadAdapter;
import com.allerel.ajmall.adapter.MainVenueHorizontalAdapter;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.MainVenueActivitysBean;
import com.allerel.ajmall.bean.MainVenueTabBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Overrides the BaseFragment hooks createView, initView, initData and loadData2, and uses the
 * inherited context both as a Context and, cast, as an Activity for the loading dialog.
 */
public class FragmentMainVenueFestival extends BaseFragment {
    /**
     * Holds one vlayout sub-adapter per displayed block; its height is set by hand from
     * recyclerviewHeight instead of being measured from content.
     */
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;// 上部分活动
    /**
     * Two-column grid whose items come from goodsList through fallGoodsAdapter; that adapter's
     * load-more callback drives paging.
     */
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;// 商品
    @BindView(R.id.ll_root)
    LinearLayout llRoot;//根布局
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.hsv_root)
    HorizontalScrollView hsv_root;
    /**
     * Made visible only when a goods page returns code 000000, and hidden on a goods error or any
     * other code.
     */
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Rebuilt from scratch on each index response that carries tabs; one inflated tab view is
     * added per tab, in server order.
     */
    @BindView(R.id.ll_tab_info)
    LinearLayout ll_tab_info;
    /**
     * Both response handlers check this for null before touching views, so a response that arrives
     * when it is null only dismisses the dialog and returns.
     */
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    /**
     * Sized and loaded only when the index has a recommendPic and at least one tab.
     */
    @BindView(R.id.iv_topPic)
    ImageView iv_topPic;// 推荐图片
    /**
     * Running sum, in pixels, of estimated heights for the head image and every module; it is
     * zeroed only in the refresh listener, and each index load adds to it.
     */
    private int recyclerviewHeight = 0;// 总获取高度
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters handed to delegateAdapter in one addAdapters call; list order is display order,
     * the head adapter first and then modules in server order.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private LayoutInflater mInflater;
    /**
     * Next page to request; a value of 1 makes the next goods response replace goodsList instead
     * of appending to it.
     */
    private int pageNumber = 1;
    /**
     * Passed to fallGoodsAdapter when it is built; the code mutates this list and then calls
     * notifyDataSetChanged on that adapter.
     */
    private List<GoodsListParentBean> goodsList = new ArrayList<>();
    private MainVenueGoodsAdapter fallGoodsAdapter;
    /**
     * Set when the argument isFrom equals "home", and passed to the head adapter.
     */
    private boolean isFromHome;
    private int screenWidth;
    /**
     * Cleared and refilled from each successful index response; its size bounds the module loop.
     */
    private List<MainVenueActivitysBean> mainVenueActivitysBeanList = new ArrayList<>();
    /**
     * Page id of the selected tab, sent with every goods request; set from the first tab after
     * each index load and changed by tab clicks.
     */
    private String pageId = "";//页面id
    /**
     * Read from the argument "uniqueId" and sent with both the index and the goods requests.
     */
    private String uniqueId = "";//传过来的id
    /**
     * Used until an index response replaces it with backGroundColor; it colours the layouts and
     * tab items and is passed to each module adapter.
     */
    private String backgroundColor = "#5B0012";
    //tab数据
    private List<TextView> tvList = new ArrayList<>();
    /**
     * tvList, ivList and viewLineList run in parallel: index i holds the name text, image and
     * underline of tab i, all three are filled in tab order and cleared together.
     */
    private List<View> viewLineList = new ArrayList<>();
    private List<ImageView> ivList = new ArrayList<>();

    /**
     * Loads the page index for uniqueId behind a loading dialog; on code 000000 it rebuilds the
     * activity adapters and the tab strip, then chains into getDataForCommend, so goods are asked
     * for only after pageId has been taken from the tabs.
     */
    private void getDataForActivity() {
        LoadingDialog.showDialog(getActivity());
        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_MAINVENUE_INDEX).tag(context);
        builder.headers(OtherUtils.getHeaderParams(context));
        builder.addParams("uniqueId", uniqueId).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the dialog is dismissed and both refresh and load-more spinners are
                // stopped, while the content already on screen stays.
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // Spinners are stopped and the refresh layout shown before parsing, so a
                // non-success code still ends the pull-to-refresh animation.
                if (srView != null) {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    srView.setVisibility(View.VISIBLE);
                }
                LoadingDialog.dismiss((Activity) context);
                // An empty body, or views that are already gone, leave the page as it was. The
                // refresh spinner has already been stopped above.
                if (srView == null || TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only code 000000 rebuilds the page; any other code leaves the previous content
                // in place.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String topPic = jsonData.getString("topPic");// 上部分广告图片
                    String topScale = jsonData.getString("topScale");// 上部分广告图片宽高比
                    // backgroundColor is replaced before any module adapter is built, so every
                    // adapter below receives the server's colour.
                    backgroundColor = jsonData.getString("backGroundColor");// 背景颜色
                    String recommendPic = jsonData.getString("recommendPic");// 推荐图片
                    String recommendScale = jsonData.getString("recommendScale");// 推荐图片宽高比
                    llRoot.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    ll_tab.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    rv_fall.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    ll_tab_info.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    final JSON modules = jsonData.getJSONArray("modules");// 活动内容列表
                    final JSON tabs = jsonData.getJSONArray("tabs");// 分类tab栏数据
                    // Both lists are emptied before rebuilding; delegateAdapter itself is cleared
                    // only by the refresh listener, which runs before the reload it triggers.
                    mainVenueActivitysBeanList.clear();
                    adapters.clear();
                    // 头部广告 主会场
                    if (!TextUtils.isEmpty(topPic)) {
                        // Head height is derived by OtherUtils.getRatioHeight from the screen
                        // width and the topScale string, then truncated to int, and added to the
                        // running total.
                        int headImage = Float.valueOf(OtherUtils.getRatioHeight(screenWidth, topScale)).intValue();
                        recyclerviewHeight += headImage;
                        // Each block gets its own LinearLayoutHelper with an item count of 1, so
                        // the sub-adapter supplies exactly one row that draws the whole block.
                        BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                        singleLayoutHelper.setItemCount(1);
                        MainVenueHeadAdapter mainVenueHeadAdapter = new MainVenueHeadAdapter(context, singleLayoutHelper, topPic, topScale, isFromHome);
                        adapters.add(mainVenueHeadAdapter);
                    }
                    // 对数据进行封装展示
                    List<MainVenueActivitysBean> parentBeanList = JSON.parseArray(modules.toString(), MainVenueActivitysBean.class);
                    // An empty modules array skips the loop, and the head adapter, if any, is then
                    // the only sub-adapter.
                    if (parentBeanList.size() != 0) {
                        mainVenueActivitysBeanList.addAll(parentBeanList);
                        // The type tests below are separate ifs; a type that matches none adds
                        // neither an adapter nor any height, and the index i is passed to each
                        // adapter as the module's position.
                        for (int i = 0; i < mainVenueActivitysBeanList.size(); i++) {
                            // 特卖模块
                            if (parentBeanList.get(i).getType().equals("promotion")) {
                                // Promotion height is the height OtherUtils.getViewHeight gives
                                // for a freshly inflated promotion item plus the DIMEN_40PX
                                // dimension.
                                View viewPromotionTitle = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                int topicsSaleHeightPromotion = OtherUtils.getViewHeight(viewPromotionTitle, true) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight += topicsSaleHeightPromotion;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueHorizontalAdapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(mainVenueHorizontalAdapter);
                            }
                            // 优惠券模块
                            if (parentBeanList.get(i).getType().equals("coupon")) {
                                View viewCoupon = mInflater.inflate(R.layout.main_venue_item_coupon, null);
                                int topicsSaleHeightCoupon = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                // Coupon height is the inflated coupon view's height plus
                                // DIMEN_40PX plus the DIMEN_20PX value read into the variable on
                                // the line before.
                                topicsSaleHeightCoupon = OtherUtils.getViewHeight(viewCoupon, true) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX) + topicsSaleHeightCoupon;
                                recyclerviewHeight += topicsSaleHeightCoupon;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueHorizontalAdapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(mainVenueHorizontalAdapter);
                            }
                            // 赠品模块
                            if (parentBeanList.get(i).getType().equals("freeGift")) {
                                View viewFreeGiftTitle = mInflater.inflate(R.layout.main_venue_freegift_title, null);
                                int freeHeight = OtherUtils.getViewHeight(viewFreeGiftTitle, true);
                                View viewFreeGift = mInflater.inflate(R.layout.main_venue_item_freegift, null);
                                int freeAnuiverary = OtherUtils.getViewHeight(viewFreeGift, true); // 一个商品的高度
                                int freeGiftHeightSale = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX); // 每个item的间距
                                // The row count comes from OtherUtils.mm applied to the module's
                                // item count and 3, and is then multiplied by the per-item height
                                // and by the margin.
                                int freelist = OtherUtils.mm(parentBeanList.get(i).getItems().size(), 3);
                                // For example, a 100px title, 200px items, 10px margin, 20px extra
                                // and a row count of 2 add 100 + 400 + 20 + 20 = 540px.
                                recyclerviewHeight += freeHeight + freelist * freeAnuiverary + freelist * bottomMargin + freeGiftHeightSale;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueHorizontalAdapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(mainVenueHorizontalAdapter);

                            }
                            // 限时抢购模块
                            if (parentBeanList.get(i).getType().equals("flash")) {
                                View viewFreeGiftTitle = mInflater.inflate(R.layout.main_venue_flash_title, null);
                                int freeHeight = OtherUtils.getViewHeight(viewFreeGiftTitle, true);
                                View viewFreeGift = mInflater.inflate(R.layout.main_venue_item_flash, null);
                                int freeAnuiverary = OtherUtils.getViewHeight(viewFreeGift, true); // 一个商品的高度
                                int freeGiftHeightSale = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX); // 每个item的间距
                                int freelist = OtherUtils.mm(parentBeanList.get(i).getItems().size(), 3);
                                recyclerviewHeight += freeHeight + freelist * freeAnuiverary + freelist * bottomMargin + freeGiftHeightSale;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueHorizontalAdapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(mainVenueHorizontalAdapter);

                            }

                            // 分类管道商品
                            if (parentBeanList.get(i).getType().equals("categoryTop")) {
                                // 分类上部广告
                                int headHeight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                                // Banner height is derived from the screen width and this module's
                                // own topScale, not the page-level one.
                                int brandHeight = Float.valueOf(OtherUtils.getRatioHeight(screenWidth, parentBeanList.get(i).getTopScale())).intValue();
                                View viewBrandTitle = mInflater.inflate(R.layout.main_venue_item_category, null);
                                int categoryHeightSale = OtherUtils.getViewHeight(viewBrandTitle, true);
                                int bottomMarginHeight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                int brandListSize = OtherUtils.mm(parentBeanList.get(i).getCategoryTops().size(), 3);
                                int itemMargin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_30PX);
                                // For example, 20px head, 300px banner, 150px category rows, a row
                                // count of 2, 30px margin and 40px bottom add 20 + 300 + 300 + 60
                                // + 40 = 720px.
                                recyclerviewHeight += headHeight + brandHeight + categoryHeightSale * brandListSize + itemMargin * brandListSize + bottomMarginHeight;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueHorizontalAdapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(mainVenueHorizontalAdapter);

                            }
                            // Low-price height is its title's height plus one promotion item's
                            // height plus DIMEN_40PX.
                            if (parentBeanList.get(i).getType().equals("lowPrice")) {
                                //低价
                                View viewLowPriceTitle = mInflater.inflate(R.layout.main_venue_lowprice_title, null);
                                View viewLowPrice = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                int titleLowPriceHeight = OtherUtils.getViewHeight(viewLowPriceTitle, true) + OtherUtils.getViewHeight(viewLowPrice, true) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight += titleLowPriceHeight;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter adapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(adapter);
                            }
                            // cmsItem uses the same shape as low-price, with the hot-promotion
                            // title layout.
                            if (parentBeanList.get(i).getType().equals("cmsItem")) {
                                //热门推广
                                View viewNewTitle = mInflater.inflate(R.layout.main_venue_hot_promotion_title, null);
                                View viewHotPromotion = mInflater.inflate(R.layout.main_venue_item_promotion, null);
                                int titetNewHeight = OtherUtils.getViewHeight(viewNewTitle, true) + OtherUtils.getViewHeight(viewHotPromotion, true) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight += titetNewHeight;
                                List<MainVenueActivitysBean> adapterData = new ArrayList<>();
                                adapterData.add(parentBeanList.get(i));
                                BaseLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
                                singleLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter adapter = new MainVenueHorizontalAdapter(context, singleLayoutHelper, adapterData, backgroundColor, true, i);
                                adapters.add(adapter);
                            }
                        }
                    }
                    // 上部分分类TAB列表
                    final List<MainVenueTabBean> mainVenueTabBeans = JSON.parseArray(tabs.toString(), MainVenueTabBean.class);
                    // When the tabs array is empty, the tab strip, the recommend image and pageId
                    // keep their previous state, and goods are still requested with the old
                    // pageId.
                    if (mainVenueTabBeans != null && mainVenueTabBeans.size() > 0) {
                        // 推荐图片
                        if (!TextUtils.isEmpty(recommendPic)) {
                            ViewGroup.LayoutParams params = iv_topPic.getLayoutParams();
                            // The image spans the full screen width, and its height comes from
                            // that width and recommendScale.
                            int params_height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), recommendScale);
                            params.height = params_height;
                            params.width = OtherUtils.getScreenWidth(context);
                            iv_topPic.setLayoutParams(params);
                            ImageUtils.loadImage260x160(context, recommendPic, iv_topPic);
                        }
                        // The parallel lists and the container are cleared together so that tab
                        // indexes line up with the new views.
                        tvList.clear();
                        ivList.clear();
                        viewLineList.clear();
                        ll_tab_info.removeAllViews();
                        // The first tab is selected by default, so the first goods request loads
                        // its page.
                        pageId = mainVenueTabBeans.get(0).getPageId();
                        // 是阿语
                        if (OtherUtils.isArabic(context)) {
                            // In Arabic the tab row is laid out right to left, so the first tab
                            // appears on the right.
                            ll_tab_info.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        } else {
                            ll_tab_info.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                        }
                        for (int i = 0; i < mainVenueTabBeans.size(); i++) {
                            final int position = i;
                            // Each tab is a fixed 220px wide with wrap-content height, and the row
                            // scrolls sideways inside hsv_root.
                            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(220, ViewGroup.LayoutParams.WRAP_CONTENT);
                            View viewTabItem = mInflater.inflate(R.layout.main_venue_index_tab_item, null);
                            viewTabItem.setLayoutParams(tabParams);
                            viewTabItem.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                            TextView tvTabName = viewTabItem.findViewById(R.id.tv_name);
                            final ImageView ivTabSort = viewTabItem.findViewById(R.id.iv_sort);
                            final View viewLine = viewTabItem.findViewById(R.id.viewLine);
                            // A tab without picUrl shows its title as text; one with picUrl hides
                            // the text and shows the image instead.
                            if (TextUtils.isEmpty(mainVenueTabBeans.get(i).getPicUrl())) {
                                tvTabName.setVisibility(View.VISIBLE);
                                ivTabSort.setVisibility(View.GONE);
                                tvTabName.setText(mainVenueTabBeans.get(i).getTitle());
                            } else {
                                tvTabName.setVisibility(View.GONE);
                                ivTabSort.setVisibility(View.VISIBLE);
                                ImageUtils.loadGifImageCropCorners260_160(context, mainVenueTabBeans.get(i).getPicUrl(), ivTabSort);
                            }
                            // Tab 0 is underlined and coloured yellow, matching the pageId taken
                            // from tab 0 above.
                            if (i == 0) {
                                viewLine.setVisibility(View.VISIBLE);
                                tvTabName.setTextColor(context.getResources().getColor(R.color.color_yellow_FFD589));
                            } else {
                                viewLine.setVisibility(View.GONE);
                                tvTabName.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            viewTabItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // Highlights the clicked position and resets every other tab;
                                    // the text colour is set even when that tab's text view is
                                    // hidden.
                                    for (int i = 0; i < viewLineList.size(); i++) {
                                        if (position == i) {
                                            tvList.get(i).setTextColor(context.getResources().getColor(R.color.color_yellow_FFD589));
                                            viewLineList.get(i).setVisibility(View.VISIBLE);
                                        } else {
                                            tvList.get(i).setTextColor(context.getResources().getColor(R.color.white));
                                            viewLineList.get(i).setVisibility(View.GONE);
                                        }
                                    }
                                    // Clicking the already selected page refetches nothing; a
                                    // different page resets pageNumber to 1 so its response
                                    // replaces goodsList.
                                    if (!pageId.equals(mainVenueTabBeans.get(position).getPageId())) {
                                        pageNumber = 1;
                                        pageId = mainVenueTabBeans.get(position).getPageId();
                                        LoadingDialog.showDialog(getActivity());
                                        getDataForCommend();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            ll_tab_info.addView(viewTabItem);
                            tvList.add(tvTabName);
                            ivList.add(ivTabSort);
                            viewLineList.add(viewLine);
                        }
                    }
                    // All sub-adapters are added in one call, after the head and module loop have
                    // filled the list.
                    delegateAdapter.addAdapters(adapters);
                    // The cast relies on rv_activity's parent being a RelativeLayout; the list is
                    // then given the summed estimate as a fixed height.
                    RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) rv_activity.getLayoutParams();
                    layoutparams.height = recyclerviewHeight;
                    rv_activity.setLayoutParams(layoutparams);
                    rv_activity.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    // The goods request runs after pageId has been set from the tabs.
                    getDataForCommend();
                }
            }
        });
    }

    /**
     * Requests one page of goods for pageId and uniqueId at pageNumber; it is called after the
     * index load, on a tab change and from grid load-more, and both handlers use fallGoodsAdapter
     * before the srView null check, so that adapter must exist.
     */
    private void getDataForCommend() {
        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_MAINVENUE_ITEM);
        builder.headers(OtherUtils.getHeaderParams(context));
        builder.addParams("pageId", pageId)
                .addParams("uniqueId", uniqueId)
                .addParams("pageNumber", pageNumber + "")// 分页参数
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                // Load-more is marked as failed before the null check, so the grid's footer leaves
                // its loading state even when the other views are gone.
                fallGoodsAdapter.loadMoreFail();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                // A failed goods request hides the tab bar.
                ll_tab.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // Completing load-more here lets the grid request the next page again later.
                fallGoodsAdapter.loadMoreComplete();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();

                // An empty body stops here, after the spinners have ended.
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    ll_tab.setVisibility(View.VISIBLE);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    HostActivitysBean hostActivitysBean = JSON.parseObject(jsonData.toString(), HostActivitysBean.class);

                    // Page 1 replaces the grid's contents, while later pages append.
                    if (pageNumber == 1) {
                        goodsList.clear();
                    }
                    // A non-empty page appends and advances pageNumber; an empty page refreshes
                    // the grid and ends load-more.
                    if (hostActivitysBean.getItemList().size() != 0) {
                        List<GoodsListParentBean> temporaryBean = hostActivitysBean.getItemList();
                        for (int i = 0; i < temporaryBean.size(); i++) {
                            // Each item's span string adds its value to spanNum, and an empty span
                            // counts as 1; spans "2", "" and "1" give 2 + 1 + 1 = 4.
                            String data = temporaryBean.get(i).getData().getSpan();// 占格子数量
                            if (!data.equals("")) {
                                spanNum += Integer.parseInt(data);
                            } else {
                                spanNum += 1;
                            }
                        }
                        // With two columns, an odd total leaves a cell; spans "2" and "1" give 3,
                        // and 3 % 2 = 1, so space becomes 2 - 1 = 1.
                        int space = spanNum % 2; // 有几个空格子
                        if (space != 0) {
                            space = 2 - space;
                            // Walks the page and adds items whose span is not "1" to goodsList
                            // ahead of the page, one per unit of space, until space reaches 0.
                            for (int i = 0; i < temporaryBean.size(); i++) {
                                if (space == 0) {
                                    break;
                                }
                                GoodsListParentBean simpleBean = temporaryBean.get(i);
                                if (simpleBean.getData().getSpan().equals("1")) {

                                } else {
                                    goodsList.add(simpleBean);
                                    space--;
                                }
                            }
                        }
                        // The whole page is appended after any items added by the loop above.
                        goodsList.addAll(temporaryBean);
                        fallGoodsAdapter.notifyDataSetChanged();
                        // pageNumber advances only after a non-empty page, so a failed or
                        // unsuccessful request is retried with the same page number.
                        pageNumber += 1;
                    } else {
                        fallGoodsAdapter.notifyDataSetChanged();
                        // Ends load-more so the grid stops asking for pages.
                        fallGoodsAdapter.loadMoreEnd();
                    }
                } else {
                    // Any code other than 000000 hides the tab bar.
                    ll_tab.setVisibility(View.GONE);
                }
            }
            // A new callback is created for each request, so the span total starts at 0 for every
            // page.
            private int spanNum = 0;
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("uniqueId") != null) {
                uniqueId = bundle.getString("uniqueId");
            }
            // 首页过来
            if (bundle.getString("isFrom") != null && bundle.getString("isFrom").equals("home")) {
                isFromHome = true;
            }
        }
        getDataForActivity();
    }

    @Override
    protected void initView(View view) {
        srView.setEnableLoadMore(false);
        mInflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        // adapters, delegateAdapter and fallGoodsAdapter are created here and used by both request
        // callbacks.
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(context);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_activity.setLayoutManager(layoutManager);
        rv_activity.setAdapter(delegateAdapter);
        // The decoration count guard adds spacing and the grid manager only once, so repeated
        // setup does not stack the 15px spacing.
        if (rv_fall.getItemDecorationCount() == 0) {
            rv_fall.setLayoutManager(new GridLayoutManager(context, 2));
            rv_fall.addItemDecoration(new GridSpacingItemDecoration10(15));
        }

        fallGoodsAdapter = new MainVenueGoodsAdapter(context, goodsList);
        rv_fall.setAdapter(fallGoodsAdapter);

        // The listener is bound to rv_fall, and each trigger requests pageNumber for the current
        // pageId.
        fallGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataForCommend();
            }
        }, rv_fall);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container.
        return inflater.inflate(R.layout.fragment_main_venue, container, false);
    }

    @Override
    protected void loadData2() {
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Paging, the height sum and both adapter lists are reset before reloading;
                // otherwise heights would accumulate and the old sub-adapters would remain in
                // front of the new ones.
                pageNumber = 1;
                recyclerviewHeight = 0;
                delegateAdapter.clear();
                adapters.clear();
                getDataForActivity();
            }
        });
    }
}
