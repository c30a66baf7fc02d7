/*
 * Builds the payment page for one existing order from a single preview request, then sends the pay
 * request for it. initData reads the order id and calls getData. Its response goes to loadData,
 * which refills the payment-method and goods lists and passes the price rows, total and tips to
 * loadPayInfo, loadTotal and loadTips. The method adapter shares orderPayMethodList with the page,
 * so readSelectedMethod reads the current choice straight from it into payTypeParam, pmId_local
 * and payTypeTitle. The next preview and toPay send those values. Every method tap repeats the
 * preview, and the pay button reaches toPay only once a pmId is known.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PayGoodsListAdapter;
import com.allerel.ajmall.adapter.PayMethodListAdapterNew;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.bean.PaySubPriceBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceFirstLast;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForPayGoodsList;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pays an order that already exists but is not paid yet (opened from the order list and the order
 * details with the order's id under "cart_ids"). Unlike PayActivity, which creates the order from
 * cart items, this page only previews the order (address, goods, prices, tips, delivery) and lets
 * the user pick a payment method; paying asks the server for the payment page of that order.
 */
@Route(path = "/ajmall/pay_order")
public class PayActivity2 extends BaseActivity {

    /**
     * Extra key used by the callers; the value is the unpaid order's unique id.
     */
    public static final String CART_ID = "cart_ids";

