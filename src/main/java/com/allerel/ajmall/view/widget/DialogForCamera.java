/*
 * Shows a bottom sheet dialog with camera, photo and cancel text buttons inflated from
 * dialog_share. The constructor keeps the context for inflation, builds the views and then
 * stretches the window to full screen width at the bottom. Each button calls its own callback,
 * then dismisses and reports the click to Sensors Data. The three overloaded setiCallBack methods
 * pick the field by the argument's interface type.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

public class DialogForCamera extends Dialog {
    private TextView tv_camera,tv_photo,tv_cancel;
    private Context context;
    private ICallBack iCallBack;
    private  ICallBack2 iCallBack2;
    private ICallBack3 iCallBack3;

    public DialogForCamera(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        View view;
        view= LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
        tv_camera=view.findViewById(R.id.tv_camera);
        tv_photo=view.findViewById(R.id.tv_photo);
        tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Called without a null check, so the ICallBack setter has to be used before the
                // camera button can be tapped. The same holds for ICallBack3 on cancel and
                // ICallBack2 on photo.
                iCallBack.onClick();
                DialogForCamera.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack3.onClick();
                DialogForCamera.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack2.onClick();
                DialogForCamera.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(view);
    }

    /**
     * Gravity BOTTOM anchors the sheet to the screen edge, and the width is the full value from
     * OtherUtils.getScreenWidth, so 1080 stays 1080. The attributes are written back with
     * setAttributes so the window applies them.
     */
    private void loadDialogWidth() {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = OtherUtils.getScreenWidth(context) * 1;
        window.setAttributes(layoutParams);
    }
    public interface ICallBack{
        void onClick();
    }
    public interface ICallBack2{
        void onClick();
    }
    public interface ICallBack3{
        void onClick();
    }
    /**
     * The three interfaces share the same single method shape, so a lambda argument matches all
     * three overloads and is ambiguous; pass an instance of the intended interface type or cast
     * it.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBack(ICallBack2 iCallBack2) {
        this.iCallBack2 = iCallBack2;
    }
    public void setiCallBack(ICallBack3 iCallBack3) {
        this.iCallBack3 = iCallBack3;
    }
}
