/*
 * Shows a two-column grid of goods loaded page by page from the daily-new list endpoint, filtered
 * by values read from the fragment arguments. initData stores those values and requests page 1.
 * The adapter's load-more callback and pull-to-refresh both call getGoodsData. Its reply clears
 * goodsList on page 1, appends any non-empty page and advances pageNumber. goodsList is the list
 * instance the adapter draws from, and a scroll helper reports positions in it for exposure
 * tracking.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.DailyNewGoodsChildAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Both request callbacks use dailyNewGoodsChildAdapter without a null check, so initView must have
 * run before a reply arrives.
 */
public class FragmentDailyNewCategoryGoodsList extends BaseFragment {

    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;

    /**
     * Never null: they start as "" and initData overwrites them only with non-empty argument
     * values.
     */
    private String sourceParam = "";
    private String sourceScene = "";

    /**
     * Bundle.getString returns null for an absent key, so after initData these may be null even
     * though they start as "".
     */
    private String categoryId = "";
    private String categoryLevel = "";
    private String firstOnShelveDate = "";
    private String categoryIds = "";
    private String itemIds = "";
    private String filterFangPai = "";
    private String type = "";
    private String moudleId = "";

    /**
     * Argument keys read by initData; the two source values use literal keys instead.
     */
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_LEVEL = "categoryLevel";
    public static final String FIRST_ON_SHELVE_DATE = "firstOnShelveDate";
    public static final String CATEGORY_IDS = "categoryIds";
    public static final String ITEM_IDS = "itemIds";
    public static final String FILTER_FANGPAI = "filterFangPai";
    public static final String TYPE = "type";
    public static final String MOUDLE_ID = "moudleId";

    /**
     * Next 1-based page to request; pull-to-refresh resets it to 1.
     */
    private int pageNumber = 1;
    private DailyNewGoodsChildAdapter dailyNewGoodsChildAdapter;
    /**
     * Mutated in place and never reassigned, because the adapter keeps this same instance.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();

    private void getGoodsData() {
        // Compared in onResponse to drop stale replies: if page 3 is in flight and a refresh
        // resets pageNumber to 1, that reply sees 3 != 1 and is ignored.
        final int requestPage = pageNumber;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_DAILYNEW_MORE_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("categoryId", categoryId)
                .addParams("categoryLevel", categoryLevel)
                .addParams("firstOnShelveDate", firstOnShelveDate)
                .addParams("categoryIds", categoryIds)
                .addParams("itemIds", itemIds)
                .addParams("filterFangPai", filterFangPai)
                .addParams("type", type)
                .addParams("moudleId", moudleId)
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {

                    private int spanNum;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failure marks the footer as failed so load-more can be retried;
                        // pageNumber is unchanged.
                        dailyNewGoodsChildAdapter.loadMoreFail();
                        // srView is null once bindings are cleared, so late replies stop before
                        // touching views.
                        if (srView == null) return;
                        srView.finishRefresh();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        dailyNewGoodsChildAdapter.loadMoreComplete();
                        if (srView == null) return;
                        // A stale reply returns before finishRefresh, leaving the header to the
                        // current page's reply.
                        if (requestPage != pageNumber) return;
                        srView.finishRefresh();//刷新完成
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Any other code leaves the list and pageNumber as they are.
                        if (code.equals("000000")) {
                            JSONArray datas = jsonObject.getJSONArray("data");
                            // A missing data array shows the end toast but does not call
                            // loadMoreEnd, so load-more can still fire.
                            if (datas == null) {
                                ToastManager.shortToast(context, context.getResources().getString(R.string.brvah_load_end));
                                return;
                            }
                            List<GoodsListBean> list = JSON.parseArray(datas.toString(), GoodsListBean.class);
                            // Page 1 replaces the list instead of extending it, which is how a
                            // refresh takes effect.
                            if (pageNumber == 1) {
                                goodsList.clear();
                                dailyNewGoodsChildAdapter.notifyDataSetChanged();
                            }
                            // An empty page calls loadMoreEnd to stop further requests and does
                            // not advance pageNumber.
                            if (list.size() == 0) {//数据全部加载完毕
                                ToastManager.shortToast(context, context.getResources().getString(R.string.brvah_load_end));
                                dailyNewGoodsChildAdapter.loadMoreEnd();
                            } else {
                                //成功获取更多数据
                                goodsList.addAll(list);
                                dailyNewGoodsChildAdapter.notifyDataSetChanged();
                                // Advancing only here means a failed or empty request repeats the
                                // same page; after pages 1 and 2 load, pageNumber is 3.
                                pageNumber++;
                            }
                        }
                    }
                });
    }


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spread_land_child, null);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is fetched until a pull-to-refresh.
        if (bundle != null) {
            categoryId = bundle.getString(CATEGORY_ID);
            categoryLevel = bundle.getString(CATEGORY_LEVEL);
            firstOnShelveDate = bundle.getString(FIRST_ON_SHELVE_DATE);
            categoryIds = bundle.getString(CATEGORY_IDS);
            itemIds = bundle.getString(ITEM_IDS);
            filterFangPai = bundle.getString(FILTER_FANGPAI);
            type = bundle.getString(TYPE);
            moudleId = bundle.getString(MOUDLE_ID);

            if (!TextUtils.isEmpty(bundle.getString("sourceParam"))) {
                sourceParam = bundle.getString("sourceParam");
            }
            if (!TextUtils.isEmpty(bundle.getString("sourceScene"))) {
                sourceScene = bundle.getString("sourceScene");
            }
            getGoodsData();
        }
    }


    @Override
    protected void initView(View view) {

        // Setup is skipped if a decoration already exists, so running initView again on the same
        // RecyclerView does not stack a second 15-unit spacing.
        if (rv_fall.getItemDecorationCount() == 0) {
            rv_fall.setLayoutManager(new GridLayoutManager(context, 2));
            rv_fall.addItemDecoration(new GridSpacingItemDecoration10(15));
        }
        // A new adapter each time still wraps the same goodsList, so items already loaded
        // reappear.
        dailyNewGoodsChildAdapter = new DailyNewGoodsChildAdapter(context, goodsList);
        rv_fall.setAdapter(dailyNewGoodsChildAdapter);
        dailyNewGoodsChildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求下一页的数据,并添加到列表中
                getGoodsData();
            }
        }, rv_fall);

        // 商品曝光埋点
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rv_fall);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int i, int i1, int i2) {
                // i indexes goodsList. The try block keeps a bad index, or a failure while reading
                // current_page_key, from breaking scrolling; in that case the event is not
                // tracked.
                try {
                    LogUtils.e("devuser", "进入Enter：" + goodsList.get(i).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(i), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int i, int i1, int i2) {
                try {
                    LogUtils.e("devuser", "退出Exit ：" + goodsList.get(i).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(i), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initListener() {

        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first, so the reply clears goodsList and any reply still in flight for a
                // later page becomes stale.
                pageNumber = 1;
                // Drops Glide's in-memory image cache before the list is reloaded.
                Glide.get(context).clearMemory();
                getGoodsData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
