/*
 * Runs a login screen whose content comes from the server. initData reads the login type and
 * source extras, and getData fetches the texts, region, background picture, email-login switch and
 * login-method buttons, saving region and email texts to preferences. Phone login runs checkPhone,
 * then getCode, then BindPhoneActivity; the loading dialog opened in checkPhone is closed by
 * whichever request ends that chain. Facebook login registers its callback in initView, starts
 * from a generated button, receives results through onActivityResult and ends in
 * loadLoginBtnForFB2, which saves persistKey and sessionid, posts refresh events and opens
 * MainActivity. regionId is shared between the server data, the preferences and both phone
 * requests.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.SignInButton;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.FBLoginBean;
import com.allerel.ajmall.bean.LoginBtnBean;
import com.allerel.ajmall.bean.UserInfoMsg;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.utils.Util;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：登陆页（整体由接口控制ui）
 */
@Route(path = "/ajmall/login")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * Key for the incoming login type, also forwarded to LoginEmailActivity; BindPhoneActivity
     * receives the same value under the literal "login_type".
     */
    public static final String LOGIN_TYPE = "login_type";
    /**
     * Is 0 when the extra is absent, since Bundle.getInt defaults to 0; the value 1 makes the
     * email link close this screen.
     */
    private int loginType;
    /**
     * Whitelist of login-method types that get a button. A server list with "facebook" and
     * "google" yields only the facebook button.
     */
    private String[] list_btn = new String[]{"facebook"};
    /**
     * Both source values come from the extras and are passed on unchanged to the login-info
     * request.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Set from the getCode reply and also written to the "token" preference.
     */
    private String token = "";
    /**
     * First filled from the server in getData; a non-empty stored "regionId" takes precedence
     * before each phone request.
     */
    private String regionId = "";
    @BindView(R.id.sign_in_button)
    SignInButton signInButton;

    @Override
    protected int getLayoutId() {
        Util.setting(this);
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty phone field only shows the placeholder toast; no request is sent.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastManager.shortToast(context, R.string.login_placeholder_text);
                    return;
                }
                checkPhone();
            }
        });
        rlCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启地区页
                OtherUtils.openActivity(context, AreaActivity.class, null);
            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启邮箱登陆页
                Bundle b = new Bundle();
                // Forwards loginType. With type 1 this screen finishes, so back does not return
                // here; with any other value it stays on the stack.
                b.putInt(LOGIN_TYPE, loginType);
                OtherUtils.openActivity(context, LoginEmailActivity.class, b);
                if (loginType == 1) {
                    finish();
                }
            }
        });

    }

    /**
     * Reads this package's signing certificates and computes a Base64-encoded SHA digest of each;
     * any exception in the lookup or digest is caught and not rethrown.
     */
    private void getHashCode() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo("com.allerel.ajmall", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashValue = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        getHashCode();
        //facebook
        initLoginBtnForFB();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //landing
        OtherUtils.doPointForGoogle(context, "login_pager");
        //设置地区
        if (!"".equals(SPUtils.get(context, "regionName", ""))) {
            tvArea.setText(getText(R.string.region_select_text) + " " + SPUtils.get(context, "regionName", ""));
            tvLeft.setText("+" + SPUtils.get(context, "regionPhoneCode", ""));
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras are missing, loginType stays 0 and both source strings stay empty for
            // getData.
            loginType = bundle.getInt(LOGIN_TYPE);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
        }
        getData();

    }

    /**
     * First request of the phone flow: it checks the number against URL_GET_AUTH_CODE2, and only
     * code "000000" goes on to getCode. The dialog opened here stays up in that case.
     */
    private void checkPhone() {
        //地区id
        if (!"".equals(SPUtils.get(context, "regionId", ""))) {
            regionId = "" + SPUtils.get(context, "regionId", "");
        }
        // Opened here and closed on error, on an empty body, on any code other than "000000", or
        // later by getCode.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_AUTH_CODE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId", regionId)
                .addParams("phone", etPhone.getText().toString())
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
                        // An empty reply closes the dialog and ends the flow.
                        if (TextUtils.isEmpty(responseBody)) {
                            LoadingDialog.dismiss((Activity) context);
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        //状态码
                        if (jsonObject.getString("code").equals("400000")) {
                            //信息
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                        // For code "400000" the server message was already shown; that code and
                        // every other non-"000000" code close the dialog. Code "000000" keeps the
                        // dialog for getCode.
                        if (jsonObject.getString("code").equals("000000")) {
                            getCode();
                        } else {
                            LoadingDialog.dismiss((Activity) context);
                        }
                    }
                });
    }

    /**
     * Second request of the phone flow, sent with the same region and phone. On code "000000" it
     * stores the returned token and opens BindPhoneActivity with the phone, the seconds value and
     * loginType.
     */
    private void getCode() {
        //地区id
        if (!"".equals(SPUtils.get(context, "regionId", ""))) {
            regionId = "" + SPUtils.get(context, "regionId", "");
        }
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_AUTH_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId", regionId)
                .addParams("phone", etPhone.getText().toString())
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
                        // Closes the dialog opened in checkPhone, whatever the reply holds.
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        //状态码
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        if (jsonObject.getString("code").equals("400000")) {
                            return;
                        }
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String second = data.getString("seconds");
                            token = data.getString("token");
                            // The token is saved only when present, but BindPhoneActivity opens
                            // either way and this screen finishes.
                            if (token != null) {
                                SPUtils.put(context, "token", token);
                            }
                            Bundle b = new Bundle();
                            b.putString("phone_num", etPhone.getText().toString());
                            b.putString("second_num", second);
                            b.putInt("login_type", loginType);
                            OtherUtils.openActivity(context, BindPhoneActivity.class, b);
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches everything that shapes the screen: texts, region, background image, the email-login
     * switch and the login-method list. The request carries sourceParam and sourceScene.
     */
    private void getData() {
        LoadingDialog.showDialog(this, false);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_LOGIN_INFO)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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
                        // The root layout is made visible only once a non-empty reply arrives.
                        llRoot.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        //状态码
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject emailobj = data.getJSONObject("email");
                            // The email block is optional. emailStyle is always stored, but each
                            // text is stored only when non-empty, so a blank value keeps the
                            // previously saved text.
                            if (emailobj != null) {
                                //邮箱登录
                                int emailStyle = emailobj.getIntValue("emailStyle");
                                SPUtils.put(context, "emailStyle", emailStyle);
                                //文案
                                String loginDesc = emailobj.getString("loginDesc");
                                String forgotPasswordDesc = emailobj.getString("forgotPasswordDesc");
                                String loginTip = emailobj.getString("loginTip");
                                if (!TextUtils.isEmpty(loginDesc)) {
                                    SPUtils.put(context, "loginDesc", loginDesc);
                                }
                                if (!TextUtils.isEmpty(forgotPasswordDesc)) {
                                    SPUtils.put(context, "forgotPasswordDesc", forgotPasswordDesc);
                                }
                                if (!TextUtils.isEmpty(loginTip)) {
                                    SPUtils.put(context, "loginTip", loginTip);
                                }
                                // The server's "enable" flag alone decides whether the email-login
                                // link is shown.
                                if (emailobj.getBoolean("enable")) {
                                    tvEmail.setVisibility(View.VISIBLE);
                                } else {
                                    tvEmail.setVisibility(View.GONE);
                                }
                            }
                            String memberDesc = data.getString("memberDesc");
                            String characterDesc = data.getString("characterDesc");
                            tvTip1.setText(memberDesc);
                            tvTip2.setText(characterDesc);
                            //设置地区
                            String regionPhoneCode = data.getString("regionPhoneCode");
                            String picUrl = data.getString("picUrl");
                            String regionCode = data.getString("regionCode");
                            // Overwrites the field with the server region. The "region" preference
                            // written below is the one H5SaleActivity appends to its URLs.
                            regionId = data.getString("regionId");
                            String regionName = data.getString("regionName");
                            SPUtils.put(context, "region", regionCode);
                            SPUtils.put(context, "regionId", regionId);
                            SPUtils.put(context, "regionPhoneCode", regionPhoneCode);
                            tvArea.setText(getText(R.string.region_select_text) + " " + regionName);
                            tvLeft.setText("+" + regionPhoneCode);
                            ImageUtils.loadImage(context, picUrl, ivBackground);
                            //登录图标筛选
                            JSONArray array = data.getJSONArray("loginMethods");
                            if (array != null) {
                                // Keeps only the methods whose type is in list_btn, in server
                                // order. Each matching entry is added, so two "facebook" entries
                                // give two buttons.
                                List<LoginBtnBean> loginBtnBeans = JSON.parseArray(array.toString(), LoginBtnBean.class);
                                //做筛选
                                List<LoginBtnBean> needButton = new ArrayList<>();
                                for (int i = 0; i < loginBtnBeans.size(); i++) {
                                    String type = loginBtnBeans.get(i).getType();
                                    for (int j = 0; j < list_btn.length; j++) {
                                        if (type.equals(list_btn[j])) {
                                            needButton.add(loginBtnBeans.get(i));
                                        }
                                    }
                                }
                                loadBtnForLogin(needButton);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Inflates one item per method with a circular icon and adds it to llBtn, then shows rlLogin
     * even when the list is empty. Only a "facebook" item reacts to a click.
     */
    private void loadBtnForLogin(final List<LoginBtnBean> loginBtnBeans) {
        //登录图标加载
        for (int i = 0; i < loginBtnBeans.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_img_login, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.login_button);
            ImageUtils.loadImageCir(context, loginBtnBeans.get(i).getIcon(), imageView);
            // Copied into a final local so each listener looks up its own entry.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginBtnBeans.get(index).getType().equals("facebook")) {//原生facebook
                        // Asks only for "public_profile"; the result comes back through
                        // onActivityResult to callbackManager.
                        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
                    }
                }
            });
            llBtn.addView(view);
        }
        rlLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Created in initLoginBtnForFB; null before initView has run.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //facebook回调
        if (data != null && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the Facebook user id, token and their JSON form to the server. The reply headers carry
     * the session values that are saved on code "000000".
     */
    private void loadLoginBtnForFB2(final String userId, final String token, final String data) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_LOGIN_FB)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("user_id", userId)
                .addParams("token", token)
                .addParams("type", "facebook")
                .addParams("content", data)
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
                        //persistKey获取
                        String persistKey = response.headers().get("persistKey");
                        String sessionid = response.headers().get("sessionid");
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        //状态码
                        if (jsonObject.getString("code").equals("000000")) {
                            DoLoginEvent doLoginEvent = new DoLoginEvent();
                            EventBus.getDefault().post(doLoginEvent);
                            AddShopCar addShopCar = new AddShopCar();
                            EventBus.getDefault().post(addShopCar);
                            GoodsAttrRefre goodsAttrRefre = new GoodsAttrRefre();
                            EventBus.getDefault().post(goodsAttrRefre);
                            UserInfoMsg userInfoMsg = new UserInfoMsg();
                            userInfoMsg.setPersist_key(persistKey);
                            userInfoMsg.setJ_session(sessionid);
                            LoginUtils.saveUserinfos(context, userInfoMsg);
                            OtherUtils.openActivity(context, MainActivity.class, null);
                            finish();
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    private void initLoginBtnForFB() {
        // Creates the manager that onActivityResult forwards to, and registers the callback on the
        // shared LoginManager instance.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        final Profile profile = Profile.getCurrentProfile();
                        // Needs both a current Profile and a token; if either is missing, no
                        // request is sent and no event is recorded.
                        if (profile != null && accessToken != null) {
                            String user_id = accessToken.getUserId();
                            String token = accessToken.getToken();
                            FBLoginBean fbLoginBean = new FBLoginBean();
                            fbLoginBean.setToken(token);
                            fbLoginBean.setUser_id(user_id);
                            // Serializes the bean, giving the token and user_id as a JSON object
                            // string.
                            String content = JSON.toJSON(fbLoginBean).toString();
                            loadLoginBtnForFB2(user_id, token, content);
                            // Recorded right after the server request starts, before its reply
                            // arrives.
                            OtherUtils.doPointForGoogle(context, "loginForFbSucce");
                            LogUtils.e("222", "login succe===");
                        }
                    }

                    @Override
                    public void onCancel() {
                        //用户未认证
                        OtherUtils.doPointForGoogle(context, "loginForFbCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        //出异常时
                        if (exception == null) {
                            return;
                        }
                        // Records the exception message under "errInfos" with the "loginError"
                        // event; a null exception records nothing.
                        Bundle bundle = new Bundle();
                        bundle.putString("errInfos", exception.getMessage());
                        OtherUtils.doPointForGoogle(context, "loginError", bundle);
                        LogUtils.e("222", "login error===" + exception.toString());

                    }
                });

    }

    /**
     * Posts login error text and message to URL_POST_LOGIN_FB_ERROR; both callbacks only defer to
     * BeanCallback.
     */
    private void updataErrorInfos(String loginErrorInfos, String loginMsg) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_LOGIN_FB_ERROR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("loginErrorInfos", loginErrorInfos)
                .addParams("loginMsg", loginMsg)
                .build()
                .execute(new BeanCallback(context) {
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
     * Requests the current user's Graph profile asynchronously for the given token. When the
     * callback gets a non-null object, it reads id, name, gender, email, picture URL and locale
     * into locals.
     */
    public void getLoginInfo(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(org.json.JSONObject object, GraphResponse response) {
                        if (object != null) {
                            String id = object.optString("id");
                            String name = object.optString("name");
                            String gender = object.optString("gender");
                            String email = object.optString("email");
                            org.json.JSONObject picBean = object.optJSONObject("picture");
                            org.json.JSONObject picData = picBean.optJSONObject("data");
                            String img = picData.optString("url");
                            String locale = object.optString("locale");
                            //解析用户信息
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Lists the Graph fields requested; only some of them are read in the callback.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

}
