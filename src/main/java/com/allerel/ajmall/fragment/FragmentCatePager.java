/*
 * Shows one category's goods feed as a pull-to-refresh, paged list with a horizontal bar of sort
 * options above it. initData reads the arguments, and getData fetches the header, fills the sort
 * bar, picks the first sort value and calls getItem. getItem loads page pageNumber and either
 * replaces the list (page 1) or appends to it. Sort taps, matching sort events, pull-to-refresh
 * and load-more all lead to getItem and share the sortTypes and pageNumber fields. The first
 * successful page chooses grid or row layout once, and taps record page statistics before acting.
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
import com.allerel.ajmall.adapter.CateSortAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.CategoryheadBean2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.event.GoodsSortRefEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration4;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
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

public class FragmentCatePager extends BaseFragment {
    /**
     * Bundle keys for the arguments read in initData; SOURCE_PARAM and SOURCE_SCENE also serve as
     * keys in the bundle passed to the goods detail screen.
     */
    public static final String INDEX = "index";
    public static final String CATE_ID = "cate_id";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_SCENE = "sourceScene";
    public static final String PAGE_TYPE = "page_type";
    public static final String PAGE_LEVEL = "page_level";

    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Not bound by annotation: it is the inner list of refreshRecyclerView, taken in initView, so
     * it stays null until initView has run.
     */
    RecyclerView recyclerView;
    @BindView(R.id.hor_view)
    HorizontalListView hor_view;


    /**
     * Position of this pager, compared with the event's index so that only the matching page
     * reacts to a sort event.
     */
    private int index;
    private List<CategoryheadBean2> listHead = new ArrayList<>();
    private List<GoodsListBean> listItem = new ArrayList<>();
    /**
     * Sent as sortType; it starts empty and is replaced by the first option's first value once the
     * header loads, or by a tapped option.
     */
    private String sortTypes = "";
    private String categoryId = "";
    private List<IndexTabParamsBean> sortList = new ArrayList<>();
    private HotGoodsAdapter2 categoryItemAdpater;
    private CateSortAdapter cateSortAdapter;
    /**
     * Next page to request: reset to 1 for a new sort or a refresh, and incremented after each
     * non-empty page.
     */
    private int pageNumber = 1;
    private String secondName;
    private String sourceParam;
    private String sourceScene;
    /**
     * Page-info object recreated in onStart; onPause reports it together with the item ids
     * collected by the adapter.
     */
    private JSONObject jsonObject;
    /**
     * Taken from the header's data.categoryId and used as the 3rd_id statistic value on level-3
     * pages.
     */
    private String titleName;
    /**
     * True means grid, false means rows; set from list_style "g" or "r", while any other value
     * keeps the previous choice.
     */
    private boolean isOld = true;
    /**
     * True until loadListStyle has installed the layout and adapter once.
     */
    private boolean isLoad = true;
    /**
     * A value of 3 selects the level-3 statistic ids and category_level 2; any other value uses
     * the second-level ids and category_level 1.
     */
    private int pageLevel;

    /**
     * Runs on the main thread and only while registered, which initData arranges; an event for
     * another index is ignored, otherwise the new sort restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(GoodsSortRefEvent event) {
        if (event == null) {
            return;
        }
        if (event.getIndex() != index) {
            return;
        }
        sortTypes = event.getSortTypes();
        pageNumber = 1;
        getItem();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from a container.
        return inflater.inflate(R.layout.fragment_cate_page, null);
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        //接受过来的参数
        if (bundle != null) {
            index = bundle.getInt(INDEX);
            categoryId = bundle.getString(CATE_ID);
            sourceParam = bundle.getString(SOURCE_PARAM);
            sourceScene = bundle.getString(SOURCE_SCENE);
            secondName = bundle.getString("second_name");
            // A missing second_name falls back to the value stored under the same key in
            // preferences, with an empty string as the default.
            if (secondName == null) {
                secondName = (String) SPUtils.get(context, "second_name", "");
            }
            pageLevel = bundle.getInt(PAGE_LEVEL);
            // With no arguments nothing is fetched, and getData also returns early on an empty id.
            getData(categoryId);
        }
    }


    @Override
    protected void initView(View view) {
        // Gives each inflated refresh view its own id instead of the one shared by the layout.
        refreshRecyclerView.setId(View.generateViewId());
        // Pulling works only from the top; paging at the bottom goes through the adapter's
        // load-more listener below.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = refreshRecyclerView.getRefreshableView();
        categoryItemAdpater = new HotGoodsAdapter2(context, listItem);
        categoryItemAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageNumber, which getItem has already advanced after the
                // last non-empty page.
                getItem();
            }
        }, recyclerView);
        cateSortAdapter = new CateSortAdapter(context, sortList);
        hor_view.setAdapter(cateSortAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ids are reported with the page info and the returned set is then cleared; nothing is
        // sent when the set is null or empty.
        Set<String> strings = categoryItemAdpater.getListIds();
        if (strings != null && strings.size() != 0) {
            OtherUtils.loadOutPagerInfos(context, jsonObject, strings.toString());
            strings.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        jsonObject = OtherUtils.loadInPagerInfos("category-list");
    }

    /**
     * 页面统计
     *
     * @param event_id 活动id
     */
    private void doPointForPager(String event_id) {
        PointUtils.loadInPagerInfos(context, event_id, "1520", "category-list");
    }

    /**
     * 页面统计
     *
     * @param event_id 活动id
     * @param param    参数
     */
    private void doPointForPager(String event_id, String param) {
        // Both overloads report under the same fixed page code and the "category-list" page name;
        // only the extra param differs.
        PointUtils.loadInPagerInfosWithParam(context, event_id, "1520", "category-list", param);
    }


    @Override
    protected void loadData2() {
        // Handles sort taps. Values 0, 9, 1 and 7 or 8 each record a statistic chosen by
        // pageLevel, and every value, recorded or not, becomes sortTypes and reloads from page 1.
        cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String val) {
                // This local jsonObject hides the page-info field of the same name.
                JSONObject jsonObject = new JSONObject();
                if (val.equals("0")) {
                    if (pageLevel == 3) {
                        jsonObject.put("3rd_id", titleName);
                        doPointForPager("0032012", jsonObject.toString());
                    } else {
                        jsonObject.put("2nd_id", secondName);
                        doPointForPager("0032005", jsonObject.toString());
                    }
                }
                if (val.equals("9")) {
                    if (pageLevel == 3) {
                        jsonObject.put("3rd_id", titleName);
                        doPointForPager("0032013", jsonObject.toString());
                    } else {
                        jsonObject.put("2nd_id", secondName);
                        doPointForPager("0032006", jsonObject.toString());
                    }
                }
                if (val.equals("1")) {
                    if (pageLevel == 3) {
                        jsonObject.put("3rd_id", titleName);
                        doPointForPager("0032014", jsonObject.toString());
                    } else {
                        jsonObject.put("2nd_id", secondName);
                        doPointForPager("0032007", jsonObject.toString());
                    }
                }
                // Values 7 and 8 share one statistic id.
                if (val.equals("7") || val.equals("8")) {
                    if (pageLevel == 3) {
                        jsonObject.put("3rd_id", titleName);
                        doPointForPager("0032015", jsonObject.toString());
                    } else {
                        jsonObject.put("2nd_id", secondName);
                        doPointForPager("0032008", jsonObject.toString());
                    }
                }
                sortTypes = val;
                pageNumber = 1;
                getItem();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops: the button shows once the first visible
                // position is past 1. The cast holds for both layouts loadListStyle sets, because
                // GridLayoutManager extends LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Binding fields are set to null by unbind, so a late scroll callback stops
                    // here.
                    if (ivToTop == null) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index > 1) {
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
                // Hides the button directly instead of waiting for the scroll listener to decide.
                ivToTop.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Refresh always starts again from the first page with the current sort.
                pageNumber = 1;
                getItem();
            }
        });

        categoryItemAdpater.setiCallBack(new HotGoodsAdapter2.ICallBack() {

            @Override
            public void onCallcetion(int position) {
                JSONObject jsonObject = new JSONObject();
                if (pageLevel == 3) {
                    jsonObject.put("3rd_id", titleName);
                    doPointForPager("0032019", jsonObject.toString());
                } else {
                    jsonObject.put("2nd_id", secondName);
                    doPointForPager("0032011", jsonObject.toString());
                }
            }
        });
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Records the tap statistic first, then a detail-view statistic, then opens the
                // detail screen.
                JSONObject jsonObject = new JSONObject();
                if (pageLevel == 3) {
                    jsonObject.put("3rd_id", (titleName));
                    doPointForPager("0032018", jsonObject.toString());
                } else {
                    jsonObject.put("2nd_id", secondName);
                    doPointForPager("0032010", jsonObject.toString());
                }
                JSONObject object = new JSONObject();
                // Position i is read from listItem, the list the adapter was built with.
                object.put("item_id", listItem.get(i).getItemUniqueId());
                object.put("category_id", categoryId);
                if (pageLevel == 3) {
                    object.put("category_level", 2 + "");
                } else {
                    object.put("category_level", 1 + "");
                }
                // Sort values 0, 9 and 1 map to default, popular and new; other values, such as 7
                // or 8, leave category_feed_type unset.
                if (sortTypes.equals("0")) {
                    object.put("category_feed_type", "default");
                }
                if (sortTypes.equals("9")) {
                    object.put("category_feed_type", "popular");
                }
                if (sortTypes.equals("1")) {
                    object.put("category_feed_type", "new");
                }
                PointUtils.loadInPagerInfosWithParam(context, "2000004", "1500", "product-details", object.toString());

                Bundle bundle = new Bundle();
                // The detail screen receives the tapped item's own source values, not this page's.
                bundle.putString("GOODS_ID", listItem.get(i).getItemUniqueId());
                bundle.putString(SOURCE_PARAM, listItem.get(i).getSourceParam());
                bundle.putString(SOURCE_SCENE, listItem.get(i).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 获取顶部的数据
     */
    private void getData(String categoryId) {
        // With an empty id no header is requested, so neither the sort bar nor the feed loads.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_DETAILS_HEAD)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("categoryId", categoryId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Returns when the body is empty or the bar view is already unbound, so a
                        // late response does not touch a destroyed page.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        if (hor_view == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code 000000 counts as success; any other code shows the server's
                        // message as a toast.
                        if (jsonObject.getString("code").equals("000000")) {
                            listHead.clear();
                            JSONObject da = jsonObject.getJSONObject("data");
                            titleName = da.getString("categoryId");
                            List<IndexTabParamsBean> list = null;
                            JSON banners = da.getJSONArray("sortTypeList");
                            if (banners != null) {
                                // The first parsed option gets flag 1, which matches the sort
                                // value taken from it below.
                                list = JSON.parseArray(banners.toString(), IndexTabParamsBean.class);
                                if (!list.isEmpty()) {
                                    list.get(0).setFlag(1);
                                }
                                // Options are added to sortList, the list the bar adapter was
                                // built with, and the bar is then redrawn.
                                sortList.addAll(list);
                                cateSortAdapter.notifyDataSetChanged();
                                hor_view.setVisibility(View.VISIBLE);
                            } else {
                                hor_view.setVisibility(View.GONE);
                            }
                            // without sort types the list is loaded with the default (empty) sort type
                            if (!sortList.isEmpty()) {
                                // Example: if the first option's val list starts with 0, sortTypes
                                // becomes "0"; joining with "" turns the value into text.
                                sortTypes = sortList.get(0).getVal().get(0) + "";
                            }
                            // The first page is requested only after the header succeeds, so the
                            // first feed uses the sort value chosen just above.
                            getItem();
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    //获取每个列表中的数据
    private void getItem() {
        // Sends the current category, pageNumber and sortTypes; the response decides whether items
        // are replaced or appended.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_DETAILS_ITEM)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("categoryId", categoryId)
                .addParams("pageNumber", pageNumber + "")
                .addParams("sortType", sortTypes)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshRecyclerView == null) {
                            return;
                        }
                        // The pull indicator is closed only for first-page requests, which are the
                        // ones that refresh and sort changes make.
                        if (pageNumber == 1) {
                            refreshRecyclerView.onRefreshComplete();
                        }
                        // Shows the adapter's load-more failure state, whichever page failed.
                        categoryItemAdpater.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Stops when the view binding is already cleared, so no late response
                        // touches removed views.
                        if (refreshRecyclerView == null) {
                            return;
                        }
                        if (pageNumber == 1) {
                            refreshRecyclerView.onRefreshComplete();
                        }
                        // Load-more state is settled before the body check, so an empty body still
                        // ends the loading footer.
                        categoryItemAdpater.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            // A first page clears the old items and scrolls to the top before the
                            // new items are added.
                            if (pageNumber == 1) {
                                listItem.clear();
                                recyclerView.scrollToPosition(0);
                            }
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String listsStyle = jsonObject1.getString("list_style");
                            if (!TextUtils.isEmpty(listsStyle)) {
                                if (listsStyle.equals("g")) {
                                    isOld = true;
                                }
                                if (listsStyle.equals("r")) {
                                    isOld = false;
                                }
                            }
                            // loadListStyle acts only on its first call, so the style of the first
                            // successful page fixes the layout manager; later pages only change
                            // item types.
                            loadListStyle(isOld);
                            JSONArray banners1 = jsonObject1.getJSONArray("list");
                            List<GoodsListBean> list = JSON.parseArray(banners1.toString(), GoodsListBean.class);
                            for (int i = 0; i < list.size(); i++) {
                                //判断列表样式
                                if (!isOld) {
                                    list.get(i).setItemType(1);
                                }
                            }
                            listItem.addAll(list);
                            categoryItemAdpater.notifyDataSetChanged();
                            // Example: page 3 returns 20 items, so pageNumber becomes 4 for the
                            // next load-more; an empty page calls loadMoreEnd and leaves
                            // pageNumber unchanged.
                            if (banners1.size() != 0) {
                                pageNumber++;
                            } else {
                                categoryItemAdpater.loadMoreEnd();
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }


    /**
     * @param isLoadList 是否以网格式展示
     */
    private void loadListStyle(boolean isLoadList) {
        // Only the first call does any work; afterwards the layout manager and adapter stay as
        // installed.
        if (!isLoad) {
            return;
        }
        if (isLoadList) {
            // Decoration and layout manager are added only while no decoration exists, so the
            // spacing of 24 is never added twice; the grid uses 2 columns.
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
        // The adapter is attached here rather than in initView, so the list shows nothing until
        // the first page arrives.
        recyclerView.setAdapter(categoryItemAdpater);
        recyclerView.setNestedScrollingEnabled(false);
        isLoad = false;
    }
}
