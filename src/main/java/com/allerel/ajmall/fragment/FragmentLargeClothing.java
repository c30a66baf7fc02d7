/*
 * Builds a scrolling channel page with two lists. The upper list is a vlayout `RecyclerView` of
 * activity modules, and its pixel height is added up by hand as each module is built. The lower
 * list is a paged two-column goods feed with three filter tabs. `initData` calls
 * `getDataForActivity`; that parses the modules in `loadActivity`, then requests the first goods
 * page through `getDataForCommend`. Pull-to-refresh and every filter choice reset `pageNumber` to
 * 1 and reload. The goods request shares its state with the filter dialogs: `pageNumber`, the
 * `sortType`/`sizeId`/`categoryId` query values, and the `largeSortBean` filter options taken from
 * the first goods page.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.allerel.ajmall.adapter.FallLargeGoodsAdapter;
import com.allerel.ajmall.adapter.HostActivitiesBannerAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitiesVideoAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostFlashInslookAdapter;
import com.allerel.ajmall.adapter.LargeTabHostAdapter;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.LargeGoodsListBean;
import com.allerel.ajmall.bean.LargeSortBean;
import com.allerel.ajmall.bean.LargeTabNameBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.MyStaggeredGridLayoutHelper;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.widget.DialogForLargeSort;
import com.allerel.ajmall.view.widget.DialogForLargeSortForCate;
import com.allerel.ajmall.view.widget.DialogForLargeSortForSize;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentLargeClothing extends BaseFragment {

    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;
    private LayoutInflater mInflater;
    /**
     * Device width in pixels, read once in `initView`; most module height estimates in
     * `loadActivity` scale from it.
     */
    private int screenWidth;
    /**
     * Holds one sub-adapter per module, in the order the server lists them; `loadActivity` fills
     * it and then hands it to `delegateAdapter` in a single call.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Set only by the "flash" branch of `loadActivity`, so after several flash modules it points
     * at the last one built; the same name in other branches is a local variable that hides this
     * field.
     */
    private HostFlashInslookAdapter hostFlashAdapter;

    /**
     * Module beans from the activity response; `getDataForActivity` clears it before each
     * `loadActivity`, so module order and `setModuleOrder` numbering come from the latest response
     * alone.
     */
    private List<HostActivitysBean> list_activitys = new ArrayList<>();
    /**
     * Collects "ic-store" modules during `loadActivity`; pull-to-refresh clears it, a plain
     * success response does not.
     */
    private List<HostActivitysBean> list_ic_store = new ArrayList<>();
    /**
     * Counts category-style modules already marked with `setIsShowViewAll(1)`; `loadActivity`
     * resets it to 0, so only the first "category" or "special-category" module of a load gets the
     * mark.
     */
    private int isSetInfo;
    /**
     * Drives the goods feed with 2 columns; the gap strategy below keeps items from moving between
     * columns while scrolling.
     */
    private MyStaggeredGridLayoutHelper staggeredGridLayoutManager;
    private FallLargeGoodsAdapter fallGoodsAdapter;
    /**
     * Backing list shared by reference with `fallGoodsAdapter`; pages are appended here and the
     * adapter is notified, and page 1 clears it first.
     */
    private List<LargeGoodsListBean> itemList = new ArrayList<>();
    /**
     * Filter options (sort, size, category) parsed from the "headMap" of the first successful
     * page-1 goods response and never replaced after that; it stays null until then, and all three
     * dialogs read it.
     */
    private LargeSortBean largeSortBean;
    private DialogForLargeSort dialogForLargeSort;
    private DialogForLargeSortForSize dialogForLargeSortForSize;
    private DialogForLargeSortForCate dialogForLargeSortForCate;
    private List<LargeTabNameBean> listTab;
    private LargeTabHostAdapter largeTabHostAdapter;
    /**
     * Tab labels in a fixed order; positions 0, 1 and 2 in the click handler and in each dialog's
     * dismiss listener depend on this order.
     */
    private int[] tabName = {R.string.text_sort, R.string.size_text, R.string.tab_category_text};
    @BindView(R.id.gv_tab)
    GridView gv_tab;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Running pixel total of the upper list's modules; `loadActivity` adds to it and finally
     * applies it as the `rv_activity` height, and refresh sets it back to 0.
     */
    private int recyclerviewHeight = 0;
    /**
     * One-based number of the next goods page to request; it rises only when a page comes back
     * non-empty.
     */
    private int pageNumber = 1;
    /**
     * Filter query values sent with every goods request; an empty string is sent as-is when no
     * filter is chosen.
     */
    private String sortType = "";
    private String sizeId = "";
    private String categoryId = "";

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching (`false`) because the fragment framework attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_large_clothing, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Starts the load chain: activity modules first, and the goods feed is requested from
        // inside that response.
        getDataForActivity();
    }

    @Override
    protected void initView(View view) {
        // Builds one tab bean per label, so `gv_tab` gets exactly three equal columns.
        listTab = new ArrayList<>();
        for (int i = 0; i < tabName.length; i++) {
            LargeTabNameBean largeTabNameBean = new LargeTabNameBean();
            largeTabNameBean.setName(getText(tabName[i]).toString());
            listTab.add(largeTabNameBean);
        }
        largeTabHostAdapter = new LargeTabHostAdapter(context, listTab);
        gv_tab.setNumColumns(listTab.size());
        gv_tab.setAdapter(largeTabHostAdapter);
        gv_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position first logs its own page event, then opens the matching filter
                // dialog with that tab's label as its title.
                if (position == 0) {
                    doPointForPager("5000006");
                    loadSortDialog(listTab.get(position).getName());
                }
                if (position == 1) {
                    doPointForPager("5000007");
                    loadSortDialogForSize(listTab.get(position).getName());
                }
                if (position == 2) {
                    doPointForPager("5000008");
                    loadSortDialogForCate(listTab.get(position).getName());
                }
                // Flag 1 shows the tapped tab as open; each dialog's dismiss listener puts it back
                // to 0.
                listTab.get(position).setFlag(1);
                largeTabHostAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Load-more on the refresh layout is turned off because paging of the goods feed is
        // handled by `fallGoodsAdapter`'s own load-more listener.
        srView.setEnableLoadMore(false);
        mInflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(context);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_activity.setLayoutManager(layoutManager);
        rv_activity.setAdapter(delegateAdapter);


        rv_fall.addItemDecoration(new GridSpacingItemDecoration6(10));
        staggeredGridLayoutManager = new MyStaggeredGridLayoutHelper(2, 1);
        // `GAP_HANDLING_NONE` stops the staggered layout from rearranging items to fill gaps,
        // which would make items swap places on scroll.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止item交换位置
        rv_fall.setLayoutManager(staggeredGridLayoutManager);
        fallGoodsAdapter = new FallLargeGoodsAdapter(context, itemList);
        // Binds the adapter to `rv_fall`, which also sets it as that view's adapter and enables
        // its load-more footer.
        fallGoodsAdapter.bindToRecyclerView(rv_fall);
        fallGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses whatever `pageNumber` and filter values are current, so the next page keeps
                // the active filters.
                getDataForCommend();
            }
        }, rv_fall);

    }

    @Override
    protected void loadData2() {

        // The refresh listener is set here rather than in `initView`; until it is set, a pull does
        // not reload anything.
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The order matters: the height total and the sub-adapters must be emptied before
                // `getDataForActivity` rebuilds them, or the new modules would stack onto the old
                // height and adapter list.
                pageNumber = 1;
                recyclerviewHeight = 0;
                delegateAdapter.clear();
                adapters.clear();
                list_ic_store.clear();
                getDataForActivity();
            }
        });
    }

    private void getDataForActivity() {
        // The loading dialog is dismissed in both callbacks, so every request path closes it.
        LoadingDialog.showDialog(getActivity());

        OkHttpUtils.get().url(ConstantUrl.URL_GET_LARGE_ACTIVITY).tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build().execute(new BeanCallback(context) {
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // `srView` may be null once the view is gone, so refresh state is finished only
                // when it still exists; showing it here reveals the page after the first response.
                if (srView != null) {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    srView.setVisibility(View.VISIBLE);
                }
                LoadingDialog.dismiss(((Activity) context));
                // An empty body stops here, so no goods request follows.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                // "000000" is the success code; on any other code the modules are left as they are
                // but the goods feed is still requested below.
                if (code.equals("000000")) {
                    com.alibaba.fastjson.JSONObject job = jsonObject.getJSONObject("data");
                    com.alibaba.fastjson.JSONArray jsonarray = job.getJSONArray("activities");
                    // A success response without an "activities" array returns early and never
                    // calls `getDataForCommend`.
                    if (jsonarray == null) {
                        return;
                    }
                    list_activitys.clear();
                    adapters.clear();
                    loadActivity(jsonarray.toString());
                }

                // Chains the goods request after the modules so both lists fill on first load and
                // on refresh; on a network error it is not called.
                getDataForCommend();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss(((Activity) context));
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }
        });
    }

    /**
     * Turns the activity JSON into module beans and builds one or more vlayout sub-adapters per
     * known module type; for most types it also adds an estimated pixel height to
     * `recyclerviewHeight`. Unknown types get no adapter and no height. An empty array returns
     * before the height is applied, so the upper list keeps its previous height.
     */
    private void loadActivity(String activities) {
        List<HostActivitysBean> hostActivitys = JSON.parseArray(activities, HostActivitysBean.class);
        if (hostActivitys.size() == 0) {
            return;
        }
        // First pass edits beans before any adapter sees them, so the added placeholder entries
        // are laid out like real items.
        for (int i = 0; i < hostActivitys.size(); i++) {
            if (hostActivitys.get(i).getType().equals("coupon")) {
                List<PossibleCouponsBean> possibleCouponsBeanList = hostActivitys.get(i).getCoupons();
                if (possibleCouponsBeanList.size() != 0) {
                    // When "hasUntookCoupons" is "0", a `PossibleCouponsBean` with item type 2 is
                    // appended after the real coupons; this runs only when the coupon list is not
                    // empty.
                    if (hostActivitys.get(i).getHasUntookCoupons().equals("0")) {//判断全部领取
                        PossibleCouponsBean possibleCouponsBean = new PossibleCouponsBean();
                        possibleCouponsBean.setItemType(2);
                        possibleCouponsBeanList.add(possibleCouponsBean);
                    }
                }
            }
            if (hostActivitys.get(i).getType().equals("category")) {//分会场头部
                hostActivitys.get(i).getItems().add(new ItemsBeanX(2));//特殊类型标示
            }
            if (hostActivitys.get(i).getType().equals("ic-store")) {
                list_ic_store.add(hostActivitys.get(i));
            }
        }

        // The edited beans are appended, so the second pass iterates over this response's modules
        // only, since the caller cleared the list.
        list_activitys.addAll(hostActivitys);
        isSetInfo = 0;
        for (int i = 0; i < list_activitys.size(); i++) {
            // Each type in this list gets one full-width module backed by `HostActivitysAdapter2`;
            // the branches inside only add that type's height estimate.
            if (list_activitys.get(i).getType().equals("category") || list_activitys.get(i).getType().equals("special-category") ||
                    list_activitys.get(i).getType().equals("gallary") || list_activitys.get(i).getType().equals("newHot") || list_activitys.get(i).getType().equals("seckilling") ||
                    list_activitys.get(i).getType().equals("special-activity")
                    || list_activitys.get(i).getType().equals("special-store") || list_activitys.get(i).getType().equals("home_category") ||
                    list_activitys.get(i).getType().equals("menu") || list_activitys.get(i).getType().equals("min-banner") ||
                    list_activitys.get(i).getType().equals("one-to-many") || list_activitys.get(i).getType().equals("coupon") ||
                    list_activitys.get(i).getType().equals("curve-fashion-test-item")) {//单列
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                String bannerScale = list_activitys.get(i).getBannerScale();
                if (list_activitys.get(i).getType().equals("min-banner")) {
                    int viewHeight = 0;
                    if (!TextUtils.isEmpty(bannerScale)) {
                        try {
                            // `getRatioHeight` turns the width and a "w:h" scale into a height; if
                            // it throws, or no scale is given, a 375:93 ratio is used instead,
                            // e.g. width 1080 gives (int)(1080*93/375) = 267.
                            viewHeight = (int) Float.valueOf(OtherUtils.getRatioHeight(screenWidth, bannerScale)).floatValue();
                        } catch (Exception e) {
                            viewHeight = (int) (screenWidth * 93.0F / 375.0F);
                        }
                    } else {
                        viewHeight = (int) (screenWidth * 93.0F / 375.0F);
                    }
                    recyclerviewHeight += viewHeight;
                }
                if (list_activitys.get(i).getType().equals("special-activity")) {
                    // Height is the banner at full width plus one measured `item_host_cate` row.
                    int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
                    View inflate5 = mInflater.inflate(R.layout.item_host_cate, null);
                    int specialHeight = OtherUtils.getViewHeight(inflate5, true);
                    int allCountViewHeight = ratioHeight + specialHeight;
                    recyclerviewHeight += allCountViewHeight;
                }
                if (list_activitys.get(i).getType().equals("one-to-many")) {//一拖多
                    // `rowSize` must be "2", "3" or "4" to set a column count; the column width is
                    // the screen width divided by that count.
                    String rowSize = list_activitys.get(i).getRowNumber();
                    String rowRatio = list_activitys.get(i).getItemScale();
                    int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
                    int allCountViewHeight = ratioHeight;
                    int rowSizeNew = 0;
                    if (rowSize.equals("2")) {//两列
                        rowSizeNew = 2;
                    }
                    if (rowSize.equals("3")) {
                        rowSizeNew = 3;
                    }
                    if (rowSize.equals("4")) {
                        rowSizeNew = 4;
                    }
                    int leftViewWidth = (screenWidth - 0 * (rowSizeNew + 1)) / rowSizeNew;
                    int leftViewHeight = leftViewWidth;
                    // An item scale of "w:h" sets cell height as width*h/w, e.g. a 1080 px screen
                    // with 3 columns gives 360 px cells, and "1:2" makes them 720 px; with no
                    // scale the cells are square.
                    if (!TextUtils.isEmpty(rowRatio)) {
                        String[] split2 = rowRatio.split(":");
                        float rowRatioWidth = Float.parseFloat(split2[0]);
                        float rowRatioHeight = Float.parseFloat(split2[1]);
                        leftViewHeight = (int) (leftViewWidth * rowRatioHeight / rowRatioWidth);

                    }
                    // Rows are rounded up, e.g. 7 children in 3 columns count as 3 rows.
                    int loopCount = (hostActivitysBean.getChildrenModels().size() + rowSizeNew - 1) / rowSizeNew;
                    // Rows times cell height are added to the banner height, e.g. 3 rows of 720 px
                    // on top of the banner.
                    int allLeftItemHeight = leftViewHeight * loopCount;
                    allCountViewHeight += allLeftItemHeight;

                    recyclerviewHeight += allCountViewHeight;
                }
                if (list_activitys.get(i).getType().equals("category") || list_activitys.get(i).getType().equals("special-category")) {//分会场头部
                    // Header and body layouts are inflated without a parent only so
                    // `getViewHeight` can measure them; the views themselves are thrown away.
                    View inflate2 = mInflater.inflate(R.layout.item_host_category, null);
                    int headViewHeight = OtherUtils.getViewHeight(inflate2, true);
                    View inflate = mInflater.inflate(R.layout.item_host_cate, null);
                    int allCountViewHeight = OtherUtils.getViewHeight(inflate, true) + headViewHeight;

                    recyclerviewHeight += allCountViewHeight;
                }
                if (list_activitys.get(i).getType().equals("gallary")) {//画廊头部
                    View inflate2 = mInflater.inflate(R.layout.item_host_gallary2, null);
                    int headViewHeight = OtherUtils.getViewHeight(inflate2, true);
                    recyclerviewHeight += headViewHeight;
                }
                if (list_activitys.get(i).getType().equals("newHot")) {
                    View inflate2 = mInflater.inflate(R.layout.item_host_activice, null);
                    int headViewHeight = OtherUtils.getViewHeight(inflate2, true);
                    recyclerviewHeight += headViewHeight;
                }
                if (list_activitys.get(i).getType().equals("seckilling")) {//秒杀
                    View inflate2 = mInflater.inflate(R.layout.item_host_seckilling, null);
                    int headViewHeight = OtherUtils.getViewHeight(inflate2, true);
                    recyclerviewHeight += headViewHeight;
                }
                if (list_activitys.get(i).getType().equals("home_category")) {//home_category
                    // Height is a fixed top block plus rows of three categories, each row being
                    // the measured item plus 20 px, e.g. 7 categories give 7/3 = 2, rounded up to
                    // 3 rows.
                    int oneViewHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_190PX);
                    View inflate3 = mInflater.inflate(R.layout.item_gv_type2, null);
                    int allCountViewHeight = OtherUtils.getViewHeight(inflate3, true);
                    int top = 20;
                    int itemSize = hostActivitysBean.getCategoryList().size();
                    int loopCount1 = itemSize / 3;
                    if (itemSize % 3 != 0) {
                        loopCount1 = loopCount1 + 1;
                    }
                    int allLeftItemHeight = oneViewHeight + (loopCount1 * (allCountViewHeight + top));

                    recyclerviewHeight += allLeftItemHeight;
                }
                if (list_activitys.get(i).getType().equals("menu")) {
                    // Every menu entry is counted as one measured `item_menu_img` row.
                    View inflate2 = mInflater.inflate(R.layout.item_menu_img, null);
                    int allCountViewHeight = OtherUtils.getViewHeight(inflate2, true);
                    int menuViewList = hostActivitysBean.getMenuViewList().size();
                    int height = allCountViewHeight * menuViewList;

                    recyclerviewHeight += height;
                }
                if (list_activitys.get(i).getType().equals("coupon")) {//分会场优惠券头
                    // One measured header row plus one measured coupon row; the coupon count does
                    // not change the estimate.
                    View inflate2 = mInflater.inflate(R.layout.item_host_coup, null);//一行
                    int viewHeight = OtherUtils.getViewHeight(inflate2, true);
                    View inflate3 = mInflater.inflate(R.layout.item_coupon_host, null);//适应高度
                    int viewHeightOne = OtherUtils.getViewHeight(inflate3, true);
                    int couponViewHeight = viewHeightOne + viewHeight;
                    recyclerviewHeight += couponViewHeight;
                }
                if (list_activitys.get(i).getType().equals("curve-fashion-test-item")) {//大码频道组件
                    View inflate2 = mInflater.inflate(R.layout.item_home_large, null);//一行
                    int viewHeight = OtherUtils.getViewHeight(inflate2, true);
                    int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_50PX);//左右边距
                    int bottomClothingMargin = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);//商品底部边距

                    // Three items per row share the width left after two 20 px gaps and the
                    // horizontal margin dimension; each item is square plus the bottom margin
                    // below it.
                    int itemWidth = (screenWidth - (2 * (20)) - (horizontalMargin)) / 3;
                    int itemHeight = itemWidth + bottomClothingMargin;

                    int countItem = hostActivitysBean.getItems().size();
                    int loopCount = (countItem + 2) / 3;
                    // Rows of three are rounded up and gaps fall only between rows, e.g. 6
                    // items give 2 rows and one 20 px gap; no items give no rows and no gap.
                    int recomHeight = Math.max(loopCount - 1, 0) * 20 + itemHeight * loopCount;

                    int couponViewHeight = recomHeight + viewHeight;
                    recyclerviewHeight += couponViewHeight;
                }
                // Each module is wrapped in a one-element list with a single-item linear helper,
                // so it takes one full-width row of the upper list.
                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean2 = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean2);

                BaseLayoutHelper baseLayoutHelper = new LinearLayoutHelper();
                baseLayoutHelper.setItemCount(1);
                HostActivitysAdapter2 hostFlashAdapter = new HostActivitysAdapter2(context, baseLayoutHelper, hostActivityBeanList);
                hostFlashAdapter.notifyDataSetChanged();
                //模块日志埋点所需参数
                hostFlashAdapter.setPagerTitle("大码频道");
                hostFlashAdapter.setWhichPager("curve-fashion");
                hostFlashAdapter.setModuleOrder((i + 1) + "");
                // The bean passed to the adapter is the same object, so this flag set after the
                // adapter is built still reaches it.
                if ((list_activitys.get(i).getType().equals("category") ||
                        list_activitys.get(i).getType().equals("special-category")) && isSetInfo == 0) {
                    list_activitys.get(i).setIsShowViewAll(1);
                    isSetInfo++;
                }
                adapters.add(hostFlashAdapter);
            }

            if (list_activitys.get(i).getType().equals("flash")) {//水平滚动
                // Height is the measured header plus the measured horizontal strip; the number of
                // items does not change it.
                View viewOneInflate = mInflater.inflate(R.layout.item_host_flash_inslook, null);
                int viewOneHeight = OtherUtils.getViewHeight(viewOneInflate, true);
                View inflateTwo = mInflater.inflate(R.layout.item_host_flash_hor, null);//适应高度
                int viewHeightTwo = OtherUtils.getViewHeight(inflateTwo, true);

                int allCountViewHeight = viewOneHeight + viewHeightTwo;

                recyclerviewHeight += allCountViewHeight;

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean);

                BaseLayoutHelper baseLayoutHelper = new LinearLayoutHelper();
                baseLayoutHelper.setItemCount(1);
                hostFlashAdapter = new HostFlashInslookAdapter(context, baseLayoutHelper, hostActivityBeanList);
                hostFlashAdapter.setPagerTitle("大码频道");
                hostFlashAdapter.setWhichPager("curve-fashion");
                // The first (only) bean in the one-element list supplies the id the adapter
                // reports.
                hostFlashAdapter.setBaseId(hostActivityBeanList.get(0).getActivityId());
                adapters.add(hostFlashAdapter);
            }

            // Store modules add nothing to `recyclerviewHeight`. A non-empty segment name adds a
            // title row that sticks to the top edge (offset 0) while the list scrolls under it.
            if (list_activitys.get(i).getType().equals("ic-store") || list_activitys.get(i).getType().equals("item-store")) {
                if (!TextUtils.isEmpty(list_activitys.get(i).getSegmentName())) {
                    StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                    stickyLayoutHelper.setItemCount(1);
                    stickyLayoutHelper.setStickyStart(true);
                    stickyLayoutHelper.setOffset(0);
                    HostActivitysBean hostActivitysBean = new HostActivitysBean();
                    hostActivitysBean.setTitle(list_activitys.get(i).getSegmentName());
                    HostActivitiesTitleAdapter hostActivitiesTitleAdapter = new HostActivitiesTitleAdapter(context, "ic-store", "", hostActivitysBean, stickyLayoutHelper);
                    hostActivitiesTitleAdapter.setPagerTitle("大码频道");
                    adapters.add(hostActivitiesTitleAdapter);
                }

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean2 = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean2);

                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setItemCount(1);
                linearLayoutHelper.setDividerHeight(0);
                HostActivitysAdapter2 hostFlashAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, hostActivityBeanList);
                hostFlashAdapter.setPagerTitle("大码频道");
                hostFlashAdapter.setWhichPager("curve-fashion");

                adapters.add(hostFlashAdapter);
            }
            if (list_activitys.get(i).getType().equals("home-list")) {//商品推荐
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                // The item root is resized before measuring so the estimate uses the real cell
                // width: with a 1080 px screen and `rowSize` 2 (0 is treated as 2), the cell is
                // (1080 - 20*3)/2 = 510 px.
                View viewOneInflate = mInflater.inflate(R.layout.item_host3, null);
                int viewOneHeight = OtherUtils.getViewHeight(viewOneInflate, true);

                View viewTwoInflate = mInflater.inflate(R.layout.item_recom5, null);
                RelativeLayout rl_root = viewTwoInflate.findViewById(R.id.rl_root);
                if (hostActivitysBean.getRowSize() == 0) {
                    hostActivitysBean.setRowSize(2);
                }

                int left_20 = 20 * (hostActivitysBean.getRowSize() + 1);
                int left = (OtherUtils.getScreenWidth(context) - left_20) / hostActivitysBean.getRowSize();

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
                linearParams.height = left;
                rl_root.setLayoutParams(linearParams);

                int viewHeight = OtherUtils.getViewHeight(viewTwoInflate, true);

                int itemHeight = viewHeight + 20;

                int countItem = list_activitys.get(i).getItems().size();
                // Rows of two are rounded up and each row is the measured cell plus 20 px, e.g. 5
                // items give 3 rows; the title header is added once on top.
                int loop = countItem % 2;
                int loopCount = countItem / 2;
                if (loop != 0) {
                    loopCount = loopCount + 1;
                }
                int recomHeight = itemHeight * loopCount;

                int allCountViewHeight = recomHeight + viewOneHeight;

                recyclerviewHeight += allCountViewHeight;

                // Flag 0 means the title row has not been added for this bean; setting it to 1
                // keeps the same bean from getting a second title.
                if (list_activitys.get(i).getFlag() == 0) {
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    singleLayoutHelper.setItemCount(1);
                    HostActivitysBean hostActivitysBeanTi = new HostActivitysBean();
                    hostActivitysBeanTi.setTitle(list_activitys.get(i).getTitle());
                    HostActivitiesTitleAdapter hostActivitiesTitleAdapter = new HostActivitiesTitleAdapter(context, "", "", hostActivitysBeanTi, singleLayoutHelper);
                    hostActivitiesTitleAdapter.setPagerTitle("大码频道");
                    adapters.add(hostActivitiesTitleAdapter);
                    list_activitys.get(i).setFlag(1);
                }

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean2 = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean2);

                // A two-column grid with one cell per item, 20 px gaps both ways, and margins of
                // 20 left, 0 top, 20 right and 20 bottom.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setItemCount(list_activitys.get(i).getItems().size());
                gridLayoutHelper.setMargin(20, 0, 20, 20);
                gridLayoutHelper.setWeights(new float[]{50f, 50f});
                gridLayoutHelper.setVGap(20);
                gridLayoutHelper.setHGap(20);
                HostActivitysAdapter2 hostFlashAdapter = new HostActivitysAdapter2(context, gridLayoutHelper, hostActivityBeanList);
                hostFlashAdapter.setPagerTitle("大码频道");
                hostFlashAdapter.setWhichPager("curve-fashion");
                adapters.add(hostFlashAdapter);
            }

            if (list_activitys.get(i).getType().equals("it-mix")) {
                //一行两个高度
                int childViewHeight = screenWidth / 2 * 4 / 5;
                recyclerviewHeight += childViewHeight;

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean);

                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setItemCount(list_activitys.get(i).getActivityViewList().size());
                gridLayoutHelper.setWeights(new float[]{50f, 50f});

                HostActivitysAdapter2 gridLayoutAdapter = new HostActivitysAdapter2(context, gridLayoutHelper, hostActivityBeanList);
                gridLayoutAdapter.setPagerTitle("大码频道");
                gridLayoutAdapter.setWhichPager("curve-fashion");
                gridLayoutAdapter.setModuleOrder((i + 1) + "");

                adapters.add(gridLayoutAdapter);
            }
            if (list_activitys.get(i).getType().equals("it-split")) {
                View viewOneInflate = mInflater.inflate(R.layout.item_host_special, null);
                int viewOneHeight = OtherUtils.getViewHeight(viewOneInflate, true);
                // One measured `item_host_special` row plus its 20 px top margin (the grid's top
                // margin below).
                int childViewHeight = viewOneHeight + 20;
                recyclerviewHeight += childViewHeight;

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean);

                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setItemCount(list_activitys.get(i).getActivityViewList().size());
                gridLayoutHelper.setMargin(24, 20, 24, 0);
                gridLayoutHelper.setWeights(new float[]{50f, 50f});
                gridLayoutHelper.setHGap(20);
                HostActivitysAdapter2 gridLayoutAdapter = new HostActivitysAdapter2(context, gridLayoutHelper, hostActivityBeanList);
                gridLayoutAdapter.setPagerTitle("大码频道");
                gridLayoutAdapter.setWhichPager("curve-fashion");
                gridLayoutAdapter.setModuleOrder((i + 1) + "");
                adapters.add(gridLayoutAdapter);

            }

            if (list_activitys.get(i).getType().equals("home-video")) {//视频

                int childViewHeight = 0;
                String bannerScale = list_activitys.get(i).getBannerScale();
                // The whole video module is counted as the banner scale applied to the full screen
                // width.
                int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
                childViewHeight = ratioHeight;
                recyclerviewHeight += childViewHeight;

                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean);
                BaseLayoutHelper baseLayoutHelper = new LinearLayoutHelper();
                baseLayoutHelper.setItemCount(1);
                HostActivitiesVideoAdapter hostActivitiesVideoAdapter = new HostActivitiesVideoAdapter(context, baseLayoutHelper, hostActivityBeanList);
                hostActivitiesVideoAdapter.setPagerTitle("大码频道");
                hostActivitiesVideoAdapter.setWhichPager("curve-fashion");
                adapters.add(hostActivitiesVideoAdapter);
            }
            if (list_activitys.get(i).getType().equals("home-banner")) {//大小banner
                String displayMode = list_activitys.get(i).getDisplayMode();

                int childViewHeight = 0;

                String bannerScale = list_activitys.get(i).getBannerScale();

                // "mini" sizes each banner at width/2.5 (1080 gives 432) with its own scale. Any
                // other mode uses 64/75 of the width (1080*64/75 = 921) with a fixed 335:165
                // scale. Both add twice a padding dimension; `displayMode` must be non-null.
                if (displayMode.equals("mini")) {
                    int ratioHeight2 = OtherUtils.getRatioHeight((int) ((double) OtherUtils.getScreenWidth(context) / 2.5), bannerScale);
                    int itemLeft = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_12PX);
                    childViewHeight = ratioHeight2 + itemLeft * 2;
                    recyclerviewHeight += childViewHeight;
                } else {
                    int ratioHeight2 = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context) * 64 / 75, "335:165");
                    int itemLeft = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX);
                    childViewHeight = ratioHeight2 + itemLeft * 2;
                    recyclerviewHeight += childViewHeight;
                }
                List<HostActivitysBean> hostActivityBeanList = new ArrayList<>();
                HostActivitysBean hostActivitysBean = list_activitys.get(i);
                hostActivityBeanList.add(hostActivitysBean);
                BaseLayoutHelper baseLayoutHelper = new LinearLayoutHelper();
                baseLayoutHelper.setItemCount(1);
                HostActivitiesBannerAdapter hostActivitiesBannerAdapter = new HostActivitiesBannerAdapter(context, baseLayoutHelper, hostActivityBeanList);
                //模块日志埋点所需参数
                hostActivitiesBannerAdapter.setPagerTitle("大码频道");
                hostActivitiesBannerAdapter.setWhichPager("curve-fashion");
                hostActivitiesBannerAdapter.setModuleOrder((i + 1) + "");

                adapters.add(hostActivitiesBannerAdapter);

            }

        }
        // `addAdapters` appends to whatever `delegateAdapter` already holds; only pull-to-refresh
        // calls `delegateAdapter.clear()`, so a repeat load without refresh adds the new set after
        // the old one.
        delegateAdapter.addAdapters(adapters);

        //按计算出的总高度设置活动列表高度
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) rv_activity.getLayoutParams();
        // The cast requires `rv_activity` to sit in a `RelativeLayout`; a fixed height means the
        // upper list shows its modules at the estimated size instead of wrapping its content.
        linearParams.height = recyclerviewHeight;
        rv_activity.setLayoutParams(linearParams);

    }

    /**
     * Requests one goods page with the current page number and filters, and also logs a page event
     * on every call, including load-more and filter reloads.
     */
    private void getDataForCommend() {
        doPointForPager("5000003");

        OkHttpUtils.get().url(ConstantUrl.URL_GET_LARGE_GOODS)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .addParams("sortType", sortType)
                .addParams("sizeId", sizeId)
                .addParams("categoryId", categoryId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // Load-more is marked complete before anything else so the footer stops spinning
                // even if the view is gone.
                fallGoodsAdapter.loadMoreComplete();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    ll_tab.setVisibility(View.VISIBLE);
                    com.alibaba.fastjson.JSONObject job = jsonObject.getJSONObject("data");
                    // Page 1 replaces the list (refresh or new filter); later pages append. The
                    // filter options are taken only from the first page-1 response that succeeds.
                    if (pageNumber == 1) {
                        itemList.clear();
                        com.alibaba.fastjson.JSONObject headMap = job.getJSONObject("headMap");
                        if (largeSortBean == null) {//筛选数据仅初始化一次
                            largeSortBean = JSON.parseObject(headMap.toString(), LargeSortBean.class);
                        }

                    }
                    com.alibaba.fastjson.JSONArray jsonarray2 = job.getJSONArray("items");
                    // A page with no items ends load-more and leaves `pageNumber` unchanged; a
                    // non-empty page moves it on, e.g. after page 1 returns items the next request
                    // asks for page 2.
                    List<LargeGoodsListBean> pageItems = JSON.parseArray(jsonarray2.toString(), LargeGoodsListBean.class);

                    itemList.addAll(pageItems);

                    fallGoodsAdapter.notifyDataSetChanged();

                    if (pageItems.size() != 0) {
                        pageNumber++;
                    } else {
                        fallGoodsAdapter.loadMoreEnd();
                    }
                } else {
                    // The filter tab bar is shown only after a successful goods response and
                    // hidden on a failure code or a network error.
                    ll_tab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Marking the load as failed lets the adapter offer a retry that calls
                // `getDataForCommend` again with the same `pageNumber`.
                fallGoodsAdapter.loadMoreFail();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                ll_tab.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Logs a page event with a fixed page id "1730" and page key "curve-fashion"; `rank` picks the
     * event.
     */
    private void doPointForPager(String rank) {
        PointUtils.loadInPagerInfos(context, rank, "1730", "curve-fashion");
    }

    /**
     * Same event as above with an extra content string, which the filter callbacks fill with a
     * JSON of the filter type and the chosen labels.
     */
    private void doPointForPager(String rank, String content) {
        PointUtils.loadInPagerInfosWithParam(context, rank, "1730", "curve-fashion", content);
    }

    /**
     * 加载尺码大小
     *
     * @param title 加载尺码大小
     */
    private void loadSortDialogForSize(String title) {
        // The dialog is created on first use and reused, keeping its state between openings; it is
        // given `largeSortBean` again each time, which is null before the first successful goods
        // page.
        if (dialogForLargeSortForSize == null) {
            dialogForLargeSortForSize = new DialogForLargeSortForSize(context);
        }
        dialogForLargeSortForSize.setTitle(title);
        dialogForLargeSortForSize.setData(largeSortBean);
        dialogForLargeSortForSize.show();
        // Clears the open mark on tab 1 (size) however the dialog is closed.
        dialogForLargeSortForSize.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listTab.get(1).setFlag(0);
                largeTabHostAdapter.notifyDataSetChanged();
            }
        });
        dialogForLargeSortForSize.setiCallBack(new DialogForLargeSortForSize.ICallBack() {
            @Override
            public void onClick() {
                // Joins the values of every size entry whose flag is 1 with commas, e.g. flagged
                // values "a" and "b" give "a,b"; the labels are joined the same way for the log
                // event. With nothing flagged, `sizeId` is empty.
                sizeId = "";
                List<LargeSortBean.ListBean> listFormSize = largeSortBean.getSize().getList();
                StringBuffer buffer = new StringBuffer();
                StringBuffer bufferName = new StringBuffer();
                for (int i = 0; i < listFormSize.size(); i++) {
                    if (listFormSize.get(i).getFlag() == 1) {
                        if (buffer.length() == 0) {
                            buffer.append(listFormSize.get(i).getVal());
                        } else {
                            buffer.append("," + listFormSize.get(i).getVal());
                        }
                        if (bufferName.length() == 0) {
                            bufferName.append(listFormSize.get(i).getKey());
                        } else {
                            bufferName.append("," + listFormSize.get(i).getKey());
                        }
                    }
                }
                sizeId = buffer.toString();
                com.alibaba.fastjson.JSONObject job = new com.alibaba.fastjson.JSONObject();
                job.put("type", "size");
                job.put("value", bufferName.toString());
                doPointForPager("5000009", job.toString());
                // Going back to page 1 makes the response clear `itemList`, so the feed shows only
                // results for the new filter.
                pageNumber = 1;
                getDataForCommend();
            }
        });

    }

    /**
     * 加载分类筛选
     *
     * @param title 加载分类筛选
     */
    private void loadSortDialogForCate(String title) {
        // Works like the size dialog but reads `largeSortBean.getCategory()`, writes `categoryId`,
        // and resets tab 2 on dismiss.
        if (dialogForLargeSortForCate == null) {
            dialogForLargeSortForCate = new DialogForLargeSortForCate(context);
        }
        dialogForLargeSortForCate.setTitle(title);
        dialogForLargeSortForCate.setData(largeSortBean);
        dialogForLargeSortForCate.show();
        dialogForLargeSortForCate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listTab.get(2).setFlag(0);
                largeTabHostAdapter.notifyDataSetChanged();
            }
        });
        dialogForLargeSortForCate.setiCallBack(new DialogForLargeSortForCate.ICallBack() {
            @Override
            public void onClick() {
                categoryId = "";
                List<LargeSortBean.ListBean> list1 = largeSortBean.getCategory().getList();
                StringBuffer buffer = new StringBuffer();
                StringBuffer bufferName = new StringBuffer();
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getFlag() == 1) {
                        if (buffer.length() == 0) {
                            buffer.append(list1.get(i).getVal());
                        } else {
                            buffer.append("," + list1.get(i).getVal());
                        }
                        if (bufferName.length() == 0) {
                            bufferName.append(list1.get(i).getKey());
                        } else {
                            bufferName.append("," + list1.get(i).getKey());
                        }
                    }
                }
                categoryId = buffer.toString();
                com.alibaba.fastjson.JSONObject job = new com.alibaba.fastjson.JSONObject();
                job.put("type", "category");
                job.put("value", bufferName.toString());
                doPointForPager("5000009", job.toString());
                pageNumber = 1;
                getDataForCommend();
            }
        });
    }

    /**
     * 加载排序相信数据
     *
     * @param title 加载排序相信数据
     */
    private void loadSortDialog(String title) {
        // Sorting is single choice: the callback receives the chosen index into
        // `largeSortBean.getSort()`.
        if (dialogForLargeSort == null) {
            dialogForLargeSort = new DialogForLargeSort(context);
        }
        dialogForLargeSort.setTitle(title);
        dialogForLargeSort.setData(largeSortBean);
        dialogForLargeSort.show();
        dialogForLargeSort.setiCallBack(new DialogForLargeSort.ICallBack() {
            @Override
            public void onClick(int i) {
                com.alibaba.fastjson.JSONObject job = new com.alibaba.fastjson.JSONObject();
                job.put("type", "sort");
                job.put("value", largeSortBean.getSort().get(i).getKey());
                doPointForPager("5000009", job.toString());
                // The chosen entry's value becomes `sortType` and its label goes into the log
                // event; the feed then reloads from page 1 with the new sort.
                sortType = largeSortBean.getSort().get(i).getVal();
                pageNumber = 1;
                getDataForCommend();
            }
        });
        dialogForLargeSort.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the open mark on tab 0 (sort) when the dialog closes.
                listTab.get(0).setFlag(0);
                largeTabHostAdapter.notifyDataSetChanged();
            }
        });
    }

}
