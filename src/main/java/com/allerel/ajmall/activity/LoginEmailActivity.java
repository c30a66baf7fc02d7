/*
 * Handles login by email and password. initView looks up the views and registers the screen for
 * events, and initData reads the launch mode and fills the two saved texts. The login button
 * validates the input before loginEmail posts it. A successful answer stores the session taken
 * from the response headers, tells other pages about the login through several events, and then
 * either opens MainActivity or just closes. The screen also closes when another login flow
 * finishes, and it unregisters in onDestroy.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.UserInfoMsg;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.FinishLoginAndrEmailEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.utils.MD5Util;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邮箱登录, opened from LoginActivity. Logs in with email and password (sent as its MD5, like the
 * other email login), then goes on to MainActivity, or just closes when "login_type" is 1 (login
 * asked for from inside another page). The texts LoginActivity saved from the login info
 * ("loginDesc", "loginTip") are shown around the form; "forgot password" opens the reset page of
 * the style the server chose ("emailStyle").
 */
public class LoginEmailActivity extends BaseActivity {

    /**
     * Extra read in initData; a value of 1 returns to the calling page after login instead of
     * opening MainActivity.
     */
    public static final String LOGIN_TYPE = "login_type";

    private TopTitleBar viewTitle;
    private TextView tvLoginDesc;
    private EditText etEmail;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvForget;
    private TextView tvLoginTip;

    /**
     * Stays 0 when no extras were passed, so by default a successful login opens MainActivity.
     */
    private int loginType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        tvLoginDesc = (TextView) findViewById(R.id.tv_login_desc);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvForget = (TextView) findViewById(R.id.tv_forget);
        tvLoginTip = (TextView) findViewById(R.id.tv_login_tip);
        viewTitle.setTitle(R.string.text_to_email);
        viewTitle.showBackBtn(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is missing.
            loginType = extras.getInt(LOGIN_TYPE);
        }
        showSavedText(tvLoginDesc, "loginDesc");
        showSavedText(tvLoginTip, "loginTip");
    }

    private void showSavedText(TextView textView, String key) {
        // A missing key gives the empty default, which hides the view.
        String text = (String) SPUtils.get(context, key, "");
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is not, so spaces count toward the
                // password's length and its hash.
                String email = etEmail.getText().toString().trim();
                if (!OtherUtils.isEmail(email)) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                // Only a minimum length of 6 characters is checked. For example, "abc12" is
                // rejected and "abc123" is sent.
                if (etPassword.getText().length() < 6) {
                    ToastManager.shortToast(context, R.string.email_password_error_info);
                    return;
                }
                // Checked after validation, so every tap still shows the error toasts, but a rapid
                // repeat tap never starts a second login.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                // Only the MD5 hash of the password goes to the server.
                loginEmail(email, MD5Util.string2MD5(etPassword.getText().toString()));
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to 1 when no style was stored, which picks the first reset page.
                int emailStyle = (int) SPUtils.get(context, "emailStyle", 1);
                if (emailStyle == 1) {
                    OtherUtils.openActivity(context, LoginForgetPasswordActivity.class, null);
                } else {
                    OtherUtils.openActivity(context, LoginForgetPasswordActivity2.class, null);
                }
            }
        });
    }

    private void loginEmail(final String email, String password) {
        // Shown before the request is sent; both the error path and the response path dismiss it.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_LOGIN_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("email", email)
                .addParams("password", password)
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
                        // Dismissed first, so the dialog never stays up, whatever the body holds.
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Any code other than 000000 is a failed login: the server's message is
                        // shown and nothing is stored.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        UserInfoMsg userInfoMsg = new UserInfoMsg();
                        // The session values come from the response headers, not the body; a
                        // missing header is stored as null.
                        userInfoMsg.setPersist_key(response.headers().get("persistKey"));
                        userInfoMsg.setJ_session(response.headers().get("sessionid"));
                        userInfoMsg.setEmail(email);
                        // Saved before the events below are posted, so subscribers that reload
                        // data already find the new session.
                        LoginUtils.saveUserinfos(context, userInfoMsg);

                        // Pages showing user data reload for the logged-in user.
                        EventBus.getDefault().post(new DoLoginEvent());
                        EventBus.getDefault().post(new AddShopCar());
                        EventBus.getDefault().post(new CartSizeRefreshEvent());
                        EventBus.getDefault().post(new GoodsAttrRefre());
                        EventBus.getDefault().post(new RefreshIndexPagerEvent());

                        // With loginType 1, the page that asked for the login is still below, so
                        // only this screen closes.
                        if (loginType != 1) {
                            OtherUtils.openActivity(context, MainActivity.class, null);
                        }
                        finish();
                    }
                });
    }

    /**
     * Sent when a login flow is done elsewhere (e.g. phone binding): this login page closes too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPage(FinishLoginAndrEmailEvent event) {
        // Closes without opening MainActivity; the flow that posted the event decides where to go
        // next.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
