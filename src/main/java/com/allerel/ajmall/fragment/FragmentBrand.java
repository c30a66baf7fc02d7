/*
 * Shows a brand's goods in a pull-to-refresh list, fetching them page by page and reporting views
 * and clicks for tracking. initData reads the brand id, type and source values from the arguments
 * and starts the first request. The response handler fills the shared list, sets the list layout
 * the first time only, and advances the page counter. Pull-to-refresh resets the counter to 1, and
 * the adapter's load-more callback asks for the next page. onStart opens a tracking record that
 * onPause uses to report the item ids the adapter has collected.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentBrand extends BaseFragment {
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView smartRefreshLayout;
    /**
     * Taken from the refresh layout in initView, not bound directly, so it is null before initView
     * runs.
     */
    RecyclerView recyclerView;
    /**
     * Shared with the adapter, so it is modified in place rather than replaced.
     */
    private List<GoodsListBean> list = new ArrayList<>();
    private HotGoodsAdapter2 hostBottomAdapter;
    private String brandId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Read from the arguments but not used anywhere in this class.
     */
    private int isCollection;
    /**
     * The page the next request asks for, so it is also the page the current response belongs to.
     * For example, page 1 returns 10 items, the list is replaced and the counter becomes 2. Page 2
     * then returns nothing, load-more ends and the counter stays at 2.
     */
    private int pageNumber = 1;
    /**
     * Argument keys a caller uses to fill the bundle read in initData.
     */
    public final static String BRAND_ID = "brandId";
    public final static String BRAND_COLL = "brand_collection";
    public final static String BRAND_TYPE = "brand_type";
    private String brandType;
    /**
     * Grid layout when true; a "r" list_style switches it to a linear list.
     */
    private boolean isOld = true;
    /**
     * Makes the layout and adapter setup run only for the first successful response.
     */
    private boolean isLoad = true;

    @Override
    protected void loadData2() {

    }

    /**
     * Skips the request when the arguments carried no brand id.
     */
    private void getData() {
        if (brandId == null) {
            return;
        }
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_BRAND_ITEM)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .tag(context)
                .addParams("type", brandType)
                .addParams("brandId", brandId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // The view field is nulled once the view is unbound, so a reply arriving after the
                // view is gone is dropped.
                if (smartRefreshLayout == null) {
                    return;
                }
                // Page 1 came from the initial load or a pull, so the pull spinner stops; other
                // pages report a failed load-more so the adapter can retry.
                if (pageNumber == 1) {
                    smartRefreshLayout.onRefreshComplete();
                } else {
                    hostBottomAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (smartRefreshLayout == null) {
                    return;
                }
                if (pageNumber == 1) {
                    smartRefreshLayout.onRefreshComplete();
                } else {
                    hostBottomAdapter.loadMoreComplete();
                }

                // The spinner and load-more state are already settled above, so an empty body only
                // leaves the list unchanged.
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    // A first page replaces the existing items instead of appending to them.
                    if (pageNumber == 1) {
                        list.clear();
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    String listStyle = data.getString("list_style");
                    // An empty or unknown list_style keeps the previous isOld value.
                    if (!TextUtils.isEmpty(listStyle)) {
                        if (listStyle.equals("g")) {
                            isOld = true;
                        }
                        if (listStyle.equals("r")) {
                            isOld = false;
                        }
                    }
                    loadListStyle(isOld);
                    JSONArray jsonArray = data.getJSONArray("list");
                    List<GoodsListBean> goodsListBeans = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                    for (int i = 0; i < goodsListBeans.size(); i++) {
                        // Item type 1 marks rows for the linear style when the adapter draws them.
                        if (!isOld) {
                            goodsListBeans.get(i).setItemType(1);
                        }
                    }
                    list.addAll(goodsListBeans);
                    // An empty page stops load-more and leaves pageNumber unchanged; a non-empty
                    // page moves to the next one.
                    if (jsonArray.size() != 0) {
                        hostBottomAdapter.notifyDataSetChanged();
                        pageNumber++;
                    } else {
                        hostBottomAdapter.notifyDataSetChanged();
                        hostBottomAdapter.loadMoreEnd();

                    }
                }
            }
        });
    }


    private void loadListStyle(boolean isOld) {
        // After the first call, later list_style values change isOld and the item types but not
        // the layout manager or decoration.
        if (isLoad) {
            if (isOld) {
                // Checking the decoration count keeps spacing decorations from stacking if the
                // setup ever runs again.
                if (recyclerView.getItemDecorationCount() == 0) {
                    //添加间距
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 24));
                    //网格
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration3(24));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            // The adapter is attached here, not in initView, so rows appear only after the first
            // successful response.
            hostBottomAdapter.openLoadAnimation();
            recyclerView.setAdapter(hostBottomAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }


    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments no request is made and the list stays empty.
        if (arguments != null) {
            brandId = arguments.getString(BRAND_ID);
            isCollection = arguments.getInt(BRAND_COLL);
            sourceParam = arguments.getString("sourceParam");
            sourceScene = arguments.getString("sourceScene");
            brandType = arguments.getString(BRAND_TYPE);
            getData();
        }


    }

    @Override
    protected void initView(View view) {
        // Pulling works only from the top; paging further down relies on the adapter's load-more.
        smartRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = smartRefreshLayout.getRefreshableView();
        hostBottomAdapter = new HotGoodsAdapter2(context, list);
        hostBottomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);
        smartRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes the response clear the list and stop the pull spinner.
                pageNumber = 1;
                getData();
            }
        });
        hostBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Two tracking events go out per click: a product-details event tagged "new_in" or
                // "hot_sale" by brand type, and a brand event with the brand and item id.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("item_id", list.get(position).getItemUniqueId());
                if (brandType.equals("new")) {
                    jsonObject.put("follow_store_type", "new_in");
                } else {
                    jsonObject.put("follow_store_type", "hot_sale");
                }
                PointUtils.loadInPagerInfosWithParam(context, "2000006",
                        "1500", "product-details", jsonObject.toString());//id 的 提交
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", brandId);
                jsonObject1.put("item_id", list.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context, "0038006",
                        "1550", "brand", jsonObject1.toString());//id 的 提交

                // The goods page receives the item id and the item's own source values, not this
                // fragment's.
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // The adapter calls this with an item position to report a brand event for that item.
        hostBottomAdapter.setiCallBack(position -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", brandId);
            jsonObject.put("item_id", list.get(position).getItemUniqueId());
            PointUtils.loadInPagerInfosWithParam(context, "0038007",
                    "1550", "brand", jsonObject.toString());
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_item, null);
        return view;
    }

    /**
     * Tracking record opened in onStart and passed back in onPause.
     */
    private JSONObject jsonObject;

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the adapter's set after reporting means each pause sends only the ids gathered
        // since the previous report.
        Set<String> listID = hostBottomAdapter.getListIds();
        if (listID != null && listID.size() != 0) {//当活动页面关闭或者不可见时候
            OtherUtils.loadOutPagerInfos(context, jsonObject, listID.toString());
            listID.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start, so each visible period gets its own record.
        jsonObject = OtherUtils.loadInPagerInfos("brand");
    }
}
