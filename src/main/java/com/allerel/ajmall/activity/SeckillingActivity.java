/*
 * Runs a flash-sale screen: a pull-to-refresh goods list whose hand-inflated header holds a
 * carousel of top items, a countdown, a buy button or user tip, a subscribe box, a second
 * horizontal gallery and a status strip. initData reads the extras and starts three independent
 * GET requests: header data, the first goods page and the cart count for the badge. The centered
 * carousel index, checkIndex, is shared by the selection listener, the header response and the buy
 * button, and picks whose status setBtnInfos shows. initView must run before initData and
 * initListeners, which use the header views and adapters it creates; EventBus events re-fetch the
 * header or the cart count.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GallaryRvAdapter2;
import com.allerel.ajmall.adapter.GallaryRvAdapter3;
import com.allerel.ajmall.adapter.HotGoodsAdapter4;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.SeckillFlashBean;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHeaderNoMargin;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SeckillingActivity extends BaseActivity {

    /**
     * The header fields from here down, plus recyclerView, are not bound by ButterKnife; initView
     * assigns them from view_header or from the pull-to-refresh wrapper, so they stay null until
     * initView has run.
     */
    RelativeLayout topHeaderLayout;
    TextView tipText;
    TextView seckillText;
    TextView titleLeftText;
    TextView titleRightText;
    LinearLayout headerLayout;
    ImageView subscribeImage;
    LinearLayout subscribeLayout;
    RecyclerView recyclerView;
    /**
     * Wrapper that only pulls from the start; its inner RecyclerView hosts hotGoodsAdapter with
     * view_header as its header.
     */
    @BindView(R.id.rv_seckill)
    PullToRefreshRecyclerView rvSeckillParent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private GallaryRvAdapter2 gallaryRvAdapter;
    /**
     * Backing list handed to GallaryRvAdapter2 in initView, so it is cleared and refilled in place
     * rather than replaced; replacing it would leave the adapter on the old list.
     */
    private List<SeckillingHeaderBean.TopItemsBean> mGallaryList = new ArrayList<>();
    RecyclerView gallaryRecyclerView;
    Button buyButton;
    private LinearLayout ll_status;
    private TextView tv_status;
    private ImageView iv_fire_tag;
    private TextView tv_person;
    RecyclerView gallaryRecyclerView2;
    private GallaryRvAdapter3 gallaryRvAdapter3;
    /**
     * Same in-place rule as mGallaryList, for the middle gallery and GallaryRvAdapter3.
     */
    private List<SeckillingHeaderBean.TopItemsBean> mGallaryMidList = new ArrayList<SeckillingHeaderBean.TopItemsBean>();
    CountTimeView countTimeView;
    /**
     * 商品展示列表适配器
     */
    private HotGoodsAdapter4 hotGoodsAdapter;
    /**
     * Backing list of hotGoodsAdapter, grown one page at a time; item clicks index straight into
     * it.
     */
    private List<GoodsListBean> list_foot = new ArrayList<GoodsListBean>();
    /**
     * Page info fetched in onStart and sent back in onPause with the collected ids; the response
     * callbacks declare locals of the same name that shadow this field.
     */
    private JSONObject jsonObject;

    /**
     * Extra key for the activity id; without that extra getFlashInfos returns at once and no goods
     * rows load.
     */
    public static final String ACTIVITY_ID = "activityId";
    /**
     * Both source values start empty and are overwritten from the extras when a bundle exists, so
     * they hold whatever the bundle returns for those keys.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    private String activityId;
    private Badge badge;
    /**
     * Index of the centered carousel item, starting at 0; it survives refreshes, so it can point
     * past a shorter new list, which is why it is range-checked before each use.
     */
    private int checkIndex;

    /**
     * Shows a loading dialog, requests the header, and on both paths dismisses it and ends the
     * pull-to-refresh; a null list view stops the callback before any other view is touched.
     */
    private void getSeckillingInfos() {
        LoadingDialog.showDialog((Activity) context, false);
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_SECKILLING);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).params(OtherUtils.getCommonParams())
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene);
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (rvSeckillParent == null)
                    return;
                rvSeckillParent.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (rvSeckillParent == null)
                    return;
                rvSeckillParent.onRefreshComplete();
                // An empty body leaves every header view and both gallery lists unchanged.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(responseBody);
                String code = obj.getString("code");
                // Only code "000000" counts as success; the gallery lists are cleared inside this
                // branch, so a failed refresh keeps the old items on screen.
                if (code.equals("000000")) {
                    mGallaryList.clear();
                    mGallaryMidList.clear();
                    JSONObject jsonObject = obj.getJSONObject("data");
                    if (jsonObject != null) {
                        SeckillingHeaderBean seckillingHeaderBean = JSON.parseObject(jsonObject.toString(), SeckillingHeaderBean.class);
                        tvTitle.setText(seckillingHeaderBean.getTitle());
                        // Status "0" shows the subscribe box and header row and hides the sale
                        // text; "1" and "2" hide both and show the sale text with the purchase-now
                        // or address string; any other value leaves visibility as it was.
                        if ("0".equals(seckillingHeaderBean.getStatus())) {
                            subscribeLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            seckillText.setVisibility(View.GONE);
                        } else if ("1".equals(seckillingHeaderBean.getStatus())) {
                            seckillText.setText(R.string.seck_purchase_now);
                            subscribeLayout.setVisibility(View.GONE);
                            headerLayout.setVisibility(View.GONE);
                            seckillText.setVisibility(View.VISIBLE);
                        } else if ("2".equals(seckillingHeaderBean.getStatus())) {
                            seckillText.setText(R.string.address_text);
                            subscribeLayout.setVisibility(View.GONE);
                            headerLayout.setVisibility(View.GONE);
                            seckillText.setVisibility(View.VISIBLE);
                        }
                        countTimeView.setGoneMs();
                        countTimeView.setHmsStyle(R.color.black_333333, R.color.white, R.color.black_333333, 12);
                        // Remaining time is the server's target time minus the device clock; for a
                        // target of 1,000,000 ms and a clock of 940,000 ms the view counts down
                        // 60,000 ms, one minute.
                        countTimeView.setMillisecond(seckillingHeaderBean.getTime() - System.currentTimeMillis());
                        countTimeView.startCount();
                        countTimeView.setVisibility(View.VISIBLE);


                        topHeaderLayout.setVisibility(View.VISIBLE);
                        List<SeckillingHeaderBean.TopItemsBean> topItems = seckillingHeaderBean.getTopItems();
                        mGallaryList.addAll(topItems);
                        gallaryRvAdapter.notifyDataSetChanged();
                        gallaryRecyclerView.setVisibility(View.VISIBLE);
                        // Updates the button only while checkIndex still fits the new list; with
                        // three items and checkIndex 4 the button keeps its previous text.
                        if (mGallaryList.size() > 0 && mGallaryList.size() > checkIndex) {
                            String status = mGallaryList.get(checkIndex).getStatus();
                            setBtnInfos(status);
                        }
                        List<SeckillingHeaderBean.TopItemsBean> middleItems = seckillingHeaderBean.getMiddleItems();
                        mGallaryMidList.addAll(middleItems);
                        gallaryRvAdapter3.notifyDataSetChanged();
                        gallaryRecyclerView2.setVisibility(View.VISIBLE);
                        // The header view starts hidden in initView and is first shown here; the
                        // null-data branch below hides the galleries but not the header view
                        // itself.
                        view_header.setVisibility(View.VISIBLE);
                    } else {
                        topHeaderLayout.setVisibility(View.GONE);
                        gallaryRecyclerView.setVisibility(View.GONE);
                        gallaryRecyclerView2.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Next goods page to request: page 1 clears list_foot on success, each non-empty page advances
     * it by one, and a pull-to-refresh resets it to 1.
     */
    private int pageNumber = 1;

    /**
     * Returns without a request when no activity id was passed, and logs an analytics event on
     * every call, including load-more pages; a failed request marks load-more as failed so the
     * adapter can offer a retry.
     */
    private void getFlashInfos() {
        if (TextUtils.isEmpty(activityId))
            return;
        OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_FLASHGO_ITEM);
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_SECKILLING_FLASH);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene).addParams("activityId", activityId)
                .addParams("pageNumber", pageNumber + "");
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hotGoodsAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(responseBody);
                String code = obj.getString("code");
                if (code.equals("000000")) {
                    // Clears only after a successful first-page response, so a failed refresh
                    // keeps the existing rows.
                    if (pageNumber == 1) {
                        list_foot.clear();
                    }
                    SeckillFlashBean seckillFlashBean = JSON.parseObject(obj.getJSONObject("data").toString(),
                            SeckillFlashBean.class);
                    tv_status.setText(seckillFlashBean.getFlashTipLeft());
                    tv_person.setText(seckillFlashBean.getFlashTipRight());
                    ll_status.setVisibility(View.VISIBLE);
                    List<GoodsListBean> items = seckillFlashBean.getItems();
                    // Every row on the page is given item type 1 before it reaches the adapter.
                    for (int i = 0; i < items.size(); i++) {
                        GoodsListBean goodsListBean = items.get(i);
                        goodsListBean.setItemType(1);
                    }
                    list_foot.addAll(items);
                    hotGoodsAdapter.notifyDataSetChanged();
                    // A non-empty page completes load-more and advances the page; an empty one
                    // ends load-more. With pages 1 and 2 full and page 3 empty, pageNumber stops
                    // at 3 and no further pages are requested.
                    if (items.size() != 0) {
                        hotGoodsAdapter.loadMoreComplete();
                        pageNumber++;
                    } else {
                        hotGoodsAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    private View view_header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckilling;
    }

    /**
     * Fetches the cart count and writes it to the badge; errors leave the badge unchanged.
     */
    private void getShopCarSize() {
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_NUM);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene);
        getBuilder.build().execute(new BeanCallback(context) {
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
                JSONObject obj = JSON.parseObject(responseBody);
                String code = obj.getString("code");
                if (code.equals("000000")) {
                    JSONObject jsonObject = obj.getJSONObject("data");
                    if (jsonObject != null) {
                        String num = jsonObject.getString("cart");
                        // The "cart" field must be a decimal integer string, since it goes
                        // straight through Integer.parseInt.
                        badge.setBadgeNumber(Integer.parseInt(num));
                    }
                }
            }
        });
    }

    /**
     * Status "0" or "1" shows the button, labelled with the sale price followed by the seckill_1
     * text, such as "9.99 " plus that text; "2" hides it and shows the item's user tip; other
     * statuses change nothing. It reads mGallaryList at checkIndex, so callers must make sure that
     * index is valid.
     */
    private void setBtnInfos(String status) {
        if (status.equals("0") || status.equals("1")) {
            buyButton.setClickable(true);
            buyButton.setText(mGallaryList.get(checkIndex).getSalePrice() + " " + getText(R.string.seckill_1));
            buyButton.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        }
        if (status.equals("2")) {
            buyButton.setVisibility(View.GONE);
            tipText.setText(mGallaryList.get(checkIndex).getSeckillingUserTip());
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Extras override the defaults before any request is built; the three requests run at once and
     * their responses may arrive in any order.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getString(ACTIVITY_ID);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
        }
        getSeckillingInfos();
        getFlashInfos();
        getShopCarSize();
    }

    @Override
    protected void initView() {
        // Guards against registering twice, which EventBus rejects; the registration is removed in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Badge on the cart icon starts at 0 until getShopCarSize answers.
        badge = new QBadgeView(context).bindTarget(rlCart).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(0, 0, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        rvSeckillParent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = rvSeckillParent.getRefreshableView();
        // Reloads the header and restarts the goods list; pageNumber must be reset before
        // getFlashInfos so the request asks for page 1 and that page replaces the old rows.
        rvSeckillParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getSeckillingInfos();
                pageNumber = 1;
                getFlashInfos();
            }
        });
        // Inflated without a parent and hidden until the first header response that carries data.
        view_header = LayoutInflater.from(context).inflate(R.layout.item_seckill_header, null);
        view_header.setVisibility(View.GONE);
        topHeaderLayout = (RelativeLayout) view_header.findViewById(R.id.rl_top_header);
        tipText = (TextView) view_header.findViewById(R.id.tv_tip);
        seckillText = (TextView) view_header.findViewById(R.id.tv_seckill);
        titleLeftText = (TextView) view_header.findViewById(R.id.tv_title_left);
        countTimeView = (CountTimeView) view_header.findViewById(R.id.view_count);
        titleRightText = (TextView) view_header.findViewById(R.id.tv_title_right);
        headerLayout = (LinearLayout) view_header.findViewById(R.id.ll_header);
        subscribeImage = (ImageView) view_header.findViewById(R.id.iv_subscribe);
        subscribeLayout = (LinearLayout) view_header.findViewById(R.id.ll_subscribe);
        buyButton = (Button) view_header.findViewById(R.id.btn_buy);
        gallaryRecyclerView = (RecyclerView) view_header.findViewById(R.id.rv_gallary);
        gallaryRecyclerView2 = (RecyclerView) view_header.findViewById(R.id.rv_gallary2);
        ll_status = (LinearLayout) view_header.findViewById(R.id.ll_status);
        tv_status = (TextView) view_header.findViewById(R.id.tv_status);
        iv_fire_tag = (ImageView) view_header.findViewById(R.id.iv_fire_tag);
        tv_person = (TextView) view_header.findViewById(R.id.tv_person);
        ImageUtils.loadImage260x260(context, R.mipmap.iv_seckill_fire, iv_fire_tag);
        // Arabic locales get a mirrored background for the subscribe box.
        if (OtherUtils.isArabic(context))
            subscribeLayout.setBackgroundResource(R.drawable.rectangle_green_green_52_rtl);
        else
            subscribeLayout.setBackgroundResource(R.drawable.rectangle_green_green_52);
        // The stored language defaults to "english"; only "chinese" shows the right-hand title,
        // every other value the left-hand one.
        Object language = SPUtils.get(context, "language", "english");
        if (language.equals("chinese")) {
            titleLeftText.setVisibility(View.GONE);
            titleRightText.setVisibility(View.VISIBLE);
        } else {
            titleLeftText.setVisibility(View.VISIBLE);
            titleRightText.setVisibility(View.GONE);
        }
        ImageUtils.loadImage260x260(context, R.mipmap.iv_seckilling_subscribe, subscribeImage);
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        // A negative index means no item is centered and is ignored; otherwise the centered item
        // becomes checkIndex and its status drives the button.
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(int i) {
                if (i < 0)
                    return;
                checkIndex = i;
                String status = mGallaryList.get(checkIndex).getStatus();
                setBtnInfos(status);
            }
        });
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        gallaryRecyclerView.setLayoutManager(layoutManager);
        gallaryRecyclerView.setNestedScrollingEnabled(true);
        gallaryRvAdapter = new GallaryRvAdapter2(context, mGallaryList);
        gallaryRecyclerView.setAdapter(gallaryRvAdapter);
        // Lets the carousel settle with an item in the center after scrolling, which is what fires
        // the center selection listener.
        gallaryRecyclerView.addOnScrollListener(new CenterScrollListener());
        gallaryRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        gallaryRecyclerView2.addItemDecoration(new SpaceItemDecorationHor(20));
        gallaryRvAdapter3 = new GallaryRvAdapter3(context, mGallaryMidList);
        gallaryRecyclerView2.setAdapter(gallaryRvAdapter3);
        hotGoodsAdapter = new HotGoodsAdapter4(context, list_foot);
        hotGoodsAdapter.setShow(2);
        // The header scrolls with the goods rows because it is an adapter header rather than a
        // separate view.
        hotGoodsAdapter.addHeaderView(view_header);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecorationHeaderNoMargin(0));
        recyclerView.setAdapter(hotGoodsAdapter);
        // Each load-more request asks for the current pageNumber, which the previous successful
        // page has already advanced.
        hotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFlashInfos();
            }
        }, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the ids collected by the adapter together with the page info from onStart, then clears
     * the set so the next pause does not send them again; an empty or null set sends nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Set<String> listIds = hotGoodsAdapter.getListIds();
        if (listIds == null || listIds.size() == 0)
            return;
        OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
        listIds.clear();
    }

    /**
     * Logs the page-view event and refreshes the page info on each start, so every onPause pairs
     * with the latest onStart data.
     */
    @Override
    public void onStart() {
        super.onStart();
        OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE);
        jsonObject = OtherUtils.loadInPagerInfos("seckilling");
    }

    /**
     * Events with flag 2 are ignored; any other add-to-cart event reloads the header so item
     * statuses and the button stay current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(AddShopCar event) {
        if (event.getFlag() == 2)
            return;
        getSeckillingInfos();
    }

    /**
     * Any cart-size event re-fetches the badge count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {
        getShopCarSize();
    }

    @Override
    protected void initListeners() {
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_GOTOCART);
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        // Turning on alerts makes no server call: if notifications are off a dialog offers the
        // system settings, otherwise only a success toast appears.
        subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_PUSH);
                boolean notificationEnabled = OtherUtils.isNotificationEnabled(context);
                if (!notificationEnabled) {
                    DialogForBaseTip dialog = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialog.setTextInfos(getText(R.string.seck_push).toString());
                    dialog.isShowBtn(true);
                    dialog.show();
                    dialog.setiCallBack(new DialogForBaseTip.ICallBack() {
                        @Override
                        public void onOk() {
                            OtherUtils.gotoSetNotification(context);
                        }
                    });
                } else {
                    ToastManager.shortToast(context, R.string.set_successfully);
                }
            }
        });
        // Ignores rapid repeat taps and rechecks checkIndex against the list, which a refresh may
        // have shortened. Status "1" opens the add-to-cart popup for the centered item with that
        // item's own source values; "0" shows a not-started toast; other statuses do nothing.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_TOPORDER);
                if (checkIndex >= mGallaryList.size())
                    return;
                SeckillingHeaderBean.TopItemsBean topItemsBean = mGallaryList.get(checkIndex);
                String status = topItemsBean.getStatus();
                if (status.equals("1")) {
                    AddCartUtil addCartUtil = new AddCartUtil(context, topItemsBean.getItemUniqueId(),
                            topItemsBean.getSourceParam(), topItemsBean.getSourceScene());
                    addCartUtil.setIsShowToast(true);
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();
                } else if (status.equals("0")) {
                    ToastManager.shortToast(context, R.string.activity_not_start);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens goods details for the tapped row, passing its id and source values taken from
        // list_foot at the position the adapter reports.
        hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ITEMDETAIL);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_foot.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list_foot.get(position).getSourceParam());
                bundle.putString("sourceScene", list_foot.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

            }
        });
    }


}
