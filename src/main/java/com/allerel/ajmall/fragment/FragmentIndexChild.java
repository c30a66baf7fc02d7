/*
 * Builds one tab of the home screen as a single RecyclerView driven by a vlayout DelegateAdapter:
 * a stack of activity modules on top, then a sticky sort bar and a paged two-column goods feed.
 * initData starts the chain, either from activity JSON passed in the arguments or by fetching the
 * page's activities by id. loadActivity turns each activity into one or more sub-adapters
 * according to its type, records how many items they produce, and then calls getDataForCommend for
 * the first feed page. Later feed pages are appended as new grid adapters when the list stops at
 * its bottom, with pageNumber and pageNumberTemp keeping requests from overlapping.
 * Pull-to-refresh and RefreshIndexPagerEvent reset this shared state and rebuild from the activity
 * fetch, while onStart and onPause load page info and report the ids the adapters collected.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BottomTabAdapterForIndex;
import com.allerel.ajmall.adapter.HostActivitiesBannerAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitiesVideoAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostFlashAdapter;
import com.allerel.ajmall.adapter.HotGoodsForHostButtomAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.RefreActionBtnEvent;
import com.allerel.ajmall.event.RefreLastDataEvent;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.event.ToTopEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentIndexChild extends BaseFragment {
    /**
     * Argument bundle keys read in initData, for the tab position, optional preloaded activity
     * JSON, page id, previous page id and title.
     */
    public static final String PAGER_INDEX = "pager_index";
    public static final String PAGER_INFOS = "pager_infos";
    public static final String PAGE_ID = "pageId";
    public static final String LAST_PAGE_ID = "lastPageId";
    public static final String PAGE_TITLE_CN = "pageTitleCN";
    String lastPageId;
    String pageId;
    String pageTitleCN;
    /**
     * Copy of pageId, taken only when it is non-empty; every fetch after initData (refresh, sort
     * change, next feed page) uses this value rather than pageId.
     */
    private String pageIdTemp;
    /**
     * True until the first feed page of the current build has been shown. It gates adding the
     * sticky sort bar and chooses between the first-add path and the replace-or-append path in
     * getDataForCommend. Both reset paths set it back to true.
     */
    private boolean isFirstLoad = true;
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    private DelegateAdapter delegateAdapter;
    /**
     * Module adapters built by loadActivity, in display order above the feed; cleared before each
     * rebuild and scanned in onPause for ids to report.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Goods grid adapters, one per loaded feed page, kept so that a sort change can remove all of
     * them from the DelegateAdapter before page 1 of the new sort is added.
     */
    private List<DelegateAdapter.Adapter> adaptersList;
    /**
     * Page info loaded in onStart and passed back with each collected id set in onPause.
     */
    private JSONObject jsonObject;
    private int pagerIndex;
    private String pageInfos;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.re_view)
    RecyclerView recyclerview;

    /**
     * Offset for the sticky sort bar and for the scroll that jumps to it when a sort is tapped; 0
     * pins it to the top edge.
     */
    private int tabOffSet = 0;
    private List<HostActivitysBean> list_activitys = new ArrayList();
    private List<HostActivitysBean> list_ic_store = new ArrayList();

    private HostFlashAdapter hostFlashAdapter;

    /**
     * Number of items produced by the module adapters, read right after they are added. The sort
     * bar is the next adapter, so this is its position and the scroll target when a sort is
     * chosen. Example: modules producing 1, 1 and 4 items give 6.
     */
    private int itemCountSub;
    /**
     * Sort value sent with each feed request; page 1 of the first build sets it from the returned
     * sort list, and a sort tap replaces it.
     */
    private String sortType = "";
    private List<GoodsListParentBean> listItemButtom = new ArrayList<>();
    /**
     * Next feed page to request, starting at 1; raised only after a page returns at least one
     * entry.
     */
    private int pageNumber = 1;
    /**
     * Page number of the request in flight; while it equals pageNumber the scroll listener starts
     * no new request.
     */
    private  int  pageNumberTemp;
    /**
     * Counter that lets only the first category or special-category module in a pass get the
     * view-all flag.
     */
    private int isSetInfo;



    /**
     * Starts the id and title fields as empty strings so they hold a value before the arguments
     * are read.
     */
    public FragmentIndexChild() {
        lastPageId = "";
        pageId = "";
        pageTitleCN = "";
        pageIdTemp = "";
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the root of fragment_index_child are
        // not resolved against the container.
        return LayoutInflater.from(context)
                .inflate(R.layout.fragment_index_child, null);
    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded, and pageIdTemp stays empty, so later refreshes load
        // nothing either.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pagerIndex = bundle.getInt(PAGER_INDEX);
            pageInfos = bundle.getString(PAGER_INFOS);
            pageId = bundle.getString(PAGE_ID);
            lastPageId = bundle.getString(LAST_PAGE_ID);
            pageTitleCN = bundle.getString(PAGE_TITLE_CN);
            if (!TextUtils.isEmpty(pageId))
                pageIdTemp = pageId;
            // Outside right-to-left layouts, preloaded activity JSON is rendered directly with no
            // network call. The loading dialog is dismissed here because no request callback will
            // do it. Without preloaded JSON the activities are fetched by page id.
            if (!OtherUtils.isRtl(context)) {
                if (!TextUtils.isEmpty(pageInfos)) {
                    LoadingDialog.dismiss((Activity) context);
                    loadActivity(pageInfos);
                } else {
                    getDataForActivity(pageId);
                }
            } else {
                // In right-to-left layouts preloaded JSON is not used, and the fetch is skipped
                // when this tab's page id equals lastPageId.
                if (!pageId.equals(lastPageId))
                    getDataForActivity(pageId);
            }
        }

    }

    /**
     * Fetches the activity modules of one page and rebuilds the module adapters from them. Both
     * callbacks dismiss the loading dialog and end the refresh and load-more states of srView, so
     * a pull-to-refresh spinner stops whether the request succeeds or fails.
     */
    private void getDataForActivity(String pageId) {
        if (TextUtils.isEmpty(pageId))
            return;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_NEW_ACTIVITY)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageId", pageId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // The callback can arrive after the bound views are gone; stopping here
                        // also skips parsing.
                        if (srView == null)
                            return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (srView == null)
                            return;
                        srView.finishRefresh();
                        srView.finishLoadMore();
                        // An empty body leaves the current modules in place.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only a response whose code equals "000000" is used; any other code is
                        // ignored without clearing anything.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray activities = data.getJSONArray("activities");
                            // A missing activities array keeps the old modules; a present array,
                            // even an empty one, clears and rebuilds.
                            if (activities == null)
                                return;
                            // Both lists are cleared first because loadActivity appends to
                            // list_activitys and re-walks all of it; without this every module
                            // from the previous load would be added a second time.
                            list_activitys.clear();
                            adapters.clear();
                            loadActivity(activities.toString());

                        }
                    }
                });

    }

    /**
     * Turns a JSON array of activities into sub-adapters. It first patches some of the parsed
     * beans, appends them to list_activitys, then walks the whole of list_activitys and adds
     * adapters by type, one or two per activity; a type matched by none of the branches gets no
     * adapter. It then records the item count used as the sort bar position and requests the first
     * feed page.
     */
    private void loadActivity(String jsonActivity) {
        List<HostActivitysBean> array = JSON.parseArray(jsonActivity, HostActivitysBean.class);
        // An empty array adds no modules and goes straight to the feed, so itemCountSub keeps
        // whatever value it had before.
        if (array.size() == 0) {
            getDataForCommend(pageIdTemp);
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            // A coupon module whose coupon list is non-empty and whose hasUntookCoupons is "0"
            // gets one extra bean with item type 2 appended to the end of its coupons.
            if (array.get(i).getType().equals("coupon")) {
                List<PossibleCouponsBean> coupons = array.get(i).getCoupons();
                if (coupons.size() != 0) {
                    if (array.get(i).getHasUntookCoupons().equals("0")) {
                        PossibleCouponsBean bean = new PossibleCouponsBean();
                        bean.setItemType(2);
                        coupons.add(bean);

                    }

                }
            }
            // Each category module gets an extra ItemsBeanX built with 2 appended to its items.
            if (array.get(i).getType().equals("category")) {
                ItemsBeanX beanX = new ItemsBeanX(2);
                array.get(i).getItems().add(beanX);
            }
            // ic-store modules are also kept in list_ic_store.
            if (array.get(i).getType().equals("ic-store")) {
                list_ic_store.add(array.get(i));
            }
        }
        list_activitys.addAll(array);
        isSetInfo = 0;
        // c indexes list_activitys, so the module order passed to the adapters is 1-based: the
        // third activity is sent as "3".
        for (int c = 0; c < list_activitys.size(); c++) {
            // All of these types render the same way: a single-item linear block backed by
            // HostActivitysAdapter2.
            if (list_activitys.get(c).getType().equals("category") ||
                    list_activitys.get(c).getType().equals("special-category") ||
                    list_activitys.get(c).getType().equals("gallary") ||
                    list_activitys.get(c).getType().equals("newHot") ||
                    list_activitys.get(c).getType().equals("seckilling") ||
                    list_activitys.get(c).getType().equals("special-activity") ||
                    list_activitys.get(c).getType().equals("special-store") ||
                    list_activitys.get(c).getType().equals("home_category") ||
                    list_activitys.get(c).getType().equals("menu") ||
                    list_activitys.get(c).getType().equals("min-banner") ||
                    list_activitys.get(c).getType().equals("one-to-many") ||
                    list_activitys.get(c).getType().equals("coupon")
            ) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setItemCount(1);
                HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, helper, list);
                adapter.setWhichPager("home");
                adapter.setPagerType(pageId);
                adapter.setPagerTitle("首页-" + pageTitleCN);
                adapter.setModuleOrder("" + (c + 1));
                if (list_activitys.get(c).getType().equals("category")
                        || list_activitys.get(c).getType().equals("special-category")) {
                    // isSetInfo is reset to 0 before the loop, so in each call only the first
                    // category or special-category module is marked to show view-all; later ones
                    // keep their parsed value.
                    if (isSetInfo == 0) {
                        list_activitys.get(c).setIsShowViewAll(1);
                        isSetInfo++;
                    }
                }
                adapters.add(adapter);
            }
            // Flash modules use their own adapter, kept in hostFlashAdapter so onPause can read
            // its ids; when several flash modules are present the field holds the last one.
            if (list_activitys.get(c).getType().equals("flash")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setItemCount(1);

                hostFlashAdapter = new HostFlashAdapter(context, helper, list);
                hostFlashAdapter.setWhichPager("home");
                hostFlashAdapter.setPagerType(pageId);
                hostFlashAdapter.setPagerTitle("首页-" + pageTitleCN);
                // The base id comes from the single activity in list.
                hostFlashAdapter.setBaseId(list.get(0).getActivityId());
                adapters.add(hostFlashAdapter);

            }
            // Store modules with a segment name get a sticky title above them that pins to the top
            // edge at offset 0 while scrolling. The module itself is a single-item block with no
            // divider.
            if (list_activitys.get(c).getType().equals("ic-store") ||
                    list_activitys.get(c).getType().equals("item-store")) {
                if (!TextUtils.isEmpty(list_activitys.get(c).getSegmentName())) {
                    StickyLayoutHelper helper = new StickyLayoutHelper();
                    helper.setItemCount(1);
                    helper.setStickyStart(true);
                    helper.setOffset(0);
                    HostActivitysBean bean = new HostActivitysBean();
                    bean.setTitle(list_activitys.get(c).getSegmentName());
                    HostActivitiesTitleAdapter titleAdapter = new HostActivitiesTitleAdapter(context, "ic-store", "", bean, helper);
                    titleAdapter.setPagerTitle("首页-" + pageTitleCN);
                    adapters.add(titleAdapter);
                }
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                LinearLayoutHelper helper1 = new LinearLayoutHelper();
                helper1.setItemCount(1);
                helper1.setDividerHeight(0);
                HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, helper1, list);
                adapter.setWhichPager("home");
                adapter.setPagerType(pageId);
                adapter.setPagerTitle("首页-" + pageTitleCN);
                adapters.add(adapter);

            }

            // A title is added only while the bean's flag is 0, and the flag is then set to 1, so
            // walking the same bean again adds no second title.
            if (list_activitys.get(c).getType().equals("home-list")) {
                if (list_activitys.get(c).getFlag() == 0) {
                    SingleLayoutHelper helper1 = new SingleLayoutHelper();
                    helper1.setItemCount(1);
                    HostActivitysBean bean = new HostActivitysBean();
                    bean.setTitle(list_activitys.get(c).getTitle());
                    HostActivitiesTitleAdapter adapter2 = new HostActivitiesTitleAdapter(context, "", "", bean, helper1);
                    adapters.add(adapter2);
                    list_activitys.get(c).setFlag(1);
                }
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                // Items are laid out two per row with equal weights; the item count is the size of
                // the module's items list.
                GridLayoutHelper helper2 = new GridLayoutHelper(2);
                helper2.setItemCount(list_activitys.get(c).getItems().size());
                helper2.setMargin(30, 0, 30, 20);
                helper2.setWeights(new float[]{50, 50});
                helper2.setVGap(20);
                helper2.setHGap(20);
                HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, helper2, list);
                adapter.setWhichPager("home");
                adapter.setPagerType(pageId);
                adapters.add(adapter);
            }
            // it-mix and it-split are both two-column grids sized by activityViewList; they differ
            // only in margins and gaps.
            if (list_activitys.get(c).getType().equals("it-mix")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                GridLayoutHelper helper2 = new GridLayoutHelper(2);
                helper2.setItemCount(list_activitys.get(c).getActivityViewList().size());
                helper2.setWeights(new float[]{50, 50});
                HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, helper2, list);
                adapter.setWhichPager("home");
                adapter.setPagerType(pageId);
                adapter.setModuleOrder("" + (c + 1));
                adapters.add(adapter);
            }
            if (list_activitys.get(c).getType().equals("it-split")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                GridLayoutHelper helper2 = new GridLayoutHelper(2);
                helper2.setItemCount(list_activitys.get(c).getActivityViewList().size());
                helper2.setMargin(24, 20, 24, 0);
                helper2.setWeights(new float[]{50, 50});
                helper2.setHGap(20);
                HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, helper2, list);
                adapter.setWhichPager("home");
                adapter.setPagerType(pageId);
                adapter.setModuleOrder("" + (c + 1));
                adapters.add(adapter);
            }

            // Video and banner modules are single-item blocks with their own adapters.
            if (list_activitys.get(c).getType().equals("home-video")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setItemCount(1);
                HostActivitiesVideoAdapter videoAdapter = new HostActivitiesVideoAdapter(context, helper, list);
                videoAdapter.setWhichPager("home");
                videoAdapter.setPagerType(pageId);
                videoAdapter.setPagerTitle("首页-" + pageTitleCN);
                adapters.add(videoAdapter);
            }
            if (list_activitys.get(c).getType().equals("home-banner")) {
                List<HostActivitysBean> list = new ArrayList<>();
                list.add(list_activitys.get(c));
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setItemCount(1);
                HostActivitiesBannerAdapter bannerAdapter = new HostActivitiesBannerAdapter(context, helper, list);
                bannerAdapter.setPagerType(pageId);
                bannerAdapter.setPagerTitle("首页-" + pageTitleCN);
                bannerAdapter.setModuleOrder("" + (c + 1));
                adapters.add(bannerAdapter);
            }
        }
        // All module adapters are added in one call and the count is read right after, before the
        // sort bar and goods adapters exist, so itemCountSub covers the modules only.
        delegateAdapter.addAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        itemCountSub = layoutManager.getItemCount();
        // The feed request follows whatever module types were present.
        getDataForCommend(pageIdTemp);
    }

    /**
     * Refetches the activity modules once, on the first RefreLastDataEvent whose page title equals
     * this tab's title; isFirstRefresh then stays false for the life of the fragment, so later
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLastData(RefreLastDataEvent event) {
        if (isFirstRefresh) {
            String pageTitle = event.getPageTitle();
            if (pageTitleCN.equals(pageTitle)) {
                isFirstRefresh = false;
                getDataForActivity(pageIdTemp);
            }
        }

    }

    /**
     * Requests one feed page for the given page id, current sortType and pageNumber, and appends
     * it as a new grid adapter. pageNumberTemp is set to the requested page before the call, so
     * the scroll listener sees a request in flight. A page with entries moves pageNumber on, which
     * re-enables paging; an empty page leaves the two equal, so no more pages are requested until
     * a reset or sort change.
     */
    private void getDataForCommend(String pageId) {
        // A stored page number triggers the advert fetch when the feed reaches that page; for
        // example a stored "2" fires it on the second page request. It can fire again after a
        // reset or sort change brings pageNumber back to that value.
        String time = (String) SPUtils.get(context, "time_dialog_buttom", "");
        if (("" + pageNumber).equals(time)) {
            loadAdverData();
        }
        // Reports a tracking point each time a feed page is requested.
        doPointInfos("1000010");
        pageNumberTemp = pageNumber;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_COMMEND)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageId", pageId)
                .addParams("sortType", sortType)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                             // Created per request, so itemList and spanNum describe only this
                             // page.
                             private List<GoodsListParentBean> itemList = new ArrayList<>();
                             private int spanNum;

                             // Zeroing pageNumberTemp makes it differ from pageNumber, so the next
                             // bottom scroll retries the same page when pageNumber is above 1.
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 super.onError(call, e, id);
                                 pageNumberTemp = 0;
                             }

                             @Override
                             public void onResponse(Response response, int id) {
                                 super.onResponse(response, id);
                                 if (TextUtils.isEmpty(responseBody))
                                     return;
                                 JSONObject object = JSON.parseObject(responseBody);
                                 if (object.getString("code").equals("000000")) {
                                     JSONObject data = object.getJSONObject("data");
                                     HostActivitysBean tabBean = JSON.parseObject(data.toString(), HostActivitysBean.class);
                                     // The sort bar is added once per build, on page 1 of the
                                     // first load. A sort change also returns to page 1, but
                                     // isFirstLoad is then false, so the existing bar stays.
                                     if (pageNumber == 1 && isFirstLoad == true) {
                                         itemList.clear();
                                         List<IndexTabParamsBean> sortTypeList = tabBean.getSortTypeList();
                                         if (sortTypeList != null && sortTypeList.size() != 0) {
                                             // The first value of the first sort entry becomes the
                                             // active sort, used by the goods adapter and by later
                                             // requests.
                                             sortType = "" + sortTypeList.get(0).getVal().get(0);
                                             StickyLayoutHelper helper = new StickyLayoutHelper();
                                             helper.setItemCount(1);
                                             helper.setStickyStart(true);
                                             helper.setOffset(tabOffSet);
                                             BottomTabAdapterForIndex adapter = new BottomTabAdapterForIndex(context, helper, sortTypeList);
                                             adapter.setiCallBack(new BottomTabAdapterForIndex.ICallBack() {
                                                 // Sort tap: scrolls so the sort bar sits at
                                                 // tabOffSet, restarts at page 1 with the chosen sort
                                                 // and refetches; the page 1 response then removes
                                                 // every earlier goods adapter.
                                                 @Override
                                                 public void onClick(String sortType) {
                                                     if (sortType.equals("0")) {

                                                     }
                                                     if (sortType.equals("9")) {
                                                         doPointInfos("1000007");
                                                     }
                                                     if (sortType.equals("1")) {
                                                         doPointInfos("1000008");
                                                     }

                                                     layoutManager.scrollToPositionWithOffset(itemCountSub, tabOffSet);
                                                     pageNumber = 1;
                                                     listItemButtom.clear();
                                                     // The parameter hides the field, so the qualified
                                                     // name is needed to change the sort used by
                                                     // requests.
                                                     FragmentIndexChild.this.sortType = sortType;
                                                     getDataForCommend(pageIdTemp);
                                                 }
                                             });
                                             // Added right after the module adapters, which places
                                             // the bar at position itemCountSub.
                                             delegateAdapter.addAdapter(adapter);
                                         }
                                     }
                                     List<GoodsListParentBean> buttomList = tabBean.getItemList();
                                     itemList.addAll(buttomList);

                                     // Sums the spans of this page, counting an empty span as 1.
                                     // Example: spans "2", "1" and "" give 4.
                                     for (int m = 0; m < buttomList.size(); m++) {
                                         String span = buttomList.get(m).getData().getSpan();
                                         if (!span.equals("")) {
                                             spanNum += Integer.parseInt(span);
                                         } else {
                                             spanNum += 1;
                                         }

                                     }
                                     // When the total is odd, c is 1 and one more entry is
                                     // appended: a second reference to the first item whose span
                                     // is not "1". Example: spans "1", "2", "2" sum to 5, so the
                                     // first "2" item is appended again and the page has four
                                     // entries.
                                     int i = spanNum % 2;
                                     if (i != 0) {
                                         int c = 2 - i;
                                         for (int m = 0; m < buttomList.size(); m++) {
                                             if (c == 0)
                                                 break;
                                             GoodsListParentBean bean = buttomList.get(m);
                                             if (bean.getData().getSpan().equals("1")) {

                                             } else {
                                                 itemList.add(bean);
                                                 c--;
                                             }

                                         }
                                     }

                                     // Each page gets its own adapter and grid helper;
                                     // goods_adapter_item always points at the newest one, which
                                     // is the only goods adapter onPause reads ids from.
                                     goods_adapter_item = new HotGoodsForHostButtomAdapter(context, getLayoutHelper(itemList), itemList, true);
                                     goods_adapter_item.setPagerTitle("首页-" + pageTitleCN);
                                     goods_adapter_item.setPagerType(pageId);
                                     goods_adapter_item.setSortType(sortType);
                                     // First page of a build: appended at the end with no explicit
                                     // notify. Later pages: appended and notified, and when
                                     // pageNumber is 1 (after a sort change) all earlier goods
                                     // adapters are removed first.
                                     if (isFirstLoad) {
                                         delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                                         isFirstLoad = false;
                                     } else {
                                         if (pageNumber == 1) {
                                             delegateAdapter.removeAdapters(adaptersList);
                                             adaptersList.clear();
                                         }
                                         delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), goods_adapter_item);
                                         delegateAdapter.notifyDataSetChanged();
                                     }
                                     // Recorded so the next sort change can remove it.
                                     adaptersList.add(goods_adapter_item);

                                     // pageNumber only advances on a non-empty page; the scroll
                                     // listener compares it with pageNumberTemp.
                                     if (itemList.size() != 0) {
                                         pageNumber++;
                                     }
                                 }
                             }

                         }
                );
    }

    /**
     * Most recent goods adapter; null until the first feed page arrives.
     */
    private HotGoodsForHostButtomAdapter goods_adapter_item;

    /**
     * Builds a two-column grid for one feed page, with item count equal to the list size. The span
     * lookup receives adapter-wide positions, so it subtracts getStartPosition to index into
     * goods: an item with span "2" fills a whole row, any other value takes one column.
     */
    private GridLayoutHelper getLayoutHelper(final List<GoodsListParentBean> goods) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2, goods.size(), 30);
        gridLayoutHelper.setSpanCount(2);
        gridLayoutHelper.setMargin(30, 20, 30, 20);
        gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (goods.get(position - getStartPosition()).getData().getSpan().equals("2")) {
                    return 2;
                }
                if (goods.get(position - getStartPosition()).getData().getSpan().equals("1")) {
                    return 1;
                }
                return 1;
            }
        });
        return gridLayoutHelper;
    }

    /**
     * Registers for events, guarded so a repeated call does not register twice, and sets up the
     * vlayout list. Load-more of the refresh layout is turned off; paging comes from the scroll
     * listener instead.
     */
    @Override
    protected void initView(View rootView) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        srView.setEnableLoadMore(false);
        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Allows up to 20 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
        adaptersList = new LinkedList<>();
        recyclerview.setAdapter(delegateAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when the list has stopped at its last item, no
                // request is in flight, and page 1 has already returned entries.
                if (isVisBottom(recyclerview)) {
                    // the current page is still loading
                    if (pageNumberTemp == pageNumber) {

                    } else {
                        // pageNumber 1 means page 1 has not yet returned entries, so nothing more
                        // is requested.
                        if (pageNumber > 1) {
                            getDataForCommend(pageIdTemp);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }


        });
    }

    /**
     * 判断recyclerView是否到底
     * @param recyclerView
     * @return
     */
    public static boolean isVisBottom(RecyclerView recyclerView)
    {
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        // Bottom means at least one child is attached, the last visible position is the last
        // adapter position and the list is idle; a list whose items all fit on screen counts as at
        // its bottom when idle.
        if(visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == recyclerView.SCROLL_STATE_IDLE){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Fetches a home advert and shows it as a dialog. When the response has a coupon, the value of
     * the action param named target_id is passed with the coupon to the coupon dialog; with
     * repeated names the last one wins, and with none it stays empty. Otherwise the advert image,
     * id, scale and action go to the advert dialog.
     */
    private void loadAdverData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession",
                        (String) SPUtils.get(context, "is_first_install", ""))
                .addParams("page", "home")
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject object = JSON.parseObject(responseBody);

                        if (object.getString("code").equals("000000")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data == null)
                                return;
                            AdvertHomeBean adver = JSON.parseObject(data.toString(), AdvertHomeBean.class);
                            ActionPagerBean action = adver.getAction();
                            AdvertHomeBean.CouponBeanNew couponBean = adver.getCoupon();
                            if (couponBean != null) {
                                List<ParamsBean> params = action.getParams();
                                String couponCenterId = "";
                                for (int i = 0; i < params.size(); i++) {
                                    if (params.get(i).getName().equals("target_id")) {
                                        couponCenterId = params.get(i).getValue();
                                    }
                                }
                                DialogFirstInstallUtils.loadCouponDialog(context, couponCenterId, couponBean, "home", adver.getAdId());
                            } else {
                                String bannerImage = adver.getAdImage();//图片地址
                                String bannerId = adver.getAdId();//图片id
                                String bannerScale = adver.getBannerScale();//图片高宽比例
                                DialogFirstInstallUtils.loadAdvertDialog(context, bannerImage, bannerId, bannerScale, adver.getAction(), "home");
                            }
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so events posted after the view is gone no longer
        // reach this fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Reports ids gathered by the adapters: each non-empty set is sent as its toString text
     * together with the page info from onStart, and the set is then cleared. Sources are the flash
     * adapter, every HostActivitysAdapter2 among the module adapters with two sets each, and the
     * newest goods adapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        HashSet<String> setFlash;
        if (hostFlashAdapter != null) {
            setFlash = hostFlashAdapter.getListIds();
            if (setFlash != null && setFlash.size() != 0) {
                OtherUtils.loadOutPagerInfos(context, jsonObject, setFlash.toString());
                setFlash.clear();
            }
        }
        HashSet<String> set = null;

        for (int i = 0; i < adapters.size(); i++) {
            DelegateAdapter.Adapter adapter = adapters.get(i);
            if (adapter instanceof HostActivitysAdapter2) {
                HostActivitysAdapter2 adapter2 = (HostActivitysAdapter2) adapter;
                HashSet<String> setHome = adapter2.getListIdsForHomeList();
                if (setHome != null && setHome.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, setHome.toString());
                    setHome.clear();
                }
                set = adapter2.getListIds();
                if (set != null && set.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, set.toString());
                    set.clear();
                }
            }
        }
        HashSet<String> setButtom = null;

        if (goods_adapter_item != null) {
            setButtom = goods_adapter_item.getListIds();
            if (goods_adapter_item != null && setButtom != null && setButtom.size() != 0) {
                OtherUtils.loadOutPagerInfos(context, jsonObject, setButtom.toString());
                setButtom.clear();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the page info read in onPause; onStart runs before onPause in the lifecycle, so
        // jsonObject is set by then.
        jsonObject = OtherUtils.loadInPagerInfos("home");

    }

    /**
     * Rebuilds this tab only when the event's flag equals its pager index and it has a page id.
     * The reset puts the feed back to page 1 with isFirstLoad true, empties the DelegateAdapter
     * and the module lists, then refetches activities, whose callback rebuilds the modules and
     * then the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(RefreshIndexPagerEvent event) {
        if (pagerIndex == event.getFlag()) {
            if (!TextUtils.isEmpty(pageIdTemp)) {
                adaptersList.clear();
                isFirstLoad = true;
                listItemButtom.clear();
                pageNumber = 1;
                // Glide's memory cache is cleared, and the list hands back its old module views
                // before the view pool is cleared, so that old module views and images are not
                // reused after the rebuild (the rebuilt adapters' view types restart from 0).
                Glide.get(context).clearMemory();
                delegateAdapter.clear();
                recyclerview.setAdapter(delegateAdapter);
                recyclerview.getRecycledViewPool().clear();
                adapters.clear();
                list_ic_store.clear();
                getDataForActivity(pageIdTemp);
            }
        }
    }


    /**
     * Pull-to-refresh: posts RefreActionBtnEvent, then does the same reset and refetch as
     * refreshPager. The refresh indicator is stopped in the callbacks of getDataForActivity.
     */
    @Override
    protected void loadData2() {
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new RefreActionBtnEvent());
                adaptersList.clear();
                isFirstLoad = true;
                listItemButtom.clear();
                pageNumber = 1;
                Glide.get(context).clearMemory();
                delegateAdapter.clear();
                recyclerview.setAdapter(delegateAdapter);
                recyclerview.getRecycledViewPool().clear();
                adapters.clear();
                list_ic_store.clear();
                getDataForActivity(pageIdTemp);
            }
        });
    }

    /**
     * Sends a tracking point with the given code under the home page.
     */
    private void doPointInfos(String pointCode){
        PointUtils.loadInPagerInfos(context,pointCode, "1520","home");
    }

    /**
     * Cleared by the first matching RefreLastDataEvent and never set back.
     */
    private boolean isFirstRefresh = true;
    /**
     * Jumps to the first module whenever a ToTopEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTop(ToTopEvent event) {
        recyclerview.scrollToPosition(0);
    }

}
