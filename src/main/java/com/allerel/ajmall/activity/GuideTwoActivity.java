/*
 * Screen where the user picks a sex by tapping one of two images; the tap sets sexType and
 * postData sends it as the sex parameter to URL_SETTING_LIKE2. On a "000000" response it opens
 * GuideThreeActivity through OtherUtils.openActivity with a null bundle, without finishing this
 * screen. The back and brand icons only log an event and finish, and onStart sends a page event
 * each time the screen starts.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新手指引2 性别选择
 */
public class GuideTwoActivity extends BaseActivity {

    @BindView(R.id.view_back)
    RelativeLayout view_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_ajmall)
    ImageView iv_ajmall;
    @BindView(R.id.iv_woman)
    ImageView iv_woman;
    @BindView(R.id.iv_man)
    ImageView iv_man;
    /**
     * Empty until a tap; each tap overwrites it right before calling postData, so the request
     * carries the value of the image just tapped.
     */
    private String sexType = "";//sex  1 男 2 女

    /**
     * 提交
     */
    private void postData() {
        // The dialog is closed in both callbacks, before the empty-body check, so it never stays
        // up after the request ends.
        LoadingDialog.showDialog(GuideTwoActivity.this);
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_SETTING_LIKE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sex", sexType)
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
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(responseBody);
                        // Other codes only dismiss the dialog and leave the user here to tap
                        // again.
                        if (jsonObject.getString("code").equals("000000")) {
                            OtherUtils.openActivity(context, GuideThreeActivity.class, null);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sex;
    }

    @Override
    protected void initData() {
        // Only the status bar colour is set; nothing is loaded before the user taps.
        StatusUtils.setStatusBarColor2(GuideTwoActivity.this, getResources().getColor(R.color.white));
    }

    @Override
    protected void initView() {

    }

    /**
     * PV分析
     */
    @Override
    protected void onStart() {
        super.onStart();
        PointUtils.loadInPagerInfos(context, "0002001", "1450", "homegender");
    }

    @Override
    protected void initListeners() {
        // iv_back and iv_ajmall send the same event and close the screen without posting a sex.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0002003", "1450", "homegender");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_ajmall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0002003", "1450", "homegender");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Fast repeat taps are dropped so one choice is not posted twice, though the
                // auto-track call still records the tap.
                if (OtherUtils.isFastDoubleClick1()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PointUtils.loadInPagerInfos(context, "0002002", "1450", "homegender");
                sexType = "2";
                postData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (OtherUtils.isFastDoubleClick1()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends the same event code as the other image; only the sex value differs.
                PointUtils.loadInPagerInfos(context, "0002002", "1450", "homegender");
                sexType = "1";
                postData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
