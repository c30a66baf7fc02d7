/*
 * Shows a paged two-column grid of goods for one discount, whose ID comes from the intent extras,
 * with price and category filter chips and a horizontal sort strip above it. initData reads the
 * extras and fires two requests: the header request and the price text request. A successful
 * header response fills the chip and sort lists, takes the preselected price value and then loads
 * the first page of goods. Filter taps arrive as EventBus PackUpEvent messages and sort taps
 * arrive through the CateSortAdapter callback; both set value1, value2 or sortType, reset
 * pageNumber to 1 and reload. Tracking points are sent on start, when scrolling stops, on clicks,
 * and for exposed item IDs on pause.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CateSortAdapter;
import com.allerel.ajmall.adapter.PackUpCotegoryTypeAdapter;
import com.allerel.ajmall.adapter.PackUpGoodsAdapter;
import com.allerel.ajmall.adapter.PackUpPriceTypeAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.PackUpHeadrBean;
import com.allerel.ajmall.event.PackUpEvent;
import com.allerel.ajmall.event.RefreshPriceDesc;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.ViewNoData;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Query state is shared by every request method: discountId, value1, value2, sortType and
 * pageNumber are sent as request parameters, and goodsList backs the grid adapter.
 */
public class PackUpGoodsActivity extends BaseActivity {


    //可搭配单品列表
    private List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Filled from header1 only while it is still empty, so a repeated header response never adds
     * duplicate chips.
     */
    private List<PackUpHeadrBean.Header> priceTagLists = new ArrayList<>();
    /**
     * Filled from header2 with the same only-while-empty rule as the price chips.
     */
    private List<PackUpHeadrBean.Header> cotegoryTagLists = new ArrayList<>();
    /**
     * Handed to CateSortAdapter in initView while still empty. The header response later fills it
     * in place and calls notifyDataSetChanged.
     */
    private List<IndexTabParamsBean> sortList = new ArrayList<>();

