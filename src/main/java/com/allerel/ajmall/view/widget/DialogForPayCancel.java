/*
 * Two-choice dialog built from dialog_pay_cancel: the buy button and the leave text each close the
 * dialog first and then report which one was tapped through ICallBack. The window width is set
 * once at construction to 80% of the display.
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
import android.widget.TextView;

import com.allerel.ajmall.R;

public class DialogForPayCancel extends Dialog {

    private Context context;
    private Button btn_buy;
    private TextView tv_msg, tv_leave;

    /**
     * The context must be an Activity, because loadDialogWidth casts it to read the display.
     */
    public DialogForPayCancel(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        setContentView(R.layout.dialog_pay_cancel);
        tv_msg = findViewById(R.id.tv_msg);
        btn_buy = findViewById(R.id.btn_buy);
        tv_leave = findViewById(R.id.tv_leave);

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the callback runs with the dialog already
                // closed; the leave handler keeps the same order.
                DialogForPayCancel.this.dismiss();
                iCallBack.okOnclick();
            }
        });
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForPayCancel.this.dismiss();
                iCallBack.leOnclick();
            }
        });
    }

    private void loadDialogWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080 px wide display gives a dialog 864 px wide.
        p.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }

    public interface ICallBack {
        public void okOnclick();

        public void leOnclick();
    }

    private ICallBack iCallBack;

    /**
     * Must be set before either option is tapped, since both handlers call it without checking.
     */
    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

}
