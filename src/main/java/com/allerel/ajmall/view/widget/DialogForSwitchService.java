/*
 * Bottom-anchored dialog at full screen width that offers one service action and a cancel action.
 * The constructor inflates the layout and wires both buttons in initView, then sizes and places
 * the window in loadDialogWidth. The caller registers an ICallBack through setiCallBack to hear
 * when the service row is tapped; that tap reports the fixed value 1 and then closes the dialog.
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

public class DialogForSwitchService extends Dialog {
    private Context context;
    private ICallBack iCallBack;

    private TextView tv_service;
    private TextView tv_cancel;

    public DialogForSwitchService(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        // Content is built before the window is sized, and both steps run only once, in the
        // constructor, so layout and width are fixed for the life of the instance.
        initView();
        loadDialogWidth();
    }

    private void initView(){
        View v= LayoutInflater.from(context).inflate(R.layout.dialog_switch_service,null);
        tv_service= (TextView) v.findViewById(R.id.tv_service);
        tv_cancel= (TextView) v.findViewById(R.id.tv_cancel);
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The service row hands 1 to the registered callback before dismissing. Cancel
                // dismisses without calling back, so the caller gets no event for a cancel.
                iCallBack.onClick(1);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setContentView(v);
    }

    private void loadDialogWidth(){
        // Screen width times 1 makes the window span the full width, and Gravity.BOTTOM pins it to
        // the bottom edge. The attributes object is changed and then written back through
        // setAttributes so the new width takes effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes() ;
        Window window=getWindow();
        window.setGravity(Gravity.BOTTOM) ;
        layoutParams.width=OtherUtils.getScreenWidth(context)*1;
        window.setAttributes(layoutParams);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Listener with a single method; its int argument tells which choice was made, and 1 is the
     * only value this dialog sends.
     */
    public interface ICallBack{
        void onClick(int param);
    }
}
