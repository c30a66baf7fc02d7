/*
 * Shows a preview of a home page built from server-defined modules, followed by a paged grid of
 * recommended goods. getDataForActivity fetches the modules for pageId and previewId and turns
 * each supported module type into its own vlayout sub-adapter in one DelegateAdapter. On success
 * it chains into getDataForCommend, which on first load adds a sticky sort-tab bar and then
 * appends one grid adapter per page. Paging is driven by the scroll listener from initView,
 * guarded by pageNumber and pageNumberTemp. Pull-to-refresh resets all of this shared state and
 * starts the chain again. Both requests use adapters and delegateAdapter, which only exist after
 * initView has run.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BottomTabAdapterForIndex;
import com.allerel.ajmall.adapter.HostActivitiesBannerAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitiesVideoAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostFlashAdapter;
import com.allerel.ajmall.adapter.HotGoodsForHostButtomAdapter;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FragmentIndexChildPreview extends BaseFragment {

    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.re_view)
    RecyclerView recyclerview;
    /**
     * 上次请求时的页数
     */
    private int pageNumberTemp;
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters for the module section only; cleared before each rebuild.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Sub-adapters for goods pages, one per loaded page, kept apart so a sort change can drop them
     * without touching the module section or the tab bar.
     */
    private List<DelegateAdapter.Adapter> adaptersList;
    private List<HostActivitysBean> list_activitys = new ArrayList<>();
    /**
     * Modules of type "ic-store" gathered across loads; only pull-to-refresh clears it.
     */
    private List<HostActivitysBean> list_ic_store = new ArrayList<>();
    private String pageId = "";
    private String previewId = "";
    /**
     * Counter that lets only the first "category" or "special-category" module get the view-all
     * flag.
     */
    private int isSetInfo;//是否已经设置了分类信息
    /**
     * True until the first goods page has been added; while true, the sort-tab bar is created on
     * page 1.
     */
    private boolean isFirstLoad = true;
    /**
     * Next goods page to request; it only advances when a page returns items, so an empty page
     * stops further paging.
     */
    private int pageNumber = 1;
    private String sortType = "";//加载类型
    /**
     * Used both as the sticky offset of the tab bar and as the scroll offset when a tab is
     * clicked, keeping the two in line.
     */
    private int tabOffSet = 0;
    private List<GoodsListParentBean> listItemButtom = new ArrayList<>();
    private HostFlashAdapter hostFlashAdapter;//闪购
    private int itemCountSub;
    /**
     * Most recently created goods-page adapter.
     */
    private HotGoodsForHostButtomAdapter adapter_item;

    /**
     * 获取主活动
     */
    private void getDataForActivity() {
        // Without a pageId there is nothing to request, and the goods list is not loaded either,
        // since it is only chained from a successful response here.
        if (TextUtils.isEmpty(pageId)) return;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_NEW_ACTIVITY)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageId", pageId)
                .addParams("previewId", previewId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        LoadingDialog.dismiss((Activity) context);
                        // The view may already be destroyed when the callback arrives, so the
                        // refresh layout is checked before it is used.
                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        LoadingDialog.dismiss((Activity) context);
                        if (srView == null) return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                        // An empty body, a code other than "000000" or a missing "activities"
                        // array leaves the list as it was and does not load the goods.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject parseObject = JSON.parseObject(responseBody);
                        if (parseObject.getString("code").equals("000000")) {
                            JSONObject data = parseObject.getJSONObject("data");
                            com.alibaba.fastjson.JSONArray activities = data.getJSONArray("activities");
                            if (activities == null) return;
                            // Only the module lists are cleared here; the DelegateAdapter itself
                            // is emptied by the refresh listener before this method is called
                            // again.
                            list_activitys.clear();
                            adapters.clear();
                            List<HostActivitysBean> hostActivitysBeans = JSON.parseArray(activities.toString(), HostActivitysBean.class);
                            if (hostActivitysBeans.size() != 0) {
                                for (int i1 = 0; i1 < hostActivitysBeans.size(); i1++) {
                                    if (hostActivitysBeans.get(i1).getType().equals("coupon")) {
                                        List<PossibleCouponsBean> coupons = hostActivitysBeans.get(i1).getCoupons();
                                        int size = coupons.size();
                                        // When the coupon list is not empty and hasUntookCoupons
                                        // is "0", an extra coupon with itemType 2 is appended as
                                        // the "view more" entry.
                                        if (size != 0&&hostActivitysBeans.get(i1).getHasUntookCoupons().equals("0")){//管理优惠券查看更多
                                            PossibleCouponsBean couponsBean=new PossibleCouponsBean();
                                            couponsBean.setItemType(2);
                                            coupons.add(couponsBean);
                                        }

                                    }
                                    if (hostActivitysBeans.get(i1).getType().equals("category")) {
                                        // Each category module gets an extra trailing item built
                                        // with the value 2.
                                        hostActivitysBeans.get(i1).getItems().add(new ItemsBeanX(2));
                                    }
                                    if (hostActivitysBeans.get(i1).getType().equals("ic-store")) {
                                        list_ic_store.add(hostActivitysBeans.get(i1));
                                    }

                                }
                                list_activitys.addAll(hostActivitysBeans);
                                isSetInfo = 0;
                                // Each module is matched against its type in order and adds its
                                // own sub-adapters, so the modules appear on screen in the order
                                // the server sent them.
                                for (int j = 0; j < list_activitys.size(); j++) {
                                    if (list_activitys.get(j).getType().equals("category") ||
                                            list_activitys.get(j).getType().equals("special-category") ||
                                            list_activitys.get(j).getType().equals("gallary") ||
                                            list_activitys.get(j).getType().equals("newHot") ||
                                            list_activitys.get(j).getType().equals("seckilling") ||
                                            list_activitys.get(j).getType().equals("special-activity") ||
                                            list_activitys.get(j).getType().equals("special-store")||
                                            list_activitys.get(j).getType().equals("home_category")||
                                            list_activitys.get(j).getType().equals("menu")||
                                            list_activitys.get(j).getType().equals("min-banner")||
                                            list_activitys.get(j).getType().equals("one-to-many")||
                                            list_activitys.get(j).getType().equals("coupon")||
                                            list_activitys.get(j).getType().equals("banner")) {
                                        List<HostActivitysBean> beans = new ArrayList<>();
                                        beans.add(list_activitys.get(j));
                                        LinearLayoutHelper helper = new LinearLayoutHelper();
                                        // A count of 1 makes the whole module a single row handled
                                        // by one adapter.
                                        helper.setItemCount(1);
                                        HostActivitysAdapter2 adapter_activitys = new HostActivitysAdapter2(context, helper, beans);
                                        if (list_activitys.get(j).getType().equals("category") || list_activitys.get(j).getType().equals("special-category")) {
                                            // Only the first category-like module is flagged;
                                            // isSetInfo was reset to 0 before the loop, so later
                                            // ones keep their flag unchanged.
                                            if (isSetInfo == 0) {
                                                list_activitys.get(j).setIsShowViewAll(1);
                                                isSetInfo++;
                                            }
                                        }

                                        adapters.add(adapter_activitys);
                                    }
                                    if (list_activitys.get(j).getType().equals("flash")) {//闪购
                                        List<HostActivitysBean> beans = new ArrayList<>();
                                        beans.add(list_activitys.get(j));
                                        LinearLayoutHelper helper = new LinearLayoutHelper();
                                        helper.setItemCount(1);
                                        hostFlashAdapter = new HostFlashAdapter(context, helper, beans);
                                        adapters.add(hostFlashAdapter);
                                    }
                                    //分箱逻辑
                                    if (list_activitys.get(j).getType().equals("ic-store") ||
                                            list_activitys.get(j).getType().equals("item-store")) {
                                        // When a segment name is present, a sticky title row with
                                        // that name goes in front of the module and stays pinned
                                        // at the top while its section scrolls.
                                        if (!TextUtils.isEmpty(list_activitys.get(j).getSegmentName())) {
                                            StickyLayoutHelper linearLayoutHelper = new StickyLayoutHelper();
                                            linearLayoutHelper.setItemCount(1);
                                            linearLayoutHelper.setStickyStart(true);
                                            linearLayoutHelper.setOffset(0);
                                            HostActivitysBean hostActivitysBean = new HostActivitysBean();
                                            hostActivitysBean.setTitle(list_activitys.get(j).getSegmentName());//标题
                                            HostActivitiesTitleAdapter activitiesAdapter_title = new HostActivitiesTitleAdapter(context, "ic-store", "", hostActivitysBean, linearLayoutHelper);
                                            adapters.add(activitiesAdapter_title);
                                        }
                                        List<HostActivitysBean> beans11 = new ArrayList<>();
                                        beans11.add(list_activitys.get(j));
                                        LinearLayoutHelper helper = new LinearLayoutHelper();
                                        helper.setItemCount(1);
                                        helper.setDividerHeight(0);
                                        HostActivitysAdapter2 adapter_activitys = new HostActivitysAdapter2(context, helper, beans11);
                                        adapters.add(adapter_activitys);
                                    }

                                    if (list_activitys.get(j).getType().equals("home-list")) {//适配主页类型
                                        // Adds the title row only while the flag is 0 and then
                                        // sets it to 1, so the same bean never gets two title
                                        // rows.
                                        if (list_activitys.get(j).getFlag() == 0) {
                                            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
                                            linearLayoutHelper.setItemCount(1);
                                            HostActivitysBean hostActivitysBean = new HostActivitysBean();
                                            hostActivitysBean.setTitle(list_activitys.get(j).getTitle());
                                            HostActivitiesTitleAdapter activitiesAdapter_title = new HostActivitiesTitleAdapter(context, "", "", hostActivitysBean, linearLayoutHelper);
                                            adapters.add(activitiesAdapter_title);
                                            list_activitys.get(j).setFlag(1);
                                        }
                                        List<HostActivitysBean> beans11 = new ArrayList<>();
                                        beans11.add(list_activitys.get(j));
                                        // The grid gets one cell per item in the module, two per
                                        // row with equal 50/50 weights; for example, 5 items fill
                                        // three rows with one cell left empty in the last.
                                        GridLayoutHelper helper = new GridLayoutHelper(2);// 将 spanCount 设置为 2，表示每行放置 2 个子 VirtualLayout
                                        helper.setItemCount(list_activitys.get(j).getItems().size());
                                        helper.setMargin(30, 0, 30, 20);
                                        float[] wei = {50, 50};
                                        helper.setWeights(wei);
                                        helper.setVGap(20);
                                        helper.setHGap(20);
                                        HostActivitysAdapter2 adapter_activitys = new HostActivitysAdapter2(context, helper, beans11);
                                        adapters.add(adapter_activitys);
                                    }
                                    if (list_activitys.get(j).getType().equals("it-mix")) {//适配主页类型
                                        List<HostActivitysBean> beans11 = new ArrayList<>();
                                        beans11.add(list_activitys.get(j));
                                        GridLayoutHelper helper = new GridLayoutHelper(2);// 将 spanCount 设置为 2，表示每行放置 2 个子 VirtualLayout
                                        // For "it-mix" and "it-split" the cell count comes from
                                        // the activity view list rather than from the items.
                                        helper.setItemCount(list_activitys.get(j).getActivityViewList().size());
                                        float[] wei = {50, 50};
                                        helper.setWeights(wei);
                                        HostActivitysAdapter2 adapter_activitys = new HostActivitysAdapter2(context, helper, beans11);
                                        adapters.add(adapter_activitys);
                                    }
                                    if (list_activitys.get(j).getType().equals("it-split")) {//适配主页类型
                                        List<HostActivitysBean> beans11 = new ArrayList<>();
                                        beans11.add(list_activitys.get(j));
                                        GridLayoutHelper helper = new GridLayoutHelper(2);// 将 spanCount 设置为 2，表示每行放置 2 个子 VirtualLayout
                                        helper.setItemCount(list_activitys.get(j).getActivityViewList().size());
                                        helper.setMargin(24, 20, 24, 0);
                                        float[] wei = {50, 50};
                                        helper.setWeights(wei);
                                        helper.setHGap(20);
                                        HostActivitysAdapter2 adapter_activitys = new HostActivitysAdapter2(context, helper, beans11);
                                        adapters.add(adapter_activitys);
                                    }
                                    if (list_activitys.get(j).getType().equals("home-video")) {//主页视频
                                        List<HostActivitysBean> beans = new ArrayList<>();
                                        beans.add(list_activitys.get(j));
                                        LinearLayoutHelper helper = new LinearLayoutHelper();
                                        helper.setItemCount(1);
                                        HostActivitiesVideoAdapter adapter_activitys = new HostActivitiesVideoAdapter(context, helper, beans);
                                        adapters.add(adapter_activitys);
                                    }
                                    if (list_activitys.get(j).getType().equals("home-banner")) {//主页轮播
                                        List<HostActivitysBean> beans = new ArrayList<>();
                                        beans.add(list_activitys.get(j));
                                        LinearLayoutHelper helper = new LinearLayoutHelper();
                                        helper.setItemCount(1);
                                        HostActivitiesBannerAdapter adapter_activitys = new HostActivitiesBannerAdapter(context, helper, beans);
                                        adapters.add(adapter_activitys);
                                    }
                                }
                                delegateAdapter.addAdapters(adapters);
                                delegateAdapter.notifyDataSetChanged();
                                // The total item count of the module section is kept as the
                                // position of whatever comes right after it, which is the sort-tab
                                // bar added by the first goods response; a tab click scrolls
                                // there.
                                itemCountSub=layoutManager.getItemCount();
                            }
                            //加载商品
                            getDataForCommend();
                        }
                    }
                });
    }

    /**
     * 加载底部热销商品
     */
    private void getDataForCommend() {
        // Marks this page as requested before the call; the scroll listener compares against this
        // to avoid sending the same page twice.
        pageNumberTemp = pageNumber;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_COMMEND)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageId", pageId)
                .addParams("previewId", previewId)
                .addParams("sortType", sortType)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                    // Held per callback instance, so each request counts spans and collects items
                    // from zero.
                    private int spanNum;
                    private List<GoodsListParentBean> itemList = new ArrayList<>();

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        pageNumberTemp = 0;
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject prarse = com.alibaba.fastjson.JSON.parseObject(responseBody);
                        if (prarse.getString("code").equals("000000")) {
                            //加载热销商品
                            JSONObject data = prarse.getJSONObject("data");
                            HostActivitysBean hostActivitysBean = com.alibaba.fastjson.JSON.parseObject(data.toString(), HostActivitysBean.class);
                            // The tab bar is built only for the first page of the first load;
                            // later sort changes also reset pageNumber to 1 but leave isFirstLoad
                            // false, so the existing bar is reused.
                            if (pageNumber == 1 && isFirstLoad) {//第一次加载
                                itemList.clear();
                                //加载分类
                                List<IndexTabParamsBean> sortTypeList = hostActivitysBean.getSortTypeList();
                                if (sortTypeList != null && sortTypeList.size() != 0) {
                                    // 设置吸顶效果
                                    StickyLayoutHelper linearLayoutHelper = new StickyLayoutHelper();
                                    linearLayoutHelper.setItemCount(1);
                                    linearLayoutHelper.setStickyStart(true);
                                    linearLayoutHelper.setOffset(tabOffSet);
                                    BottomTabAdapterForIndex buttomTabAdapter = new BottomTabAdapterForIndex(context, linearLayoutHelper, sortTypeList);
                                    // A tab click scrolls the tab bar to the top, restarts paging
                                    // at page 1 with the chosen sortType and refetches; the page-1
                                    // branch below then removes the old goods adapters.
                                    buttomTabAdapter.setiCallBack(new BottomTabAdapterForIndex.ICallBack() {
                                        @Override
                                        public void onClick(String type) {
                                            layoutManager.scrollToPositionWithOffset(itemCountSub, tabOffSet);
                                            pageNumber = 1;
                                            listItemButtom.clear();
                                            sortType = type;
                                            getDataForCommend();
                                        }
                                    });
                                    delegateAdapter.addAdapter(buttomTabAdapter);
                                }
                            }
                            List<GoodsListParentBean> itemList1 = hostActivitysBean.getItemList();
                            itemList.addAll(itemList1);
							//累计跨度，总数为奇数时补齐一行
                            for (int j = 0; j <itemList1.size() ; j++) {
                                String span = itemList1.get(j).getData().getSpan();
                                if (!span.equals("")){
                                    spanNum+=Integer.parseInt(span);
                                }else {
                                    spanNum+=1;
                                }
                            }
                            // With an odd total, m is 1, and the first item of this page whose
                            // span is not "1" is appended to itemList once more. With spans
                            // "2","1","1","1" the "2" item is added again; if every span is "1",
                            // nothing is added.
                            if (spanNum%2!=0){
                                int m=2-(spanNum%2);
                                for (int k = 0; k <itemList1.size()&&m!=0; k++) {
                                    GoodsListParentBean goodsListParentBean = itemList1.get(k);
                                    if (!goodsListParentBean.getData().getSpan().equals("1")){
                                        itemList.add(goodsListParentBean);
                                        m--;
                                    }
                                }
                            }
                            //通过网格布局
                            adapter_item = new HotGoodsForHostButtomAdapter(context, getLayoutHelper(itemList), itemList, true);
                            if (isFirstLoad) {
                                // The first page goes after the tab bar, at the current end of the
                                // adapter list.
                                delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), adapter_item);
                                isFirstLoad = false;
                            } else {
                                // Page 1 after the first load means a sort change, so every
                                // goods-page adapter shown so far is removed before the new page
                                // is added.
                                if (pageNumber == 1) {
                                    delegateAdapter.removeAdapters(adaptersList);
                                    adaptersList.clear();
                                }
                                delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), adapter_item);
                                delegateAdapter.notifyDataSetChanged();
                            }
                            // Recorded so that the next sort change can remove this page again.
                            adaptersList.add(adapter_item);

                            // An empty page leaves pageNumber equal to pageNumberTemp, which makes
                            // the scroll listener stop asking for more.
                            if (itemList.size() != 0) {
                                pageNumber++;
                            }

                        }
                    }
                });
    }
    private GridLayoutHelper getLayoutHelper(List<GoodsListParentBean> itemList) {
        // Builds a two-column grid with a per-item span, so goods with span "2" fill a whole row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2, itemList.size(), 28);
        gridLayoutHelper.setSpanCount(2);
        gridLayoutHelper.setMargin(22, 20, 22, 20);
        gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position passed in is global across all sub-adapters, so subtracting this
                // helper's start position gives the index into itemList. If the grid starts at
                // global position 40, position 41 reads itemList.get(1).
                String span = itemList.get(position - getStartPosition()).getData().getSpan();
                if (span.equals("2")) {//独占一行（占满）
                    return 2;
                } else if (span.equals("1")) {//一行摆两个

                }
                // Any span other than "2", including "1" and the empty string, takes one of the
                // two columns.
                return 1;//由于设置了两行。这里一个是一行占满。一个是占一行
            }
        });
        return gridLayoutHelper;
    }

    /**
     * Returns true only when there are visible children, the last visible child is the very last
     * item and scrolling has stopped. For example, with 30 items, a last visible position of 29
     * and an idle state it is true; the same position while still flinging is false.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageId = bundle.getString("pageId");
            previewId = bundle.getString("previewId");
            getDataForActivity();
        }
    }

    @Override
    protected void initView(View view) {
        // The refresh layout's own load-more is turned off; paging is done by the scroll listener
        // below.
        srView.setEnableLoadMore(false);
        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        // 设置recyclerview的缓存池
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool shared by the sub-adapters.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        // Both lists are created here, so any request that adds to them must start after initView.
        adapters = new LinkedList<DelegateAdapter.Adapter>();
        adaptersList = new LinkedList<DelegateAdapter.Adapter>();
        recyclerview.setAdapter(delegateAdapter);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This check only runs when the scroll state changes, so paging starts once the
                // user stops at the bottom.
                if (isVisBottom(recyclerview)) {
                    // The page that was last requested is still the next one, either because it is
                    // in flight or because the last page came back empty, so nothing is sent.
                    if (pageNumberTemp == pageNumber) {
                        return;
                    }
                    // Page 1 is loaded by the module chain; the listener only asks for pages after
                    // it, once page 1 has returned items.
                    if (pageNumber > 1) {
                        getDataForCommend();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to its root.
        return LayoutInflater.from(context).inflate(R.layout.fragment_index_child, null);
    }

    @Override
    protected void loadData2() {
        // A refresh resets the state to how it was before the first load and starts again from the
        // module request.
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                adaptersList.clear();
                // Set back to true before the refetch so that the first goods response builds the
                // sort-tab bar again.
                isFirstLoad = true;
                listItemButtom.clear();
                pageNumber = 1;
                //清除Glide的内存缓存
                Glide.get(context).clearMemory();

                //清空RecyclerView缓存的viewholder
                recyclerview.getRecycledViewPool().clear();
                // Empties the DelegateAdapter; getDataForActivity only clears its own lists, so
                // without this the old sub-adapters would stay next to the new ones.
                delegateAdapter.clear();
                adapters.clear();
                list_ic_store.clear();

                // Refetches the modules; on success this chains back into loading goods page 1.
                getDataForActivity();
            }
        });
    }


}
