/*
 * Runs the sign-in screen, which slides between a phone panel and an email panel and adds
 * third-party login buttons chosen by the server. On start, initData reads the launch extras and
 * the previous page's source, then getData fetches the region, the banner, the email settings and
 * the login methods, and fills the views. The phone path runs checkPhone, then getCode, and hands
 * off to BindPhoneActivityNew with the returned step data. The email path hashes the password and
 * calls loginEmail, and the Facebook path goes through the registered LoginManager callback into
 * loadLoginBtnForFB2. A successful login stores the session values from the response headers,
 * posts EventBus refresh events and closes this screen; region, token and email-style values are
 * shared with other screens through SPUtils preferences.
 */
package com.allerel.ajmall.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.FBLoginBean;
import com.allerel.ajmall.bean.LoginBtnBean;
import com.allerel.ajmall.bean.Step1Bean;
import com.allerel.ajmall.bean.UserInfoMsg;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.FinishLoginAndrEmailEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.event.ServiceRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.utils.MD5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other screens can open it by path; the launch extras
 * read in initData are login_type, sourceParam, sourceScene and loginIsFrom.
 */
@Route(path = "/ajmall/login")
public class LoginPhoneAndEmailActivity extends BaseActivity {


    @BindView(R.id.rl_login_change)
    RelativeLayout rlLoginChange;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_login_change2)
    RelativeLayout rlLoginChange2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_phone_go)
    Button btnPhoneGo;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.rl_forget)
    RelativeLayout rl_forget;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_eamil_go)
    Button btnEmailGo;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login_change2)
    TextView tvLoginChange2;
    @BindView(R.id.tv_login_change)
    TextView tvLoginChange;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_look_password)
    ImageView iv_look_password;
    @BindView(R.id.tv_email_title)
    TextView tv_email_title;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.tv_type_text2)
    TextView tv_type_text2;
    @BindView(R.id.tv_check_email_login)
    TextView tv_check_email_login;
    @BindView(R.id.rl_check_email_tips)
    LinearLayout rl_check_email_tips;
    /**
     * Created in initLoginBtnForFB during initView. onActivityResult forwards results to it, so it
     * must exist before the Facebook login flow returns.
     */
    private CallbackManager callbackManager;

    private int loginType; //1->登录成功后刷新H5并关闭
    /**
     * Extra key for loginType, read in initData and put back into the bundle for
     * BindPhoneActivityNew, so that screen receives the same value.
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * Whitelist of login-method types that getData keeps from the server list; any other type is
     * dropped before buttons are built.
     */
    private String[] list_btn = {"facebook"};
    /**
     * Both start empty, are replaced from the launch bundle in initData and are sent as query
     * parameters by getData.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Set from getData's reply; shown as the header image and forwarded to the forgot-password
     * screen.
     */
    private String bannerUrl = "";
    /**
     * Source page of the previous screen, with hyphens turned into underscores in initData. When
     * it is non-empty it is attached as the spanPage parameter of every analytics event here.
     */
    private String spanPage = "";
    /**
     * Static, so it outlives this instance. It is cleared on back, on switching to the phone panel
     * and in onDestroy, and read in onRestart to re-show the email panel; nothing in this class
     * sets it true.
     */
    public static boolean isFromBindPhone = false;
    /**
     * True only when the launch extra loginIsFrom equals isFromCoup. After an email login it makes
     * the screen post CoupEvent and close instead of opening MainActivity, and it is forwarded to
     * BindPhoneActivityNew.
     */
    private boolean isFromCoup = false;
    /**
     * Flipped by the eye icon; each click applies the transformation and icon tied to the flag's
     * new state.
     */
    public boolean isVisiblePassword = false;
    /**
     * Starts true, so the email panel first shows the sign-up texts; tv_check_email_login sets it
     * false for the sign-in texts. loginEmail also uses it to pick between its two result event
     * codes.
     */
    public boolean isEmailSingUpPage = true;


    @Override
    protected int getLayoutId() {
        // Runs the status-bar setup as a side effect of supplying the layout id.
        StatusUtils.setting(this);
        return R.layout.activity_login_phone_email_new;
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the static flag here keeps a later instance from sliding to the email
                // panel on restart.
                isFromBindPhone = false ;
                finish();
            }
        });
        btnPhoneGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a hint. The text watcher normally keeps the button
                // disabled in that case, but this check still guards the click.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastManager.shortToast(context, R.string.login_placeholder_text);
                    return;
                }
                // Drops a second tap that OtherUtils judges too fast, so two check requests are
                // not started.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }

                // The PointUtils event codes here and below are passed through as given; each step
                // logs its own code with the same page id and scene.
                PointUtils.loadInPagerInfos(context, "0044003", "1920", "sms-login");

                // Every analytics event in this screen follows this pattern: a Bundle carrying
                // spanPage when a source page is known, otherwise a null Bundle.
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_next_button", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_next_button", null);
                }

                // Verifies the number first; only a success reply moves on to getCode.
                checkPhone();

            }
        });
        etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_phone_input", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_phone_input", null);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the next button only for non-empty input; clearing the last digit, for
                // example, turns it grey and disabled again.
                if (s.length() == 0) {
                    btnPhoneGo.setEnabled(false);
                    btnPhoneGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                } else {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    btnPhoneGo.setEnabled(true);
                    btnPhoneGo.setBackgroundResource(R.drawable.selector_login_button);
                }

            }
            }
        });

        rlCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }

                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_region", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_region", null);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("type_page", 1);
                // Opens the region picker with type_page 1. onResume then relabels the region from
                // the regionName preference when that key is set.
                OtherUtils.openActivity(context, AreaActivity.class, bundle);


            }
        });

        rlLoginChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel switch logs its own event code plus two Google events: the page shown
                // and the direction of the switch.
                PointUtils.loadInPagerInfos(context, "0044007", "1920", "sms-login");

                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_email_page", bundle);
                    OtherUtils.doPointForGoogle(context, "login_phone_switch_to_email", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_email_page", null);
                    OtherUtils.doPointForGoogle(context, "login_phone_switch_to_email", null);
                }

                // Makes the email panel visible, then slides both panels 1200 px left over 800 ms:
                // the phone panel goes from 0 to -1200 while the email panel comes in from 1200 to
                // 0.
                llEmail.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(llPhone, "translationX", 0, -1200).setDuration(800).start();
                ObjectAnimator.ofFloat(llEmail, "translationX", 1200, 0).setDuration(800).start();

            }
        });

        rlLoginChange2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromBindPhone = false ;

                PointUtils.loadInPagerInfos(context, "0044004", "1920", "sms-login");



                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_page", bundle);
                    OtherUtils.doPointForGoogle(context, "login_email_swith_to_phone", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_page", null);
                    OtherUtils.doPointForGoogle(context, "login_email_swith_to_phone", null);
                }
                // Reverse slide: the phone panel returns from -1200 to 0 and the email panel
                // leaves to 1200. The email panel's visibility is left as it is; it is only moved
                // off-screen.
                ObjectAnimator.ofFloat(llPhone, "translationX", -1200, 0).setDuration(800).start();
                ObjectAnimator.ofFloat(llEmail, "translationX", 0, 1200).setDuration(800).start();


            }
        });

        etUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_email_email_input", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_email_email_input", null);
                }
            }
        });

        etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_email_password_input", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_email_password_input", null);
                }
            }
        });

        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the password field is empty, so the icon cannot change then.
                if (TextUtils.isEmpty(etPassword.getText())) {
                    return;
                }
                if (isVisiblePassword) {
                    isVisiblePassword = false;
                    iv_look_password.setImageResource(R.mipmap.icon_chakanmmima_zhuce);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isVisiblePassword = true;
                    iv_look_password.setImageResource(R.mipmap.icon_yincangmima_zhuce);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                etPassword.setSelection(etPassword.getText().length());

            }
        });

        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email button needs both fields non-empty, so each watcher checks the other
                // field before enabling it.
                if (s.length() == 0) {
                    btnEmailGo.setEnabled(false);
                    btnEmailGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                } else {
                    if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                    btnEmailGo.setEnabled(true);
                    btnEmailGo.setBackgroundResource(R.drawable.selector_login_button);
                }
                // Sends an existence check on every non-empty edit of the email field; a reply
                // whose checkStatus is not 0 reveals the tips row.
                checkEmail(etUser.getText().toString());
            }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    btnEmailGo.setEnabled(false);
                    btnEmailGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                } else {
                    if (!TextUtils.isEmpty(etUser.getText().toString())) {
                        btnEmailGo.setEnabled(true);
                        btnEmailGo.setBackgroundResource(R.drawable.selector_login_button);
                    }
                }
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }

                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_email_forget_password", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_email_forget_password", null);
                }

                PointUtils.loadInPagerInfos(context, "0044008", "1920", "sms-login");

                // emailStyle is written by getData from the server. Before that, the default 1
                // picks LoginForgetPasswordActivity, and any other value picks the second variant.
                int emailStyle = (int) SPUtils.get(context, "emailStyle", 1);
                Bundle bundle = new Bundle();
                bundle.putString("bannerUrl", bannerUrl);
                if (emailStyle == 1) {
                    OtherUtils.openActivity(context, LoginForgetPasswordActivity.class, bundle);
                } else {
                    OtherUtils.openActivity(context, LoginForgetPasswordActivity2.class, bundle);
                }

            }
        });

        btnEmailGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: email format, then password length, then the double-tap
                // guard. A 5-character password such as abc12 stops at the second check with a
                // toast.
                if (!OtherUtils.isEmail("" + etUser.getText())) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                if (etPassword.getText().length() < 6) {
                    ToastManager.shortToast(context, R.string.email_password_error_info);
                    return;
                }
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }

                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_email_login_button", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_email_login_button", null);
                }

                // Only the MD5Util digest of the password is passed on; loginEmail never receives
                // the typed text.
                String password = MD5Util.string2MD5(etPassword.getText().toString());
                loginEmail(etUser.getText().toString(), password);

            }
        });

        tv_check_email_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the email panel to sign-in mode; no path in this class switches it back
                // to sign-up mode.
                isEmailSingUpPage = false;
                updateEmailText();
            }
        });

    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams viewLayoutParams = ivBackground.getLayoutParams();
        // The header image height follows the screen width divided by 1.78. A 1080 px wide screen
        // gives 1080 / 1.78 = 606.7, which the int cast cuts to 606 px.
        viewLayoutParams.height = (int) (OtherUtils.getScreenWidth(context) / 1.78);
        ivBackground.setLayoutParams(viewLayoutParams);

        // Registers the Facebook callback during view setup, before getData builds any button that
        // starts the Facebook login.
        initLoginBtnForFB();
    }

    @Override
    protected void initData() {

        // With no extras, loginType stays 0, the source fields stay empty and isFromCoup stays
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginType = bundle.getInt(LOGIN_TYPE);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            // The null check comes first, so a missing loginIsFrom extra cannot throw; only the
            // exact string isFromCoup sets the flag.
            if (bundle.getString("loginIsFrom") != null && bundle.getString("loginIsFrom").equals("isFromCoup")) {
                isFromCoup = true;
            }
        }

        PointUtils.loadInPagerInfos(context, "0044001", "1920", "sms-login");

        // Expects the app-wide params map to hold a BaseParamsBean under last_page_key; its source
        // page drives all the analytics labels here.
        BaseParamsBean lastPageBaseParamsBean = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
        spanPage = lastPageBaseParamsBean.getSourcePage();
        if (!TextUtils.isEmpty(spanPage)) {
            Bundle bundleTemp = new Bundle();
            bundleTemp.putString("spanPage", spanPage);
            OtherUtils.doPointForGoogle(context, "login_phone_page", bundleTemp);
            // Hyphens become underscores only for the event names and the later listeners.
            // bundleTemp already holds the original value, so these three events carry it
            // unchanged; for example goods-detail yields the event name
            // login_phone_page_from_goods_detail.
            if (spanPage.contains("-")) {
                spanPage = spanPage.replace("-", "_");
            }
            OtherUtils.doPointForGoogle(context, "login_email_page_from_"+spanPage, bundleTemp);
            OtherUtils.doPointForGoogle(context, "login_phone_page_from_"+spanPage, bundleTemp);
        } else {
            OtherUtils.doPointForGoogle(context, "login_phone_page", null);
        }

        // Applies the initial sign-up texts before any network data arrives.
        updateEmailText();

        // Must come after the extras are read, because the request sends sourceParam and
        // sourceScene.
        getData();

    }

    /**
     * 初始化facebook登录
     */
    private void initLoginBtnForFB() {
        // The same CallbackManager must receive the onActivityResult calls for this callback to
        // fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        Profile profile = Profile.getCurrentProfile();
                        // Goes on only when both the access token and the current Profile are
                        // present; otherwise the success is dropped and no event is logged.
                        if (profile != null && accessToken != null) {
                            String uesrId = accessToken.getUserId();
                            String token = accessToken.getToken();
                            FBLoginBean fbLoginBean = new FBLoginBean();
                            fbLoginBean.setToken(token);
                            fbLoginBean.setUser_id(uesrId);
                            // bodyJson is the FBLoginBean serialized by fastjson. It is sent as
                            // the content parameter alongside the raw user id and token.
                            String bodyJson = JSON.toJSON(fbLoginBean).toString();
                            loadLoginBtnForFB2(uesrId, token, bodyJson);

                            OtherUtils.doPointForGoogle(context, "loginForFbSucce");

                        }
                    }

                    @Override
                    public void onCancel() {
                        OtherUtils.doPointForGoogle(context, "loginForFbCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {

                        // A null exception is ignored; otherwise its message is logged under
                        // loginError.
                        if (exception == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("errInfos",exception.getMessage());
                        OtherUtils.doPointForGoogle(context, "loginError",bundle);
                    }
                });
    }

    /**
     * facebook登录
     */
    private void loadLoginBtnForFB2(final String user_id, final String token, String bodyJson) {
        // The dialog is dismissed in both callbacks, before any parsing.
        LoadingDialog.showDialog((Activity) context);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_LOGIN_FB)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("user_id", user_id)
                .addParams("token", token)
                .addParams("type", "facebook")
                .addParams("content", bodyJson);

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
                // The session values come from the response headers and are read before the body
                // check, so they are at hand on success.
                String persistKey = response.headers().get("persistKey");
                String sesstionid = response.headers().get("sessionid");
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(this.responseBody);
                // Only code 000000 counts as success; any other code shows the server message and
                // keeps the screen open.
                if (jsonObject.getString("code").equals("000000")) {

                    // On success it broadcasts refresh events, stores persistKey and sessionid
                    // through LoginUtils, then opens MainActivity and closes this screen. Unlike
                    // loginEmail, it does not look at loginType or isFromCoup.
                    DoLoginEvent doLoginEvent = new DoLoginEvent();
                    EventBus.getDefault().post(doLoginEvent);

                    AddShopCar addShopCar = new AddShopCar();
                    EventBus.getDefault().post(addShopCar);

                    GoodsAttrRefre goodsAttrRefre = new GoodsAttrRefre();
                    EventBus.getDefault().post(goodsAttrRefre);

                    UserInfoMsg userInfoMsg = new UserInfoMsg();
                    userInfoMsg.setPersist_key(persistKey);
                    userInfoMsg.setJ_session(sesstionid);
                    LoginUtils.saveUserinfos(context, userInfoMsg);
                    OtherUtils.openActivity(context, MainActivity.class, null);
                    finish();

                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only when an Intent came back and the manager exists; the super
        // call runs in every case.
        if (data != null && null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-shows the email panel with the same slide as the switch row when the static flag is
        // set.
        if(isFromBindPhone){
            llEmail.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(llPhone, "translationX", 0, -1200).setDuration(800).start();
            ObjectAnimator.ofFloat(llEmail, "translationX", 1200, 0).setDuration(800).start();
        }
        // Re-enables the phone button that checkPhone disables on success, so the user can ask for
        // a code again after coming back.
        btnPhoneGo.setEnabled(true);

    }

    /**
     * 登录界面获取数据
     */
    private void getData() {
        // Blocks with a loading dialog while the screen data loads; llRoot becomes visible only
        // after a non-empty reply.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_LOGIN_INFO).headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }
                // llRoot is shown for any non-empty reply, even one with an error code.
                llRoot.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if(jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject email = data.getJSONObject("email");
                    // A missing email block leaves the switch rows and the stored emailStyle
                    // untouched.
                    if (email != null) {
                        int emailStyle = email.getIntValue("emailStyle");
                        SPUtils.put(context, "emailStyle", emailStyle);

                        String loginDesc = email.getString("loginDesc");
                        String forgotPasswordDesc = email.getString("forgotPasswordDesc");
                        String loginTip = email.getString("loginTip");

                        if (!TextUtils.isEmpty(forgotPasswordDesc)) {
                            SPUtils.put(context, "forgotPasswordDesc", forgotPasswordDesc);
                        }

                        // The enable flag decides whether both panel-switch rows are shown; when
                        // it is false the user stays on the phone panel.
                        boolean enable = email.getBoolean("enable");
                        if (enable) {
                            rlLoginChange.setVisibility(View.VISIBLE);
                            rlLoginChange2.setVisibility(View.VISIBLE);
                        } else {
                            rlLoginChange.setVisibility(View.GONE);
                            rlLoginChange2.setVisibility(View.GONE);
                        }
                    }

                    String memberDesc = data.getString("memberDesc");
                    String characterDesc = data.getString("characterDesc");
                    String regionPhoneCode = data.getString("regionPhoneCode");
                    String picUrl = data.getString("picUrl");
                    bannerUrl = data.getString("bannerUrl");
                    String regionCode = data.getString("regionCode");
                    // regionId is kept both in the field and in preferences; checkPhone and
                    // getCode prefer the preference value when it is non-empty.
                    regionId = data.getString("regionId");
                    String regionName = data.getString("regionName");

                    SPUtils.put(context, "region", regionCode);
                    SPUtils.put(context, "regionId", regionId);
                    SPUtils.put(context, "regionPhoneCode", regionPhoneCode);

                    tvArea.setText(regionName + "");
                    // The dial code label is built as a plus sign followed by the server's
                    // regionPhoneCode.
                    tvLeft.setText("+" + regionPhoneCode);

                    if (!TextUtils.isEmpty(bannerUrl)) {
                        ImageUtils.loadImage260x260NoCrop(context, bannerUrl, ivBackground);
                    }

                    // Keeps only the methods whose type is in list_btn, so a list with google and
                    // facebook entries yields just the facebook one. A null array skips
                    // loadBtnForLogin, so rlLogin's visibility is not changed here.
                    JSON loginMethods = (JSON) data.getJSONArray("loginMethods");
                    if (loginMethods != null) {
                        final List<LoginBtnBean> loginBtnBeans = JSON.parseArray(loginMethods.toString(),
                                LoginBtnBean.class);
                        List<LoginBtnBean> loginBtnBeansNew = new ArrayList<>();
                        for (int j = 0; j < loginBtnBeans.size(); j++) {
                            String btnType = loginBtnBeans.get(j).getType();
                            for (int i = 0; i < list_btn.length; i++) {
                                if (btnType.equals(list_btn[i])) {
                                    loginBtnBeansNew.add(loginBtnBeans.get(j));
                                }
                            }
                        }
                        loadBtnForLogin(loginBtnBeansNew);
                    }
                }else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }

        });

    }

    /**
     * regionId is sent with both phone requests; token holds the last value from getCode's reply
     * and is also saved under the preference key token.
     */
    private String regionId = "";
    private String token = "";

    /**
     * 动态加载登陆按钮
     */
    private void loadBtnForLogin(final List<LoginBtnBean> loginBtnBeans) {
        // Each entry gets its own inflated item with a round icon; tempI captures the index for
        // the click handler.
        for (int i = 0; i < loginBtnBeans.size(); i++) {
            final int tempI = i;
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_img_login, null);
            ImageView imageView = linearLayout.findViewById(R.id.login_button);
            ImageUtils.loadImageCir(context, loginBtnBeans.get(tempI).getIcon(), imageView);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the facebook type starts a login, asking for the public_profile
                    // permission; the result arrives through onActivityResult and the callback
                    // from initLoginBtnForFB.
                    if (loginBtnBeans.get(tempI).getType().equals("facebook")) {
                        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
                    }
                }
            });
            // Items are appended to whatever llBtn already holds, and rlLogin is shown even for an
            // empty list.
            llBtn.addView(linearLayout);
        }
        rlLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 校验手机号，成功后获取验证码
     */
    private void checkPhone() {
        // A non-empty regionId preference overrides the field; otherwise the value from getData,
        // or the initial empty string, is sent.
        if (!SPUtils.get(context, "regionId", "").equals("")) {
            regionId = "" + SPUtils.get(context, "regionId", "");
        }

        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(com.allerel.ajmall.ConstantUrl.URL_GET_AUTH_CODE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId", regionId)
                .addParams("phone", etPhone.getText().toString())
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
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseBody);

                // Code 400000 shows the server message. The two checks are separate, so a code
                // other than these two gives no feedback.
                if(jsonObject.getString("code").equals("400000")){
                    ToastManager.shortToast(context,jsonObject.getString("message"));
                }

                if (jsonObject.getString("code").equals("000000")) {
                    // Disables the phone button before requesting the code; onRestart enables it
                    // again.
                    btnPhoneGo.setEnabled(false);
                    getCode();
                }
            }
        });
    }

    /**
     * Stays empty below API 26, where no app-specific SMS token is created.
     */
    private String tokenSms = "";

    /**
     * 获取验证码
     */
    private void getCode() {
        if (!SPUtils.get(context, "regionId", "").equals("")) {
            regionId = "" + SPUtils.get(context, "regionId", "");
        }

        // On API 26 and higher, SmsManager issues a token whose appearance in an incoming SMS
        // fires the PendingIntent; the token is sent to the server with this request.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SmsManager smsManager = SmsManager.getDefault();
            PendingIntent pendingIntent = createSmsTokenPendingIntent();
            tokenSms = smsManager.createAppSpecificSmsToken(pendingIntent);
            LogUtils.e("appSpecificSmsToken", tokenSms);
        }
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(com.allerel.ajmall.ConstantUrl.URL_GET_AUTH_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", tokenSms)
                .addParams("regionId", regionId)
                .addParams("phone", etPhone.getText().toString())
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
                // Stops when etPhone is null, because its text is read below for the bundle.
                if(etPhone == null){
                    return;
                }
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // The server message is toasted for every non-empty reply, success or not.
                ToastManager.shortToast(context, jsonObject.getString("message"));
                // For 400000 the toast above is the only action.
                if (jsonObject.getString("code").equals("400000")) {
                } else if (jsonObject.getString("code").equals("000000")) {
                    // The data object is used twice: parsed whole into Step1Bean and read field by
                    // field for seconds, prompt and token.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    Step1Bean step1Bean = JSON.parseObject(jsonObject1.toString(), Step1Bean.class);
                    String second_num = jsonObject1.getString("seconds");
                    String prompt = jsonObject1.getString("prompt");
                    token = jsonObject1.getString("token");
                    // A null token leaves the stored preference unchanged.
                    if (token != null) {
                        SPUtils.put(context, "token", token);
                    }
                    // Hands the phone number, countdown seconds, prompt, loginType, isFromCoup and
                    // the parsed step data to BindPhoneActivityNew; this screen is not finished
                    // here and stays underneath.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone_num", etPhone.getText().toString());
                    bundle.putString("second_num", second_num);
                    bundle.putInt(LOGIN_TYPE, loginType);
                    bundle.putString("prompt", prompt);
                    bundle.putBoolean("isFromCoup", isFromCoup);
                    bundle.putSerializable("step1Bean", step1Bean);
                    OtherUtils.openActivity(context, BindPhoneActivityNew.class, bundle);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view each time the screen returns to the foreground.
        OtherUtils.doPointForGoogle(context, "login_pager");

        // Relabels region and dial code from preferences only when regionName is set; getData does
        // not write that key.
        if (!SPUtils.get(context, "regionName", "").equals("")) {
            tvArea.setText("" + SPUtils.get(context, "regionName", ""));
            tvLeft.setText("+" + SPUtils.get(context, "regionPhoneCode", ""));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static flag so it does not carry over into the next instance of this screen.
        isFromBindPhone = false;

        PointUtils.loadInPagerInfos(context, "0044002", "1920", "sms-login");
        super.onDestroy();
    }

    /**
     * Closes this screen whenever FinishLoginAndrEmailEvent is posted; delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(FinishLoginAndrEmailEvent fname) {
        finish();
    }


    /**
     * Sign-up mode hides the forgot-password row. Sign-in mode shows it and hides the email tips
     * row, which checkEmail may have made visible.
     */
    private void updateEmailText() {
        if (isEmailSingUpPage) {
            btnEmailGo.setText(R.string.login_register_text_new);
            tv_email_title.setText(R.string.text_to_email_new);
            tv_type_text2.setText(R.string.text_Lon_in_by_new);
            rl_forget.setVisibility(View.GONE);
        } else {
            btnEmailGo.setText(R.string.text_login_in);
            tv_email_title.setText(R.string.text_to_email);
            tv_type_text2.setText(R.string.text_Lon_in_by);
            rl_check_email_tips.setVisibility(View.GONE);
            rl_forget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 邮箱登录
     *
     * @param email
     * @param password
     */
    private void loginEmail(final String email, final String password) {
        // Sends the email and the hashed password together with the common params as a form POST.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post().url(ConstantUrl.URL_LOGIN_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("email", email)
                .addParams("password", password)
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
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseBody);
                // The session keys are read from the response headers, as in the Facebook login.
                String persistKey = response.headers().get("persistKey");
                String sesstionid = response.headers().get("sessionid");

                if(jsonObject.getString("code").equals("000000")){

                    // Order on success: upload the preset properties, log the result event, post
                    // the refresh events, save the session, register the uniqueId with
                    // SensorsDataAPITools, then route.
                    OtherUtils.uploadPresetProperties(context);

                    // The result event code depends on the panel's mode; the status field is
                    // success here and fail in the else branch.
                    if (isEmailSingUpPage) {
                        com.alibaba.fastjson.JSONObject jsonObjectTemp = new com.alibaba.fastjson.JSONObject();
                        jsonObjectTemp.put("status", "success");
                        PointUtils.loadInPagerInfos(context, "0044005", "1920",
                                "sms-login", jsonObjectTemp.toString());
                    } else {
                        com.alibaba.fastjson.JSONObject jsonObjectTemp = new com.alibaba.fastjson.JSONObject();
                        jsonObjectTemp.put("status", "success");
                        PointUtils.loadInPagerInfos(context, "0044006", "1920",
                                "sms-login", jsonObjectTemp.toString());
                    }

                    ServiceRefreshEvent serviceRefreshEvent = new ServiceRefreshEvent();
                    EventBus.getDefault().post(serviceRefreshEvent);

                    DoLoginEvent doLoginEvent = new DoLoginEvent();
                    EventBus.getDefault().post(doLoginEvent);

                    AddShopCar addShopCar = new AddShopCar();
                    EventBus.getDefault().post(addShopCar);

                    CartSizeRefreshEvent cartSizeRefreshEvent = new CartSizeRefreshEvent();
                    EventBus.getDefault().post(cartSizeRefreshEvent);

                    GoodsAttrRefre goodsAttrRefre = new GoodsAttrRefre();
                    EventBus.getDefault().post(goodsAttrRefre);

                    RefreshIndexPagerEvent indexPagerEvent = new RefreshIndexPagerEvent();
                    EventBus.getDefault().post(indexPagerEvent);



                    UserInfoMsg userInfoMsg = new UserInfoMsg();
                    userInfoMsg.setPersist_key(persistKey);
                    userInfoMsg.setJ_session(sesstionid);
                    userInfoMsg.setEmail(email);

                    LoginUtils.saveUserinfos(context, userInfoMsg);

                    JSONObject data = jsonObject.getJSONObject("data");

                    // The uniqueId is also kept in preferences under sensors_data_api_login_id.
                    if (data.getString("uniqueId") != null) {
                        SensorsDataAPITools.login(data.getString("uniqueId"));
                        SPUtils.put(context, "sensors_data_api_login_id", data.getString("uniqueId"));
                    }

                    // loginType 1 refreshes the H5 page, may show RegistSuccessActivity, and
                    // returns early, so MainActivity is not opened on this path.
                    if (loginType == 1) {
                        EventBus.getDefault().post(new H5RefreshEvent());
                        if (data.getJSONObject("successMap") != null) {
                            JSON successMap = (JSON) data.getJSONObject("successMap");
                            if (successMap != null) {
                                Step1Bean.SuccessMapBean successMapBean = JSON.parseObject(successMap.toString(), Step1Bean.SuccessMapBean.class);
                                // RegistSuccessActivity opens only when successMap parses and has
                                // a non-empty title.
                                if (successMapBean != null && !TextUtils.isEmpty(successMapBean.getSuccessTile())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("successMapBean", successMapBean);
                                    OtherUtils.openActivity(context, RegistSuccessActivity.class, bundle);
                                }
                            }
                        }
                        finish();
                        return;
                    }
                    // 优惠券页面传递过来 登录后 关闭当前页面
                    if (isFromCoup) {
                        EventBus.getDefault().post(new CoupEvent());
                        finish();
                    } else {
                        OtherUtils.openActivity(context, MainActivity.class, null);
                    }
                    // Same success-screen check as in the loginType branch, run after MainActivity
                    // is opened or CoupEvent is posted.
                    if (data.getJSONObject("successMap") != null) {
                        JSON successMap = (JSON) data.getJSONObject("successMap");
                        if (successMap != null) {
                            Step1Bean.SuccessMapBean successMapBean = JSON.parseObject(successMap.toString(), Step1Bean.SuccessMapBean.class);
                            if (successMapBean != null && !TextUtils.isEmpty(successMapBean.getSuccessTile())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("successMapBean", successMapBean);
                                OtherUtils.openActivity(context, RegistSuccessActivity.class, bundle);
                            }
                        }
                    }
                    finish();
                }else {

                    // The failure path logs the same mode-dependent event code with status fail,
                    // then shows the server message.
                    if (isEmailSingUpPage) {
                        com.alibaba.fastjson.JSONObject jsonObjectTemp = new com.alibaba.fastjson.JSONObject();
                        jsonObjectTemp.put("status", "fail");
                        PointUtils.loadInPagerInfos(context, "0044005", "1920",
                                "sms-login", jsonObjectTemp.toString());
                    } else {
                        com.alibaba.fastjson.JSONObject jsonObjectTemp = new com.alibaba.fastjson.JSONObject();
                        jsonObjectTemp.put("status", "fail");
                        PointUtils.loadInPagerInfos(context, "0044006", "1920",
                                "sms-login", jsonObjectTemp.toString());
                    }

                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }


        });
    }


    /**
     * 检查邮箱
     */
    private void checkEmail(String email) {
        // Runs without a loading dialog, so typing is not blocked; errors are only passed on to
        // BeanCallback.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CHECK_EMAIL_EXIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("email", email)
                .build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(this.responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if(jsonObject.getString("code").equals("000000")){
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Any checkStatus other than 0 shows the tips row; a reply of 0 leaves the row
                    // as it was, since nothing here hides it.
                    if (!data.getString("checkStatus").equals("0")) {
                        rl_check_email_tips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Targets SmsTokenResultVerificationActivity; getCode hands this PendingIntent to SmsManager
     * when it creates the token.
     */
    private PendingIntent createSmsTokenPendingIntent() {
        Intent intent = new Intent(this, SmsTokenResultVerificationActivity.class);
        return PendingIntent.getActivity(this, 1234, intent, 0);
    }

}
