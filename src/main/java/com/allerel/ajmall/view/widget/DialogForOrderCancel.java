/*
 * Asks the user to confirm or back out of an order cancel, with a message, optional face image and
 * two buttons, sized to 80% of the activity's display width. Each step logs a page event with the
 * source page of the "last_page_key" entry in the app's shared parameters: once when the views are
 * built and once more for either button. OK dismisses and then calls the optional onOk callback;
 * cancel calls the optional onDismiss callback before dismissing. Callers set text through the
 * setInfos overloads and may swap the button labels with setBtnInfos.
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
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.utils.PointUtils;

/**
 * 对话框 - 提示
 */
public class DialogForOrderCancel extends Dialog {

    private TextView tv_msg;
    private ImageView iv_img;
    private Button btn_ok;
    private ICallBack iCallBack;
    private ICallBackDis iCallBackDis;
    private Button btn_cancel;
    private Context context;

    public DialogForOrderCancel(@NonNull Context context, int themeResId) {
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
        // Runs at construction, so the shared params must already hold "last_page_key" or
        // getSourcePage fails.
        BaseParamsBean baseParamsBean = MyApp.getListParams().get("last_page_key");
        PointUtils.loadInPagerInfos(context, "0053001", "1940", baseParamsBean.getSourcePage());
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                BaseParamsBean baseParamsBean = MyApp.getListParams().get("last_page_key");
                PointUtils.loadInPagerInfos(context, "0053003", "1940", baseParamsBean.getSourcePage());
                dismiss();
                // Without an OK callback the click is still tracked, and the dialog closes without
                // telling the caller.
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
                BaseParamsBean baseParamsBean = MyApp.getListParams().get("last_page_key");
                PointUtils.loadInPagerInfos(context, "0053002", "1940", baseParamsBean.getSourcePage());
                // Unlike OK, the cancel callback runs before dismiss.
                if (iCallBackDis != null) {
                    iCallBackDis.onDismiss();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadDialogWidth() {
        // The cast requires the dialog to be created with an Activity context; any other Context
        // throws ClassCastException.
        Activity activity = (Activity) context;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽度
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // 设置宽度
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Replaces whatever labels the layout gives the two buttons with the shared cancel and confirm
     * strings.
     */
    public void setBtnInfos() {
        btn_cancel.setText(R.string.cancel_text);
        btn_ok.setText(R.string.confirm_text);
    }

    public void setInfos(String messageBack) {
        tv_msg.setText(messageBack);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBackDis(ICallBackDis iCallBackDis) {
        this.iCallBackDis = iCallBackDis;
    }

    public interface ICallBack {
        void onOk();
    }

    public interface ICallBackDis {
        void onDismiss();
    }

    /**
     * GONE, rather than INVISIBLE, also frees the space the image would take.
     */
    public void showFace(boolean isShow) {
        if (isShow) {
            iv_img.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a string resource id, whereas the String overload sets literal text.
     */
    public void setInfos(int message) {
        tv_msg.setText(message);
    }
}
