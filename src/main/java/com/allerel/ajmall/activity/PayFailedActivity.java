/*
 * Shows the result page for a failed payment, with its title, image, tips and action buttons all
 * supplied by the server. initData reads the order id and status from the launch extras, binds the
 * button list to its adapter and calls getData once with first set. The response fills the views,
 * refills the shared button list and may open the phone verification dialog. Confirming that
 * dialog calls getData again with first cleared, and only that second pass can go on to request a
 * notification prompt. Button taps route to the chosen action and close the page, while pause and
 * restart time the page exposure for analytics.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PaySuccessItemBtnAdapter;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;
import com.allerel.ajmall.bean.VerificationPhoneBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForPhoneVerity;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PayFailedActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.listview_btn)
    ListView listview_btn;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    /**
     * Both come from the launch extras in initData; getData returns without a request while
     * orderId is empty.
     */
    private String orderId = "";
    private String status = "";
    /**
     * The adapter holds this same list instance. getData clears and refills it in place, and the
     * click listener indexes into it by row position.
     */
    private List<PaySuccessItemBtnBean.Button> list = new ArrayList<>();
    private PaySuccessItemBtnAdapter paySuccessItemBtnAdapter;

    public static final String STATUS = "status";
    public static final String ORDER_ID = "orderId";
    /**
     * Set only when the server sends a phone record with all four required fields present;
     * loadPhoneDialog hands it to the dialog.
     */
    private VerificationPhoneBean verificationPhone;
    /**
     * pageNumber and is_new_Refresh are not changed anywhere in this class, so every exposure
     * report sends 1 and false.
     */
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0l;
    private boolean is_new_Refresh = false;


    /**
     * Loads the page content for orderId and status. first is true only for the launch call from
     * initData, where it lets the phone dialog open and stops before the notification check. The
     * refetch after the phone dialog passes false, which skips the dialog and lets the
     * notification check run.
     */
    private void getData(String orderId, boolean first) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The loading dialog is dismissed in both onError and onResponse, so it closes however the
        // request ends.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PAY_SUCCE)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("orderUniqueId", orderId)
                .addParams("status", status)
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
                        // Only code 000000 counts as success; any other code leaves the current
                        // views as they are.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                JSONObject verificationPhoneJson = data.getJSONObject("verificationPhone");
                                if (verificationPhoneJson != null) {
                                    VerificationPhoneBean verificationPhoneBean = JSON.parseObject(verificationPhoneJson.toString(), VerificationPhoneBean.class);
                                    // Order address id, desc, phone and rpc must all be non-empty.
                                    // An incomplete record leaves verificationPhone at its earlier
                                    // value instead of clearing it.
                                    if (verificationPhoneBean != null && !TextUtils.isEmpty(verificationPhoneBean.getOrderAddressId()) && !TextUtils.isEmpty(verificationPhoneBean.getDesc()) && !TextUtils.isEmpty(verificationPhoneBean.getPhone()) && !TextUtils.isEmpty(verificationPhoneBean.getRpc())) {
                                        verificationPhone = verificationPhoneBean;
                                        if (first) {
                                            loadPhoneDialog();
                                        }
                                    }
                                } else {
                                    // A response with no phone record at all clears it, so a later
                                    // refetch drops the earlier record.
                                    verificationPhone = null;

                                }
                                String title = data.getString("title");
                                String imageUrl = data.getString("imageUrl");
                                viewTitle.setTitle(title);
                                tv_title.setText(title);
                                ImageUtils.loadImage260x160(context, imageUrl, iv_image);
                                iv_image.setVisibility(View.VISIBLE);
                                String tech = data.getString("tip");
                                String tip2 = data.getString("tip2");
                                // tip2 is rendered as HTML and hidden when empty. tip is plain
                                // text, and a null tip keeps whatever the text view already held.
                                if (!TextUtils.isEmpty(tip2)) {
                                    tv_tip2.setVisibility(View.VISIBLE);
                                    tv_tip2.setText(Html.fromHtml(tip2));
                                } else {
                                    tv_tip2.setVisibility(View.GONE);
                                }
                                String notificationSwitch = data.getString("notificationSwitch");
                                if (tech != null) {
                                    tvTip.setText(tech);
                                }
                                JSONArray buttonList = data.getJSONArray("buttonList");
                                // The list is refilled in place, so the adapter, which holds the
                                // same list, shows the new buttons on notifyDataSetChanged.
                                list.clear();
                                if (buttonList != null) {
                                    List<PaySuccessItemBtnBean.Button> beans = JSON.parseArray(buttonList.toString(), PaySuccessItemBtnBean.Button.class);
                                    list.addAll(beans);
                                    paySuccessItemBtnAdapter.notifyDataSetChanged();
                                }
                                // The launch pass ends here, so the notification prompt is only
                                // considered on a later refetch.
                                if (first) {
                                    return;
                                }
                                // The prompt is considered only when the server asks for the
                                // order_successful type and OtherUtils.isNotificationEnabled
                                // reports false.
                                if (!TextUtils.isEmpty(notificationSwitch) && notificationSwitch.equals("order_successful")) {
                                    if (!OtherUtils.isNotificationEnabled(context)) {
                                        // Counts how many prompts have been opened. Values 0 and 1
                                        // pass and 2 or more stop here: the first prompt stores 1,
                                        // the second stores 2, and the third check finds 2 > 1 and
                                        // returns.
                                        Integer times = (Integer) SPUtils.get(context, "notification_dialog_number", 0);
                                        if (times > 1) {
                                            return;
                                        }
                                        try {
                                            // With no stored date the wait check is skipped.
                                            // Otherwise both dates are parsed with the yyyy-MM-dd
                                            // pattern and compared: a prompt 10 days ago gives
                                            // days 10 < 15 and returns, while 15 or more days
                                            // proceeds.
                                            String oldTime = SPUtils.get(context, "notification_dialog_date", "") + "";
                                            if (!TextUtils.isEmpty(oldTime)) {
                                                String nowTime = TimeUtils.getYmd(System.currentTimeMillis() + "");
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                                        "yyyy-MM-dd");
                                                Date dt1 = simpleDateFormat.parse(nowTime);
                                                Date dt2 = simpleDateFormat.parse(oldTime);
                                                long days = OtherUtils.differentDaysByMillisecond(dt2, dt1);
                                                if (days < 15) {
                                                    return;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        getNotificationDialog(notificationSwitch, times);

                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Asks the server about the prompt of the given type. On success it opens
     * NotificationDialogActivity with the returned data and stores the new count and today's date,
     * which getData's checks read next time. Nothing is stored when the request fails or returns
     * no data.
     */
    private void getNotificationDialog(String notificationSwitch, Integer times) {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_USER_NOTIFICATION_SWITCH)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", notificationSwitch)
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
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                EvaluateFeedbackBean evaluateFeedbackBean = JSON.parseObject(data.toString(), EvaluateFeedbackBean.class);
                                if (evaluateFeedbackBean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("evaluateFeedbackBean", evaluateFeedbackBean);
                                    OtherUtils.openActivity(context, NotificationDialogActivity.class, bundle);
                                    SPUtils.put(context, "notification_dialog_number", times + 1);
                                    String nowTime = TimeUtils.getYmd(System.currentTimeMillis() + "");
                                    SPUtils.put(context, "notification_dialog_date", nowTime);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds and shows the phone verification dialog with the current verificationPhone.
     */
    private void loadPhoneDialog() {
        final DialogForPhoneVerity dialog = new DialogForPhoneVerity(context, R.style.MyDialog_30);
        dialog.setPhoeInfo(verificationPhone);
        dialog.show();
        dialog.setiCallBack(new DialogForPhoneVerity.ICallBack() {
            @Override
            public void onOkClick(String s) {
                // Refetches with first false, so the page refreshes without reopening this dialog.
                getData(orderId, false);
                dialog.dismiss();
            }
        });
        // The listener runs on every dismissal, including the one after onOkClick, so the close
        // event is sent both on confirm and on other closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OtherUtils.doPointForGoogle(context, "order_create_phone_close",null);
            }
        });


    }

    @Override
    protected void initData() {
        // Without extras no request is made, and the adapter still binds the empty list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID);
            status = bundle.getString(STATUS);
            getData(orderId, true);
        }

        // The adapter is attached after the request is started and wraps the same list that the
        // response refills.
        paySuccessItemBtnAdapter = new PaySuccessItemBtnAdapter(context, list);
        listview_btn.setAdapter(paySuccessItemBtnAdapter);
    }

    @Override
    protected void initView() {
        // Starts the exposure timer. onRestart resets it when the page comes back, and onPause
        // reports the elapsed time.
        startTimeExposeTrack = System.currentTimeMillis();
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports whole seconds since the timer start by integer division, so 95400 ms gives 95.
        // Any exception while reading the current page parameters is caught and printed.
        try {
            LogUtils.e("onPageExposeTrack", ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initListeners() {
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A button whose action page is login starts sign-in and closes the page without
                // the pay-result event. Every other button records a fail result with its page
                // name, opens its action through AdverUtils and closes the page.
                if ("login".equals(list.get(position).getAction().getPage())) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                    finish();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                SensorsDataAPITools.onPayResultPage("fail", list.get(position).getAction().getPageCN());
                AdverUtils.toAdverForObj(context, list.get(position).getAction());
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Reuses the pay success layout; the server-sent content decides what it shows.
        return R.layout.activity_pay_succe;
    }
}
