/*
 * Runs the checkout step for cart items. It draws a server-built order preview into the address,
 * payment-method, balance, coupon, product and price views. The first preview comes from the
 * DATA_INFOS extra; later ones come from URL_GET_PRE_ORDER through getData. The request state
 * lives in string fields (cartIds, addressId, payTypeParam, pmId_local, useCashBalance,
 * useGiftBalance, couponCode, couponTabType): listeners edit them and call getData, and loadData
 * partly overwrites them from each response. The pay button runs toPayForButton, which may show a
 * phone-verification dialog and an identity step before saveOrder creates the order; saveOrder
 * then opens the online payment page through toPay or goes straight to the success page.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PayGoodsListAdapter;
import com.allerel.ajmall.adapter.PayMethodListAdapterNew;
import com.allerel.ajmall.bean.AuthInfoListBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.bean.PayPreviewAccountBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.bean.PaySubPriceBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.VerificationPhoneBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.CouponEvent;
import com.allerel.ajmall.event.RefreshAuthListEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceFirstLast;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForIdAuth;
import com.allerel.ajmall.view.widget.DialogForPayCancel;
import com.allerel.ajmall.view.widget.DialogForPayGoodsList;
import com.allerel.ajmall.view.widget.DialogForPayMoneyList;
import com.allerel.ajmall.view.widget.DialogForPhoneVerity;
import com.allerel.ajmall.view.widget.DialogForStock;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
@Route(path = "/ajmall/pay_cart")
public class PayActivity extends BaseActivity {

    //页面数据
    public static final String DATA_INFOS = "data_infos";
    //购物车id
    public static final String CART_ID = "cart_ids";
    //谷歌统计信息
    public static final String PAY_AMOUNT2 = "pay_amount2";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    //往下弹的箭头
    @BindView(R.id.iv_arrow_addr)
    ImageView ivArrow;
    /**
     * Gift-balance row. loadData hides it when giftList is empty and the gift amount is exactly
     * "0" or "0.00".
     */
    @BindView(R.id.rl_account_parent2)
    RelativeLayout rlAccountParent2;
    @BindView(R.id.tv_account_tip2)
    TextView tvAccountTip2;
    /**
     * Check icon for the gift balance. On the gift side the icon, not the whole row, is the tap
     * target that toggles useGiftBalance.
     */
    @BindView(R.id.iv_account_status2)
    ImageView ivAccountStatus2;
    /**
     * Shows the gift amount, or the my_account label when the amount is zero and giftList has more
     * than one entry. Tapping it opens the currency list dialog only when giftList has two or more
     * entries.
     */
    @BindView(R.id.tv_account_num2)
    TextView tvAccountNum2;
    //支付方式列表
    @BindView(R.id.rv_pay_method)
    RecyclerView rv_pay_method;
    //去支付
    @BindView(R.id.btn_pay)
    Button btnPay;
    //ScrollView
    @BindView(R.id.sr_view)
    ScrollView srView;
    //商品列表
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    /**
     * Visible only when the coupon list tab is active (couponTabType 1) and the latest preview
     * returned at least one coupon.
     */
    @BindView(R.id.iv_right_coupon)
    ImageView ivRightCoupon;
    /**
     * Cash-balance row. Here the whole row is the toggle target, and loadData hides it when the
     * cash amount is exactly "0" or "0.00".
     */
    @BindView(R.id.rl_account_parent)
    RelativeLayout rlAccountParent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;
    @BindView(R.id.iv_account_status)
    ImageView ivAccountStatus;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    /**
     * Rebuilt on every loadData from payInfo: its old children are removed, then one
     * item_pay_price row is inflated per entry.
     */
    @BindView(R.id.ll_root_price)
    LinearLayout llRootPrice;
    /**
     * Holds the single order-total row built from orderTotalAmountParam; it is cleared and
     * refilled each time that object is present.
     */
    @BindView(R.id.ll_root_price2)
    LinearLayout llRootPrice2;
    @BindView(R.id.ll_root_tip)
    LinearLayout llRootTip;
    /**
     * Bottom-bar copy of the order total value, taken from the same orderTotalAmountParam as the
     * total row.
     */
    @BindView(R.id.tv_price_buttom)
    TextView tvPriceButtom;
    /**
     * Address card. Tapping it opens AddrManagerActivity with pageType 1, and the chosen address
     * comes back as an AddrSelectEvent.
     */
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    /**
     * Server tip for the gift balance, rendered from HTML; it is set to an empty string when the
     * tip is missing.
     */
    @BindView(R.id.tv_gift_tip)
    TextView tvGiftTip;
    /**
     * Exchange link. It converts the first giftList entry into the gift currency, currencyLocal,
     * through toTrans.
     */
    @BindView(R.id.tv_trans)
    TextView tvTrans;
    @BindView(R.id.ll_account_money)
    LinearLayout ll_account_money;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    /**
     * Coupon code input. Its text becomes couponCode while the code tab (couponTabType 2) is
     * active.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_arrow_gift)
    ImageView ivArrowGift;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_coupon_code_status)
    ImageView iv_coupon_code_status;
    @BindView(R.id.iv_coupon_status)
    ImageView iv_coupon_status;
    /**
     * Help icon for the cash balance, visible only while questionTip is non-empty.
     */
    @BindView(R.id.iv_help_cash)
    ImageView iv_help_cash;
    @BindView(R.id.iv_help_gift)
    ImageView iv_help_gift;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_coupon_left)
    LinearLayout ll_coupon_left;
    @BindView(R.id.ll_coupon_right)
    LinearLayout ll_coupon_right;
    /**
     * Exchange tip row, shown only when giftList holds exactly one entry.
     */
    @BindView(R.id.rl_account_parent2_tip)
    RelativeLayout rlAccountParent2Tip;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.rl_warn)
    LinearLayout rlWarn;
    /**
     * Delivery-time row, shown only when the preview has a non-empty deliveryDay.
     */
    @BindView(R.id.rl_delivery)
    RelativeLayout rl_delivery;
    /**
     * Scroll target used when the pay button is pressed with no payment method selected.
     */
    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    /**
     * Apply button for a typed coupon code. The text watcher on et_code keeps it clickable only
     * while the box is non-empty.
     */
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_code_tip)
    TextView tv_code_tip;
    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.tv_coupon_left)
    TextView tv_coupon_left;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    /**
     * Texts for the upload-or-skip dialog built by loadSkipOrUpload. It is replaced on every
     * loadData.
     */
    private PayBean.AuthenticationBean authentication;
    /**
     * Coupons from the latest preview. They are passed to CouponListActivityForPay, and an empty
     * list makes the coupon row ignore taps.
     */
    private List<PossibleCouponsBean> possibleCoupons;

    /**
     * Title of the chosen payment method, used as the pay button label. It is set only from the
     * method-list callback, and an empty value falls back to pay_text.
     */
    private String payTypeTitle = "";
    /**
     * Cart ids from the CART_ID extra. They are sent unchanged with every preview and create-order
     * request.
     */
    private String cartIds = "";
    /**
     * Address sent with requests. It is set from the preview's address or from an AddrSelectEvent,
     * and saveOrder refuses to run while it is empty.
     */
    private String addressId = "";
    /**
     * Pay type of the method whose status is 1. The pay button reads it again from
     * orderPayMethodList just before ordering, so it always matches the list shown.
     */
    private String payTypeParam = "";
    private PayGoodsListAdapter payGoodsListAdapter;
    //验证码是否正确
    public static boolean isVerityPhoneCodeOk;
    /**
     * These values are static, so they outlive this activity instance. showCancelDialog reads
     * isVerityPhoneCodeOk and resets all three fields when the user leaves the page.
     */
    public static String token = "";
    //验证的电话
    public static String verityPhone = "";
    /**
     * 1 means a coupon chosen from the user's list, 2 means a typed code. It is sent as a string
     * with both the preview and the create-order requests.
     */
    private int couponTabType = 1;
    /**
     * Help text for the cash balance, shown in a tip dialog by iv_help_cash. An empty value hides
     * the icon.
     */
    private String questionTip;
    private String questionTipGift;

    //手机验证是否显示
    private boolean isShowDialogForPhoneVerity = false;
    /**
     * Set only when the preview's verificationPhone has non-empty addressId, desc, phone and rpc.
     * Together with isShowDialogForPhoneVerity it decides whether toPayForButton shows the phone
     * dialog first.
     */
    private VerificationPhoneBean verificationPhone;
    /**
     * Other gift currencies the user holds. Their count picks between the arrow, the exchange tip
     * and the plain amount in the gift row.
     */
    private List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> giftList;

    /**
     * Id of the order created by saveOrder. It is passed to toPay or to PaySucceActivity.
     */
    private String orderUniqueId = "";
    /**
     * Tip text passed to DialogForPayMoneyList when the currency list is opened.
     */
    private String diaLogTipText = "";
    /**
     * Gift balance currency. It is the target currency of toTrans and of the currency dialog, and
     * it replaces the X in the exchange message.
     */
    private String currencyLocal = "";
    private String amountCash = "";
    /**
     * The adapter is built once over this same list instance. loadData clears and refills the list
     * in place, so notifyDataSetChanged is enough on later refreshes.
     */
    private List<OrderPayMethodBean> orderPayMethodList = new ArrayList<>();
    private PayMethodListAdapterNew payMethodListAdapterNew;

    /**
     * Request flags holding "true" or "false", or empty until the first preview decides them.
     * loadData writes them from the server's selected value, and the balance listeners flip them.
     */
    private String useCashBalance = "";
    private String useGiftBalance = "";
    /**
     * Products shown in the horizontal strip, at most four of them; the full list stays in
     * productList for the goods dialog.
     */
    private List<PayProductListBean> mProductList = new ArrayList<>();
    private List<PayProductListBean> productList;

    private String warningText = "";
    private String warningTextCash = "";
    private DialogForPayMoneyList dialogForPayMoneyList;
    /**
     * Created once, on the first non-empty identity list, then reused. Later lists only replace
     * its data, and its listeners are never attached again.
     */
    private DialogForIdAuth dialogForIdAuth;
    /**
     * True when there are more than four products. It is handed to PayGoodsListAdapter when that
     * adapter is created.
     */
    private boolean isShowArray;
    /**
     * String flag from the preview. The exact value "true" sends the pay flow through getAuthInfos
     * before saveOrder.
     */
    private String needAuthentication = "";
    /**
     * Empty until an identity record is picked in DialogForIdAuth. It is sent with the
     * create-order request.
     */
    private String authenticationId = "";
    /**
     * Coupon sent with requests. loadCoupons sets it from the server's selected coupon, the code
     * tab sets it from typed text, and switching tabs or methods clears it.
     */
    private String couponCode = "";
    /**
     * Balance section of the latest preview. The cash and gift listeners read the server's
     * selected state from it.
     */
    private PayPreviewAccountBean accountBalance;
    /**
     * Mark returned by the phone dialog. toPayForButton clears it on every press, so a mark never
     * carries over to a later order.
     */
    private String orderUserMark = "";
    /**
     * pmId of the selected method. It goes with preview, create-order and payment-page requests.
     */
    private String pmId_local = "";
    private List<AuthInfoListBean> mAuthList = new ArrayList<>();
    /**
     * Starts true and becomes false once an identity record is clicked. That way the dismiss that
     * follows a pick does not also open the upload-or-skip dialog.
     */
    private boolean isShowDialog = true;
    /**
     * Width budget for the balance texts, computed once in initView as half of the screen width
     * minus DIMEN_94PX and 20 px.
     */
    private int viewWidth;


    /**
     * Logs a tracking point for this page, always under the cart-order-pay page name. The
     * three-argument overload further down adds a JSON parameter string.
     */
    private void doPointForPager(String pageId, String buttonId) {
        PointUtils.loadInPagerInfos(context, pageId, buttonId, "cart-order-pay");
    }

    /**
     * Fetches the user's saved identity records and picks the next step. With none, it shows the
     * upload-or-skip dialog; with some, it shows the picker, whose click sets authenticationId and
     * calls saveOrder. The loading dialog is dismissed on both error and response.
     */
    private void getAuthInfos(final boolean isLoad) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_AUTH_MSG_GET)
                .headers(OtherUtils.getHeaderParams(context))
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
                // An empty body stops here with nothing shown; the loading dialog has already been
                // closed above.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject2 = JSON.parseObject(responseBody);
                String code = jsonObject2.getString("code");
                // Only code "000000" is handled; any other code ends without a message.
                if (code.equals("000000")) {
                    JSONObject jsonObjectData = jsonObject2.getJSONObject("data");
                    JSONArray jsonArray = jsonObjectData.getJSONArray("list");
                    List<AuthInfoListBean> authInfoList = JSON.parseArray(jsonArray.toString(), AuthInfoListBean.class);
                    // No records: offer upload or skip. A picker that already exists also gets the
                    // empty list, so it does not keep stale entries.
                    if (authInfoList.size() == 0) {
                        loadSkipOrUpload();
                        if (dialogForIdAuth != null) {
                            dialogForIdAuth.setData(authInfoList);
                        }
                    } else {
                        // Listeners are attached only when the picker is created, so repeated
                        // calls, such as those from RefreshAuthListEvent, reuse the same dialog
                        // and callbacks.
                        if (dialogForIdAuth == null) {
                            dialogForIdAuth = new DialogForIdAuth(context, mAuthList);
                            dialogForIdAuth.setiCallBack(new DialogForIdAuth.ICallBack() {
                                @Override
                                public void onClick(int position) {
                                    PointUtils.loadInPagerInfos(context, "0010039", "1630", "cart-order-pay");
                                    isShowDialog = false;
                                    authenticationId = mAuthList.get(position).getId();
                                    saveOrder(cartIds, addressId, payTypeParam);
                                }
                            });

                            dialogForIdAuth.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // A dismiss without a pick, while isShowDialog is still true,
                                    // falls back to the upload-or-skip choice.
                                    if (isShowDialog) {
                                        loadSkipOrUpload();
                                    }
                                }
                            });
                        }
                        dialogForIdAuth.setData(authInfoList);
                        // The guard keeps a refresh that arrives while the picker is open from
                        // showing it twice; the picker only gets new data.
                        if (!dialogForIdAuth.isShowing()) {
                            dialogForIdAuth.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests a fresh order preview built from the current field state and passes its data object
     * to loadData, which redraws the page. typeCol becomes the payType parameter: the address
     * listener passes an empty string, other callers pass payTypeParam. Any code other than
     * "000000" shows the server message as a toast.
     */
    private void getData(String typeCol) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PRE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartIds)
                .addParams("useCashBalance", useCashBalance)
                .addParams("useGiftBalance", useGiftBalance)
                .addParams("userAddressUniqueId", addressId)
                .addParams("payType", typeCol)
                .addParams("pmId", pmId_local)
                .addParams("couponCode", couponCode)
                .addParams("couponTabType", couponTabType + "")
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
                        // A body that parses to null is ignored, after the loading dialog has been
                        // closed.
                        if (jsonObject == null) {
                            return;
                        }
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            loadData(jsonObject2.toString());
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }

                });
    }

    /**
     * 加载优惠券
     *
     * @param bean
     */
    private void loadCoupons(PayBean bean) {
        // Only while the list tab (couponTabType 1) is active does the coupon list decide the
        // arrow, the left block and the check icons. In code mode the user's tab choice stays as
        // it is.
        possibleCoupons = bean.getUserCoupons();
        if (couponTabType == 1) {
            if (possibleCoupons.size() == 0) {
                ivRightCoupon.setVisibility(View.GONE);
                ll_coupon_left.setVisibility(View.GONE);
            } else {
                ivRightCoupon.setVisibility(View.VISIBLE);
                ll_coupon_left.setVisibility(View.VISIBLE);
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
            }
        }
        //couponDesc
        PayBean.CouponDescBean couponDesc = bean.getCouponDesc();
        // With no couponDesc the tip is hidden. Otherwise it takes the foreground colour and is
        // shown only when the title is non-empty.
        if (couponDesc == null) {
            tv_code_tip.setVisibility(View.GONE);
        } else {
            String foreground = couponDesc.getForeground();
            int color = OtherUtils.parseColor(foreground);
            tv_code_tip.setTextColor(color);
            String title = couponDesc.getTitle();
            if (TextUtils.isEmpty(title)) {
                tv_code_tip.setVisibility(View.GONE);
            } else {
                tv_code_tip.setText(title);
                tv_code_tip.setVisibility(View.VISIBLE);
            }
        }
        // Walks the coupons again. Each coupon with selected "1" sets couponCode and the discount
        // label, so with several selected the last one wins. For amount 5 and currency USD the
        // label reads "-5 USD".
        List<PossibleCouponsBean> possibleCoupons = bean.getUserCoupons();
        for (int i = 0; i < possibleCoupons.size(); i++) {
            PossibleCouponsBean possibleCouponsBean = possibleCoupons.get(i);
            String s = possibleCouponsBean.getSelected();
            if (s.equals("1")) {
                couponCode = possibleCouponsBean.getCouponCode();
                tv_coupon_count.setText("-" + possibleCouponsBean.getAmount() + " " + possibleCouponsBean.getCurrency());
            }
        }
    }

    /**
     * 展示预下单数据
     *
     * @param strData
     */
    private void loadData(final String strData) {
        // Parses the preview JSON twice: once as a raw object to inspect verificationPhone, and
        // once as a PayBean that drives every other section of the page.
        JSONObject jsonObject = JSON.parseObject(strData);
        JSONObject jsonObjectVerify = jsonObject.getJSONObject("verificationPhone");
        //验证电话
        if (jsonObjectVerify != null) {
            VerificationPhoneBean verificationPhoneBeanNet = JSON.parseObject(jsonObjectVerify.toString(), VerificationPhoneBean.class);
            if (verificationPhoneBeanNet != null) {
                // All four fields must be non-empty to arm the phone dialog. If the object is
                // present but any field is empty, both flags keep their previous values.
                if (!TextUtils.isEmpty(verificationPhoneBeanNet.getAddressId()) &&
                        !TextUtils.isEmpty(verificationPhoneBeanNet.getDesc()) &&
                        !TextUtils.isEmpty(verificationPhoneBeanNet.getPhone()) &&
                        !TextUtils.isEmpty(verificationPhoneBeanNet.getRpc())) {
                    isShowDialogForPhoneVerity = true;
                    verificationPhone = verificationPhoneBeanNet;
                }
            }
        } else {
            // A missing verificationPhone object disarms the dialog and drops the old phone data.
            isShowDialogForPhoneVerity = false;
            verificationPhone = null;
        }
        //主页面
        PayBean bean = JSON.parseObject(strData, PayBean.class);
        // authentication and needAuthentication are replaced on each preview, so a changed address
        // or cart can switch the identity step on or off.
        authentication = bean.getAuthentication();
        needAuthentication = bean.getNeedAuthentication();
        //支付方式
        tv_pay_type.setText(bean.getPayTypeTitle());
        //支付方式
        orderPayMethodList.clear();
        // Pass one records the status-1 method as the current selection and splits cash on
        // delivery from the other methods. Status 3 entries are then removed, and the other
        // methods are listed before cash on delivery. For [COD, Card with status 3, Wallet] the
        // list becomes [Wallet, COD].
        List<OrderPayMethodBean> paymentMethods = bean.getPaymentMethods();
        //对支付方式进行排序
        try {
            List<OrderPayMethodBean> priList = new ArrayList<>();
            List<OrderPayMethodBean> easyList = new ArrayList<>();
            for (int i = 0; i < paymentMethods.size(); i++) {
                OrderPayMethodBean payMethodBeanItem = paymentMethods.get(i);
                if (payMethodBeanItem.getStatus() == 1) {
                    payTypeParam = payMethodBeanItem.getPayType();//选中的支付方式
                    pmId_local = payMethodBeanItem.getPmId();
                }
                if (paymentMethods.get(i).getPayType().equals("CashOnDelivery"))
                    priList.add(payMethodBeanItem);
                else
                    easyList.add(payMethodBeanItem);
            }

            for (int j = 0; j < priList.size(); j++) {
                // The j-- after remove keeps the index on the element that slid into slot j, so
                // consecutive status-3 entries are all removed.
                if (priList.get(j).getStatus() == 3) {
                    priList.remove(j);
                    j--;
                }
            }
            for (int j = 0; j < easyList.size(); j++) {
                if (easyList.get(j).getStatus() == 3) {
                    easyList.remove(j);
                    j--;
                }
            }
            if (easyList.size() > 0)
                orderPayMethodList.addAll(easyList);
            if (priList.size() > 0)
                orderPayMethodList.addAll(priList);
        } catch (Exception e) {
            // If sorting throws, the methods are shown unsorted and unfiltered, exactly as
            // received.
            orderPayMethodList.addAll(paymentMethods);
            e.printStackTrace();
        }

        // getItemDecorationCount is 0 only before the first setup. So the adapter, the decoration
        // and the layout manager are attached once, and later calls only notify the adapter.
        if (rv_pay_method.getItemDecorationCount() == 0) {
            payMethodListAdapterNew = new PayMethodListAdapterNew(context, orderPayMethodList);
            rv_pay_method.addItemDecoration(new SpaceFirstLast(2));
            rv_pay_method.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv_pay_method.setAdapter(payMethodListAdapterNew);
        } else {
            payMethodListAdapterNew.notifyDataSetChanged();
        }
        //余额
        accountBalance = bean.getAccountBalance();
        //余额信息
        if (accountBalance != null) {

            //现金余额
            PayPreviewAccountBean.CashBalanceBean cashBalance = accountBalance.getCashBalance();
            // Help icons and the questionTip fields follow the server text: an empty tip hides the
            // icon, and its click listener also checks for emptiness.
            questionTip = cashBalance.getQuestionTip();
            if (TextUtils.isEmpty(questionTip)) {
                iv_help_cash.setVisibility(View.GONE);
            } else {
                iv_help_cash.setVisibility(View.VISIBLE);
            }
            String title = cashBalance.getTitle();
            tvAccountTip.setText(title);
            //判断是否超过边界
            int viewHeight = OtherUtils.getViewHeight(tvAccountTip, false);
            // left is viewWidth minus DIMEN_32PX. When the value measured by
            // OtherUtils.getViewHeight exceeds it, the label's layout width is fixed to left.
            int left = viewWidth - getResources().getDimensionPixelSize(R.dimen.DIMEN_32PX);
            if (viewHeight > left) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountTip.getLayoutParams();
                layoutParams.width = left;
                tvAccountTip.setLayoutParams(layoutParams);
            }

            warningTextCash = cashBalance.getWarningText();
            amountCash = cashBalance.getAmount();
            tvAccountNum.setText(amountCash + " " + cashBalance.getCurrency());
            // Only the exact strings "0.00" and "0" count as a zero cash balance and hide the row.
            if (cashBalance.getAmount().equals("0.00") || cashBalance.getAmount().equals("0")) {
                rlAccountParent.setVisibility(View.GONE);
            } else {
                rlAccountParent.setVisibility(View.VISIBLE);
            }
            viewHeight = OtherUtils.getViewHeight(tvAccountNum, false);
            if (viewHeight > viewWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountNum.getLayoutParams();
                layoutParams.width = viewWidth;
                tvAccountNum.setLayoutParams(layoutParams);
            }
            // selected "3" leaves useCashBalance unchanged and shows a ban icon, the pay_ban
            // variant when a warning text exists. "1" turns the flag on, and any other value turns
            // it off.
            String selected = cashBalance.getSelected();
            if (selected.equals("3")) {
                String warningText2 = warningTextCash;
                if (TextUtils.isEmpty(warningText2)) {
                    ivAccountStatus.setImageResource(R.mipmap.iv_check_ban);
                } else {
                    ivAccountStatus.setImageResource(R.mipmap.iv_pay_ban);
                }
                tvAccountNum.setTextColor(getResources().getColor(R.color.gray_cacaca));
            } else if (selected.equals("1")) {
                useCashBalance = "true";
                ivAccountStatus.setImageResource(R.mipmap.iv_check_true);
                tvAccountNum.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                useCashBalance = "false";
                ivAccountStatus.setImageResource(R.mipmap.iv_check_false);
                tvAccountNum.setTextColor(getResources().getColor(R.color.gray_cacaca));
            }

            PayPreviewAccountBean.GiftBalanceBean giftBalance = accountBalance.getGiftBalance();
            questionTipGift = giftBalance.getQuestionTip();
            if (TextUtils.isEmpty(questionTipGift)) {
                iv_help_gift.setVisibility(View.GONE);
            } else {
                iv_help_gift.setVisibility(View.VISIBLE);
            }
            warningText = giftBalance.getWarningText();
            tvAccountTip2.setText(giftBalance.getTitle());
            viewHeight = OtherUtils.getViewHeight(tvAccountTip2, false);
            if (viewHeight > left) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAccountTip2.getLayoutParams();
                layoutParams.width = left;
                tvAccountTip2.setLayoutParams(layoutParams);
            }
            String tipText = giftBalance.getTipText();
            if (!TextUtils.isEmpty(tipText)) {
                tvGiftTip.setText(Html.fromHtml(tipText));
            } else {
                tvGiftTip.setText("");
            }
            diaLogTipText = giftBalance.getDiaLogTipText();
            currencyLocal = giftBalance.getCurrency();
            giftList = giftBalance.getMoreGiftBalances();
            // A zero gift balance with more than one other currency shows the my_account label
            // instead of the amount. Tapping that label opens the currency list.
            if (giftBalance.getAmount().equals("0.00") || giftBalance.getAmount().equals("0")) {
                //余额为0时，多于一种币种显示账户文字，否则仍显示余额
                if (giftList.size() > 1) {
                    tvAccountNum2.setText(R.string.my_account);
                } else {
                    tvAccountNum2.setText(giftBalance.getAmount() + " " + giftBalance.getCurrency());
                }
            } else {
                tvAccountNum2.setText(giftBalance.getAmount() + " " + giftBalance.getCurrency());
            }
            viewHeight = OtherUtils.getViewHeight(tvAccountNum2, false);
            if (viewHeight > left) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAccountNum2.getLayoutParams();
                layoutParams.width = left;
                tvAccountNum2.setLayoutParams(layoutParams);
            }

            //礼品余额：多种币种显示箭头，一种币种显示提示，无币种且余额为0则隐藏
            if (giftList == null || giftList.size() <= 0) {
                if (giftBalance.getAmount().equals("0.00") || giftBalance.getAmount().equals("0")) {
                    rlAccountParent2.setVisibility(View.GONE);
                    rlAccountParent2Tip.setVisibility(View.GONE);
                } else {
                    rlAccountParent2.setVisibility(View.VISIBLE);
                    rlAccountParent2Tip.setVisibility(View.GONE);
                }
            } else {
                rlAccountParent2.setVisibility(View.VISIBLE);
                // Exactly one other currency shows the exchange tip row and no arrow; two or more
                // show the arrow and hide the tip row.
                if (giftList.size() == 1) {
                    ivArrowGift.setVisibility(View.GONE);
                    rlAccountParent2Tip.setVisibility(View.VISIBLE);
                } else {
                    rlAccountParent2Tip.setVisibility(View.GONE);
                    if (giftList.size() == 0) {
                        ivArrowGift.setVisibility(View.GONE);
                    } else {
                        ivArrowGift.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Same three-way rule as the cash balance. The difference is that with more than one
            // currency the amount keeps the dark colour even when it is disabled or unchecked,
            // because it then acts as a tappable label.
            String selected2 = giftBalance.getSelected();
            if (selected2.equals("3")) {
                String warningText2 = warningText;
                if (TextUtils.isEmpty(warningText2)) {
                    ivAccountStatus2.setImageResource(R.mipmap.iv_check_ban);
                } else {
                    ivAccountStatus2.setImageResource(R.mipmap.iv_pay_ban);
                }
                if (giftList.size() > 1) {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.gray_cacaca));
                }
            } else if (selected2.equals("1")) {
                useGiftBalance = "true";
                ivAccountStatus2.setImageResource(R.mipmap.iv_check_true);
                tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                useGiftBalance = "false";
                ivAccountStatus2.setImageResource(R.mipmap.iv_check_false);
                if (giftList.size() > 1) {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    tvAccountNum2.setTextColor(getResources().getColor(R.color.gray_cacaca));
                }
            }
            // The balance section is shown only when the preview carries accountBalance; without
            // it the whole block is hidden.
            ll_account_money.setVisibility(View.VISIBLE);
        } else {
            ll_account_money.setVisibility(View.GONE);
        }

        //商品列表
        productList = bean.getProductList();
        // Builds a quoted list of SKU ids and stores it under pay_goods_list. Ids a, b, c give
        // "['a','b','c']", a single id gives "['a']", and an empty product list stores an empty
        // string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < productList.size(); i++) {
            String ajAuthPic = productList.get(i).getAjAuthPic();
            // ajNum counts products with a non-blank ajAuthPic. It is a field that nothing in this
            // class resets, so every loadData adds to the earlier count; the pay button reports
            // that count.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                ajNum++;
            }

            if (i == 0) {
                if (productList.size() == 1)
                    stringBuffer.append("['" + productList.get(i).getSkuUniqueId() + "']");
                else
                    stringBuffer.append("['" + productList.get(i).getSkuUniqueId() + "'");
            } else if (i == productList.size() - 1) {
                stringBuffer.append(",'" + productList.get(i).getSkuUniqueId() + "']");
            } else
                stringBuffer.append(",'" + productList.get(i).getSkuUniqueId() + "'");
        }
        SPUtils.put(context, "pay_goods_list", stringBuffer.toString());

        mProductList.clear();
        // With more than four products only the first four go into the strip. For example, 6
        // products show 4 items, while the count label reads " (6)".
        if (productList.size() > 4) {
            isShowArray = true;
            for (int i = 0; i < productList.size(); i++) {
                if (i < 4) {
                    mProductList.add(productList.get(i));
                }
            }
        } else {
            isShowArray = false;
            mProductList.addAll(productList);
        }
        tv_goods_num.setText(" (" + productList.size() + ")");

        if (rv_goods.getItemDecorationCount() == 0) {
            // isShowArray is passed only when the adapter is created. Later refreshes change
            // mProductList but not the flag the adapter was given.
            payGoodsListAdapter = new PayGoodsListAdapter(context, isShowArray, mProductList);
            rv_goods.setAdapter(payGoodsListAdapter);
            rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv_goods.addItemDecoration(new SpaceItemNoFirstLast(
                    context, 12));
        } else {
            payGoodsListAdapter.notifyDataSetChanged();
        }

        //底部信息提示
        String skuQuantity = bean.getSkuQuantity();
        if (TextUtils.isEmpty(payTypeTitle)) {
            // The label is the chosen method's title, or pay_text when none is set, followed by
            // the SKU quantity, for example "Pay (3)".
            btnPay.setText(getText(R.string.pay_text) + " (" + skuQuantity + ")");
        } else {
            btnPay.setText(payTypeTitle + " (" + skuQuantity + ")");
        }
        if (TextUtils.isEmpty(skuQuantity)) {
            llTotal.setVisibility(View.GONE);
        } else {
            llTotal.setVisibility(View.VISIBLE);
        }

        //用于谷歌统计
        String newUsdGoodsAmount = bean.getNewUsdGoodsAmount();
        // Kept under PAY_AMOUNT2 so that saveOrder can send it with the analytics events when no
        // online payment is needed.
        if (newUsdGoodsAmount != null)
            SPUtils.put(context, PAY_AMOUNT2, newUsdGoodsAmount);
        //地址选择
        PayBean.AddressBean address = bean.getAddress();
        // A null address leaves addressId and the address card as they were.
        if (address != null) {
            addressId = address.getAddressId();
            tvName.setText(address.getUserName());
            tvPhone.setText(address.getTelNumber());
            tvAddr.setText(address.getFullAddress());
            llAddr.setVisibility(View.VISIBLE);
            String waringText = address.getWaringText();
            if (TextUtils.isEmpty(waringText)) {
                rlWarn.setVisibility(View.GONE);
            } else {
                tvWarn.setText(waringText);
                rlWarn.setVisibility(View.VISIBLE);
            }
        }
        loadCoupons(bean);

        //展示支付信息
        List<PayBean.PayInfoBean> payInfo = bean.getPayInfo();
        // Each payInfo entry becomes one price row: its colour, fake bold when bold is "true", a
        // divider when type is "line", and a help icon that opens linkUrl in H5Activity when a
        // link is present.
        if (payInfo != null && payInfo.size() > 0) {
            llRootPrice.removeAllViews();
            for (int i = 0; i < payInfo.size(); i++) {
                // Rows are inflated with a null parent, so the layout_ attributes of the row's XML
                // root are not applied; addView gives them default layout params instead.
                View viewTiem = LayoutInflater.from(context).inflate(R.layout.item_pay_price, null);
                RelativeLayout rlLine = viewTiem.findViewById(R.id.view_line);
                ImageView ivHelp = viewTiem.findViewById(R.id.iv_help);
                TextView tvLeft = viewTiem.findViewById(R.id.tv_left);
                TextView tvSubPrice = viewTiem.findViewById(R.id.tv_sub_price);
                final PayBean.PayInfoBean infoBean = payInfo.get(i);
                String color = infoBean.getColor();
                String bold = infoBean.getBold();
                String type = infoBean.getType();
                if (!TextUtils.isEmpty(color)) {
                    tvLeft.setTextColor(OtherUtils.parseColor(color));
                    tvSubPrice.setTextColor(OtherUtils.parseColor(color));
                }
                TextPaint mPaintLeft = tvLeft.getPaint();
                TextPaint mPaintPrice = tvSubPrice.getPaint();
                if (bold.equals("true")) {
                    mPaintLeft.setFakeBoldText(true);
                    mPaintPrice.setFakeBoldText(true);
                } else {
                    mPaintLeft.setFakeBoldText(false);
                    mPaintPrice.setFakeBoldText(false);
                }
                if (type.equals("line")) {
                    rlLine.setVisibility(View.VISIBLE);
                } else {
                    rlLine.setVisibility(View.GONE);
                }
                tvLeft.setText(infoBean.getKey());
                tvSubPrice.setText(infoBean.getValue());
                final String linkUrl = infoBean.getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl)) {
                    ivHelp.setVisibility(View.VISIBLE);
                    ivHelp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            doPointForPager("0010025", "1460");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", linkUrl);
                            OtherUtils.openActivity(context, H5Activity.class, bundle);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                llRootPrice.addView(viewTiem);
            }
        }
        //展示最终花费信息
        final PaySubPriceBean orderTotalAmountParam = bean.getOrderTotalAmountParam();
        // The total row is rebuilt each time this object is present. The local-currency line
        // appears only with a currentTitle, the return line only with a returnAmount, and the help
        // icon only with a returnAmountTip.
        if (orderTotalAmountParam != null) {
            llRootPrice2.removeAllViews();
            View viewTiem = LayoutInflater.from(context).inflate(R.layout.item_pay_price_sub, null);
            TextView tvLeft = viewTiem.findViewById(R.id.tv_left);
            TextView tvSubPrice = viewTiem.findViewById(R.id.tv_root_price);
            RelativeLayout rl_money_local = viewTiem.findViewById(R.id.rl_money_local);
            TextView tv_left2 = viewTiem.findViewById(R.id.tv_left2);
            TextView tv_root_price2 = viewTiem.findViewById(R.id.tv_root_price2);
            RelativeLayout rl_money_back = viewTiem.findViewById(R.id.rl_money_back);
            TextView tv_money_back = viewTiem.findViewById(R.id.tv_money_back);
            ImageView ivHelp = viewTiem.findViewById(R.id.iv_help);
            tvLeft.setText(orderTotalAmountParam.getKey());
            tvSubPrice.setText(orderTotalAmountParam.getValue());
            if (TextUtils.isEmpty(orderTotalAmountParam.getCurrentTitle())) {
                rl_money_local.setVisibility(View.GONE);
            } else {
                tv_left2.setText(orderTotalAmountParam.getCurrentTitle());
                tv_root_price2.setText(orderTotalAmountParam.getCurrentAmount());
                rl_money_local.setVisibility(View.VISIBLE);
            }
            String returnAmount = orderTotalAmountParam.getReturnAmount();
            if (TextUtils.isEmpty(returnAmount)) {
                rl_money_back.setVisibility(View.GONE);
            } else {
                tv_money_back.setText(returnAmount);
                rl_money_back.setVisibility(View.VISIBLE);
            }
            final String returnAmountTip = orderTotalAmountParam.getReturnAmountTip();
            if (!TextUtils.isEmpty(returnAmountTip)) {
                ivHelp.setVisibility(View.VISIBLE);
                ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        doPointForPager("0010026", "1460");
                        DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                        dialogForBaseTip.isShowBtn(true);
                        dialogForBaseTip.setTextInfos(returnAmountTip);
                        dialogForBaseTip.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ivHelp.setVisibility(View.GONE);
            }

            llRootPrice2.addView(viewTiem);
            tvPriceButtom.setText(orderTotalAmountParam.getValue());
        }

        // Delivery time is optional; an empty value hides its row.
        String deliveryDay = bean.getDeliveryDay();
        if (TextUtils.isEmpty(deliveryDay)) {
            rl_delivery.setVisibility(View.GONE);
        } else {
            tv_delivery.setText(deliveryDay);
            rl_delivery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the upload-or-skip prompt using the authentication texts. Upload opens
     * AuthIdCardActivity, while skip goes on to saveOrder with the current authenticationId. A
     * button whose text is empty is hidden.
     */
    private void loadSkipOrUpload() {
        DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
        dialogForBase.setMsg(authentication.getTip());
        String upload = authentication.getUpload();
        String dontUpload = authentication.getDontUpload();
        if (TextUtils.isEmpty(upload)) {
            dialogForBase.setGoneOkBtn();
        } else {
            dialogForBase.setOkText(upload);
        }
        if (TextUtils.isEmpty(dontUpload)) {
            dialogForBase.setGoneCancleBtn();
        } else {
            dialogForBase.setCancleText(dontUpload);
        }
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "upload");
                PointUtils.loadInPagerInfosWithParam(context, "0010042", "1680", "cart-order-pay", jsonObject.toString());
                OtherUtils.openActivity(context, AuthIdCardActivity.class, null);
            }
        });
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "not now");
                PointUtils.loadInPagerInfosWithParam(context, "0010042", "1680", "cart-order-pay", jsonObject.toString());
                saveOrder(cartIds, addressId, payTypeParam);
            }
        });
        // A new dialog is built on every call, so this guard always passes; the impression point
        // is logged and the dialog shown each time.
        if (!dialogForBase.isShowing()) {
            PointUtils.loadInPagerInfos(context, "0010041", "1680", "cart-order-pay");
            dialogForBase.show();
        }
    }

    /**
     * 库存信息展示
     *
     * @param jsonString
     */
    private void loadStockInfos(String jsonString) {
        // Shows the stock details from a 400090 create-order response. The dialog's button closes
        // this checkout page.
        DialogForStock dialogForStock = new DialogForStock(context, R.style.MyDialog_30);
        dialogForStock.setData(jsonString);
        dialogForStock.show();
        dialogForStock.setiCallBack(new DialogForStock.ICallBack() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    /**
     * 上报错误校验记录
     */
    private void recordErrorCheck() {
        // Sends the verified phone with the current address, and is skipped when no phone was
        // verified. Both callbacks only pass the result to the base class.
        if (TextUtils.isEmpty(verityPhone)) return;
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_RECORD_ERROR_CHECK)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("addressId", addressId)
                .addParams("phone", verityPhone)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
            }
        });
    }

    /**
     * 支付方式必传
     *
     * @param cartIds
     * @param addressId
     * @param payType
     */
    private void saveOrder(String cartIds, String addressId, String payType) {
        // This check reads the field this.addressId, not the parameter; payType is checked as
        // passed. Either one being empty stops the order with a toast before any request is made.
        if (TextUtils.isEmpty(this.addressId)) {
            ToastManager.shortToast(context, R.string.address_no_address_text);
            return;
        }
        if (TextUtils.isEmpty(payType)) {
            ToastManager.shortToast(context, R.string.pay_type_empty_tip_text);
            return;
        }
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_CREATE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("cartUniqueIds", cartIds)
                .addParams("userAddressUniqueId", addressId)
                .addParams("payType", payType)
                .addParams("pmId", pmId_local)
                .addParams("useCashBalance", useCashBalance)
                .addParams("useGiftBalance", useGiftBalance)
                .addParams("couponCode", couponCode)
                .addParams("couponTabType", couponTabType + "")
                .addParams("orderUserMark", orderUserMark)
                .addParams("authenticationId", authenticationId)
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
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                // On "000000" it stores orderUniqueId and posts a sticky AddShopCar and a
                // CartSizeRefreshEvent so cart screens refresh. It then branches on
                // needToPayOnline.
                if (code.equals("000000")) {
                    //创建成功 订单id
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    orderUniqueId = jsonObjectData.getString("orderUniqueId");
                    String needToPayOnline = jsonObjectData.getString("needToPayOnline");
                    AddShopCar addShopCar = new AddShopCar();
                    EventBus.getDefault().postSticky(addShopCar);
                    //发送通知购物车刷新
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                    // Only the exact string "true" leads to the online payment page. Any other
                    // value, including null, opens PaySucceActivity directly and closes this page.
                    if (needToPayOnline != null && needToPayOnline.equals("true")) {
                        //去支付url 支付完跳转到成功
                        toPay(orderUniqueId, pmId_local);
                    } else {
                        // The pay-success point is logged here only for methods other than cash on
                        // delivery.
                        if (!"CashOnDelivery".equals(payTypeParam)) {
                            PointUtils.loadInPagerInfos(context, "0055001", "1940", "pay-success");
                        }
                        // The goods amount saved by loadData is sent twice: as a string in
                        // pay_cod_success and as a double in event_name_purchased.
                        String pay_amount = (String) SPUtils.get(context, PAY_AMOUNT2, "");
                        if (!TextUtils.isEmpty(pay_amount)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("usdGoodsAmount", pay_amount);
                            OtherUtils.doPointForGoogle(context, "pay_cod_success", bundle);
                            double aDouble = Double.parseDouble(pay_amount);
                            Bundle event_name_purchased = new Bundle();
                            event_name_purchased.putDouble("salePrice", aDouble);
                            OtherUtils.doPointForGoogle(context, "event_name_purchased", event_name_purchased);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderUniqueId);
                        bundle.putString("oldPaypage", "1");
                        OtherUtils.openActivity(context, PaySucceActivity.class, bundle);
                        finish();
                    }
                } else if (code.equals("400090")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    loadStockInfos(jsonObjectData.toString());
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Confirmation dialog shown from the back button. Touch outside and back cannot dismiss it, so
     * the user must choose. Leaving reports the phone check if it passed, closes the page and
     * clears the static verification state; staying only logs a point.
     */
    private void showCancelDialog() {
        DialogForPayCancel dialog = new DialogForPayCancel(context, R.style.MyDialog_30);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setICallBack(new DialogForPayCancel.ICallBack() {
            @Override
            public void leOnclick() {
                doPointForPager("0010033", "1460");
                //如果验证码成功
                if (isVerityPhoneCodeOk) {
                    //上报错误校验记录
                    recordErrorCheck();
                    finish();
                } else {
                    finish();
                }
                // The static fields are cleared after finish() is requested, so the next checkout
                // starts without a verified phone.
                token = "";
                verityPhone = "";
                isVerityPhoneCodeOk = false;
            }

            @Override
            public void okOnclick() {
                doPointForPager("0010032", "1460");
            }
        });
        dialog.show();
    }

    /**
     * Requests the payment page URL for the created order and chosen pmId, then opens it in
     * H5PayActivity. This page is finished afterwards, so back does not return to checkout.
     */
    private void toPay(final String orderUniqueId, String pmId) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_TO_PAY_PAGE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderUniqueId)
                .addParams("pmId", pmId)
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
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    String url = jsonObjectData.getString("url");
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_type", 1);
                    bundle.putString("order_id", orderUniqueId);
                    bundle.putString("url", url);
                    bundle.putString("oldPayPage", "1");
                    OtherUtils.openActivity(context, H5PayActivity.class, bundle);
                    finish();
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });

    }

    /**
     * Decides the steps before the order is created: the phone dialog if it is armed, then the
     * identity step if needAuthentication is "true", otherwise saveOrder straight away.
     */
    private void toPayForButton() {
        orderUserMark = "";
        OtherUtils.doPointForGoogle(context, "order_create_sheet_to_pay", null);
        if (isShowDialogForPhoneVerity) {
            final DialogForPhoneVerity dialogForPhoneVerity = new DialogForPhoneVerity(context, R.style.MyDialog_30);
            dialogForPhoneVerity.setPhoeInfo(verificationPhone);
            dialogForPhoneVerity.show();
            dialogForPhoneVerity.setiCallBack(new DialogForPhoneVerity.ICallBack() {
                @Override
                public void onOkClick(String mark) {
                    // Disarmed after confirmation, so a second press goes straight to the next
                    // step; the next loadData can arm it again.
                    isShowDialogForPhoneVerity = false;
                    orderUserMark = mark;
                    dialogForPhoneVerity.dismiss();
                    if (needAuthentication.equals("true")) {
                        getAuthInfos(true);
                    } else {
                        saveOrder(cartIds, addressId, payTypeParam);
                    }
                }
            });
            dialogForPhoneVerity.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OtherUtils.doPointForGoogle(context, "order_create_phone_close", null);
                }
            });
        } else {
            if (needAuthentication.equals("true")) {
                getAuthInfos(true);
            } else {
                saveOrder(cartIds, addressId, payTypeParam);
            }
        }
    }

    /**
     * Converts the gift balance held in currencyType into currencyLocal. On "000000" it requests a
     * new preview so the new balances appear, and failures are silent.
     */
    private void toTrans(String currencyType) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_TRANS_MONEY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("currencyType", "gift")
                .addParams("targetCurrency", currencyLocal)
                .addParams("sourceCurrencies", currencyType)
                .build().execute(new BeanCallback(context) {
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

                    getData(payTypeParam);
                }
            }
        });
    }

    /**
     * Sets up the title bar, whose back button asks for confirmation through showCancelDialog, and
     * computes viewWidth for later layout checks.
     */
    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.pay_text);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                doPointForPager("0010028", "1460");
                showCancelDialog();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivArrow.setVisibility(View.VISIBLE);
        rv_pay_method.setNestedScrollingEnabled(false);
        // Example: on a 1080 px screen with DIMEN_94PX at 94 px, viewWidth is (1080 - 94 - 20) / 2
        // = 483.
        viewWidth = (OtherUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.DIMEN_94PX) - 20) / 2;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_new;
    }

    /**
     * Registers with EventBus only if not already registered, then draws the preview passed in
     * DATA_INFOS without a network call. With no extras, nothing is drawn and loadData does not
     * build the adapters.
     */
    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, "order_create_page", null);
        PointUtils.loadInPagerInfos(context, "0010043", "1940", "cart-order-pay");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dataInfos = extras.getString(DATA_INFOS);
            cartIds = extras.getString(CART_ID);
            loadData(dataInfos);
        }
    }

    private String dataInfos;

    /**
     * Updates the address card at once, then requests a new preview with an empty payType. That
     * preview can change the available methods, the fees and the phone check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddrSelectEvent event) {
        if (event != null) {
            addressId = event.getAddressId();
            tvName.setText(event.getUserName());
            tvPhone.setText(event.getTelNumber());
            tvAddr.setText(event.getFullAddress());
            llAddr.setVisibility(View.VISIBLE);
            getData("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Product count with a non-blank ajAuthPic, reported as has_aj_item when the pay button is
     * pressed.
     */
    private int ajNum;

    @Override
    protected void onResume() {
        super.onResume();
        OtherUtils.doPointForGoogle(context, "pay_pager");
    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0010001", "1460");
    }

    private void doPointForPager(String pageId, String buttonId, String param) {
        PointUtils.loadInPagerInfosWithParam(context, pageId, buttonId, "cart-order-pay", param);
    }


    /**
     * Applies a coupon picked in CouponListActivityForPay and refreshes the preview. loadCoupons
     * then redraws the discount from the server's selected flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        if (event != null) {
            couponCode = event.getCoupCode();
            getData(payTypeParam);
        }
    }

    /**
     * Wires every tap on the page, and most handlers change one request field and call getData.
     * The two adapter callbacks near the end need payMethodListAdapterNew and payGoodsListAdapter
     * to have been created by loadData.
     */
    @Override
    protected void initListeners() {
        iv_help_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // With no tip text there is nothing to show, but the click is still passed to
                // trackViewOnClick before returning.
                if (TextUtils.isEmpty(questionTip)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialogForBaseTip.isShowBtn(true);
                dialogForBaseTip.setTextInfos(questionTip);
                dialogForBaseTip.show();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_help_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (TextUtils.isEmpty(questionTipGift)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialogForBaseTip.isShowBtn(true);
                dialogForBaseTip.setTextInfos(questionTipGift);
                dialogForBaseTip.show();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010018", "1460");
                // The first giftList entry's amountLong is divided by 100, so 12345 becomes
                // "123.45". The X in dialog_gift_exchange is replaced by that amount and
                // currencyLocal.
                String amountLong = Float.parseFloat(giftList.get(0).getAmountLong() + "") / 100 + "";
                String text = getText(R.string.dialog_gift_exchange).toString().replace("X", amountLong + " " + currencyLocal);
                final DialogForBase dialogChangeGift = new DialogForBase(context, R.style.MyDialog_30);
                dialogChangeGift.setMsg(text);
                dialogChangeGift.show();
                dialogChangeGift.setICallBack(new DialogForBase.ICallBack() {
                    @Override
                    public void okOnclick() {
                        doPointForPager("0010019", "1460");
                        // Confirming converts the first entry's currency; the preview is refreshed
                        // only if the conversion returns "000000".
                        toTrans(giftList.get(0).getCurrency());
                    }
                });
                dialogChangeGift.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
                    @Override
                    public void onDismiss() {
                        doPointForPager("0010020", "1460");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlAccountParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The toggle reads the server's current selection, not the icon. State "3" only
                // explains itself through the warning tip; otherwise the flag is flipped and the
                // new preview confirms or corrects it.
                String selected = accountBalance.getCashBalance().getSelected();
                if (selected.equals("3")) {
                    String tipText = warningTextCash;
                    if (TextUtils.isEmpty(tipText)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.isShowBtn(true);
                    dialogForBaseTip.setTextInfos(tipText);
                    dialogForBaseTip.show();
                } else {
                    if (selected.equals("1")) {
                        ivAccountStatus.setImageResource(R.mipmap.iv_check_false);
                        useCashBalance = "false";
                    } else {
                        doPointForPager("0010015", "1460");
                        ivAccountStatus.setImageResource(R.mipmap.iv_check_true);
                        useCashBalance = "true";
                    }
                    getData(payTypeParam);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivAccountStatus2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same rule as the cash row, applied to useGiftBalance. A point is logged only
                // when a warning tip is actually shown.
                String selected = accountBalance.getGiftBalance().getSelected();
                if (selected.equals("3")) {
                    String tipText = warningText;
                    if (TextUtils.isEmpty(tipText)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    doPointForPager("0010017", "1460");
                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.isShowBtn(true);
                    dialogForBaseTip.setTextInfos(tipText);
                    dialogForBaseTip.show();
                } else {
                    if (selected.equals("1")) {
                        ivAccountStatus2.setImageResource(R.mipmap.iv_check_false);
                        useGiftBalance = "false";
                    } else {
                        doPointForPager("0010016", "1460");
                        ivAccountStatus2.setImageResource(R.mipmap.iv_check_true);
                        useGiftBalance = "true";
                    }
                    getData(payTypeParam);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvAccountNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The currency list needs at least two entries; with fewer, the tap is tracked but
                // does nothing.
                if (giftList == null || giftList.size() == 0 || giftList.size() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0010021", "1460");
                dialogForPayMoneyList = new DialogForPayMoneyList(context, giftList, diaLogTipText);
                dialogForPayMoneyList.show();
                dialogForPayMoneyList.setTargetCurrency(currencyLocal);
                dialogForPayMoneyList.setiCallBack(new DialogForPayMoneyList.ICallBack() {
                    @Override
                    public void onClick() {
                        // A choice in the currency dialog refreshes the preview so the new gift
                        // amounts show.
                        getData(payTypeParam);
                    }
                });

                dialogForPayMoneyList.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        doPointForPager("0010024", "1460");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after the adapter changes status flags. It reads the status-1 method into
        // payTypeParam, pmId_local and, when non-empty, payTypeTitle, then clears couponCode
        // before refreshing the preview.
        payMethodListAdapterNew.setiCallBack(new PayMethodListAdapterNew.ICallBack() {
            @Override
            public void onClick() {
                for (int i = 0; i < orderPayMethodList.size(); i++) {
                    OrderPayMethodBean payMethodBeanItem = orderPayMethodList.get(i);
                    if (payMethodBeanItem.getStatus() == 1) {
                        payTypeParam = payMethodBeanItem.getPayType();//选中的支付方式
                        pmId_local = payMethodBeanItem.getPmId(); //必须字段
                        if (!TextUtils.isEmpty(payMethodBeanItem.getPayTypeTitle()))
                            payTypeTitle = payMethodBeanItem.getPayTypeTitle();//选中的支付方式
                    }
                }
                if (!TextUtils.isEmpty(pmId_local)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pay_method", pmId_local);
                    doPointForPager("0010005", "1460", jsonObject.toString());
                }
                couponCode = "";
                getData(payTypeParam);
            }
        });
        payGoodsListAdapter.setiCallBack(new PayGoodsListAdapter.ICallBack() {
            @Override
            public void onClick(int p) {
                // Any tap on the strip opens the full product list dialog; p is not used.
                if (productList.size() > 0) {
                    doPointForPager("0010003", "1460");
                    final Dialog dialogForPayGoodList = new DialogForPayGoodsList(context, productList);
                    dialogForPayGoodList.show();
                    dialogForPayGoodList.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            doPointForPager("0010004", "1460");
                        }
                    });
                }
            }
        });
        // Final checks before ordering: it re-reads the selected method, and with none selected it
        // shows a toast and scrolls to the payment section. In code mode it takes the typed code,
        // logs whether the method is cash on delivery, and hands over to toPayForButton.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("has_aj_item", "" + ajNum);
                // is_big_order reports "yes" exactly when needAuthentication is "true".
                jsonObject.put("is_big_order", needAuthentication.equals("true") ? "yes" : "no");
                doPointForPager("0010029", "1630", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, "order_create_bottom_pay_button", null);
                for (int i = 0; i < orderPayMethodList.size(); i++) {
                    OrderPayMethodBean payMethodBeanItem = orderPayMethodList.get(i);
                    if (payMethodBeanItem.getStatus() == 1) {
                        payTypeParam = payMethodBeanItem.getPayType();//选中的支付方式
                        pmId_local = payMethodBeanItem.getPmId(); //必须字段
                    }
                }
                if (TextUtils.isEmpty(payTypeParam)) {
                    ToastManager.shortToast(context, R.string.pay_type_empty_tip_text);
                    doPointForPager("0010038", "1500");
                    // post runs the scroll after the pending layout pass, so rl_pay_type.getTop()
                    // returns its laid-out position.
                    srView.post(new Runnable() {
                        @Override
                        public void run() {
                            srView.smoothScrollTo(0, rl_pay_type.getTop());
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // In code mode the text in the box is used even if it was never applied with tvOk.
                if (couponTabType == 2) {
                    couponCode = et_code.getText().toString();
                }
                if ("CashOnDelivery".equals(payTypeParam))
                    PointUtils.loadInPagerInfos(context, "0010044", "1940", "cart-order-pay");
                else
                    PointUtils.loadInPagerInfos(context, "0010045", "1940", "cart-order-pay");
                toPayForButton();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010002", "1460");
                OtherUtils.doPointForGoogle(context, "order_create_address_edit", null);
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                OtherUtils.openActivity(context, AddrManagerActivity.class, bundle);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Switches to the list tab and clears couponCode, so the refreshed preview lets
        // loadCoupons take the server's selected coupon.
        iv_coupon_status.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                doPointForPager("0010007", "1460");
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_1", null);
                couponTabType = 1;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The label next to the list-tab check does exactly what the check icon does.
        tv_coupon_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                doPointForPager("0010007", "1460");
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_1", null);
                couponTabType = 1;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_true);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_false);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Switches to the code tab and clears both the discount label and couponCode. A code takes
        // effect only through tvOk or the pay button.
        ll_coupon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                doPointForPager("0010007", "1460");
                OtherUtils.doPointForGoogle(context, "order_create_sheet_tap_coupon_2", null);
                couponTabType = 2;
                tv_coupon_count.setText("");
                iv_coupon_status.setImageResource(R.mipmap.iv_check_false);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_true);
                couponCode = "";
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Empty input is ignored. Otherwise the typed code is applied in code mode and the preview
        // refreshed, and the server's result is shown through loadData.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0010013", "1460");
                Editable text = et_code.getText();
                if (TextUtils.isEmpty(text)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                couponTabType = 2;
                iv_coupon_status.setImageResource(R.mipmap.iv_check_false);
                iv_coupon_code_status.setImageResource(R.mipmap.iv_check_true);
                couponCode = text.toString();
                getData(payTypeParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the coupon picker with the current list, which is passed as a Serializable; the
        // pick comes back as a CouponEvent.
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (possibleCoupons.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0010008", "1460");
                Bundle bundle = new Bundle();
                bundle.putSerializable("coupons", (Serializable) possibleCoupons);
                OtherUtils.openActivity(context, CouponListActivityForPay.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    doPointForPager("0010009", "1460");
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Keeps tvOk's background and clickability in step with whether the box has any text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    tvOk.setBackgroundResource(R.drawable.rectangle_green_8);
                    tvOk.setClickable(true);
                } else {
                    tvOk.setBackgroundResource(R.drawable.rectangle_gray_8);
                    tvOk.setClickable(false);
                }
            }
        });
    }

    /**
     * 刷新认证信息
     *
     * @param authListEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAuthListEvent authListEvent) {
        // Reloads identity records after they change, showing the picker or the upload prompt
        // again.
        getAuthInfos(false);
    }

}
