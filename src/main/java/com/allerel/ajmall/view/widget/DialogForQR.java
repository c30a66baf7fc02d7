/*
 * Builds a dialog that shows a gift amount. The constructor inflates the layout, wires both
 * buttons and then sets the window width to 80% of the screen. Callers set the amount with
 * loadDataInfos, and optionally a callback, before showing it. The check button runs the callback
 * and then dismisses; the close icon only dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

/**
 * 扫码送礼金结果弹窗：显示到账的礼金金额（如 "20 SAR"），"查看"按钮回调 ICallBack.onClick 后关闭，
 * 右上角关闭键只关闭弹窗。
 */
public class DialogForQR extends Dialog {

    private Context context;
    private TextView tv_gift_amount;
    private ICallBack iCallBack;

    /**
     * initView runs first, so tv_gift_amount is assigned before any caller can reach
     * loadDataInfos.
     */
    public DialogForQR(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_gift, null);
        tv_gift_amount = (TextView) view.findViewById(R.id.tv_gift_amount);
        TextView tv_check = (TextView) view.findViewById(R.id.tv_check);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback is optional; with none set, the check button only closes the
                // dialog.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(view);
    }

    private void loadDialogWidth() {
        // For a 1080-pixel screen width the product is 864.0, cast down to 864 pixels; the height
        // is left as the window already had it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width
        params.width = (int) (OtherUtils.getScreenWidth(context) * 0.8);
        getWindow().setAttributes(params);
    }

    /**
     * 礼金金额和币种，例如 "20 SAR"。
     */
    public void loadDataInfos(String amount) {
        // The text is shown exactly as given; no currency formatting happens here.
        tv_gift_amount.setText(amount);
    }

    /**
     * The field is read only when the button is tapped, so setting or replacing the callback after
     * show still takes effect.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
