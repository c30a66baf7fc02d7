/*
 * A general confirm dialog with a message, an OK button and a Cancel button, separated by a
 * vertical divider. Setters change the button and message text, by string or by string resource,
 * with optional colors. OK runs ICallBack and then dismisses, while Cancel runs the optional
 * ICallBackCancel and then dismisses. Either button can be hidden together with the divider. The
 * width is 70% of the display, read through an Activity context.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.allerel.ajmall.R;

public class DialogForBase extends Dialog {

    private TextView msg_dialog;
    private Button btn_ok;
    private Button btn_cancle;
    private View view_vertical;
    private Context context;

    public interface ICallBack {
        void okOnclick();
    }

    public interface ICallBackCancel {
        void onDismiss();
    }


    /**
     * The OK handler calls iCallBack without a null check, so it has to be set before OK can be
     * tapped. iCallBackCancel is optional.
     */
    private ICallBack iCallBack;
    private ICallBackCancel iCallBackCancel;

    public DialogForBase(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        initView();
        loadDialogWidth();
    }

    private void initView() {
        setContentView(R.layout.dialog_base);

        msg_dialog = (TextView) findViewById(R.id.tv_msg);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        view_vertical = (View) findViewById(R.id.view_vertical);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                iCallBack.okOnclick();
                dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBackCancel != null) {
                    iCallBackCancel.onDismiss();
                }
                dismiss();
            }
        });

    }

    private void loadDialogWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 px display, 1080 × 0.70 gives a 756 px dialog width.
        lp.width = (int) (display.getWidth() * 0.70);
        getWindow().setAttributes(lp);
    }

    /**
     * 自定义ok 文字
     *
     * @param okText
     */
    public void setOkText(String okText) {
        btn_ok.setText(okText);
    }

    /**
     * The int is passed to TextView.setText(int), so it is read as a string resource id, not as a
     * number to display.
     */
    public void setOkText(int okText) {
        btn_ok.setText(okText);
    }

    /**
     * 自定义cancle 文字
     *
     * @param okText
     */
    public void setCancleText(String okText) {
        btn_cancle.setText(okText);
    }

    /**
     * As with setOkText(int), the argument is a string resource id.
     */
    public void setCancleText(int okText) {
        btn_cancle.setText(okText);
    }

    //自定义 cancle 和 color
    public void setCancleText(String okText, int color) {
        setCancleText(okText);
        btn_cancle.setTextColor(color);
    }

    /**
     * 给基本的 msg 赋值
     *
     * @param msg
     */
    public void setMsg(String msg) {
        // A null or empty message leaves the layout's current text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(msg)) {
            msg_dialog.setText(msg);
        }
    }

    /**
     * The int is a string resource id, and unlike the String overload there is no empty check.
     */
    public void setMsg(int msg) {
        msg_dialog.setText(msg);
    }

    /**
     * 给ok 赋值的方法
     *
     * @param okText
     * @param color
     */
    public void setOkText(String okText, int color) {
        setOkText(okText);
        btn_ok.setTextColor(color);
    }

    /**
     * @param iCallBack 用于外界处理逻辑的回调接口
     */
    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBackCancel(ICallBackCancel iCallBackCancel) {
        this.iCallBackCancel = iCallBackCancel;
    }

    //针对基本部件 消失处理办法
    public void setGoneCancleBtn() {
        btn_cancle.setVisibility(View.GONE);
        // The divider is hidden along with the button so no stray line remains beside the button
        // that is left. Calling both hide methods leaves the dialog with no buttons.
        view_vertical.setVisibility(View.GONE);
    }
    public void setGoneOkBtn() {
        btn_ok.setVisibility(View.GONE);
        view_vertical.setVisibility(View.GONE);
    }

    /**
     * 给基本的 赋值 各个文字的颜色
     * @param msg
     */
    public void setMsg(String msg,int color){
        setMsg(msg);
        // The color is applied even when msg was empty and the earlier text was kept.
        msg_dialog.setTextColor(color);
    }


}
