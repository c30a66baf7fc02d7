/*
 * Shows one promotional activity's goods in a pull-to-refresh list, paged from the server and
 * re-fetched on refresh or when a sort option is picked. initData reads the activity id, title and
 * source tags from a deep-link URI or from intent extras, then calls getData. initView builds the
 * adapter, header and refresh handling, and initListeners wires clicks onto that adapter. Each
 * getData response sets up the layout once, fills the header, share link and sort options, and
 * appends goods. pageNumber, sortType, mList and sortBeans are shared between the request
 * callback, the sort popup and the refresh listener.
 */
package com.allerel.ajmall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.adapter.SortAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.HotHeadBean;
import com.allerel.ajmall.bean.SortBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration4;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.MyPopWindowForSort;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：热卖详情页
 */
public class HotPageActivity extends BaseActivity {

    @BindView(R.id.re_view_hot2)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_gone)
    View view_gone;
    /**
     * Inner RecyclerView of the pull-to-refresh wrapper; it gets its layout manager and adapter
     * only in loadListStyle, on the first successful response.
     */
    private RecyclerView refreshableView;

    private HotGoodsAdapter2 hotGoodsAdapter;//商品适配器
    private SortAdapter sortAdapter;//最右排序适配器
    private List<SortBean> sortBeans;//最右排序列表数据
    private MyPopWindowForSort myPopWindowForSort;
    /**
     * Header layout added to the goods adapter; in the row ("r") style it is removed when the
     * response has no header or no background image.
     */
    private View view;
    private View view_20;
    private ImageView riView;
    public static final String SOURCE_PARAM = "sourceParam";//标签
    public static final String SOURCE_SCENE = "sourceScene";//场景
    public static final String ACTIVITY_ID = "activity_id"; //活动id
    public static final String PAGE_TITLE = "page_title"; //活动名称
    private String activityId;//活动id
    private String title;//活动名称
    /**
     * Sent as the sortType parameter; empty until the user picks an entry in the sort popup.
     */
    private String sortType = "";//排序id
    private List<GoodsListBean> mList = new ArrayList<>();//推荐商品数据列表
    /**
     * Page-info object loaded in onStart and passed back out in onPause together with the ids of
     * goods seen.
     */
    private JSONObject jsonObject;
    private String shareOriginalLink = "";//facebook分享链接
    private String shareImageUrl = "";//facebook分享图片
    private String sourceParam = "";//来源标签
    private String sourceScene = "";//来源场景
    /**
     * Starts true (two-column grid) and is overwritten only when the response carries list_style
     * "g" or "r".
     */
    private boolean isOld = true;//是否是之前的瀑布流样式
    /**
     * Cleared by loadListStyle, so the layout manager and adapter are attached once; a later
     * list_style change only affects item types, not the layout manager.
     */
    private boolean isLoad = true;//只加载一次
    /**
     * Page to request next: reset to 1 on pull-to-refresh and on sort change, and raised by one
     * after each non-empty page.
     */
    private int pageNumber = 1;//分页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_page;
    }

    @Override
    protected void initData() {
        // 跳转
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                activityId = uri.getQueryParameter("target_id");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter(PAGE_TITLE))) {
                title = uri.getQueryParameter(PAGE_TITLE);
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("source_param"))) {
                sourceParam = uri.getQueryParameter("source_param");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("source_scene"))) {
                sourceScene = uri.getQueryParameter("source_scene");
            }
        } else {
            // 正常
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                activityId = bundle.getString(ACTIVITY_ID);
                title = bundle.getString(PAGE_TITLE);
                sourceParam = bundle.getString(SOURCE_PARAM);
                sourceScene = bundle.getString(SOURCE_SCENE);
                // Null source tags become empty strings so the request parameters are never null.
                if (sourceParam == null) {
                    sourceParam = "";
                }
                if (sourceScene == null) {
                    sourceScene = "";
                }
            }
        }
        tvTitle.setText(title);
        // With no activity id from either source, getData returns at once and the page stays
        // empty.
        getData(activityId);
    }

    @Override
    protected void initView() {
        initFacebook();
        //开启最右排序弹窗
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadSortPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//刷新方式（下拉刷新）
        //适配器
        hotGoodsAdapter = new HotGoodsAdapter2(context, mList);
        hotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current pageNumber, which the previous non-empty response
                // has already advanced.
                getData(activityId);
            }
        }, refreshableView);
        //头部
        view = LayoutInflater.from(context).inflate(R.layout.item_hot_header, null);
        view_20 = view.findViewById(R.id.view_20);
        riView = view.findViewById(R.id.ri_view);
        hotGoodsAdapter.addHeaderView(view);//头部
        //下拉刷新
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Back to the first page, so the next response clears mList and rebuilds the
                // header instead of appending.
                pageNumber = 1;
                getData(activityId);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Built once from the id and title values present when this runs, so later changes to
        // those fields are not reflected.
        final String pageLink = "ajmall://app/home?pager=activity&target_id=" + activityId + "&page_title=" + title;
        //长按标题复制页面链接
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastManager.shortToast(context, pageLink);
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, pageLink);
                cm.setPrimaryClip(mClipData);
                if (cm.hasPrimaryClip()) {
                    ClipData data = cm.getPrimaryClip();
                    ClipData.Item item = data.getItemAt(0);
                    item.getText();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a share link from the server, a fixed download page is shared instead;
                // the image is the header background if one has arrived.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    new ShareUtils(context).shareUrl("activity", activityId, sourceParam, sourceScene, shareOriginalLink, shareImageUrl, shareDialog);
                } else {
                    new ShareUtils(context).shareUrl("activity", activityId, sourceParam, sourceScene, "https://m.mall.example/app/download", shareImageUrl, shareDialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //子条目点击事件
        hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into mList.
                bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
                bundle.putString("sourceParam", mList.get(position).getSourceParam());
                bundle.putString("sourceScene", mList.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 请求活动页数据
     *
     * @param id 活动id
     */
    private void getData(String id) {
        // Also guards load-more and refresh calls when no activity id was supplied.
        if (id == null) {
            return;
        }
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_HOT)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("activityId", id)
                .addParams("sortType", sortType)//排序
                .addParams("pageNumber", "" + pageNumber)//分页
                .addParams(SOURCE_PARAM, sourceParam)//标签
                .addParams(SOURCE_SCENE, sourceScene)//场景
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The bound views are set to null when the bindings are cleared, so a
                        // response that arrives after that is ignored.
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        // Only a first-page request can have come from pull-to-refresh, so only
                        // then is the refresh indicator stopped.
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        hotGoodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        // Load-more is marked complete before the body is checked, so an empty or
                        // failed body still releases the loading state.
                        hotGoodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only a response whose code equals this literal is applied; any other
                        // code leaves the list and header untouched.
                        if (code.equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            //判断布局
                            String styles = data.getString("list_style");
                            if (!TextUtils.isEmpty(styles)) {
                                if (styles.equals("g")) {
                                    isOld = true;
                                }
                                if (styles.equals("r")) {
                                    isOld = false;
                                }
                            }
                            loadListStyle(isOld);
                            //头部
                            if (pageNumber == 1) {
                                // Page 1 replaces the list: e.g. after a sort change, mList is
                                // emptied here and then refilled with the new first page below.
                                mList.clear();
                                JSON header = data.getJSONObject("header");
                                if (header != null) {
                                    HotHeadBean hotHeadBean = JSON.parseObject(header.toString(), HotHeadBean.class);
                                    String backgroundUrl = hotHeadBean.getBackgroundUrl();
                                    String bannerScale = hotHeadBean.getBannerScale();
                                    if (TextUtils.isEmpty(bannerScale)) {
                                        // Default width:height ratio for the banner when the
                                        // header gives none.
                                        bannerScale = "351:178";
                                    }
                                    // The banner height is derived from the screen width less 40
                                    // and the ratio, and applied before the image loads.
                                    int screenWidth = OtherUtils.getScreenWidth(context) - 40;
                                    int ratioHeight = OtherUtils.getRatioHeight(screenWidth, bannerScale);
                                    ViewGroup.LayoutParams layoutParams = riView.getLayoutParams();
                                    layoutParams.height = ratioHeight;
                                    riView.setLayoutParams(layoutParams);
                                    ImageUtils.loadGifImageCropCorners260_160(context, backgroundUrl, riView);
                                    shareImageUrl = hotHeadBean.getBackgroundUrl();
                                    // In grid style the header stays and only the image is hidden
                                    // when there is no background; in row style the whole header
                                    // is dropped instead.
                                    if (isOld) {
                                        if (TextUtils.isEmpty(backgroundUrl)) {
                                            riView.setVisibility(View.GONE);
                                        } else {
                                            riView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(backgroundUrl)) {
                                            view_20.setVisibility(View.GONE);
                                            riView.setVisibility(View.VISIBLE);
                                        } else {
                                            hotGoodsAdapter.removeHeaderView(view);
                                        }
                                    }
                                } else {
                                    view_20.setVisibility(View.GONE);
                                    riView.setVisibility(View.GONE);
                                    if (!isOld) {
                                        hotGoodsAdapter.removeHeaderView(view);
                                    }
                                }
                            }
                            //分享
                            JSONObject share = data.getJSONObject("share");
                            if (share != null) {
                                shareOriginalLink = share.getString("facebook");
                            }
                            //排序
                            JSON sortJson = data.getJSONArray("sortTypes");
                            // Sort options are read only from the first response that reaches this
                            // point; later pages and reloads never change them or the sort
                            // button's visibility.
                            if (sortBeans == null) {
                                if (sortJson != null) {
                                    sortBeans = JSON.parseArray(sortJson.toString(), SortBean.class);
                                    if (sortBeans.size() == 0) {
                                        ivSort.setVisibility(View.GONE);
                                    } else {
                                        ivSort.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ivSort.setVisibility(View.GONE);
                                }
                            }
                            //列表
                            JSONArray list = data.getJSONArray("list");
                            // In row style every parsed item is given item type 1, presumably so
                            // the adapter draws it as a row.
                            List<GoodsListBean> goodsListBeans = JSON.parseArray(list.toString(), GoodsListBean.class);
                            for (int i = 0; i < goodsListBeans.size(); i++) {
                                if (!isOld) {
                                    goodsListBeans.get(i).setItemType(1);
                                }
                            }
                            mList.addAll(goodsListBeans);
                            hotGoodsAdapter.notifyDataSetChanged();
                            // A non-empty page advances to the next one; an empty page tells the
                            // adapter there is nothing more to load. E.g. 10 items on page 1 leave
                            // pageNumber at 2 for the next load-more.
                            if (goodsListBeans.size() != 0) {
                                pageNumber++;
                            } else {
                                hotGoodsAdapter.loadMoreEnd();
                            }
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog's callback manager so the callbacks registered in
        // initFacebook run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置列表样式（只设置一次）
     *
     * @param isOld 是否是之前的瀑布流样式
     */
    private void loadListStyle(boolean isOld) {
        if (isLoad) {
            if (isOld) {
                // Decoration is added only when none exists, so spacing never stacks: a two-column
                // grid with spacing 24, or a single column with spacing 24.
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new GridSpacingItemDecoration4(2, 24));
                    refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new SpaceItemDecoration3(24));
                    refreshableView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            hotGoodsAdapter.openLoadAnimation();
            // The adapter is attached here rather than in initView, after the layout manager has
            // been chosen.
            refreshableView.setAdapter(hotGoodsAdapter);
            refreshableView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    /**
     * 右上排序弹窗
     */
    private void loadSortPop() {
        // sortBeans stays null until a response has supplied sort options, so the button does
        // nothing before then.
        if (sortBeans == null) {
            return;
        }
        LinearLayout sortView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_sort_pop, null);
        ListView listView = (ListView) sortView.findViewById(R.id.lv_sort);
        sortAdapter = new SortAdapter(context, sortBeans);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                myPopWindowForSort.dismiss();
                // Only the picked entry keeps flag 1, so exactly one option is shown as selected.
                for (int j = 0; j < sortBeans.size(); j++) {
                    sortBeans.get(j).setFlag(0);//取消选中
                }
                sortBeans.get(i).setFlag(1);
                sortAdapter.notifyDataSetChanged();
                // Resetting to page 1 makes the reload replace the list rather than append to it.
                pageNumber = 1;//重置分页
                sortType = sortBeans.get(i).getSortType();//排序
                getData(activityId);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        // A new popup and adapter are built on each open; the flags kept in sortBeans carry the
        // previous selection over.
        myPopWindowForSort = new MyPopWindowForSort(context, sortView);
        myPopWindowForSort.showAsDropDown(view_gone);
    }

    @Override
    public void onPause() {
        super.onPause();
        Set<String> listIds = hotGoodsAdapter.getListIds();
        // The ids of goods shown are reported with the page info loaded in onStart, then cleared
        // so the same ids are not reported twice.
        if ((listIds != null) && (listIds.size() != 0)) {
            OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
            listIds.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        jsonObject = OtherUtils.loadInPagerInfos("activity-list");
    }

    //Facebook
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private void initFacebook() {
        // Created in initView, before any share click or activity result can use it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // The share outcome is only logged; success, cancel and error leave the page unchanged.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.e("222", "facebook===onSuccess");
            }

            @Override
            public void onCancel() {
                LogUtils.e("222", "facebook===onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("222", "facebook===error" + error.toString());
            }
        });
    }
}
