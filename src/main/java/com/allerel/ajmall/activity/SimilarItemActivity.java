/*
 * Shows a paged two-column grid of goods similar to one SKU, with a horizontal strip of sort
 * options above it. getData requests the page given by skuUniqueId, sortTypeStr and pageNumber. A
 * successful reply fills the sort strip once, replaces or extends mItemList, and moves pageNumber
 * on. Pull-to-refresh and a sort-tab click reset pageNumber to 1, and the adapter's load-more
 * callback asks for the next page. The callbacks use the adapters and RecyclerView created in
 * initView, and they drop replies that no longer match the current page and sort. Page and click
 * events are logged through doPointForPager.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CateSortAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.SimilarListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.HorizontalListView;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SimilarItemActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.hor_view)
    HorizontalListView horView;
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshLayout;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.iv_layout_no_data_imageHint)
    ImageView ivLayoutNoDataImageHint;
    @BindView(R.id.tv_layout_no_data_textHint)
    TextView tvLayoutNoDataTextHint;

    /**
     * Intent extra keys: BASE_ID carries the SKU id sent to the server, TITLE the text shown in
     * the title bar.
     */
    public final static String BASE_ID = "skuUniqueId";
    public final static String TITLE = "title";
    /**
     * Stays empty when no id is passed, and getData then makes no request.
     */
    private String skuUniqueId = "";
    private HotGoodsAdapter2 categoryItemAdpater;
    private List<GoodsListBean> mItemList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Sent as the "sortType" parameter; empty until a sort tab is clicked.
     */
    private String sortTypeStr = "";
    /**
     * The 1-based page the next request asks for. It is reset to 1 on refresh or sort change and
     * raised by one after each non-empty page.
     */
    private int pageNumber = 1;
    /**
     * Sort options shared with cateSortAdapter; only the first successful reply fills it.
     */
    private List<IndexTabParamsBean> sortList = new ArrayList<>();
    private CateSortAdapter cateSortAdapter;

    @Override
    protected void initData() {
        // Without extras the title is left as it is and nothing is loaded.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            String title = extras.getString(TITLE);
            viewTitle.setTitle(title);
            // A missing extra gives null here, and getData then returns at once because
            // TextUtils.isEmpty treats null as empty.
            skuUniqueId = extras.getString(BASE_ID);
            getData();
        }

    }

    /**
     * 公共统计页面
     *
     * @param pageId
     */
    private void doPointForPager(String pageId) {
        // Sends the given page id together with fixed values for this screen.
        PointUtils.loadInPagerInfos(context, pageId, "1520", "similar_item");
    }

    private void getData() {
        if (TextUtils.isEmpty(skuUniqueId))
            return;
        // Snapshots of the page and sort at request time. onResponse compares them with the
        // current values. Example: a request for sort "0" page 1 is in flight when the user picks
        // sort "1", so "0" no longer equals "1" and the reply is dropped.
        final int requestPage = pageNumber;
        final String requestSort = sortTypeStr;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_CAR_SIMILAR)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("skuUniqueId", skuUniqueId)
                .addParams("sortType", sortTypeStr)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A null view field means the bindings were cleared, so the callback
                        // touches nothing.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Only page-1 loads come from the first load, a pull-down or a sort
                        // change, so only they close the pull-to-refresh spinner.
                        if (pageNumber == 1) {
                            refreshLayout.onRefreshComplete();
                        }
                        // Lets the adapter show a failed state for the pending load-more.
                        categoryItemAdpater.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshLayout == null) {
                            return;
                        }
                        // A reply to a request made before the sort or page changed is dropped.
                        if (requestPage != pageNumber || !TextUtils.equals(requestSort, sortTypeStr)) {
                            return;
                        }
                        if (pageNumber == 1) {
                            refreshLayout.onRefreshComplete();
                        }
                        categoryItemAdpater.loadMoreComplete();
                        // An empty body ends handling after the spinners have been stopped.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // "000000" is treated as success; any other code shows the server's
                        // "message" text as a toast.
                        if (code.equals("000000")) {
                            SimilarListBean listBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), SimilarListBean.class);
                            // Tabs are built from the first successful reply only. Later pages and
                            // re-sorts keep this list, with its first entry flagged 1.
                            if (sortList.size() == 0) {
                                List<IndexTabParamsBean> sortTypeList = listBean.getSortTypeList();
                                sortTypeList.get(0).setFlag(1);
                                sortList.addAll(sortTypeList);
                                cateSortAdapter.notifyDataSetChanged();
                            }

                            // Page 1 replaces the list and scrolls to the top; later pages append.
                            if (pageNumber == 1) {
                                mItemList.clear();
                                recyclerView.scrollToPosition(0);
                            }

                            List<GoodsListBean> items = listBean.getItems();
                            mItemList.addAll(items);
                            categoryItemAdpater.notifyDataSetChanged();

                            // Example: page 1 brings 10 items, so pageNumber becomes 2 and
                            // load-more asks for page 2. If page 2 is empty, pageNumber stays 2
                            // and the adapter is told the list has ended.
                            if (items.size() != 0) {
                                pageNumber++;
                            } else {
                                categoryItemAdpater.loadMoreEnd();
                            }

                        } else {
                            String message = jsonObject.getString("message");
                            ToastManager.shortToast(SimilarItemActivity.this.context, message);

                        }

                    }
                });
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cateSortAdapter = new CateSortAdapter(context, sortList);
        horView.setAdapter(cateSortAdapter);

        refreshLayout.setId(LinearLayout.generateViewId());
        // Only pulling down from the top refreshes; paging is done by the adapter's load-more.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Refresh restarts at page 1 but keeps the current sort type.
                pageNumber = 1;
                getData();
            }
        });
        recyclerView = refreshLayout.getRefreshableView();

        categoryItemAdpater = new HotGoodsAdapter2(context, mItemList);
        // Spacing of 24 for a span count of 2, matching the two columns of the GridLayoutManager
        // below.
        int space = 24;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration7(2, space));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(categoryItemAdpater);
        // Load-more reuses getData with the current pageNumber, which was already raised after the
        // last non-empty page.
        categoryItemAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_goods;
    }

    @Override
    protected void onStart() {
        // Logs the page view on every start, including a return from goods details.
        super.onStart();
        //页面统计
        doPointForPager("0030001");
    }

    @Override
    protected void initListeners() {
        cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String sortType) {
                // Each of the sort codes "0", "9" and "1" logs its own event. Any sort, including
                // others, then restarts at page 1 with that sort.
                if (sortType.equals("0")) {
                    doPointForPager("0030002");
                }
                if (sortType.equals("9")) {
                    doPointForPager("0030003");
                }
                if (sortType.equals("1")) {
                    doPointForPager("0030004");
                }
                sortTypeStr = sortType;
                pageNumber = 1;
                getData();
            }
        });
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //页面商品统计
                doPointForPager("0030005");

                // Opens the details screen with the clicked item's id and its source fields under
                // the keys read there.
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", mItemList.get(position).getItemUniqueId());
                bundle.putString("sourceParam", mItemList.get(position).getSourceParam());
                bundle.putString("sourceScene", mItemList.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

            }
        });
        // The collect callback only logs an event here.
        categoryItemAdpater.setiCallBack(new HotGoodsAdapter2.ICallBack() {
            @Override
            public void onCallcetion(int position) {
                //收藏按钮统计
                doPointForPager("0030006");
            }
        });
    }
}
