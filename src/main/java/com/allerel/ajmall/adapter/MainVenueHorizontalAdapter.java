/*
 * Renders one main-venue module as rows of a vlayout DelegateAdapter. The type string of the first
 * list entry picks which of eight sections in the shared main_venue_horizontal layout is filled,
 * colored and given its own nested adapter. onCreateViewHolder inflates that layout into a
 * MyHolder whose views ButterKnife binds. onBindViewHolder then populates the chosen section and
 * calls setViewVisibility to show it and hide the other seven. The coupon section keeps its
 * coupons and adapter in fields so that a tap can call takeCoupon, which posts the coupon code
 * and, on success, updates that coupon's status in place and refreshes the list.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.MainVenueActivitysBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主会场水平布局
 */
public class MainVenueHorizontalAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, resources, screen width, image loading, request headers and starting
     * activities.
     */
    private Context context;
    /**
     * getItemCount reports the full size of this list, but binding reads only element 0. Every row
     * this adapter produces therefore shows the module at index 0, and an empty list produces no
     * rows, so nothing is bound.
     */
    private List<MainVenueActivitysBean> list;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how vlayout places these
     * rows.
     */
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * A color string passed to OtherUtils.parseColor for each section's outer or top background.
     */
    private String backgroundColor;
    /**
     * Holds the coupon module's coupons. It is cleared and refilled on each coupon bind.
     * takeCoupon reads and updates entries by position, so this must stay the list the coupon
     * adapter was built with.
     */
    private List<PossibleCouponsBean> coupons = new ArrayList<>();
    /**
     * A new instance is created on every coupon bind. takeCoupon's reply refreshes whichever
     * instance is current when the response arrives.
     */
    private MainVenueHorizontalCouponAdapter couponAdapter;
    /**
     * Chooses which of two fixed analytics event sets takeCoupon reports after a successful take.
     */
    private boolean isFromMainVenue;
    /**
     * Sent as a string in click-tracking events and passed on to the category adapter.
     */
    private int activityPosition;

    /**
     * Only stores its arguments and creates the inflater. No view work happens until a holder is
     * bound.
     */
    public MainVenueHorizontalAdapter(Context context, LayoutHelper layoutHelper, List<MainVenueActivitysBean> list
            , String backgroundColor
            , boolean isFromMainVenue
            , int activityPosition) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        this.backgroundColor = backgroundColor;
        this.isFromMainVenue = isFromMainVenue;
        this.activityPosition = activityPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Every row inflates the same layout containing all eight sections, whatever the viewType.
     * Binding later decides which section is visible.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainVenueHorizontalAdapter.MyHolder(inflater.inflate(R.layout.main_venue_horizontal, parent, false));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Branches on list.get(0).getType() with equals, so a null type throws before any branch is
     * taken. A type matching none of the eight strings leaves the holder as it was. Each branch
     * builds a fresh layout manager and nested adapter on every bind. Each branch ends by showing
     * its own root and hiding the rest, because a recycled holder may have displayed a different
     * section before.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 逻辑分支处理
        MyHolder myHolder = (MyHolder) holder;

        // 促销模块
        if (list.get(0).getType().equals("promotion")) {
            myHolder.ll_root_sale.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            MainVenueHorizontalPromotionAdapter adapter = new MainVenueHorizontalPromotionAdapter(context, list.get(0).getItems());
            // Horizontal and not reversed. The click listener below looks items up in
            // list.get(0).getItems() by the tapped position, so it relies on the adapter showing
            // exactly that list in the same order.
            myHolder.simpleRecycleView_sale.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(myHolder.simpleRecycleView_sale);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the tapped item's unique id and its two source fields as string
                    // extras under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", list.get(0).getItems().get(position).getItemUniqueId());
                    bundle.putString("sourceParam", list.get(0).getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(0).getItems().get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
            // The first argument is shown and the remaining seven are set to GONE. The order among
            // the hidden ones does not matter.
            setViewVisibility(myHolder.ll_root_sale, myHolder.ll_root_hot_promotion
                    , myHolder.ll_root_coupon
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_lowprice
                    , myHolder.ll_root_freegift_hot);
        }
        // 免费拿模块
        else if (list.get(0).getType().equals("hot_freegift")) {
            myHolder.ll_root_freegift_hot.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            // The gradient is used only when both end colors are non-empty. If either is missing,
            // the list and the line view both fall back to a fixed brown color resource.
            if (!TextUtils.isEmpty(list.get(0).getToColor())
                    && !TextUtils.isEmpty(list.get(0).getFromColor())) {
                // A diagonal gradient from the from color at top-left to the to color at
                // bottom-right. This one drawable backs both the list and view_line1.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{
                        OtherUtils.parseColor(list.get(0).getFromColor()),
                        OtherUtils.parseColor(list.get(0).getToColor())
                });
                myHolder.simpleRecycleView_freegift_hot.setBackground(drawable);
                myHolder.view_line1.setBackground(drawable);
            } else {
                myHolder.simpleRecycleView_freegift_hot.setBackgroundColor(context.getResources().getColor(R.color.color_brown_855400));
                myHolder.view_line1.setBackgroundColor(context.getResources().getColor(R.color.color_brown_855400));
            }
            if (!TextUtils.isEmpty(list.get(0).getTopPic())) {
                // The banner height comes from the screen width and the module's topScale through
                // OtherUtils.getRatioHeight. The image is then sized to the full screen width.
                int height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), list.get(0).getTopScale());
                ViewGroup.LayoutParams layoutParams = myHolder.iv_free_gift_hot_top.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = OtherUtils.getScreenWidth(context);
                myHolder.iv_free_gift_hot_top.setLayoutParams(layoutParams);
                ImageUtils.loadImage260x260(context, list.get(0).getTopPic(), myHolder.iv_free_gift_hot_top);
                myHolder.iv_free_gift_hot_top.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = myHolder.view_line1.getLayoutParams();
                // Integer division gives the line half the banner height. For example, a computed
                // height of 301 becomes 150.
                layoutParams1.height = height / 2;
                layoutParams1.width = OtherUtils.getScreenWidth(context);
                myHolder.view_line1.setLayoutParams(layoutParams1);
            } else {
                myHolder.iv_free_gift_hot_top.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams1 = myHolder.view_line1.getLayoutParams();
                // With no top picture, the banner is hidden and the line collapses to 2, a raw
                // pixel value in LayoutParams rather than dp.
                layoutParams1.height = 2;
                layoutParams1.width = OtherUtils.getScreenWidth(context);
                myHolder.view_line1.setLayoutParams(layoutParams1);
            }
            // This branch attaches no item click listener, unlike the promotion branch.
            MainVenueFreeGiftHotAdapter adapter = new MainVenueFreeGiftHotAdapter(context, list.get(0).getItems());
            myHolder.simpleRecycleView_freegift_hot.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(myHolder.simpleRecycleView_freegift_hot);
            setViewVisibility(myHolder.ll_root_freegift_hot, myHolder.ll_root_hot_promotion, myHolder.ll_root_sale
                    , myHolder.ll_root_coupon
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_lowprice);
        }
        // 优惠卷模块
        else if (list.get(0).getType().equals("coupon")) {
            myHolder.ll_root_coupon.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            // The field keeps the same list object and only its contents are replaced. The added
            // elements are the same bean objects as in the module, so a status change made by
            // takeCoupon is visible through both.
            coupons.clear();
            coupons.addAll(list.get(0).getCoupons());
            couponAdapter = new MainVenueHorizontalCouponAdapter(context, coupons);
            myHolder.simpleRecycleView_coupon.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            couponAdapter.bindToRecyclerView(myHolder.simpleRecycleView_coupon);
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Taps react only when the coupon's displayStatus equals "2". A null status
                    // throws here.
                    if (!coupons.get(i).getDisplayStatus().equals("2")) return;
                    // A logged-out user is sent to login, and this handler does not call
                    // takeCoupon in that case.
                    if (!LoginUtils.isLogin(context)) {
                        ABTestUtils.loginIn(context, 1, "", "", "");
                    } else {
                        takeCoupon(coupons.get(i).getCouponCode(), i);
                    }
                }
            });
            setViewVisibility(myHolder.ll_root_coupon, myHolder.ll_root_hot_promotion, myHolder.ll_root_sale
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_lowprice
                    , myHolder.ll_root_freegift_hot);
        }
        // 免费好礼模块
        else if (list.get(0).getType().equals("freeGift")) {
            // Only the top strip takes the page background color. The section body gets either the
            // gradient or the fixed shaded drawable resource.
            myHolder.view_freegift_top.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            if (!TextUtils.isEmpty(list.get(0).getToColor())
                    && !TextUtils.isEmpty(list.get(0).getFromColor())) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{
                        OtherUtils.parseColor(list.get(0).getFromColor()),
                        OtherUtils.parseColor(list.get(0).getToColor())
                });
                myHolder.ll_root_freegift.setBackground(drawable);
            } else {
                myHolder.ll_root_freegift.setBackgroundResource(R.drawable.rectangle_ba31c9_2553ea_shade);
            }
            // The icon is loaded only when a URL is present.
            if (!TextUtils.isEmpty(list.get(0).getIcon())) {
                ImageUtils.loadImage260x260(context, list.get(0).getIcon(), myHolder.iv_freegift);
            }
            myHolder.tv_freegift_title.setText(list.get(0).getTitle());
            myHolder.tv_freegift_more.setText(list.get(0).getActionText());
            // A three-column grid. The spacing decoration is added only when none exists, because
            // decorations accumulate on a recycled RecyclerView, whereas setting a layout manager
            // or adapter replaces the previous one.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            myHolder.recyclerview_freegift.setLayoutManager(manager);
            if (myHolder.recyclerview_freegift.getItemDecorationCount() == 0)
                myHolder.recyclerview_freegift.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
            MainVenueFreeGiftAdapter adapter = new MainVenueFreeGiftAdapter(context, list.get(0).getItems());
            // This branch attaches with setAdapter, while the other branches call
            // bindToRecyclerView on the quick adapter.
            myHolder.recyclerview_freegift.setAdapter(adapter);
            setViewVisibility(myHolder.ll_root_freegift, myHolder.ll_root_hot_promotion
                    , myHolder.ll_root_coupon, myHolder.ll_root_sale
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_lowprice
                    , myHolder.ll_root_freegift_hot);
            // A new listener replaces any earlier one on each bind. It first records a tracking
            // event carrying activityPosition, then opens the module's action through AdverUtils,
            // then reports the view click to the analytics helper.
            myHolder.ll_freegift_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("主会场模块", activityPosition + "", "免费礼品", "主会场");
                    AdverUtils.toAdverForObj(context, list.get(0).getAction());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 闪购模块
        else if (list.get(0).getType().equals("flash")) {
            myHolder.view_flash_top.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            if (!TextUtils.isEmpty(list.get(0).getToColor())
                    && !TextUtils.isEmpty(list.get(0).getFromColor())) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{
                        OtherUtils.parseColor(list.get(0).getFromColor()),
                        OtherUtils.parseColor(list.get(0).getToColor())
                });
                myHolder.ll_root_flash.setBackground(drawable);
            } else {
                myHolder.ll_root_flash.setBackgroundResource(R.drawable.rectangle_ba31c9_2553ea_shade);
            }
            myHolder.tv_flash_title.setText(list.get(0).getTitle());
            myHolder.tv_flash_more.setText(list.get(0).getActionText());
            // 倒计时结束时间 毫秒值
            long time = list.get(0).getTime();
            myHolder.viewCount.setHmsStyle(R.color.black_333333, R.color.white, R.color.black_333333, 13);
            myHolder.viewCount.setColonPaddingAndSymbol(0, ":");
            myHolder.viewCount.setMillisecond(time - System.currentTimeMillis());
            myHolder.viewCount.startCount();//调用开始
            myHolder.viewCount.setGoneMs();//隐藏毫秒
            MainVenueFlashAdapter adapter = new MainVenueFlashAdapter(context, list.get(0).getItems());
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            myHolder.recyclerview_flash.setLayoutManager(manager);
            // 防止重复添加
            if (myHolder.recyclerview_flash.getItemDecorationCount() == 0)
                myHolder.recyclerview_flash.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
            adapter.bindToRecyclerView(myHolder.recyclerview_flash);
            setViewVisibility(myHolder.ll_root_flash, myHolder.ll_root_hot_promotion
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_coupon
                    , myHolder.ll_root_sale
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_lowprice
                    , myHolder.ll_root_freegift_hot);
            myHolder.ll_flash_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("主会场模块", activityPosition + "", "闪购", "主会场");
                    AdverUtils.toAdverForObj(context, list.get(0).getAction());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 分类卖场模块
        else if (list.get(0).getType().equals("categoryTop")) {
            // Both the top strip and the grid take the page color. The grid is filled from
            // getCategoryTops rather than getItems.
            myHolder.view_category_top.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            myHolder.recyclerview_selling.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            // Sizes the banner the same way as the hot free-gift branch. Without a top picture,
            // the banner is simply hidden and no line view is adjusted.
            if (!TextUtils.isEmpty(list.get(0).getTopPic())) {
                int height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), list.get(0).getTopScale());
                ViewGroup.LayoutParams layoutParams = myHolder.iv_selling.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = OtherUtils.getScreenWidth(context);
                myHolder.iv_selling.setLayoutParams(layoutParams);
                ImageUtils.loadImage260x260(context, list.get(0).getTopPic(), myHolder.iv_selling);
                myHolder.iv_selling.setVisibility(View.VISIBLE);
            } else {
                myHolder.iv_selling.setVisibility(View.GONE);
            }
            MainVenueCategoryAdapter adapter = new MainVenueCategoryAdapter(context, list.get(0).getCategoryTops(), activityPosition);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            myHolder.recyclerview_selling.setLayoutManager(manager);
            // 防止重复添加
            if (myHolder.recyclerview_selling.getItemDecorationCount() == 0)
                myHolder.recyclerview_selling.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
            adapter.bindToRecyclerView(myHolder.recyclerview_selling);
            setViewVisibility(myHolder.ll_root_selling, myHolder.ll_root_hot_promotion
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_coupon
                    , myHolder.ll_root_sale
                    , myHolder.ll_root_lowprice
                    , myHolder.ll_root_freegift_hot);
        }
        // 低价专区模块
        else if (list.get(0).getType().equals("lowPrice")) {
            // The top strip takes the page color. The body below uses the same
            // gradient-or-fallback rule as the other framed sections.
            myHolder.view_lowPrice_top.setBackgroundColor(OtherUtils.parseColor(backgroundColor));

            if (!TextUtils.isEmpty(list.get(0).getToColor())
                    && !TextUtils.isEmpty(list.get(0).getFromColor())) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{
                        OtherUtils.parseColor(list.get(0).getFromColor()),
                        OtherUtils.parseColor(list.get(0).getToColor())
                });
                myHolder.ll_root_lowprice.setBackground(drawable);
            } else {
                myHolder.ll_root_lowprice.setBackgroundResource(R.drawable.rectangle_ba31c9_2553ea_shade);
            }
            if (!TextUtils.isEmpty(list.get(0).getIcon())) {
                ImageUtils.loadImage260x260(context, list.get(0).getIcon(), myHolder.iv_lowprice);
            }
            myHolder.tv_lowprice_title.setText(list.get(0).getTitle());
            myHolder.tv_lowprice_more.setText(list.get(0).getActionText());
            // Reuses the promotion item adapter and its horizontal list, with the same click
            // handling, for this section's items.
            MainVenueHorizontalPromotionAdapter adapter = new MainVenueHorizontalPromotionAdapter(context, list.get(0).getItems());
            myHolder.recyclerview_lowprice.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(myHolder.recyclerview_lowprice);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", list.get(0).getItems().get(position).getItemUniqueId());
                    bundle.putString("sourceParam", list.get(0).getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(0).getItems().get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
            setViewVisibility(myHolder.ll_root_lowprice, myHolder.ll_root_hot_promotion
                    , myHolder.ll_root_freegift
                    , myHolder.ll_root_coupon
                    , myHolder.ll_root_sale
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_freegift_hot);
            // Same pattern as the other more buttons, differing only in the tracked label.
            myHolder.ll_lowprice_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("主会场模块", activityPosition + "", "低价专区", "主会场");
                    AdverUtils.toAdverForObj(context, list.get(0).getAction());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 运营推荐模块
        else if (list.get(0).getType().equals("cmsItem")) {
            // Item taps in this section also send a tracking event before opening goods details.
            myHolder.view_hot_promotion_top.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            if (!TextUtils.isEmpty(list.get(0).getToColor())
                    && !TextUtils.isEmpty(list.get(0).getFromColor())) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{
                        OtherUtils.parseColor(list.get(0).getFromColor()),
                        OtherUtils.parseColor(list.get(0).getToColor())
                });
                myHolder.ll_root_hot_promotion.setBackground(drawable);
            } else {
                myHolder.ll_root_hot_promotion.setBackgroundResource(R.drawable.rectangle_ba31c9_2553ea_shade);
            }
            if (!TextUtils.isEmpty(list.get(0).getIcon())) {
                ImageUtils.loadImage260x260(context, list.get(0).getIcon(), myHolder.iv_hot_promotion);
            }
            // Only a title is set here. This section has no more button or action text.
            myHolder.tv_hot_promotion_title.setText(list.get(0).getTitle());
            MainVenueHorizontalPromotionAdapter adapter = new MainVenueHorizontalPromotionAdapter(context, list.get(0).getItems());
            myHolder.recyclerview_hot_promotion.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(myHolder.recyclerview_hot_promotion);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SensorsDataAPITools.onActivityTrack("主会场模块", activityPosition + "", "运营推荐", "主会场");
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", list.get(0).getItems().get(position).getItemUniqueId());
                    bundle.putString("sourceParam", list.get(0).getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(0).getItems().get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
            setViewVisibility(myHolder.ll_root_hot_promotion, myHolder.ll_root_lowprice, myHolder.ll_root_freegift
                    , myHolder.ll_root_coupon, myHolder.ll_root_sale
                    , myHolder.ll_root_flash
                    , myHolder.ll_root_selling
                    , myHolder.ll_root_freegift_hot);
        }
    }

    /**
     * Fields are package-visible so the generated binding class can assign and clear them.
     * ButterKnife.bind in the constructor requires the layout to contain every id listed, or it
     * throws.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        // 运营推荐模块
        @BindView(R.id.recyclerview_hot_promotion)
        SimpleRecycleView recyclerview_hot_promotion;
        @BindView(R.id.ll_root_hot_promotion)
        LinearLayout ll_root_hot_promotion;
        @BindView(R.id.iv_hot_promotion)
        ImageView iv_hot_promotion;
        @BindView(R.id.view_hot_promotion_top)
        View view_hot_promotion_top;
        @BindView(R.id.tv_hot_promotion_title)
        TextView tv_hot_promotion_title;
        // 低价模块
        @BindView(R.id.tv_lowprice_title)
        TextView tv_lowprice_title;
        @BindView(R.id.tv_lowprice_more)
        TextView tv_lowprice_more;
        @BindView(R.id.iv_lowprice)
        ImageView iv_lowprice;
        @BindView(R.id.ll_lowprice_more)
        LinearLayout ll_lowprice_more;
        @BindView(R.id.view_lowprice_top)
        View view_lowPrice_top;
        @BindView(R.id.recyclerview_lowprice)
        SimpleRecycleView recyclerview_lowprice;
        @BindView(R.id.ll_root_lowprice)
        LinearLayout ll_root_lowprice;
        // 分类卖场模块
        @BindView(R.id.iv_selling)
        ImageView iv_selling;
        @BindView(R.id.view_category_top)
        View view_category_top;
        @BindView(R.id.recyclerview_selling)
        RecyclerView recyclerview_selling;
        @BindView(R.id.ll_root_selling)
        LinearLayout ll_root_selling;
        // 闪购模块
        @BindView(R.id.view_flash_top)
        View view_flash_top;
        @BindView(R.id.recyclerview_flash)
        RecyclerView recyclerview_flash;
        @BindView(R.id.ll_root_flash)
        LinearLayout ll_root_flash;
        @BindView(R.id.ll_flash_more)
        LinearLayout ll_flash_more;
        @BindView(R.id.tv_flash_title)
        TextView tv_flash_title;
        @BindView(R.id.tv_flash_more)
        TextView tv_flash_more;
        @BindView(R.id.view_count)
        CountTimeView viewCount;
        // 免费好礼模块
        @BindView(R.id.tv_freegift_more)
        TextView tv_freegift_more;
        @BindView(R.id.ll_freegift_more)
        LinearLayout ll_freegift_more;
        @BindView(R.id.iv_freegift)
        ImageView iv_freegift;
        @BindView(R.id.view_freegift_top)
        View view_freegift_top;
        @BindView(R.id.recyclerview_freegift)
        RecyclerView recyclerview_freegift;
        @BindView(R.id.ll_root_freegift)
        LinearLayout ll_root_freegift;
        @BindView(R.id.tv_freegift_title)
        TextView tv_freegift_title;
        @BindView(R.id.simpleRecycleView_coupon)
        SimpleRecycleView simpleRecycleView_coupon;
        @BindView(R.id.ll_root_coupon)
        LinearLayout ll_root_coupon;
        @BindView(R.id.simpleRecycleView_freegift_hot)
        SimpleRecycleView simpleRecycleView_freegift_hot;
        @BindView(R.id.ll_root_freegift_hot)
        LinearLayout ll_root_freegift_hot;
        @BindView(R.id.iv_free_gift_hot_top)
        ImageView iv_free_gift_hot_top;
        @BindView(R.id.view_line1)
        View view_line1;
        // 促销模块
        @BindView(R.id.simpleRecycleView_sale)
        SimpleRecycleView simpleRecycleView_sale;
        @BindView(R.id.ll_root_sale)
        LinearLayout ll_root_sale;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows view1 and sets the other seven to GONE so they take no space. Callers must pass eight
     * distinct roots, because passing the visible root again among the others would end up hiding
     * it.
     */
    public void setViewVisibility(LinearLayout view1
            , LinearLayout view2
            , LinearLayout view3
            , LinearLayout view4
            , LinearLayout view5
            , LinearLayout view6
            , LinearLayout view7
            , LinearLayout view8) {
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
        view6.setVisibility(View.GONE);
        view7.setVisibility(View.GONE);
        view8.setVisibility(View.GONE);
    }


    /**
     * 抢领优惠卷
     *
     * @param code     优惠券码
     * @param position 优惠券在列表中的位置
     */
    private void takeCoupon(String code, final int position) {

        // Posts couponCode as a form field with the app's header set. The reply may arrive after a
        // rebind has cleared and refilled coupons, so position must still point at the same coupon
        // for the update to land on the right entry.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE);

        postFormBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", code)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        // responseBody comes from BeanCallback. An empty body ends handling
                        // without any message to the user.
                        super.onResponse(response, i);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Success means the code field equals the literal "000000". Any other code
                        // shows the server's message field as a toast instead.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // When data is null, nothing is tracked, updated or shown.
                            if (data != null) {
                                // 埋点
                                if (isFromMainVenue) {
                                    JSONObject jsonObject2 = new JSONObject();
                                    jsonObject2.put("index", position + 1);
                                    jsonObject2.put("coupon_code", code);
                                    PointUtils.loadInPagerInfosWithParam(context, "0056001", "1980", "main-venue", jsonObject2.toString());
                                } else {
                                    JSONObject jsonObject2 = new JSONObject();
                                    jsonObject2.put("index", position + 1);
                                    jsonObject2.put("coupon_code", code);
                                    PointUtils.loadInPagerInfosWithParam(context, "0057001", "2040", "free_gift", jsonObject2.toString());
                                }
                                String desc = data.getString("desc");
                                // The tapped coupon takes the displayStatus returned in the reply,
                                // and the whole adapter is redrawn. Any status other than "2"
                                // stops further taps on that coupon.
                                coupons.get(position).setDisplayStatus(data.getString("displayStatus"));
                                couponAdapter.notifyDataSetChanged();
                                ToastManager.shortToast(context, desc);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }
}
