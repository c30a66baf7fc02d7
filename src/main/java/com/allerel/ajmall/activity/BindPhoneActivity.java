/*
 * Finishes login by binding a phone number: the screen shows the number passed in the launching
 * intent, runs a resend cooldown on a background thread and submits the entered code to the
 * server. Requesting a new code saves the returned token in preferences, and the submit step reads
 * that token back along with the region id. A successful submit posts login, cart and
 * goods-attribute events and saves the session headers as user info. It then either tells the web
 * content to refresh or opens the main screen, and closes. The countdown thread and the Handler
 * share the time field, and onDestroy clears the Handler so the thread stops posting.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.UserInfoMsg;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.edit_password.VerifyCodeView;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this path so other screens can open it by route through ARouter.
 */
@Route(path = "/ajmall/bind_phone")
public class BindPhoneActivity  extends BaseActivity {
    /**
     * Intent extra key for the number being bound; the same value is sent as the phone parameter
     * when a new code is requested.
     */
    public static final String PHONE_NUM = "phone_num";
    public static final String SECOND_NUM = "second_num";// 倒计时秒数
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_get_code)
    Button bt_send_authod;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    /**
     * Set only when the code view reports completion; the Go button submits whatever it holds, and
     * an empty value is rejected with a toast.
     */
    private String code = "";
    private String phone_num = "";
    /**
     * Starts empty and is replaced by each code response; getCode sends this field, while the
     * submit step reads the token stored in preferences instead.
     */
    private String token = ""; //后台返回的token
    /**
     * Stays at its previous value, initially empty, unless preferences hold a region id when a
     * code is requested.
     */
    private String regionId = "";
    /**
     * Written by the countdown thread and read by the Handler on the main thread.
     */
    private int time; //验证码倒计时剩余秒数
    /**
     * Read from the login_type extra, so it is 0 when the extra is absent.
     */
    private int loginType; // 为 1 时登录后通知 H5 刷新
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle("绑定手机号");
        viewTitle.showBackBtn(true);
        // Filling every digit submits at once with the digits just entered; reports of invalid
        // content are ignored.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                code = verifyCodeView.getEditContent();
                getAuthCode2(phone_num, code);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    protected void initData() {
        // Without extras no number is shown and no countdown starts.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String second_num = extras.getString(SECOND_NUM);
             loginType =extras.getInt("login_type");
            phone_num = extras.getString(PHONE_NUM);
            // Prefixes the number with "+" and the region calling code saved in preferences.
            tvPhoneNum.setText("+"+SPUtils.get(context,"regionPhoneCode","")+" "+phone_num);
            // Continues the cooldown from the seconds the previous screen handed over; a missing
            // value starts no countdown.
            lastTimer(second_num);
        }
    }

    @Override
    protected void initListener() {
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAuthCode2(phone_num, code);
            }
        });

        bt_send_authod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }
    /**
     * The phone argument is not sent to the server, only saved into user info on success; regionId
     * and token come from preferences.
     */
    private void getAuthCode2(final String phoe_num, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastManager.shortToast(context, R.string.login_code_placeholder_text);
            return;
        }
        // Closed again on both the error and the response path.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_AUTH_CODE2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId", SPUtils.get(context, "regionId", "") + "")
                .addParams("code", code)
                .addParams("token", SPUtils.get(context, "token", "") + "")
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
                        // Session identifiers come from response headers, not the JSON body; each
                        // is null if its header is absent.
                        String persist_key = response.headers().get("persistKey");
                        String j_sesssion = response.headers().get("sessionid");
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject object = JSON.parseObject(responseBody);
                            // Any other code shows the server message and keeps the screen open,
                            // so the user can enter the code again.
                            if (object.getString("code").equals("000000")) {
                                // Notifies other screens to reload login state, the cart and goods
                                // attributes.
                                DoLoginEvent doLoginEvent = new DoLoginEvent();
                                EventBus.getDefault().post(doLoginEvent);

                                AddShopCar addShopCar = new AddShopCar();
                                EventBus.getDefault().post(addShopCar);
                                GoodsAttrRefre goodsAttrRefre = new GoodsAttrRefre();
                                EventBus.getDefault().post(goodsAttrRefre);

                                UserInfoMsg userInfoMsg = new UserInfoMsg();
                                userInfoMsg.setPersist_key(persist_key);
                                userInfoMsg.setJ_session(j_sesssion);
                                userInfoMsg.setUser_mobile(phoe_num);
                                LoginUtils.saveUserinfos(context, userInfoMsg);

                                // With type 1 the web content is told to refresh and no new screen
                                // opens; otherwise the main activity starts. This screen closes in
                                // both cases.
                                if (loginType==1){
                                    EventBus.getDefault().post(new H5RefreshEvent());
                                    finish();
                                }else {
                                    OtherUtils.openActivity(context, MainActivity.class, null);
                                }
                                finish();
                            } else {
                                ToastManager.shortToast(context, object.getString("message"));
                            }
                        }

                    }
                });
    }

    //获取验证码
    private void getCode(){
        //如果存在regionID就传存在的regionID
        if(!(SPUtils.get(context,"regionId","")).equals(""))
        {
            // Appending "" turns the stored preference value into a String.
            regionId = SPUtils.get(context,"regionId","")+"";
        }
        // On the first request the token parameter is still empty; later requests send the token
        // from the previous response.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_AUTH_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("regionId",regionId)
                .addParams("token", token)
                .addParams("phone", phone_num)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if(!TextUtils.isEmpty(responseBody)){
                            JSONObject object = JSON.parseObject(responseBody);
                            ToastManager.shortToast(context,object.getString("message"));
                            // The message is toasted for every parsed response; only the success
                            // code goes on to read the data object.
                            if (object.getString("code").equals("400000")) {
                                return;
                            }else if (object.getString("code").equals("000000")) {
                                JSONObject dataMsg = object.getJSONObject("data");
                                String seconds = dataMsg.getString("seconds");
                                token = dataMsg.getString("token");
                                // A null token skips both saving and the countdown, so the button
                                // keeps its current state.
                                if(token!=null){
                                    SPUtils.put(context,"token",token);
                                    lastTimer(seconds);
                                }
                            }
                        }

                    }
                });
    }

    private void lastTimer(String second_num) {
        if(second_num==null){
            return;
        }
        // A value that is not an integer throws NumberFormatException here and no thread starts.
        time = Integer.parseInt(second_num);
        // Example: for "60" the thread sends 61 messages, counting 60 down to 0 one second apart,
        // then exits. The message code carries the seconds left, but the Handler reads the shared
        // field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // After onDestroy has cleared the handler, the thread keeps counting until
                    // time reaches 0 but posts nothing.
                    if (handler != null)
                        handler.sendEmptyMessage(time);
                    if (time <= 0) {
                        return;
                    }
                    time--;
                    // An interrupt only cuts the current wait short; the loop carries on.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Created while the activity is being built on the main thread, so it handles messages there
     * and may update the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At 0 the button is enabled again as a resend option in the main orange; any other
            // value disables it and shows the seconds left in gray.
            if (time == 0) {
                bt_send_authod.setEnabled(true);
                bt_send_authod.setText(R.string.resend_text);
                bt_send_authod.setTextColor(getResources().getColor(R.color.orange_main));
            } else {
                if (bt_send_authod != null) {
                    bt_send_authod.setEnabled(false);
                    bt_send_authod.setText(time + " s");
                    bt_send_authod.setTextColor(getResources().getColor(R.color.gray_898989));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops countdown messages already queued so they never reach the destroyed views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
