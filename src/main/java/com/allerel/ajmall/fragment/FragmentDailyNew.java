/*
 * Builds a scrolling daily-new-products screen from two chained GET requests. The index request
 * supplies a title, query parameters and typed modules; each module becomes a one-row vlayout
 * sub-adapter. A paged goods request then appends each page as a two-column grid sub-adapter after
 * those modules. Shared fields carry the index parameters, the page counter and a flat goodsList
 * that mirrors the grid rows, so scroll visibility callbacks can turn list positions into goods
 * for exposure tracking. Pull-to-refresh tears everything down and restarts the chain at page 1,
 * and visibility and lifecycle changes report dwell time in seconds to analytics.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.DailyNewBannerAdapter;
import com.allerel.ajmall.adapter.DailyNewCategoryBannerListItemAdapter;
import com.allerel.ajmall.adapter.DailyNewCategoryItemAdapter;
import com.allerel.ajmall.adapter.DailyNewTimeLineAdapter;
import com.allerel.ajmall.adapter.NewProductGoodsAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页-每日上新
 */
public class FragmentDailyNew extends BaseFragment {

    @BindView(R.id.re_view)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    /**
     * The only adapter set on the RecyclerView; its sub-adapters show in the order they were
     * added, so module rows stay ahead of the goods grids appended after them.
     */
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Module sub-adapters built from the latest index reply; cleared and rebuilt whenever a
     * successful reply carries a non-empty module list.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Goods grid adapters added since the last refresh, kept apart so a page-1 reload can remove
     * exactly these from delegateAdapter without touching the module adapters.
     */
    private List<DelegateAdapter.Adapter> adaptersList;

    private NewProductGoodsAdapter goods_adapter_item;//商品列表适配器
    /**
     * Next goods page to request, starting at 1 and advanced only after a non-empty page, so any
     * value above 1 means at least one page is on screen; load-more and the page-count reports
     * read it.
     */
    private int pageNumber = 1;

    /**
     * Millis timestamp of the moment the page last became visible; dwell time is reported as whole
     * seconds, e.g. 75,400 ms elapsed gives 75.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Never reassigned in this class, so it stays false and is passed as is to every page exposure
     * report.
     */
    private boolean is_new_Refresh = false;
    /**
     * True until the first non-empty goods page after the initial load or a refresh; decides
     * whether goodsList is reset and which adapter-adding branch runs.
     */
    private boolean isFirstLoad = true;
    /**
     * Set only when the "isFrom" argument equals "home"; chooses between the status-bar spacer and
     * the back button.
     */
    private boolean isFromHome;
    private List<DailyNewBean.MoudleListBean> moudleListBeans = new ArrayList<>();
    /**
     * Every goods row across all grid adapters in display order, including the padding copies, so
     * it can be indexed by list position.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();

    /**
     * These five values are copied from the index reply and sent unchanged with every goods page
     * request; they stay empty until the first successful index reply, so the goods request must
     * follow it.
     */
    private String firstOnShelveDate = "";
    private String categoryIds = "";
    private String itemIds = "";
    private String moudleId = "";
    private String filterFangPai = "";

    /**
     * Loads the index, applies title and modules, then chains the first goods request; on error or
     * a non-success code no goods request is made, and only the dialog and spinners are closed.
     */
    private void getDataForActivity() {

        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_DAILYNEW_INDEX)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Closing the dialog comes before the view check so it is dismissed even
                        // when the rest of the reply is dropped.
                        LoadingDialog.dismiss((Activity) context);
                        // A null srView is taken as the view being gone, and every later view
                        // access is skipped.
                        if (srView == null) {
                            return;
                        }
                        srView.finishRefresh();
                        srView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (srView == null) {
                            return;
                        }
                        srView.finishRefresh();
                        srView.finishLoadMore();
                        // An empty body ends here without parsing, so the goods list is not
                        // requested either.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);

                        String code = jsonObject.getString("code");

