/*
 * Drives a two-step reset on one form. The send-code link posts the email to URL_FORGET_MAIL, and
 * a "000000" answer starts a 60-second countdown that keeps the link disabled. The confirm button
 * posts the email, the code and the MD5 of the new password to URL_FORGET_MAIL2. The
 * countDownTimer field is shared by startResendCountDown, which replaces any running timer, and by
 * onDestroy, which cancels it so no tick touches the views after the page is gone. Only a
 * successful reset finishes the page.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zhy.http.okhttp.utils.MD5Util;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码 (the other email style): in one page the user has a code mailed to the account's email
 * (/login/forgot-password) and sets a new password with it (/login/reset-password). The new
 * password goes out as its MD5, the form the email login sends. Shows the login banner
 * ("bannerUrl") and the saved "forgotPasswordDesc" text.
 */
public class LoginForgetPasswordActivity2 extends BaseActivity {

    /**
     * Same extra key as LoginForgetPasswordActivity.BANNER_URL; callers pass the banner image
     * address under it.
     */
    public static final String BANNER_URL = "bannerUrl";
    /**
     * Seconds before another code may be asked for.
     */
    private static final int RESEND_SECONDS = 60;

    private TopTitleBar viewTitle;
    private ImageView ivBanner;
    private TextView tvDesc;
    private EditText etEmail;
    private EditText etCode;
    private TextView tvSendCode;
    private EditText etPassword;
    private Button btnConfirm;

    /**
     * Holds the running resend timer; it is null before the first successful send and after
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget_password2;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        etEmail = (EditText) findViewById(R.id.et_email);
        etCode = (EditText) findViewById(R.id.et_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        viewTitle.setTitle(R.string.forget_password_text);
        viewTitle.showBackBtn(true);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras or an empty bannerUrl, the banner view is removed from the layout with
        // GONE.
        String bannerUrl = extras == null ? null : extras.getString(BANNER_URL);
        if (TextUtils.isEmpty(bannerUrl)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage260x260NoCrop(context, bannerUrl, ivBanner);
        }
        // The description text is read from shared preferences; an unset or empty value hides
        // tvDesc.
        String desc = (String) SPUtils.get(context, "forgotPasswordDesc", "");
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }
    }

    @Override
    protected void initListeners() {
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                if (!OtherUtils.isEmail(email)) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                // There is no double-click guard here: sendCode disables tvSendCode, and that
                // blocks a second request while one is pending.
                sendCode(email);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                if (!OtherUtils.isEmail(email)) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                // The code only has to be non-empty after trimming; its format is left to the
                // server.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastManager.shortToast(context, R.string.login_code_placeholder_text);
                    return;
                }
                // Length is counted on the untrimmed text, so spaces count toward the minimum of 6
                // and are kept in the hashed password; e.g. "12345 " passes with 6 characters.
                if (etPassword.getText().length() < 6) {
                    ToastManager.shortToast(context, R.string.email_password_error_info);
                    return;
                }
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                // The code is trimmed again instead of reusing the checked value; the password is
                // hashed with MD5Util.string2MD5 before posting, so only the hash leaves the
                // device.
                resetPassword(email, etCode.getText().toString().trim(),
                        MD5Util.string2MD5(etPassword.getText().toString()));
            }
        });
    }

    private void sendCode(String email) {
        // Disabled until the answer, then for the resend delay when the code went out.
        tvSendCode.setEnabled(false);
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
                        // The request can outlive the page; isFinishing skips view updates while
                        // the activity is closing.
                        if (!isFinishing()) {
                            tvSendCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (isFinishing()) {
                            return;
                        }
                        // An empty body re-enables the link at once, so the user can try again
                        // without waiting.
                        if (TextUtils.isEmpty(responseBody)) {
                            tvSendCode.setEnabled(true);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        // Success starts the countdown, which keeps the link disabled; any other
                        // code re-enables the link right after the message toast.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            startResendCountDown();
                        } else {
                            tvSendCode.setEnabled(true);
                        }
                    }
                });
    }

    private void startResendCountDown() {
        // Cancelling the previous timer first keeps two timers from writing to tvSendCode at the
        // same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // RESEND_SECONDS * 1000L is 60000 ms with one tick every 1000 ms; the long literal keeps
        // the product in long arithmetic.
        countDownTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds shows whole seconds; e.g. 59400
                // ms gives "59s".
                tvSendCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The link stays disabled for the whole countdown and is enabled again only here,
                // or on a failed send.
                tvSendCode.setText(R.string.resend_text);
                tvSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void resetPassword(String email, String code, String password) {
        // Unlike sendCode, the reset shows a loading dialog and dismisses it in both callbacks.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_FORGET_MAIL2)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("email", email)
                .addParams("code", code)
                .addParams("password", password)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On failure the form keeps its values, so the user can resubmit.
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
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        // Back to the login page, where the new password can be used.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that onTick and onFinish never run against the
        // destroyed page's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
