/*
 * Validates the email the user typed, posts it with the common headers and parameters to
 * URL_FORGET_MAIL, and shows the server's message as a toast. initView looks up the views that
 * initData and the click listener later fill and read, so it must run before both. The loading
 * dialog opened in sendResetMail is closed on both the error path and the response path. The page
 * closes only when the server answers with code "000000".
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码 (email style 1): the user enters the account's email and the server sends the reset
 * instructions there (/login/forgot-password). Shows the login banner ("bannerUrl") and the
 * "forgotPasswordDesc" text saved from the login info.
 */
public class LoginForgetPasswordActivity extends BaseActivity {

    /**
     * Extra key that callers use to pass the banner image address; a missing or empty value hides
     * the banner.
     */
    public static final String BANNER_URL = "bannerUrl";

    private TopTitleBar viewTitle;
    private ImageView ivBanner;
    private TextView tvDesc;
    private EditText etEmail;
    private Button btnSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        etEmail = (EditText) findViewById(R.id.et_email);
        btnSend = (Button) findViewById(R.id.btn_send);
        viewTitle.setTitle(R.string.forget_password_text);
        viewTitle.showBackBtn(true);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Extras can be absent when the page is started without a bundle; bannerUrl then stays
        // null and the banner view is set to GONE below.
        String bannerUrl = extras == null ? null : extras.getString(BANNER_URL);
        if (TextUtils.isEmpty(bannerUrl)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage260x260NoCrop(context, bannerUrl, ivBanner);
        }
        // The description comes from shared preferences, not from the intent; TextUtils.isEmpty
        // treats an unset key (the default) and a stored empty text alike, so both hide the view.
        String desc = (String) SPUtils.get(context, "forgotPasswordDesc", "");
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }
    }

    @Override
    protected void initListeners() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces around the address neither fail the email check nor reach
                // the server.
                String email = etEmail.getText().toString().trim();
                if (!OtherUtils.isEmail(email)) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                // Checked after validation, so an invalid email still shows its toast on every
                // tap; a true result from OtherUtils.isFastDoubleClick2 drops the tap without
                // sending.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                sendResetMail(email);
            }
        });
    }

    private void sendResetMail(String email) {
        // Shown before the request and dismissed in both callbacks, so every outcome closes it.
        LoadingDialog.showDialog((Activity) context, false);
        // tag(context) ties the request to this activity in OkHttpUtils, so it can be cancelled by
        // that same tag.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_FORGET_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("email", email)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Dismissing the dialog is all this page does on failure; the user stays
                        // on the form and can retry.
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        // Read after the superclass call; an empty responseBody leaves the dialog
                        // closed and the form unchanged, with no toast.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // The server's message says where the instructions went, or what failed.
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        // Only "000000" closes the page; any other code keeps the entered email so
                        // the user can correct it and send again.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            finish();
                        }
                    }
                });
    }
}
