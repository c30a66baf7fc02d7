/*
 * Shows one order's details screen: it loads the order by id from the server, rebuilds the status
 * menu, address, price rows, pay summary, product lists and action buttons from each response, and
 * keeps ids and tracking values in fields for the click handlers. Action buttons send their codes
 * through loadAction, which opens other screens or starts further requests (cancel, confirm
 * receipt, buy again, after-sales check, change one item's SKU). Cancel goes getData2, then
 * loadWindow, then cancelOrder; switching payment goes loadToCod, then cancelOrder with type 1,
 * then toShopAgain. Successful changes call getData again so the screen shows the new state, and a
 * RefreshOrderDetailsEvent received over EventBus triggers the same reload.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OrderDetailGoodsListParentAdapter;
import com.allerel.ajmall.adapter.OrderDetailsGoodsListAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.bean.OrderDetailsBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.bean.PaySubPriceBean;
import com.allerel.ajmall.bean.SalesReturnBean;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartShowArrowAddOnEvent;
import com.allerel.ajmall.event.OrderRefEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.RefreshOrderDetailsEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration6;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AddCartUtilUpdate;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForOrderCancel;
import com.allerel.ajmall.view.widget.DialogForOrderCancelAndMoney;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
@Route(path = "/ajmall/order_details")
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Bound by ButterKnife from activity_order_details; llMenu holds the status rows that getData
     * inflates, so its children are replaced on every load.
     */
    @BindView(R.id.ll_menu)             LinearLayout llMenu;
    @BindView(R.id.ll_pay_root)             LinearLayout ll_pay_root;
    @BindView(R.id.tv_goods_num)             TextView tv_goods_num;
    @BindView(R.id.ll_root_price)       LinearLayout llRootPrice;
    @BindView(R.id.ll_root_price2)       LinearLayout llRootPrice2;
    /**
     * rv_goods shows the flat product list and rv_goods_new the package-grouped list; getData
     * shows only one of them, based on whether the response has packages.
     */
    @BindView(R.id.rv_goods)          RecyclerView rv_goods;
    @BindView(R.id.rv_goods_new)          RecyclerView rv_goods_new;
    @BindView(R.id.sr_view)                  NestedScrollView srView;
    @BindView(R.id.iv_back)           ImageView ivBack;
    @BindView(R.id.tv_title)           TextView tvTitle;
    @BindView(R.id.tv_name)           TextView tvName;
    @BindView(R.id.tv_phone)           TextView tvPhone;
    @BindView(R.id.tv_addr)           TextView tvAddr;
    @BindView(R.id.ll_goods_old)           LinearLayout ll_goods_old;
    @BindView(R.id.rl_tag)           RelativeLayout rl_tag;
    @BindView(R.id.rl_pay_root)           RelativeLayout rl_pay_root;
    @BindView(R.id.ll_addr)           LinearLayout llAddr;
    @BindView(R.id.ll_edit)           LinearLayout ll_edit;
    @BindView(R.id.view_tip)           View view_tip;
    @BindView(R.id.tv_pay_method)           TextView tv_pay_method;
    @BindView(R.id.tv_to_cod)           TextView tv_to_cod;
    @BindView(R.id.iv_service)        ImageView ivService;
    @BindView(R.id.rl_bottom)        RelativeLayout rl_bottom;
    /**
     * Holds one inflated item_order_btn per order action; cleared and refilled on each getData
     * response.
     */
    @BindView(R.id.fl_btn)        FlowLayout flBtn;
    @BindView(R.id.iv_pay_method)        ImageView iv_pay_method;
    @BindView(R.id.iv_arrow)        ImageView iv_arrow;


    /**
     * Extra keys for starting this screen; initData reads the page type with the literal
     * "page_type", which equals PAGE_TYPE.
     */
    public final static String ORDER_ID="orderId";
    public final static String PAGE_TYPE="page_type";


    private String orderId = "";
    /**
     * Stays -1 only when no extras bundle arrives; with extras but no "page_type" key,
     * Bundle.getInt returns 0. Only the value 1 changes back-navigation, which then reopens
     * OrderActivity.
     */
    private int pageType = -1;//1表示是从订单列表里跳转过来的
    /**
     * Taken from each details response, not from the intent; pay, review, cancel, confirm,
     * after-sales and the countdown popup use it, while contact and buy-again use orderId.
     */
    private String uniqueId;//购物车id

    /**
     * The adapter built in initView keeps this same list, so it is cleared and refilled in place
     * rather than reassigned; a new list object would not be seen by the adapter.
     */
    private List<PayProductListBean> mProductList = new ArrayList<>();
    private OrderDetailsGoodsListAdapter payGoodsListAdapter;
    private MyPopForGoodsFlash insPop;
    private String orderAddressId="";
    /**
     * Refilled from each response's paymentMethods; entries decide whether the switch-to-COD row
     * shows and which pmId is stored in pmId_local.
     */
    private List<OrderPayMethodBean> orderPayMethodList=new ArrayList<>();
    private boolean isShowChangeToCod;//是否显示切换到cod
    /**
     * Holds the pmId of the last payment method whose status is 1 in the latest response; keeps
     * its old value when no entry has status 1.
     */
    private String pmId_local="";

    /**
     * Copied from the response and its buryingPoint; loadToCod uses them for the tip text and
     * tracking values. buryingPoint values are only overwritten when buryingPoint is present.
     */
    private String freeShippingCurrency="";
    private String is_shipping_free="";
    private String cod_permission="";
    private String payment_type="";


    private OrderDetailGoodsListParentAdapter orderDetailGoodsListParentAdapter;
    /**
     * Shared by reference with the package adapter, so getData clears and refills it rather than
     * replacing it.
     */
    List<OrderDetailsBean.Package> packageList=new ArrayList<>();

    @Override
    protected void initData() {
        // Loads the order only when extras carry a non-empty order id; otherwise the screen stays
        // without data and no request is made.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString(ORDER_ID);
            pageType = extras.getInt("page_type");
            if (!TextUtils.isEmpty(orderId)) {
                getData(orderId);
            }
        }
    }

    @Override
    protected void initView() {
        // Guarded because registering the same subscriber twice makes EventBus throw; the
        // registration lets onEvent reload the order on RefreshOrderDetailsEvent.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        payGoodsListAdapter = new OrderDetailsGoodsListAdapter(context, mProductList);
        // Nested scrolling is turned off on both lists so they scroll as part of the outer
        // NestedScrollView instead of scrolling on their own.
        rv_goods.setNestedScrollingEnabled(false);
        rv_goods.setAdapter(payGoodsListAdapter);
        rv_goods.setLayoutManager(new LinearLayoutManager(context,OrientationHelper.VERTICAL,false));
        rv_goods.addItemDecoration(new SpaceItemDecoration6(40));


        // The package adapter gets the packageList field itself; getData later fills that list and
        // calls notifyDataSetChanged on it.
        orderDetailGoodsListParentAdapter = new OrderDetailGoodsListParentAdapter(context,packageList);
        rv_goods_new.setNestedScrollingEnabled(false);
        rv_goods_new.addItemDecoration(new SpaceItemDecoration(0));
        rv_goods_new.setLayoutManager(new LinearLayoutManager(context,OrientationHelper.VERTICAL,false));
        rv_goods_new.setAdapter(orderDetailGoodsListParentAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown popup is a separate window; dismissing it here keeps it from outliving the
        // activity, and its dismiss listener also stops the countdown.
        if(insPop!=null){
            insPop.dismiss();
        }
    }

    /**
     * Runs on the main thread because getData touches views; it reloads with the intent's orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderDetailsEvent event) {//刷新订单详情
        getData(orderId);
    }

    /**
     * 获取数据
     */
    private void getData(String orderId) {
        // The loading dialog is dismissed in both onError and onResponse, so every completed
        // request closes it.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_ORDER_DETAILS)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("orderUniqueId", orderId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                // A null srView is taken to mean the bound views are gone, so no UI work is done
                // after that.
                if (srView == null) return;
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // The scroll view is made visible as soon as any response arrives, before the body
                // is checked.
                if (srView == null) return;
                srView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only code "000000" counts as success; any other code shows the server's message
                // as a toast and leaves the screen as it was.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jo = jsonObject.getJSONObject("data");
                    OrderDetailsBean data = JSON.parseObject(jo.toString(), OrderDetailsBean.class);

                    // buryingPoint carries tracking flags used later by loadToCod; when absent,
                    // the previous values stay.
                    OrderDetailsBean.BuryingPoint buryingPoint=data.getBuryingPoint();
                    if(buryingPoint!=null){
                        is_shipping_free=buryingPoint.getIs_shipping_free();
                        cod_permission=buryingPoint.getCod_permission();
                        payment_type=buryingPoint.getPayment_type();
                    }

                    freeShippingCurrency = data.getFreeShippingCurrency();

                    // The list and the COD flag are reset before the loop so a response without a
                    // ChangeToCod entry hides the switch row even if an earlier load showed it.
                    List<OrderPayMethodBean> paymentMethods = data.getPaymentMethods();
                    orderPayMethodList.clear();
                    isShowChangeToCod=false;
                    if(paymentMethods.size()!=0){
                        orderPayMethodList.addAll(paymentMethods);

                        for (int i = 0; i <orderPayMethodList.size() ; i++) {
                            OrderPayMethodBean orderPayMethodBean=orderPayMethodList.get(i);

                            // A ChangeToCod entry fills the switch row's icon and title; if
                            // several exist, the last one's icon and title remain.
                            if(orderPayMethodBean.getPayType().equals("ChangeToCod")){
                                String iconUrl = orderPayMethodBean.getIconUrl();
                                String payTypeTitle = orderPayMethodBean.getPayTypeTitle();
                                ImageUtils.loadImage260x260(context,iconUrl,iv_pay_method);
                                tv_pay_method.setText(payTypeTitle);
                                isShowChangeToCod=true;
                            }

                            // getStatus is checked for null first because it is compared as a
                            // boxed number; a status of 1 marks the method whose pmId is kept.
                            if(orderPayMethodBean.getStatus()!=null&&orderPayMethodBean.getStatus()==1){
                                pmId_local=orderPayMethodBean.getPmId();
                            }
                        }

                        // The switch row shows only when a ChangeToCod entry was found; an empty
                        // method list also hides it.
                        if(isShowChangeToCod){
                            ll_pay_root.setVisibility(View.VISIBLE);
                        }else {
                            ll_pay_root.setVisibility(View.GONE);
                        }
                    }else {
                        ll_pay_root.setVisibility(View.GONE);
                    }


                    String countdown = data.getCountdown();

                    // A countdown that is empty or "0" means no timed tip, so any popup already on
                    // screen is dismissed; otherwise loadBuyTip replaces it with a new one.
                    if(!TextUtils.isEmpty(countdown)&&!countdown.equals("0")){
                        loadBuyTip(countdown);
                    }else {
                        if(insPop!=null){
                            insPop.dismiss();
                        }
                    }

                    orderAddressId = data.getOrderAddressId();
                    // The address edit button shows only when canUpdateAddress is exactly the
                    // string "true"; any other value hides it.
                    if (data.getCanUpdateAddress().equals("true") ) {
                        ll_edit.setVisibility(View.VISIBLE);
                    } else {
                        ll_edit.setVisibility(View.GONE);
                    }

                    // Refreshed on every load so the action handlers and the popup use the id from
                    // the latest response.
                    uniqueId = data.getUniqueId();

                    // The status menu is rebuilt from each response (a refresh after a cancel or an
                    // address change shows the new status).
                    llMenu.removeAllViews();
                    {
                        List<OrderDetailsBean.PairListBean> pairList = data.getPairList();

                        // Each pair becomes one row: the third pair (index 2) always uses
                        // item_goods_order3 whatever its rows value, other pairs with rows "2" use
                        // item_goods1_order, and the rest use item_goods2.
                        for (int i = 0; i < pairList.size(); i++) {
                            final OrderDetailsBean.PairListBean pair = pairList.get(i);
                            View viewmeun;
                            if (i == 2) {
                                 viewmeun =LayoutInflater.from(context).inflate(R.layout.item_goods_order3, null);
                                TextView tvLeft = viewmeun.findViewById(R.id.tv_left);
                                TextView tvLeft2 = viewmeun.findViewById(R.id.tv_left2);

                                ImageView iv_right = viewmeun.findViewById(R.id.iv_right);
                                ImageView iv_left = viewmeun.findViewById(R.id.iv_left);
                                // A targetUrl of "40" or empty means the row links nowhere: the
                                // arrow is hidden and title and subtitle go into separate text
                                // views.
                                if (pair.getTargetUrl().equals("40") || pair.getTargetUrl().equals("")) {//未到跳转页面
                                    iv_right.setVisibility(View.GONE);
                                    tvLeft.setText(pair.getTitle());
                                    tvLeft2.setText(pair.getSubTitle());
                                } else {
                                    // For linked rows, title and subtitle are joined in the first
                                    // text view and the whole row opens the H5 page; the click
                                    // handler checks the URL again for emptiness.
                                    tvLeft.setText(pair.getTitle()+""+pair.getSubTitle());
                                    iv_right.setVisibility(View.VISIBLE);
                                    viewmeun.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (TextUtils.isEmpty(pair.getTargetUrl()))
                                                return;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", pair.getTargetUrl());
                                            OtherUtils.openActivity(context, H5Activity.class, bundle);
                                        }
                                    });
                                }
                                llMenu.addView(viewmeun);
                            }else if(pair.getRows().equals("2")){
                                  viewmeun =LayoutInflater.from(context).inflate(R.layout.item_goods1_order, null);
                                  TextView tvLeft = viewmeun.findViewById(R.id.tv_where);
                                  ImageView iv_left = viewmeun.findViewById(R.id.iv_left);
                                  ImageView iv_right = viewmeun.findViewById(R.id.iv_right);
                                  TextView tv_time_pre = viewmeun.findViewById(R.id.tv_time_pre);

                                  tvLeft.setText(pair.getTitle());
                                  // The left icon shows only when subIconUrl is given; otherwise
                                  // it is hidden so no empty image space remains.
                                  if(!TextUtils.isEmpty(pair.getSubIconUrl())){
                                      ImageUtils.loadImage260x260(context,pair.getSubIconUrl(),iv_left);
                                      iv_left.setVisibility(View.VISIBLE);
                                  }else {
                                      iv_left.setVisibility(View.GONE);
                                  }
                                  iv_right.setVisibility(View.GONE);
                                  tv_time_pre.setText(pair.getSubTitle());
                                  viewmeun.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (TextUtils.isEmpty(pair.getTargetUrl()))
                                              return;
                                          Bundle bundle = new Bundle();
                                          bundle.putString("url", pair.getTargetUrl());
                                          OtherUtils.openActivity(context, H5Activity.class, bundle);
                                      }
                                  });
                                  llMenu.addView(viewmeun);
                            } else {

                                 viewmeun =LayoutInflater.from(context).inflate(R.layout.item_goods2, null);
                                TextView tvLeft = (TextView) viewmeun.findViewById(R.id.tv_left);
                                TextView tvRight = (TextView) viewmeun.findViewById(R.id.tv_right);
                                TextView tvLeft2 = (TextView) viewmeun.findViewById(R.id.tv_left2);

                                ImageView iv_right = viewmeun.findViewById(R.id.iv_right);
                                ImageView iv_left = viewmeun.findViewById(R.id.iv_left);

                                // Only hides the left icon when there is no subIconUrl; unlike the
                                // rows "2" layout, no image is loaded into it here.
                                if(TextUtils.isEmpty(pair.getSubIconUrl())){
                                    iv_left.setVisibility(View.GONE);
                                }

                                // The right text of these rows copies the value part of the left
                                // text to the clipboard and records a tracking point.
                                tvRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doPointForPager("0021007");

                                        // Copies the text after the first colon: "No:12345" gives
                                        // "12345". Without a colon, indexOf returns -1, so
                                        // substring starts at 0 and the whole text is copied.
                                        String text = tvLeft.getText().toString();
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setPrimaryClip(ClipData.newPlainText(null, text.substring(text.indexOf(":") + 1, text.length())));
                                        if (cm.hasPrimaryClip()) {
                                            cm.getPrimaryClip().getItemAt(0).getText();
                                        }
                                        ToastManager.shortToast(context, R.string.save_success_text);
                                    }
                                });
                                // Both left text views are set to white on every row of this
                                // layout, whatever the server sent.
                                tvLeft.setTextColor(getResources().getColor(R.color.white));
                                tvLeft2.setTextColor(getResources().getColor(R.color.white));

                                // Same link rule as the third-row layout, but this click handler
                                // opens the H5 page without checking the URL for emptiness.
                                if (pair.getTargetUrl().equals("40") || pair.getTargetUrl().equals("")) {//未到跳转页面
                                    iv_right.setVisibility(View.GONE);
                                    tvLeft.setText(pair.getTitle());
                                    tvLeft2.setText(pair.getSubTitle());
                                } else {
                                    tvLeft.setText(pair.getTitle()+""+pair.getSubTitle());
                                    iv_right.setVisibility(View.VISIBLE);
                                    viewmeun.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", pair.getTargetUrl());
                                            OtherUtils.openActivity(context, H5Activity.class, bundle);
                                        }
                                    });
                                }
                                llMenu.addView(viewmeun);
                            }
                        }

                        // The white divider goes in at index 1, after the loop, so it sits between
                        // the first row and the second.
                        View view_line =LayoutInflater.from(context).inflate(R.layout.line_white, null);
                        llMenu.addView(view_line,1);
                    }
                    // Name, phone and full address are copied straight from the response's address
                    // object into the header views.
                    OrderDetailsBean.AddressBean address = data.getAddress();
                    tvName.setText(address.getUserName());
                    tvPhone.setText(address.getTelNumber());
                    tvAddr.setText(address.getFullAddress());

                    // Price rows are also rebuilt from each response.
                    llRootPrice.removeAllViews();
                    {
                        // Each payInfo entry becomes one price row; color, bold, type and linkUrl
                        // from the server control how that row looks.
                        List<OrderDetailsBean.PayInfoBean> payInfo = data.getPayInfo();
                        for (int i = 0; i < payInfo.size(); i++) {
                            View viewmeun =LayoutInflater.from(context).inflate(R.layout.item_pay_price, null);
                            RelativeLayout view_line= (RelativeLayout) viewmeun.findViewById(R.id.view_line);
                            TextView tvLeft = (TextView) viewmeun.findViewById(R.id.tv_left);
                            //帮助
                            ImageView iv_help= (ImageView) viewmeun.findViewById(R.id.iv_help);
                            TextView tvSubPrice = (TextView) viewmeun.findViewById(R.id.tv_sub_price);
                            OrderDetailsBean.PayInfoBean payInfoBean = payInfo.get(i);
                            String color = payInfoBean.getColor();
                            String bold = payInfoBean.getBold();
                            String type = payInfoBean.getType();
                            // An empty color keeps the layout's default text color; otherwise both
                            // the label and the amount use the parsed color.
                            if(!TextUtils.isEmpty(color)){
                                tvLeft.setTextColor(OtherUtils.parseColor(color));
                                tvSubPrice.setTextColor(OtherUtils.parseColor(color));
                            }
                            TextPaint tp3 = tvLeft.getPaint();
                            TextPaint tp4 = tvSubPrice.getPaint();
                            // Bold is compared to the string "true"; fake bold is set on both
                            // paints each time, so an inflated row never keeps a previous setting.
                            if(bold.equals("true")){
                                tp3.setFakeBoldText(true);
                                tp4.setFakeBoldText(true);

                            }else {
                                tp3.setFakeBoldText(false);
                                tp4.setFakeBoldText(false);
                            }

                            // type "line" shows the row's divider; any other type hides it.
                            if(type.equals("line")){
                                view_line.setVisibility(View.VISIBLE);
                            }else {
                                view_line.setVisibility(View.GONE);
                            }


                            tvLeft.setText(payInfoBean.getKey());
                            tvSubPrice.setText(payInfoBean.getValue());
                            // A non-empty linkUrl shows the help icon, which opens that URL in the
                            // H5 page; with no link the icon keeps its layout visibility.
                            final String linkUrl=payInfoBean.getLinkUrl();
                            if(!TextUtils.isEmpty(linkUrl)){
                                iv_help.setVisibility(View.VISIBLE);
                                iv_help.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", linkUrl);
                                        OtherUtils.openActivity(context, H5Activity.class, bundle);
                                    }
                                });
                            }
                            llRootPrice.addView(viewmeun);
                        }
                    }

                    PaySubPriceBean payView=data.getPayView();
                    // Without payView the pay summary is left untouched, so a summary from an
                    // earlier response stays on screen.
                    if(payView!=null){
                        // Like the menu and price rows, the pay summary is cleared and rebuilt on
                        // every response.
                        llRootPrice2.removeAllViews();
                        View viewmeun =LayoutInflater.from(context).inflate(R.layout.item_pay_price_sub, null);
                        TextView tvLeft = (TextView) viewmeun.findViewById(R.id.tv_left);
                        TextView tv_root_price = (TextView) viewmeun.findViewById(R.id.tv_root_price);
                        RelativeLayout rl_money_local = (RelativeLayout) viewmeun.findViewById(R.id.rl_money_local);

                        TextView tv_left2 = (TextView) viewmeun.findViewById(R.id.tv_left2);
                        TextView tv_root_price2 = (TextView) viewmeun.findViewById(R.id.tv_root_price2);
                        RelativeLayout rl_money_back = (RelativeLayout) viewmeun.findViewById(R.id.rl_money_back);

                        TextView tv_money_back = (TextView) viewmeun.findViewById(R.id.tv_money_back);
                        //帮助
                        ImageView iv_help= (ImageView) viewmeun.findViewById(R.id.iv_help);

                        String key = payView.getKey();
                        String value = payView.getValue();

                        tvLeft.setText(key);
                        tv_root_price.setText(value);

                        String currentTitle = payView.getCurrentTitle();
                        String currentAmount = payView.getCurrentAmount();

                        // The local-currency line shows only when currentTitle is given; its
                        // amount is set alongside the title.
                        if(TextUtils.isEmpty(currentTitle)){
                            rl_money_local.setVisibility(View.GONE);
                        }else {
                            tv_left2.setText(currentTitle);
                            tv_root_price2.setText(currentAmount);
                            rl_money_local.setVisibility(View.VISIBLE);
                        }

                        String returnAmount = payView.getReturnAmount();

                        // The refund line shows only when returnAmount is not empty.
                        if(TextUtils.isEmpty(returnAmount)){
                            rl_money_back.setVisibility(View.GONE);
                        }else {
                            tv_money_back.setText(returnAmount);
                            rl_money_back.setVisibility(View.VISIBLE);
                        }

                        // A non-empty returnAmountTip shows the help icon, and tapping it opens a
                        // tip dialog with that text; otherwise the icon is hidden.
                        final String returnAmountTip = payView.getReturnAmountTip();
                        if(!TextUtils.isEmpty(returnAmountTip)){
                            iv_help.setVisibility(View.VISIBLE);
                            iv_help.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogForBaseTip dialogForBaseTip=new DialogForBaseTip(context,R.style.MyDialog_30);
                                    dialogForBaseTip.setTextInfos(returnAmountTip);
                                    dialogForBaseTip.show();

                                }
                            });
                        }else {
                            iv_help.setVisibility(View.GONE);
                        }
                        llRootPrice2.addView(viewmeun);
                    }

                    // The flat list and its count label are refreshed on every load, even when
                    // packages are present and this list is hidden.
                    mProductList.clear();
                    List<PayProductListBean> productList = data.getProductList();
                    mProductList.addAll(productList);
                    payGoodsListAdapter.notifyDataSetChanged();
                    tv_goods_num.setText("("+productList.size()+")");

                    List<OrderDetailsBean.Package> packageInfoList = data.getPackageList();
                    packageList.clear();
                    packageList.addAll(packageInfoList);

                    // No packages means the old flat list is shown; otherwise only the
                    // package-grouped list is shown and notified.
                    if(packageList.size()==0){
                        rv_goods_new.setVisibility(View.GONE);
                        ll_goods_old.setVisibility(View.VISIBLE);
                    }else {
                        rv_goods_new.setVisibility(View.VISIBLE);
                        orderDetailGoodsListParentAdapter.notifyDataSetChanged();
                        ll_goods_old.setVisibility(View.GONE);
                    }


                    // Old buttons are removed before the new ones are added, so the buttons from a
                    // previous load are not kept.
                    if(flBtn.getChildCount()!=0){
                        flBtn.removeAllViews();
                    }
                    List<OrderDetailsBean.ActionsBean> actions = data.getActions();
                    // Reverses the response's list in place, so the buttons are added in the
                    // opposite order: server order [A, B] shows B first. The click handler reads
                    // the same reversed list, so position still matches the tapped button.
                    Collections.reverse(actions);
                    for (int i = 0; i < actions.size(); i++) {
                        View viewloop =LayoutInflater.from(context).inflate(R.layout.item_order_btn, null);
                        LinearLayout ll_root = viewloop.findViewById(R.id.ll_root);
                        TextView tv_btn = viewloop.findViewById(R.id.tv_btn);
                        tv_btn.setText(actions.get(i).getText());
                        tv_btn.setTextColor(OtherUtils.parseColor(actions.get(i).getColor()));


                        // The cast needs tv_btn's background to be a GradientDrawable; the fill
                        // and the 2 px stroke use server colors.
                        GradientDrawable normalBtn = (GradientDrawable) tv_btn.getBackground();
                        normalBtn.setColor(OtherUtils.parseColor(actions.get(i).getBackColor()));
                        normalBtn.setStroke(2, OtherUtils.parseColor(actions.get(i).getBorderColor()));


                        // Copied into a final local so the anonymous click handler can capture
                        // this button's index.
                        final int position = i;
                        tv_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String action = actions.get(position).getAction();
                                loadAction(action);
                            }
                        });
                        flBtn.addView(viewloop);
                    }
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Maps server action codes to behavior; the checks are separate ifs, but each code matches at
     * most one branch, and an unmatched code does nothing.
     */
    private void loadAction(String action) {
        if(action.equals("10")){//10:去支付
            doPointForPager("0021006");

            Bundle bundle = new Bundle();
            bundle.putString("cart_ids",uniqueId);
            OtherUtils.openActivity(context, PayActivity2.class, bundle);
        }
        if(action.equals("20")){//20:去评价
            PointUtils.loadInPagerInfos(context,"0021018","1855","my-order-details");

            Bundle bundle = new Bundle();
            bundle.putString("orderId",uniqueId);
            OtherUtils.openActivity(context, CommentGoodsActivity.class, bundle);
        }
        if(action.equals("30")){//30:取消订单
            doPointForPager("0021003");

            // Cancelling starts by fetching the cancel reasons; the order is only cancelled later,
            // from the dialogs' callbacks.
            getData2(uniqueId);

        }
        if(action.equals("40")){//40:再次购买
        }
        if(action.equals("50")){//50:确认收货
            affirmOrder(uniqueId);
        }
        // Contact and buy-again pass orderId from the intent, while the other actions pass
        // uniqueId from the response.
        if(action.equals("60")){//60:联系客服 直接跳页面
            doPointForPager(context,"0021004","1810");
            OtherUtils.doPointForGoogle(context,"contact_order");
            OtherUtils.openConsultingSecondPage( context,"order",orderId);
        }
        if(action.equals("70")){//70:再次下单
            doPointForPager("0021005");
            OtherUtils.doPointForGoogle(context,"add_to_cart");
            toShopAgain(orderId);
        }
        // Only checks whether the order has returnable items; the after-sales screen opens from
        // isCanReturn's response.
        if(action.equals("110")){//110:申请售后
            PointUtils.loadInPagerInfos(context,"0021009","1480","my-order-details");
            isCanReturn();
        }
    }



    /**
     * Tracking helpers that differ only in page id: explicit, 1460 by default, or 1510; all use
     * "my-order-details" as the page name.
     */
    private static void doPointForPager(Context context, String pagerCode, String pageId) {
        PointUtils.loadInPagerInfos(context, pagerCode, pageId, "my-order-details");
    }

    private void doPointForPager(String pagerCode) {
        PointUtils.loadInPagerInfos(context, pagerCode, "1460", "my-order-details");
    }

    private void doPointForPager1510(String pagerCode) {
        PointUtils.loadInPagerInfos(context, pagerCode, "1510", "my-order-details");
    }


    /**
     * Asks the server to put the order's items back in the cart; it is called from action 70 and
     * after a type-1 cancel.
     */
    private void toShopAgain(String orderId) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_SHOP_AGAIN)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // On success, an alertMsg is shown in a dialog whose OK leads to the cart.
                        // An empty alertMsg returns with no navigation. If "data" is missing, jo
                        // is null and getString throws, so the catch block goes straight to the
                        // cart instead.
                        if (jsonObject.getString("code").equals("000000")) {
                            try {
                                JSONObject jo = jsonObject.getJSONObject("data");
                                String alertMsg = jo.getString("alertMsg");
                                if(TextUtils.isEmpty(alertMsg)||TextUtils.isEmpty(alertMsg)){
                                    return;
                                }else {
                                    loadAddCartFailMsg(alertMsg);
                                }
                            } catch (final Exception e) {
                                // Posts cart-refresh events, stores the add-on arrow flag, opens
                                // MainActivity and posts SwitchPager with flag 3;
                                // loadAddCartFailMsg does the same steps after its OK.
                                EventBus.getDefault().post(new AddShopCar());
                                SPUtils.put(context,"isShowCartAddon",1);
                                EventBus.getDefault().post(new CartShowArrowAddOnEvent());
                                OtherUtils.openActivity(context, MainActivity.class, null);
                                SwitchPager switchPager = new SwitchPager();
                                switchPager.setFlag(3);
                                EventBus.getDefault().post(switchPager);
                            }
                        }
                    }
                });
    }

    /**
     * Single-button tip dialog; navigation to the cart happens only from onOk.
     */
    private void loadAddCartFailMsg(String alertMsg) {
        DialogForBaseTip dialogForBaseTip=new DialogForBaseTip(context,R.style.MyDialog_30);
        dialogForBaseTip.setTextInfos(alertMsg);
        dialogForBaseTip.setImg(false);
        dialogForBaseTip.isShowBtnCancel(false);
        dialogForBaseTip.show();

        dialogForBaseTip.setiCallBack(new DialogForBaseTip.ICallBack() {
            @Override
            public void onOk() {
                EventBus.getDefault().post(new AddShopCar());
                SPUtils.put(context,"isShowCartAddon",1);
                EventBus.getDefault().post(new CartShowArrowAddOnEvent());
                OtherUtils.openActivity(context, MainActivity.class, null);
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(3);
                EventBus.getDefault().post(switchPager);
            }
        });
    }

    /**
     * The back key does the same as the back icon, minus the tracking point. Returning false for
     * every key means no key is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(pageType==1){
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }
            finish();
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        OtherUtils.doPointForGoogle(context,"order_details");
    }

    @Override
    protected void onStart() {
        // Recorded in onStart, so the page view is logged every time the screen becomes visible
        // again, not only on first creation.
        super.onStart();
        doPointForPager("0021001");
    }

    /**
     * 调取拒绝订单页面 调取并显示dialog
     */
    private void getData2(final String orderNo) {
        // Fetches the cancel reasons and optional tip; with a tip, a confirmation dialog comes
        // first, otherwise loadWindow opens right away.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderNo)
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
                        final JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            final CancelReasonRootBean data = JSON.parseObject(jo.toString(), CancelReasonRootBean.class);

                            String cancelTip = data.getCancelTip();


                            if(!TextUtils.isEmpty(cancelTip)){
                                DialogForOrderCancel dialogForOrderCancel=new DialogForOrderCancel(context,R.style.MyDialog_30);
                                dialogForOrderCancel.setInfos(cancelTip);
                                // onOk only records a tracking point; the reason window opens from
                                // the dismiss callback instead, after its own tracking point.
                                dialogForOrderCancel.setiCallBack(new DialogForOrderCancel.ICallBack() {
                                    @Override
                                    public void onOk() {
                                        // The source page for tracking comes from the
                                        // "last_page_key" entry in MyApp's params, cast to
                                        // BaseParamsBean.
                                        PointUtils.loadInPagerInfos(context, "0052001", "1940", ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage());
                                    }
                                });
                                dialogForOrderCancel.setiCallBackDis(new DialogForOrderCancel.ICallBackDis() {
                                    @Override
                                    public void onDismiss() {
                                        PointUtils.loadInPagerInfos(context, "0052002", "1940", ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage());
                                        loadWindow(data, orderNo);
                                    }
                                });
                                dialogForOrderCancel.show();
                            }else {
                                loadWindow(data, orderNo);
                            }

                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }


    final void loadWindow(CancelReasonRootBean data, final String orderNo){
        // loadWindow runs after a network reply or a dialog dismissal, so the activity may be
        // finishing; no dialog is shown then.
        if(((Activity) context).isFinishing())
        { return; }

        // The reason dialog is built from the fetched CancelReasonRootBean and reports the chosen
        // reason, any free-text reason and the refund-destination choice.
        DialogForOrderCancelAndMoney dialogForOrderCancelAndMoney=new DialogForOrderCancelAndMoney(context,data);
        dialogForOrderCancelAndMoney.setiCallBack(new DialogForOrderCancelAndMoney.ICallBack() {
            @Override
            public void onClick(final String reason, String otherReason, final String isSettle) {
                // A non-empty free-text reason brings up one more confirmation dialog, and the
                // cancel request is sent when that dialog is dismissed; otherwise cancelOrder runs
                // at once.
                if (!TextUtils.isEmpty(otherReason)) {
                    DialogForOrderCancel dialogForOrderCancel=new DialogForOrderCancel(context,R.style.MyDialog_30);
                    dialogForOrderCancel.setInfos(R.string.order_cancel_select_style);
                    dialogForOrderCancel.showFace(false);
                    dialogForOrderCancel.setBtnInfos();

                    dialogForOrderCancel.setiCallBack(new DialogForOrderCancel.ICallBack() {
                        @Override
                        public void onOk() {

                        }
                    });
                    dialogForOrderCancel.setiCallBackDis(new DialogForOrderCancel.ICallBackDis() {
                        @Override
                        public void onDismiss() {
                            // type 0 marks a normal cancel, so cancelOrder refreshes the screen
                            // instead of re-adding the items to the cart.
                            cancelOrder(0, orderNo, reason, isSettle);
                        }
                    });
                    dialogForOrderCancel.show();

                } else {
                    cancelOrder(0, orderNo, reason, isSettle);
                }
            }
        });
        dialogForOrderCancelAndMoney.show();
    }


    /**
     * type 1 comes from the switch to COD and, on success, re-adds the items to the cart with
     * toShopAgain. type 0 is a user cancel and refreshes the order views.
     */
    final void cancelOrder(final int type, final String orderNo, String reason, String isSettle) {
        LoadingDialog.showDialog((Activity) context);

        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_CANCEL_ORDRE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderNo)
                .addParams("reason", reason)
                .addParams("refundToTypes", isSettle)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            if (type == 1) {
                                toShopAgain(orderNo);
                            } else {
                                // Tells other screens to refresh their order lists and counts,
                                // then reloads this order with the response-derived uniqueId.
                                EventBus.getDefault().post(new OrderRefEvent());
                                EventBus.getDefault().post(new RefreOrderNum());
                                getData(uniqueId);

                                // The reload is already requested before the optional tip is read;
                                // a null data object or an empty tip ends here with no toast.
                                JSONObject jo = jsonObject.getJSONObject("data");
                                if(jo==null){
                                    return;
                                }
                                // Only a "tip" key with a non-empty value shows a long toast.
                                if (jo.containsKey("tip") ) {
                                    if (TextUtils.isEmpty(jo.getString("tip"))) {
                                        return;
                                    } else {
                                        ToastManager.longToast(context, jo.getString("tip"));
                                    }
                                }

                            }
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    private void affirmOrder(final String orderNo) {
        // Confirms receipt of the order; the result message is toasted whether or not the call
        // succeeded.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_CONFIRM_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderNo)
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
                        // On success the details are reloaded so the status and buttons show the
                        // confirmed state.
                        if (jsonObject.getString("code").equals("000000")) {
                            getData(orderNo);
                        }
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });

    }

    /**
     * Asks whether any items can be returned, passing an empty editReturnOrderId because this
     * starts a new request.
     */
    private void isCanReturn() {
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_SALE_RETURN)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", uniqueId)
                .addParams("editReturnOrderId", "")//处理中的售后单id(申请售后为空)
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
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            final SalesReturnBean saleReturnBean= JSON.parseObject(jo.toString(),SalesReturnBean.class);

                            List<SalesReturnGoodsItem> orderSkus = saleReturnBean.getOrderSkus();

                            // A null or empty orderSkus list means nothing can be returned: a
                            // toast is shown and no screen opens.
                            if(orderSkus==null||orderSkus.size()==0){
                                ToastManager.shortToast(context,R.string.retrun_goods_no);
                                return;
                            }

                            // The sales-return screen receives the order's uniqueId as "base_id".
                            Bundle bundle = new Bundle();
                            bundle.putString("base_id", uniqueId);
                            OtherUtils.openActivity(context, SalesReturnActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Records a tracking point and then asks the user to confirm the switch to COD; confirming
     * cancels the order with reason "31" and type 1, which re-adds its items to the cart.
     */
    private void loadToCod() {
        JSONObject jsonObjectPoint = new JSONObject();
        // Only the exact string "true" maps to "yes"; every other value, including an empty one,
        // maps to "no".
        jsonObjectPoint.put("is_shipping_free",is_shipping_free.equals("true")?"yes":"no");
        jsonObjectPoint.put("COD_permission",cod_permission.equals("true")?"yes":"no");
        jsonObjectPoint.put("payment_type",payment_type);
        PointUtils.loadInPagerInfosWithParam(context, "0021016", "1600","my-order-details",jsonObjectPoint.toString());

        DialogForBaseTip dialogForBaseTip=new DialogForBaseTip(context,R.style.MyDialog_30);
        // Every "X" in the string resource is replaced by the free-shipping currency text from the
        // last response.
        String strTip=getText(R.string.order_pay_change).toString().replace("X",freeShippingCurrency);
        dialogForBaseTip.setTextInfos(strTip);
        dialogForBaseTip.setImg(false);
        dialogForBaseTip.isShowBtnCancel(true);
        dialogForBaseTip.setBtnText(R.string.order_pay_change_yes,R.string.order_pay_change_no);
        dialogForBaseTip.show();

        dialogForBaseTip.setiCallBack(new DialogForBaseTip.ICallBack() {
            @Override
            public void onOk() {
                JSONObject jsonObjectPoint = new JSONObject();
                jsonObjectPoint.put("button_name","sure");
                PointUtils.loadInPagerInfosWithParam(context, "0021017", "1600","my-order-details",jsonObjectPoint.toString());

                // refundToTypes is sent empty here, and orderId from the intent is used rather
                // than uniqueId.
                cancelOrder(1,orderId,"31","");
            }
        });

        // The cancel button only records a "think" tracking point; the order is left as it is.
        dialogForBaseTip.setiCallBackCancel(new DialogForBaseTip.ICallBackCancel() {
            @Override
            public void onCancel() {
                JSONObject jsonObjectPoint = new JSONObject();
                jsonObjectPoint.put("button_name","think");
                PointUtils.loadInPagerInfosWithParam(context, "0021017", "1600","my-order-details",jsonObjectPoint.toString());

            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initListeners() {
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager(context,"0021004", "1810");
                OtherUtils.openConsultingSecondPage( context,"order",orderId);
            }
        });
        // The switch-to-COD row opens the confirmation from loadToCod; the row is only visible
        // when the last response had a ChangeToCod method.
        rl_pay_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadToCod();
            }
        });
        // Opens the address page for this order's address; orderAddressId comes from the latest
        // response.
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager1510("0021009");
                ABTestUtils.toAddressPage(context,1,orderAddressId,orderId,1,false,"","");
            }
        });
        // The flat-list adapter reports taps by position, and the position indexes mProductList as
        // it was filled by the latest load.
        payGoodsListAdapter.setiCallBack(new OrderDetailsGoodsListAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                doPointForPager("0021002");
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", mProductList.get(position).getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
            @Override
            public void onEdit(int position) {
                doPointForPager1510("0021010");
                // Both ids are read at tap time and kept final: skuUniqueId seeds the picker,
                // orderSkuUniqueId names the order line to change.
                final String skuUniqueId = mProductList.get(position).getSkuUniqueId();
                final String orderSkuUniqueId=mProductList.get(position).getOrderSkuUniqueId();
                final AddCartUtilUpdate addCartUtil = new AddCartUtilUpdate(
                        context,
                        "",
                        skuUniqueId,
                        "",
                        "");
                // The picker is flagged as used from order details, then built and filled with the
                // item's options before the confirm callback is set.
                addCartUtil.setIsOrderDetails(1);
                addCartUtil.loadPop();
                addCartUtil.getDataForPop(mProductList.get(position).getItemUniqueId());
                // The confirmed SKU replaces this order line through updateGoods.
                addCartUtil.setiCallBack(new AddCartUtilUpdate.ICallBack() {
                    @Override
                    public void onConfirm(String skuUniqueId1) {
                        doPointForPager1510("0021013");
                        updateGoods(orderSkuUniqueId,skuUniqueId1);
                    }
                });

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0021008");
                if(pageType==1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 1);
                    OtherUtils.openActivity(context, OrderActivity.class, bundle);
                }
                finish();
            }
        });
    }

    /**
     * The first argument is the order line id, sent as orderSkuUniqueId; the second is the newly
     * chosen SKU, sent as skuUniqueId.
     */
    private void updateGoods(String skuUniqueId, String skuUniqueId2) {
        OkHttpUtils.post().url(ConstantUrl.URL_GET_ORDRE_GOODS_UPDATE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderSkuUniqueId", skuUniqueId)
                .addParams("skuUniqueId", skuUniqueId2)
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
                        final JSONObject jsonObject = JSON.parseObject(responseBody);
                        // On success this screen is reloaded and other order lists are told to
                        // refresh; the server message is toasted in every case.
                        if (jsonObject.getString("code").equals("000000")) {
                            getData(orderId);

                            EventBus.getDefault().post(new OrderRefEvent());


                        }
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }


    /**
     * Shows the timed pay prompt as a popup above view_tip; countdown is in seconds and must parse
     * as a long.
     */
    private void loadBuyTip(String countdown) {
        // Not shown when the activity is missing, finishing or destroyed, since a popup needs a
        // live window.
        if(context==null||((Activity)context).isFinishing()||((Activity)context).isDestroyed()) return;
        RelativeLayout inflate;
        // Arabic locales use a separate layout for the popup.
        if(OtherUtils.isArabic(context)){
            inflate= (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_buy_again_ar,null);

        }else {
             inflate= (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_buy_again,null);
        }

        final CountdownView tv_count= inflate.findViewById(R.id.tv_count);
        TextView tv_msg= inflate.findViewById(R.id.tv_msg);
        RelativeLayout rl_root= inflate.findViewById(R.id.rl_root);


        int height = OtherUtils.getViewHeight(tv_msg, false);

        // Caps the message width at half the screen width when its measured height is more than
        // that: on a 1080 px wide screen the width becomes 540.
        if(height>OtherUtils.getScreenWidth(context)/2){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_msg.getLayoutParams();
            layoutParams.width=OtherUtils.getScreenWidth(context)/2;
            tv_msg.setLayoutParams(layoutParams);

        }

        // Any earlier popup is dismissed first, so at most one countdown popup is shown at a time.
        if(insPop!=null){
            insPop.dismiss();
        }
        insPop = new MyPopForGoodsFlash(inflate);

        // Anchors below view_tip, then shifts up by the popup root's measured height, so the
        // popup's bottom meets the anchor's bottom.
        int viewHeight = OtherUtils.getViewHeight(rl_root, true);
        insPop.showAsDropDown(view_tip,0,-viewHeight);
        // Stops the countdown when the popup closes, including when getData or onDestroy dismisses
        // it.
        insPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_count.stop();
            }
        });

        // Seconds are turned into milliseconds: "90" starts a 90000 ms countdown. A value that is
        // not a number makes parseLong throw.
        long l = Long.parseLong(countdown);
        tv_count.start(l*1000);
        tv_count.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }
            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        // Tapping the popup opens the pay screen with uniqueId as cart_ids, the same as action 10.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("cart_ids",uniqueId);
                OtherUtils.openActivity(context, PayActivity2.class, bundle);
            }
        });
    }

}
