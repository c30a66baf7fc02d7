/*
 * Shows a dialog for entering an image verification code and reports the typed code, together with
 * a server token, to the caller. The themed constructor requests a token from URL_GET_TOKEN; on a
 * "000000" response it stores the token and requests the image from URL_GET_IMG_CODE with it. The
 * image bytes are decoded in the network callback, and the bitmap is handed to a Handler that sets
 * it on iv_code. Tapping the image fetches a new one with the same token. OK passes code and token
 * to ICallBack without dismissing; cancel dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 输入图片验证码的dialog
 */

public class DialogForImgCode extends Dialog {
    private EditText et_code;
    private TextView msg_dialog;
    private Button btn_ok;
    private Button btn_cancle;
    private Context context;
    private View view_vertical;
    private ICallBack iCallBack;
    private ImageView iv_code;
    /**
     * Written in the network callback by getImgCode and read by handler2, which puts it on
     * iv_code.
     */
    private Bitmap bitmap;

    /**
     * Only calls initView, so context stays null, no token is requested and no image is loaded.
     */
    public DialogForImgCode(@NonNull Context context) {
        super(context);
        initView();
    }

    /*内容初始化*/
    private void initView() {
        setContentView(R.layout.dialog_img_code);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        msg_dialog = (TextView) findViewById(R.id.tv_msg);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        view_vertical = findViewById(R.id.view_vertical);
        /*dialog 按钮点击事件*/
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The callback receives the typed code, or "" when the field is empty, along with
                // the token held at that moment, which is still "" if the token request has not
                // succeeded.
                String s= et_code.getText().toString();
                if (TextUtils.isEmpty(s)){
                    // OK never dismisses and calls iCallBack without a null check; setICallBack
                    // must come first, and closing the dialog is left to the caller.
                    iCallBack.okOnclick("",token);
                }else {
                    iCallBack.okOnclick(s,token);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_code.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reloads the image with the current token; before the token arrives, the request
                // sends token as "".
                getImgCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /*外部调用的回调函数*/
    public interface ICallBack {
        void okOnclick(String code,String token);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public DialogForImgCode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        // The token request completes asynchronously, so the image appears later through handler2,
        // after sizing has already run.
        getToken();
        loadDialogWidth();
    }

    /*加载dialog布局*/
    private void loadDialogWidth() {
        // 宽度设为屏幕宽度的80%
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Same 80% rule as the width comment above: a 720 px wide display gives 576 px.
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }


    /*外部引用设置cancle数据*/
    public void setCancleText(String msg) {
        btn_cancle.setText(msg);
    }

    /*外部引用 让cancle按钮隐藏*/
    public void setGoneCancleBtn() {
        btn_cancle.setVisibility(View.GONE);
        view_vertical.setVisibility(View.GONE);
    }

    /*外部引用 让ok按钮隐藏*/
    public void setGoneOkBtn() {
        btn_ok.setVisibility(View.GONE);
        view_vertical.setVisibility(View.GONE);
    }

    /*外部引用设置提示数据*/
    public void setMsg(String msg) {
        msg_dialog.setText(msg);
    }

    /*外部引用设置ok数据*/
    public void setOkText(String msg) {
        btn_ok.setText(msg);
    }

    /*外部引用设置cancle数据 并设置颜色*/
    public void setCancleText(String msg, int color) {
        setCancleText(msg);
        btn_cancle.setTextColor(color);
    }

    /*调用内部方法 设置提示数据并设置颜色*/
    public void setMsg(String msg, int color) {
        setMsg(msg);
        msg_dialog.setTextColor(color);
    }

    /*调用内部方法 设置ok数据并设置颜色*/
    public void setOkText(String msg, int color) {
        setOkText(msg);
        btn_ok.setTextColor(color);
    }

    /**
     * Public so callers can read it; it starts as "" and is replaced only when the token response
     * carries code "000000".
     */
    public String token="";

    private void getToken() {
        GetBuilder post = OkHttpUtils.get();
        post.url(ConstantUrl.URL_GET_TOKEN)
                .headers(OtherUtils.getHeaderParams(context)).build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody comes from the BeanCallback superclass; this code parses it
                        // as JSON after calling super.onResponse.
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Any other code leaves the token as it was, and no image is requested.
                        if (code.equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            // The image request is chained here because it needs the newly stored
                            // token.
                            getImgCode();

                        }
                    }
                });
    }
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the dialog, and handleMessage updates the view on that thread.
     */
    private Handler handler2 = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only message sent, posted by getImgCode after decoding.
            if (msg.what==1){
                iv_code.setImageBitmap(bitmap);
            }
        }
    };

    private void getImgCode() {

        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_IMG_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", token)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // parseNetworkResponse runs on the HTTP library's background thread, so
                        // decoding happens here and only the view update is posted to handler2.
                        byte[] bytes = response.body().bytes();
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // and that null is then set on iv_code, clearing it.
                        bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                        handler2.sendEmptyMessage(1);
                        return response;
                    }

                    // Failures are ignored, so any image already shown stays in place.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });

    }
}
