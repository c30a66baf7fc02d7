/*
 * Builds a promotional screen from two kinds of server data. getDataForActivity fetches a page
 * description: each banner, coupon or freegift module becomes one vlayout sub-adapter in
 * rv_activity, and its recommendPages label two tabs above rv_fall. getDataForCommend then loads
 * goods pages for the selected tab's type into goodsList, which the grid adapter shares, and
 * advances pageNumber after each non-empty page. The response callbacks use the inflater, screen
 * width, delegate adapter and adapter list that initView creates. Pull-to-refresh and tab clicks
 * reset the page counter and request again, getShopCarSize drives a cart badge, and page time and
 * item enter/exit events go to the analytics helper.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.design.widget.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.MainVenueGoodsAdapter;
import com.allerel.ajmall.adapter.NewCustomerBannerAdapter;
import com.allerel.ajmall.adapter.NewCustomerCouponAdapter;
import com.allerel.ajmall.adapter.NewCustomerFreeGiftAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.NewCustomerBean;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NewCustomerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.rl_cart)
    RelativeLayout rl_cart;
    @BindView(R.id.ll_goods_no_data)
    NestedScrollView ll_goods_no_data;
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_new_products)
    TextView tv_new_products;
    @BindView(R.id.tv_new_line)
    TextView tv_new_line;
    @BindView(R.id.tv_new_products_line)
    TextView tv_new_products_line;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Cart-count badge attached to rl_cart in initData. getShopCarSize sets its number and skips
     * the update while this field is still null.
     */
    private Badge badge;

    // 进入时间
    private long startTimeExposeTrack = 0;
    /**
     * Inflater used only to create throwaway copies of module layouts so their heights can be
     * measured before the sections are built.
     */
    private LayoutInflater mInflater;
    /**
     * Layout manager for rv_activity. Together with delegateAdapter it stacks one helper-driven
     * section per module, in the order the sub-adapters were added.
     */
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Holds the module sub-adapters. A real refresh clears it and the adapters list before
     * requesting again, so the modules from the next response are not appended after the old ones.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters built from the current module list, in module order. They are handed to
     * delegateAdapter in one call after the loop over modules.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Screen width in pixels, read in initView and used to turn a banner's scale into a pixel
     * height.
     */
    private int screenWidth;
    /**
     * Grid adapter that shares goodsList by reference. Every change to goodsList is followed by
     * notifyDataSetChanged so the grid matches the list.
     */
    private MainVenueGoodsAdapter newCustomerGoodsAdapter;

    // 当前页码
    private int pageNumber = 1;
    // 类型，推荐、新品等
    private String type = "";
    /**
     * Set to true by load-more and by a real pull-to-refresh, and never set back to false in this
     * class. onPause sends it with the page exposure event.
     */
    private boolean is_new_Refresh = false; // 是否真实刷新

    /**
     * Filled from the launch intent's extras in initData; each stays null if its extra is absent.
     */
    private String sourceParam = "";//页面来源参数
    private String sourceScene = "";//页面来源参数

    /**
     * Copy of the module list from the last activity response whose module list was non-empty.
     */
    private List<NewCustomerBean.MoudleListBean> moudleListBeans = new ArrayList<>();
    /**
     * Goods shown in rv_fall. The exposure listener uses the positions it reports as indexes into
     * this list.
     */
    private List<GoodsListParentBean> goodsList = new ArrayList<>();
    /**
     * Tab definitions from the activity response. The two tabs take their titles and request types
     * from entries 0 and 1.
     */
    private List<NewCustomerBean.RecommendPagesBean> recommendPages = new ArrayList<>();

    /**
     * Running sum of estimated module heights in pixels, applied as rv_activity's height. It must
     * be reset before the modules are rebuilt, or the sums pile up. Example: banner 300 + coupon
     * 200 + freegift (title 60 + item 400 + spacing 20) gives 980.
     */
    private int recyclerviewHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_customer;
    }

    /**
     * Reads the source extras, configures the badge, and shows a loading dialog. Then it starts
     * the cart-count and activity requests, which run independently of each other.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
        }

        // 购物车数量角标
        badge = new QBadgeView(context).bindTarget(rl_cart).setBadgeNumber(0);
        badge.setBadgeTextSize(16, false);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(3, 3, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        // Only the activity request's callbacks dismiss this dialog, on both the error path and
        // the response path; the cart request never touches it.
        LoadingDialog.showDialog((Activity) context);
        getShopCarSize();
        getDataForActivity();
    }

    /**
     * Loads the page description and rebuilds the module sections and the tab bar from it. When it
     * finds tabs, it chains into getDataForCommend for the first tab.
     */
    private void getDataForActivity() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_USER_NEWUSER)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // Returns if the bound views have been cleared before the reply arrives.
                        // The dialog is dismissed before this check, so it closes either way.
                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                        // An empty body leaves the previous modules, tabs and visibility as they
                        // were; the indicators have already been closed above.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only a code field equal to this value builds the page. Any other code
                        // hides the whole refresh container through the else branch at the end.
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSON data = jsonObject.getJSONObject("data");
                            if (data == null)
                                return;
                            NewCustomerBean newCustomerBean = com.alibaba.fastjson.JSON.parseObject(data.toString(), NewCustomerBean.class);
                            tv_title.setText(newCustomerBean.getTitle());

                            List<NewCustomerBean.MoudleListBean> moudleList = newCustomerBean.getMoudleList();
                            // A null or empty module list skips the rebuild entirely, so the old
                            // adapters and rv_activity's height are kept.
                            if (moudleList != null && moudleList.size() > 0) {
                                // Both containers are cleared before being refilled, so modules
                                // from this response replace those from an earlier one.
                                moudleListBeans.clear();
                                adapters.clear();
                                moudleListBeans.addAll(moudleList);

                                // Each module is tested against all three type names in turn. A
                                // module whose type matches none of them adds no section and no
                                // height.
                                for (int i = 0; i < moudleListBeans.size(); i++) {
                                    if (moudleListBeans.get(i).getType().equals("banner")) { // banner
                                        // 广告
                                        BaseLayoutHelper bannerHelper = null;
                                        // Banner height comes from the screen width and the
                                        // banner's scale, computed by getRatioHeight and then
                                        // truncated to an int through Float.intValue.
                                        int bannerHeight = Float.valueOf(OtherUtils.getRatioHeight(screenWidth, moudleListBeans.get(i).getBanner().getBannerScale())).intValue();
                                        recyclerviewHeight += bannerHeight;
                                        List<NewCustomerBean.MoudleListBean> bannerList = new ArrayList<>();
                                        bannerList.add(moudleListBeans.get(i));
                                        bannerHelper = new LinearLayoutHelper();
                                        // Each module gets its own helper with one item and an
                                        // adapter over a one-element list, so each section renders
                                        // exactly one module.
                                        bannerHelper.setItemCount(1);
                                        NewCustomerBannerAdapter bannerAdapter = new NewCustomerBannerAdapter(context, bannerHelper, bannerList);
                                        adapters.add(bannerAdapter);
                                    }
                                    if (moudleListBeans.get(i).getType().equals("coupon")) { // coupon
                                        // 优惠券
                                        if (moudleListBeans.get(i).getCouponList() != null && moudleListBeans.get(i).getCouponList().size() > 0) {
                                            // The row layout is inflated with no parent only so
                                            // its height can be measured; the measured view is not
                                            // passed to the adapter.
                                            View couponView = mInflater.inflate(R.layout.new_customer_item_coupon, null);
                                            int couponHeight = OtherUtils.getViewWidthOrHeight(couponView, true);
                                            recyclerviewHeight += couponHeight;
                                            List<NewCustomerBean.MoudleListBean> couponList = new ArrayList<>();
                                            couponList.add(moudleListBeans.get(i));
                                            BaseLayoutHelper couponHelper = new LinearLayoutHelper();
                                            couponHelper.setItemCount(1);
                                            NewCustomerCouponAdapter couponAdapter = new NewCustomerCouponAdapter(context, couponHelper, couponList);
                                            adapters.add(couponAdapter);
                                        }
                                    }
                                    if (moudleListBeans.get(i).getType().equals("freegift")) { // freegift
                                        // 赠品
                                        float freegiftHeight = 0;
                                        View freegift_title = mInflater.inflate(R.layout.new_customer_freegift_title, null);
                                        int freegift_title_height = OtherUtils.getViewWidthOrHeight(freegift_title, true);

                                        View view_freegift = mInflater.inflate(R.layout.new_customer_item_freegift, null);
                                        int freegift_height = OtherUtils.getViewWidthOrHeight(view_freegift, true);
                                        int space = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                        freegiftHeight = freegift_title_height + freegift_height + space;
                                        recyclerviewHeight += freegiftHeight;
                                        List<NewCustomerBean.MoudleListBean> freegiftList = new ArrayList<>();
                                        freegiftList.add(moudleListBeans.get(i));
                                        BaseLayoutHelper freegiftHelper = new LinearLayoutHelper();
                                        freegiftHelper.setItemCount(1);
                                        NewCustomerFreeGiftAdapter freeGiftAdapter = new NewCustomerFreeGiftAdapter(context, freegiftHelper, freegiftList);
                                        adapters.add(freeGiftAdapter);
                                    }
                                }
                                // All sections are added in one call after the loop, so their
                                // order in rv_activity matches the order of the modules.
                                delegateAdapter.addAdapters(adapters);
                                // rv_activity gets an explicit pixel height equal to the summed
                                // estimates. Its size therefore follows those measurements, not
                                // the laid-out content.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_activity.getLayoutParams();//取rv_activity当前的布局参数
                                layoutParams.height = recyclerviewHeight;
                                rv_activity.setLayoutParams(layoutParams);//应用计算好的高度
                            }

                            // With tabs present, the tab bar and grid are shown and the first tab
                            // is styled as selected. The selected tab is bold, 16sp, dark and
                            // underlined; the other is normal, 15sp, grey and without its line.
                            if (newCustomerBean.getRecommendPages() != null && newCustomerBean.getRecommendPages().size() > 0) {
                                // Entries are appended to recommendPages; the tabs always read
                                // entries 0 and 1 of that list.
                                recommendPages.addAll(newCustomerBean.getRecommendPages());

                                ll_tab.setVisibility(View.VISIBLE);
                                rv_fall.setVisibility(View.VISIBLE);
                                tv_new.setText(recommendPages.get(0).getPageTitle());
                                tv_new_line.setVisibility(View.VISIBLE);
                                tv_new_products.setText(recommendPages.get(1).getPageTitle());
                                tv_new_products_line.setVisibility(View.GONE);

                                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                tv_new_products.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_new.setTextColor(context.getResources().getColor(R.color.black_222222));
                                tv_new_products.setTextColor(context.getResources().getColor(R.color.black_737373));
                                tv_new.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tv_new_products.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                tv_new_line.setVisibility(View.VISIBLE);
                                tv_new_products_line.setVisibility(View.GONE);

                                // 默认
                                type = recommendPages.get(0).getType();
                                // pageNumber is 1 here on the first load, and after a real refresh
                                // has reset it, so the grid starts from the first page.
                                getDataForCommend();
                            } else {
                                ll_tab.setVisibility(View.GONE);
                                rv_fall.setVisibility(View.GONE);
                            }

                            // Shown only after a response whose code matched, whether or not tabs
                            // were present.
                            srView.setVisibility(View.VISIBLE);
                        } else {
                            srView.setVisibility(View.GONE);
                        }

                    }
                });

    }

    /**
     * Requests one goods page for the current type and pageNumber. The values are captured first
     * so a late reply can be recognised: if page 2 of type A is in flight when the user taps tab
     * B, type becomes B and pageNumber 1, and the A reply is dropped.
     */
    private void getDataForCommend() {
        final String requestType = type;
        final int requestPage = pageNumber;
        OkHttpUtils.get().url(ConstantUrl.URL_GET_USER_NEWUSER_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .addParams("type", type)
                .build()
                .execute(new BeanCallback(context) {
                    // Per-request state of this callback. It is filled when a page arrives, and
                    // each request gets a new callback with a new list.
                    private int spanNum;
                    private List<GoodsListParentBean> itemList = new ArrayList<>();

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // loadMoreComplete runs on every outcome so the adapter can trigger
                        // load-more again. It runs before the null-view check, which guards only
                        // the refresh container.
                        newCustomerGoodsAdapter.loadMoreComplete();

                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();

                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        newCustomerGoodsAdapter.loadMoreComplete();

                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();

                        // Stale replies are dropped only after the indicators have been closed, so
                        // the spinner still stops when the result is ignored.
                        if (!requestType.equals(type) || requestPage != pageNumber) return;
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSON hostData = jsonObject.getJSONObject("data");
                            HostActivitysBean hostActivitysBean = com.alibaba.fastjson.JSON.parseObject(hostData.toString(), HostActivitysBean.class);
                            if (hostActivitysBean.getItemList() != null && hostActivitysBean.getItemList().size() > 0) {
                                List<GoodsListParentBean> goodsBeanList = hostActivitysBean.getItemList();
                                // Page 1 replaces the list and later pages append to it. Example:
                                // page 1 returns 10 items, the list becomes those 10 and
                                // pageNumber becomes 2; the next load-more appends page 2.
                                if (pageNumber == 1) { //新的一页
                                    goodsList.clear();
                                }
                                goodsList.addAll(goodsBeanList);

                                // When the page holds an odd number of items, its first item is
                                // also put into this callback's itemList.
                                spanNum = goodsBeanList.size();
                                if (spanNum % 2 != 0) {
                                    itemList.add(goodsBeanList.get(0));
                                }

                                newCustomerGoodsAdapter.notifyDataSetChanged();
                                // The page counter advances only after a non-empty page. After an
                                // empty or failed reply, the next request asks for the same page
                                // again.
                                pageNumber++;
                                ll_goods_no_data.setVisibility(View.GONE);
                                rv_fall.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page shows the no-data view. On any page,
                                // loadMoreEnd stops further load-more until a reset.
                                if (pageNumber == 1) { //新的一页
                                    goodsList.clear();
                                    ll_goods_no_data.setVisibility(View.VISIBLE);
                                    rv_fall.setVisibility(View.GONE);
                                }
                                newCustomerGoodsAdapter.loadMoreEnd();
                            }
                        } else {
                            // A code that does not match shows the no-data view and hides the
                            // grid, whatever page was requested.
                            ll_goods_no_data.setVisibility(View.VISIBLE);
                            rv_fall.setVisibility(View.GONE);
                        }
                    }
                });

    }

    //查询购物车数量
    private void getShopCarSize() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_NUM)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("needTip", "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error only the base handling runs; the badge keeps its previous
                        // number.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);

                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                String carNum = data.getString("cart");
                                if (badge == null) return;
                                badge.setBadgeNumber(Integer.parseInt(carNum));
                            }
                        }
                    }
                });
    }


    /**
     * Starts the exposure timer and prepares everything the response callbacks use. That covers
     * the inflater, screen width, the virtual layout stack for modules, the two-column goods grid,
     * and its load-more hook.
     */
    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        mInflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        srView.setEnableLoadMore(true);

        // 创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(context);
        rv_activity.setLayoutManager(layoutManager);

        /**
         * 设置公共副本池，用于所有的LayoutHelper之间共享ViewHolder
         * 如果不设置，每个LayoutHelper拥有自己的ViewHolder缓存池
         */
        viewPool = new RecyclerView.RecycledViewPool();
        rv_activity.setRecycledViewPool(viewPool);
        // Caps the shared pool at 20 cached holders for view type 0; other view types keep the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 20);

        // 设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
        rv_activity.setAdapter(delegateAdapter);

        /*商品瀑布流*/
        if (rv_fall.getItemDecorationCount() == 0) {
            rv_fall.setLayoutManager(new GridLayoutManager(context,2));
            rv_fall.addItemDecoration(new GridSpacingItemDecoration10(15));
        }
        newCustomerGoodsAdapter =  new MainVenueGoodsAdapter(context, goodsList);
        rv_fall.setAdapter(newCustomerGoodsAdapter);
        // Load-more requests the page that pageNumber already points to, because pageNumber was
        // advanced after the previous page was stored.
        newCustomerGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                is_new_Refresh = true;
                getDataForCommend();
            }
        },rv_fall);

        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            iv_cart.setImageResource(R.mipmap.icon_gouwuche_n);
        }else{
            iv_cart.setImageResource(R.mipmap.icon_gouwuche_n);
        }
    }


    /**
     * Reports the page name, whole seconds since the timer started, the current pageNumber and the
     * refresh flag. Integer division truncates, so 95,400 ms is reported as 95. Any exception,
     * such as a missing current-page entry, only prints a stack trace.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            LogUtils.e("onPageExposeTrack",((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000+","+pageNumber+","+is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(),(System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",pageNumber+"",is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the timer so the next pause reports only the time since the user came back, not
     * time spent in the background.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    /**
     * 置顶
     */
    public void scrollToTop(boolean isExpanded) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior layoutBehavior = layoutParams.getBehavior();
        if (layoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
            if (isExpanded) {
                behavior.setTopAndBottomOffset(0);
                rv_fall.scrollToPosition(0);
            } else {
                behavior.setTopAndBottomOffset(-appbar.getHeight());
            }
        }
    }

    /**
     * 购物车数量刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {
        getShopCarSize();
    }

    @Override
    protected void initListener() {
        // The enter and exit positions reported for rv_fall index into goodsList. Each callback
        // catches its own exceptions, so a position outside the list only prints a stack trace.
        OnItemEnterOrExitVisibleHelper mOnItemEnterVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        mOnItemEnterVisibleHelper.setRecyclerScrollListener(rv_fall);
        mOnItemEnterVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position, int selectEnterPosition, int selectExitPosition) {
                // 进入
                try {
                    LogUtils.e("exposeTrack","进入Enter：" + goodsList.get(position).getData().getItemUniqueId() +  "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(position).getData(),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int selectEnterPosition, int selectExitPosition) {
                // 退出
                try {
                    LogUtils.e("exposeTrack","退出Exit ：" + goodsList.get(position).getData().getItemUniqueId() +  "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(position).getData(), GoodsExposeTrack.SCROLL.getEndReason(),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The screen is finished before the click is recorded for analytics.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        rl_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens MainActivity and then posts a SwitchPager event with flag 3 on the default
                // EventBus.
                OtherUtils.openActivity(context,MainActivity.class,null);
                SwitchPager event = new SwitchPager();
                event.setFlag(3);
                EventBus.getDefault().post(event);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed only when the offset equals minus the total
                // scroll range. With a range of 600, an offset of -600 turns the tab bar white and
                // shows the top button; any other offset turns it grey and hides the button.
                if (-appBarLayout.getTotalScrollRange() == verticalOffset) {
                    ll_tab.setBackgroundColor(context.getResources().getColor(R.color.white));
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    ll_tab.setBackgroundColor(context.getResources().getColor(R.color.gray_f3f3f3_background));
                    iv_top.setVisibility(View.GONE);
                }
            }
        });

        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Expands the app bar and returns the grid to its start, then hides the button
                // itself.
                scrollToTop(true);
                iv_top.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A real reload happens after at least one goods page has loaded (pageNumber
                // > 1) or while the goods list is empty. Otherwise the refresh and load-more
                // indicators are simply closed.
                if (pageNumber > 1 || goodsList.isEmpty()) {
                    is_new_Refresh = true;
                    // Resets the page counter, the height sum and both adapter containers before
                    // getDataForActivity rebuilds the modules. That request then reselects the
                    // first tab and reloads page 1 of its type.
                    pageNumber = 1;
                    recyclerviewHeight = 0;
                    delegateAdapter.clear();
                    adapters.clear();
                    getDataForActivity();
                } else {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                }
            }
        });

        // Selects the first tab: it sets the type, restyles both tabs, resets to page 1 and
        // empties the grid at once. Because type and pageNumber change before the request, any
        // reply still in flight for the previous tab fails the stale check.
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAPITools.onNewPage("推荐");
                type = recommendPages.get(0).getType();

                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_new_products.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_new.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_new_products.setTextColor(context.getResources().getColor(R.color.black_737373));
                tv_new.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_new_products.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_new_line.setVisibility(View.VISIBLE);
                tv_new_products_line.setVisibility(View.GONE);

                pageNumber = 1;
                goodsList.clear();
                newCustomerGoodsAdapter.notifyDataSetChanged();
                getDataForCommend();
                rv_fall.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Mirror of the first tab's handler for entry 1 of recommendPages. This tab is styled as
        // selected and the first as unselected; the reset and the stale-reply behaviour are the
        // same.
        tv_new_products.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAPITools.onNewPage("新品");
                type = recommendPages.get(1).getType();

                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_new_products.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_new.setTextColor(context.getResources().getColor(R.color.black_737373));
                tv_new_products.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_new.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_new_products.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_new_line.setVisibility(View.GONE);
                tv_new_products_line.setVisibility(View.VISIBLE);

                pageNumber = 1;
                goodsList.clear();
                newCustomerGoodsAdapter.notifyDataSetChanged();
                getDataForCommend();
                rv_fall.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
