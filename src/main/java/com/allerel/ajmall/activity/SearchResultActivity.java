/*
 * Shows search results for a keyword: a header request builds the top banner, sort tabs, activity
 * and normal tag rows, store card and category strip, then a paged goods request fills a
 * pull-to-refresh list. initData or onNewIntent reads the keyword from the intent extras and calls
 * getGoodInfos, whose success path resets and rebuilds every header section, picks the starting
 * sortType and tagId, and only then calls getSearchResult. Tab, tag, pull-refresh and load-more
 * handlers change sortType, tagId or pageNumberResult and call getSearchResult again, which
 * replaces listItem on page 1 and appends otherwise. Clicks and responses also send analytics
 * events, and item clicks post a SearchSensorsEvent that this same activity receives through
 * EventBus.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HAdapterForSearchResult;
import com.allerel.ajmall.adapter.SearchResultCategoryAdapter;
import com.allerel.ajmall.adapter.SearchTagsAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.SearchCategoriesBean;
import com.allerel.ajmall.bean.SearchTagBean;
import com.allerel.ajmall.bean.SearchTopBannerBean;
import com.allerel.ajmall.event.SearchSensorsEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration4;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 标题：搜索结果页
 */

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.iv_brand_background)
    ImageView iv_brand_background;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;//品牌布局
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_top_banner)
    ImageView iv_top_banner;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;//顶部banner下的类目
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;
    @BindView(R.id.view_line2)
    View view_line2; //品牌和商品类别的分割线
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Declared as a TextView: it only shows the current keyword and, when tapped, opens
     * SearchActivity instead of taking input here.
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    /**
     * Its inner RecyclerView becomes recyclerView in initView; the getSearchResult callbacks check
     * this field for null before touching any view.
     */
    @BindView(R.id.refreshLayout)
    PullToRefreshRecyclerView refreshLayout;
    @BindView(R.id.ll_tab_info)
    LinearLayout ll_tab_info;
    @BindView(R.id.rl_serarch_root)
    RelativeLayout rlSerarchRoot;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Holds the activity tag row; the handlers here show either this row or
     * simpleRecycleView_nomal, matching whether tagId comes from tagIdActivity or tagIdNomal.
     */
    @BindView(R.id.simpleRecycleView_activity)
    SimpleRecycleView simpleRecycleView_activity;
    @BindView(R.id.simpleRecycleView_nomal)
    SimpleRecycleView simpleRecycleView_nomal;

    /**
     * Parameters for the one-time page-entry event 0028001, filled from intent extras in initData
     * and completed with page_type after the first successful header response.
     */
    private JSONObject jsonParams;
    /**
     * tvList, ivList and viewLineList are parallel lists indexed by sort-tab position; the tab
     * click handler walks tvList and viewLineList to restyle every tab, so all three are cleared
     * and refilled together with ll_tab_info's children.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<View> viewLineList = new ArrayList<>();
    private List<ImageView> ivList = new ArrayList<>();

    private List<SearchTagBean> mTabNameNomalList = new ArrayList<>();//集合
    private List<SearchTagBean> mTabNameActivityList = new ArrayList<>();//集合
    /**
     * Receives only an empty placeholder, added when the header response has no tagList.
     */
    private List<String> mTabNameStrList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Name of the selected activity or normal tag, sent as second_category by the EventBus
     * subscriber.
     */
    private String tagName;//二级类目名称
    private String searchType = "";//点页面
    private String sortTypeListStr = "";//点竖排
    private String tagListStr = "";//点横排
    private String keyWord = "";
    private String keyParam = "";
    private String keyType = "";
    /**
     * Value sent as sortType to the goods request; set to the first tab's first val entry on every
     * header response and changed by tab clicks. Item clicks map 0, 9 and 1 to default, popular
     * and new.
     */
    private String sortType = "";
    /**
     * Page record returned by OtherUtils.loadInPagerInfos in onStart and passed back with the
     * exposed item ids in onPause.
     */
    private JSONObject jsonObject;
    private String lastPager = "";
    private String brandId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Intent extra keys; KEY_WORD, KEY_PARAM and KEY_TYPE are read by both initData and
     * onNewIntent, while KEY_TYPE2, LAST_PAGER and SEARCH_TYPE are read only by initData.
     */
    public static final String TARGET_ID = "taggetId";
    public static final String KEY_WORD = "key_word";
    public static final String KEY_PARAM = "key_param";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TYPE2 = "key_type2";
    public static final String LAST_PAGER = "last_pager";
    public static final String SEARCH_TYPE = "search_type";
    /**
     * Goods adapter built over listItem, so changing listItem and calling notifyDataSetChanged is
     * how the goods list is redrawn; item click positions index listItem directly.
     */
    private HAdapterForSearchResult categoryItemAdpater;
    private List<GoodsListBean> listItem = new ArrayList<>();//商品集合
    private RecyclerView recyclerView;
    private int tabIndex = 0;
    private List<IndexTabParamsBean> mSortTypeList = new ArrayList<>();
    private List<SearchCategoriesBean> mSearchCategoriesList = new ArrayList<>();
    /**
     * Next page number to request; reset to 1 when the query, tab or tag changes or the user pulls
     * to refresh, and incremented after each non-empty page.
     */
    private int pageNumberResult = 1;
    private SearchTopBannerBean searchTopBannerBean;
    /**
     * Stays 0 if reading the display metrics throws; it is divided evenly among the sort tabs to
     * size each one.
     */
    private int screenWidth = 0;//屏幕宽度
    /**
     * True until the first successful header response has been handled, so page_type is decided
     * and the entry event 0028001 is sent only once per activity instance.
     */
    private boolean isFirstCome = true;//首次进入
    /**
     * tagId is what getSearchResult sends; tagIdActivity and tagIdNomal remember the selected tag
     * of each row so a sort-tab switch can restore the matching one.
     */
    private String tagId;
    private String tagIdActivity;
    private String tagIdNomal;
    /**
     * May become store or category during the first header response; the category check runs later
     * and so wins when both apply.
     */
    private String page_type = "general";//默认给普通类型
    private CoordinatorLayout.Behavior behavior;
    /**
     * true means the two-column grid, false the single-column list; updated from the list_style
     * field of each goods response.
     */
    private boolean isOld = true;//默认是双列
    /**
     * Guards loadListStyle so the layout manager, decoration and adapter are attached only on the
     * first successful goods response.
     */
    private boolean isLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        /**
         * 获取屏幕宽度
         */
        try {
            DisplayMetrics metrics = new DisplayMetrics();//提供了一种关于显示的通用信息，如显示大小，分辨率和字体。
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Created before the extras are read so the keyword and search-source fields can be added
        // as each is found.
        jsonParams = new JSONObject();

        OtherUtils.doPointForGoogle(context, "search_result_page");
        Bundle mBundle = getIntent().getExtras();
        // Without extras nothing is loaded; each extra only replaces its field's default when
        // present, so missing ones keep the empty-string defaults.
        if (mBundle != null) {
            if (mBundle.getString(SEARCH_TYPE) != null) {
                searchType = mBundle.getString(SEARCH_TYPE);
            }
            if (mBundle.getString(KEY_WORD) != null) {
                keyWord = mBundle.getString(KEY_WORD);
                jsonParams.put("query_word", keyWord);
            }


            if (mBundle.getString(KEY_PARAM) != null) {
                keyParam = mBundle.getString(KEY_PARAM);
            }
            if (mBundle.getString(KEY_TYPE) != null) {
                keyType = mBundle.getString(KEY_TYPE);
            }
            if (mBundle.getString(KEY_TYPE2) != null) {
                String active_search_type = mBundle.getString(KEY_TYPE2);
                jsonParams.put("active_search_type", active_search_type);
            }
            if (mBundle.getString(LAST_PAGER) != null) {
                lastPager = mBundle.getString(LAST_PAGER);
                // Only the page key search-pre marks the search as a repeated search; any other
                // previous page records no.
                if (lastPager.equals("search-pre")) {
                    jsonParams.put("is_active_search", "yes");//是否2次搜索
                } else {
                    jsonParams.put("is_active_search", "no");//是否2次搜索
                }
            }

            // getGoodInfos needs initView to have set mInflater and categoryItemAdpater, since its
            // response inflates tab views and the goods request updates the adapter. An empty
            // keyword leaves the page without any request.
            if (!TextUtils.isEmpty(keyWord)) {
                etSearch.setText(keyWord);
                getGoodInfos(keyWord, keyParam, keyType);
            }

        }
    }

    @Override
    protected void initListeners() {
        // Each click handler here ends with SensorsDataAutoTrackHelper.trackViewOnClick, so the
        // Sensors SDK records the view click after the handler's own work.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, "search_item_back");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the current keyword is passed to SearchActivity; this activity is not
                // finished.
                Bundle mBundle = new Bundle();
                mBundle.putString(KEY_WORD, keyWord);//之前用户输入的关键词
                OtherUtils.openActivity(context, SearchActivity.class, mBundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Hidden at once; the scroll listener shows it again only when the list comes to
                // rest with its first visible position above 1.
                ivToTop.setVisibility(View.GONE);
                scrollToTop(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Needs initView to have created categoryItemAdpater. position indexes listItem, the list
        // the adapter was built over.
        categoryItemAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("item_id", listItem.get(position).getItemUniqueId());
                doPointForPager("0028007", jsonObject.toString());

                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("item_id", listItem.get(position).getItemUniqueId());//商品id

                // Only sort values 0, 9 and 1 get a feed type; any other sortType sends the
                // detail-page event without search_result_feed_type.
                if (sortType.equals("0")) {
                    jsonObject4.put("search_result_feed_type", "default");
                }

                if (sortType.equals("9")) {
                    jsonObject4.put("search_result_feed_type", "popular");
                }
                if (sortType.equals("1")) {
                    jsonObject4.put("search_result_feed_type", "new");
                }
                PointUtils.loadInPagerInfosWithParam(context, "2000003", "1500", "product-details", jsonObject4.toString());


                OtherUtils.doPointForGoogle(context, "search_item_tap_item");//搜索结果页item
                // GOODS_ID, sourceParam and sourceScene come from the tapped GoodsListBean and are
                // the extras GoodsDetailsActivity is opened with.
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", listItem.get(position).getItemUniqueId());
                bundle.putString("sourceParam", listItem.get(position).getSourceParam());
                bundle.putString("sourceScene", listItem.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                // Posted on EventBus and handled by getSearchSensorsEvent in this same activity on
                // the main thread, which sends the Sensors click event with back_click 商品 unless
                // its later checks overwrite it.
                SearchSensorsEvent searchSensorsEvent = new SearchSensorsEvent();
                searchSensorsEvent.setType("item_id");//商品
                searchSensorsEvent.setId(listItem.get(position).getItemUniqueId());//商品id

                EventBus.getDefault().post(searchSensorsEvent);

            }
        });

        ll_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, "search_item_brand");
                // brandId, sourceParam and sourceScene are filled from the store object of the
                // last header response; before one arrives they are empty strings.
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", brandId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        iv_top_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Taps do nothing until a banner with a picture URL and an action has been parsed;
                // the click is still passed to trackViewOnClick.
                if (searchTopBannerBean != null && !TextUtils.isEmpty(searchTopBannerBean.getPicUrl()) && searchTopBannerBean.getAction() != null) {
                    OtherUtils.doPointForGoogle(context, "search_banner_click");
                    ActionPagerBean actionPagerBean = searchTopBannerBean.getAction();
                    List<ParamsBean> params = actionPagerBean.getParams();
                    String store_id = "";
                    // Scans every param and keeps the value of the last one named target_id;
                    // store_id stays empty when none matches.
                    for (int i = 0; i < params.size(); i++) {
                        if (params.get(i).getName().equals("target_id")) {
                            store_id = params.get(i).getValue();
                        }
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("store_id", store_id);
                    doPointForPager("0028003", jsonObject.toString());

                    // Navigation to the banner's action target happens before the Sensors event is
                    // built, so a JSONException in that block cannot stop the navigation.
                    AdverUtils.toAdverForObj(context, searchTopBannerBean.getAction());//跳转

                    try {
                        // The Sensors event is sent only when both the keyword and the search
                        // source extra are set.
                        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(searchType)) {
                            org.json.JSONObject jsonObject3 = new org.json.JSONObject();
                            jsonObject3.put("input_words", keyWord);//用户输入词
                            jsonObject3.put("search_type", searchType);
                            jsonObject3.put("action_page", actionPagerBean.getPage());

                            jsonObject3.put("back_click", "banner_action");


                            if (!TextUtils.isEmpty(sortTypeListStr)) {
                                jsonObject3.put("first_category", sortTypeListStr);
                            }

                            if (!TextUtils.isEmpty(tagListStr)) {
                                jsonObject3.put("second_category", tagListStr);
                            }

                            SensorsDataAPITools.onCommTrack(EventPointConfig.Search_Result_Click, jsonObject3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Loads the header data for a keyword, rebuilds every section above the goods list, then
     * starts page one of the goods request. The loading dialog is dismissed on both error and
     * response; a response whose code is not 000000 leaves the existing header as it was and sends
     * no goods request.
     */
    private void getGoodInfos(String keywords, String appendParam, String appendType) {
        LoadingDialog.showDialog(this);
        // This request always sends an empty tagId; only the goods request sends the selected one.
        OkHttpUtils.get().url(ConstantUrl.URL_SEARCH_RESULT_TAG).headers(OtherUtils.getHeaderParams(context)).tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("tagId", "")
                .addParams("keywords", keywords)
                .addParams("appendType", appendType)
                .addParams("appendParam", appendParam)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // responseBody is the BeanCallback field read after super.onResponse; an empty
                // body ends handling with the dialog already dismissed.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    JSONObject banner = data.getJSONObject("banner");

                    // banner为null 是 page_type = store 判断条件
                    if (banner != null && !TextUtils.isEmpty(banner.getString("picUrl"))) {
                        searchTopBannerBean = JSON.parseObject(banner.toString(), SearchTopBannerBean.class);
                        /**
                         * 处理图片等比例问题
                         */
                        int screentWidth = OtherUtils.getScreenWidth(context);
                        // The height comes from the screen width and the banner's own scale so the
                        // image keeps its proportions; the view is resized before the image is
                        // loaded into it.
                        int height = OtherUtils.getRatioHeight(screentWidth, searchTopBannerBean.getBannerScale());
                        ViewGroup.LayoutParams params = iv_top_banner.getLayoutParams();
                        params.height = height;
                        iv_top_banner.setLayoutParams(params);

                        ImageUtils.loadImage260x260(context, searchTopBannerBean.getPicUrl(), iv_top_banner);
                        iv_top_banner.setVisibility(View.VISIBLE);
                    } else {
                        // Only the first response may set page_type; reloads from onNewIntent keep
                        // the value already reported.
                        if (isFirstCome) {
                            page_type = "store";
                        }
                    }

                    // Every list and the tab container are emptied before rebuilding, so a reload
                    // from onNewIntent never duplicates tabs or tags and the parallel tab lists
                    // stay in step with ll_tab_info's children.
                    mTabNameStrList.clear();
                    mTabNameNomalList.clear();
                    mTabNameActivityList.clear();
                    ll_tab_info.removeAllViews();
                    mSortTypeList.clear();
                    tvList.clear();
                    ivList.clear();
                    viewLineList.clear();

                    JSONArray jsonArray2 = data.getJSONArray("sortTypeList");
                    if (jsonArray2 != null && jsonArray2.size() > 0) {
                        List<IndexTabParamsBean> subsequent = JSON.parseArray(jsonArray2.toString(), IndexTabParamsBean.class);
                        mSortTypeList.addAll(subsequent);

                        // Each tab gets an equal share of the screen width, for example 1080 px
                        // over 3 tabs gives 360 px per tab.
                        int width = screenWidth/ mSortTypeList.size();
                        // The default sort is the first val entry of the first tab, which is also
                        // the tab styled as selected below.
                        sortType = mSortTypeList.get(0).getVal().get(0).toString();//默认一级类目,就是第一个

                        for (int i = 0; i < mSortTypeList.size(); i++) {

                            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Inflated without a parent, so the tab's width comes from the params
                            // set in code rather than from the item layout's root.
                            View view = mInflater.inflate(R.layout.main_venue_index_tab_item, null);
                            view.setBackgroundColor(context.getResources().getColor(R.color.white));
                            view.setLayoutParams(linearParams);

                            TextView tv_name = view.findViewById(R.id.tv_name);//类目名
                            ImageView iv_sort = view.findViewById(R.id.iv_sort);//排序图标
                            View viewLine = view.findViewById(R.id.viewLine);//线
                            viewLine.setBackgroundColor(context.getResources().getColor(R.color.orange_FE3824));

                            if (TextUtils.isEmpty(mSortTypeList.get(i).getImageUrl())) {//为空则显示文字，不为空显示图标
                                tv_name.setVisibility(View.VISIBLE);
                                iv_sort.setVisibility(View.GONE);
                                tv_name.setText(mSortTypeList.get(i).getKey());
                            } else {
                                tv_name.setVisibility(View.GONE);
                                iv_sort.setVisibility(View.VISIBLE);

                                // The icon width is capped at 200 px with a fixed 120 px height:
                                // with 360 px tabs the icon is 200 px wide, while 6 tabs on 1080
                                // px give 180 px tabs and a 180 px icon.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_sort.getLayoutParams();

                                if (width > 200) {
                                    params.width = 200;
                                } else {
                                    params.width = width;
                                }
                                params.height = 120;
                                iv_sort.setLayoutParams(params);

                                ImageUtils.loadGifImageCropCorners260_160(context, mSortTypeList.get(i).getImageUrl(), iv_sort);
                            }

                            // Tab 0 starts selected to match the default sortType chosen above.
                            if (i == 0) {//选中
                                viewLine.setVisibility(View.VISIBLE);
                                tv_name.setTextColor(context.getResources().getColor(R.color.black));
                            } else {
                                viewLine.setVisibility(View.GONE);
                                tv_name.setTextColor(context.getResources().getColor(R.color.gray_999999));
                            }

                            // finalI captures this tab's index for the listener, because the
                            // anonymous class can only use an effectively final local.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    // Restyles every tab, even on a tap on the already selected
                                    // one; tvList and viewLineList are filled after this listener
                                    // is attached but before any tap can reach it.
                                    for (int i = 0; i < viewLineList.size(); i++) {

                                        if (finalI == i) {
                                            tvList.get(i).setTextColor(context.getResources().getColor(R.color.black));
                                            viewLineList.get(i).setVisibility(View.VISIBLE);
                                        } else {
                                            tvList.get(i).setTextColor(context.getResources().getColor(R.color.gray_999999));
                                            viewLineList.get(i).setVisibility(View.GONE);
                                        }
                                    }

                                    // A request is made only when this tab's sort value differs
                                    // from the current sortType, so tapping the selected tab again
                                    // reloads nothing.
                                    if (!sortType.equals(mSortTypeList.get(finalI).getVal().get(0).toString())) {

                                        if ("0".equals(mSortTypeList.get(finalI).getVal().get(0).toString())) {
                                            OtherUtils.doPointForGoogle(context, "search_item_default");
                                        }
                                        if ("9".equals(mSortTypeList.get(finalI).getVal().get(0).toString())) {
                                            OtherUtils.doPointForGoogle(context, "search_item_popular");
                                        }
                                        if ("1".equals(mSortTypeList.get(finalI).getVal().get(0).toString())) {
                                            OtherUtils.doPointForGoogle(context, "search_item_new");
                                        }

                                        if (!TextUtils.isEmpty(mSortTypeList.get(finalI).getImageUrl())) {//有图片 展示活动
                                            // An icon tab shows the activity tag row and restores
                                            // its remembered selection; a text tab shows the
                                            // normal row and uses tagIdNomal.
                                            tagId =tagIdActivity;
                                            simpleRecycleView_activity.setVisibility(View.VISIBLE);
                                            simpleRecycleView_nomal.setVisibility(View.GONE);

                                        }else {
                                            simpleRecycleView_activity.setVisibility(View.GONE);
                                            simpleRecycleView_nomal.setVisibility(View.VISIBLE);
                                            tagId =tagIdNomal;
                                        }

                                        // sortType and the page are set before getSearchResult,
                                        // which reads both fields; page 1 also makes the response
                                        // replace listItem.
                                        sortType = mSortTypeList.get(finalI).getVal().get(0).toString();
                                        pageNumberResult = 1;
                                        getSearchResult();



                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("button_type", sortType);
                                        doPointForPager("0028005",jsonObject.toString());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                            ll_tab_info.addView(view);

                            tvList.add(tv_name);
                            ivList.add(iv_sort);
                            viewLineList.add(viewLine);
                        }
                        // sortTypeListStr joins the Chinese names of the first three tabs with
                        // commas, and is sent as first_category in the Sensors events.
                        sortTypeListStr = mSortTypeList.get(0).getNameCN() + "," + mSortTypeList.get(1).getNameCN() + "," + mSortTypeList.get(2).getNameCN();
                        sortType = mSortTypeList.get(0).getVal().get(0).toString();

                        ll_tab_info.setVisibility(View.VISIBLE);
                    }else {
                        ll_tab_info.setVisibility(View.GONE);
                    }
                    //活动
                    JSONArray jsonArray = data.getJSONArray("activityList");
                    // Selection is kept as a flag on each bean, 0 for the selected tag and 1 for
                    // the rest; the first tag starts selected and its id goes into tagIdActivity.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<SearchTagBean> searchTagBeanList = JSON.parseArray(jsonArray.toString(), SearchTagBean.class);
                        mTabNameActivityList.addAll(searchTagBeanList);
                        tagIdActivity = mTabNameActivityList.get(0).getTagId();
                        tagName = mTabNameActivityList.get(0).getNameCN();
                        for (int i = 0; i < mTabNameActivityList.size(); i++) {
                            if (i == 0) {
                                mTabNameActivityList.get(i).setFlag(0);//默认选中
                            } else {
                                mTabNameActivityList.get(i).setFlag(1);
                            }
                        }
                        SearchTagsAdapter tagsAdapter = new SearchTagsAdapter(context, mTabNameActivityList);

                        // A horizontal manager lays the tags out as a single scrolling row.
                        simpleRecycleView_activity.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        tagsAdapter.bindToRecyclerView(simpleRecycleView_activity);

                        tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the tag that is already selected does nothing.
                                if (!tagIdActivity.equals(mTabNameActivityList.get(position).getTagId())) {

                                    for (int i1 = 0; i1 < mTabNameActivityList.size(); i1++) {
                                        if (i1 == position) {
                                            mTabNameActivityList.get(i1).setFlag(0);//默认选中
                                        } else {
                                            mTabNameActivityList.get(i1).setFlag(1);
                                        }
                                    }
                                    tagsAdapter.notifyDataSetChanged();
                                    OtherUtils.doPointForGoogle(context,"search_item_tab");

                                    // The app bar is expanded and the list moved to the top before
                                    // the new tag's first page is requested.
                                    scrollToTop(true);
                                    tagIdActivity = mTabNameActivityList.get(position).getTagId();
                                    tagName = mTabNameActivityList.get(position).getNameCN();

                                    // tagId is switched to this row's selection and the page reset
                                    // before getSearchResult reads them.
                                    tagId = tagIdActivity;
                                    pageNumberResult = 1;
                                    getSearchResult();

                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("category_id", tagId);
                                    doPointForPager("0028004", jsonObject1.toString());
                                }

                            }
                        });

                        // When activity tags exist their row is shown first, matching the tagId
                        // chosen at the end of this response; otherwise the normal row is shown.
                        simpleRecycleView_activity.setVisibility(View.VISIBLE);
                        simpleRecycleView_nomal.setVisibility(View.GONE);
                    }else {
                        simpleRecycleView_activity.setVisibility(View.GONE);
                        simpleRecycleView_nomal.setVisibility(View.VISIBLE);
                    }

                    //普通
                    JSONArray jsonArray1 = data.getJSONArray("tagList");//普通的
                    // Normal tags use the same flag scheme with the first id in tagIdNomal;
                    // because this block runs after the activity block, tagName ends as the first
                    // normal tag's name when both rows exist.
                    if (jsonArray1 != null && jsonArray1.size() > 0) {
                        List<SearchTagBean> searchTagBeanList = JSON.parseArray(jsonArray1.toString(), SearchTagBean.class);
                        mTabNameNomalList.addAll(searchTagBeanList);
                        tagIdNomal = mTabNameNomalList.get(0).getTagId();
                        tagName = mTabNameNomalList.get(0).getNameCN();

                        for (int i = 0; i < mTabNameNomalList.size(); i++) {
                            if (i == 0) {
                                mTabNameNomalList.get(i).setFlag(0);//默认选中
                            } else {
                                mTabNameNomalList.get(i).setFlag(1);
                            }
                        }

                        SearchTagsAdapter tagsAdapter = new SearchTagsAdapter(context, mTabNameNomalList);
                        simpleRecycleView_nomal.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        tagsAdapter.bindToRecyclerView(simpleRecycleView_nomal);

                        tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same flow as the activity row but updates tagIdNomal; a tap on
                                // the selected tag is ignored.
                                if (!tagIdNomal.equals(mTabNameNomalList.get(position).getTagId())) {

                                    for (int i1 = 0; i1 < mTabNameNomalList.size(); i1++) {
                                        if (i1 == position) {
                                            mTabNameNomalList.get(i1).setFlag(0);//默认选中
                                        } else {
                                            mTabNameNomalList.get(i1).setFlag(1);
                                        }
                                    }
                                    tagsAdapter.notifyDataSetChanged();
                                    OtherUtils.doPointForGoogle(context,"search_item_tab");

                                    scrollToTop(true);
                                    tagIdNomal = mTabNameNomalList.get(position).getTagId();
                                    tagName = mTabNameNomalList.get(position).getNameCN();

                                    tagId = tagIdNomal;
                                    pageNumberResult = 1;
                                    getSearchResult();

                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("category_id", tagId);
                                    doPointForPager("0028004", jsonObject1.toString());
                                }

                            }
                        });

                    }else {
                        // A placeholder bean with an empty tag id keeps mTabNameNomalList
                        // non-empty, so the tagId choice below can read index 0 and the goods
                        // request then sends an empty tagId.
                        SearchTagBean bean = new SearchTagBean();
                        bean.setTagId("");
                        mTabNameStrList.add("");
                        mTabNameNomalList.add(bean);

                        // This check follows the banner check, so a first response with neither
                        // banner nor tags reports page_type category.
                        if (isFirstCome) {
                            page_type = "category";
                        }
                        simpleRecycleView_nomal.setVisibility(View.GONE);
                    }

                    //首次进入时打page_type的点
                    if (isFirstCome) {
                        // page_type stays general when the first response has both a banner with a
                        // picture and normal tags.
                        jsonParams.put("page_type", page_type);
                        doPointForPager("0028001", jsonParams.toString());//进入页面的埋点
                    }

                    //商家
                    JSONObject store = data.getJSONObject("store");
                    // The store card is shown only when the response carries a store object; its
                    // brand id and source fields feed the ll_brand click handler.
                    if (store != null) {
                        ll_brand.setVisibility(View.VISIBLE);
                        view_line2.setVisibility(View.VISIBLE);
                        tv_name.setText(store.getString("brandName"));
                        tv_star.setText(store.getString("followNumber"));

                        ImageUtils.loadImage260x260(context, store.getString("logoUrl"), iv_brand);
                        ImageUtils.loadImage260x260(context, store.getString("backgroundUrl"), iv_brand_background);

                        brandId = store.getString("brandId");
                        sourceParam = store.getString("sourceParam");
                        sourceScene = store.getString("sourceScene");

                        // followed is compared as text, so only the exact value true selects the
                        // followed icon.
                        if ("true".equals(store.getString("followed"))) {
                            iv_follow.setImageResource(R.mipmap.iv_atten_30_true);
                        } else {
                            iv_follow.setImageResource(R.mipmap.iv_atten_30_false);
                        }
                    } else {
                        ll_brand.setVisibility(View.GONE);
                        view_line2.setVisibility(View.GONE);
                    }

                    //分类
                    JSONArray categories = data.getJSONArray("categories");
                    // view_line2 is set again here, so the divider ends up visible exactly when
                    // categories are present, whatever the store block chose.
                    if (categories != null && categories.size() > 0) {
                        view_line2.setVisibility(View.VISIBLE);
                        ll_category.setVisibility(View.VISIBLE);
                        List<SearchCategoriesBean> goodsBeanList = JSON.parseArray(categories.toString(), SearchCategoriesBean.class);
                        // Cleared here rather than with the other lists above; when categories are
                        // absent the old entries stay but the strip is hidden.
                        mSearchCategoriesList.clear();
                        mSearchCategoriesList.addAll(goodsBeanList);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        layoutManager.setInitialPrefetchItemCount(3);
                        recyclerview_category.setLayoutManager(layoutManager);
                        SearchResultCategoryAdapter categoryAdapter = new SearchResultCategoryAdapter(context, mSearchCategoriesList, screenWidth);
                        recyclerview_category.setAdapter(categoryAdapter);

                    } else {
                        view_line2.setVisibility(View.GONE);
                        ll_category.setVisibility(View.GONE);
                    }

                    // The goods request is issued only after tabs and tags are rebuilt, because it
                    // reads sortType and tagId. sortType is assigned above and tagId just below.
                    tagId = (jsonArray != null && jsonArray.size() > 0) ? tagIdActivity : mTabNameNomalList.get(0).getTagId();
                    getSearchResult();
                    // Cleared only after a successful response, so if the first header request
                    // fails the next one still counts as the first.
                    isFirstCome = false;
                }
            }
        });
    }

    //搜索
    private void getSearchResult() {
        // Requests one page of goods for keyWord, keyType, keyParam, sortType, tagId and
        // pageNumberResult, so callers set those fields first. Page 1 replaces listItem and later
        // pages append; a non-empty page advances pageNumberResult while an empty one ends
        // load-more.
        OkHttpUtils.get().url(ConstantUrl.URL_SEARCH).headers(OtherUtils.getHeaderParams(context)).tag(context)
                .addParams("tagId", tagId)
                .addParams("keywords", keyWord)
                .addParams("appendType", keyType)
                .addParams("appendParam", keyParam)
                .addParams("sortType", sortType)
                .addParams("pageNumber", pageNumberResult + "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A callback that arrives after the bound views are gone returns here before
                // touching any view.
                if (refreshLayout == null) {
                    return;
                }
                // The refresh indicator is stopped only for page 1, the page a pull-to-refresh
                // requests; loadMoreFail marks the load-more footer as failed.
                if (pageNumberResult == 1) {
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
                if (pageNumberResult == 1) {
                    refreshLayout.onRefreshComplete();
                }
                // Load-more is marked complete before the body is checked, so an empty body or an
                // error code does not leave the footer loading.
                categoryItemAdpater.loadMoreComplete();

                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {

                    // Page 1 replaces the list; later pages are appended.
                    if (pageNumberResult == 1) {
                        listItem.clear();
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    // list_style g selects the grid and r the single-column list; a missing or
                    // other value keeps the previous isOld.
                    String style = data.getString("list_style");
                    if (!TextUtils.isEmpty(style)) {
                        if (style.equals("g")) {
                            isOld = true;
                        }
                        if (style.equals("r")) {
                            isOld = false;
                        }
                    }

                    // Only the first call attaches a layout, because loadListStyle then clears
                    // isLoad; later style values only change the item types below.
                    loadListStyle(isOld);//加载列表样式

                    JSONArray items = data.getJSONArray("list");//商品列表
                    final List<GoodsListBean> goodsBeanList = JSON.parseArray(items.toString(), GoodsListBean.class);
                    // In list style each bean gets item type 1; in grid style beans keep the type
                    // they were parsed with.
                    for (int i = 0; i < goodsBeanList.size(); i++) {
                        if(!isOld){
                            goodsBeanList.get(i).setItemType(1);
                        }
                    }
                    listItem.addAll(goodsBeanList);
                    categoryItemAdpater.notifyDataSetChanged();

                    // With 20 goods on page 1, pageNumberResult becomes 2 for the next load-more;
                    // an empty page calls loadMoreEnd, which ends load-more for this list.
                    if (items.size() != 0) {
                        pageNumberResult++;
                    } else {
                        categoryItemAdpater.loadMoreEnd();
                    }
                    // An empty accumulated list shows the no-data view and turns pull-to-refresh
                    // off; any items turn pull-from-start back on.
                    if(listItem.size()==0){
                        ll_no_data.setVisibility(View.VISIBLE);
                        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
                    }else {
                        ll_no_data.setVisibility(View.GONE);
                        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    //埋点
                    try {
                        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(searchType)) {
                            org.json.JSONObject sensorsProperties = new org.json.JSONObject();
                            sensorsProperties.put("input_words", keyWord);//用户输入词
                            sensorsProperties.put("search_type", searchType);
                            // page_number is read after the increment above, so a non-empty first
                            // page is reported as 2 and an empty one as 1.
                            sensorsProperties.put("page_number", pageNumberResult);
                            // result_number counts only this page's goods, not the accumulated
                            // list.
                            sensorsProperties.put("result_number", goodsBeanList.size());

                            if (!TextUtils.isEmpty(sortTypeListStr)) {
                                sensorsProperties.put("first_category", sortTypeListStr);
                            }

                            if (!TextUtils.isEmpty(tagListStr)) {
                                sensorsProperties.put("second_category", tagListStr);
                            }
                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_REQUEST, sensorsProperties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any code other than 000000 shows the response's message field as a toast and
                    // leaves listItem as it was.
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Attaches layout, decoration and adapter once: true gives a two-column GridLayoutManager with
     * GridSpacingItemDecoration7(2, 24), false a vertical LinearLayoutManager with
     * SpaceItemDecoration4(24). The decoration count check prevents a second decoration, and
     * isLoad set to false turns every later call into a no-op.
     */
    private void loadListStyle(boolean style) {
        if (isLoad) {
            if (style) {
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
            recyclerView.setNestedScrollingEnabled(true);
            isLoad = false;
        }
    }

    @Override
    protected void initView() {
        // Sets up mInflater, recyclerView and categoryItemAdpater, which getGoodInfos and
        // initListeners use afterwards.
        mInflater = LayoutInflater.from(context);
        behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        refreshLayout.setId(LinearLayout.generateViewId());
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // recyclerView is the list inside the pull-to-refresh wrapper; its layout manager is
        // attached later by loadListStyle.
        recyclerView = refreshLayout.getRefreshableView();
        categoryItemAdpater = new HAdapterForSearchResult(context, listItem);
        // Load-more calls getSearchResult with the current pageNumberResult, which the previous
        // non-empty response already advanced.
        categoryItemAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMoreRequested() {
                getSearchResult();
            }
        }, recyclerView);

        // Pull-to-refresh reloads page 1 with the current sort and tag, so the response replaces
        // the list.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumberResult = 1;
                getSearchResult();
            }
        });

        /**
         * 滚动停止时控制回到顶部按钮的显示
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (ivToTop == null) {
                        return;
                    }
                    // The cast holds for both list styles because GridLayoutManager extends
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // The button appears once the first visible item is at position 2 or later,
                    // which in the two-column grid is the second row.
                    if (firstPosition > 1) {
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        ivToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        SearchActivity.from_page_title = "搜索结果页";//搜索结果页返回回到搜索页时改为搜索结果页
        // Unregistered before super.onDestroy, pairing with the guarded register in initData.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the lines below read.
        setIntent(intent);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // keyWord is replaced even when the extra is absent, while missing param and type fall
            // back to empty strings; searchType and lastPager keep their first values.
            keyWord = mBundle.getString(KEY_WORD);
            if (mBundle.getString(KEY_PARAM) != null) {
                keyParam = mBundle.getString(KEY_PARAM);
            } else {
                keyParam = "";
            }
            if (mBundle.getString(KEY_TYPE) != null) {
                keyType = mBundle.getString(KEY_TYPE);
            } else {
                keyType = "";
            }

            if (!TextUtils.isEmpty(keyWord)) {

                etSearch.setText(keyWord);
                // The page is reset before getGoodInfos, whose response rebuilds the header and
                // requests page 1; if the first load already succeeded, isFirstCome is false and
                // no new entry event is sent.
                pageNumberResult = 1;

                getGoodInfos(keyWord, keyParam, keyType);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the adapter's id set together with the page record created in onStart, then clears
        // that set; an empty or null set sends nothing.
        Set<String> listIds = categoryItemAdpater.getListIds();
        if(listIds == null || listIds.size() == 0){
            return;
        }
        OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
        listIds.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start so each visible period has its own page record for onPause.
        jsonObject = OtherUtils.loadInPagerInfos("search-item");
    }

    /**
     * Expands the app bar (true) or fully collapses it (false) by setting the
     * AppBarLayout.Behavior offset to 0 or minus its height, for example -300 for a 300 px bar,
     * then jumps the list to position 0. A behavior of any other type leaves the bar as is.
     */
    public void scrollToTop(boolean isToTop) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (isToTop) {
                //滚到顶部
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            } else {
                //完全折叠
                appBarLayoutBehavior.setTopAndBottomOffset(-appbar.getHeight());
            }
        }
        recyclerView.scrollToPosition(0);
    }

    private void doPointForPager(String pageKey) {
        PointUtils.loadInPagerInfos(context, pageKey, "1500", "search-item");
    }

    /**
     * Page events from this screen share the fixed 1500 value and the search-item page key;
     * callers pass only the event code and a JSON string.
     */
    private void doPointForPager(String pageKey, String params) {
        PointUtils.loadInPagerInfosWithParam(context, pageKey, "1500", "search-item", params);
    }

    /**
     * Builds the Sensors Search_Result_Click event for a SearchSensorsEvent received on the main
     * thread, only while keyWord and searchType are set. back_click is overwritten in order item,
     * store, category; an item tap while a named store card is shown is sent with back_click 店铺
     * and both item_unique_id and brand_name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchSensorsEvent(SearchSensorsEvent searchSensorsEvent) {
        try {
            if (searchSensorsEvent != null && !TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(searchType)) {

                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("input_words", keyWord);//用户输入词
                jsonObject.put("search_type", searchType);
                if (searchSensorsEvent.getType().equals("item_id")) {
                    jsonObject.put("item_unique_id", searchSensorsEvent.getId());//商品id
                    jsonObject.put("back_click", "商品");
                }
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(tv_name.getText())) {
                    jsonObject.put("brand_name", tv_name.getText());//品牌名
                    jsonObject.put("back_click", "店铺");
                }
                if (searchSensorsEvent.getType().equals("search_item_category")) {
                    jsonObject.put("category_name", searchSensorsEvent.getTitle());//分类名
                    jsonObject.put("back_click", "类目");
                }
                // first_category carries the Chinese label of the current sort: 0 default, 9
                // best-selling, 1 new; any other sortType adds nothing.
                if (!TextUtils.isEmpty(sortTypeListStr)) {
                    if (sortType.equals("0")) {
                        jsonObject.put("first_category", "默认");
                    }
                    if (sortType.equals("9")) {
                        jsonObject.put("first_category", "热销");
                    }
                    if (sortType.equals("1")) {
                        jsonObject.put("first_category", "上新");
                    }
                }
                if (!TextUtils.isEmpty(tagListStr)) {
                    if (!TextUtils.isEmpty(tagName)) {
                        jsonObject.put("second_category", tagName);//第二维度
                    }

                }

                SensorsDataAPITools.onCommTrack(EventPointConfig.Search_Result_Click, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
