/*
 * Shows the signed-in user's browsed-goods history as a two-column product grid, with the header
 * title and the history type taken from the launching intent. initView builds the list, adapter
 * and grid, and initListener must run after it because it adds listeners to that adapter. initData
 * then calls getData, which posts the locally kept browsing ids and appends the returned goods to
 * mItemList. Lifecycle callbacks report page events, and the time the page was on screen, to
 * analytics.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsHistoryActivity extends BaseActivity {


    /**
     * Intent extra keys: initData reads the history type and the title shown in the header from
     * them.
     */
    public static final String TYPE_HISTORY = "typeHistory";
    public static final String HISTORY_TITLE = "history_title";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private String typeHistory = "";
    private List<GoodsListBean> mItemList = new ArrayList<>();
    private HotGoodsAdapter2 categoryItemAdpater;
    private String sortTypeStr = "";
    private String history_title = "";
    private RecyclerView recyclerView;
    /**
     * Only ever 1 here, so each request asks for the first page, and the pageNumber == 1 branches
     * always end the refresh state.
     */
    private int pageNumber = 1;
    private List<IndexTabParamsBean> sortList = new ArrayList<>();
    /**
     * Start of the current visible period in milliseconds; onPause reports the seconds elapsed
     * since then.
     */
    private long startTimeExposeTrack = 0L;
    private boolean is_new_Refresh = false;

    /**
     * Every page event here shares the fixed page code and the "similar_item" tag; only pointId
     * varies.
     */
    private void doPointForPager(String pointId) {
        PointUtils.loadInPagerInfos(context, pointId, "1520", "similar_item");
    }

    private void getData() {
        // The "ids" parameter comes from ConstantConfig.browsingGoodsHistoryStr rather than from
        // this screen, so the server resolves the ids recorded there.
        OkHttpUtils.post().url(ConstantUrl.URL_GET_USER_MY_FLOW)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", typeHistory)
                .addParams("ids", ConstantConfig.browsingGoodsHistoryStr)
                .addParams("pageNumber", "" + pageNumber)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The binding's unbind sets refreshLayout to null, so a response that arrives
                // after that returns before touching any view.
                if (refreshLayout == null) return;
                if (pageNumber == 1) {
                    refreshLayout.onRefreshComplete();
                }

                // Marks the adapter's load-more as failed so its footer stops showing loading.
                categoryItemAdpater.loadMoreFail();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (refreshLayout == null) return;
                if (pageNumber == 1) {
                    refreshLayout.onRefreshComplete();
                }
                categoryItemAdpater.loadMoreComplete();
                // An empty body stops here, after the spinners are already cleared, so the screen
                // keeps its current state.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                    // A null or empty list leaves rlNoData as it was, so the no-data view stays up
                    // when the history is empty.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        rlNoData.setVisibility(View.GONE);
                        List<GoodsListBean> list = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                        // Rows are appended to mItemList, the list passed to the adapter in
                        // initView, and the adapter is then told to redraw.
                        mItemList.addAll(list);
                        categoryItemAdpater.notifyDataSetChanged();
                    }


                } else {
                    // Any code other than "000000" shows the server's message text as a toast and
                    // adds no rows.
                    ToastManager.shortToast(GoodsHistoryActivity.this.context, jsonObject.getString("message"));
                }

            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the title is not set and no request is sent.
        if (bundle != null) {
            typeHistory = bundle.getString(TYPE_HISTORY);
            history_title = bundle.getString(HISTORY_TITLE);
            viewTitle.setTitle(history_title);
            getData();
        }
    }

    @Override
    protected void initView() {
        // Starts the first exposure period; onRestart restarts it whenever the page comes back.
        startTimeExposeTrack = System.currentTimeMillis();
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                GoodsHistoryActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Gives the refresh layout a fresh id at runtime, so it no longer uses the id it was bound
        // by.
        refreshLayout.setId(LinearLayout.generateViewId());
        // Pull gestures are off, so content only arrives through the single getData call from
        // initData.
        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = refreshLayout.getRefreshableView();
        categoryItemAdpater = new HotGoodsAdapter2(context, mItemList);


        // The decoration is given the same span count of 2 as the GridLayoutManager below, so
        // spacing matches the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration7(2, 24));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(categoryItemAdpater);

    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Duration uses integer division, e.g. 12,345 ms on screen is reported as "12". The
            // page name comes from the "current_page_key" entry in MyApp's shared parameters. If
            // that entry is missing or not a BaseParamsBean, the catch only prints the stack trace
            // and the pause goes on.
            LogUtils.e("onPageExposeTrack", ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",
                    pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the page returns from being stopped, so the next onPause counts only
        // the time since returning.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_goods;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fires each time the page becomes visible, including returns from the details page.
        doPointForPager("0030001");
    }


    @Override
    protected void initListener() {
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doPointForPager("0030005");
                Bundle bundle = new Bundle();
                // The same row's item id, source fields and, when extraInfo is present, its
                // transData are passed to the details page under fixed keys.
                bundle.putString("GOODS_ID", mItemList.get(position).getItemUniqueId());
                if (mItemList.get(position).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", mItemList.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", mItemList.get(position).getSourceParam());
                bundle.putString("sourceScene", mItemList.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // Analytics run after the details page is opened, and the catch keeps a tracking
                // failure from affecting that navigation.
                try {
                    SensorsDataAPITools.goodsClick(context, mItemList.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        categoryItemAdpater.setiCallBack(new HotGoodsAdapter2.ICallBack() {
            @Override
            public void onCallcetion(int position) {
                // The adapter's callback only records a page event here and makes no data change.
                doPointForPager("0030006");

            }
        });
    }
}