    @BindView(R.id.sr_view)
    ScrollView srView;
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_root_price)
    LinearLayout llRootPrice;
    @BindView(R.id.ll_root_price2)
    LinearLayout llRootPrice2;
    @BindView(R.id.ll_root_tip)
    LinearLayout llRootTip;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.rv_pay_method)
    RecyclerView rv_pay_method;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_price_buttom)
    TextView tvPriceButtom;
    @BindView(R.id.rl_delivery)
    RelativeLayout rl_delivery;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;

    /**
     * Set once from the extras and sent with both requests. When no id is passed it stays "", and
     * the requests still go out with that empty value.
     */
    private String orderUniqueId = "";
    /**
     * Only readSelectedMethod writes payTypeParam, pmId_local and payTypeTitle. payTypeTitle is
     * kept when the selected method has no title, so an earlier title can stay on the pay button.
     */
    private String payTypeParam = "";
    private String pmId_local = "";
    private String payTypeTitle = "";

    /**
     * Both lists are held by their adapters and refilled in place.
     */
    private List<OrderPayMethodBean> orderPayMethodList = new ArrayList<>();
    /**
     * The whole goods list of the last preview. The dialog opened from the goods row shows all of
     * it.
     */
    private List<PayProductListBean> productList = new ArrayList<>();
    /**
     * Up to the first four entries of productList; the inline row shows only these.
     */
    private List<PayProductListBean> mProductList = new ArrayList<>();
    private PayMethodListAdapterNew payMethodListAdapterNew;
    /**
     * A new adapter replaces this one on every load, because whether the arrow shows is passed to
     * its constructor.
     */
    private PayGoodsListAdapter payGoodsListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay2;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.pay_text);
        viewTitle.showBackBtn(true);
        // Address and delivery stay hidden until a preview fills them, so no blank section shows
        // while the first preview loads.
        llAddr.setVisibility(View.GONE);
        rl_delivery.setVisibility(View.GONE);

        // Nested scrolling is off so the method list moves with the outer ScrollView instead of
        // scrolling by itself. The pay button relies on this when it scrolls to the list's top.
        rv_pay_method.setNestedScrollingEnabled(false);
        rv_pay_method.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_pay_method.addItemDecoration(new SpaceFirstLast(2));
        payMethodListAdapterNew = new PayMethodListAdapterNew(context, orderPayMethodList);
        rv_pay_method.setAdapter(payMethodListAdapterNew);

        // Goods run in one horizontal row. No adapter is set here because loadData makes a new one
        // for each response.
        rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_goods.addItemDecoration(new SpaceItemNoFirstLast(context, 12));
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString(CART_ID) != null) {
            orderUniqueId = extras.getString(CART_ID);
        }
        // The first preview goes out with an empty pay type and, since nothing is selected yet, an
        // empty pmId.
        getData("");
    }

    @Override
    protected void initListeners() {
        // Each method tap re-reads the selection and reloads. The reload replaces the list, so the
        // server's status 1 row decides what stays selected, not the tap alone.
        payMethodListAdapterNew.setiCallBack(new PayMethodListAdapterNew.ICallBack() {
            @Override
            public void onClick() {
                // The adapter has already moved status 1 to the tapped row; the preview is asked
                // again because prices can depend on the payment method.
                readSelectedMethod();
                getData(payTypeParam);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read again when the button is tapped, rather than taken from
                // the fields, because the list may have changed since the last preview.
                readSelectedMethod();
                // An empty pmId means no row carries status 1. The user is told so and taken to
                // the list instead of paying.
                if (TextUtils.isEmpty(pmId_local)) {
                    ToastManager.shortToast(context, R.string.pay_type_empty_tip_text);
                    // Posted so the scroll runs after layout, when the list has its real top.
                    srView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (srView != null && rv_pay_method != null) {
                                srView.smoothScrollTo(0, rv_pay_method.getTop());
                            }
                        }
                    });
                    return;
                }
                toPay();
            }
        });
    }

    /**
     * Takes the payment method with status 1 as the chosen one.
     */
    private void readSelectedMethod() {
        // The loop walks the whole list without stopping, so if several rows have status 1 the
        // last one wins. If no row has it, the three fields keep their earlier values.
        for (int i = 0; i < orderPayMethodList.size(); i++) {
            OrderPayMethodBean item = orderPayMethodList.get(i);
            if (item.getStatus() == 1) {
                payTypeParam = item.getPayType();
                pmId_local = item.getPmId();
                if (!TextUtils.isEmpty(item.getPayTypeTitle())) {
                    payTypeTitle = item.getPayTypeTitle();
                }
            }
        }
    }

    /**
     * Loads the payment preview of the order for the given pay type ("" lets the server choose).
     */
    private void getData(String payType) {
        // The loading dialog is closed in both callbacks, so every request path ends with a
        // dismiss.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PRE_PAY_PAGE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("payType", payType)
                .addParams("pmId", pmId_local)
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
                        // Views are null once the page is gone.
                        if (btnPay == null || TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code "000000" leads to parsing data. Any other code shows the
                        // server's message and leaves the page as it was.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // The data object is turned back into text and mapped onto PayBean
                                // by fastjson, so the bean's property names must match the JSON
                                // keys.
                                loadData(JSON.parseObject(data.toString(), PayBean.class));
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Rebuilds every section from one PayBean, and the order of steps matters. The method list is
     * refilled and read before the pay button's label is set, so the label uses the new
     * payTypeTitle.
     */
    private void loadData(PayBean bean) {
        // 支付方式: the selected one (status 1) is remembered, disabled ones (status 3) are left
        // out, and cash on delivery is listed after the other methods.
        tv_pay_type.setText(bean.getPayTypeTitle());
        List<OrderPayMethodBean> online = new ArrayList<>();
        List<OrderPayMethodBean> cod = new ArrayList<>();
        // For example, methods CashOnDelivery, Card and Wallet, with Wallet at status 3, end up
        // listed as Card, CashOnDelivery.
        for (OrderPayMethodBean item : bean.getPaymentMethods()) {
            if (item.getStatus() == 3) {
                continue;
            }
            if ("CashOnDelivery".equals(item.getPayType())) {
                cod.add(item);
            } else {
                online.add(item);
            }
        }
        // Cleared and refilled in place rather than replaced, because the adapter holds this same
        // list object.
        orderPayMethodList.clear();
        orderPayMethodList.addAll(online);
        orderPayMethodList.addAll(cod);
        payMethodListAdapterNew.notifyDataSetChanged();
        // Read from the fresh list so pmId_local and the title follow what the server marked as
        // selected.
        readSelectedMethod();

        // 商品列表: at most four goods inline; the arrow opens the whole list.
        productList.clear();
        productList.addAll(bean.getProductList());
        mProductList.clear();
        // With six goods, the first four go into mProductList, isShowArray is true and the count
        // reads " (6)". With four or fewer goods, all are shown and isShowArray is false.
        boolean isShowArray = productList.size() > 4;
        for (int i = 0; i < productList.size() && i < 4; i++) {
            mProductList.add(productList.get(i));
        }
        tv_goods_num.setText(" (" + productList.size() + ")");
        payGoodsListAdapter = new PayGoodsListAdapter(context, isShowArray, mProductList);
        payGoodsListAdapter.setiCallBack(new PayGoodsListAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // Opens the dialog with the full list, not just the four shown inline. The tapped
                // position is not used.
                if (productList.size() > 0) {
                    Dialog dialog = new DialogForPayGoodsList(context, productList);
                    dialog.show();
                }
            }
        });
        rv_goods.setAdapter(payGoodsListAdapter);

        // 地址: shown as saved on the order; it is not changed from here.
        PayBean.AddressBean address = bean.getAddress();
        if (address != null) {
            tvName.setText(address.getUserName());
            tvPhone.setText(address.getTelNumber());
            tvAddr.setText(address.getFullAddress());
            llAddr.setVisibility(View.VISIBLE);
        } else {
            llAddr.setVisibility(View.GONE);
        }

        // 底部按钮
        String skuQuantity = bean.getSkuQuantity();
        // With no title the button shows the pay_text string. A quantity of "3" adds " (3)" after
        // that label. An empty quantity leaves the bare label and also hides the total row.
        CharSequence payLabel = TextUtils.isEmpty(payTypeTitle) ? getText(R.string.pay_text) : payTypeTitle;
        btnPay.setText(TextUtils.isEmpty(skuQuantity) ? payLabel : payLabel + " (" + skuQuantity + ")");
        llTotal.setVisibility(TextUtils.isEmpty(skuQuantity) ? View.GONE : View.VISIBLE);

        loadPayInfo(bean.getPayInfo());
        loadTotal(bean.getOrderTotalAmountParam());
        loadTips(bean.getOrderTips());

        String deliveryDay = bean.getDeliveryDay();
        if (TextUtils.isEmpty(deliveryDay)) {
            rl_delivery.setVisibility(View.GONE);
        } else {
            tv_delivery.setText(deliveryDay);
            rl_delivery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 价格明细: one row per entry, rebuilt on every load.
     */
    private void loadPayInfo(List<PayBean.PayInfoBean> payInfo) {
        // The early return comes before removeAllViews, so a null or empty list keeps the previous
        // rows instead of clearing them.
        if (payInfo == null || payInfo.size() == 0) {
            return;
        }
        llRootPrice.removeAllViews();
        for (int i = 0; i < payInfo.size(); i++) {
            PayBean.PayInfoBean infoBean = payInfo.get(i);
            // Inflated with no parent; the row is attached by addView at the end of each pass.
            View viewItem = LayoutInflater.from(context).inflate(R.layout.item_pay_price, null);
            RelativeLayout rlLine = viewItem.findViewById(R.id.view_line);
            ImageView ivHelp = viewItem.findViewById(R.id.iv_help);
            TextView tvLeft = viewItem.findViewById(R.id.tv_left);
            TextView tvSubPrice = viewItem.findViewById(R.id.tv_sub_price);
            if (!TextUtils.isEmpty(infoBean.getColor())) {
                tvLeft.setTextColor(OtherUtils.parseColor(infoBean.getColor()));
                tvSubPrice.setTextColor(OtherUtils.parseColor(infoBean.getColor()));
            }
            // Bold only for the exact string "true". Anything else, null included, gives normal
            // weight.
            boolean bold = "true".equals(infoBean.getBold());
            TextPaint paintLeft = tvLeft.getPaint();
            TextPaint paintPrice = tvSubPrice.getPaint();
            paintLeft.setFakeBoldText(bold);
            paintPrice.setFakeBoldText(bold);
            // Only type "line" shows the divider above the row.
            rlLine.setVisibility("line".equals(infoBean.getType()) ? View.VISIBLE : View.GONE);
            tvLeft.setText(infoBean.getKey());
            tvSubPrice.setText(infoBean.getValue());
            // Copied into a final local so each row's click listener opens that row's own URL.
            final String linkUrl = infoBean.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                ivHelp.setVisibility(View.VISIBLE);
                ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", linkUrl);
                        OtherUtils.openActivity(context, H5Activity.class, bundle);
                    }
                });
            } else {
                ivHelp.setVisibility(View.GONE);
            }
            llRootPrice.addView(viewItem);
        }
    }

    /**
     * 最终花费: the total row, with the local-currency amount and cash-back when given.
     */
    private void loadTotal(PaySubPriceBean total) {
        // As with the price rows, a null total returns before anything is cleared, so the old
        // total row and the bottom price stay.
        if (total == null) {
            return;
        }
        llRootPrice2.removeAllViews();
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_pay_price_sub, null);
        TextView tvLeft = viewItem.findViewById(R.id.tv_left);
        TextView tvSubPrice = viewItem.findViewById(R.id.tv_root_price);
        RelativeLayout rlMoneyLocal = viewItem.findViewById(R.id.rl_money_local);
        TextView tvLeft2 = viewItem.findViewById(R.id.tv_left2);
        TextView tvRootPrice2 = viewItem.findViewById(R.id.tv_root_price2);
        RelativeLayout rlMoneyBack = viewItem.findViewById(R.id.rl_money_back);
        TextView tvMoneyBack = viewItem.findViewById(R.id.tv_money_back);
        ImageView ivHelp = viewItem.findViewById(R.id.iv_help);
        tvLeft.setText(total.getKey());
        tvSubPrice.setText(total.getValue());
        // The local-currency row and the cash-back row each show only when their text is present.
        if (TextUtils.isEmpty(total.getCurrentTitle())) {
            rlMoneyLocal.setVisibility(View.GONE);
        } else {
            tvLeft2.setText(total.getCurrentTitle());
            tvRootPrice2.setText(total.getCurrentAmount());
            rlMoneyLocal.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(total.getReturnAmount())) {
            rlMoneyBack.setVisibility(View.GONE);
        } else {
            tvMoneyBack.setText(total.getReturnAmount());
            rlMoneyBack.setVisibility(View.VISIBLE);
        }
        // Here the help icon opens a tip dialog with the cash-back text instead of a web page.
        final String returnAmountTip = total.getReturnAmountTip();
        if (!TextUtils.isEmpty(returnAmountTip)) {
            ivHelp.setVisibility(View.VISIBLE);
            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.isShowBtn(true);
                    dialogForBaseTip.setTextInfos(returnAmountTip);
                    dialogForBaseTip.show();
                }
            });
        } else {
            ivHelp.setVisibility(View.GONE);
        }
        llRootPrice2.addView(viewItem);
        // The bottom bar repeats the total's value so it matches the breakdown above.
        tvPriceButtom.setText(total.getValue());
    }

    /**
     * 订单提示: one line per tip, in the tip's colour when it has one; hidden when there are none.
     */
    private void loadTips(List<PayBean.OrderTipsBean> tips) {
        // Unlike the price sections, this one clears first, so an empty list hides the container.
        // For example, two tips where one has an empty title add a single line and leave the
        // container visible.
        llRootTip.removeAllViews();
        for (PayBean.OrderTipsBean tip : tips) {
            if (TextUtils.isEmpty(tip.getTitle())) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(tip.getTitle());
            if (!TextUtils.isEmpty(tip.getColor())) {
                textView.setTextColor(OtherUtils.parseColor(tip.getColor()));
            }
            llRootTip.addView(textView);
        }
        llRootTip.setVisibility(llRootTip.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server for the payment page of this order with the chosen method. A payment URL
     * opens the H5 payment; none means nothing is left to pay online, so the success page opens.
     */
    private void toPay() {
        LoadingDialog.showDialog((Activity) context);
        // Only orderUniqueId and pmId_local are sent; the pay type itself is not part of this
        // request.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_TO_PAY_PAGE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("pmId", pmId_local)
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
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data object is handled like a missing URL and leads to the
                        // success page.
                        String url = data == null ? null : data.getString("url");
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(url)) {
                            // H5PayActivity receives the order id under "order_id", while
                            // PaySucceActivity below receives it under "orderId". Each target has
                            // its own key.
                            bundle.putInt("page_type", 1);
                            bundle.putString("order_id", orderUniqueId);
                            bundle.putString("url", url);
                            OtherUtils.openActivity(context, H5PayActivity.class, bundle);
                        } else {
                            bundle.putString("orderId", orderUniqueId);
                            OtherUtils.openActivity(context, PaySucceActivity.class, bundle);
                        }
                        // The page closes on both paths, so going back from the next page does not
                        // return here.
                        finish();
                    }
                });
    }
}
