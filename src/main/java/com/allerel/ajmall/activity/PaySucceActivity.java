/*
 * Shows the screen after a successful payment: a title bar, two tip texts and a list of action
 * buttons, all filled from a server response for the order id passed in the intent extras.
 * initData reads the extras, logs the entry point, attaches the adapter to the shared button list
 * and calls getData with isShow true. That response may open the phone verification dialog, whose
 * confirm calls getData again with isShow false. Only that second pass can check the notification
 * setting and fetch the notification dialog content, which is limited by a count and a date kept
 * through SPUtils. Tapping a button row logs events by the row's page value, routes to login or to
 * AdverUtils, then closes the screen.
 */
package com.allerel.ajmall.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PaySuccessItemBtnAdapter;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;
import com.allerel.ajmall.bean.VerificationPhoneBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForPhoneVerity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 支付成功页面
 */

public class PaySucceActivity extends BaseActivity {

    /**
     * Extra key for the old-page flag read in initData; "1" and "0" each log a different entry
     * point.
     */
    public static final String OLD_PAYPAGE = "oldPaypage";
    /**
     * Extra key for the order id; without it no data request is made.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Views assigned by PaySucceActivity_ViewBinding by id; they stay null until that binding has
     * run.
     */
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.listview_btn)
    ListView listview_btn;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;

    /**
     * Created once in initData over the list field, so later refreshes only need
     * notifyDataSetChanged.
     */
    private PaySuccessItemBtnAdapter paySuccessItemBtnAdapter;
    private String oldPaypage = "";//是否是过去购物车旧支付页面，传1是从旧支付页面跳转过来的，0从新支付页面
    private String orderId = "";
    /**
     * The one list instance shared with the adapter; getData clears and refills it in place, and
     * item clicks index into it by row position.
     */
    private List<PaySuccessItemBtnBean.Button> list = new ArrayList<>();
    /**
     * Holds the last phone data that passed all four non-empty checks in getData; loadPhoneDialog
     * hands it to the dialog.
     */
    private VerificationPhoneBean verificationPhone;
    /**
     * Set true together with verificationPhone when complete phone data arrives and reset to false
     * when the response has no verificationPhone object; an incomplete object changes neither.
     */
    private boolean isShowDialogForPhoneVerity = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_succe;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.save_success_text);
        viewTitle.showBackBtn(true);
        // The back button logs page 0019004 before closing the screen.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0019004");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0019001");
    }

    /**
     * All page logs of this screen pass the same last two arguments; only the page id differs.
     */
    private void doPointForPager(String pageId){
        PointUtils.loadInPagerInfos(context, pageId, "1460", "pay-success");
    }

    @Override
    protected void initListeners() {
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's action page picks the logs and the route: "home" and
                // "back_home" log 0019003, "my_order_detail" logs 0019002, "login" goes to
                // ABTestUtils.loginIn, and every other value, home pages included, goes to
                // AdverUtils.toAdverForObj.
                if ("home".equals(list.get(position).getAction().getPage()) || "back_home".equals(list.get(position).getAction().getPage())) {
                    OtherUtils.doPointForGoogle(context, "order_create_success_back_home", null);
                    doPointForPager("0019003");
                }
                if ("my_order_detail".equals(list.get(position).getAction().getPage())) {
                    doPointForPager("0019002");
                    OtherUtils.doPointForGoogle(context, "order_create_success_see_detail", null);
                }
                if ("login".equals(list.get(position).getAction().getPage())) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                } else {
                    AdverUtils.toAdverForObj(context, list.get(position).getAction());
                }
                // The screen closes after any row tap, whichever route was taken.
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, "order_create_success_page", null);
        // With no extras, orderId stays "" and getData returns at once, so the screen keeps its
        // layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID);
            oldPaypage = bundle.getString(OLD_PAYPAGE);
            // Only "1" and "0" log an entry point; any other value logs nothing. With extras
            // present but no OLD_PAYPAGE entry, getString returns null and nothing is logged.
            if ("1".equals(oldPaypage)) {
                PointUtils.loadInPagerInfos(context, "0055001", "1940", "pay-success");
            } else if ("0".equals(oldPaypage)) {
                PointUtils.loadInPagerInfos(context, "0055002", "1980", "pay-success");
            }
        }
        // The adapter is attached before the request so rows appear as soon as the response
        // refills the list.
        paySuccessItemBtnAdapter = new PaySuccessItemBtnAdapter(context, list);
        listview_btn.setAdapter(paySuccessItemBtnAdapter);
        // isShow true marks the first load: it may open the phone dialog but never reaches the
        // notification check.
        getData(orderId, true);
    }

    /**
     * 获取接口数据
     *
     * @param orderId
     */
    private void getData(String orderId, boolean isShow) {
        // A null or empty order id sends no request and leaves the screen unchanged.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // GET request with the shared headers and common params plus orderUniqueId set to the
        // order id.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PAY_SUCCE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("orderUniqueId", orderId)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody comes from BeanCallback; an empty body ends handling
                        // without touching the views.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only code "000000" with a non-null data object updates the screen; any
                        // other code leaves it as it was.
                        if (code.equals("000000")) {
                            com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                //填写手机弹框所需的字段verificationPhone
                                JSON json = object.getJSONObject("verificationPhone");
                                if (json != null) {
                                    VerificationPhoneBean bean = JSON.parseObject(json.toString(), VerificationPhoneBean.class);
                                    // All four fields must be non-empty; for example a bean whose
                                    // rpc is empty leaves the flag and verificationPhone as they
                                    // were and opens no dialog.
                                    if (bean != null && !TextUtils.isEmpty(bean.getOrderAddressId()) && !TextUtils.isEmpty(bean.getDesc()) && !TextUtils.isEmpty(bean.getPhone()) && !TextUtils.isEmpty(bean.getRpc())) {
                                        isShowDialogForPhoneVerity = true;
                                        verificationPhone = bean;
                                        // On the refresh after the dialog's confirm, isShow is
                                        // false, so the dialog is not opened again even if the
                                        // server still sends full phone data.
                                        if (isShow)
                                            loadPhoneDialog();
                                    }
                                } else {
                                    isShowDialogForPhoneVerity = false;
                                    verificationPhone = null;
                                }
                                // tip2 is rendered as HTML and its view is hidden when empty; tip
                                // is set only when non-null, so a missing tip keeps the text
                                // already shown.
                                String tip = object.getString("tip");
                                String tip2 = object.getString("tip2");
                                if (!TextUtils.isEmpty(tip2)) {
                                    tv_tip2.setVisibility(View.VISIBLE);
                                    tv_tip2.setText(Html.fromHtml(tip2));
                                } else {
                                    tv_tip2.setVisibility(View.GONE);
                                }
                                String notificationSwitch = object.getString("notificationSwitch");
                                if (tip != null) {
                                    tvTip.setText(tip);
                                }
                                JSON jsonArray = object.getJSONArray("buttonList");
                                // The list is cleared before the array check, and the adapter is
                                // notified either way, so a missing buttonList empties the rows.
                                list.clear();
                                if (jsonArray != null) {
                                    List<PaySuccessItemBtnBean.Button> list_new = JSON.parseArray(jsonArray.toString(), PaySuccessItemBtnBean.Button.class);
                                    list.addAll(list_new);
                                }
                                paySuccessItemBtnAdapter.notifyDataSetChanged();
                                // The notification prompt is considered only on the isShow false
                                // pass, only for notificationSwitch "order_successful", and only
                                // while notifications are off for the app.
                                if (!isShow) {
                                    if (!TextUtils.isEmpty(notificationSwitch) && notificationSwitch.equals("order_successful")) {
                                        if (!OtherUtils.isNotificationEnabled(PaySucceActivity.this.context)) {
                                            // Counts prompts already opened; 0 or 1 goes on, 2 or
                                            // more stops, and since getNotificationDialog raises
                                            // it by one per prompt, this path opens the prompt at
                                            // most twice.
                                            Integer number = (Integer) SPUtils.get(PaySucceActivity.this.context, "notification_dialog_number", 0);
                                            if (number > 1)
                                                return;
                                            // A date that fails to parse is only printed and falls
                                            // through to the request, so a bad stored date does
                                            // not block the prompt.
                                            try {
                                                String date = "" + SPUtils.get(PaySucceActivity.this.context, "notification_dialog_date", "");
                                                // With no stored date the gap check is skipped, so
                                                // the first prompt needs no waiting period.
                                                if (!TextUtils.isEmpty(date)) {
                                                    String endDate = TimeUtils.getYmd("" + System.currentTimeMillis());//当天
                                                    // Today's date goes through getYmd like the stored
                                                    // one, then both are parsed with one pattern so only
                                                    // calendar days are compared.
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                    Date date1 = format.parse(endDate);
                                                    Date date2 = format.parse(date);
                                                    int days = OtherUtils.differentDaysByMillisecond(date2, date1);
                                                    // A gap of 10 days since the last prompt returns
                                                    // here; a gap of 15 or more goes on to the request.
                                                    if (days < 15)
                                                        return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            getNotificationDialog(notificationSwitch, number);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取通知栏开关弹框内容
     *
     * @param type
     * @param number
     */
    private void getNotificationDialog(String type, Integer number) {
        // Fetches the dialog content for the given type; the count and date are stored only after
        // a parsed bean opens NotificationDialogActivity, so a failed request or other code
        // records nothing and a later eligible pass tries again.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_USER_NOTIFICATION_SWITCH)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", type)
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
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                EvaluateFeedbackBean evaluateFeedbackBean = JSON.parseObject(object.toString(), EvaluateFeedbackBean.class);
                                if (evaluateFeedbackBean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("evaluateFeedbackBean", evaluateFeedbackBean);
                                    OtherUtils.openActivity(context, NotificationDialogActivity.class, bundle);
                                    // Stores the count plus one, e.g. the first prompt stores 1
                                    // and the second stores 2, after which getData stops before
                                    // requesting.
                                    SPUtils.put(PaySucceActivity.this.context, "notification_dialog_number", number + 1);
                                    String date = TimeUtils.getYmd("" + System.currentTimeMillis());
                                    SPUtils.put(PaySucceActivity.this.context, "notification_dialog_date", date);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 显示填写手机号码弹框，填写成功后刷新数据
     */
    private void loadPhoneDialog() {
        // Reads verificationPhone, which getData sets just before calling this method.
        DialogForPhoneVerity dialog = new DialogForPhoneVerity(context, R.style.MyDialog_30);
        dialog.setPhoeInfo(verificationPhone);
        dialog.show();
        dialog.setiCallBack(new DialogForPhoneVerity.ICallBack() {
            @Override
            public void onOkClick(String phone) {
                // Confirm reloads the page data with isShow false, which may lead to the
                // notification prompt, then closes the dialog.
                getData(orderId, false);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including the one after confirm, so the close event is
                // logged in both cases.
                OtherUtils.doPointForGoogle(context, "order_create_phone_close", null);
            }
        });
    }
}
