/*
 * Runs the SMS step that binds a phone number: it shows the number passed in the launch extras,
 * counts down until a new code may be requested, and submits the typed code to the server.
 * initData reads the extras and starts the countdown. A background thread decrements the shared
 * time field and posts to countdownHandler, which updates the resend button on the main thread.
 * Resend calls getCode, which on success stores a new token in preferences and restarts the
 * countdown. Confirming calls getAuthCode, which posts the code with that stored token; on success
 * it saves login data, broadcasts EventBus refresh events and navigates by loginType and
 * isFromCoup.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.Step1Bean;
import com.allerel.ajmall.bean.UserInfoMsg;
import com.allerel.ajmall.event.ActionShowDialogEvent;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.FinishLoginAndrEmailEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.event.RefreshIndexPagerEvent;
import com.allerel.ajmall.event.SMSTokenEvent;
import com.allerel.ajmall.event.ServiceRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.edit_password.VerifyCodeView;
import com.allerel.ajmall.view.widget.DialogForPhoneBindBack;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/ajmall/bind_phone")
public class BindPhoneActivityNew extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rl_login_change)
    RelativeLayout rlLoginChange;
    @BindView(R.id.ll_regist_email)
    LinearLayout llRegistEmail;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tv_get_code)
    Button resendBtn;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    /**
     * Last text read from verifyCodeView by getAuthCode, before it is passed on for binding.
     */
    private String code = "";

    /**
     * 声明参数
     */
    public final static String PHONE_NUM = "phone_num";
    /**
     * Extras key for the countdown length, passed as a string and parsed by lastTimer.
     */
    public final static String SECOND_NUM = "second_num";
    private String phone_num = "";
    /**
     * Shared by the countdown thread, which decrements it once per second, and by
     * countdownHandler, which treats 0 as ready to resend.
     */
    private int time;// 发送验证码倒计时时间
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Source page read in initData; when non-empty it is attached as spanPage to each analytics
     * event here, otherwise the event is sent with a null bundle.
     */
    private String spanPage = "";
    /**
     * Only consulted after a successful bind when loginType is not 1.
     */
    private boolean isFromCoup = false; //是否是从优惠券领取时未登录的情况
    /**
     * Comes from the extras and is replaced by the data of a successful resend; the success screen
     * opens only when its top banner is non-empty and its success map is non-null.
     */
    private Step1Bean step1Bean;
    /**
     * Empty until a resend succeeds; getCode sends this field, while getAuthCode2 reads the token
     * from preferences instead.
     */
    private String token = "";
    /**
     * Refreshed from preferences before each getCode call and left unchanged when the stored value
     * is empty.
     */
    private String regionId = "";
    /**
     * Read from the login_type extra, so it is 0 when that extra is absent; the value 1 selects
     * the dialog-event path after a successful bind.
     */
    private int  loginType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_new;
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        // The hardware back key is swallowed in onKeyDown, so this is the only back path; while
        // ConstantConfig.isShowDialog is set it asks for confirmation first.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0045004", "1920", "sms-login-bind");
                if(ConstantConfig.isShowDialog){
                    final DialogForPhoneBindBack back = new DialogForPhoneBindBack(context,R.style.MyDialog_30);
                    back.setInfos(context.getString(R.string.text_Lon_in_via_phone_back));
                    back.setCanceledOnTouchOutside(false);  //窗口以外不能点击
                    back.show();
                    back.setiCallBackDis(new DialogForPhoneBindBack.ICallBackDis() {
                        @Override
                        public void onDismiss() {
                            // Clearing the static flag means later presses of the title back
                            // button finish immediately without the dialog.
                            ConstantConfig.isShowDialog = false;
                            PointUtils.loadInPagerInfos(context, "0045006", "1920", "sms-login-bind");
                        }
                    });
                    back.setiCallBack(new DialogForPhoneBindBack.ICallBack() {
                        @Override
                        public void onOk() {
                            PointUtils.loadInPagerInfos(context, "0045005", "1920", "sms-login-bind");
                            LoginPhoneAndEmailActivity.isFromBindPhone = true;
                            finish();
                        }
                    });
                }else {
                    finish();
                }

            }
        });
    }

    @Override
    protected void initData() {
        // EventBus refuses a second registration of the same subscriber, so registration is
        // checked first; it is needed for SMSTokenEvent and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 读取传入的手机号和秒数
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String second = extras.getString(SECOND_NUM);
            loginType =extras.getInt("login_type");
            phone_num = extras.getString(PHONE_NUM);
            isFromCoup = extras.getBoolean("isFromCoup");
            // Prefixes the stored region dialing code, e.g. code 44 and number 7000 display as
            // "+44 7000".
            tvPhoneNum.setText("+"+SPUtils.get(context,"regionPhoneCode","")+" "+phone_num);
            step1Bean = (Step1Bean) extras.getSerializable("step1Bean");
            // An empty or missing seconds value leaves lastTimer without effect, so no countdown
            // runs and the resend button keeps its layout state.
            lastTimer(second);
            if (extras.getString("prompt") != null) {
                setPrompt(extras.getString("prompt"));
            }
        }
        //手机号登录页面的id
        BaseParamsBean beanPage = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
        // getSourcePage is called directly, so an entry must exist under last_page_key before this
        // screen opens.
        spanPage = beanPage.getSourcePage();
        if (!TextUtils.isEmpty(spanPage)) {
            Bundle bundle = new Bundle();
            bundle.putString("spanPage", spanPage);
            OtherUtils.doPointForGoogle(context, "login_phone_sms_tap", bundle);
        } else {
            OtherUtils.doPointForGoogle(context, "login_phone_sms_tap", null);
        }
        // The confirm button starts disabled and grey; it is enabled when the code view reports
        // complete input and disabled again after a failed bind.
        btnGo.setEnabled(false);
        btnGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
    }

    @Override
    protected void initListeners() {
        // 切换到手机号码
        rlLoginChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static flag set before finishing on this user-chosen exit, as also on the email
                // switch and the dialog confirmation.
                LoginPhoneAndEmailActivity.isFromBindPhone = true;
                /**
                 * 点击更换手机号
                 * 埋点：0045003 绑定手机_更换手机号埋点
                 * */
                PointUtils.loadInPagerInfos(context,"0045003","1920","sms-login-bind");
                finish();
            }
        });

        // 切换到邮箱注册
        llRegistEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 手机号码和邮箱注册的切换
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_login_swich_to_email", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_login_swich_to_email", null);
                }
                LoginPhoneAndEmailActivity.isFromBindPhone = true;
                finish();
            }
        });

        // 验证码输入监听事件
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                btnGo.setEnabled(true);
                btnGo.setBackgroundResource(R.drawable.selector_login_button);
                getAuthCode();
            }

            @Override
            public void invalidContent() {
            }
        });

        // 前往按钮的点击事件
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so a burst of taps sends one bind request.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                getAuthCode();
            }
        });

        // 验证码editText的点击事件
        verifyCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_sms_tap", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_sms_tap", null);
                }
            }
        });

        // 重新发送按钮的点击事件
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tap guard as the confirm button, so one burst sends one code request.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                // 重新获取验证码发送埋点
                if (!TextUtils.isEmpty(spanPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spanPage", spanPage);
                    OtherUtils.doPointForGoogle(context, "login_phone_sms_resend", bundle);
                } else {
                    OtherUtils.doPointForGoogle(context, "login_phone_sms_resend", null);
                }
                /**
                 *重新发送按钮的点击事件
                 * 埋点：0045001 绑定手机_重新发送埋点
                 * */
                PointUtils.loadInPagerInfos(context,"0045001","1920","sms-login-bind");
                getCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 清除未处理的消息并释放handler
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SMSTokenEvent event) {
        if (!TextUtils.isEmpty(event.getToken())) {
            verifyCodeView.setEditContent(event.getToken());
        }
    }

    /**
     * 获取验证码接口
     */
    private void getCode() {
        // Only a non-empty stored region replaces the field, so an earlier value survives an empty
        // preference.
        if(!SPUtils.get(context, "regionId", "").equals("")){
            regionId=SPUtils.get(context, "regionId","")+"";
        }
        LoadingDialog.showDialog(((Activity) context), false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_AUTH_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId", regionId)
                .addParams("token", token)
                .addParams("phone", phone_num).build().execute(new
                BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        // responseBody is inherited from BeanCallback; an empty body ends handling
                        // after the loading dialog is closed.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // The server message is shown for every parsed response before the code is
                        // checked; 400000 stops here, 000000 updates state, and other codes only
                        // show the message.
                        ToastManager.shortToast(context,jsonObject.getString("message"));
                        if (jsonObject.getString("code").equals("400000")) {
                            return;
                        }
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            step1Bean = JSON.parseObject(data.toString(), Step1Bean.class);
                            String seconds = data.getString("seconds");
                            String pormpt = data.getString("prompt");
                            setPrompt(pormpt);
                            token = data.getString("token");
                            // The countdown restarts only when the server returned a token, which
                            // is stored under the preference key that getAuthCode2 reads.
                            if ((token != null)) {
                                SPUtils.put(context, "token", token);
                                lastTimer(seconds);
                            }
                        }
                    }
                });
    }

    /**
     * 倒计时开启
     *
     * @param second
     */
    private void lastTimer(String second) {
        // Non-numeric input falls back to 0, e.g. "abc" makes the thread post once and stop, and
        // the handler re-enables resend.
        if (TextUtils.isEmpty(second)) {
            return;
        } else {
            try {
                time = Integer.parseInt(second);
            } catch (Exception e) {
                time = 0;
            }
        }
        // 开始一个子线程，每次睡眠1秒，更新一次TextView
        new Thread(new Runnable() {
            // With time 3 the loop posts four messages one second apart while time goes 3, 2, 1,
            // 0, then breaks; each resend starts a new thread of its own.
            public void run() {
                while (true) {
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessage(time);
                    }
                    if (time <= 0) {
                        break;
                    }
                    time--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Created on the main thread with the default constructor, so messages run on the main looper;
     * it reads the time field when handling rather than the message value.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Zero re-enables resend in red; any other value disables it and shows the remaining
            // seconds in grey.
            if (time == 0) {
                resendBtn.setEnabled(true);
                resendBtn.setText(R.string.resend_text_new);
                resendBtn.setTextColor(getResources().getColor(R.color.red_FFFE3824));
            } else {
                if(resendBtn!=null) {
                    resendBtn.setEnabled(false);
                    resendBtn.setText(time + " s");
                    resendBtn.setTextColor(getResources().getColor(R.color.gray_FFCACACA));
                }
            }
        }
    };

    /**
     * 获取手机号进行验证
     */
    public void getAuthCode() {
        if (!TextUtils.isEmpty(spanPage)) {
            Bundle bundle = new Bundle();
            bundle.putString("spanPage", spanPage);
            OtherUtils.doPointForGoogle(context, "login_phone_confirm", bundle);
        } else {
            OtherUtils.doPointForGoogle(context, "login_phone_confirm", null);
        }
        // 获取验证码的editText的值
        code = verifyCodeView.getEditContent();
        getAuthCode2(phone_num, code);
    }

    /**
     * 绑定手机号码
     */
    private void getAuthCode2(final String phoneNumber, String authCode2) {
        if (TextUtils.isEmpty(authCode2)) {
            ToastManager.shortToast(context, R.string.login_code_placeholder_text);
            return;
        }
        LoadingDialog.showDialog(((Activity) context));
        OkHttpUtils.post().url(ConstantUrl.URL_POST_AUTH_CODE2)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("regionId",  SPUtils.get(context,"regionId","")+ "")
                .addParams("code", authCode2)
                .addParams("token", SPUtils.get(context,"token","")+ "")
                .build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss(((Activity) context));
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss(((Activity) context));
                // Session values are taken from the response headers before the body check and
                // saved with LoginUtils only on success.
                String persistKey = response.headers().get("persistKey");
                String jSession = response.headers().get("sessionid");
                //返回参数为空时直接返回
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject codeResultInfos = JSON.parseObject(responseBody);
                String code = codeResultInfos.getString("code");

                if (code.equals("000000")) {
                    // Success path: report the outcome, broadcast refresh events to other screens,
                    // save the session, then navigate.
                    OtherUtils.uploadPresetProperties(context);

                    JSONObject keyValue = new JSONObject();
                    keyValue.put("status","success");
                    PointUtils.loadInPagerInfos(context, "0045002", "1920","sms-login-bind",keyValue.toString());

                    EventBus.getDefault().post(new ServiceRefreshEvent());
                    EventBus.getDefault().post(new DoLoginEvent());
                    EventBus.getDefault().post(new AddShopCar());
                    EventBus.getDefault().post(new CartSizeRefreshEvent()); //将数据刷新
                    EventBus.getDefault().post(new GoodsAttrRefre());
                    EventBus.getDefault().post(new RefreshIndexPagerEvent());
                    EventBus.getDefault().post(new FinishLoginAndrEmailEvent());
                    UserInfoMsg userInfoMsg = new UserInfoMsg();
                    userInfoMsg.setPersist_key(persistKey);
                    userInfoMsg.setJ_session(jSession);
                    userInfoMsg.setUser_mobile(phoneNumber);
                    LoginUtils.saveUserinfos(context, userInfoMsg);

                    // When data carries a uniqueId it is used as the analytics login id and cached
                    // in preferences.
                    JSONObject data = codeResultInfos.getJSONObject("data");
                    if (data.getString("uniqueId") != null) {//神策：将id放入缓存
                        SensorsDataAPITools.login(data.getString("uniqueId"));
                        SPUtils.put(context, "sensors_data_api_login_id", data.getString("uniqueId"));
                    }
                    // loginType 1 posts ActionShowDialogEvent with flag 1, plus newRegister when
                    // present, and H5RefreshEvent, then may open the success screen and finishes;
                    // other types go to the coupon or home path.
                    if(loginType==1){
                        final ActionShowDialogEvent actionShowDialogEvent=new ActionShowDialogEvent();
                        if(codeResultInfos.containsKey("data")){
                            if(!TextUtils.isEmpty(data.getString("newRegister"))){
                                actionShowDialogEvent.setNewRegister(data.getString("newRegister"));
                            }
                        }
                        actionShowDialogEvent.setFlag(1);
                        EventBus.getDefault().post(actionShowDialogEvent);
                        EventBus.getDefault().post(new H5RefreshEvent());
                        if(step1Bean!=null&& !TextUtils.isEmpty(step1Bean.getTopBanner()) && step1Bean.getSuccessMap()!=null){
                            Step1Bean.SuccessMapBean successMapBean = step1Bean.getSuccessMap();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("successMapBean",successMapBean);
                            bundle.putBoolean("isLoginPhone",true);
                            OtherUtils.openActivity(context,RegistSuccessActivity.class,bundle);
                        }
                        finish();
                    }else {
                        // A coupon flow posts CoupEvent and finishes instead of opening the home
                        // screen.
                        if(isFromCoup){
                            EventBus.getDefault().post(new CoupEvent());   //如果是从领取优惠券那跳过来的，就不进首页了
                            finish();
                        }else {
                            //跳转到首页
                            OtherUtils.openActivity(context, MainActivity.class, null);
                        }
                    }

                    // This runs after the coupon or home-page branch above. When loginType is 1,
                    // that branch has already opened RegistSuccessActivity with isLoginPhone set.
                    if(loginType!=1 && step1Bean!=null&& !TextUtils.isEmpty(step1Bean.getTopBanner()) && step1Bean.getSuccessMap()!=null){
                        Step1Bean.SuccessMapBean successMapBean = step1Bean.getSuccessMap();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("successMapBean",successMapBean);
                        bundle.putBoolean("isLoginPhone",true);
                        OtherUtils.openActivity(context,RegistSuccessActivity.class,bundle);
                    }
                    // Each success branch ends by finishing this screen, including after the home
                    // screen has been opened.
                    finish();
                } else {
                    //绑定失败埋点
                    JSONObject keyValue = new JSONObject();
                    keyValue.put("status","fail");
                    PointUtils.loadInPagerInfos(context, "0045002", "1920","sms-login-bind",keyValue.toString());
                    // A failed bind clears the boxes and disables confirm, so the user must
                    // re-enter every digit, which triggers inputComplete and another submit.
                    verifyCodeView.setEditContent("");
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                    ToastManager.shortToast(context, codeResultInfos.getString("message"));
                }
            }
        });
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //按了back键后
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示提示信息
     */
    public void setPrompt(String prompt) {
        // The leading space is the slot that the icon span replaces at index 0 to 1, so the icon
        // sits before the text; a null prompt shows the word null after the icon.
        SpannableString spannableString = new SpannableString(" " + prompt);
        // 将图标内容添加到TextView中
        ImageSpan imageSpan = new ImageSpan(this, R.mipmap.icon_dengdai_zhuce,
                DynamicDrawableSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.setText(spannableString);
        tv_tips.setVisibility(View.VISIBLE);
    }

}
