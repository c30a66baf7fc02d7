/*
 * Confirmation dialog built from dialog_phone_bind_back, with its message supplied through
 * setInfos. The OK button dismisses the dialog and then calls ICallBack.onOk if one is registered.
 * The close image notifies the separate ICallBackDis listener and then dismisses. The window width
 * is 80% of the display.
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

import com.allerel.ajmall.R;

public class DialogForPhoneBindBack extends Dialog {

    private Context context;
    private Button btn_ok;
    private ImageView btn_cancel;
    private TextView tv_msg;

    /**
     * The context must be an Activity, since loadDialogWidth casts it to reach the display.
     */
    public DialogForPhoneBindBack(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        setContentView(R.layout.dialog_phone_bind_back);
        tv_msg = findViewById(R.id.tv_msg);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForPhoneBindBack.this.dismiss();
                // The dialog is already dismissed at this point, so without a callback it simply
                // stays closed.
                if (iCallBack == null) return;
                iCallBack.onOk();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss, the opposite order from the OK path, which
                // dismisses first.
                if (iCallBackDis == null) return;
                iCallBackDis.onDismiss();
                DialogForPhoneBindBack.this.dismiss();
            }
        });
    }

    private void loadDialogWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }

    /**
     * Can be called at any time after construction, because initView has already looked up tv_msg.
     */
    public void setInfos(String str) {
        tv_msg.setText(str);
    }

    public interface ICallBack {
        public void onOk();
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBackDis {
        public void onDismiss();
    }

    private ICallBackDis iCallBackDis;

    public void setiCallBackDis(ICallBackDis iCallBackDis) {
        this.iCallBackDis = iCallBackDis;
    }
}
