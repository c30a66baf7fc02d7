/*
 * Shows a dialog with a message, an OK button and an optional cancel button, with its window set
 * to 80% of the screen width. The constructor inflates the layout, wires both button listeners and
 * then sets the width. Callers then fill the text with setInfos and may register callbacks. OK
 * closes the dialog before running its callback, while cancel runs its callback before closing,
 * and each click is reported to the Sensors Data tracker.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;

public class DialogForNewCustomerFreeGift extends Dialog {
    private Context context;

    private TextView tv_msg;
    private ImageView iv_img;
    private Button btn_ok;
    private Button btn_cancel;


    //===============================================================
    //回调接口，供用户使用
    private ICallBack iCallBack;
    private ICallBackDis iCallBackDis;

    /**
     * The context must be an Activity, because loadDialogWidth casts it, and any other Context
     * throws ClassCastException here.
     */
    public DialogForNewCustomerFreeGift(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }


    private void initView() {
        setContentView(R.layout.dialog_new_customer_freegift);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // With no callback set, the click is still tracked before returning, so the click
                // is reported on both paths.
                if (iCallBack == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                iCallBack.onOk();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike OK, the dismiss callback runs while the dialog is still showing, and a
                // null callback only skips the call.
                if (iCallBackDis != null) {
                    iCallBackDis.onDismiss();
                }
                DialogForNewCustomerFreeGift.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载Dialog的宽度
     */
    private void loadDialogWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //设置屏幕的占比
        attributes.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(attributes);
    }

    /**
     * 对外提供设置dialog信息
     */
    public void setInfos(String messsage, boolean b) {
        tv_msg.setText(messsage);
        // True shows cancel, and false uses GONE, so the hidden button takes no layout space.
        if (b) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 设置确定按钮回调
     */
    public void setiCallBack(ICallBack iCallBack) {
        // Passing null clears the callback, so OK then only dismisses and tracks the click.
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onOk();
    }

    public void setiCallBackDis(ICallBackDis iCallBackDis) {
        this.iCallBackDis = iCallBackDis;
    }

    public interface ICallBackDis {
        void onDismiss();
    }
}
