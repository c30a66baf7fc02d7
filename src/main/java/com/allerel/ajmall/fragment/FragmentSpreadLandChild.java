/*
 * Shows a paged two-column grid of promotion goods and reports when each item scrolls into or out
 * of view. The page id and two optional source strings come from the fragment arguments and are
 * sent as query parameters. Each success response appends its items to goodsList, which is the
 * list the adapter renders, and advances pageNumber. The adapter's load-more callback requests the
 * next page. A scroll helper turns enter and exit positions into start and end exposure events for
 * the goods at those positions in goodsList. The request callbacks call fallGoodsAdapter, so
 * initView must have created it before a response arrives.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.MainVenueGoodsAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentSpreadLandChild extends BaseFragment {

    /**
     * Created in initView over goodsList. The request callbacks report load state and list changes
     * through it.
     */
    private MainVenueGoodsAdapter fallGoodsAdapter;

    private String sourceParam = "";
    private String sourceScene = "";
    private String pageId = "";
    /**
     * Page to request next. It starts at 1 and goes up by one after each page that has items. A
     * success response that arrives while it is 1 clears the list first.
     */
    private int pageNumber = 1;
    /**
     * Backing list handed to the adapter, so changes show on screen only after
     * notifyDataSetChanged. The exposure callbacks read it by adapter position.
     */
    private List<GoodsListParentBean> goodsList = new ArrayList<GoodsListParentBean>();

    @BindView(R.id.rv_fall)
    RecyclerView recyclerView;

    /**
     * Used both as the arguments key and as the query parameter name.
     */
    public final static String PAGE_ID = "pageId";

    /**
     * Reads pageNumber when the request is built and leaves it to the response handler to advance
     * it.
     */
    private void getGoodsData() {
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_PROMOTION_LIST)
                .headers(OtherUtils.getHeaderParams(context));
        getBuilder.addParams(PAGE_ID, pageId);
        getBuilder.addParams("sortType", "0");
        getBuilder.addParams("pageNumber", pageNumber + "");
        getBuilder.addParams("sourceParam", sourceParam);
        getBuilder.addParams("sourceScene", sourceScene);
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // Marks the load as failed. pageNumber is unchanged, so the next request asks for
                // the same page.
                fallGoodsAdapter.loadMoreFail();
            }

            // Summed span of the items in this response. A new callback is built for each request,
            // so the sum starts at 0 for each page.
            private int spanNum;

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                // Called before any checks, so the loading state ends even when the body is empty
                // or the code is not a success.
                fallGoodsAdapter.loadMoreComplete();
                // The body is read from responseBody, which the super call fills in. An empty body
                // ends the load with no change to the list.
                if (TextUtils.isEmpty(responseBody)) return;

                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only code 000000 is handled. Any other code leaves the list and pageNumber as
                // they are.
                if (jsonObject.getString("code").equals("000000")) {
                    HostActivitysBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HostActivitysBean.class);
                    if (pageNumber == 1) {
                        goodsList.clear();
                    }
                    if (bean.getItemList().size() != 0) {
                        List<GoodsListParentBean> data = bean.getItemList();
                        goodsList.addAll(data);

                        for (int i1 = 0; i1 < data.size(); i1++) {
                            // An empty span counts as 1, and any other value is parsed as an int.
                            // For example, spans "2", "", "1" sum to 4.
                            String span = data.get(i1).getData().getSpan();
                            if (!span.equals("")) {
                                spanNum += Integer.parseInt(span);
                            }else{
                                spanNum += 1;
                            }
                        }
                        // 总跨度为奇数时，补充非单列条目使网格填满
                        if ((spanNum % 2) != 0) {
                            // For a positive odd sum the remainder is 1, so target is 1. With
                            // spans "2", "1" the sum is 3, and the first item whose span is not
                            // "1" (the "2" item) is added to goodsList a second time.
                            int target = 2 - (spanNum % 2);
                            for (int i1 = 0; i1 < data.size() && target != 0; i1++) {
                                GoodsListParentBean goodsListParentBean = data.get(i1);
                                if (!goodsListParentBean.getData().getSpan().equals("1")) {
                                    goodsList.add(goodsListParentBean);
                                    target -= 1;
                                }
                            }
                        }
                        fallGoodsAdapter.notifyDataSetChanged();
                        // Advanced only after a page that had items, so the next load-more asks
                        // for the following page.
                        pageNumber++;
                    } else {
                        // An empty item list ends load-more. On page 1 the list was just cleared,
                        // so this redraws an empty grid.
                        fallGoodsAdapter.notifyDataSetChanged();
                        fallGoodsAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageId = arguments.getString(PAGE_ID);
            if (!TextUtils.isEmpty(arguments.getString("sourceParam"))) {
                sourceParam = arguments.getString("sourceParam");
            }
            if (!TextUtils.isEmpty(arguments.getString("sourceScene"))) {
                sourceScene = arguments.getString("sourceScene");
            }
            getGoodsData();
        }
    }

    @Override
    protected void initView(View view) {
        // A decoration count of 0 marks a RecyclerView that has not been set up yet. Skipping this
        // block otherwise keeps a second spacing decoration from being stacked on a reused view.
        if (recyclerView.getItemDecorationCount() == 0) {
            // 两列网格布局
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // 通过自定义 GridItemDecoration  item规则改变
            recyclerView.addItemDecoration(new GridSpacingItemDecoration10(15));
        }
        // Rebuilt on every call, but it always points at the same goodsList field.
        fallGoodsAdapter = new MainVenueGoodsAdapter(context, goodsList);
        recyclerView.setAdapter(fallGoodsAdapter);

        fallGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the page in pageNumber, which the last non-empty success response has
                // already advanced.
                getGoodsData();
            }
        }, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spread_land_child, null);
    }

    @Override
    protected void initListener() {
        // Watches the list's scrolling and reports adapter positions as they enter or leave view.
        OnItemEnterOrExitVisibleHelper itemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        itemEnterOrExitVisibleHelper.setRecyclerScrollListener(recyclerView);
        itemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int enterPosition, int lastVisiblePosition, int firstHiddenPosition) {
                // Any exception in this block is printed and the event is dropped, for example a
                // position outside goodsList or a missing current_page_key entry.
                try {
                    LogUtils.e("alex","进入Enter："+goodsList.get(enterPosition).getData().getItemUniqueId()+"，pageName："+((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                    // Starts the exposure record for the goods data at the position that just
                    // became visible.
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(enterPosition).getData(),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int exitPosition, int lastVisiblePosition, int firstHiddenPosition) {
                try {
                    LogUtils.e("alex","退出Exit ："+goodsList.get(exitPosition).getData().getItemUniqueId()+"，pageName："
                            +((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "，reason："+GoodsExposeTrack.SCROLL.getEndReason());
                    // Ends the exposure record for the item that left view, using the scroll end
                    // reason.
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(exitPosition).getData(),GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
