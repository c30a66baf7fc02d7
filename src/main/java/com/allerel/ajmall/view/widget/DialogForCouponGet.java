/*
 * Shows a coupon notice dialog at 80% of the screen width, with an amount and a description filled
 * from a CouponDialogEvent and a bottom area that closes it. The two-argument constructor builds
 * everything: it stores the context, inflates and sets the layout, then sizes the window. setData
 * relies on the views found during that build.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.CouponDialogEvent;

public class DialogForCouponGet extends Dialog{

    private Context context;
    private TextView tv_desc;
    private TextView tv_amount;
    private ICallBack iCallBack;

    public DialogForCouponGet(@NonNull Context context) {
        super(context);
    }

    public DialogForCouponGet(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is stored before initView because both the inflation and the later Activity
        // cast read it.
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_coupon_get,null);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_amount = view.findViewById(R.id.tv_amount);
        RelativeLayout rl_buttom = view.findViewById(R.id.rl_buttom);
        rl_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the bottom area only closes the dialog; the stored callback is not
                // invoked here.
                DialogForCouponGet.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(view);
    }

    private void loadDialogWidth(){
        // The context must be an Activity; any other Context makes this cast throw.
        Activity activity = (Activity)context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives a dialog 864 pixels wide.
        params.width = (int)(display.getWidth()*0.8);
        getWindow().setAttributes(params);

    }

    public void setData(CouponDialogEvent event){
        // The event's title goes into the amount view and its description into the description
        // view.
        tv_amount.setText(event.getTitle());
        tv_desc.setText(event.getDesc());

    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack{
        void onClick();
    }
}