                        // Only the code "000000" counts as success; any other code leaves the
                        // screen as it was.
                        if (code.equals("000000")) {

                            JSON datajson = jsonObject.getJSONObject("data");
                            if (datajson == null) {
                                return;
                            }
                            // The data object is turned back into a string so fastjson can map it
                            // onto DailyNewBean.
                            DailyNewBean dailyNewBean = JSON.parseObject(datajson.toString(), DailyNewBean.class);

                            firstOnShelveDate = dailyNewBean.getFirstOnShelveDate();
                            categoryIds = dailyNewBean.getCategoryIds();
                            itemIds = dailyNewBean.getItemIds();
                            filterFangPai = dailyNewBean.getFilterFangPai();
                            moudleId = dailyNewBean.getMoudleId();

                            // A missing or empty title image falls back to the plain text title;
                            // otherwise the image replaces the text.
                            if (dailyNewBean.getTitleUrl() == null || TextUtils.isEmpty(dailyNewBean.getTitleUrl())) {
                                iv_banner.setVisibility(View.GONE);
                                tv_title.setVisibility(View.VISIBLE);
                                tv_title.setText(dailyNewBean.getTitle());
                            } else {
                                tv_title.setVisibility(View.GONE);
                                iv_banner.setVisibility(View.VISIBLE);
                                ImageUtils.loadImage260x160(context, dailyNewBean.getTitleUrl(), iv_banner);
                            }

                            rl_title.setVisibility(View.VISIBLE);

                            List<DailyNewBean.MoudleListBean> moudleList = dailyNewBean.getMoudleList();
                            // A null or empty module list keeps the previous module adapters, and
                            // the goods request below still runs.
                            if (null != moudleList && moudleList.size() > 0) {

                                // Both lists are cleared before refilling so a repeated successful
                                // reply does not add duplicate module rows.
                                moudleListBeans.clear();
                                adapters.clear();
                                moudleListBeans.addAll(moudleList);

                                // Each module gets its own one-item linear sub-adapter over a
                                // one-element list, in server order; a type matching none of the
                                // four names adds nothing, so [banner, timeline, other,
                                // categoryItem] yields three adapters.
                                for (int i = 0; i < moudleListBeans.size(); i++) {
                                    //动态展示banner类型
                                    if (moudleListBeans.get(i).getType().equals("banner")) {
                                        List<DailyNewBean.MoudleListBean> moudleListBeans_banner = new ArrayList<>();
                                        moudleListBeans_banner.add(moudleListBeans.get(i));
                                        BaseLayoutHelper linearHelper = new LinearLayoutHelper();
                                        int item_count = 1;
                                        linearHelper.setItemCount(item_count);
                                        DailyNewBannerAdapter dailyNewBannerAdapter = new DailyNewBannerAdapter(context, linearHelper, moudleListBeans_banner);
                                        adapters.add(dailyNewBannerAdapter);
                                    }
                                    //动态展示timeline类型
                                    if (moudleListBeans.get(i).getType().equals("timeline")) {
                                        List<DailyNewBean.MoudleListBean> moudleListBeans_timeline = new ArrayList<>();
                                        moudleListBeans_timeline.add(moudleListBeans.get(i));
                                        BaseLayoutHelper linearHelper = new LinearLayoutHelper();
                                        int item_count = 1;
                                        linearHelper.setItemCount(item_count);
                                        DailyNewTimeLineAdapter dailyNewTimeLineAdapter = new DailyNewTimeLineAdapter(context, linearHelper, moudleListBeans_timeline);
                                        adapters.add(dailyNewTimeLineAdapter);
                                    }
                                    //动态展示categoryItem类型
                                    if (moudleListBeans.get(i).getType().equals("categoryItem")) {
                                        List<DailyNewBean.MoudleListBean> moudleListBeans_category = new ArrayList<>();
                                        moudleListBeans_category.add(moudleListBeans.get(i));
                                        BaseLayoutHelper linearHelper = new LinearLayoutHelper();
                                        int item_count = 1;
                                        linearHelper.setItemCount(item_count);
                                        DailyNewCategoryItemAdapter dailyNewCategoryItemAdapter = new DailyNewCategoryItemAdapter(context, linearHelper, moudleListBeans_category);
                                        adapters.add(dailyNewCategoryItemAdapter);
                                    }
                                    //动态展示categoryBannerList类型
                                    if (moudleListBeans.get(i).getType().equals("categoryBannerList")) {
                                        List<DailyNewBean.MoudleListBean> moudleListBeans_category_banner = new ArrayList<>();
                                        moudleListBeans_category_banner.add(moudleListBeans.get(i));
                                        BaseLayoutHelper linearHelper = new LinearLayoutHelper();
                                        int item_count = 1;
                                        linearHelper.setItemCount(item_count);
                                        DailyNewCategoryBannerListItemAdapter dailyNewCategoryBannerListItemAdapter = new DailyNewCategoryBannerListItemAdapter(context, linearHelper, moudleListBeans_category_banner);
                                        adapters.add(dailyNewCategoryBannerListItemAdapter);
                                    }
                                }

                                // The modules are added in one batch after the loop, ahead of any
                                // goods grid appended later.
                                delegateAdapter.addAdapters(adapters);
                                delegateAdapter.notifyDataSetChanged();
                            }
                            //加载下面的数据list
                            getDataForCommend();
                        }
                    }
                });

    }

    /**
     * Requests goods page pageNumber with the index parameters; each non-empty page becomes a new
     * grid adapter at the end of the list, while an empty page shows the end toast and leaves
     * pageNumber as is.
     */
    private void getDataForCommend() {

        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_DAILYNEW_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", "" + pageNumber)
                .addParams("firstOnShelveDate", firstOnShelveDate)
                .addParams("categoryIds", categoryIds)
                .addParams("filterFangPai", filterFangPai)
                .addParams("itemIds", itemIds)
                .addParams("moudleId", moudleId)
                .build()
                .execute(new BeanCallback(context) {
                    // These belong to this one callback object, so itemList starts empty for every
                    // request and only ever holds the rows of a single page.
                    private int spanNum;
                    private List<GoodsListBean> itemList = new ArrayList<>();

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (srView == null) {
                            return;
                        }
                        srView.finishRefresh();
                        srView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (srView == null) {
                            return;
                        }
                        srView.finishRefresh();
                        srView.finishLoadMore();

                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");

                        if (code.equals("000000")) {
                            JSON datajson = jsonObject.getJSONArray("data");
                            if (datajson == null) {
                                return;
                            }
                            List<GoodsListBean> listBeans = JSON.parseArray(datajson.toString(), GoodsListBean.class);
                            if (null != listBeans && listBeans.size() > 0) {

                                // goodsList is reset only for page 1 while isFirstLoad is true,
                                // which is the initial load or the first page after a refresh.
                                if (pageNumber == 1) {
                                    //刷新是数据源清空，否则不清除
                                    if (isFirstLoad) {
                                        itemList.clear();
                                        goodsList.clear();
                                    }
                                }

                                itemList.addAll(listBeans);

                                //处理成双数，无法整除则重复第一个
                                spanNum = listBeans.size();
                                // Worked case: a page of 5 goods gives itemList 6 entries, the
                                // sixth a copy of the first, so the two-span grid never ends in a
                                // half row.
                                if (spanNum % 2 != 0) {
                                    itemList.add(listBeans.get(0));
                                }

                                // Two spans with an item count equal to the padded page, a 30 gap,
                                // and margins of 30 on the sides and 20 above and below each page
                                // block.
                                GridLayoutHelper gridLayoutHelper_item = new GridLayoutHelper(2, itemList.size(), 30);
                                gridLayoutHelper_item.setSpanCount(2);
                                gridLayoutHelper_item.setMargin(30, 20, 30, 20);

                                //商品列表
                                if (null != itemList && itemList.size() > 0) {
                                    // goodsList is what the exposure listener indexes by list
                                    // position less the module rows, so it has to receive the same
                                    // rows, padding copy included, in the same order as the grid
                                    // adapters.
                                    goodsList.addAll(itemList);
                                    LogUtils.e("lina_list", "" + goodsList.size());
                                }

                                // A new adapter per page, so earlier pages keep their own grid
                                // blocks and the list grows block by block.
                                goods_adapter_item = new NewProductGoodsAdapter(context, gridLayoutHelper_item, itemList);
                                if (isFirstLoad) {//第一次加载，商品列表的适配器不需要移除
                                    // Inserting at getAdaptersCount() appends after the modules
                                    // and any earlier grids; clearing isFirstLoad sends later
                                    // pages to the else branch.
                                    delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                                    isFirstLoad = false;
                                } else {//下拉刷新再请求数据，必须先移除，在添加商品列表适配器
                                    // On page 1 the grids left from earlier pages are removed
                                    // before the new one goes in, so they are not shown twice.
                                    if (pageNumber == 1) {//下拉刷新
                                        delegateAdapter.removeAdapters(adaptersList);
                                        adaptersList.clear();
                                    }
                                    delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                                    delegateAdapter.notifyDataSetChanged();
                                }
                                // Recorded so a later page-1 reload can remove this grid.
                                adaptersList.add(goods_adapter_item);
                                // The page advances only after a non-empty page, so a failed or
                                // empty page is asked for again on the next load-more.
                                if (itemList.size() != 0) {
                                    pageNumber++;
                                }
                            } else {
                                // A successful but empty page ends paging, with a toast and no
                                // adapter change.
                                ToastManager.shortToast(context, context.getResources().getString(R.string.brvah_load_end));
                            }
                        }

                    }
                });
    }


    /**
     * Wires goods exposure tracking to scrolling, the back button, load-more and pull-to-refresh.
     */
    @Override
    protected void initListener() {
        // The helper watches the RecyclerView scroll and reports positions entering or leaving the
        // screen, which are mapped to goods below.
        OnItemEnterOrExitVisibleHelper itemVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        itemVisibleHelper.setRecyclerScrollListener(recyclerview);
        itemVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position, int lastVisibleItem, int firstVisibleItem) {
                try {
                    // Positions come from the whole list while goodsList holds only goods, so the
                    // position is shifted past the module rows; the try block keeps a bad index
                    // from crashing the scroll.
                    int index = goodsIndex(position);
                    // Module rows map to a negative index and produce no exposure event.
                    if (index < 0) {
                        return;
                    }
                    // The log line and the tracking call both read the same goodsList entry.
                    LogUtils.e("lina", "进入Enter：" + goodsList.get(index).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    /*神策商品详情页停留时间 开始曝光--进入屏幕（必传）*/
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(index), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int lastVisibleItem, int firstVisibleItem) {
                try {
                    // Uses the same position-to-goods mapping as the enter callback so each start
                    // event has a matching end event.
                    int index = goodsIndex(position);
                    if (index < 0) {
                        return;
                    }
                    LogUtils.e("lina", "退出Exit ：" + goodsList.get(index).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    /*神策商品详情页停留时间 结束曝光--退出屏幕（必传）*/
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(index), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the hosting activity; the click is then passed to the analytics
                // auto-tracker.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        srView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before the first goods page lands, or right after a refresh, pageNumber is 1 and
                // load-more requests nothing.
                if (pageNumber > 1) {
                    getDataForCommend();
                }
            }
        });
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging state, clears Glide's memory cache and the recycled views, removes
                // every sub-adapter, then restarts from the index request; goodsList is reset when
                // page 1 arrives, since isFirstLoad is true again.
                adaptersList.clear();
                isFirstLoad = true;
                pageNumber = 1;
                Glide.get(context).clearMemory();
                recyclerview.getRecycledViewPool().clear();//清空复用池
                // Removes all sub-adapters, modules and goods grids alike, from delegateAdapter.
                delegateAdapter.clear();
                adapters.clear();
                getDataForActivity();
            }
        });
    }

    /**
     * Maps a list position to a goodsList index; the goods grids are the last rows of the list.
     * Returns a negative value for module rows.
     */
    private int goodsIndex(int position) {
        // Goods rows are the last goodsList.size() rows, so the offset is the count of rows before
        // them: with 10 rows and 6 goods, position 4 gives 0, position 9 gives 5 and position 2
        // gives -2.
        return position - (delegateAdapter.getItemCount() - goodsList.size());
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_product, container, false);
    }

    /**
     * Creates the layout manager, view pool, delegateAdapter and both adapter lists, which every
     * request callback and listener uses.
     */
    @Override
    protected void initView(View view) {
        // Starts the dwell clock used by the page exposure reports.
        startTimeExposeTrack = System.currentTimeMillis();
        srView.setEnableLoadMore(true);
        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // At most 20 recycled views of view type 0 are kept in the pool.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
        adaptersList = new LinkedList<>();
        recyclerview.setAdapter(delegateAdapter);
    }

    /**
     * Reads the launch arguments, sets the header for home or standalone use, then shows the
     * loading dialog and starts the request chain; the index callbacks dismiss the dialog.
     */
    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any other value, or no arguments, leaves isFromHome false, which shows the back
            // button.
            if (bundle.getString("isFrom") != null && bundle.getString("isFrom").equals("home")) {
                isFromHome = true;
            }
        }

        // The spacer is always sized to the status bar height, but it is visible only when opened
        // from home.
        ScreenUtils.setLayoutHeightStatusHeight(context, view_status_bar);
        if (isFromHome) {
            view_status_bar.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
        } else {
            view_status_bar.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
        }

        LoadingDialog.showDialog((Activity) context);
        getDataForActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When hidden, reports the page name, dwell seconds and pages loaded; when shown, stores this
     * page as the current page key and restarts the dwell clock.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //不可见
            try {
                LogUtils.e("首页-每日上新", "不可见");
                // Pages loaded are reported as pageNumber - 1, since pageNumber is the next page
                // to fetch: a value of 3 reports 2 pages.
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN()
                        + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + (pageNumber - 1) + "," + is_new_Refresh);
                //页面停留曝光统计
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                        (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", (pageNumber - 1) + "", is_new_Refresh);
            } catch (Exception e) {
                // Any exception from the page key lookup or the report is printed and dropped, so
                // hiding the fragment never fails.
                e.printStackTrace();
            }

        } else {

            //可见
            BaseParamsBean baseParamsBeanKey = new BaseParamsBean();
            baseParamsBeanKey.setSourcePage("daily_new");
            baseParamsBeanKey.setSourcePageCN("每日上新");
            // Other screens and the exposure reports read this shared "current_page_key" entry for
            // the page name.
            MyApp.getListParams().put("current_page_key", baseParamsBeanKey);

            // Restarting the clock here means the next hidden report measures only this visible
            // stretch.
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-每日上新", "可见");

        }
    }

    /**
     * Sends the same dwell report on pause, but only while the bottom tab is this page, and sends
     * pageNumber itself as the page count rather than pageNumber - 1.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            //当底tab为“每日上新”才调用此页面曝光
            if (!MainActivity.currentPageTab.equals("每日上新")) {
                return;
            }

            LogUtils.e("首页-每日上新", "不可见onPause");
            // Dwell seconds run from the last onResume or visible change, because both reset
            // startTimeExposeTrack.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN()
                    + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            //页面停留曝光统计
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches the visible branch of onHiddenChanged so an app returning to the foreground restores
     * the page key and dwell clock.
     */
    @Override
    public void onResume() {
        super.onResume();

        //当底tab为“每日上新”才调用此页面曝光
        if (!MainActivity.currentPageTab.equals("每日上新")) {
            return;
        }

        BaseParamsBean baseParamsBeanKey = new BaseParamsBean();
        baseParamsBeanKey.setSourcePage("daily_new");
        baseParamsBeanKey.setSourcePageCN("每日上新");
        MyApp.getListParams().put("current_page_key", baseParamsBeanKey);

        // onPause measures from this reset, so time spent in the background is not counted.
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-每日上新", "可见");
    }


}