    private PackUpGoodsAdapter packUpGoodsAdapter;
    private PackUpPriceTypeAdapter packUpPriceTypeAdapter;
    private PackUpCotegoryTypeAdapter packUpCotegoryTypeAdapter;
    private CateSortAdapter cateSortAdapter;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.re_price_tag)
    RecyclerView rePriceTag;
    @BindView(R.id.re_cote_tag)
    RecyclerView reCotegoryTag;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.refreshLayout)//刷新
    PullToRefreshRecyclerView smartRefreshLayout;
    /**
     * Set in initView from the pull-to-refresh wrapper. initListeners dereferences it, so initView
     * must run before the listeners are attached.
     */
    private RecyclerView refreshableView;//实际内容view
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_hor_view)
    RelativeLayout rlHorView;
    @BindView(R.id.hor_view)
    HorizontalListView horView;
    /**
     * Measured height of one sort tab item, used as the height of the horizontal list. It stays 0
     * if inflation returns null.
     */
    private int viewHeight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_pricetitle)
    TextView tvPriceTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Empty until initData reads the extras. Each request method returns early while it is empty
     * or null.
     */
    private String discountId = "";// 活动ID
    private String value1 = "";// 金额
    private String value2 = "";// 分类
    /**
     * Starts at "0", which the callback's own comment lists as the recommended order.
     */
    private String sortType = "0";//排序类型

    private String sourceScene = "";//入口场景
    private String sourceParam = "";//入口参数

    private String spm = "";
    /**
     * Number of the next page to request. It goes up only after a non-empty page and is reset to 1
     * whenever a filter or the sort changes.
     */
    private int pageNumber = 1;//页数
    /**
     * Page info loaded again in every onStart. The back button, the go button and onPause all read
     * it, so it is null before the first onStart.
     */
    private JSONObject jsonObject;
    public static final String PAGE_TYPE = "page_type";
    public static final String PAGE_TITLE = "page_title";
    /**
     * Keys of the intent extras that initData reads.
     */
    public static final String DISCOUNT_ID = "discountId";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_SCENE = "sourceScene";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_up_page;
    }


    @Override
    protected void initListeners() {
        // Sends a tracking point each time scrolling comes to rest, not once per scroll gesture.
        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//每次滑动停止时触发
                    doPointForPager("0009011");
                }
            }
        });

        packUpGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean goodsListBean = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", goodsListBean.getItemUniqueId());
                bundle.putString("sourceParam", goodsListBean.getSourceParam());
                bundle.putString("sourceScene", goodsListBean.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // The detail click is tracked with the item's unique ID under the key "itemid".
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("itemid", goodsListBean.getItemUniqueId());
                doPointForPager("0009005", paramsJson.toString());
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both exit buttons send the page info captured in onStart together with a
                // tracking event, then just finish this activity.
                doPointForPager("0009013", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_BACK);
                finish();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0009012", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_GO_TO_CART);
                finish();
            }
        });

        // Each load-more request calls getGoodsData with the current pageNumber, which a
        // successful non-empty page has already moved on by one.
        packUpGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGoodsData();
            }
        }, refreshableView);

        cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String typeSort) {
                // 0 推荐、9 热门、1 新品、8 价格升序、7 价格降序
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("rankid", typeSort);
                doPointForPager("0009004", paramsJson.toString());
                // Only the five listed sort codes also send a Google event. Any other code still
                // sends the page tracking point and reloads.
                if (typeSort.equals("0")) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_RECOMMEND);
                } else if (typeSort.equals("9")) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_POPULAR);
                } else if (typeSort.equals("1")) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_NEW);
                } else if (typeSort.equals("8")) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_PRICE_ASC);
                } else if (typeSort.equals("7")) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_PRICE_DES);
                }

                // Resetting to page 1 makes the response replace goodsList instead of appending to
                // it.
                sortType = typeSort;
                pageNumber = 1;
                getGoodsData();
            }
        });


    }

    @Override
    protected void initView() {

        // A tab item is inflated only to measure it, so the horizontal sort list can be sized to
        // one row.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_index_tab_item, null);
        if (layout != null) {
            viewHeight = OtherUtils.getViewHeight(layout, true);
        }
        horView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewHeight));

        cateSortAdapter = new CateSortAdapter(context, sortList);
        horView.setAdapter(cateSortAdapter);

        // Pull-down is turned off, but getGoodsData still calls onRefreshComplete for the first
        // page.
        smartRefreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);//禁用下拉刷新，加载更多由adapter处理
        refreshableView = smartRefreshLayout.getRefreshableView();


        packUpGoodsAdapter = new PackUpGoodsAdapter(context, goodsList);
        // The decoration count guard keeps spacing decorations from stacking if this runs again on
        // the same view. The two-column layout manager is set only on that first pass.
        if (refreshableView.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration2(2, 24);
            refreshableView.addItemDecoration(itemDecoration);
            refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
        }

        packUpGoodsAdapter.openLoadAnimation();
        refreshableView.setAdapter(packUpGoodsAdapter);

    }

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_PAGE);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras, discountId stays empty, every request returns at once and only the empty
        // view appears.
        if (bundle != null) {
            discountId = bundle.getString(DISCOUNT_ID);
            sourceParam = bundle.getString(SOURCE_PARAM);
            sourceScene = bundle.getString(SOURCE_SCENE);
            String title = bundle.getString(PAGE_TITLE);
            tvTitle.setText(title);
            // The header request chains the first goods request, so goods are not requested here
            // directly.
            getHeaderData();
            getPriceData();
        }

        // The adapter shows this placeholder whenever goodsList is empty.
        ViewNoData viewNoData = new ViewNoData(context);
        viewNoData.setInfos(R.mipmap.iv_order_empty, R.string.text_no_product, 0);
        viewNoData.setBtnGone(true);
        packUpGoodsAdapter.setEmptyView(viewNoData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PackUpEvent packUpEvent) {
        if (packUpEvent == null) {
            return;
        }
        // Flag 0 carries a price value and flag 1 a category value. Price is tracked only when it
        // changes, while category is tracked on every tap and reloaded only when it changes.
        if (packUpEvent.getFlag() == 0) {
            // For example, if value1 is already the tapped value because the header preselected
            // it, nothing is sent and no reload happens.
            if (!value1.equals(packUpEvent.getValue())) {//重复点击同一金额不请求数据
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("pricerange", packUpEvent.getValue());
                doPointForPager("0009002", paramsJson.toString());
                value1 = packUpEvent.getValue();
                pageNumber = 1;
                getGoodsData();//金额
            }
        }
        if (packUpEvent.getFlag() == 1) {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("catgid", packUpEvent.getValue());
            doPointForPager("0009003", paramsJson.toString());
            if (!value2.equals(packUpEvent.getValue())) {
                value2 = packUpEvent.getValue();
                pageNumber = 1;
                getGoodsData();//分类
            }
        }

    }

    @Subscribe
    public void onEvent(RefreshPriceDesc refreshPriceDesc) {
        // Only the title and description texts are fetched again; the goods and chips stay as they
        // are.
        getPriceData();
    }


    @Override
    public void onPause() {
        // IDs the adapter has collected for shown items are reported together with the page info,
        // then cleared so the next pause reports only new ones.
        Set<String> listIds = packUpGoodsAdapter.getListIds();
        if (listIds != null && listIds.size() != 0) {
            OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
            listIds.clear();//上报后清空，为下次埋点准备
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen logs the page again and refreshes
        // jsonObject.
        doPointForPager("0009001");
        jsonObject = OtherUtils.loadInPagerInfos("add_on");
    }


    //  搭配购 Header部分
    private void getHeaderData() {
        // Header data needs the discount ID. Without it, neither the chips nor the first goods
        // page are ever loaded.
        if (TextUtils.isEmpty(discountId)) {
            return;
        }
        OkHttpUtils.get().url(ConstantUrl.URL_PACKUP_HEADER_ACTION).headers(OtherUtils.getHeaderParams(context)).tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("discountId", discountId)//活动ID
                .addParams("sourceScene", sourceScene)
                .addParams("sourceParam", sourceParam)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // A null tvTip means the views are not available, so the response is ignored.
                if (TextUtils.isEmpty(responseBody) || tvTip == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);

                // Only code "000000" counts as success. Any other code leaves the header unfilled
                // and does not load goods.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    String discount = data.getString("discount");
                    //优惠描述
                    if (!TextUtils.isEmpty(discount)) {
                        tvTip.setText(discount);
                        tvTip.setVisibility(View.VISIBLE);
                    }
                    //金额
                    JSONArray header1 = data.getJSONArray("header1");
                    if (header1 != null && priceTagLists.size() == 0) {
                        List<PackUpHeadrBean.Header> list = JSON.parseArray(header1.toString(), PackUpHeadrBean.Header.class);
                        priceTagLists.addAll(list);

                        // The last entry whose selected field is "true" wins. If entries 1 and 3
                        // are both marked, value1 takes entry 3's value.
                        for (int i = 0; i < priceTagLists.size(); i++) {
                            if (priceTagLists.get(i).getSelected().equals("true")) {
                                value1 = priceTagLists.get(i).getValue();
                            }
                        }
                        packUpPriceTypeAdapter = new PackUpPriceTypeAdapter(context, priceTagLists);
                        // Decoration and layout manager are added only on this first fill, guarded
                        // by the empty-list check above.
                        rePriceTag.addItemDecoration(new GridSpacingItemDecoration6(10));
                        rePriceTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build()); //  流式布局展示
                        rePriceTag.setAdapter(packUpPriceTypeAdapter);
                    }

                    //分类
                    JSONArray header2 = data.getJSONArray("header2");
                    if (header2 != null && cotegoryTagLists.size() == 0) {
                        List<PackUpHeadrBean.Header> list = JSON.parseArray(header2.toString(), PackUpHeadrBean.Header.class);
                        cotegoryTagLists.addAll(list);
                        packUpCotegoryTypeAdapter = new PackUpCotegoryTypeAdapter(context, cotegoryTagLists);
                        reCotegoryTag.addItemDecoration(new GridSpacingItemDecoration6(5));
                        reCotegoryTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build()); //  流式布局展示
                        reCotegoryTag.setAdapter(packUpCotegoryTypeAdapter);
                    }

                    //搭配购排序列表
                    JSONArray sortTypeArray = data.getJSONArray("sortTypeList");
                    if (sortTypeArray != null && sortList.size() == 0) {
                        List<IndexTabParamsBean> list = JSON.parseArray(sortTypeArray.toString(), IndexTabParamsBean.class);
                        // The first sort entry gets flag 1 before the list reaches the adapter.
                        if (!list.isEmpty()) {
                            list.get(0).setFlag(1);
                        }
                        sortList.addAll(list);
                        cateSortAdapter.notifyDataSetChanged();
                        rlHorView.setVisibility(View.VISIBLE);
                    }

                    // The goods request starts only here, so the first page is already filtered by
                    // the preselected price value.
                    getGoodsData();//header 数据完成后加载搭配购单品数据

                }
            }
        });
    }


    //获取搭配购 单品数据
    private void getGoodsData() {
        if (TextUtils.isEmpty(discountId)) {
            return;
        }
        // The loading dialog is shown for every page, including load-more pages, and dismissed in
        // both callbacks.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_PACKUP_GOODS_ACTION).headers(OtherUtils.getHeaderParams(context)).tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("pageNumber", pageNumber + "")//页数
                .addParams("discountId", discountId)//活动ID
                .addParams("value1", value1)//金额
                .addParams("value2", value2)//分类

                .addParams("sortType", sortType)//排序类型
                .addParams("sourceScene", sourceScene)
                .addParams("sourceParam", sourceParam)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (smartRefreshLayout == null) {
                    return;
                }
                // Only a first-page request ends the refresh state of the wrapper.
                if (pageNumber == 1) {//第一页时结束刷新
                    smartRefreshLayout.onRefreshComplete();
                }
                // Marks the load-more attempt as failed in the adapter. pageNumber is unchanged,
                // so the next attempt asks for the same page.
                packUpGoodsAdapter.loadMoreFail();

            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);

                if (smartRefreshLayout == null) {
                    return;
                }
                if (pageNumber == 1) {//第一页时结束刷新
                    smartRefreshLayout.onRefreshComplete();
                }
                // Load-more state is reset before the body check, so an empty body does not leave
                // the adapter stuck loading.
                packUpGoodsAdapter.loadMoreComplete();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    // Clearing only after a successful first page keeps the old items on screen if
                    // a reload fails.
                    if (pageNumber == 1) {
                        goodsList.clear();
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray orderArray = data.getJSONArray("items");
                    goodsList.addAll(JSON.parseArray(orderArray.toString(), GoodsListBean.class));
                    packUpGoodsAdapter.notifyDataSetChanged();
                    // An empty page ends paging and leaves pageNumber as it is. For example, pages
                    // 1 and 2 with items move it to 3, and an empty page 3 calls loadMoreEnd with
                    // it still at 3.
                    if (orderArray.size() != 0) {
                        pageNumber++;
                    } else {
                        packUpGoodsAdapter.loadMoreEnd();//没有更多数据
                    }
                } else {
                    // On a non-success code, the server's message is shown and the list is left
                    // untouched.
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });

    }

    /**
     * Fetches the title and description shown above the goods. It is called from initData and
     * again on each RefreshPriceDesc event.
     */
    private void getPriceData() {
        if (TextUtils.isEmpty(discountId)) {
            return;
        }
        OkHttpUtils.get().url(ConstantUrl.URL_PACKUP_PRICE_ACTION).headers(OtherUtils.getHeaderParams(context)).tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("discountId", discountId)//活动ID
                .addParams("sourceScene", sourceScene)
                .addParams("sourceParam", sourceParam)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);

                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String title = data.getString("title");
                    String desc = data.getString("desc");

                    // Both texts are rendered as HTML. A view is only ever made visible here, so
                    // an empty value later does not hide text shown earlier.
                    if (!TextUtils.isEmpty(title)) {
                        tvPriceTitle.setVisibility(View.VISIBLE);
                        tvPriceTitle.setText(Html.fromHtml(title));
                    }

                    if (!TextUtils.isEmpty(desc)) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(Html.fromHtml(desc));
                    }
                }
            }
        });
    }


    /**
     * Page tracking without extra parameters, always under page code "1460" and page name
     * "add_on".
     */
    private void doPointForPager(String requestId) {
        PointUtils.loadInPagerInfos(context, requestId, "1460", "add_on");
    }

    /**
     * Same page code and name as the overload above, plus a JSON string of event parameters.
     */
    private void doPointForPager(String requestId, String params) {
        PointUtils.loadInPagerInfosWithParam(context, requestId, "1460", "add_on", params);
    }


}
