/*
 * Runs the phone-verification step of order payment as a dialog, where the user edits a prefilled
 * number, requests an SMS code, confirms it and gets the result back through ICallBack.
 * setPhoeInfo must run before either button is pressed, because getCode, getCheckphone and
 * recordErrorCheck all read verificationPhoneBean. After a successful send, lastTimer's background
 * thread lowers changeTime once a second and pokes countdownHandler, which updates the resend
 * button and, after skipSeconds, offers continuing payment. Tokens and verification state pass
 * through PayActivity's static fields, and an SMSTokenEvent received while shown fills the code
 * and confirms automatically.
 */
package com.allerel.ajmall.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.activity.SmsTokenResultVerificationActivity;
import com.allerel.ajmall.bean.VerificationPhoneBean;
import com.allerel.ajmall.event.SMSTokenEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogForPhoneVerity extends Dialog {

    private Context context;
    private ImageView ivClose;
    private TextView tvRegionPhone;
    private TextView tvSendCode;
    private Button btn_phone_go;
    private TextView tv_not;
    private EditText etPhoneNumber;
    private EditText etPhoneCode;
    private TextView tv_not_v_phone_tip;
    private String phoneNumberDef = "";
    /**
     * Becomes true when a countdown reaches zero, after which the send-code click reports the
     * resend event instead of the first-send event; nothing here sets it back to false.
     */
    private boolean isAgain = false;
    /**
     * Cleared once the first app-specific SMS token is created, so at most one token is requested
     * per dialog; later sends post an empty token.
     */
    private boolean  isFirstSendCode = true;
    /**
     * startTime holds the countdown's start in seconds and changeTime the seconds left; the
     * countdown thread writes changeTime, the handler reads it on the UI side, and startTime -
     * changeTime is the elapsed time compared with skipSeconds.
     */
    private int startTime;
    private int changeTime;
    private boolean  isNotVPhone = false;  /* 是否已经 ---不是本人的，允许继续支付了*/
    /**
     * Elapsed seconds after a send before the continue-payment option appears; 60 unless
     * setPhoeInfo replaces it with the bean's value.
     */
    private int  skipSeconds = 60;
    /**
     * Token posted with the send-code request; non-empty only for the first request on API 26 and
     * above.
     */
    private String  tokenSms = "";
    private VerificationPhoneBean verificationPhoneBean;

    /**
     * Bound to the thread that constructs the dialog; each tick reads the shared changeTime field
     * directly, and the message's what value is not consulted.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Zero means the countdown has ended, so the send button is re-enabled with resend
            // text and isAgain switches the reported event.
            if (changeTime == 0) {
                isAgain    = true;
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.resend_text);
                tvSendCode.setTextColor(context.getResources().getColor(R.color.red_FFFE3824));

            } else {
                if(tvSendCode != null){
                    tvSendCode.setEnabled(false);
                    tvSendCode.setText("(" + changeTime + "s)");
                    tvSendCode.setTextColor(context.getResources().getColor(R.color.gray_e0e0e0));
                }
            }
            // Example: with seconds 120 and skipSeconds 60 this first holds at changeTime 59 (120
            // - 59 = 61) and is re-applied on every later tick; with seconds 60 and skipSeconds 60
            // it never holds, since elapsed time peaks at 60. The confirm button is enabled here
            // regardless of the field contents.
            if(startTime - changeTime > skipSeconds){
                tv_not_v_phone_tip.setVisibility(View.VISIBLE);
                btn_phone_go.setText(R.string.tv_continue_payment);
                isNotVPhone = true;
                btn_phone_go.setEnabled(true);
                btn_phone_go.setBackgroundResource(R.drawable.selector_login_button);
            }
        }
    };

    /**
     * Loads the order's phone data; the stored bean supplies addressId and orderAddressId to every
     * later request, so this must be called before send or confirm.
     */
    public void setPhoeInfo(VerificationPhoneBean verificationPhoneBean) {
        this.verificationPhoneBean  = verificationPhoneBean;
        phoneNumberDef = verificationPhoneBean.getPhone();
        if(!TextUtils.isEmpty(verificationPhoneBean.getSkipSeconds() + "")){
            skipSeconds = verificationPhoneBean.getSkipSeconds();
        }
        // Shows the region code with a leading plus, e.g. an rpc of 44 displays as +44.
        tvRegionPhone.setText("+" + verificationPhoneBean.getRpc());
        etPhoneNumber.setText(verificationPhoneBean.getPhone());
    }

    /**
     * Inflates the layout, wires every listener and sets the content view; called once from the
     * themed constructor.
     */
    private void initView() {
        OtherUtils.doPointForGoogle(context, "order_create_phone_widget", null);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_verity, null);
        btn_phone_go = view.findViewById(R.id.btn_phone_go);
        tvRegionPhone = view.findViewById(R.id.tv_phone);
        tv_not_v_phone_tip = view.findViewById(R.id.tv_not_v_phone_tip);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        etPhoneNumber = view.findViewById(R.id.et_phone);
        etPhoneCode = view.findViewById(R.id.et_code);
        ivClose = view.findViewById(R.id.iv_close);
        tv_not = view.findViewById(R.id.tv_not);

        tv_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close icon clears the phone field instead of dismissing, and the phone watcher then
        // disables the confirm button.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0022003");
                OtherUtils.doPointForGoogle(context, "order_create_phone_input_clear", null);
                etPhoneNumber.setText("");
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    doPointForPager("0022002");
                  OtherUtils.doPointForGoogle(context, "order_create_phone_input_phone", null);

                }
            }
        });
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early when OtherUtils.isFastDoubleClick2 reports a repeated tap.
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                // An empty phone field only shows a toast and sends nothing.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ToastManager.shortToast(context,R.string.login_placeholder_text);
                }else{

                    if(isAgain){
                        doPointForPager("0022009");
                        OtherUtils.doPointForGoogle(context, "order_create_phone_sms_resend", null);
                    }else{
                        doPointForPager("0022005");
                        OtherUtils.doPointForGoogle(context, "order_create_phone_sms_code_button", null);
                    }
                    getCode();

                }

            }
        });

        etPhoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    doPointForPager("0022006");
                    OtherUtils.doPointForGoogle(context, "order_create_phone_sms_code_input", null);
                }
            }
        });
        btn_phone_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtils.isFastDoubleClick2()) {
                    return;
                }
                getCheckphone();
            }
        });

        // Together with the code-field watcher below, enables the confirm button only while both
        // fields are non-empty; emptying either one disables it.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    btn_phone_go.setEnabled(false);
                    btn_phone_go.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                }else{
                    if(!TextUtils.isEmpty(etPhoneCode.getText().toString())){
                        btn_phone_go.setEnabled(true);
                        btn_phone_go.setBackgroundResource(R.drawable.selector_login_button);
                    }
                }

            }
        });


        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    btn_phone_go.setEnabled(false);
                    btn_phone_go.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                }else{
                    if(!TextUtils.isEmpty(etPhoneNumber.getText().toString())){
                        btn_phone_go.setEnabled(true);
                        btn_phone_go.setBackgroundResource(R.drawable.selector_login_button);
                    }
                }

            }
        });
        setContentView(view);
    }

    /**
     * Confirms the entered code with the server, reached from the confirm button and from onEvent.
     * Both fields must be non-empty, and on code 000000 the data.orderUserMark value goes to
     * iCallBack, so setiCallBack must have been called beforehand.
     */
    private void getCheckphone() {
        doPointForPager("0022008");
        OtherUtils.doPointForGoogle(context, "order_create_phone_confirm", null);

        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastManager.shortToast(context,R.string.login_placeholder_text);
            return;
        }
        if(TextUtils.isEmpty(etPhoneCode.getText().toString())){

            ToastManager.shortToast(context,R.string.login_code_placeholder_text);
            return;
        }
        // Casts context to Activity, so the dialog must be built with an Activity context.
        LoadingDialog.showDialog((Activity) context);

        // Posts the code with PayActivity.token, which a successful getCode may have replaced with
        // the server's returned token.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_CHECK_PHONE)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("addressId",verificationPhoneBean.getAddressId())
                 .addParams("code", etPhoneCode.getText().toString())
                .addParams("token", PayActivity.token)
                .addParams("orderAddressId",verificationPhoneBean.getOrderAddressId())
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
                        // An empty body ends handling once the loading dialog is closed; any code
                        // other than 000000 shows the server message and leaves the dialog open.
                        if(TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSONObject jobj = JSON.parseObject(responseBody);

                        if (jobj.getString("code").equals("000000")) {
                            String  orderUserMark =  jobj.getJSONObject("data").getString("orderUserMark");
                            iCallBack.onOkClick(orderUserMark);
                        } else {
                            ToastManager.shortToast(context,jobj.getString("message"));
                        }

                    }
                });
    }

     /**
      * Requests an SMS code for the entered number. On API 26 and above the first call asks
      * Android for an app-specific SMS token, so an incoming message containing it fires the
      * PendingIntent to SmsTokenResultVerificationActivity; every other call posts an empty token.
      */
     private void getCode() {

         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isFirstSendCode){
             String token = SmsManager.getDefault().createAppSpecificSmsToken(createSmsTokenPendingIntent());
             this.tokenSms = token;
             isFirstSendCode = false;
             LogUtils.e("appSpecificSmsToken", "created");
        }else{
             tokenSms = "";
         }

        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_VERIFICATION_PHONE)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("token",tokenSms)
                .addParams("addressId", verificationPhoneBean.getAddressId())
                .addParams("phone", etPhoneNumber.getText().toString())
                .addParams("orderAddressId", verificationPhoneBean.getOrderAddressId())
                .build()
                .execute(new BeanCallback(context){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);

                        if(TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSONObject jobj = JSON.parseObject(responseBody);
                        // The server message is toasted for every parsed response, success
                        // included, before the code is examined.
                        ToastManager.shortToast(context,jobj.getString("message"));
                        // On 000000 the returned token, countdown and PayActivity state are
                        // updated; any code other than 000000 or 400000 is additionally reported
                        // through recordErrorCheck.
                        if(jobj.getString("code").equals("400000")){
                            // only the message toast is shown for this code
                        }else if (jobj.getString("code").equals("000000") ) {
                            JSONObject dataJson = jobj.getJSONObject("data");
                            String  seconds  = dataJson.getString("seconds");
                            // PayActivity.token changes only when the response carries a non-empty
                            // token, so the earlier token otherwise stays.
                            if(!TextUtils.isEmpty(dataJson.getString("token"))){
                                PayActivity.token  = dataJson.getString("token");
                            }
                              lastTimer(seconds);
                              // Set as soon as the code is sent, not after getCheckphone succeeds.
                              PayActivity.isVerityPhoneCodeOk = true;
                              PayActivity.verityPhone = etPhoneNumber.getText().toString();
                        }else{
                            recordErrorCheck();
                        }

                    }
                });
    }

    /**
     * PendingIntent Android fires for the app-specific SMS token, opening
     * SmsTokenResultVerificationActivity; flags are 0.
     */
    private PendingIntent createSmsTokenPendingIntent() {
        Intent app = new Intent(context, SmsTokenResultVerificationActivity.class);
        return  PendingIntent.getActivity(context, 1234, app, 0);
    }

    /**
     * An empty seconds string starts nothing and a non-numeric one makes Integer.parseInt throw.
     * The thread posts one tick per second from the start value down to zero inclusive, so "60"
     * yields 61 ticks before it exits; interrupted sleeps are ignored.
     */
    private void lastTimer(String seconds) {

        if(TextUtils.isEmpty(seconds)){
            return;
        }
        startTime = Integer.parseInt(seconds);
        changeTime = Integer.parseInt(seconds);
        Thread countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (countdownHandler != null) {
                        // Posting before the check lets the final tick at zero reach the handler
                        // and restore the send button.
                        countdownHandler.sendEmptyMessage(changeTime);
                    }
                    if (changeTime <= 0) {
                        return;
                    }
                    changeTime--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                }
            }
        });
        countdownThread.start();
    }

    /**
     * Sets the window width to the display width minus 150 pixels, e.g. 1080 becomes 930; the
     * height is left unchanged.
     */
    private void loadDialogWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = (int) (1 * display.getWidth() - 150);
        params.width = width;
        getWindow().setAttributes(params);
    }

    /**
     * Only calls super, leaving context null and no view or listeners set up, unlike the themed
     * constructor below.
     */
    public DialogForPhoneVerity(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores context before initView, which uses it for inflation and event reporting, then sizes
     * the window and reports the page-open event.
     */
    public DialogForPhoneVerity(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
        doPointForPager("0022001");
    }

    /**
     * Receives orderUserMark after a successful check; assigned through setiCallBack.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {

        public void onOkClick(String  orderUserMark);
    }

    public interface ICallBack2 {

        public void onOkClick2(String  orderUserMark,String token);
    }
    /**
     * Reports a page event through PointUtils with the given page id and the fixed remaining
     * arguments shared by every call here.
     */
    private   void    doPointForPager(String  pageId){
        PointUtils.loadInPagerInfos(context,pageId,"1460","cart-order-pay");
    }

    /**
     * Registers on each show, guarded by isRegistered because EventBus throws when an already
     * registered subscriber registers again.
     */
    @Override
    public void show() {
        super.show();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A non-empty token is taken as the received code: setText also fires the code-field watcher,
     * then confirmation runs at once.
     */
    @Subscribe
    public void onEvent(SMSTokenEvent event){
        if(!TextUtils.isEmpty(event.getToken())){
            this.etPhoneCode.setText(event.getToken());
            getCheckphone();
        }

    }
    /**
     * Dialog stops on dismiss, so unregistering here pairs with show and ends SMS token events for
     * a closed dialog.
     */
    @Override
    protected void   onStop(){
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports a failed send-code attempt with the address id and phone number; the response is
     * left to the base callback and changes nothing in the dialog.
     */
    private void  recordErrorCheck(){
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_RECORD_ERROR_CHECK)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("addressId",verificationPhoneBean.getAddressId())
                .addParams("phone",etPhoneNumber.getText().toString())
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
}
