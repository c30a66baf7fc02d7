/*
 * Builds a free-gift page from two lists: rv_activity, whose header and module rows come from one
 * config request, and rv_fall, a three-column grid of goods fetched page by page. initData reads
 * the source arguments and calls getFreeGiftData. On success that method recolours the page, adds
 * one adapter per shown module, fixes rv_activity's height to the summed estimates and only then
 * loads the first goods page. Later pages come from the grid's load-more callback. Pull-to-refresh
 * resets the page counter, height sum and module adapters, then repeats the whole sequence.
 */
package com.allerel.ajmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.allerel.ajmall.adapter.FreeGiftAdapter;
import com.allerel.ajmall.adapter.FreeGiftHeadAdapter;
import com.allerel.ajmall.adapter.MainVenueHorizontalAdapter;
import com.allerel.ajmall.bean.FreeGiftNewBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.MainVenueActivitysBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The bound view fields are set by FragmentFreeGift_ViewBinding and nulled by its unbind, so the
 * network callbacks stop at a null srView before they touch the views.
 */
public class FragmentFreeGift extends BaseFragment{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.view_title)
    RelativeLayout view_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;

    /**
     * Next goods page to ask for. It starts at 1, goes back to 1 on refresh and only advances
     * after a successful page with items, so after a failure the same page is requested again.
     */
    private int pageNumber = 1;

    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;
    //手动添加view
    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;
    private DelegateAdapter delegateAdapter;
    /**
     * Module adapters collected while parsing the config response and handed to delegateAdapter in
     * one addAdapters call.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    private LayoutInflater mInflater;
    private int screenWidth;
    /**
     * Running sum of the estimated pixel heights of the header and module rows, applied as
     * rv_activity's fixed height once every module has been added.
     */
    private int recyclerviewHeight = 0;

    /**
     * Sent with both requests; stays empty unless the fragment arguments supply a value.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Page colour used until the config response's backGroundColor replaces it; the new value is
     * also handed to each module adapter.
     */
    private String backgroundColor = "#141314";

    private FreeGiftAdapter freeGiftAdapter;
    /**
     * The same list instance is given to FreeGiftAdapter, so the grid changes when this list is
     * cleared or appended to and then notifyDataSetChanged is called.
     */
    private List<GoodsListBean> goodsList =new ArrayList<>();
    /**
     * Fetches goods page pageNumber and appends it to goodsList. It needs freeGiftAdapter from
     * initView. It is first called from getFreeGiftData's success path and after that by the
     * grid's load-more listener.
     */
    private void getDataForCommend() {
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_FREE_GIFT_LIST);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                // Puts the load-more footer into its failed state; pageNumber is unchanged, so a
                // retry requests the same page.
                freeGiftAdapter.loadMoreFail();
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
                freeGiftAdapter.loadMoreComplete();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    FreeGiftNewBean freeGiftBeanMain = JSON.parseObject(jsonObject.getJSONObject("data").toString(), FreeGiftNewBean.class);
                    // Page 1 replaces the list instead of appending to it, which keeps a refresh
                    // from duplicating goods.
                    if (pageNumber == 1) {
                        goodsList.clear();
                        freeGiftAdapter.notifyDataSetChanged();
                    }
                    // An empty page ends loading; on page 1 the grid is then left empty after the
                    // clear above.
                    if (freeGiftBeanMain.getItemList().size() == 0) {
                        freeGiftAdapter.loadMoreEnd();
                        return;
                    }
                    List<GoodsListBean> goodsLists = freeGiftBeanMain.getItemList();
                    goodsList.addAll(goodsLists);
                    freeGiftAdapter.notifyDataSetChanged();
                    // Advanced only after goods were added: after page 1 returns items, the next
                    // load-more asks for page 2.
                    pageNumber++;
                }

            }
        });
    }

    /**
     * Loads the page config: title, colours, header image and modules. It uses adapters,
     * delegateAdapter and mInflater, so initView must have run first. A response code other than
     * "000000" only shows the server's message, and no goods are loaded.
     */
    private void getFreeGiftData() {
        LoadingDialog.showDialog(getActivity());
        GetBuilder getBuilder = (GetBuilder) (OkHttpUtils.get().url(ConstantUrl.URL_GET_FREE_GIFT)
                .tag(context));
        getBuilder.headers(OtherUtils.getHeaderParams(context)).params(OtherUtils.getCommonParams())
                .addParams("sourceParam", sourceParam).addParams("sourceScene", sourceScene)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (srView != null) {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    // 0 is View.VISIBLE; the WrongConstant suppression on this method covers
                    // passing the raw value.
                    srView.setVisibility(0);
                }
                LoadingDialog.dismiss((Activity) context);
                if (srView == null) {
                    return;
                }
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataobj = jsonObject.getJSONObject("data");
                    JSON mainVenueActivitys = dataobj.getJSONArray("modules");
                    String topPic = dataobj.getString("topPic");//头部图片
                    String topScale = dataobj.getString("topScale");//头部图片宽高比
                    String title = dataobj.getString("title");//标题文案
                    // Stored in the field before any adapter is built, so both the views below and
                    // every module adapter receive the colour from the response.
                    backgroundColor = dataobj.getString("backGroundColor");

                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setText(title);
                    }

                    StatusUtils.setStatusBarColor((Activity) context, OtherUtils.parseColor(backgroundColor));
                    ll_root.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    ll_line.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    view_title.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    rv_fall.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
                    rv_activity.setBackgroundColor(OtherUtils.parseColor(backgroundColor));

                    // The header row is added only when there is a top image. Its height comes
                    // from OtherUtils.getRatioHeight with the screen width and topScale, truncated
                    // to int.
                    if (!TextUtils.isEmpty(topPic)) {
                        int topImageHeigth = Float.valueOf(OtherUtils.getRatioHeight(screenWidth, topScale)).intValue();
                        recyclerviewHeight = recyclerviewHeight + topImageHeigth;
                        LinearLayoutHelper is = new LinearLayoutHelper();
                        is.setItemCount(1);
                        FreeGiftHeadAdapter shareFindNewFriendsAdapter = new FreeGiftHeadAdapter(context, is, topPic, topScale);
                        adapters.add(shareFindNewFriendsAdapter);
                    }
                    // Only modules of type "coupon" or "hot_freegift" get a row; other types are
                    // skipped. The i passed to each adapter is the module's index in the full
                    // list, so skipped types leave gaps in those indexes.
                    List<MainVenueActivitysBean> mainVenueActivitysBeanList = JSON.parseArray(mainVenueActivitys.toString(), MainVenueActivitysBean.class);
                    if (mainVenueActivitysBeanList.size() != 0) {
                        for (int i = 0; i < mainVenueActivitysBeanList.size(); i++) {
                            if (mainVenueActivitysBeanList.get(i).getType().equals("coupon")) {//优惠券
                                // Inflated without a parent only to measure its height; this view
                                // is not used again here.
                                View dataView = mInflater.inflate(R.layout.main_venue_item_coupon, null);
                                int viewHeight = OtherUtils.getViewHeight(dataView, true) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = recyclerviewHeight + viewHeight;
                                List<MainVenueActivitysBean> mainVenueActivitysBean = new ArrayList<>();
                                mainVenueActivitysBean.add(mainVenueActivitysBeanList.get(i));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueAdapter = new MainVenueHorizontalAdapter(context, linearLayoutHelper, mainVenueActivitysBean, backgroundColor, false, i);
                                adapters.add(mainVenueAdapter);
                            }

                            if (mainVenueActivitysBeanList.get(i).getType().equals("hot_freegift")) {//福利社
                                int imageHeight = Float.valueOf(OtherUtils.getRatioHeight(screenWidth, mainVenueActivitysBeanList.get(i).getTopScale())).intValue();
                                int frameLayoutTop = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_26PX);
                                View dataView1 = mInflater.inflate(R.layout.main_venue_item_freegift_hot, null);
                                int freeGiftLayoutHeight = OtherUtils.getViewHeight(dataView1, true);
                                // Estimated row height. With a 300 px image, a 200 px layout and
                                // the three dimensions resolving to 26, 20 and 40 px, this adds
                                // 586 px to recyclerviewHeight.
                                int viewHeight = frameLayoutTop + imageHeight + freeGiftLayoutHeight + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX) + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
                                recyclerviewHeight = (int) (recyclerviewHeight + viewHeight);
                                List<MainVenueActivitysBean> mainVenueActivitysBean = new ArrayList<>();
                                mainVenueActivitysBean.add(mainVenueActivitysBeanList.get(i));
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setItemCount(1);
                                MainVenueHorizontalAdapter mainVenueAdapter = new MainVenueHorizontalAdapter(context, linearLayoutHelper, mainVenueActivitysBean, backgroundColor, false, i);
                                adapters.add(mainVenueAdapter);
                            }
                        }
                    }
                    // Adapters are attached only once all of them are built, and then
                    // rv_activity's height is forced to the summed estimate.
                    delegateAdapter.addAdapters(adapters);
                    RelativeLayout.LayoutParams relay = (RelativeLayout.LayoutParams) rv_activity.getLayoutParams();
                    relay.height = recyclerviewHeight;
                    rv_activity.setLayoutParams(relay);
                    // Goods load only after the config request succeeds; when that request fails
                    // the grid stays empty.
                    getDataForCommend();
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freegift,null);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Paging is handled by the grid adapter's load-more instead, so the refresh layout only
        // serves pull-to-refresh.
        srView.setEnableLoadMore(false);//关闭加载
        mInflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(context);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_activity.setLayoutManager(layoutManager);
        rv_activity.setAdapter(delegateAdapter);

        // This check means the grid layout and spacing decoration are added only once, even if
        // initView runs again on the same view; the span count 3 matches the decoration's.
        if (rv_fall.getItemDecorationCount() == 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            rv_fall.setLayoutManager(layoutManager);
            rv_fall.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
        }
        freeGiftAdapter = new FreeGiftAdapter(context,goodsList);
        rv_fall.setAdapter(freeGiftAdapter);
        freeGiftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataForCommend();
            }
        },rv_fall);
    }

    @Override
    protected void loadData2() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets everything getFreeGiftData accumulates. Without these clears the modules
                // would be appended a second time and the height sum would keep growing.
                pageNumber = 1;
                recyclerviewHeight = 0;
                delegateAdapter.clear();
                adapters.clear();
                getFreeGiftData();
            }
        });
    }

    /**
     * Reads the source arguments, hides the back button when the fragment is opened from "home",
     * and starts the config request.
     */
    @Override
    protected void initData() {
        // The bar stays black until the config response sets it to the page colour.
        StatusUtils.setStatusBarColor2(getActivity(), getResources().getColor(R.color.black_262626));
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            // Checked for null first so equals is never called on a missing value.
            if (bundle.getString("isFrom") != null) {
                if (bundle.getString("isFrom").equals("home")) {
                    iv_back.setVisibility(View.GONE);
                }
            }
        }
        getFreeGiftData();

    }
}
