/*
 * Renders one order from OrderListBean as a three-part list section. The header shows the status
 * and either a live countdown or a date, the middle row shows a horizontal product list, and the
 * footer shows notices and action buttons. Footer button taps go through loadAction, which records
 * tracking points and either opens another screen or starts a network request. Cancelling chains
 * getData, the dialogs in loadWindow, and then cancelOrder. When confirm or cancel succeeds, the
 * registered ICallBack gets this section's index so the host can refresh it, and the consult flag,
 * set from outside, decides whether header and product taps open order details.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.CommentGoodsActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.PayActivity2;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.FinishOrderPagerEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.ServiceOrderRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.Section;
import com.allerel.ajmall.recyclegroup.SectionParameters;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForOrderCancel;
import com.allerel.ajmall.view.widget.DialogForOrderCancelAndMoney;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderSection extends Section {
    /**
     * Used both as a Context and cast to Activity for loading dialogs and for the finishing check
     * in loadWindow, so the section must be built with an Activity.
     */
    Context context;
    private OrderListBean listObj;
    /**
     * Only the exact string "false" lets header and product taps open order details; any other
     * value given to setConsult turns those taps off.
     */
    private String consult = "false";
    private int height;
    /**
     * Position of this section as given by the host; it is handed back through
     * ICallBack.refreshView after a confirm or cancel succeeds.
     */
    private int index;
    /**
     * Absolute deadline in epoch milliseconds, where 0 means not computed yet. It is kept across
     * binds so a rebound header resumes toward the same deadline instead of restarting the full
     * countdown.
     */
    private long countEndTime;
    /**
     * affirmOrder and cancelOrder call this on a success response, so setICallBack has to be
     * called before either request can be made.
     */
    private OrderSection.ICallBack iCallBack;
    private final LayoutInflater inflater;

    /**
     * Lets the host react when this order changed on the server; the argument is the index passed
     * to the constructor.
     */
    public interface ICallBack {
        void refreshView(int index);
    }

    public OrderSection(Context context, OrderListBean listObj, int index) {

        // Header, item and footer layouts are fixed for every order section; the base Section
        // inflates them and asks for holders through the get*ViewHolder methods below.
        super(SectionParameters.builder()
                .headerResourceId(R.layout.item_order)
                .itemResourceId(R.layout.item_order_list_mid_view)
                .footerResourceId(R.layout.item_order_footer)
                .build());
        this.context = context;
        this.listObj = listObj;
        this.index = index;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(view, true);
    }

    @Override
    public int getContentItemsTotal() {
        return 1; // one item row per order
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new OrderSection.HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new OrderSection.ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new OrderSection.FooterViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.tvStatus.setText(listObj.getTitle());
        // The countdown is shown only when status is "110" and countdown is a non-empty value
        // other than "0"; in every other case the order date is shown. The countdown string is
        // read as whole seconds.
        if (listObj.getStatus().equals("110")&&!TextUtils.isEmpty(listObj.getCountdown())&&!listObj.getCountdown().equals("0")){
            if (countEndTime == 0) {
                // The first bind fixes the deadline. A countdown of "900" bound at time T gives
                // countEndTime = T + 900000 ms, and a rebind 300 s later starts the view at 600000
                // ms instead of 900000.
                countEndTime = System.currentTimeMillis() + Long.parseLong(listObj.getCountdown()) * 1000;
            }
            headerHolder.tvCount.start(countEndTime - System.currentTimeMillis());
            // Re-attaching restarts the timer from the remaining time until the stored end time.
            // Each bind adds another listener to the same view.
            headerHolder.tvCount.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                    if (!TextUtils.isEmpty(listObj.getCountdown())) {
                        headerHolder.tvCount.start(countEndTime - System.currentTimeMillis());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });

            // Both views are toggled in each branch because holders are recycled across sections
            // and would otherwise keep the previous order's visibility.
            headerHolder.llCount.setVisibility(View.VISIBLE);
            headerHolder.tvTime.setVisibility(View.GONE);
        }else {
            headerHolder.tvTime.setText(listObj.getDate());
            headerHolder.tvTime.setVisibility(View.VISIBLE);
            headerHolder.llCount.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it always reads this section's listObj and
        // consult.
        headerHolder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens order details only when consult is "false" and the order has a
                // unique id. Product taps in onBindItemViewHolder follow the same rule.
                if (consult.equals("false")){
                    if (TextUtils.isEmpty(listObj.getUniqueId())){
                        return;
                    }
                    doPointForPager("0020005");
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",listObj.getUniqueId());
                    OtherUtils.openActivity(context,OrderDetailsActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A new LinearLayoutManager and adapter are set on every bind, replacing whatever a
        // recycled holder still carried.
        itemHolder.rvGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added only once per RecyclerView; adding it on each rebind would stack
        // the 12-unit spacing.
        if (itemHolder.rvGoodsList.getItemDecorationCount()==0){
            itemHolder.rvGoodsList.addItemDecoration(new SpaceItemNoFirstLast(context,12));
        }
        final OrderGoodsHorListAdapter adapter = new OrderGoodsHorListAdapter(context, listObj.getProductList());
        itemHolder.rvGoodsList.setAdapter(adapter);
        // Product taps lead to the same order details screen as header taps, under the same
        // consult and id conditions.
        adapter.setiCallBack(new OrderGoodsHorListAdapter.ICallBack() {
            @Override
            public void onClick(int i) {
                if (consult.equals("false")){
                    if (TextUtils.isEmpty(listObj.getUniqueId())){
                        return;
                    }
                    doPointForPager("0020005");
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",listObj.getUniqueId());
                    OtherUtils.openActivity(context,OrderDetailsActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // An abnormal notice turns both it and the refund description orange; without one, the
        // description is green. The colour is set even when tvDes is hidden just below.
        if (!TextUtils.isEmpty(listObj.getAbnormal())){
            footerHolder.tvAbnormal.setVisibility(View.VISIBLE);
            footerHolder.tvAbnormal.setText(listObj.getAbnormal());
            footerHolder.tvAbnormal.setTextColor(context.getResources().getColor(R.color.orange_FE3824));
            footerHolder.tvDes.setTextColor(context.getResources().getColor(R.color.orange_FE3824));
        }else {
            footerHolder.tvAbnormal.setVisibility(View.GONE);
            footerHolder.tvDes.setTextColor(context.getResources().getColor(R.color.green_14D2B8));
        }
        // The refund description is shown only when non-empty; its colour was already chosen from
        // the abnormal notice above.
        if (!TextUtils.isEmpty(listObj.getReturnAmountDesc())){
            footerHolder.tvDes.setVisibility(View.VISIBLE);
            footerHolder.tvDes.setText(listObj.getReturnAmountDesc());
        }else {
            footerHolder.tvDes.setVisibility(View.GONE);
        }
        footerHolder.tvSub.setText(listObj.getDesc());
        // The click listener captures this list, so the tapped position indexes into the actions
        // of the order bound here.
        final List<OrderListBean.ActionsBean> actions = listObj.getActions();
        // ChipsLayoutManager wraps the action buttons into rows as space runs out.
        footerHolder.rvBtn.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // The same once-only decoration guard as the product list uses, so recycled footers keep a
        // single 10-unit spacing.
        if (footerHolder.rvBtn.getItemDecorationCount() == 0) {
            footerHolder.rvBtn.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        OrderBtnAdapter adapter = new OrderBtnAdapter(context, actions);
        footerHolder.rvBtn.setAdapter(adapter);
        adapter.setiCallBack(new OrderBtnAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // The button position maps to its action code string, which loadAction dispatches
                // on.
                String action = actions.get(position).getAction();
                loadAction(action);
            }
        });
    }

    /**
     * Dispatches on the action code through independent ifs, so at most one branch matches a given
     * code and an unknown code does nothing. For "40" only the analytics event fires. Codes "30",
     * "50" and "70" start asynchronous server work and return at once; the results arrive in
     * callbacks.
     */
    private void loadAction(String action) {
        if (action.equals("10")) {//支付
            OtherUtils.doPointForGoogle(context, "pay_order");
            doPointForPager("0020008");
            Bundle bundle = new Bundle();
            // The pay screen gets the order's unique id under the key "cart_ids".
            bundle.putString("cart_ids", listObj.getUniqueId());
            OtherUtils.openActivity(context, PayActivity2.class, bundle);
        }
        if (action.equals("20")) {//评论
            PointUtils.loadInPagerInfos(context, "0020013", "1855", "my-orders");
            OtherUtils.doPointForGoogle(context, "comment_order");
            Bundle bundle=new Bundle();
            bundle.putString("orderId",listObj.getUniqueId());
            OtherUtils.openActivity(context, CommentGoodsActivity.class,bundle);
        }
        if (action.equals("30")) {//取消订单
            doPointForPager("0020007");
            OtherUtils.doPointForGoogle(context, "cancel_order");
            // Cancel does not cancel straight away: getData first fetches the reasons and an
            // optional tip, and the actual request comes later from loadWindow.
            getData(listObj.getUniqueId());
        }
        if (action.equals("40")) {//查看物流
            OtherUtils.doPointForGoogle(context, "logistics_order");
        }
        if (action.equals("50")) {//确认收货
            // affirmOrder runs only from the dialog's OK callback, so the order is confirmed only
            // after the user agrees.
            DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
            dialogForBase.setMsg(R.string.confirm_receipt);
            dialogForBase.setICallBack(new DialogForBase.ICallBack() {
                @Override
                public void okOnclick() {
                    OtherUtils.doPointForGoogle(context, "confirm_receipt");
                    affirmOrder(listObj.getUniqueId());
                }
            });
            dialogForBase.show();
        }
        if (action.equals("60")) {//联系客服
            doPointForPager("0020009", "1810");
            // The order id is posted to subscribers before the consulting page opens for this
            // order, and FinishOrderPagerEvent is posted last.
            ServiceOrderRefreshEvent refreshEvent = new ServiceOrderRefreshEvent();
            refreshEvent.setOrderId(listObj.getUniqueId());
            EventBus.getDefault().post(refreshEvent);
            OtherUtils.doPointForGoogle(context, "contact_order");
            OtherUtils.openConsultingSecondPage(context, "order", listObj.getUniqueId());
            EventBus.getDefault().post(new FinishOrderPagerEvent());
        }
        if (action.equals("70")) {//再来一单
            doPointForPager("0020010");
            OtherUtils.doPointForGoogle(context, "add_to_cart");
            toShopAgain(listObj.getUniqueId());
        }
    }

    /**
     * Fetches the cancel options for an order and then shows the cancel dialogs. On code "000000",
     * data is parsed into CancelReasonRootBean. A non-empty cancelTip is shown first and
     * loadWindow runs when that dialog is dismissed; otherwise loadWindow runs at once. Any other
     * code shows the server message as a toast.
     */
    private void getData(final String orderUniqueId) {
        LoadingDialog.showDialog((Activity) context,false);
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDER_CANCEL);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.addParams("orderUniqueId",orderUniqueId);

        // responseBody comes from BeanCallback and is read only after super.onResponse has run.
        // The loading dialog is dismissed in both the error and the response path, so it never
        // outlives the request.
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // An empty body ends the handler quietly, after the loading dialog is already
                // gone.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    final CancelReasonRootBean bean = JSON.parseObject(data.toString(), CancelReasonRootBean.class);
                    String cancelTip = bean.getCancelTip();
                    if (!TextUtils.isEmpty(cancelTip)){
                        DialogForOrderCancel cancel = new DialogForOrderCancel(context, R.style.MyDialog_30);
                        cancel.setInfos(cancelTip);
                        // loadWindow is deferred to the tip dialog's dismissal, so the tip is
                        // always seen before the reason dialog appears.
                        cancel.setiCallBackDis(new DialogForOrderCancel.ICallBackDis() {
                            @Override
                            public void onDismiss() {
                                loadWindow(bean, orderUniqueId);
                            }
                        });
                        cancel.show();
                    }else {
                        loadWindow(bean, orderUniqueId);
                    }
                }else {
                    String message = jsonObject.getString("message");
                    ToastManager.shortToast(context,message);
                }
            }
        });
    }

    /**
     * 再来一单
     */
    private void toShopAgain(String orderUniqueId) {
        LoadingDialog.showDialog((Activity) context);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_SHOP_AGAIN);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context));
        postFormBuilder.addParams("orderUniqueId", orderUniqueId);
        // On code "000000" the server message is toasted, AddShopCar and CartSizeRefreshEvent are
        // posted, and startCount opens the cart about 2 seconds later. Other codes show nothing.
        postFormBuilder.build().execute(new BeanCallback(context) {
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
                    String message = jsonObject.getString("message");
                    ToastManager.shortToast(context, message);
                    EventBus.getDefault().post(new AddShopCar());
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                    startCount();
                }
            }
        });
    }

    /**
     * 确认订单
     */
    private void affirmOrder(String orderUniqueId) {
        // No loading dialog is shown here, unlike the other requests in this class. The server
        // message is toasted whatever the code; only on "000000" is the host asked to refresh this
        // index and RefreOrderNum posted.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_CONFIRM_ORDER);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context));
        postFormBuilder.addParams("orderUniqueId", orderUniqueId);
        postFormBuilder.build().execute(new BeanCallback(context) {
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
                    iCallBack.refreshView(index);
                    EventBus.getDefault().post(new RefreOrderNum());
                }
                String message = jsonObject.getString("message");
                ToastManager.shortToast(context,message);
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderUniqueId, String reason, String faceType) {
        LoadingDialog.showDialog((Activity) context);
        // Sends the chosen reason and refund type for the order.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_CANCEL_ORDRE);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context));
        postFormBuilder.addParams("orderUniqueId", orderUniqueId);
        postFormBuilder.addParams("reason", reason);
        postFormBuilder.addParams("refundToTypes", faceType);
        postFormBuilder.build().execute(new BeanCallback(context) {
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
                // On success the host refreshes this index first, and then a non-empty data.tip is
                // shown as a long toast; a missing data object ends the handler. Other codes show
                // nothing.
                if (code.equals("000000")) {
                    iCallBack.refreshView(index);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data==null){
                        return;
                    }
                    if (data.containsKey("tip")&&!TextUtils.isEmpty(data.getString("tip"))){
                        ToastManager.longToast(context, data.getString("tip"));
                    }
                }
            }
        });
    }

    /**
     * Expected values are strings compared with "false"; see the consult field.
     */
    public void setConsult(String consult) {
        this.consult = consult;
    }

    /**
     * ButterKnife fills the annotated fields from the inflated header view by id when the holder
     * is built.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_count)
        CountdownView tvCount;
        @BindView(R.id.ll_count)
        LinearLayout llCount;


        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_goods_list)
        RecyclerView rvGoodsList;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled through the generated OrderSection$FooterViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_abnormal)
        TextView tvAbnormal;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.rv_btn)
        RecyclerView rvBtn;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.rl_tag)
        RelativeLayout rl_tag;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be called before a confirm or cancel request is made; see the iCallBack field.
     */
    public void setICallBack(OrderSection.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * 弹框
     */
    final void loadWindow(final CancelReasonRootBean bean, final String orderUniqueId) {
        if (((Activity)context).isFinishing()){
            return;
        }
        // MyApp.getListParams() must hold a BaseParamsBean under "last_page_key". Its source page
        // is attached to each tracking point recorded in this method and its dialogs.
        BaseParamsBean baseParamsBean = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
        String sourcePage = baseParamsBean.getSourcePage();
        PointUtils.loadInPagerInfos(context, "0053001", "1940", sourcePage);
        DialogForOrderCancelAndMoney cancel = new DialogForOrderCancelAndMoney(context, bean);
        cancel.setiCallBack(new DialogForOrderCancelAndMoney.ICallBack() {
            @Override
            public void onClick(String reason, final String tip, final String faceType) {
                // A non-empty tip sends the user to a second dialog with a fixed message: OK opens
                // order details and dismissing it records a tracking point, and no cancel request
                // is sent. cancelOrder runs only when tip is empty.
                if (!TextUtils.isEmpty(tip)) {
                    DialogForOrderCancel cancel = new DialogForOrderCancel(context, R.style.MyDialog_30);
                    cancel.setInfos(R.string.order_cancel_select_style);
                    cancel.showFace(false);
                    cancel.setiCallBack(new DialogForOrderCancel.ICallBack() {
                        @Override
                        public void onOk() {
                            BaseParamsBean baseParamsBean = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
                            String sourcePage = baseParamsBean.getSourcePage();
                            PointUtils.loadInPagerInfos(context, "0053003", "1940", sourcePage);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderUniqueId);
                            OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                        }
                    });
                    cancel.setiCallBackDis(new DialogForOrderCancel.ICallBackDis() {
                        @Override
                        public void onDismiss() {
                            BaseParamsBean baseParamsBean = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
                            String sourcePage = baseParamsBean.getSourcePage();
                            PointUtils.loadInPagerInfos(context, "0053002", "1940", sourcePage);
                        }
                    });
                    cancel.show();
                } else {
                    cancelOrder(orderUniqueId, reason, faceType);
                }
            }
        });
        cancel.show();
    }

    public void startCount() {
        // Length and interval are both 2000 ms, so the timer acts as a one-shot delay: onTick has
        // no work, and onFinish opens CartActivity about 2 seconds after start.
        new CountDownTimer(2000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                OtherUtils.openActivity(context, CartActivity.class, null);
                this.cancel();
            }
        }.start();
    }

    /**
     * Both overloads record with source page "my-orders"; this one takes the target from the
     * caller, as contact support does with "1810".
     */
    private void doPointForPager(String id, String to) {
        PointUtils.loadInPagerInfos(context,id,to,"my-orders");
    }

    /**
     * Shorthand for the common target "1460", used for the details, cancel, pay and reorder
     * tracking points.
     */
    private void doPointForPager(String id) {
        PointUtils.loadInPagerInfos(context,id,"1460","my-orders");
    }
}
