/*
 * Shows followed brands in two pull-to-refresh lists. The first list pages through followed brands
 * under a store-banner header. Its footer is a nested list of recommended brands. The second list
 * holds fallback brands under an empty-state header, and the first list is hidden when nothing is
 * followed. getGoodsList drives the flow: its response fills listAttrGoods, then either hides the
 * first list and loads listEmpty through getGoodsForEmpty, or adds recommendations to listRecom
 * through getGoodsForRecom. Each list has its own page counter, and pull-down refresh or an
 * AttentionRefreshEvent resets them to 1. Tapping a brand in any list opens BrandActivity with
 * that brand's id and source fields.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.BetterRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.adapter.BrandRecomAdapter;
import com.allerel.ajmall.adapter.HomeRightAdapter;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.bean.SuperBrandBean;
import com.allerel.ajmall.event.AttentionRefreshEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration4;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationLast;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注界面
 */
public class FragmentAttentionRight extends BaseFragment {

    /**
     * Followed-brand list. It is hidden when the first page comes back empty and nothing is
     * loaded, and shown again as soon as a page has items.
     */
    @BindView(R.id.recycleview)
    PullToRefreshRecyclerView2 refreshRecyclerView;//recyclerview
    /**
     * Fallback list for when nothing is followed. getGoodsForEmpty fills it and ends its refresh
     * indicator.
     */
    @BindView(R.id.recycleview2)
    PullToRefreshRecyclerView2 refreshRecyclerView2;//recyclerview
    /**
     * Shown by initView when there is no network, and hidden by any successful getGoodsList
     * response.
     */
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    private HomeRightAdapter homeRightAdapter;//右侧适配器
    /**
     * Adapter of the nested recommendation list inside the first list's footer, backed by
     * listRecom.
     */
    private BrandRecomAdapter homeRightAdapterChild;//右侧适配器
    /**
     * Adapter of the second list, backed by listEmpty and topped by three header views.
     */
    private BrandRecomAdapter homeRightAdapter2;//右侧适配器
    /**
     * Followed brands; replaced on page 1 and appended to on later pages.
     */
    private List<AttenBean> listAttrGoods = new ArrayList<>();//商品集合
    /**
     * Recommended brands. getGoodsList clears it on page 1, and getGoodsForRecom only appends to
     * it.
     */
    private List<AttenBean> listRecom = new ArrayList<>();//推荐
    private List<AttenBean> listEmpty = new ArrayList<>();//空
    /**
     * Next followed-brand page to request; it advances only when a page returns at least one item.
     */
    private int pageNumber = 1;//当前第几页
    /**
     * Next fallback page; only a pull-down on the second list resets it to 1.
     */
    private int pageNumberEmpty = 1;//当前第几页
    /**
     * Next recommendation page. It stays at 1 until a recommendation page loads, and the first
     * list's pull-up uses that to pick which request to send.
     */
    private int pageNumberRecom = 1;//当前第几页
    /**
     * Store banner in the second list's header; iv_banner_store1 is the matching banner in the
     * first list's header.
     */
    private ImageView iv_banner_store;
    private ImageView iv_banner_store1;
    private RecyclerView refreshableView;
    private RecyclerView refreshableView2;
    /**
     * Divider above the second list's banner; view_line1 belongs to the first list's banner.
     */
    private View view_line;
    private View view_line1;
    /**
     * Title row of the second list. It is made visible once page 1 of getGoodsForEmpty returns a
     * non-empty title.
     */
    private RelativeLayout rl_title_tip;
    /**
     * Title row heading the nested recommendation list. Page 1 of getGoodsList hides it, and
     * getGoodsForRecom shows it again when a title arrives.
     */
    private RelativeLayout rl_title_tip1;
    private TextView tvTitle;
    private TextView tv_title2;
    /**
     * Button bound from the fragment's own layout; loadData2 makes it re-send getGoodsList.
     */
    @BindView(R.id.btn_go)
    Button btnGo2;

