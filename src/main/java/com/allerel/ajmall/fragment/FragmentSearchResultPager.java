/*
 * Shows one page of search results. getItem requests a page of goods for the keyword, tag and
 * append parameters, adds it to listItem and advances pageNumber. Pull-to-refresh, event-bus
 * refresh events and the adapter's load-more listener all call it again. The first successful
 * response also picks a grid or row layout and attaches the adapter, so the list shows nothing
 * until then. A serial number lets only the newest request change the list, and the item exposure
 * ids the adapter collects are reported on pause against page info captured on start.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HAdapterForSearchResult;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.SearchResultRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration4;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.HorizontalListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchResultPager extends BaseFragment {
    @BindView(R.id.hor_view)
    HorizontalListView horizontalScrollView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshLayout;
    /**
     * Taken from refreshLayout in initView rather than bound by id.
     */
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private String targetId;
    private String keyWord;
    private String keyType;
    private String keyParam;
    private List<GoodsListBean> listItem = new ArrayList<>();
    /**
     * Next page to request; refreshes reset it to 1, and it advances only after a non-empty page.
     */
    private int pageNumber = 1;
    private HAdapterForSearchResult categoryItemAdpater;
    private JSONObject jsonObject;
    /**
     * Set once any response body arrives; refresh events are ignored until then.
     */
    private boolean isLoadSucce;
    /**
     * Grid style (true) or row style (false), taken from the server's list_style; other values
     * keep the last style.
     */
    private boolean isOld = true;
    /**
     * True until loadListStyle has set the layout and attached the adapter once.
     */
    private boolean isLoad = true;
    /**
     * Counts requests; a response whose serial is not the latest is dropped.
     */
    private int requestSerial;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cate_page, null);
    }

    private void getItem() {
        //商品接口
        final int requestPage = pageNumber;
        final int serial = ++requestSerial;

        // Sends the current pageNumber with the tag, keyword, append type and append param; the
        // context tag ties the call to this screen.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_SEARCH)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("tagId", targetId)
                .addParams("keywords", keyWord)
                .addParams("appendType", keyType)
                .addParams("appendParam", keyParam)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        // refreshLayout is null once the view binding has been cleared, so late
                        // callbacks stop here.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Only page-1 requests close the pull indicator; load-more is marked
                        // failed either way.
                        if (requestPage == 1) {
                            refreshLayout.onRefreshComplete();
                        }
                        categoryItemAdpater.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);

                        if (refreshLayout == null) {
                            return;
                        }
                        if (requestPage == 1) {
                            refreshLayout.onRefreshComplete();
                        }
                        // Load-more state ends before the serial check, so a dropped stale
                        // response still releases the spinner.
                        categoryItemAdpater.loadMoreComplete();
                        // A refresh sent while page 3 is loading, for example, makes the page-3
                        // response stale: its serial is one behind requestSerial, so it is
                        // ignored.
                        if (serial != requestSerial) {
                            return;
                        }
                        // responseBody is the field inherited from BeanCallback.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        isLoadSucce = true;
                        JSONObject mJsonObject = JSON.parseObject(responseBody);
                        String code = mJsonObject.getString("code");

                        // Only code "000000" counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (code.equals("000000")) {
                            // A first page replaces the list instead of adding to it.
                            if (pageNumber == 1) {
                                listItem.clear();
                            }
                            JSONObject data = mJsonObject.getJSONObject("data");
                            String list_style = data.getString("list_style");
                            // "g" picks the two-column grid and "r" the single-column rows; any
                            // other value keeps the current style.
                            if (!TextUtils.isEmpty(list_style)) {
                                if (list_style.equals("g")) {
                                    isOld = true;
                                }
                                if (list_style.equals("r")) {
                                    isOld = false;
                                }
                            }
                            loadListStyle(isOld);
                            JSONArray jsonArray = data.getJSONArray("list");
                            List<GoodsListBean> bigItemList = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                            // Row-style items are marked with item type 1 before they are added.
                            for (int i = 0; i < bigItemList.size(); i++) {
                                if (!isOld) {
                                    bigItemList.get(i).setItemType(1);
                                }
                            }
                            listItem.addAll(bigItemList);
                            categoryItemAdpater.notifyDataSetChanged();
                            // An empty page ends load-more; otherwise the next request asks for
                            // the following page.
                            if (jsonArray.size() != 0) {
                                pageNumber++;
                            } else {
                                categoryItemAdpater.loadMoreEnd();
                            }

                            // The no-data view appears only when the whole list is empty, not when
                            // just a later page is.
                            if (listItem.size() == 0) {
                                rl_no_data.setVisibility(View.VISIBLE);
                            } else {
                                rl_no_data.setVisibility(View.GONE);
                            }
                        } else {
                            ToastManager.shortToast(context, mJsonObject.getString("message"));
                        }
                    }

                });
    }

    /**
     * Sets the layout once: a two-column grid or a vertical list, each with 24 spacing, and then
     * attaches the adapter with its load animation. The decoration-count check stops a second
     * decoration being added, and later style changes from the server are not applied.
     */
    private void loadListStyle(boolean isOld) {
        if (isLoad) {
            if (isOld) {
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration7(2, 24));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration4(24));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            categoryItemAdpater.openLoadAnimation();
            recyclerView.setAdapter(categoryItemAdpater);
            recyclerView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyWord = arguments.getString("key_word");
            keyParam = arguments.getString("key_param");
            keyType = arguments.getString("key_type");
            targetId = arguments.getString("taggetId");
            // Without a keyword no request is sent, and the page stays empty.
            if (!TextUtils.isEmpty(keyWord)) {
                getItem();
            }

        }
    }

    @Override
    protected void initView(View rootView) {

        // Registers only once, so that loadPushMsg receives refresh events; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        horizontalScrollView.setVisibility(View.GONE);
        // A generated id keeps this refresh layout from sharing an id with the same layout
        // inflated by another page.
        refreshLayout.setId(LinearLayout.generateViewId());
        // Only pull-down refresh is used; further pages come from the adapter's load-more
        // listener.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = refreshLayout.getRefreshableView();


        categoryItemAdpater = new HAdapterForSearchResult(context, listItem);
        // The adapter asks for the next page when the list is scrolled to its end.
        categoryItemAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getItem();
            }
        }, recyclerView);
    }

    /**
     * Runs on the main thread and reloads from page 1, but only after a first response has
     * arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPushMsg(SearchResultRefreshEvent searchResultRefreshEvent) {
        if (isLoadSucce) {
            pageNumber = 1;
            getItem();
        }
    }

    @Override
    protected void loadData2() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle state; the to-top button shows once the first visible
                // position is past 1. The cast works for both styles, because GridLayoutManager
                // extends LinearLayoutManager.
                if (newState == 0) {
                    if (ivToTop == null) {
                        return;
                    }
                    //停止滑动的时候
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //第一个可见的item
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    if (firstPosition > 1) {
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        ivToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ivToTop.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull refresh restarts from page 1; the response then clears the list.
                pageNumber = 1;
                getItem();
            }
        });

        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the details screen with the goods id and source values of the tapped item.
                bundle.putString("GOODS_ID", listItem.get(position).getItemUniqueId());
                bundle.putString("sourceParam", listItem.get(position).getSourceParam());
                bundle.putString("sourceScene", listItem.get(position).getSourceScene());

                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the ids seen since the last pause against the page info from onStart, then
        // clears them so that the next pause reports only new ones.
        Set listIds = categoryItemAdpater.getListIds();

        if (listIds == null || listIds.size() == 0) {
            return;
        }
        OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
        listIds.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Page info for "search-item", which onPause sends with the exposure report.
        jsonObject = OtherUtils.loadInPagerInfos("search-item");
    }
}
