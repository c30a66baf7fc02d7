/*
 * Asks the user to confirm removing goods from the cart. On construction it inflates
 * dialog_cart_del_goods, records a page point through PointUtils and sets the window to 80% of the
 * display width. The OK button records its own point, dismisses and then calls ICallBack.onOk. The
 * cancel button records a point, calls ICallBackDis.onDismiss if set, records a second event
 * through OtherUtils.doPointForGoogle and dismisses. setInfos fills the message text.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

public class DialogForCartDel extends Dialog {
    private TextView tv_msg;
    private ImageView iv_img;
    private Button btn_ok, btn_cancel;
    private ICallBack iCallBack;
    private ICallBackDis iCallBackDis;
    private Context context;

    public DialogForCartDel(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        setContentView(R.layout.dialog_cart_del_goods);
        tv_msg = findViewById(R.id.tv_msg);
        iv_img = findViewById(R.id.iv_img);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);
        // Runs once per instance, when it is constructed, not each time the dialog is shown.
        PointUtils.loadInPagerInfos(context, "0054001", "1940", "cart");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0054003", "1940", "cart");
                dismiss();
                // The dialog is already dismissed at this point, so onOk runs after it has closed;
                // without a callback the click is only tracked.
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
                PointUtils.loadInPagerInfos(context, "0054002", "1940", "cart");
                // Unlike OK, cancel runs its callback before dismissing.
                if (null != iCallBackDis) {
                    iCallBackDis.onDismiss();
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_CANCEL);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadDialogWidth() {
        // The cast requires the context passed to the constructor to be an Activity. For example,
        // a display 1080 pixels wide gives 864.0, which is truncated to 864.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        double dis = display.getWidth() * 0.8;
        layoutParams.width = (int) dis;
        getWindow().setAttributes(layoutParams);
    }

    public void setInfos(String info) {
        tv_msg.setText(info);
    }

    public void setiCallBack(ICallBack iCallBack) {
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