    @Override
    protected View createView(LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to a parent; container is unused.
        return inflater.inflate(R.layout.fragment_host_right, null);
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //无网络设置数据显示
        boolean connected = NetUtils.isConnected(context);
        if (!connected) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // BOTH enables pull-down and pull-up; loadData2 sets what each gesture does.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshRecyclerView.getRefreshableView();
        refreshRecyclerView2.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView2 = refreshRecyclerView2.getRefreshableView();

        // Adapters get the list fields themselves, so the request callbacks only mutate those
        // lists and call notifyDataSetChanged.
        homeRightAdapter = new HomeRightAdapter(context, listAttrGoods);
        homeRightAdapterChild = new BrandRecomAdapter(context, listRecom);
        homeRightAdapter2 = new BrandRecomAdapter(context, listEmpty);

        refreshableView.addItemDecoration(new SpaceItemDecorationLast(20));
        refreshableView.setLayoutManager(new LinearLayoutManager(context));
        refreshableView.setAdapter(homeRightAdapter);

        refreshableView2.addItemDecoration(new SpaceItemDecoration4(20, true));
        refreshableView2.setLayoutManager(new LinearLayoutManager(context));
        refreshableView2.setAdapter(homeRightAdapter2);

        //点击事件
        homeRightAdapter.setiCallBack(new HomeRightAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                // position is shifted by one before indexing listAttrGoods, matching the single
                // store-banner header this adapter receives further down.
                bundle.putString("brand_id", listAttrGoods.get(position - 1).getBrandId());
                bundle.putString("sourceParam", listAttrGoods.get(position - 1).getSourceParam());
                bundle.putString("sourceScene", listAttrGoods.get(position - 1).getSourceScene());

                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });
        // 添加空数据的adapter
        homeRightAdapter2.setiCallBack(new BrandRecomAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                // The empty-state adapter's three header views share its one header row, so the
                // index is shifted by one as in the other callbacks.
                bundle.putString("brand_id", listEmpty.get(position - 1).getBrandId());
                bundle.putString("sourceParam", listEmpty.get(position - 1).getSourceParam());
                bundle.putString("sourceScene", listEmpty.get(position - 1).getSourceScene());

                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });

        // 推荐数据的adapter
        homeRightAdapterChild.setiCallBack(new BrandRecomAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                // The nested list has one header, the recommendation title, so position 1 maps to
                // listRecom index 0.
                bundle.putString("brand_id", listRecom.get(position - 1).getBrandId());
                bundle.putString("sourceParam", listRecom.get(position - 1).getSourceParam());
                bundle.putString("sourceScene", listRecom.get(position - 1).getSourceScene());
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });

        // 添加空数据的adapter
        LinearLayout inflateView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_attention_no_data, null);
        ImageView iv_tip = (ImageView) inflateView.findViewById(R.id.iv_tip);
        TextView tv_tip = (TextView) inflateView.findViewById(R.id.tv_tip);
        Button btn_go = (Button) inflateView.findViewById(R.id.btn_go);
        // Empty-state header of the second list: a tip image, a text and a button.
        tv_tip.setText(R.string.blank_no_follow_text);
        iv_tip.setImageResource(R.mipmap.iv_brand_empty);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Returns to MainActivity, and the posted SwitchPager event goes to whichever
                // subscriber handles page switching.
                OtherUtils.openActivity(context, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Header order in the second list is empty-state tip, then store banner, then the fallback
        // title.
        homeRightAdapter2.addHeaderView(inflateView);
        //添加空数据的adapter的品牌旗舰店
        LinearLayout inflateStoreView1 = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_banner_store, null);
        view_line = inflateStoreView1.findViewById(R.id.view_line);
        iv_banner_store = (ImageView) inflateStoreView1.findViewById(R.id.iv_banner_store);
        homeRightAdapter2.addHeaderView(inflateStoreView1);
        //添加空数据的adapter的title
        LinearLayout inflateTitleView1 = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_no_data3, null);
        rl_title_tip = (RelativeLayout) inflateTitleView1.findViewById(R.id.rl_title_tip);
        tvTitle = (TextView) inflateTitleView1.findViewById(R.id.tv_title);
        homeRightAdapter2.addHeaderView(inflateTitleView1);
        //添加有数据的adapter的title
        LinearLayout inflateTitleView2 = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_empty_tip, null);
        rl_title_tip1 = (RelativeLayout) inflateTitleView2.findViewById(R.id.rl_title_tip);
        tv_title2 = (TextView) inflateTitleView2.findViewById(R.id.tv_title);
        //添加有数据的adapter的品牌旗舰店
        LinearLayout inflateStoreView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_banner_store, null);
        view_line1 = inflateStoreView.findViewById(R.id.view_line);
        iv_banner_store1 = (ImageView) inflateStoreView.findViewById(R.id.iv_banner_store);
        homeRightAdapter.addHeaderView(inflateStoreView);

        //添加底部
        RecyclerView footView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_rv, null);
        // Setup runs only while the footer has no decoration yet, which keeps SpaceItemDecoration3
        // from being added twice.
        if (footView.getItemDecorationCount() == 0) {
            footView.addItemDecoration(new SpaceItemDecoration3(20));
            footView.setLayoutManager(new LinearLayoutManager(context));
            homeRightAdapterChild.openLoadAnimation();
            homeRightAdapterChild.addHeaderView(inflateTitleView2);
            footView.setAdapter(homeRightAdapterChild);
            // With nested scrolling off, the footer list does not scroll on its own and moves with
            // the outer list.
            footView.setNestedScrollingEnabled(false);
        }
        homeRightAdapter.addFooterView(footView);
    }

    /**
     * 没有关注拿热销数据
     */
    private void getGoodsForEmpty() {
        // Shares its URL and "type" with getGoodsForRecom; the two differ only in page counter,
        // target list and which refresh view they complete.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "follow-store")
                .addParams("pageNumber", pageNumberEmpty+"")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // If the bound refresh view is null by the time the response arrives,
                        // every UI update is skipped.
                        if (refreshRecyclerView2 == null) return;
                        //结束刷新
                        refreshRecyclerView2.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshRecyclerView2 == null) return;
                        //结束刷新
                        refreshRecyclerView2.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only this response code is handled; any other code leaves the list and
                        // page counter unchanged.
                        if (code.equals("000000")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            //商品集合
                            JSONArray array = object.getJSONArray("list");
                            // Clearing only on page 1 makes a refresh replace the fallback list
                            // while later pages append to it.
                            if (pageNumberEmpty == 1) {//第一页清空一次
                                listEmpty.clear();
                                String empytTitle = object.getString("title");
                                if (!TextUtils.isEmpty(empytTitle)) {
                                    tvTitle.setText(empytTitle);
                                    rl_title_tip.setVisibility(View.VISIBLE);
                                }
                            }
                            // Returning before the increment keeps pageNumberEmpty on the same
                            // page, so the next pull-up asks for that page again.
                            if (array == null || array.size() == 0) {
                                return;
                            }
                            List<AttenBean> attenBeen = (List<AttenBean>) JSON.parseArray(array.toString(), AttenBean.class);
                            listEmpty.addAll(attenBeen);
                            if (homeRightAdapter2 != null) {
                                homeRightAdapter2.notifyDataSetChanged();
                            }
                            // Advances only after a page with items was added.
                            pageNumberEmpty++;
                        }
                    }
                });
    }

    /**
     * 请求推荐数据
     */
    private void getGoodsForRecom() {
        // Ends the first list's refresh indicator, because the recommendations live in that list's
        // footer.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "follow-store")
                .addParams("pageNumber", pageNumberRecom+"")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshRecyclerView == null) return;
                        //结束刷新
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshRecyclerView == null) return;
                        //结束刷新
                        refreshRecyclerView.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            //商品集合
                            JSONArray array = object.getJSONArray("list");
                            // listRecom is not cleared here; page 1 of getGoodsList already
                            // emptied it before this request is made.
                            if (pageNumberRecom == 1) {//第一页设置标题
                                String title = object.getString("title");
                                if (!TextUtils.isEmpty(title)) {
                                    tv_title2.setText(title);
                                    rl_title_tip1.setVisibility(View.VISIBLE);
                                }
                            }
                            // As in the empty-state request, a missing list here is checked
                            // for null before size is read.
                            if (array == null || array.size() == 0) {
                                return;
                            }
                            List<AttenBean> attenBeen = (List<AttenBean>) JSON.parseArray(array.toString(), AttenBean.class);
                            listRecom.addAll(attenBeen);
                            if (homeRightAdapterChild != null) {
                                homeRightAdapterChild.notifyDataSetChanged();
                            }
                            // pageNumberRecom reaching 2 switches the first list's pull-up from
                            // followed brands to recommendations.
                            pageNumberRecom++;
                        }
                    }
                });
    }
    //请求商品列表数据
    private void getGoodsList() {
        // The dialog is dismissed in both callbacks before the null check, so it closes even when
        // the view is gone.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_BRNAD_LIST_FOLLOWS)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber+"")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (refreshRecyclerView == null) return;
                        //结束刷新
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (refreshRecyclerView == null) return;
                        //结束刷新
                        refreshRecyclerView.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            //商品集合
                            JSONArray array = object.getJSONArray("list");
                            // Any successful response hides the offline placeholder shown by
                            // initView.
                            rlNoData.setVisibility(View.GONE);
                            //品牌旗舰店
                            JSONObject superBrandJson = object.getJSONObject("superBrand");
                            // When superBrand is present, both banners get the same picture,
                            // height and click action. When it is absent, both banners and both
                            // dividers are hidden.
                            if (superBrandJson != null && !TextUtils.isEmpty(superBrandJson.toString())) {
                                final SuperBrandBean superBrandBean = JSON.parseObject(superBrandJson.toString(), SuperBrandBean.class);
                                // 控制图片的宽高
                                ViewGroup.LayoutParams layoutParams2 = iv_banner_store1.getLayoutParams();
                                ViewGroup.LayoutParams layoutParams = iv_banner_store.getLayoutParams();
                                // Without a banner scale, the ratio defaults to 3, so the height
                                // is a third of the screen width.
                                float i = 3;
                                // The banner scale is read as "W:H" and divided as a fraction, so
                                // "3:1" gives 3 and a 1080px-wide screen gets a 360px banner;
                                // "2:3" gives a banner taller than wide, and a value with no
                                // colon makes substring fail.
                                if (!TextUtils.isEmpty(superBrandBean.getBannerScale())) {
                                    String scale = superBrandBean.getBannerScale();
                                    i = (float) Integer.parseInt(scale.substring(0, scale.indexOf(":")))
                                            / Integer.parseInt(scale.substring(scale.indexOf(":") + 1, scale.length()));
                                }
                                // Height is the screen width divided by the width-to-height ratio;
                                // both lists' banners get the same size.
                                layoutParams2.height = (int) (OtherUtils.getScreenWidth(context) / i);
                                layoutParams.height = (int) (OtherUtils.getScreenWidth(context) / i);
                                iv_banner_store1.setLayoutParams(layoutParams2);
                                iv_banner_store.setLayoutParams(layoutParams);

                                ImageUtils.loadImage260x260(context
                                        , superBrandBean.getAction().getPicUrl()
                                        , iv_banner_store);
                                ImageUtils.loadImage260x260(context
                                        , superBrandBean.getAction().getPicUrl()
                                        , iv_banner_store1);
                                view_line.setVisibility(View.VISIBLE);
                                iv_banner_store1.setVisibility(View.VISIBLE);
                                iv_banner_store.setVisibility(View.VISIBLE);

                                iv_banner_store.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        // Both banners route the tap through AdverUtils with the
                                        // same action object as superBrandBean.
                                        AdverUtils.toAdverForObj(context, superBrandBean.getAction());
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                iv_banner_store1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        AdverUtils.toAdverForObj(context, superBrandBean.getAction());
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            } else {
                                view_line1.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);
                                iv_banner_store1.setVisibility(View.GONE);
                                iv_banner_store.setVisibility(View.GONE);
                            }

                            // Page 1 resets both the followed list and the recommendations. The
                            // nested adapter is notified right away, so stale recommendations
                            // disappear even if the new page is empty.
                            if (pageNumber == 1) {//第一页清空一次
                                listAttrGoods.clear();
                                //移除底部
                                listRecom.clear();
                                rl_title_tip1.setVisibility(View.GONE);
                                homeRightAdapterChild.notifyDataSetChanged();

                                // For an empty page 1, the main adapter is notified here, because
                                // the branch below that adds items will not run.
                                if (array.size() == 0 && homeRightAdapter != null) {
                                    homeRightAdapter.notifyDataSetChanged();
                                }
                            }
                            if (array.size() != 0) {
                                List<AttenBean> attenBeen = (List<AttenBean>) JSON.parseArray(array.toString(), AttenBean.class);
                                // Each brand with a non-empty item list gets one blank entry
                                // appended, so 4 items become 5; empty item lists stay empty.
                                for (int i = 0; i < attenBeen.size(); i++) {
                                    List<AttenBean.ItemViewListBean> itemViewList = attenBeen.get(i).getItemViewList();
                                    if (itemViewList.size() != 0) {
                                        itemViewList.add(new AttenBean.ItemViewListBean());
                                    }
                                }
                                listAttrGoods.addAll(attenBeen);
                                if (homeRightAdapter != null) {
                                    homeRightAdapter.notifyDataSetChanged();
                                    // The nested adapter is notified too, because page 1 may have
                                    // cleared listRecom.
                                    homeRightAdapterChild.notifyDataSetChanged();
                                }
                                refreshRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // Here the page is empty. With nothing loaded (only possible on
                                // page 1), the first list is hidden and fallback brands are
                                // fetched. Otherwise the followed brands are exhausted and
                                // recommendation paging starts.
                                if (listAttrGoods.size() == 0) {//防止没有商品的时候
                                    refreshRecyclerView.setVisibility(View.GONE);
                                    getGoodsForEmpty();
                                } else if (array.size() == 0) {//没有量取够第一页的时候
                                    getGoodsForRecom();
                                }
                            }
                            // A short first page also loads recommendations. For example, page 1
                            // with 2 brands keeps the list visible and requests recommendations.
                            // Page 1 with 0 brands and nothing loaded has hidden the list, so this
                            // is skipped.
                            if (pageNumber == 1 && array.size() <= 3 && refreshRecyclerView.getVisibility() == View.VISIBLE) {
                                getGoodsForRecom();
                            }
                            // Empty pages never advance the counter, so a later pull-up asks for
                            // the same page again.
                            if (array.size() != 0) {
                                pageNumber++;
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // First load uses the initial page values of 1.
        getGoodsList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AttentionRefreshEvent event) {
        // The refresh resets the followed-brand and recommendation counters but keeps
        // pageNumberEmpty.
        pageNumber = 1;
        pageNumberRecom = 1;
        getGoodsList();
    }

    @Override
    protected void loadData2() {
        btnGo2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retries with the current page counters, without resetting them.
                getGoodsList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BetterRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                // Resetting pageNumberRecom to 1 also makes the next pull-up page followed brands
                // again.
                pageNumber = 1;
                pageNumberRecom = 1;
                getGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                //上拉刷新
                if (pageNumberRecom < 2) {
                    getGoodsList();
                } else {
                    getGoodsForRecom();
                }
            }
        });

        refreshRecyclerView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BetterRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                // All three counters are reset. If nothing is followed, getGoodsList then calls
                // getGoodsForEmpty at page 1, whose callbacks end this list's indicator.
                pageNumberEmpty=1;
                pageNumberRecom = 1;
                pageNumber=1;
                getGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                //上拉刷新
                getGoodsForEmpty();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Nothing beyond the base class's teardown runs here.
        super.onDestroyView();

    }
}
