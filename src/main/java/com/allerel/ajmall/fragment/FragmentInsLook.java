/*
 * Builds a shopping page from server data and shows it in two lists: an activity list assembled
 * from vlayout section adapters, and a two-column staggered product feed with a horizontal
 * hot-items strip and a title row as headers. Loading runs as a chain: getDataForActivity fetches
 * the activities, loadActivity turns each one into one or more section adapters and then calls
 * getDataForHot, and getDataForHot fills the strip and calls getDataForCommend for feed page 1.
 * Later feed pages come from the adapter's load-more callback, and pull-to-refresh resets
 * pageNumber and the adapters and restarts the chain. A separate countdown, whose length comes
 * from a stored value, opens an advert or coupon dialog, and a ToTopEvent scrolls the feed back to
 * its start.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.FallGoodsAdapter;
import com.allerel.ajmall.adapter.HostActivitiesBannerAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitiesVideoAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostFlashInslookAdapter;
import com.allerel.ajmall.adapter.InsShopChildAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.InsFallListBean;
import com.allerel.ajmall.bean.InsHotBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.ToTopEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.linkscroll.view.LRecyclerView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentInsLook extends BaseFragment {
    /**
     * Section adapters for the activity list, in display order; cleared before each rebuild and
     * handed to delegateAdapter in a single addAdapters call at the end of loadActivity.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Counter used by loadActivity so that only the first "category" or "special-category" section
     * is marked with setIsShowViewAll(1); reset to 0 at the start of each build.
     */
    private int isSetInfo;
    private DelegateAdapter delegateAdapter;
    private FallGoodsAdapter fallGoodsAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Beans of the current activities response; getDataForActivity clears it before loadActivity
     * appends, so repeated loads do not duplicate sections.
     */
    private List<HostActivitysBean> list_activitys = new ArrayList<>();
    private List<HostActivitysBean> list_ic_store = new ArrayList<>();
    private HostFlashInslookAdapter hostFlashAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    @BindView(R.id.rv_activity)
    LRecyclerView rv_activity;
    /**
     * Header view of the feed that holds the horizontal hot-items strip; getDataForHot shows or
     * hides it depending on whether hot items came back.
     */
    private View view_shop;
    /**
     * Second feed header, kept hidden until the first feed page arrives in getDataForCommend.
     */
    private View view_title_fall;
    /**
     * Backing list shared with insShopChildAdapter; it is changed in place so the adapter sees new
     * items after notifyDataSetChanged.
     */
    private List<InsHotBean> mListHot = new ArrayList<>();
    private InsShopChildAdapter insShopChildAdapter;
    private TextView tv_title;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.rv_fall)
    LRecyclerView rv_fall;
    /**
     * Next feed page to request, starting at 1; increased after each non-empty page and reset to 1
     * on refresh, and a response for page 1 replaces itemList instead of extending it.
     */
    private int pageNumber = 1;
    private List<GoodsListParentBean> listItemButtom = new ArrayList<>();
    /**
     * Backing list shared with fallGoodsAdapter; every change to it is followed by an explicit
     * range notification so the adapter stays in step with it.
     */
    private List<InsFallListBean> itemList = new ArrayList<>();

    /**
     * Forwards the given action code to PointUtils together with the fixed page values this
     * fragment uses for its feed requests.
     */
    private void doPointInfos(String action) {
        PointUtils.loadInPagerInfos(context, action, "1560", "curve-fashion");

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container and returns the root view to BaseFragment.
        return LayoutInflater.from(context).inflate(R.layout.fragment_ins_look, container, false);
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only pull-to-refresh is enabled on the outer layout; paging of the feed is handled by
        // the adapter's load-more footer.
        srView.setEnableLoadMore(false);
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(context);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_activity.setLayoutManager(layoutManager);
        rv_activity.setAdapter(delegateAdapter);
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated without a parent because it is added to fallGoodsAdapter as a header view.
        view_shop = from.inflate(R.layout.item_ins_shop, null);
        tv_title = (TextView) view_shop.findViewById(R.id.tv_title);
        // The strip title stays hidden until getDataForCommend has loaded a feed page.
        tv_title.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view_shop.findViewById(R.id.rv_ins);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds the 20-unit spacing only when the strip has no decoration yet, so spacing is not
        // stacked.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration2(20, false));
        }
        insShopChildAdapter = new InsShopChildAdapter(context, mListHot);
        recyclerView.setAdapter(insShopChildAdapter);
        // The horizontal strip sits inside the vertical feed, so it is kept out of nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        //商品瀑布流
        ((SimpleItemAnimator) rv_fall.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_fall.addItemDecoration(new GridSpacingItemDecoration6(10));
        //创建并设置Adapter
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are not moved between the two columns to fill gaps after
        // layout changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_fall.setLayoutManager(staggeredGridLayoutManager);
        fallGoodsAdapter = new FallGoodsAdapter(context, itemList);
        // Binding comes first, then headers in order: view_shop takes adapter position 0 and
        // view_title_fall position 1, so feed item n sits at adapter position n + 2.
        fallGoodsAdapter.bindToRecyclerView(rv_fall);
        fallGoodsAdapter.addHeaderView(view_shop);
        view_title_fall = from.inflate(R.layout.item_falls_title, null);
        view_title_fall.setVisibility(View.GONE);
        fallGoodsAdapter.addHeaderView(view_title_fall);
        // Each load-more request fetches the page given by the current pageNumber;
        // getDataForCommend then ends the footer state with complete, fail or end.
        fallGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataForCommend();
            }
        }, rv_fall);
        rv_fall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // When scrolling stops, entries in the visible range get flag 1 and are rebound.
            // Example: a visible range of [0, 6] gives countOut 7, so flags are set on itemList 0
            // to 6 where they exist; if 0 + 7 is less than itemList.size() the call is
            // notifyItemRangeChanged(0, 7), otherwise (0, 6).
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] intOut = getOutRange();
                    int countOut = intOut[1] - intOut[0] + 1;
                    int startOut = intOut[0];
                    // The first visible position is -1 when the first column shows nothing, for
                    // example while the feed is empty, and then nothing is marked.
                    if (startOut < 0) {
                        return;
                    }
                    for (int i = 0; i < countOut; i++) {
                        // The range is made of adapter positions, which also count header and
                        // footer rows, so indices past the end of itemList are skipped.
                        if ((startOut + i) < itemList.size()) {
                            itemList.get((startOut + i)).setFlag(1);
                        }
                    }
                    if ((startOut + countOut) < itemList.size()) {
                        fallGoodsAdapter.notifyItemRangeChanged(startOut, countOut);
                    } else {
                        if (countOut > 0) {
                            fallGoodsAdapter.notifyItemRangeChanged(startOut, (countOut - 1));
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the activity sections. Both callbacks dismiss the loading dialog, and the request is
     * tagged with the context. On the response path the refresh indicator is finished at the end
     * of the chain by getDataForCommend, so this method only finishes it on error.
     */
    private void getDataForActivity() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_INS_ACTIVITIES)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The cast requires the fragment's context to be an Activity.
                        LoadingDialog.dismiss((Activity) context);
                        // srView is a bound view and may be null once the view is gone, so the
                        // refresh calls are skipped then.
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
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("000000")) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            JSONArray activities = jsonObject.getJSONArray("activities");
                            if (activities == null) {
                                return;
                            }
                            list_activitys.clear();
                            // Clearing adapters before loadActivity keeps sections from an earlier
                            // response out of the new set.
                            adapters.clear();
                            loadActivity(activities.toString());
                        }
                    }
                });
    }


    /**
     * Fetches the hot-items strip. Whenever the code check passes, it starts feed page 1, even
     * when the data is missing or empty.
     */
    private void getDataForHot() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_INS_HOT)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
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
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            // When data is missing or empty, view_shop keeps whatever visibility
                            // it had before.
                            if (jsonObject2 != null && jsonObject2.size() != 0) {
                                List<InsHotBean> insHotBeanList = JSON.parseArray(jsonObject2.getJSONArray("hotSameItems").toString(), InsHotBean.class);
                                // An empty hot list hides the whole strip header instead of
                                // showing an empty row.
                                if (insHotBeanList != null && insHotBeanList.size() != 0) {
                                    mListHot.clear();
                                    mListHot.addAll(insHotBeanList);
                                    insShopChildAdapter.notifyDataSetChanged();
                                    view_shop.setVisibility(View.VISIBLE);
                                } else {
                                    view_shop.setVisibility(View.GONE);
                                }
                            }
                            // Feed loading follows the hot-items request, so the feed is always
                            // filled after the strip has been set up.
                            getDataForCommend();
                        }
                    }
                });
    }

    /**
     * Loads one feed page for pageNumber after recording a tracking event. It is reached from
     * getDataForHot for page 1 and from the load-more listener for later pages.
     */
    private void getDataForCommend() {
        doPointInfos("3000010");
        OkHttpUtils.get().url(ConstantUrl.URL_GET_INS_FEED)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // loadMoreFail puts the footer into its failed state so the user can retry.
                fallGoodsAdapter.loadMoreFail();
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // The footer is reset before parsing, so it leaves the loading state even when the
                // body is empty or the code does not match.
                fallGoodsAdapter.loadMoreComplete();
                // When the view is gone, this return also skips parsing, and the page is not
                // consumed.
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    String aid = jsonObjectData.getJSONArray("list").toString();
                    List<InsFallListBean> listItemBottom = JSON.parseArray(aid, InsFallListBean.class);
                    // Page 1 replaces the feed. Example: with 2 headers and 10 old items,
                    // positions 2 to 11 are reported as removed, and the new items are then
                    // inserted from position 2.
                    if (pageNumber == 1) {
                        int removedCount = itemList.size();
                        itemList.clear();
                        fallGoodsAdapter.notifyItemRangeRemoved(fallGoodsAdapter.getHeaderLayoutCount(), removedCount);
                    }
                    // Insertion starts after the headers and the existing items. Example: 2
                    // headers and 10 items give an insertStart of 12 for page 2.
                    int insertStart = fallGoodsAdapter.getHeaderLayoutCount() + itemList.size();
                    itemList.addAll(listItemBottom);
                    fallGoodsAdapter.notifyItemRangeInserted(insertStart, listItemBottom.size());
                    //显示优选好物
                    view_title_fall.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    rv_fall.setVisibility(View.VISIBLE);
                    // An empty page ends load-more and leaves pageNumber unchanged; a non-empty
                    // page moves to the next page.
                    if (listItemBottom.size() != 0) {
                        pageNumber++;
                    } else {
                        fallGoodsAdapter.loadMoreEnd();
                    }
                }

            }
        });
    }

    /**
     * Returns {first, last} visible adapter positions: first comes from column 0 only, and last is
     * the largest last position over all columns. Example: last positions {9, 8} sort to {8, 9},
     * so last is 9; with column 0 starting at 4 the result is {4, 9}.
     */
    private int[] getOutRange() {
        int[] infoOut = new int[2];
        int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        int[] lastPositions = new int[spanCount];
        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
        infoOut[0] = firstPositions[0];
        Arrays.sort(lastPositions);
        infoOut[1] = lastPositions[spanCount - 1];
        return infoOut;
    }


    /**
     * Parses the activities and prepares some beans first. Each bean is then mapped by its type to
     * one or two section adapters with a matching layout helper, in server order, and the set is
     * added in one call. Types that no branch matches produce no section. getDataForHot is called
     * afterwards in every case, including an empty list.
     */
    private void loadActivity(String activitiesString) {
        List<HostActivitysBean> listActivity = JSON.parseArray(activitiesString, HostActivitysBean.class);
        if (listActivity.size() != 0) {
            for (int j = 0; j < listActivity.size(); j++) {
                // A coupon section that has coupons and a hasUntookCoupons value of "0" gets an
                // extra PossibleCouponsBean with item type 2 appended to its coupon list.
                if (listActivity.get(j).getType().equals("coupon")) {
                    List<PossibleCouponsBean> coupons = listActivity.get(j).getCoupons();
                    if (coupons.size() != 0) {
                        if (listActivity.get(j).getHasUntookCoupons().equals("0")) {
                            PossibleCouponsBean possibleCouponsBean = new PossibleCouponsBean();
                            possibleCouponsBean.setItemType(2);
                            coupons.add(possibleCouponsBean);
                        }
                    }
                }
                if (listActivity.get(j).getType().equals("category")) {
                    // Each category section gets an extra ItemsBeanX(2) appended, so its adapter
                    // sees one more item than the server sent.
                    ItemsBeanX itemsBeanX = new ItemsBeanX(2);
                    listActivity.get(j).getItems().add(itemsBeanX);
                }
                if (listActivity.get(j).getType().equals("ic-store")) {
                    list_ic_store.add(listActivity.get(j));
                }
            }
            // The beans are appended after these changes, so every section is built from the
            // modified beans.
            list_activitys.addAll(listActivity);
            isSetInfo = 0;
            for (int i = 0; i < list_activitys.size(); i++) {
                // Each of these twelve types becomes one HostActivitysAdapter2 holding the single
                // bean, laid out as one linear row.
                if (list_activitys.get(i).getType().equals("category") || list_activitys.get(i).getType().equals("special-category")
                        || list_activitys.get(i).getType().equals("gallary") || list_activitys.get(i).getType().equals("newHot")
                        || list_activitys.get(i).getType().equals("seckilling") || list_activitys.get(i).getType().equals("special-activity")
                        || list_activitys.get(i).getType().equals("special-store") || list_activitys.get(i).getType().equals("home_category")
                        || list_activitys.get(i).getType().equals("menu") || list_activitys.get(i).getType().equals("min-banner")
                        || list_activitys.get(i).getType().equals("one-to-many") || list_activitys.get(i).getType().equals("coupon")) {
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setItemCount(1);
                    HostActivitysAdapter2 fatherAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, childListIs);
                    fatherAdapter.setWhichPager("curve-fashion");
                    // The module order is the 1-based index in list_activitys as a string; for
                    // example, the third bean gets "3".
                    fatherAdapter.setModuleOrder((i + 1) + "");
                    // isSetInfo becomes 1 after the first match, so only one category or
                    // special-category section is flagged.
                    if ((list_activitys.get(i).getType().equals("category") || list_activitys.get(i).getType().equals("special-category")) && isSetInfo == 0) {
                        list_activitys.get(i).setIsShowViewAll(1);
                        isSetInfo++;
                    }
                    adapters.add(fatherAdapter);
                }

                // hostFlashAdapter is reassigned for each flash section, so the field refers to
                // the last one built.
                if (list_activitys.get(i).getType().equals("flash")) {
                    List<HostActivitysBean> childsList = new ArrayList<>();
                    childsList.add(list_activitys.get(i));
                    BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setItemCount(1);
                    hostFlashAdapter = new HostFlashInslookAdapter(context, linearLayoutHelper, childsList);
                    hostFlashAdapter.setWhichPager("curve-fashion");
                    hostFlashAdapter.setBaseId(childsList.get(0).getActivityId());
                    adapters.add(hostFlashAdapter);
                }

                // A store section gets a sticky title row above it when a segment name is present;
                // the title sticks to the top with offset 0 while the section scrolls. "ic-store"
                // is passed for both store types.
                if (list_activitys.get(i).getType().equals("ic-store") || list_activitys.get(i).getType().equals("item-store")) {
                    if (!TextUtils.isEmpty(list_activitys.get(i).getSegmentName())) {
                        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                        stickyLayoutHelper.setItemCount(1);
                        stickyLayoutHelper.setStickyStart(true);
                        stickyLayoutHelper.setOffset(0);
                        HostActivitysBean hostActivitysBean = new HostActivitysBean();
                        hostActivitysBean.setTitle(list_activitys.get(i).getSegmentName());
                        HostActivitiesTitleAdapter hostActivitiesTitleAdapter = new HostActivitiesTitleAdapter(context, "ic-store", "", hostActivitysBean, stickyLayoutHelper);
                        adapters.add(hostActivitiesTitleAdapter);
                    }
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setItemCount(1);
                    linearLayoutHelper.setDividerHeight(0);
                    HostActivitysAdapter2 icStoreChildAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, childListIs);
                    icStoreChildAdapter.setWhichPager("curve-fashion");
                    adapters.add(icStoreChildAdapter);
                }

                if (list_activitys.get(i).getType().equals("home-list")) {
                    // The title row is added only when the bean's flag is 0, and setting the flag
                    // to 1 afterwards stops a later pass over the same bean from adding a second
                    // title.
                    if (list_activitys.get(i).getFlag() == 0) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        singleLayoutHelper.setItemCount(1);
                        HostActivitysBean hostActivitysBean = new HostActivitysBean();
                        hostActivitysBean.setTitle(list_activitys.get(i).getTitle());
                        HostActivitiesTitleAdapter hostActivitiesTitleAdapter = new HostActivitiesTitleAdapter(context, "", "", hostActivitysBean, singleLayoutHelper);
                        adapters.add(hostActivitiesTitleAdapter);
                        list_activitys.get(i).setFlag(1);
                    }
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    // Two equal columns (weights 50/50), one cell per item, margins of 30 left, 0
                    // top, 30 right and 20 bottom, and gaps of 20 both ways.
                    GridLayoutHelper linearLayoutHelper = new GridLayoutHelper(2);
                    linearLayoutHelper.setItemCount(list_activitys.get(i).getItems().size());
                    linearLayoutHelper.setMargin(30, 0, 30, 20);
                    float[] floats = {50, 50};
                    linearLayoutHelper.setWeights(floats);
                    linearLayoutHelper.setVGap(20);
                    linearLayoutHelper.setHGap(20);
                    HostActivitysAdapter2 fatherAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, childListIs);
                    fatherAdapter.setWhichPager("curve-fashion");
                    adapters.add(fatherAdapter);
                }

                if (list_activitys.get(i).getType().equals("it-mix")) {
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    GridLayoutHelper linearLayoutHelper = new GridLayoutHelper(2);
                    // Two equal columns with one cell per entry of the activity view list and no
                    // margins or gaps.
                    linearLayoutHelper.setItemCount(list_activitys.get(i).getActivityViewList().size());
                    float[] floats = {50, 50};
                    linearLayoutHelper.setWeights(floats);
                    HostActivitysAdapter2 fatherAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, childListIs);
                    fatherAdapter.setWhichPager("curve-fashion");
                    fatherAdapter.setModuleOrder((i + 1) + "");
                    adapters.add(fatherAdapter);
                }

                if (list_activitys.get(i).getType().equals("it-split")) {
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    GridLayoutHelper linearLayoutHelper = new GridLayoutHelper(2);
                    // Same two-column layout as it-mix, with margins of 24 left, 20 top, 24 right
                    // and 0 bottom, and a horizontal gap of 20.
                    linearLayoutHelper.setItemCount(list_activitys.get(i).getActivityViewList().size());
                    linearLayoutHelper.setMargin(24, 20, 24, 0);
                    float[] floats = {50, 50};
                    linearLayoutHelper.setWeights(floats);
                    linearLayoutHelper.setHGap(20);
                    HostActivitysAdapter2 fatherAdapter = new HostActivitysAdapter2(context, linearLayoutHelper, childListIs);
                    fatherAdapter.setWhichPager("curve-fashion");
                    fatherAdapter.setModuleOrder((i + 1) + "");
                    adapters.add(fatherAdapter);
                }

                // A video section takes a single linear row built by HostActivitiesVideoAdapter.
                if (list_activitys.get(i).getType().equals("home-video")) {
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setItemCount(1);
                    HostActivitiesVideoAdapter hostActivitiesVideoAdapter = new HostActivitiesVideoAdapter(context, linearLayoutHelper, childListIs);
                    hostActivitiesVideoAdapter.setWhichPager("curve-fashion");
                    adapters.add(hostActivitiesVideoAdapter);
                }

                // A banner section takes a single linear row built by HostActivitiesBannerAdapter
                // and carries its 1-based module order.
                if (list_activitys.get(i).getType().equals("home-banner")) {
                    List<HostActivitysBean> childListIs = new ArrayList<>();
                    childListIs.add(list_activitys.get(i));
                    BaseLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setItemCount(1);
                    HostActivitiesBannerAdapter fatherAdapter = new HostActivitiesBannerAdapter(context, linearLayoutHelper, childListIs);
                    fatherAdapter.setWhichPager("curve-fashion");
                    fatherAdapter.setModuleOrder((i + 1) + "");
                    adapters.add(fatherAdapter);
                }
            }
            // The sections are added once after the loop, so the order of adapters is the
            // on-screen order.
            delegateAdapter.addAdapters(adapters);
        }
        // The chain moves on to the hot strip even when no activities came back.
        getDataForHot();
    }

    @Override
    protected void initData() {
        // The activity chain only starts when the fragment has arguments; the advert timer below
        // runs either way.
        if (getArguments() != null) {
            getDataForActivity();
        }
        // The stored delay is in seconds, and an empty value means no timer. Example: "2.5"
        // becomes 2500 ms, after which loadAdverData runs once; the per-second ticks do nothing.
        String popTime = (String) SPUtils.get(context, "time_dialog", "");
        if (!TextUtils.isEmpty(popTime)) {
            float popTimes = 1000 * Float.parseFloat(popTime);
            new CountDownTimer((long) popTimes, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    cancel();
                    loadAdverData();
                }
            }.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView, so a new view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData2() {
        // A refresh resets paging and the sections, hides the feed and restarts the chain from
        // getDataForActivity; feed page 1 then replaces itemList.
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                listItemButtom.clear();
                pageNumber = 1;
                // Drops images held in Glide's memory cache before the sections are rebuilt.
                Glide.get(context).clearMemory();
                // The delegate adapter and the adapters list are both emptied, so loadActivity
                // adds a fresh set.
                delegateAdapter.clear();
                adapters.clear();
                list_ic_store.clear();
                rv_fall.setVisibility(View.GONE);
                getDataForActivity();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTop(ToTopEvent event) {
        rv_fall.scrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        //页面曝光打点1590
        PointUtils.loadInPagerInfos(context, "3000001", "1590", "curve-fashion");
    }

    /**
     * 弹出的广告页
     */
    private void loadAdverData() {
        // The stored first-install marker is sent as isFirstSession together with this page's
        // name.
        String isInstall = (String) SPUtils.get(context, "is_first_install", "");
        OkHttpUtils.get()
                .url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession", isInstall).addParams("page", "curve-fashion")
                .build()
                .execute(new BeanCallback(context) {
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
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            if (jsonObjectData != null) {
                                String string = jsonObjectData.toString();
                                AdvertHomeBean advertHomeBean = JSON.parseObject(string, AdvertHomeBean.class);
                                ActionPagerBean action = advertHomeBean.getAction();
                                AdvertHomeBean.CouponBeanNew coupon = advertHomeBean.getCoupon();
                                // With a coupon, the value of the last "target_id" parameter of
                                // the action becomes couponIds, or "" when none matches, and a
                                // coupon dialog is shown.
                                if (coupon != null) {
                                    List<ParamsBean> params = action.getParams();
                                    String couponIds = "";
                                    for (int ii = 0; ii < params.size(); ii++) {
                                        String name = params.get(ii).getName();
                                        if (name.equals("target_id")) {
                                            couponIds = params.get(ii).getValue();
                                        }
                                    }
                                    DialogFirstInstallUtils.loadCouponDialog(context, couponIds, coupon, "curve-fashion", advertHomeBean.getAdId());
                                } else {
                                    // Without a coupon, an image advert dialog is shown with the
                                    // image, id, scale and action from the response.
                                    String adImage = advertHomeBean.getAdImage();
                                    String adId = advertHomeBean.getAdId();
                                    String bannerScale = advertHomeBean.getBannerScale();
                                    DialogFirstInstallUtils.loadAdvertDialog(context, adImage, adId, bannerScale, advertHomeBean.getAction(), "curve-fashion");
                                }
                            }
                        }
                    }
                });
    }
}
