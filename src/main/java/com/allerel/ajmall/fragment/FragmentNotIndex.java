/*
 * Shows a paged product list for one activity and category, with a horizontal row of sort options
 * above it and a back-to-top button. initData reads the arguments and calls getItem, whose
 * response appends a page to listItem, fills sortList once, and on the first successful load picks
 * a grid or single-column layout from the server's list_style. Choosing a sort option or reaching
 * the end of the list calls getItem again; pageNumber, sortTypes and sortGeneration are shared
 * between these callbacks and the request. Taps, collections and sort changes are reported through
 * PointUtils, and onStart and onPause bracket the page-view report of shown item ids.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.CateSortAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration4;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.HorizontalListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentNotIndex extends BaseFragment {

    /**
     * Bound to the view with id refreshLayout. Its layout manager is set in loadListStyle, and the
     * scroll listener casts that manager to LinearLayoutManager, which GridLayoutManager extends,
     * so both layouts pass the cast.
     */
    @BindView(R.id.refreshLayout)
    RecyclerView recyclerView;

    /**
     * Holds the load-more state: getItem's callbacks call loadMoreComplete, loadMoreFail or
     * loadMoreEnd on it, and its load-more listener asks for the next page.
     */
    private HotGoodsAdapter2 categoryItemAdpater;
    @BindView(R.id.hor_view)
    HorizontalListView hor_view;
    /**
     * Shows sortList. Its click callback replaces sortTypes and reloads from page one.
     */
    private CateSortAdapter cateSortAdapter;
    // 数据对象
    private List<GoodsListBean> listItem = new ArrayList<>();

    // 排序类型
    private String sortTypes = "";

    // 专场Id
    private String activityId = "";

    /**
     * Sent as the cmsCategoryId query parameter.
     */
    private String categoryId = "";
    /**
     * Measured height of one sort tab, used as the height of hor_view.
     */
    private int viewHeight;

    // 排序类型集合
    private List<IndexTabParamsBean> sortList = new ArrayList<>();

    // 获取数据的 pageNumber;
    private int pageNumber = 1;

    // 排序切换次数，用于识别旧排序的响应
    private int sortGeneration = 0;

    // true 双排显示  false 单列显示
    private boolean isOld = true;

    /**
     * Page-view info captured in onStart and passed back with the shown ids in onPause.
     */
    private JSONObject jsonObject;
    /**
     * True until loadListStyle first runs. After that the layout manager is not replaced, so a
     * later list_style only changes item types.
     */
    private boolean isLoad = true;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Read from the arguments and sent unchanged with every request.
     */
    private String sourceParam;
    private String sourceScene;

    public static final String INDEX = "index";
    public static final String PAGE_TYPE = "page_type";
    /**
     * Argument keys read in initData.
     */
    public static final String ACTIVITYID = "activityId";
    public static final String CATE_ID = "cate_id";

    /**
     * Also used as keys in the bundle for the goods detail screen, where they carry the tapped
     * item's own values.
     */
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_SCENE = "sourceScene";

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_not_index, null);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments no first request is made here.
        if (null != bundle) {
            this.activityId = bundle.getString(ACTIVITYID);
            this.categoryId = bundle.getString(CATE_ID);
            this.sourceParam = bundle.getString(SOURCE_PARAM);
            this.sourceScene = bundle.getString(SOURCE_SCENE);

            // The first request uses pageNumber 1 and the initial empty sortTypes.
            getItem();
        }
    }

    private void doPointForPager(String pointType, String param) {
        // pointType picks the event, and param is a JSON string built by the caller; the other
        // arguments are fixed for this screen.
        PointUtils.loadInPagerInfosWithParam(context, pointType, "1550", "special-activity", param);
    }

    @Override
    protected void initView(View view) {

        // Inflates one sort tab only to measure it, so the sort row is exactly one tab tall.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_index_tab_item, null);
        if (relativeLayout != null) {

            viewHeight = OtherUtils.getViewHeight(relativeLayout, true);

        }

        hor_view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewHeight));
        categoryItemAdpater = new HotGoodsAdapter2(context, listItem);
        // Load-more reuses getItem with the current pageNumber. pageNumber only grows after a
        // non-empty page, so after an error the same page is asked for again.
        categoryItemAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getItem();
            }
        }, recyclerView);
        cateSortAdapter = new CateSortAdapter(context, sortList);
        hor_view.setAdapter(cateSortAdapter);
    }


    @Override
    public void onPause() {
        super.onPause();

        if (null != categoryItemAdpater) {
            HashSet<String> listIds = categoryItemAdpater.getListIds();

            // Reports the collected item ids only when there are any, then clears the returned
            // set.
            if (null != listIds && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start so the report in onPause pairs with the latest start.
        jsonObject = OtherUtils.loadInPagerInfos("special-activity");
    }

    @Override
    protected void loadData2() {
        cateSortAdapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String type) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", activityId);


                // The event comes from the sort in effect before the click, since sortTypes is
                // replaced only below. For example, leaving sort "9" sends 0037005, and leaving
                // "8" or "7" sends 0037007. The initial empty sortTypes matches no branch, so the
                // first switch sends nothing.
                if (sortTypes.equals("0")) {
                    doPointForPager("0037004", jsonObject.toString());

                } else if (sortTypes.equals("9")) {
                    doPointForPager("0037005", jsonObject.toString());

                } else if (sortTypes.equals("1")) {
                    doPointForPager("0037006", jsonObject.toString());
                } else if (sortTypes.equals("8") || sortTypes.equals("7")) {
                    doPointForPager("0037007", jsonObject.toString());
                }

                sortTypes = type;
                // Bumping the generation makes getItem's callback drop responses to requests sent
                // under the old sort, so pages in the old order are not added to the new list.
                sortGeneration++;

                // Restarting at page 1 makes the response clear listItem before adding items.
                pageNumber = 1;
                getItem();


            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is only rechecked when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // ivToTop is null once the views are unbound.
                    if (ivToTop == null) return;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // The button shows once the first visible item is at index 2 or later; at
                    // index 0 or 1 it stays hidden.
                    if (firstVisibleItemPosition > 1) {

                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        ivToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivToTop.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
            }
        });
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject currentInfo = new JSONObject();
                // position indexes listItem directly, the same list the adapter was built with.
                currentInfo.put("item_id", listItem.get(position).getItemUniqueId());
                currentInfo.put("activity_id", activityId);

                // Sends two events: entry to the detail page with item and activity ids, then the
                // list click.
                PointUtils.loadInPagerInfosWithParam(context, "2000007", "1500", "product-details", currentInfo.toString());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", activityId);
                jsonObject.put("item_id", listItem.get(position).getItemUniqueId());

                // 商品列表  专场活动
                doPointForPager("0037008", jsonObject.toString());


                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", listItem.get(position).getItemUniqueId());
                // Passes the tapped item's own source values on, not the fragment's.
                bundle.putString(SOURCE_PARAM,listItem.get(position).getSourceParam());
                bundle.putString(SOURCE_SCENE,listItem.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });


        categoryItemAdpater.setiCallBack(new HotGoodsAdapter2.ICallBack() {
            @Override
            public void onCallcetion(int position) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", activityId);
                jsonObject.put("item_id", listItem.get(position).getItemUniqueId());
                // Reports a collect action on an item together with the activity id.
                doPointForPager("0037009", jsonObject.toString());

            }
        });

    }


    /**
     * @param isOld true       双排显示  false    单列显示
     */
    private void loadListStyle(boolean isOld) {

        // Runs once: the first successful response decides the layout, and later pages keep it.
        if (isLoad) {


            if (isOld) {

                // The decoration count check stops a second decoration being added. The layout
                // manager is set only in the same branch.
                if (recyclerView.getItemDecorationCount() == 0) {
                    // Two columns with spacing 24.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration7(2, 24));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (recyclerView.getItemDecorationCount() == 0) {
                    // Single column with spacing 24.
                    recyclerView.addItemDecoration(new SpaceItemDecoration4(24));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            categoryItemAdpater.openLoadAnimation();
            // The adapter is attached only here, so nothing is shown until the first successful
            // response.
            recyclerView.setAdapter(categoryItemAdpater);
            isLoad = false;
        }
    }

    /**
     * 网络请求 获取商品列表数据
     */
    private void getItem() {
        // Captures the generation when the request is sent, to compare against when it returns.
        final int requestGeneration = sortGeneration;
        // Sends the current activity, page, sort, source values and category, with the request
        // tagged with context.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_INDEX_ACTION)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("activityId", activityId)
                .addParams("pageNumber", "" + pageNumber)
                .addParams("sortType", sortTypes)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("cmsCategoryId",categoryId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Marks load-more as failed; pageNumber is unchanged.
                        categoryItemAdpater.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Ends the loading state before the checks below, so stale or empty
                        // responses also end it.
                        categoryItemAdpater.loadMoreComplete();
                        // recyclerView is null once the views are unbound.
                        if (null == recyclerView) return;
                        if (requestGeneration != sortGeneration) return;

                        // On an empty body nothing changes and pageNumber stays.
                        if (TextUtils.isEmpty(responseBody)) {

                            return;
                        }

                        JSONObject data = JSON.parseObject(responseBody);
                        // Only code "000000" is handled as data; any other code shows the server's
                        // message as a toast.
                        if (data.getString("code").equals("000000")) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (pageNumber == 1) {
                                listItem.clear();
                            }
                            JSONObject objData = data.getJSONObject("data");

                            JSONArray jsonArray = objData.getJSONArray("sortTypeList");
                            // Sort options come only from the first response that has them, with
                            // flag 1 set on the first entry.
                            if (null != jsonArray && sortList.size() == 0) {
                                List<IndexTabParamsBean> mData = JSON.parseArray(jsonArray.toString(), IndexTabParamsBean.class);
                                IndexTabParamsBean indexTabParamsBean = mData.get(0);
                                indexTabParamsBean.setFlag(1);
                                sortList.addAll(mData);
                                cateSortAdapter.notifyDataSetChanged();
                            }
                            // 获取 list 显示方式

                            String listStyle = objData.getString("list_style");

                            // "g" selects the grid and "r" a single column. If the value is
                            // missing or anything else, the previous isOld is kept.
                            if (!TextUtils.isEmpty(listStyle)) {
                                if (listStyle.equals("g")) {
                                    isOld = true;
                                }
                                if (listStyle.equals("r")) {
                                    isOld = false;
                                }
                            }

                            loadListStyle(isOld);
                            JSONArray mArray = objData.getJSONArray("list");

                            List<GoodsListBean> list_r = JSON.parseArray(mArray.toString(), GoodsListBean.class);

                            // In single-column mode each new item is set to type 1. Grid items
                            // keep their parsed type.
                            for (int i = 0; i < list_r.size(); i++) {
                                if (!isOld) {
                                    list_r.get(i).setItemType(1);
                                }
                            }


                            listItem.addAll(list_r);
                            categoryItemAdpater.notifyDataSetChanged();

                            // For example, if page 3 has items the next request asks for page 4.
                            // If a page comes back empty, loadMoreEnd is called and pageNumber
                            // stays.
                            if (mArray.size() != 0) {
                                pageNumber += 1;
                            } else {
                                categoryItemAdpater.loadMoreEnd();
                            }
                        } else {
                            String message = data.getString("message");
                            ToastManager.shortToast(context, message);
                        }
                    }
                });
    }


}
