/*
 * Shows the after-sales (return) detail for one return order whose id arrives as the
 * "returnOrderId" extra. initData wires two RecyclerViews and calls getData, which fetches the
 * detail JSON and fans it out into several sections: a step bar (loadStatus), a countdown driven
 * by the Handler, goods and action-button lists, refund info rows (loadInfos) and two tappable
 * tips whose actions are kept in fields. Button taps route through loadPageForType to edit,
 * shipping or cancel flows. Cancel confirms in a dialog, posts to the server, stops the countdown
 * for good and reloads.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ReturnOrderBtnAdapter;
import com.allerel.ajmall.adapter.SalesReturnDetailsGoodsAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.KeyValueBean;
import com.allerel.ajmall.bean.SalesReturnDetailsBean;
import com.allerel.ajmall.event.ReturnFinishPageEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationLast;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后详情页
 */
public class SalesReturnDetailsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    /**
     * Bundle key used to read the incoming order id, as the query parameter name in getData and as
     * the extra passed to SalesReturnShipActivity.
     */
    public static final String RETURNORDERID = "returnOrderId";
    /**
     * Stays empty when the activity is started without extras, and is then sent as-is in every
     * request.
     */
    private String returnOrderId = "";
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    /**
     * Width given to each step view in loadStatus. It is set in initView to a quarter of the
     * screen, so loadStatus must not run before initView or every step gets zero width.
     */
    private int viewWidth;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private SalesReturnDetailsGoodsAdapter salesReturnDetailsGoodsAdapter;
    private List<SalesReturnDetailsBean.ReturnOrderSkuViewsBean> mListGoods = new ArrayList<>();

    @BindView(R.id.ll_infos)
    LinearLayout ll_infos;

    @BindView(R.id.rv_btn)
    RecyclerView rvBtn;
    private ReturnOrderBtnAdapter returnOrderBtnAdapter;
    /**
     * Backing list for the button adapter, cleared and refilled on each successful load.
     */
    private List<SalesReturnDetailsBean.ButtonsBean> mListBtn = new ArrayList<>();

    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Countdown deadline as an epoch-millisecond string from the server, written by getData and
     * read by the handler on every tick. A non-numeric value makes Long.parseLong throw in
     * handleMessage.
     */
    private String timeCount;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_tip)
    TextView tvNumTip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.tv_infos_tip)
    TextView tvInfosTip;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;

    /**
     * Navigation targets from the last successful load. When the server sends none they stay null,
     * and tapping the matching text does nothing.
     */
    private ActionPagerBean statusTipAction;
    private ActionPagerBean bottomAction;

    /**
     * Ticks once a second while timeCount lies in the future. It is set to null after a successful
     * cancel and in onDestroy, so every caller checks it before posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the loop: once the deadline has passed, or there is none, no new message is
            // posted and the last shown text stays on screen.
            if (TextUtils.isEmpty(timeCount) || Long.parseLong(timeCount) < System.currentTimeMillis()) {
                return;
            }
            if (msg.what == 1) {
                String time = TimeUtils.getFormatDate(context, Long.parseLong(timeCount) - System.currentTimeMillis());
                tvTime.setText(time);
                llTime.setVisibility(View.VISIBLE);
            }
            // Re-posts itself, which is what keeps the countdown running; removing message 1 stops
            // it.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_details;
    }

    @Override
    protected void initData() {

        // Reads the order id before getData is called at the end of this method, since the request
        // needs it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            returnOrderId = bundle.getString(RETURNORDERID);
        }

        salesReturnDetailsGoodsAdapter = new SalesReturnDetailsGoodsAdapter(context, mListGoods);
        rvGoods.setAdapter(salesReturnDetailsGoodsAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvGoods.addItemDecoration(new SpaceItemDecorationLast(30));

        // Mirrors the button strip horizontally except in Arabic locales. getData reverses the
        // button list before display, which pairs with this mirroring.
        if (OtherUtils.isArabic(context)) {
            rvBtn.setRotationY(0);
        } else {
            rvBtn.setRotationY(180);
        }
        rvBtn.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // Avoids stacking a second spacing decoration if this setup runs again on the same view.
        if (rvBtn.getItemDecorationCount() == 0) {
            rvBtn.addItemDecoration(new GridSpacingItemDecoration6(15));
        }
        returnOrderBtnAdapter = new ReturnOrderBtnAdapter(context, mListBtn);
        rvBtn.setAdapter(returnOrderBtnAdapter);

        getData();

    }


    //发打点
    private void doPointForPager(String typeCodeSPM) {
        // Reports a tracking event for this page. The first argument selects which action is
        // recorded; the page id and name are fixed.
        PointUtils.loadInPagerInfos(context, typeCodeSPM, "1480", "refunds-details");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the edit or shipping screens records the page
        // view again.
        doPointForPager("0026001");
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks and the handler itself, so no countdown message touches views after
        // the activity is gone.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacks(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {


        // Relies on initData having already created returnOrderBtnAdapter. The position indexes
        // mListBtn, which holds the buttons in the reversed order set by getData.
        returnOrderBtnAdapter.setiCallBack(new ReturnOrderBtnAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // Acts only on the button's type code, which loadPageForType maps to an action.
                String type = mListBtn.get(position).getType();
                loadPageForType(type);
            }
        });


        tvStatusTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusTipAction != null) {
                    AdverUtils.toAdverForObj(context, statusTipAction);
                }
            }
        });


        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomAction != null) {
                    AdverUtils.toAdverForObj(context, bottomAction);
                }
            }
        });

    }


    /**
     * Loads the detail for returnOrderId and redraws every section. It is also called from
     * refreshPager and after a successful cancel. The loading dialog is dismissed on both error
     * and response.
     */
    private void getData() {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_SALE_RETURN_DETAILS)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams(RETURNORDERID, returnOrderId)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) SalesReturnDetailsActivity.this.context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) SalesReturnDetailsActivity.this.context);

                        // responseBody is filled by the BeanCallback superclass call above. An
                        // empty body leaves the page as it was.
                        String result = responseBody;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(result);
                        String code = jsonObject.getString("code");
                        // Only the "000000" code updates the page; any other code leaves every
                        // section unchanged.
                        if (code.equals("000000")) {
                            ll_parent.setVisibility(View.VISIBLE);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String data = dataObject.toString();
                            SalesReturnDetailsBean salesReturnDetailsBean = JSON.parseObject(data, SalesReturnDetailsBean.class);

                            //状态条部分
                            List<SalesReturnDetailsBean.StepsBean> steps = salesReturnDetailsBean.getSteps();

                            // A null step list hides the bar. An empty list keeps the bar visible,
                            // but loadStatus returns without clearing it, so steps from an earlier
                            // load remain.
                            if (steps != null) {
                                loadStatus(steps);
                                ll_status.setVisibility(View.VISIBLE);
                            } else {
                                ll_status.setVisibility(View.GONE);
                            }


                            //倒计时部分
                            String timeTip = salesReturnDetailsBean.getTimeTip();
                            timeCount = salesReturnDetailsBean.getTime();
                            tvTimeTip.setText(timeTip);
                            // An empty time hides the countdown. Otherwise an immediate message
                            // starts the tick loop, unless a cancel or onDestroy has already set
                            // the handler to null.
                            if (TextUtils.isEmpty(timeCount)) {
                                llTime.setVisibility(View.GONE);
                            } else {
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                                llTime.setVisibility(View.VISIBLE);
                            }


                            //退款额度部分
                            String refundAmount = salesReturnDetailsBean.getRefundAmount();
                            // Amount and quantity are shown exactly as the server formats them.
                            tvMoney.setText(refundAmount);

                            //退款数量部分
                            String refundQuantity = salesReturnDetailsBean.getRefundQuantity();
                            tvNum.setText(refundQuantity);


                            //status
                            String statusTip = salesReturnDetailsBean.getStatusTip();
                            if (!TextUtils.isEmpty(statusTip)) {
                                // statusTip and bottomTip are rendered as HTML, so the server can
                                // style parts of them.
                                tvStatusTip.setText(Html.fromHtml(statusTip));
                                tvStatusTip.setVisibility(View.VISIBLE);
                            } else {
                                tvStatusTip.setVisibility(View.GONE);
                            }

                            statusTipAction = salesReturnDetailsBean.getStatusTipAction();


                            //商品列表部分
                            mListGoods.clear();
                            // mListGoods is the list handed to the goods adapter in initData. It
                            // is refilled in place and the adapter is then notified.
                            List<SalesReturnDetailsBean.ReturnOrderSkuViewsBean> returnOrderSkuViews = salesReturnDetailsBean.getReturnOrderSkuViews();
                            mListGoods.addAll(returnOrderSkuViews);
                            salesReturnDetailsGoodsAdapter.notifyDataSetChanged();


                            //退款信息部分
                            List<KeyValueBean> refundInfos = salesReturnDetailsBean.getRefundInfos();
                            // A null or empty info list keeps whatever rows an earlier load drew.
                            loadInfos(refundInfos);


                            //联系客服部分
                            String bottomTip = salesReturnDetailsBean.getBottomTip();
                            if (TextUtils.isEmpty(bottomTip)) {
                                tvCall.setVisibility(View.GONE);
                            } else {
                                tvCall.setVisibility(View.VISIBLE);
                                tvCall.setText(Html.fromHtml(bottomTip));
                            }

                            bottomAction = salesReturnDetailsBean.getBottomAction();


                            //按钮部分
                            mListBtn.clear();
                            List<SalesReturnDetailsBean.ButtonsBean> buttons = salesReturnDetailsBean.getButtons();
                            if (buttons != null) {
                                // The reversal mutates the bean's own list. Combined with the 180°
                                // rotation from initData, it lays out the server order inside the
                                // mirrored strip.
                                Collections.reverse(buttons);
                                mListBtn.addAll(buttons);
                            }

                            // The whole button bar hides when there are no buttons, so the adapter
                            // is only notified when it has something to show.
                            if (mListBtn.size() == 0) {
                                rlBtn.setVisibility(View.GONE);
                            } else {
                                returnOrderBtnAdapter.notifyDataSetChanged();
                                rlBtn.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });

    }


    //退款信息部分
    private void loadInfos(List<KeyValueBean> refundInfos) {
        // Builds one key/value row per entry into ll_infos, replacing earlier rows. Only the last
        // row shows its copy link.
        if (refundInfos == null || refundInfos.size() == 0) {
            return;
        }
        ll_infos.removeAllViews();
        for (int i = 0; i < refundInfos.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_return_infos, ll_infos, false);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            TextView tvInfoValue = view.findViewById(R.id.tv_info_value);
            TextView tvCopy = view.findViewById(R.id.tv_copy);
            tvInfo.setText(refundInfos.get(i).getKey() + ":");
            tvInfoValue.setText(refundInfos.get(i).getValue());

            if (i == refundInfos.size() - 1) {
                tvCopy.setVisibility(View.VISIBLE);
            }

            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String refundId = returnOrderId;
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the order id, not the row's value, keeping only the text after the
                    // first colon. "R:123" gives "123"; with no colon, indexOf returns -1, so the
                    // whole id is copied.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, refundId.substring(refundId.indexOf(":") + 1, refundId.length())));
                    if (cmb.hasPrimaryClip()) {
                        cmb.getPrimaryClip().getItemAt(0).getText();
                    }
                    ToastManager.shortToast(context, R.string.save_success_text);
                }
            });

            ll_infos.addView(view);
        }

        ll_infos.setVisibility(View.VISIBLE);
    }


    /**
     * Draws one fixed-width cell per step, each with a left and a right connector. Type "1" marks
     * a done step (green), "2" a failed one (red) and "3" a pending one (gray). A null type throws
     * here, and any other type keeps the layout defaults.
     */
    private void loadStatus(List<SalesReturnDetailsBean.StepsBean> steps) {
        if (steps.size() == 0) {
            return;
        }
        ll_status.removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_return_status, ll_status, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvStatus = view.findViewById(R.id.tv_status);
            ImageView ivStatus = view.findViewById(R.id.iv_status);
            View viewLeft = view.findViewById(R.id.view_left);
            View viewRight = view.findViewById(R.id.view_right);

            tvStatus.setText(steps.get(i).getDesc());

            // The first cell has no left connector and the last none on the right, so connectors
            // appear only between cells.
            if (i == 0) {
                viewLeft.setVisibility(View.GONE);
            }
            if (i == steps.size() - 1) {
                viewRight.setVisibility(View.GONE);
            }

            String type = steps.get(i).getType();
            if (type.equals("1")) {
                viewLeft.setBackgroundColor(getResources().getColor(R.color.green_14D2B8));
                // A done step's right connector is solid green only when the next step is also
                // done; otherwise it shows the progress image, marking where progress stops. For
                // types 1,1,3, cell 0's right connector is green and cell 1's shows the image.
                if (i < steps.size() - 1) {
                    if (steps.get(i + 1).getType().equals("1")) {
                        viewRight.setBackgroundColor(getResources().getColor(R.color.green_14D2B8));
                    } else {
                        viewRight.setBackgroundResource(R.mipmap.iv_return_pb_bg);
                    }
                } else {
                    viewRight.setBackgroundResource(R.mipmap.iv_return_pb_bg);
                }
                ivStatus.setImageResource(R.mipmap.iv_return_true);
                tvStatus.setTextColor(getResources().getColor(R.color.green_14D2B8));
            }
            if (type.equals("2")) {
                viewLeft.setBackgroundResource(R.mipmap.iv_return_pb_bg);
                viewRight.setBackgroundColor(getResources().getColor(R.color.gray_cfcfcf));
                ivStatus.setImageResource(R.mipmap.iv_return_false);
                tvStatus.setTextColor(getResources().getColor(R.color.red_EE5456));
            }
            if (type.equals("3")) {
                // Mirrors the rule above from the pending side. The left connector uses the
                // progress image right after a done step and is gray otherwise, so both halves of
                // that boundary match.
                if (i > 0) {
                    if (steps.get(i - 1).getType().equals("1")) {
                        viewLeft.setBackgroundResource(R.mipmap.iv_return_pb_bg);
                    } else {
                        viewLeft.setBackgroundColor(getResources().getColor(R.color.gray_cfcfcf));
                    }
                } else {
                    viewLeft.setBackgroundColor(getResources().getColor(R.color.gray_cfcfcf));
                }

                viewRight.setBackgroundColor(getResources().getColor(R.color.gray_cfcfcf));

                // Pending icons are chosen by position. At index 0, or 4 and beyond, the layout's
                // own icon stays.
                if (i == 1) {
                    ivStatus.setImageResource(R.mipmap.iv_return_status2);
                }
                if (i == 2) {
                    ivStatus.setImageResource(R.mipmap.iv_return_status3);
                }
                if (i == 3) {
                    ivStatus.setImageResource(R.mipmap.iv_return_status4);
                }

                tvStatus.setTextColor(getResources().getColor(R.color.gray_666666));
            }


            ll_status.addView(view);
        }

        ll_status.setVisibility(View.VISIBLE);

    }


    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.retrun_goods_details);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0026002");
                finish();
            }
        });
        // Uses integer division: a 1080 px wide screen gives 270 px per step, so four steps fill
        // the row.
        viewWidth = OtherUtils.getScreenWidth(context) / 4;
    }


    /**
     * Runs on the main thread when EventBus delivers a ReturnFinishPageEvent to this subscriber,
     * and reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(ReturnFinishPageEvent event) {
        getData();
    }


    //页面跳转
    private void loadPageForType(String type) {
        // Each type is compared separately, so an unknown type does nothing and a null type
        // throws.
        if (type.equals("1")) {//取消请求
            doPointForPager("0026003");
            loadDialogForCancel();
        }
        if (type.equals("2")) {//修改请求
            doPointForPager("0026007");
            Bundle bundle = new Bundle();
            bundle.putString("editReturnOrderId", returnOrderId);
            OtherUtils.openActivity(context, SalesReturnActivity.class, bundle);

        }
        // Filling in shipping info closes this page, while viewing it ("4") keeps this page on the
        // back stack. Both open the same screen, told apart by the "is_read" extra.
        if (type.equals("3")) {//填写物流信息
            doPointForPager("0026006");
            Bundle bundle = new Bundle();
            bundle.putString("is_read", "false");
            bundle.putString(RETURNORDERID, returnOrderId);
            OtherUtils.openActivity(context, SalesReturnShipActivity.class, bundle);
            finish();
        }
        if (type.equals("4")) {//查看物流信息
            Bundle bundle = new Bundle();
            bundle.putString("is_read", "true");
            bundle.putString(RETURNORDERID, returnOrderId);
            OtherUtils.openActivity(context, SalesReturnShipActivity.class, bundle);
        }
    }


    private void loadDialogForCancel() {
        // Cancel confirmation dialog. Dismissing it records one tracking code; confirming records
        // another and posts the cancel through toCancel.
        DialogForBase dialog = new DialogForBase(context, R.style.MyDialog_30);
        dialog.setMsg(R.string.retrun_goods_cancel);
        dialog.show();
        dialog.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                doPointForPager("0026005");
            }
        });
        dialog.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                doPointForPager("0026004");
                toCancel();
            }
        });
    }


    //取消请求
    private void toCancel() {
        // Posts the cancel for returnOrderId. On success the countdown is stopped and its handler
        // set to null before getData runs, so the reloaded page never restarts the timer.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_SALE_RETURN_CANCEL)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("returnOrderId", returnOrderId)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) SalesReturnDetailsActivity.this.context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) SalesReturnDetailsActivity.this.context);
                        String result = responseBody;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");

                        if (code.equals("000000")) {
                            handler.removeMessages(1);
                            handler.removeCallbacks(null);
                            handler = null;
                            getData();
                        }

                        // The server's message is shown whether or not the code was a success.
                        ToastManager.shortToast(SalesReturnDetailsActivity.this.context, message);
                    }
                });
    }


}
