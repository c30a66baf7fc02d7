/*
 * Binds one home-page floor inside a vlayout DelegateAdapter. The type string of list.get(0) picks
 * a single view type for every position. getItemCount takes its count from that first bean's
 * items, from its activity view list, or from the list itself. onCreateViewHolder inflates a
 * layout for the type and binds its views with ButterKnife; onBindViewHolder then runs a chain of
 * separate if blocks, each filling one holder kind and wiring click listeners that send tracking
 * calls and open detail, category, brand, hot-page or seckilling screens. Coupon floors also call
 * the network: takeCoupon() and takeCoupon(int, String) update itemsList, list.get(0) and the
 * child adapters when a response succeeds. The listeners read pagerType, pagerTitle, moduleOrder
 * and fromPage when a click happens, so the setters affect every later click.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.SeckillingActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BannerBean;
import com.allerel.ajmall.bean.CategoryListBean;
import com.allerel.ajmall.bean.ChildrenModels;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.MenuViewListBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.SeckillingHostBean;
import com.allerel.ajmall.event.CouponDialogEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.MyHorizontalScrollView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
 * 首页楼层
 */
public class HostActivitysAdapter2 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the adapter built by the most recent bind of an activity or store floor; each bind of
     * such a floor replaces it, so it always refers to the last one bound.
     */
    private SnapHelperAdapter snapHelperAdapter;
    /**
     * The adapter from the most recent category-row bind that had items. getListIds delegates to
     * it, and the single-coupon response refreshes it. It stays null until such a bind happens.
     */
    private SnapHelperAdapter2 snapHelperAdapter2;
    /**
     * Built during a coupon-floor bind when there is at least one coupon. Both coupon requests
     * call notifyDataSetChanged on it only when it is non-null, because a response can arrive
     * before any coupon floor has been bound.
     */
    private CouponItemHostAdapter couponItemHostAdapter;

    /**
     * Set to the follow endpoint on every goColl call; nothing else in this class reads it.
     */
    private String url_coll;
    /**
     * These tracking strings start as "" rather than null, so the JSONObject puts in the click
     * handlers and the fromPage.equals check at click time work before any setter has run.
     */
    private String pagerType = "";
    private String pagerTitle = "";
    private String moduleOrder = "";
    /**
     * Compared with "h5-module-page" in the product-card handlers to choose which tracking call a
     * click or like sends; fromPageId is sent alongside it in that branch.
     */
    private String fromPage = "";
    private String fromPageId = "";
    private String whichPager;
    /**
     * The one coupon list shared by the coupon floor and both coupon requests. Each bind refills
     * it from list.get(0).getCoupons(), and a successful take-all response refills it from the
     * server. The index passed to takeCoupon(int, String) refers to positions in this list.
     */
    private List<PossibleCouponsBean> itemsList = new ArrayList<>();
    /**
     * View-type constants. Their values are distinct, and 0 is kept free: getItemViewType returns
     * 0 for unknown floor types, and onCreateViewHolder turns that into an empty-line holder.
     */
    private int TYPE_RECOMMEND = 100;
    private int TYPE_CATEGORY = 1;
    private int TYPE_GALLARY = 3;
    private int TYPE_HOME_LIST = 4;
    private int TYPE_NEWHOT = 5;
    private int TYPE_ACTIVITY = 6;
    private int TYPE_STORE = 7;
    private int TYPE_BANNER = 8;
    private int TYPE_IC_STORE = 9;
    private int TYPE_CATE_GRID = 10;
    private int TYPE_IT_MIX = 11;
    private int TYPE_IT_SPLIT = 12;
    private int TYPE_MENU = 13;
    private int TYPE_BANNERS = 14;
    private int TYPE_STICK = 15;
    private int TYPE_SALE = 16;
    private int TYPE_COUPON = 17;
    /**
     * TYPE_EMPTY has no branch of its own in onCreateViewHolder that returns; it reaches the final
     * return, which also builds a LineEmpty, and no block in onBindViewHolder acts on it.
     */
    private int TYPE_EMPTY = 18;
    private int TYPE_SECKILLING = 19;
    private int TYPE_SIX = 20;
    /**
     * Built from the constructor's context and used for every inflate, including the rows and
     * cells the menu floor builds by hand.
     */
    LayoutInflater layoutInflater;
    /**
     * The constructor keeps the caller's reference to this list. list.get(0) must exist whenever
     * the count or the view type is asked for, and several handlers change the beans inside it
     * (row size, coupons, hasUntookCoupons).
     */
    private List<HostActivitysBean> list;
    /**
     * Four working lists for the new-hot floor's four banners. Each new-hot bind clears and
     * refills all of them, and the banners are given these same list objects.
     */
    private List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img = new ArrayList<>();
    private List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img2 = new ArrayList<>();
    private List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img3 = new ArrayList<>();
    private List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img4 = new ArrayList<>();

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * The height in pixels of the last bound min-banner image, or of the last sale floor (child
     * grid plus top image). getMinBannerHeight returns it, and it is 0 until one of those floors
     * binds.
     */
    private int childViewHeight;
    /**
     * Read once in the constructor. Menu cell widths, min-banner heights and the image-text mix
     * height all derive from this cached value. The sale, store and product-card blocks ask
     * OtherUtils again at bind time.
     */
    private int screenWidth;
    /**
     * Collects the itemUniqueId of every product card bound by a recommend or home-list floor.
     * Because it is a set, rebinding the same card adds nothing new. This class never clears it.
     */
    private HashSet<String> listIdsForHomeList;

    /**
     * Builds the inflater, caches the screen width and creates the empty id set. The layout helper
     * is handed back unchanged from onCreateLayoutHelper.
     */
    public HostActivitysAdapter2(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        this.screenWidth=OtherUtils.getScreenWidth(context);
        listIdsForHomeList=new HashSet<>();
    }

    /**
     * Sends a page tracking event with the fixed code used by every floor click here, the current
     * whichPager and a JSON parameter string built by the caller.
     */
    private void  doPointForPager(String event_id,String param){
        PointUtils.loadInPagerInfosWithParam(context, event_id, "1550", whichPager,param);
    }
    /**
     * Posts the item id to the follow endpoint with the shared header parameters. On a response
     * whose code field equals "000000" it posts a GoodsAttrRefre on the default EventBus so
     * subscribers can refresh. The like button shows the filled icon before this request is sent.
     */
    private void goColl(String itemUniqueId) {
        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
        OkHttpUtils
                .post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemUniqueId)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody is the inherited BeanCallback field read after
                        // super.onResponse runs. An empty body ends the handler without parsing.
                        if (TextUtils.isEmpty(responseBody)) return;
                        // fastjson parses the body into a JSONObject, and only its code field
                        // decides whether the event is posted.
                        JSONObject object = JSON.parseObject(responseBody);
                        if (object.getString("code").equals("000000")) {
                            GoodsAttrRefre refre = new GoodsAttrRefre();
                            EventBus.getDefault().post(refre);
                        }
                    }
                });
    }

    /**
     * Configures a banner for the new-hot floor: the hot image loader, a 6000 ms page delay, no
     * indicator and manual swiping turned off. It then hands over the list to show. The list is
     * one of the shared list_hot_img fields, so later binds change what it contains.
     */
    private void loadBannerHot(Banner banner, List<HostActivitysBean.ItemViewListBean.ItemsBean> list) {
        banner.setImageLoader(new GlideImageLoaderHot());
        banner.setDelayTime(6000);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // Swiping is turned off, so the banner only changes page on its own timer.
        banner.setViewPagerIsScroll(false);
        banner.update(list);
    }

    /**
     * Takes every available coupon at once through the take-all endpoint. On a success code it
     * replaces itemsList with the coupons the server returns. If the server reports none left
     * untaken, it also writes them into list.get(0), adds a closing type-2 entry when one is
     * missing, and rebinds the whole floor. It always posts the data as a CouponDialogEvent and
     * shows the server's message.
     */
    private void takeCoupon() {
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty responseBody ends the handler before parsing, so no toast,
                        // event or list change happens.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject object = JSON.parseObject(responseBody);
                        if (object.getString("code").equals("000000")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) return;
                            JSONObject coupon = data.getJSONObject("coupon");

                            // The coupon object and its coupons array are read without null
                            // checks, so the response is expected to contain both whenever data is
                            // present.
                            String hasUntookCoupons = coupon.getString("hasUntookCoupons");
                            // The array is turned back into a string so that JSON.parseArray can
                            // map it to PossibleCouponsBean objects.
                            String coupons = coupon.getJSONArray("coupons").toString();
                            List<PossibleCouponsBean> list_coupon = JSON.parseArray(coupons, PossibleCouponsBean.class);
                            // itemsList is cleared and refilled in place rather than replaced, so
                            // it stays the same list object that was handed to
                            // CouponItemHostAdapter's constructor during the last bind.
                            itemsList.clear();
                            itemsList.addAll(list_coupon);
                            if (couponItemHostAdapter != null) {
                                couponItemHostAdapter.notifyDataSetChanged();
                            }
                            // hasUntookCoupons is compared as a string. Only "0" updates the floor
                            // bean; any other value leaves list.get(0) untouched.
                            if (hasUntookCoupons.equals("0")) {
                                list.get(0).setHasUntookCoupons("0");
                                list.get(0).setCoupons(list_coupon);
                                // list_history is the list just stored by setCoupons, so the scan
                                // and the append below work on the server's fresh coupons.
                                List<PossibleCouponsBean> list_history = list.get(0).getCoupons();
                                //获得状态为2的添加到末尾
                                boolean hasNo = false;
                                // The scan looks for an entry of item type 2 that is already
                                // present, so that a repeated take-all does not append a second
                                // closing entry.
                                for (int i = 0; i < list_history.size(); i++) {
                                    if (list_history.get(i).getItemType() == 2) {
                                        hasNo = true;
                                    }
                                }
                                // The trailing type-2 entry ("view all coupons") ends the floor's new
                                // coupons once it reports no untaken coupons ("0"), as loading the
                                // floor does (FragmentIndexChild).
                                if (!hasNo && list.get(0).getHasUntookCoupons().equals("0")) {
                                    PossibleCouponsBean bean = new PossibleCouponsBean();
                                    bean.setItemType(2);
                                    list.get(0).getCoupons().add(bean);
                                }
                                // Rebinding the whole adapter runs the coupon block again. That
                                // block now sees hasUntookCoupons "0", shows got_over, disables
                                // tvAll and refills itemsList from the updated bean.
                                HostActivitysAdapter2.this.notifyDataSetChanged();
                            }
                            if (data != null) {
                                // The whole data object is mapped onto CouponDialogEvent and
                                // posted on the default EventBus; what it shows is up to its
                                // subscribers.
                                CouponDialogEvent event = JSON.parseObject(data.toString(), CouponDialogEvent.class);
                                EventBus.getDefault().post(event);
                            }
                            // The server's message is shown only in the success branch, after the
                            // lists have been updated.
                            ToastManager.shortToast(context, object.getString("message"));
                        }
                    }
                });
    }

    /**
     * The position count depends on the first bean's type. For a home-list floor with 10 items
     * there are 10 positions, one product card each. For it-mix or it-split with 4 activity views
     * there are 4 cells. Any other type uses list.size(), and the single-view blocks index list by
     * position.
     */
    @Override
    public int getItemCount() {
        if (list.get(0).getType().equals("home-list")) {
            return list.get(0).getItems().size();
        } else if (list.get(0).getType().equals("it-mix") || list.get(0).getType().equals("it-split")) {
            // Both image-text types share this count, so position in their bind blocks indexes
            // getActivityViewList().
            return list.get(0).getActivityViewList().size();
        } else {
            return list.size();
        }
    }

    /**
     * Ignores position: every cell of this adapter gets the type chosen by list.get(0).getType().
     * Some pairs of strings share a type ("category" and "special-category", "ic-store" and
     * "item-store"). Strings that match none fall to 0.
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins. Each string appears only once, so the
        // order does not change any result.
        if (list.get(0).getType().equals("empty")) {
            return TYPE_EMPTY;
        } else if (list.get(0).getType().equals("curve-fashion-test-item")) {
            return TYPE_SIX;
        } else if (list.get(0).getType().equals("one-to-many")) {
            return TYPE_SALE;
        } else if (list.get(0).getType().equals("stick")) {
            return TYPE_STICK;
        } else if (list.get(0).getType().equals("min-banner")) {
            return TYPE_BANNERS;
        } else if (list.get(0).getType().equals("menu")) {
            return TYPE_MENU;
        } else if (list.get(0).getType().equals("category") || list.get(0).getType().equals("special-category")) {
            return TYPE_CATEGORY;
        } else if (list.get(0).getType().equals("gallary")) {
            return TYPE_GALLARY;
        } else if (list.get(0).getType().equals("recommend")) {
            return TYPE_RECOMMEND;
        } else if (list.get(0).getType().equals("it-mix")) {
            return TYPE_IT_MIX;
        } else if (list.get(0).getType().equals("it-split")) {
            return TYPE_IT_SPLIT;
        } else if (list.get(0).getType().equals("home-list")) {
            return TYPE_HOME_LIST;
        } else if (list.get(0).getType().equals("newHot")) {
            return TYPE_NEWHOT;
        } else if (list.get(0).getType().equals("seckilling")) {
            return TYPE_SECKILLING;
        } else if (list.get(0).getType().equals("special-activity")) {
            return TYPE_ACTIVITY;
        } else if (list.get(0).getType().equals("special-store")) {
            return TYPE_STORE;
        } else if (list.get(0).getType().equals("ic-store") || list.get(0).getType().equals("item-store")) {
            return TYPE_IC_STORE;
        } else if (list.get(0).getType().equals("banner")) {
            return TYPE_BANNER;
        } else if (list.get(0).getType().equals("home_category")) {
            return TYPE_CATE_GRID;
        } else if (list.get(0).getType().equals("coupon")) {
            return TYPE_COUPON;
        } else {
            // 0 matches none of the TYPE_ constants, so onCreateViewHolder gives back its default
            // empty-line holder and no bind block runs for it.
            return 0;
        }
    }


    /**
     * Returns the id set of the most recent category-row adapter. It returns null when no category
     * floor with items has been bound yet, so callers have to check for null.
     */
    public HashSet<String> getListIds() {
        if (snapHelperAdapter2==null){
            return null;
        }else {
            return snapHelperAdapter2.getListIds();
        }
    }

    /**
     * Returns the live set itself, so it keeps growing as more product cards bind.
     */
    public HashSet<String> getListIdsForHomeList() {
        return listIdsForHomeList;
    }

    /**
     * Reports childViewHeight: the last min-banner image height or sale-floor height in pixels, or
     * 0 if neither has been bound.
     */
    public int getMinBannerHeight() {
        return childViewHeight;
    }

    /**
     * Every block calls getItemViewType(position), which gives the same type for all positions, so
     * exactly one block does its work per call. The rest are skipped. Several blocks return early
     * when the holder is of another class or the data is empty. The click listeners capture the
     * bind-time position, not the holder's current adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Large-size goods floor: a grid of the first bean's items with a header area that opens
        // the bean's action.
        if(getItemViewType(position)==TYPE_SIX){
            MyHolderSix myHolderSix= (MyHolderSix) holder;
            HostActivitysBean dataBean = list.get(0);
            // The 20 px gaps are set again on every bind; setting the same spacing again is
            // harmless.
            myHolderSix.gvGoods.setHorizontalSpacing(20);
            myHolderSix.gvGoods.setVerticalSpacing(20);
            // A new LargeSixAdapter is built on each bind over dataBean.getItems(), and the grid
            // click index i reads that same list.
            LargeSixAdapter adapter=new LargeSixAdapter(context,dataBean.getItems());
            myHolderSix.gvGoods.setAdapter(adapter);
            myHolderSix.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("大码女装",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    ActionPagerBean action = list.get(0).getAction();
                    if(action!=null){
                        AdverUtils.toAdverForObj(context,action);
                    }
                }
            });
            // A grid tap tracks the floor, sends a fixed page event, then opens goods details with
            // the tapped item's id, sourceParam and sourceScene.
            myHolderSix.gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SensorsDataAPITools.onActivityTrack("大码女装",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    PointUtils.loadInPagerInfos(context, "5000002", "1730", "curve-fashion");
                    Bundle bundle = new Bundle();
                    // GoodsDetailsActivity reads the GOODS_ID key together with the two source
                    // keys.
                    bundle.putString("GOODS_ID", dataBean.getItems().get(i).getItemUniqueId());
                    bundle.putString("sourceParam", dataBean.getItems().get(i).getSourceParam());
                    bundle.putString("sourceScene", dataBean.getItems().get(i).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
        }

        // Coupon floor: a title showing the total amount, a take-all button, and a horizontal row
        // of coupons backed by itemsList.
        if (getItemViewType(position)==TYPE_COUPON){
            MyHolderCoupon myHolderCoupon= (MyHolderCoupon) holder;
            myHolderCoupon.tvTitle.setText(list.get(0).getTotalAmount());
            // When hasUntookCoupons is "0" the button shows got_over in gray and is disabled, so
            // the take-all listener set below does not receive clicks. Any other value shows
            // get_it and enables it.
            if (list.get(0).getHasUntookCoupons().equals("0")){
                myHolderCoupon.tvAll.setText(R.string.got_over);
                myHolderCoupon.tvAll.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
                myHolderCoupon.tvAll.setEnabled(false);
            }else {
                myHolderCoupon.tvAll.setText(R.string.get_it);
                myHolderCoupon.tvAll.setBackgroundResource(R.drawable.rectangle_black_black_8);
                myHolderCoupon.tvAll.setEnabled(true);
            }
            // A new horizontal layout manager is set on every bind. Prefetching 3 items lets the
            // first visible coupons be laid out early.
            LinearLayoutManager manager1=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            manager1.setInitialPrefetchItemCount(3);
            myHolderCoupon.recyclerview.setLayoutManager(manager1);
            // The count check keeps a recycled holder from piling up another 30 px spacing
            // decoration each time it is bound.
            if (myHolderCoupon.recyclerview.getItemDecorationCount()==0){
                myHolderCoupon.recyclerview.addItemDecoration(new SpaceItemDecorationHor(30));
            }
            myHolderCoupon.recyclerview.setNestedScrollingEnabled(false);
            // itemsList is refilled from the bean on each bind, so a row that was updated by a
            // coupon response shows the bean's coupons again.
            itemsList.clear();
            itemsList.addAll(list.get(0).getCoupons());
            // An empty coupon list leaves the RecyclerView with whatever adapter it had, and sets
            // up no per-coupon click.
            if (itemsList.size()!=0){
                couponItemHostAdapter=new CouponItemHostAdapter(context,itemsList);
                // The adapter is attached only when its count equals itemsList.size(); otherwise
                // the RecyclerView keeps its previous adapter.
                if (couponItemHostAdapter.getItemCount()==itemsList.size()){
                    myHolderCoupon.recyclerview.setAdapter(couponItemHostAdapter);
                }
                // A tap on coupon position1 takes that single coupon when the user is logged in.
                // Otherwise it sends a tracking point and starts the login flow through
                // ABTestUtils.
                couponItemHostAdapter.setOnClick(new CouponItemHostAdapter.MyAction() {
                    @Override
                    public void click(int position1) {
                        SensorsDataAPITools.onActivityTrack("优惠券",
                                list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                        // position1 indexes itemsList, and its couponCode is the only parameter
                        // the single-take request sends.
                        if (LoginUtils.isLogin(context)){
                                takeCoupon(position1,itemsList.get(position1).getCouponCode());
                        }else {
                            OtherUtils.doPointForGoogle(context,"tap_view_coupon_all");
                            ABTestUtils.loginIn(context, 0,"","","");
                        }
                    }
                });
            }
            // The take-all button tracks the floor. It runs takeCoupon() for a logged-in user and
            // starts login otherwise.
            myHolderCoupon.tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SensorsDataAPITools.onActivityTrack("优惠券",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    if (LoginUtils.isLogin(context)){
                        OtherUtils.doPointForGoogle(context,"tap_get_coupon");
                        // A stored flag makes the personal coupon event fire only once: the first
                        // tap finds "no", logs the event and stores "yes", and later taps skip it.
                        Object coupon_got = SPUtils.get(context, "tap_get_coupon_personal", "no");
                        if (coupon_got.equals("no")){
                            OtherUtils.doPointForGoogle(context,"tap_get_coupon_personal");
                            SPUtils.put(context,"tap_get_coupon_personal","yes");
                        }
                        takeCoupon();
                    }else {
                        ABTestUtils.loginIn(context, 0,"","","");
                    }
                }
            });
        }

        // One-to-many sale floor: a top image that opens the bean's action, over a grid of child
        // models whose column count comes from rowNumber.
        if(getItemViewType(position)==TYPE_SALE){
            MyHolderSale myHolderSale = (MyHolderSale) holder;
            HostActivitysBean leftViewListBean = list.get(0);
            myHolderSale.iv_sale_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("一拖N",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    // With no action the tap is tracked but sends no page event and opens nothing.
                    ActionPagerBean action = list.get(0).getAction();
                    if (action != null) {
                        JSONObject param = new JSONObject();
                        param.put("current_page", pagerType);
                        param.put("module_id", list.get(0).getActivityId());
                        param.put("order_id", 0);
                        doPointForPager("1000023", param.toString());

                        JSONObject param2 = new JSONObject();
                        param2.put("tab_name",pagerType);
                        param2.put("module_type",list.get(0).getType());
                        param2.put("module_id",list.get(0).getActivityId());
                        param2.put("module_order",moduleOrder);
                        AdverUtils.toAdverForObj(context,action,param2);
                    }
                }
            });
            // The top image height follows bannerScale at full screen width, using the ratio
            // helper also used by the store floor.
            String bannerScale = leftViewListBean.getBannerScale();
            int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
            ViewGroup.LayoutParams layoutParams = myHolderSale.iv_sale_top.getLayoutParams();
            layoutParams.height=ratioHeight;
            myHolderSale.iv_sale_top.setLayoutParams(layoutParams);
            ImageUtils.loadGifImageCropCorners260_160(context,leftViewListBean.getBackgroundUrl(),myHolderSale.iv_sale_top);
            // The child background color is applied before the optional child background image
            // loads into the view above it.
            myHolderSale.rl_big.setBackgroundColor(OtherUtils.parseColor(leftViewListBean.getChildrenBackgroundColor()));
            // The background image loads only when a URL is present; with none, a recycled view
            // keeps its earlier image.
            if(!TextUtils.isEmpty(leftViewListBean.getChildrenBackgroundUrl())){
                ImageUtils.loadImage260x260Empty(context,leftViewListBean.getChildrenBackgroundUrl(),myHolderSale.iv_background_big);
            }
            // rowNumber "2", "3" or "4" gives that many columns; any other value leaves columns at
            // 0.
            List<ChildrenModels> childrenModelsList = leftViewListBean.getChildrenModels();
            String rowNumber = leftViewListBean.getRowNumber();
            int columns=0;
            if(rowNumber.equals("2")){
                columns=2;
            }
            if(rowNumber.equals("3")){
                columns=3;
            }
            if(rowNumber.equals("4")){
                columns=4;
            }
            // The adapter receives the column count and item scale, and its getHeight() supplies
            // the grid's height for childViewHeight.
            HostSaleAdapter adapterSale = new HostSaleAdapter(context,childrenModelsList,R.layout.item_host_banner_s,columns,0,leftViewListBean.getItemScale());
            // Example: a grid height of 400 px and a top image of 300 px give childViewHeight 700,
            // which getMinBannerHeight then returns.
            childViewHeight = adapterSale.getHeight()+ratioHeight;
            // A child tap sends order_id as the 1-based child index (position 0 gives "1") and
            // opens that child's own action.
            adapterSale.setiCallBack(new HostSaleAdapter.ICallBack() {
                @Override
                public void onItemClick(int position) {
                    JSONObject param1 = new JSONObject();
                    param1.put("current_page", pagerType);
                    param1.put("module_id",list.get(0).getActivityId());
                    param1.put("order_id", position+1+"");
                    doPointForPager("1000023", param1.toString());

                    SensorsDataAPITools.onActivityTrack("一拖N",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    JSONObject param2 = new JSONObject();
                    param2.put("tab_name",pagerType);
                    param2.put("module_type",list.get(0).getType());
                    param2.put("module_id",list.get(0).getActivityId());
                    param2.put("module_order",moduleOrder);
                    // This position is the child index inside childrenModelsList, not the outer
                    // adapter position.
                    AdverUtils.toAdverForObj(context,childrenModelsList.get(position).getAction(),param2);
                }
            });
            myHolderSale.re_view.invalidateItemDecorations();
            myHolderSale.re_view.addItemDecoration(new GridSpacingItemDecoration6(0));
            // A new GridLayoutManager with the derived column count is set on each bind before the
            // adapter is attached.
            myHolderSale.re_view.setLayoutManager(new GridLayoutManager(context,columns));
            myHolderSale.re_view.setAdapter(adapterSale);
        }
        // Min-banner floor: one full-width image whose height comes from bannerScale, opening the
        // bean's action when tapped. Here position indexes list itself, because the count for this
        // type is list.size().
        if(getItemViewType(position)==TYPE_BANNERS){
            MyHolderBanners myHolderBanners = (MyHolderBanners) holder;
            String bannerScale = list.get(position).getBannerScale();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolderBanners.ivPic.getLayoutParams();
            lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            // With no scale, or when getRatioHeight throws, the height falls back to 93/375 of the
            // screen width. For example, a 1080 px screen gives (int)(1080*93/375) = 267.
            if (!TextUtils.isEmpty(bannerScale)){
                try {
                    // getRatioHeight returns an int, so the Float round trip gives back the same
                    // value.
                    lp.height=Float.valueOf(OtherUtils.getRatioHeight(screenWidth,bannerScale)).intValue();
                } catch (Exception e) {
                    lp.height=(int)(screenWidth*93.0f/375.0f);
                }
            }else {
                lp.height=(int)(screenWidth*93.0f/375.0f);
            }
            // This stored height is what getMinBannerHeight reports for the floor.
            childViewHeight=lp.height;
            myHolderBanners.ivPic.setLayoutParams(lp);
            // The image load starts after the layout params are set, so it loads into the resized
            // view.
            ImageUtils.loadGifImageCropCorners260_160(context,list.get(position).getPicUrl(),myHolderBanners.ivPic);
            myHolderBanners.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject param1 = new JSONObject();
                    param1.put("current_page", pagerType);
                    param1.put("module_id",list.get(0).getActivityId());
                    doPointForPager("1000039", param1.toString());

                    SensorsDataAPITools.onActivityTrack("小banner",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    OtherUtils.doPointForGoogle(context,"tap_home_ad");
                    // The action comes from the tapped position's bean, while the tracking ids
                    // come from list.get(0).
                    ActionPagerBean action = list.get(position).getAction();
                    JSONObject param2 = new JSONObject();
                    param2.put("tab_name",pagerType);
                    param2.put("module_type",list.get(0).getType());
                    param2.put("module_id",list.get(0).getActivityId());
                    param2.put("module_order",moduleOrder);
                    AdverUtils.toAdverForObj(context,action,param2);
                }
            });
        }
        // Menu floor: a horizontal scroller holding rows of icon cells, each a fifth of the screen
        // wide. A scroll indicator appears when the first row holds more than five cells.
        if(getItemViewType(position)==TYPE_MENU){
            // menuViewList is a list of rows, and each inner list holds the cells of one row.
            List<List<MenuViewListBean>> menuViewList = list.get(position).getMenuViewList();
            // Only the first row's size decides whether the indicator shows. The row count sets
            // how many row layouts are built.
            int itemCount1=menuViewList.get(0).size();
            int itemCount2 = menuViewList.size();
            MyHolderForMenu myHolderForMenu = (MyHolderForMenu) holder;
            String startBackgroundColor = list.get(position).getStartBackgroundColor();
            String endBackgroundColor = list.get(position).getEndBackgroundColor();
            // The top-to-bottom gradient is built only when both colors are present.
            if (!TextUtils.isEmpty(startBackgroundColor)&&!TextUtils.isEmpty(endBackgroundColor)){
                GradientDrawable gd = new GradientDrawable();
                gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                gd.setColors(new int[]{OtherUtils.parseColor(startBackgroundColor), OtherUtils.parseColor(endBackgroundColor)});
                myHolderForMenu.horView.setBackground(gd);
            }
            // The scroller is set to exactly the screen width, so cells past the fifth scroll into
            // view.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolderForMenu.horView.getLayoutParams();
            lp.width=screenWidth;
            myHolderForMenu.horView.setLayoutParams(lp);
            // A recycled holder keeps the rows from its last bind, so they are removed before new
            // ones are built.
            if(myHolderForMenu.llRoot.getChildCount()!=0){
                myHolderForMenu.llRoot.removeAllViews();//移除所有
            }
            // Rows and cells are inflated by hand on each bind, one item_ll per row and one
            // item_menu_img per cell.
            for (int k = 0; k < itemCount2; k++) {
                List<MenuViewListBean> menuViewListBeans = menuViewList.get(k);
                LinearLayout llItemRow = (LinearLayout) layoutInflater.inflate(R.layout.item_ll,null);
                for (int j = 0; j < menuViewListBeans.size(); j++) {
                    ActionPagerBean action = menuViewListBeans.get(j).getAction();
                    LinearLayout menu = (LinearLayout) layoutInflater.inflate(R.layout.item_menu_img,null);
                    LinearLayout ll_menu= (LinearLayout) menu.findViewById(R.id.ll_menu);
                    ImageView iv_logo= (ImageView) menu.findViewById(R.id.iv_logo);
                    TextView tv_menu= (TextView) menu.findViewById(R.id.tv_menu);
                    tv_menu.setText(menuViewListBeans.get(j).getTitle());
                    if (!TextUtils.isEmpty(menuViewListBeans.get(j).getTitleColor())){
                        tv_menu.setTextColor(OtherUtils.parseColor(menuViewListBeans.get(j).getTitleColor()));
                    }
                    ImageUtils.loadImage260x260ForGif(context,menuViewListBeans.get(j).getPicUrl(),iv_logo);
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                    // Each cell is screenWidth/5 wide: on a 1080 px screen that is 216 px, so five
                    // cells fill the screen.
                    lp2.width=screenWidth/5;
                    ll_menu.setLayoutParams(lp2);
                    llItemRow.addView(menu);
                    // j is copied into an effectively final local so the listener can use it. The
                    // order_id sent is this column index plus one within its own row.
                    int j_temp = j;
                    ll_menu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SensorsDataAPITools.onActivityTrack("菜单",
                                    list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                    list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                            OtherUtils.doPointForGoogle(context,"tap_home_menu");

                            JSONObject param = new JSONObject();
                            param.put("tab_name",pagerType);
                            param.put("module_type",list.get(0).getType());
                            param.put("module_id",list.get(0).getActivityId());
                            param.put("module_order",moduleOrder);
                            AdverUtils.toAdverForObj(context,action,param);

                            JSONObject param1 = new JSONObject();
                            param1.put("current_page",pagerType);
                            param1.put("module_id",list.get(0).getActivityId());
                            param1.put("order_id",j_temp+1+"");
                            doPointForPager("1000030",param1.toString());

                        }
                    });
                }
                // Each row is added after all its cells, in menuViewList order.
                myHolderForMenu.llRoot.addView(llItemRow);
            }
            // The indicator appears only when the first row has more than five cells.
            if(itemCount1>5){
                // margin counts the cells beyond the five that fit on screen.
                int margin = itemCount1 - 5;
                int scroll_alllenth;
                int scroll_viewHeight;
                if(margin>0){
                    // scroll_alllenth is the hidden content width: 1080 px screen, 7 cells gives
                    // 216 * 2 = 432 px.
                    scroll_alllenth=screenWidth/5*margin;
                    // The second value comes from OtherUtils.getViewHeight on rlScroll and is the
                    // track size that scroll progress is scaled to.
                    scroll_viewHeight=OtherUtils.getViewHeight(myHolderForMenu.rlScroll,false);
                }else {
                    scroll_alllenth=0;
                    scroll_viewHeight=0;
                }
                // Copies into effectively final locals so the scroll listener can use them.
                int finalScroll_over = scroll_alllenth;
                int scrol_width = scroll_viewHeight;
                myHolderForMenu.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {

                    @Override
                    public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Scroll progress x / hidden width is scaled by the track value. x = 216
                        // with 432 hidden and a track of 100 gives 50.
                        double ratio = (float) x / finalScroll_over * scrol_width;
                        // Only 60 percent of that is used as the offset, so 50 becomes 30 px.
                        int screl_x= (int) (ratio*0.6);
                        //阿语
                        if (SPUtils.get(context, "language", "").equals("arabic")) {
                            screl_x=(int)(screl_x-scrol_width*0.6);
                        }
                        // The offset is applied negated. 30 becomes scrollTo(-30, 0), which shifts
                        // the indicator's contents right. In Arabic the offset is first reduced by
                        // 0.6 of the track, so 30 - 60 = -30 becomes scrollTo(30, 0) and the
                        // contents move the other way.
                        myHolderForMenu.rlScroll.scrollTo(-screl_x, 0);
                    }
                });
                // The indicator and its back view are shown together here and hidden together in
                // the other branch.
                myHolderForMenu.rlScroll.setVisibility(View.VISIBLE);
                myHolderForMenu.view_scroll_back.setVisibility(View.VISIBLE);
            }else {//其余样式
                myHolderForMenu.rlScroll.setVisibility(View.GONE);
                myHolderForMenu.view_scroll_back.setVisibility(View.GONE);
            }

        }

        //1. 分类的宫格
        if(getItemViewType(position)==TYPE_CATE_GRID){
            // Category grid floor: a title, a header image and a three-column grid of categories.
            // Here position indexes list.
            MyHolderForCateGrid gridHolder= (MyHolderForCateGrid) holder;
            // getViewAll is compared with the string "true"; any other value hides rlAll.
            if (list.get(position).getViewAll().equals("true")) {
                gridHolder.rlAll.setVisibility(View.VISIBLE);
            }else {
                gridHolder.rlAll.setVisibility(View.GONE);
            }
            gridHolder.tvStoreName.setText(list.get(position).getTitle());
            gridHolder.tvStoreName.setTextColor(OtherUtils.parseColor(list.get(position).getFontColor()));
            String backgroundUrl = list.get(position).getBackgroundUrl();
            ImageUtils.loadGifImageGrid(context,backgroundUrl,gridHolder.ivCir, 1);
            // A three-column GridLayoutManager is set on each bind. The 10 px spacing decoration
            // is added only once per holder.
            gridHolder.reView.setLayoutManager(new GridLayoutManager(context,3));
            if (gridHolder.reView.getItemDecorationCount()==0){
                gridHolder.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // Unlike the horizontal rows in the other floors, which turn nested scrolling off,
            // this grid leaves it on.
            gridHolder.reView.setNestedScrollingEnabled(true);//可以滑动
            // A new HostTypeGridAdapter is built on each bind, and the callback's position indexes
            // this same categoryList.
            List<CategoryListBean> categoryList = list.get(position).getCategoryList();
            HostTypeGridAdapter adapter = new HostTypeGridAdapter(context, categoryList);
            gridHolder.reView.setAdapter(adapter);
            adapter.setiCallBack(new HostTypeGridAdapter.ICallBack() {
                @Override
                public void onClick(int position) {
                    SensorsDataAPITools.onActivityTrack("类目",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    Bundle bundle_main = new Bundle();
                    bundle_main.putString("categoryId", categoryList.get(position).getTargetId());
                    bundle_main.putString("id", categoryList.get(position).getTargetId());
                    // The Google point is sent before the source keys are added, so it carries
                    // only categoryId and id. CategoryActivity gets all four keys.
                    OtherUtils.doPointForGoogle(context,"tap_category_root",bundle_main);
                    bundle_main.putString("sourceParam", categoryList.get(position).getSourceParam());
                    bundle_main.putString("sourceScene", categoryList.get(position).getSourceScene());
                    OtherUtils.openActivity(context, CategoryActivity.class,bundle_main);
                }
            });
            // A tap on the header image opens the category of the floor bean itself, built the
            // same way as a cell tap but with the sub event name.
            gridHolder.ivCir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("类目",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    Bundle bundle = new Bundle();
                    // The same target id goes under both categoryId and id.
                    bundle.putString("categoryId", list.get(position).getTargetId());
                    bundle.putString("id", list.get(position).getTargetId());
                    OtherUtils.doPointForGoogle(context,"tap_category_sub",bundle);
                    bundle.putString("sourceParam", list.get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(position).getSourceScene());
                    OtherUtils.openActivity(context, CategoryActivity.class,bundle);
                }
            });
        }
        //6.// 图文融合
        if (getItemViewType(position)==TYPE_IT_MIX) {
            // Image-text mix cell: position indexes list.get(0).getActivityViewList(), and each
            // cell shows a background image with a title box over it.
            MyHolderRed itemHolderRed = (MyHolderRed) holder;
            //设置高度
            ViewGroup.LayoutParams layoutParams = itemHolderRed.ivBackground.getLayoutParams();
            // The height is four fifths of half the screen width, with integer division first:
            // 1080/2 = 540, then 540*4 = 2160, then 2160/5.0 = 432 px.
            layoutParams.height=(int) ((screenWidth/2*4)/5.0f);
            itemHolderRed.ivBackground.setLayoutParams(layoutParams);
            HostActivitysBean.ActivityViewListBean mixBean = list.get(0).getActivityViewList().get(position);
            itemHolderRed.tvTitle.setText(mixBean.getTitle());
            itemHolderRed.tvTitle.setTextColor(OtherUtils.parseColor(mixBean.getTitleColor()));
            itemHolderRed.tvTitleS.setText(mixBean.getSubTitle());
            itemHolderRed.tvTitleS.setTextColor(OtherUtils.parseColor(mixBean.getSubTitleColor()));
            ImageUtils.loadGifImageCropCorners260_160(context,mixBean.getPicUrl(),itemHolderRed.ivBackground);
            // loadTextLocation places the title box according to the bean's location value.
            GoodsSaleTagUtils.loadTextLocation(mixBean.getLocation(),itemHolderRed.llTitle);
            itemHolderRed.ivBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",list.get(0).getActivityId());
                    // order_id is the 1-based cell position as a string.
                    param1.put("order_id",position+1+"");
                    doPointForPager("1000035",param1.toString());

                    Bundle bundle = new Bundle();
                    bundle.putString("id", mixBean.getId());
                    // The Google point carries only the activity view id.
                    OtherUtils.doPointForGoogle(context,"tap_info_mix",bundle);

                    SensorsDataAPITools.onActivityTrack("图文融合",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    JSONObject param2 = new JSONObject();
                    param2.put("tab_name",pagerType);
                    // The mix floor reports module_type "pic&text", while the split floor reports
                    // "pic_text". Neither uses the bean's own type string.
                    param2.put("module_type","pic&text");
                    param2.put("module_id",list.get(0).getActivityId());
                    param2.put("module_order",moduleOrder);
                    // Navigation goes through toAdvertisingPager with the cell action's page,
                    // params and spm plus the cell's source fields, so getAction() must not be
                    // null.
                    AdverUtils.toAdvertisingPager(context,
                            mixBean.getAction().getPage(),
                            mixBean.getAction().getParams(),
                            mixBean.getSourceParam(),
                            mixBean.getSourceScene(),
                            mixBean.getAction().getSpm(),
                            param2);
                }
            });

        }
        //7.// 图文分离
        if (getItemViewType(position)==TYPE_IT_SPLIT) {
            // Image-text split cell: the same data as the mix cell but without the forced height
            // or title placement. It tracks under its own event code.
            final MyHolderSplte holderSplte = (MyHolderSplte) holder;
            HostActivitysBean.ActivityViewListBean splitBean = list.get(0).getActivityViewList().get(position);
            holderSplte.tvTitle.setText(splitBean.getTitle());
            holderSplte.tvTitle.setTextColor(OtherUtils.parseColor(splitBean.getTitleColor()));
            holderSplte.tvTitleS.setText(splitBean.getSubTitle());
            holderSplte.tvTitleS.setTextColor(OtherUtils.parseColor(splitBean.getSubTitleColor()));
            ImageUtils.loadGifImageCropCorners260_160(context,splitBean.getPicUrl(),holderSplte.ivBackground);
            holderSplte.ivBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",list.get(0).getActivityId());
                    param1.put("order_id",position+1+"");
                    doPointForPager("1000036",param1.toString());

                    SensorsDataAPITools.onActivityTrack("图文分离",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", splitBean.getId());
                    OtherUtils.doPointForGoogle(context,"tap_info_split",bundle);

                    JSONObject param2 = new JSONObject();
                    param2.put("tab_name",pagerType);
                    // This string is what separates split taps from mix taps in the module
                    // tracking.
                    param2.put("module_type","pic_text");
                    param2.put("module_id",list.get(0).getActivityId());
                    param2.put("module_order",moduleOrder);
                    AdverUtils.toAdvertisingPager(context,
                            splitBean.getAction().getPage(),
                            splitBean.getAction().getParams(),
                            splitBean.getSourceParam(),
                            splitBean.getSourceScene(),
                            splitBean.getAction().getSpm(),
                            param2);
                }
            });
        }

        //2. 分类的列表
        if (getItemViewType(position) == TYPE_CATEGORY) {
            // If the recycled holder is not a category holder, the bind stops here and leaves the
            // holder untouched.
            if (!(holder instanceof MyCategoryViewHoler)) {
                return;
            }
            final MyCategoryViewHoler holder2 = (MyCategoryViewHoler) holder;
            holder2.tvTitle.setText(list.get(position).getTitle());
            holder2.tvTitleS.setText(list.get(position).getSubTitle());
            if (!TextUtils.isEmpty(list.get(position).getSubTitleFontColor()))
                holder2.tvTitleS.setTextColor(OtherUtils.parseColor(list.get(position).getSubTitleFontColor()));
            // getIsShowViewAll is an int: 1 shows the show_text label, and any other value shows
            // all_text.
            if (list.get(position).getIsShowViewAll() == 1) {
                holder2.tvAll.setText(R.string.show_text);
            }else {
                holder2.tvAll.setText(R.string.all_text);
            }
            // Each bind builds a new horizontal layout manager. The 20 px decoration is added only
            // when none exists, so a recycled holder does not stack gaps.
            LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            manager.setInitialPrefetchItemCount(3);
            holder2.recyclerview.setLayoutManager(manager);
            if (holder2.recyclerview.getItemDecorationCount()==0){
                SpaceItemDecoration2 decoration=new SpaceItemDecoration2(20,true);
                holder2.recyclerview.addItemDecoration(decoration);
            }
            holder2.recyclerview.setNestedScrollingEnabled(false);
            // items is the bean's own list. The trimming step and the scroll listener below change
            // it in place.
            final List<ItemsBeanX> items = list.get(position).getItems();
            // An empty list leaves snapHelperAdapter2 and the RecyclerView's adapter as they were.
            if (items.size()!=0){
                // A new SnapHelperAdapter2 replaces the field on each bind, so getListIds and the
                // coupon response reach only the most recently bound category row.
                snapHelperAdapter2=new SnapHelperAdapter2(context,list.get(position),items);
                snapHelperAdapter2.setiCallBack(new SnapHelperAdapter2.ICallBack() {
                    @Override
                    public void onItemClick(int p) {
                        JSONObject param1 = new JSONObject();
                        param1.put("current_page",pagerType);
                        param1.put("module_id",list.get(0).getActivityId());
                        // p is the item index inside items and becomes the 1-based order_id.
                        param1.put("order_id",p+1+"");
                        doPointForPager("1000033",param1.toString());

                        JSONObject param2 = new JSONObject();
                        param2.put("tab_name",pagerType);
                        param2.put("module_type",list.get(0).getType());
                        param2.put("module_id",list.get(0).getActivityId());
                        param2.put("module_order",moduleOrder);
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details",param2.toString());

                        SensorsDataAPITools.onActivityTrack("分类",
                                list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_ID", items.get(p).getItemUniqueId());
                        bundle.putString("sourceParam", items.get(p).getSourceParam());
                        bundle.putString("sourceScene", items.get(p).getSourceScene());
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                    }
                });
                //装填进去adapter
                if (snapHelperAdapter2.getItemCount()==items.size()){
                    // As in the coupon row, the adapter is attached only when its count matches
                    // items.size().
                    holder2.recyclerview.setAdapter(snapHelperAdapter2);
                }
            }

            // The title bar opens the floor's hot page using storeId as activity_id and the floor
            // title as page_title, and sends two tracking events first.
            holder2.rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",list.get(position).getActivityId());
                    param1.put("order_id","0");
                    doPointForPager("1000033",param1.toString());

                    JSONObject param2 = new JSONObject();
                    // This event is sent through whichPager with act_id set to the store id.
                    param2.put("act_id",list.get(position).getStoreId());
                    PointUtils.loadInPagerInfosWithParam(context,"1000006","1520",whichPager,param2.toString());

                    SensorsDataAPITools.onActivityTrack("分类",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("activity_id", list.get(position).getStoreId());
                    bundle1.putString("page_title", list.get(position).getTitle());
                    bundle1.putString("sourceParam", list.get(position).getSourceParam());
                    bundle1.putString("sourceScene", list.get(position).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class,bundle1);
                }
            });
            //去掉最后一个
            if (items.size()!=0&&TextUtils.isEmpty(items.get(items.size()-1).getCoverUrl())){
                // A non-empty items list means snapHelperAdapter2 was assigned earlier in this
                // same bind, so it is never null when this runs.
                items.remove(items.size()-1);
                snapHelperAdapter2.notifyDataSetChanged();
            }

            //滑到底部时追加一个空的占位项
            holder2.recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // These flags belong to this listener instance. canLoadMore records whether the
                // last scroll moved toward the end of the row, and isLoading stops the append
                // after its first run. setOnScrollListener replaces the listener from the previous
                // bind.
                boolean canLoadMore=false;
                boolean isLoading=false;
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The append is considered only once scrolling has stopped with the last item
                    // fully visible.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE&&manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        // Together the two flags allow at most one placeholder per bind, and only
                        // after a scroll toward the end.
                        if (canLoadMore&&!isLoading){
                            List<ItemsBeanX> list = new ArrayList<>();
                            ItemsBeanX bean =new ItemsBeanX();
                            bean.setCoverUrl("");
                            list.add(bean);
                            // The placeholder has an empty cover URL. The trimming step above
                            // removes exactly such an entry when the row is bound again.
                            items.addAll(list);
                            snapHelperAdapter2.notifyDataSetChanged();
                            isLoading=true;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // In Arabic the row runs right to left, so a negative or zero dx counts as
                    // moving toward the end; in other languages a positive dx does.
                    if (OtherUtils.isArabic(context)){
                        if (dx>0){
                            canLoadMore=false;
                        }else {
                            // 即将滑动到最左侧
                            canLoadMore=true;
                        }
                    }else {
                        if (dx>0){
                            //即将滑动到最右侧
                            canLoadMore=true;
                        }else {
                            canLoadMore=false;
                        }
                    }
                }
            });
        }

        //2.3// 画廊
        if (getItemViewType(position) == TYPE_GALLARY) {
            // If the holder is not a gallery holder, the bind stops before touching it.
            if (!(holder instanceof MyGalleryViewHoler)) {
                return;
            }
            MyGalleryViewHoler holder2 = (MyGalleryViewHoler) holder;

            // items is the bean's list, and the Gallery click index i reads it directly.
            final List<ItemsBeanX> items = list.get(position).getItems();
            // A new GalleryAdapter is set on each bind.
            holder2.gallery.setAdapter(new GalleryAdapter(context,items));
            holder2.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",list.get(0).getActivityId());
                    // order_id is the 1-based Gallery index as a string.
                    param1.put("order_id",i+1+"");
                    doPointForPager("1000034",param1.toString());

                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", items.get(i).getItemUniqueId());
                    bundle.putString("sourceParam", items.get(i).getSourceParam());
                    bundle.putString("sourceScene", items.get(i).getSourceScene());
                    //埋点
                    JSONObject param2 = new JSONObject();
                    param2.put("tab_name",pagerType);
                    param2.put("module_type",list.get(0).getType());
                    param2.put("module_id",list.get(0).getActivityId());
                    param2.put("module_order",moduleOrder);
                    PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details",param2.toString());

                    SensorsDataAPITools.onActivityTrack("画廊",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                }
            });
        }

        //2.2// 列表的商品
        if ((getItemViewType(position) == TYPE_RECOMMEND) || getItemViewType(position) == TYPE_HOME_LIST) {
            // Recommend and home-list cells share this block. Here position indexes
            // list.get(0).getItems(), matching the count that getItemCount gives for home-list.
            ItemsBeanX dataBean = list.get(0).getItems().get(position);
            // Each bound card adds its id to the set returned by getListIdsForHomeList.
            listIdsForHomeList.add(dataBean.getItemUniqueId());
            MyHolderRecom holderRecom = (MyHolderRecom) holder;
            // The auth badge shows when the picture URL is not blank. Otherwise it is set
            // INVISIBLE, so it still takes up its space.
            String ajAuthPic = dataBean.getAjAuthPic();
            if(!MyTextUtils.isBlank(ajAuthPic)){
                holderRecom.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context,ajAuthPic,holderRecom.iv_aj);
            }else {
                holderRecom.iv_aj.setVisibility(View.INVISIBLE);
            }
            RelativeLayout.LayoutParams lp_relative = (RelativeLayout.LayoutParams) holderRecom.ivPic.getLayoutParams();
            // A row size of 0 is replaced by 2 and written back into the bean, so the division
            // below never divides by 0 and later binds see 2.
            if (list.get(0).getRowSize()==0){
                list.get(0).setRowSize(2);
            }
            // itemWidth is the screen width minus a 20 px gap on each side of every column: 1080 -
            // 20*(2+1) = 1020 for two columns.
            int itemWidth= OtherUtils.getScreenWidth(context)- 20*(list.get(0).getRowSize()+1);
            // itemHeight is that width shared out per column: 1020/2 = 510 px, used for both the
            // image and the card root.
            int itemHeight=itemWidth/ list.get(0).getRowSize();
            lp_relative.height=itemHeight;
            holderRecom.ivPic.setLayoutParams(lp_relative);
            LinearLayout.LayoutParams params_linear = (LinearLayout.LayoutParams) holderRecom.rlRoot.getLayoutParams();
            params_linear.height=itemHeight;
            holderRecom.rlRoot.setLayoutParams(params_linear);
            // The sale price arrives as one string and may hold a unit after a space.
            String salePrice = list.get(0).getItems().get(position).getSalePrice();
            // A price with a space is split on it: "12.50 X" shows "12.50" in tvPrice and "X" in
            // tvPriceUnit. Only the first two pieces are used.
            if (salePrice.contains(" ")) {
                String[] split = salePrice.split(" ");
                //对数据切割的处理
                holderRecom.tvPrice.setText(split[0]);
                holderRecom.tvPriceUnit.setText(split[1]);
            } else {
                holderRecom.tvPrice.setText(salePrice);
            }
            holderRecom.tvZanNum.setText(list.get(0).getItems().get(position).getFollowNumberStr());
            // The market price is shown struck through next to the sale price.
            holderRecom.tvPrice2.setText(list.get(0).getItems().get(position).getMarketPrice());
            // Paint.setFlags replaces all of the paint's flags with the strike-through flag alone.
            holderRecom.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView iv_main_recom_pic= (ImageView) new WeakReference<ImageView>(holderRecom.ivPic).get();
            if (iv_main_recom_pic!=null){
                ImageUtils.loadGifImageCropCorners260_160(context,list.get(0).getItems().get(position).getCoverUrl(), iv_main_recom_pic);
            }
            // A card tap tracks the floor, sends either the h5-module-page event or the module
            // events, then opens goods details.
            holderRecom.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SensorsDataAPITools.onActivityTrack("列表",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    JSONObject jsonObject = new JSONObject();
                    // When the floor sits on an H5 module page, only that page's event is sent,
                    // with the page id and item id, and the module-order events are skipped.
                    if (fromPage.equals("h5-module-page")) {
                        jsonObject.put("id", fromPageId);
                        jsonObject.put("item_id", list.get(0).getItems().get(position).getItemUniqueId());
                        PointUtils.loadInPagerInfosWithParam(context, "0036003", "1550", "h5-module-page", jsonObject.toString());
                    } else {
                        JSONObject param1 = new JSONObject();
                        param1.put("current_page",pagerType);
                        param1.put("module_id",list.get(0).getActivityId());
                        param1.put("order_id",position+1+"");
                        doPointForPager("1000032",param1.toString());

                        jsonObject.put("tab_name",pagerType);
                        jsonObject.put("module_type",list.get(0).getType());
                        jsonObject.put("module_id",list.get(0).getActivityId());
                        jsonObject.put("module_order",moduleOrder);
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details",jsonObject.toString());
                    }
                    // These three keys are put into the bundle in both branches before navigation.
                    bundle.putString("GOODS_ID", list.get(0).getItems().get(position).getItemUniqueId());
                    bundle.putString("sourceParam", list.get(0).getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(0).getItems().get(position).getSourceScene());
                    // Only home-list cards add the floor target id and item id, and send the
                    // tap_list_item point, before opening.
                    if (getItemViewType(position) == TYPE_HOME_LIST) {
                        bundle.putString("id",list.get(0).getTargetId());
                        bundle.putString("itemId",list.get(0).getItems().get(position).getItemUniqueId());
                        OtherUtils.doPointForGoogle(context, "tap_list_item", bundle);
                    }
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
            });
            //判断是否已经被收藏
            if (list.get(0).getItems().get(position).getFollowed().equals("true")) {
                // getFollowed is compared with the string "true" to pick the filled or empty
                // heart.
                holderRecom.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                holderRecom.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }
            // Tapping like always sets the filled icon and sends the follow request; this handler
            // has no unfollow path.
            holderRecom.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromPage.equals("h5-module-page")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", fromPageId);
                        jsonObject.put("item_id", list.get(0).getItems().get(position).getItemUniqueId());
                        PointUtils.loadInPagerInfosWithParam(context, "0036004", "1550", "h5-module-page", jsonObject.toString());
                    }
                    // The icon changes right away; goColl only posts a refresh event once its
                    // response succeeds.
                    holderRecom.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                    goColl(list.get(0).getItems().get(position).getItemUniqueId());
                }
            });

            // The decoration drives the sale tag views through GoodsSaleTagUtils, the price color
            // and the theme overlay.
            DecorationBean decoration = list.get(0).getItems().get(position).getDecoration();
            GoodsSaleTagUtils.loadSaleTagNew(decoration,holderRecom.llTop,holderRecom.tvTop,holderRecom.tvStatusTop,holderRecom.tvStatusButtom);
            // A decoration with a non-empty label hides ll_top_root; no decoration, or an empty
            // label, shows it.
            if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                holderRecom.ll_top_root.setVisibility(View.GONE);
            } else {
                holderRecom.ll_top_root.setVisibility(View.VISIBLE);
            }
            // Any decoration, labelled or not, turns the price red.
            if (decoration != null) {
                holderRecom.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FE3824));
            } else {
                holderRecom.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            // The theme overlay appears only when the decoration has a non-empty theme URL.
            if (dataBean != null&&dataBean.getDecoration()!=null&& dataBean.getDecoration().getThemeUrl()!=null && !TextUtils.isEmpty(dataBean.getDecoration().getThemeUrl())){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holderRecom.ivTheme.getLayoutParams();
                // The overlay is a square half the card height: a 510 px card gives 255 x 255.
                lp.height=itemHeight/2;
                lp.width=itemHeight/2;
                holderRecom.ivTheme.setLayoutParams(lp);
                ImageUtils.loadImage260x260NoCrop(context,dataBean.getDecoration().getThemeUrl(),holderRecom.ivTheme);
                holderRecom.ivTheme.setVisibility(View.VISIBLE);
            }else {
                holderRecom.ivTheme.setVisibility(View.GONE);
            }
        }

        //10 秒杀
        if (getItemViewType(position) == TYPE_SECKILLING) {
            // If the holder is not a seckilling holder, the bind stops before touching it.
            if (!(holder instanceof MyHolderSeckilling)) {
                return;
            }
            final MyHolderSeckilling holderNew = (MyHolderSeckilling) holder;
            // The floor holds up to two activity views: index 0 fills the left half and index 1
            // the right.
            List<HostActivitysBean.ActivityViewListBean> list_new = list.get(position).getActivityViewList();
            // With no activity view, or a first view with no items, nothing is bound and the
            // holder keeps its earlier contents.
            if (list_new.size()==0||list_new.get(0).getItems().size()==0){
                return;
            }
            holderNew.tvTitle1.setText(list_new.get(0).getTitle());
            holderNew.tvTitleS.setText(list_new.get(0).getSubTitle());
            // Arabic uses mirrored background shapes for the countdown label and the timer.
            if (OtherUtils.isArabic(context)) {
                holderNew.tv_begin_in.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_white_miaosha_ar));
                holderNew.viewCount.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_black_miaosha_ar));
            }else {
                holderNew.tv_begin_in.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_white_miaosha));
                holderNew.viewCount.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_black_miaosha));
            }


            // time is read as an absolute moment in milliseconds since the epoch, given as a
            // string.
            String time = list_new.get(0).getTime();
            // A present time shows the countdown and hides the left subtitle; an empty one does
            // the reverse.
            if (!TextUtils.isEmpty(time)) {
                holderNew.viewCount.setGoneMs();
                holderNew.viewCount.setColonPaddingAndSymbol(0,":");
                holderNew.viewCount.setHmsStyle(R.color.translucence,R.color.white,R.color.white,13);
                // The remaining time is that moment minus now: a time 90000 ms ahead starts a 90
                // second countdown.
                long userTime=(Long.parseLong(time))-System.currentTimeMillis();
                holderNew.viewCount.setMillisecond(userTime);
                holderNew.viewCount.startCount();
                holderNew.ll_begin_in.setVisibility(View.VISIBLE);
                holderNew.tvTitleS.setVisibility(View.INVISIBLE);
            } else {
                holderNew.ll_begin_in.setVisibility(View.INVISIBLE);
                holderNew.tvTitleS.setVisibility(View.VISIBLE);

            }

            // Up to two items fill the left half. A slot without an item is set INVISIBLE, so the
            // layout keeps its space.
            List<SeckillingHostBean> items_left = list_new.get(0).getItems();
            if (items_left.size() >= 1) {
                ImageUtils.loadGifImageCropCorners260_160(context, items_left.get(0).getCoverUrl(), holderNew.banner);
                holderNew.tv_price_left1.setText(items_left.get(0).getSalePrice());
                holderNew.tv_tag.setText(items_left.get(0).getSalePrice());
                holderNew.rl_seck_left1.setVisibility(View.VISIBLE);
            } else {
                holderNew.rl_seck_left1.setVisibility(View.INVISIBLE);
            }
            if (items_left.size() >= 2) {
                ImageUtils.loadGifImageCropCorners260_160(context, items_left.get(1).getCoverUrl(), holderNew.banner2);
                holderNew.tv_price_left2.setText(items_left.get(1).getSalePrice());
                holderNew.tv_tag2.setText(items_left.get(1).getSalePrice());
                holderNew.rl_seck_left2.setVisibility(View.VISIBLE);
            } else {
                holderNew.rl_seck_left2.setVisibility(View.INVISIBLE);
            }
            // The left half opens SeckillingActivity with the floor bean's activity id and the
            // first view's source fields.
            holderNew.llNew1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("秒杀",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);

                    Bundle bundle = new Bundle();
                    // The activity id comes from list.get(position) for both halves, while the
                    // source fields come from the tapped view.
                    bundle.putString("activityId", list.get(position).getActivityId());
                    bundle.putString("sourceParam", list_new.get(0).getSourceParam());
                    bundle.putString("sourceScene", list_new.get(0).getSourceScene());
                    OtherUtils.openActivity(context, SeckillingActivity.class,bundle);
                }
            });
            // With only one activity, the right half keeps whatever a recycled holder showed last,
            // and its click listener is not set.
            if (list_new.size()<2){
                return;
            }

            //右边的数据
            holderNew.tvTitle2.setText(list_new.get(1).getTitle());
            // The right half fills only the slots its items reach; slots past the item count are
            // not changed.
            holderNew.tvTitleS2.setText(list_new.get(1).getSubTitle());

            List<SeckillingHostBean> items_right = list_new.get(1).getItems();
            if (items_right.size() >= 1) {
                ImageUtils.loadGifImageCropCorners260_160(context, items_right.get(0).getCoverUrl(), holderNew.banner3);
                holderNew.tv_price_right1.setText(items_right.get(0).getSalePrice());
            }
            if (items_right.size() >= 2) {
                ImageUtils.loadGifImageCropCorners260_160(context, items_right.get(1).getCoverUrl(), holderNew.banner4);
                holderNew.tv_price_right2.setText(items_right.get(1).getSalePrice());
            }

            // The right half opens the same screen with the second view's source fields and tracks
            // under a different label.
            holderNew.llNew2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("闪购",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    if (list_new.size()<2) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", list.get(position).getActivityId());
                    bundle.putString("sourceParam", list_new.get(1).getSourceParam());
                    bundle.putString("sourceScene", list_new.get(1).getSourceScene());
                    OtherUtils.openActivity(context, SeckillingActivity.class,bundle);
                }
            });
        }
        //11 爆款
        if (getItemViewType(position) == TYPE_NEWHOT) {
            // If the holder is not a new-hot holder, the bind stops before touching it.
            if (!(holder instanceof MyHolderNewHot)) {
                return;
            }
            final MyHolderNewHot holderHot = (MyHolderNewHot) holder;
            // Here position indexes list, and the floor expects two item views, one per column.
            List<HostActivitysBean.ItemViewListBean> itemViewList = list.get(position).getItemViewList();
            // Fewer than two entries are rejected, because the next lines read index 1.
            if (itemViewList.size() < 2) return;
            // The titles and subtitles of both columns are set before their images are split.
            holderHot.tvTitle1.setText(itemViewList.get(0).getTitle());
            holderHot.tvTitle2.setText(itemViewList.get(1).getTitle());
            holderHot.tvTitleS.setText(itemViewList.get(0).getSubTitle());
            holderHot.tvTitleS2.setText(itemViewList.get(1).getSubTitle());
            // The shared banner lists are emptied before they are refilled for this holder.
            list_hot_img.clear();
            list_hot_img2.clear();
            list_hot_img3.clear();
            list_hot_img4.clear();
            //添加数据
            List<HostActivitysBean.ItemViewListBean.ItemsBean> items = itemViewList.get(0).getItems();
            // The first half takes size/2 items. With 5 items that is indexes 0 and 1.
            for (int j = 0; j < items.size() / 2; j++) {
                list_hot_img.add(items.get(j));
            }
            // The second half takes the rest, starting at size/2. With 5 items that is indexes 2,
            // 3 and 4, so an odd item goes to the second banner.
            for (int j = 0; j < items.size() - items.size() / 2; j++) {
                list_hot_img2.add(items.get(items.size() / 2 + j));
            }
            // The second view's items are split the same way into the third and fourth lists.
            List<HostActivitysBean.ItemViewListBean.ItemsBean> items2 = itemViewList.get(1).getItems();
            for (int j = 0; j < items2.size() / 2; j++) {
                list_hot_img3.add(items2.get(j));
            }
            for (int j = 0; j < items2.size() - items2.size() / 2; j++) {
                list_hot_img4.add(items2.get(items2.size() / 2 + j));
            }
            // The four banners are given the shared field lists. Every new-hot holder this adapter
            // binds refers to these same list objects.
            loadBannerHot(holderHot.banner, list_hot_img);
            loadBannerHot(holderHot.banner2, list_hot_img2);
            loadBannerHot(holderHot.banner3, list_hot_img3);
            loadBannerHot(holderHot.banner4, list_hot_img4);

            // Each column has two tap targets, llNew and llEmpty, which do the same thing: track,
            // open HotPageActivity for that column's view and send its page event.
            holderHot.llNew1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("爆款",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    // The column's title and unique id go into the bundle, the id under both
                    // activity_id and id.
                    bundle.putString("page_title", itemViewList.get(0).getTitle());
                    bundle.putString("activity_id", itemViewList.get(0).getUniqueId());
                    bundle.putString("id", itemViewList.get(0).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(0).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(0).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class,bundle);

                    // The page event is sent after the activity has been started.
                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",itemViewList.get(0).getUniqueId());
                    doPointForPager("1000027",param1.toString());

                }
            });
            holderHot.llNew2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("爆款",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(1).getTitle());
                    bundle.putString("activity_id", itemViewList.get(1).getUniqueId());
                    bundle.putString("id", itemViewList.get(1).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(1).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(1).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class,bundle);

                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",itemViewList.get(1).getUniqueId());
                    // The second column uses its own event code, which differs from the first
                    // column's.
                    doPointForPager("1000026",param1.toString());
                }
            });
            // The empty area of the first column repeats llNew1's handling exactly, including its
            // event code.
            holderHot.llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("爆款",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(0).getTitle());
                    bundle.putString("activity_id", itemViewList.get(0).getUniqueId());
                    bundle.putString("id", itemViewList.get(0).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(0).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(0).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class,bundle);

                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",itemViewList.get(0).getUniqueId());
                    doPointForPager("1000027",param1.toString());
                }
            });
            // The empty area of the second column repeats llNew2's handling.
            holderHot.llEmpty2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPITools.onActivityTrack("爆款",
                            list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(1).getTitle());
                    bundle.putString("activity_id", itemViewList.get(1).getUniqueId());
                    bundle.putString("id", itemViewList.get(1).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(1).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(1).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class,bundle);

                    JSONObject param1 = new JSONObject();
                    param1.put("current_page",pagerType);
                    param1.put("module_id",itemViewList.get(1).getUniqueId());
                    doPointForPager("1000026",param1.toString());
                }
            });
        }
        //12，专题，//13店铺 的单独的楼层
        if (getItemViewType(position) == TYPE_ACTIVITY || getItemViewType(position) == TYPE_STORE||getItemViewType(position) == TYPE_IC_STORE) {
            // Activity, store and ic-store floors share this holder and block, and differ only in
            // what they show and where a tap leads.
            if (!(holder instanceof MyHolderActivities)) {
                return;
            }
            final MyHolderActivities holdersize = (MyHolderActivities) holder;
            // Here position indexes list, and dataBean is that floor's bean.
            HostActivitysBean dataBean = list.get(position);
            // The horizontal goods row is set up only when the floor has items; the header below
            // is filled either way.
            if (dataBean.getItems().size()!=0) {
                LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                manager.setInitialPrefetchItemCount(3);
                // A new horizontal manager that prefetches 3 items is set on each bind with items.
                holdersize.recyclerview.setLayoutManager(manager);
                // The 20 px spacing decoration is added only once per holder.
                if (holdersize.recyclerview.getItemDecorationCount()==0){
                    SpaceItemDecoration2 decoration=new SpaceItemDecoration2(20,true);
                    holdersize.recyclerview.addItemDecoration(decoration);
                }
                holdersize.recyclerview.setNestedScrollingEnabled(false);
                final List<ItemsBeanX> items = list.get(position).getItems();
                if (items.size()==0){
                    return;
                }
                // A new SnapHelperAdapter replaces the field on each bind.
                snapHelperAdapter=new SnapHelperAdapter(context,list.get(position),items);
                snapHelperAdapter.setiCallBack(new SnapHelperAdapter.ICallBack() {
                    @Override
                    public void onItemClick(int p) {
                        // A goods tap uses one event code for activity floors and another for both
                        // store types. It then sends the product-details event and opens goods
                        // details for items[p].
                        if (getItemViewType(position) == TYPE_ACTIVITY) {
                            JSONObject param1 = new JSONObject();
                            param1.put("current_page", pagerType);
                            param1.put("module_id", list.get(position).getActivityId());
                            param1.put("order_id", p+1+"");
                            doPointForPager("1000029",param1.toString());
                        }else {
                            JSONObject param1 = new JSONObject();
                            param1.put("current_page", pagerType);
                            param1.put("module_id", list.get(position).getActivityId());
                            param1.put("order_id", p + 1 + "");
                            doPointForPager("1000031", param1.toString());
                        }
                        // The module fields here come from list.get(0), while module_id above
                        // comes from list.get(position).
                        JSONObject param2 = new JSONObject();
                        param2.put("tab_name",pagerType);
                        param2.put("module_type",list.get(0).getType());
                        param2.put("module_id",list.get(0).getActivityId());
                        param2.put("module_order",moduleOrder);
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details",param2.toString());

                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_ID", items.get(p).getItemUniqueId());
                        bundle.putString("sourceParam", items.get(p).getSourceParam());
                        bundle.putString("sourceScene", items.get(p).getSourceScene());
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                    }
                });
                //装填进去adapter
                if (snapHelperAdapter.getItemCount()==items.size()){
                    // The adapter is attached only when its count equals items.size().
                    holdersize.recyclerview.setAdapter(snapHelperAdapter);
                }
            }

            // The header title is set for all three types.
            holdersize.tvStoreName.setText(dataBean.getTitle());
            // Store types show the right-hand area, plus the follow-count tip when a count string
            // exists. Activity floors hide both.
            if (getItemViewType(position)==TYPE_STORE||getItemViewType(position)==TYPE_IC_STORE) {
                if (TextUtils.isEmpty(dataBean.getFollowNumberString())) {
                    holdersize.llTip.setVisibility(View.GONE);
                } else {
                    holdersize.tvNum.setText(dataBean.getFollowNumberString());
                    holdersize.llTip.setVisibility(View.VISIBLE);
                }
                holdersize.llRight.setVisibility(View.VISIBLE);
            }else {
                holdersize.llRight.setVisibility(View.GONE);
                holdersize.llTip.setVisibility(View.GONE);
            }

            // The same image loader fills both the header image and the logo.
            ImageUtils.loadGifImageCropCorners260_160(context, dataBean.getBackgroundUrl(), holdersize.ivCir);
            ImageUtils.loadGifImageCropCorners260_160(context, dataBean.getLogoUrl(), holdersize.ivLogo);
            // The header height follows bannerScale at full screen width, as in the sale floor.
            String bannerScale = dataBean.getBannerScale();
            int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
            ViewGroup.LayoutParams layoutParams = holdersize.ivCir.getLayoutParams();
            layoutParams.height=ratioHeight;
            holdersize.ivCir.setLayoutParams(layoutParams);
            // Store tags are joined with single spaces: ["A","B","C"] becomes "A B C".
            StringBuffer buffer=new StringBuffer();
            for (int j = 0; j < dataBean.getStoreTags().size(); j++) {
                if (j==0) {
                    buffer.append(dataBean.getStoreTags().get(j));
                }else {
                    buffer.append(" "+dataBean.getStoreTags().get(j));
                }
            }
            // When there are tags, the arrow icon is shown and the tag text is set; with none,
            // neither view is changed.
            if(!TextUtils.isEmpty(buffer.toString())){
                holdersize.ivRight.setVisibility(View.VISIBLE);
                holdersize.tvTag.setText(buffer.toString());
            }
            // A header tap is routed by type. Activity floors open HotPageActivity with storeId,
            // ic-store floors open BrandActivity with uniqueId, and store floors open
            // HotPageActivity with storeId plus a Google point. Only activity and ic-store taps
            // call onActivityTrack.
            holdersize.ivCir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null-safe activity id and name are computed once per tap and reused by
                    // both tracking calls.
                    String activityId = list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "";
                    String activeName = list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "";
                    if (getItemViewType(position) == TYPE_ACTIVITY) {
                        SensorsDataAPITools.onActivityTrack("专场", activityId, activeName, pagerTitle);
                    }
                    if (getItemViewType(position) == TYPE_IC_STORE) {
                        SensorsDataAPITools.onActivityTrack("商家", activityId, activeName, pagerTitle);
                    }
                    // Activity floors send their page event after navigating, with order_id "0" to
                    // mark a header tap rather than a goods tap.
                    if (getItemViewType(position) == TYPE_ACTIVITY) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_id", dataBean.getStoreId());
                        bundle.putString("page_title", dataBean.getStoreName());
                        bundle.putString("sourceParam", dataBean.getSourceParam());
                        bundle.putString("sourceScene", dataBean.getSourceScene());
                        OtherUtils.openActivity(context, HotPageActivity.class,bundle);

                        JSONObject param1 = new JSONObject();
                        param1.put("current_page",pagerType);
                        param1.put("module_id",list.get(position).getUniqueId());
                        param1.put("order_id","0");
                        doPointForPager("1000029",param1.toString());

                    }
                    if (getItemViewType(position) == TYPE_IC_STORE) {
                        JSONObject param1 = new JSONObject();
                        param1.put("current_page",pagerType);
                        param1.put("module_id",list.get(position).getUniqueId());
                        param1.put("order_id","0");
                        doPointForPager("1000031",param1.toString());

                        Bundle bundle = new Bundle();
                        // The uniqueId goes under both brand_id and id, and the Google point
                        // carries the same bundle.
                        bundle.putString("brand_id", list.get(position).getUniqueId());
                        bundle.putString("sourceParam", dataBean.getSourceParam());
                        bundle.putString("sourceScene", dataBean.getSourceScene());
                        bundle.putString("id", list.get(position).getUniqueId());
                        OtherUtils.doPointForGoogle(context, "tap_ic_store",bundle);
                        OtherUtils.openActivity(context, BrandActivity.class, bundle);
                    }
                    // Store floors open the hot page with storeId under both activity_id and id.
                    if (getItemViewType(position) == TYPE_STORE) {
                        JSONObject param1 = new JSONObject();
                        param1.put("current_page",pagerType);
                        param1.put("module_id",list.get(position).getUniqueId());
                        param1.put("order_id","0");
                        doPointForPager("1000031",param1.toString());

                        Bundle bundle = new Bundle();
                        bundle.putString("activity_id", dataBean.getStoreId());
                        bundle.putString("page_title", dataBean.getStoreName());
                        bundle.putString("sourceParam", dataBean.getSourceParam());
                        bundle.putString("sourceScene", dataBean.getSourceScene());
                        bundle.putString("id", dataBean.getStoreId());
                        OtherUtils.doPointForGoogle(context, "tap_home_store", bundle);
                        OtherUtils.openActivity(context, HotPageActivity.class,bundle);
                    }
                }
            });

        }

        //0  轮播图的位置
        if (getItemViewType(position) == TYPE_BANNER) {
            // If the holder is not a banner holder, the bind stops before touching it.
            if (!(holder instanceof MyHolderBanner)) {
                return;
            }
            // Here position indexes list. The holder holds the carousel and the notice bar under
            // it.
            MyHolderBanner holderBanner= (MyHolderBanner) holder;
            holderBanner.banner.setIsShow(false);
            // getNoticeBean() is checked for null here, as it is further down.
            if (list.get(position).getNoticeBean() != null && !TextUtils.isEmpty(list.get(position).getNoticeBean().getBackgroundColor()))
            {
                holderBanner.banner.setBackgroundColor(
                        OtherUtils.parseColor(list.get(position).getNoticeBean().getBackgroundColor()));
            }

            // The carousel height is read from preferences under index_search_height. It defaults
            // to 0 and is cast to int.
            LinearLayout.LayoutParams lp_banner = (LinearLayout.LayoutParams) holderBanner.banner.getLayoutParams();
            lp_banner.height= (int) SPUtils.get(context,"index_search_height",0);
            holderBanner.banner.setLayoutParams(lp_banner);
            // A null or empty banner list hides the carousel. The images below are still handed to
            // it.
            if (list.get(position).getBannerBean()==null){
                holderBanner.banner.setVisibility(View.GONE);
            }else if (list.get(position).getBannerBean().size()==0){
                holderBanner.banner.setVisibility(View.GONE);
            }
            List<BannerBean> bannerBean = list.get(position).getBannerBean();
            // The banner is fully set up (loader, images, delay, swiping, centered indicator) and
            // then refreshed with update.
            holderBanner.banner.setImageLoader(new GlideImageLoader());
            holderBanner.banner.setImages(bannerBean);
            // Pages change every 2500 ms, and swiping is allowed, unlike the new-hot banners.
            holderBanner.banner.setDelayTime(2500);
            holderBanner.banner.setViewPagerIsScroll(true);
            holderBanner.banner.setIndicatorGravity(BannerConfig.CENTER);
            holderBanner.banner.update(bannerBean);
            holderBanner.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });

            // With a notice bean the bar shows its text, an optional icon and optional colors;
            // with none the bar is hidden.
            HostActivitysBean.NoticeBean tipBean = list.get(position).getNoticeBean();
            if (tipBean != null) {
                String picUrl = tipBean.getPicUrl();
                String text = tipBean.getText();
                holderBanner.tvTipRight.setText(text);
                // The icon loads only when a URL is given; a recycled holder keeps its earlier
                // icon otherwise.
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageUtils.loadImage260x260(context, picUrl, holderBanner.ivTipLeft);
                }
                if (!TextUtils.isEmpty(tipBean.getBackgroundColor()))
                    holderBanner.rlTip.setBackgroundColor(OtherUtils.parseColor(tipBean.getBackgroundColor()));
                if (!TextUtils.isEmpty(tipBean.getTextColor()))
                    holderBanner.tvTipRight.setTextColor(OtherUtils.parseColor(tipBean.getTextColor()));
                // The bar becomes visible once its content has been applied.
                holderBanner.rlTip.setVisibility(View.VISIBLE);
            } else {
                holderBanner.rlTip.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns the helper passed to the constructor, so DelegateAdapter lays this floor out with
     * it.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Maps each view type to its layout and holder class. Types with no matching branch, including
     * 0 and TYPE_EMPTY, reach the final empty-line holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_EMPTY){
            LineEmpty lineEmpty = new LineEmpty(layoutInflater.inflate(R.layout.line_empty, parent, false));
        }

        // Most layouts here are inflated with a null parent. Those given the parent (gallery,
        // new-hot, seckilling, empty line) pass attachToRoot false, so RecyclerView attaches the
        // view itself.
        if (viewType == TYPE_SIX) {
            return new MyHolderSix(layoutInflater.inflate(R.layout.item_home_large, null));
        }
        if(viewType==TYPE_COUPON){
            return new MyHolderCoupon(layoutInflater.inflate(R.layout.item_host_coup, null));
        }
        if (viewType==TYPE_SALE){
            return new MyHolderSale(layoutInflater.inflate(R.layout.item_host_sale, null));
        }
        if (viewType==TYPE_STICK){
            return new MyHolderStick(layoutInflater.inflate(R.layout.rv_item_pager, null));
        }
        if (viewType==TYPE_BANNERS){
            return new MyHolderBanners(layoutInflater.inflate(R.layout.item_host_banner_s, null));
        }
        if (viewType==TYPE_MENU){
            return new MyHolderForMenu(layoutInflater.inflate(R.layout.item__home_menu, null));
        }
        if (viewType==TYPE_CATE_GRID){
            return new MyHolderForCateGrid(layoutInflater.inflate(R.layout.item_host_store2, null));
        }
        if (viewType==TYPE_CATEGORY){
            return new MyCategoryViewHoler(layoutInflater.inflate(R.layout.item_host_category, null));
        }
        if (viewType==TYPE_GALLARY){
            // The gallery layout is inflated against the parent so that its root layout parameters
            // are kept.
            return new MyGalleryViewHoler(layoutInflater.inflate(R.layout.item_host_gallary2, parent, false));
        }
        if (viewType==TYPE_RECOMMEND||viewType == TYPE_HOME_LIST){
            // Recommend and home-list floors share the product card layout and holder.
            return new MyHolderRecom(layoutInflater.inflate(R.layout.item_recom5, null));
        }
        if (viewType==TYPE_NEWHOT){
            return new MyHolderNewHot(layoutInflater.inflate(R.layout.item_host_activice, parent, false));
        }
        if (viewType==TYPE_SECKILLING){
            return new MyHolderSeckilling(layoutInflater.inflate(R.layout.item_host_seckilling, parent, false));
        }
        if (viewType==TYPE_ACTIVITY||viewType==TYPE_STORE||viewType==TYPE_IC_STORE){
            // The three activity and store types share a single layout, and the bind block picks
            // what each shows.
            return new MyHolderActivities(layoutInflater.inflate(R.layout.item_host_store, null));
        }
        if (viewType==TYPE_BANNER){
            return new MyHolderBanner(layoutInflater.inflate(R.layout.header_host, null));
        }
        if (viewType==TYPE_IT_MIX){
            return new MyHolderRed(layoutInflater.inflate(R.layout.item_host_redbag, null));
        }
        if (viewType==TYPE_IT_SPLIT){
            return new MyHolderSplte(layoutInflater.inflate(R.layout.item_host_special, null));
        }
        // The default holder inflates an empty line, which serves unknown types and the empty
        // type.
        return new LineEmpty(layoutInflater.inflate(R.layout.line_empty, parent, false));
    }

    /**
     * Header holder with title, subtitle, all-label and arrow views, bound by id through
     * ButterKnife.
     */
    public static class ItemHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ItemHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the category row's views: a clickable title bar, a horizontal product list and the
     * label views.
     */
    public static class MyCategoryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;

        public MyCategoryViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the single Gallery that the gallery floor fills with a GalleryAdapter.
     */
    public static class MyGalleryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.gy_view)
        Gallery gallery;

        public MyGalleryViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields; it only wraps the inflated empty-line view.
     */
    public static class LineEmpty extends RecyclerView.ViewHolder{

        public  LineEmpty(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Shared by activity, store and ic-store floors: header image, logo, name, tag line,
     * follow-count tip and a horizontal goods list.
     */
    public static class MyHolderActivities extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.rl_all)
        RelativeLayout rlAll;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;
        @BindView(R.id.iv_cir)
        ImageView ivCir;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_tip)
        LinearLayout llTip;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public MyHolderActivities(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holds the top carousel and the notice bar views that the banner block fills.
     */
    public static class MyHolderBanner extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.iv_tip_left)
        ImageView ivTipLeft;
        @BindView(R.id.tv_tip_right)
        TextView tvTipRight;
        @BindView(R.id.rl_tip)
        RelativeLayout rlTip;

        public MyHolderBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds a product card: image and theme overlay, sale tags, prices with unit and struck market
     * price, like control and count, and the auth badge.
     */
    public static class MyHolderRecom extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;

        public MyHolderRecom(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holds an image-text mix cell: the background image and the title box that loadTextLocation
     * positions.
     */
    public static class  MyHolderRed extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_background)
        ImageView ivBackground;

        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;

        public MyHolderRed(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holds an image-text split cell; llTitle is bound here but the split block does not use it.
     */
    public static class  MyHolderSplte extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_background)
        ImageView ivBackground;

        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        public MyHolderSplte(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //类目的布局
    static class MyHolderForCateGrid extends BaseViewHolder{
        @BindView(R.id.iv_cir)
        ImageView ivCir;
        @BindView(R.id.ll_tip)
        LinearLayout llTip;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.rl_all)
        LinearLayout rlAll;
        @BindView(R.id.re_view)
        RecyclerView reView;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        /**
         * BaseViewHolder exposes itemView after super runs, so binding against itemView gives the
         * same view that was passed in.
         */
        public MyHolderForCateGrid(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }

    //菜单的
    static class MyHolderForMenu extends BaseViewHolder {
        /**
         * horView scrolls the menu rows, and rlScroll is the indicator it moves; both are set in
         * the menu block.
         */
        @BindView(R.id.hor_view)
        MyHorizontalScrollView horView;
        @BindView(R.id.view_scroll_fore)
        View view_scroll_fore;
        @BindView(R.id.view_scroll_back)
        View view_scroll_back;
        @BindView(R.id.rl_scroll)
        RelativeLayout rlScroll;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        /**
         * Binds against itemView, which super has just set to the passed view.
         */
        public MyHolderForMenu(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the single image that the min-banner floor sizes and loads.
     */
    public static class MyHolderBanners extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public MyHolderBanners(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Created for the "stick" type; onBindViewHolder has no branch that fills it.
     */
    public static class MyHolderStick extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_vp_container)
        RelativeLayout llRoot;
        @BindView(R.id.tablayout)
        MagicIndicator tabLayout;

        public MyHolderStick(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the sale floor's top image, background image, background container and child grid.
     */
    public static class MyHolderSale extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_sale_top)
        ImageView iv_sale_top;
        @BindView(R.id.iv_background_big)
        ImageView iv_background_big;
        @BindView(R.id.re_view)
        RecyclerView re_view;
        @BindView(R.id.rl_big)
        RelativeLayout rl_big;

        public MyHolderSale(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Holds the two-column new-hot layout: titles, four auto-paging banners and the empty tap
     * areas.
     */
    public static class MyHolderNewHot extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.ll_new1)
        LinearLayout llNew1;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_title_s2)
        TextView tvTitleS2;
        @BindView(R.id.ll_new2)
        LinearLayout llNew2;
        @BindView(R.id.banner2)
        Banner banner2;
        @BindView(R.id.banner3)
        Banner banner3;
        @BindView(R.id.banner4)
        Banner banner4;
        @BindView(R.id.ll_empty)
        LinearLayout llEmpty;
        @BindView(R.id.ll_empty2)
        LinearLayout llEmpty2;

        public MyHolderNewHot(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    //秒杀
    public static class MyHolderSeckilling extends RecyclerView.ViewHolder {
        /**
         * The seckilling layout reuses the banner ids, but here they are plain ImageViews that
         * each take one cover image.
         */
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.ll_new1)
        LinearLayout llNew1;
        @BindView(R.id.rl_seck_left1)
        RelativeLayout rl_seck_left1;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_price_left1)
        TextView tv_price_left1;
        @BindView(R.id.rl_seck_left2)
        RelativeLayout rl_seck_left2;
        @BindView(R.id.tv_tag2)
        TextView tv_tag2;
        @BindView(R.id.tv_price_left2)
        TextView tv_price_left2;

        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_title_s2)
        TextView tvTitleS2;
        @BindView(R.id.ll_new2)
        LinearLayout llNew2;
        @BindView(R.id.tv_price_right1)
        TextView tv_price_right1;
        @BindView(R.id.tv_price_right2)
        TextView tv_price_right2;

        @BindView(R.id.ll_begin_in)
        LinearLayout ll_begin_in;

        @BindView(R.id.view_count)
        CountTimeView viewCount;

        @BindView(R.id.tv_begin_in)
        TextView tv_begin_in;

        /**
         * These four image fields hold the cover images for the two left and two right item slots.
         */
        @BindView(R.id.banner)
        ImageView banner;
        @BindView(R.id.banner2)
        ImageView banner2;
        @BindView(R.id.banner3)
        ImageView banner3;
        @BindView(R.id.banner4)
        ImageView banner4;

        public MyHolderSeckilling(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * Holds the large-size floor's title image, goods grid and header tap area.
     */
    public static class MyHolderSix extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.gv_goods)
        GridViewExtent gvGoods;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        public MyHolderSix(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * Holds the coupon floor's title, take-all button, title bar and horizontal coupon list.
     */
    public static class MyHolderCoupon extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;
        public MyHolderCoupon(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Stored as-is. The product-card handlers read it when clicked, so it decides which tracking
     * path later taps take.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    /**
     * Sent as current_page and tab_name in nearly every click event; it is read at click time, so
     * later changes reach listeners that were already set.
     */
    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    /**
     * Sent as module_order with the module tracking events.
     */
    public void setModuleOrder(String moduleOrder){
        this.moduleOrder=moduleOrder;
    }

    public void setWhichPager(String whichPager){
    }
    //领取一张
    private void takeCoupon(int position, String couponCode) {
        // Takes one coupon by its code. On a success code whose data has available "false", it
        // marks itemsList[position] unavailable and refreshes the coupon row and the current
        // category row if they exist. The server's message is shown after any non-empty response,
        // successful or not.
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode",couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body ends the handler before parsing, so no toast is shown.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject object = JSON.parseObject(responseBody);
                        if (object.getString("code").equals("000000")) {
                            JSONObject data = object.getJSONObject("data");
                            // data is read without a null check, so a success response is expected
                            // to carry a data object.
                            String available = data.getString("available");
                            // Only the exact string "false" marks the coupon; a missing or other
                            // value leaves it unchanged.
                            if (available!=null&&available.equals("false")) {
                                itemsList.get(position).setAvailable("false");
                                if(couponItemHostAdapter!=null) couponItemHostAdapter.notifyDataSetChanged();
                                if(snapHelperAdapter2!=null) snapHelperAdapter2.notifyDataSetChanged();
                            }
                        }
                        // This toast sits outside the success check, so failure messages from the
                        // server are shown as well.
                        ToastManager.shortToast(context,object.getString("message"));
                    }
                });
    }

}
