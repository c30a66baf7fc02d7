/*
 * Shows a two-button dialog built from the dialog_base_update layout. The constructors inflate it
 * and wire the OK, cancel and background clicks. Callers fill in the title and message through the
 * setters and may hide either button before showing it. OK runs the ICallBack given to
 * setICallBack and then dismisses. Cancel records a point through OtherUtils before dismissing,
 * and tapping the background image only dismisses.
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
import com.allerel.ajmall.utils.OtherUtils;

/**
 * 基础样式的，两个按钮的弹窗
 */
public class DialogForUpdate extends Dialog {

    /**
     * Set only by the themed constructor; the single-argument constructor leaves it null and also
     * skips loadDialogWidth.
     */
    private Context context;
    private Button btn_ok, btn_cancel;
    private TextView msg_dialog, tv_title;
    private View view_vertical;

    /**
     * Uses the default dialog theme and does not resize the window, so the width is whatever the
     * theme gives.
     */
    public DialogForUpdate(@NonNull Context context) {
        super(context);
        initView();
    }

    public DialogForUpdate(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        // setContentView must come first, because a Dialog's findViewById searches its content
        // view and every lookup below depends on it.
        setContentView(R.layout.dialog_base_update);
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        msg_dialog = (TextView) findViewById(R.id.tv_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        view_vertical = findViewById(R.id.view_vertical);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // okOnclick is called with no null check, so setICallBack has to run before the
                // user can press OK; the callback runs before the dismiss.
                iCallBack.okOnclick();
                DialogForUpdate.this.dismiss();
            }
        });
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForUpdate.this.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新弹窗取消点击
                OtherUtils.doPointForGoogle(context,"update_widget_close");
                DialogForUpdate.this.dismiss();
            }
        });
    }

    private void loadDialogWidth() {
        // The cast requires the dialog to be built with an Activity context, and the width is read
        // in pixels from the default display.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives 1080 × 0.65 = 702 px, and the int cast drops
        // any fraction.
        p.width = (int) (d.getWidth() * 0.65); //宽度为屏幕的百分比
        getWindow().setAttributes(p);
    }
    //隐藏取消按钮
    public void setGoneCancleBtn(){
        // GONE rather than INVISIBLE, so the button no longer takes up space in the layout.
        btn_cancel.setVisibility(View.GONE);
    }
    //隐藏确认按钮
    public void setGoneOkBtn(){
        btn_ok.setVisibility(View.GONE);
        // The divider view is hidden along with OK, so no separator is left beside the single
        // remaining button.
        view_vertical.setVisibility(View.GONE);
    }

    /**
     * Read by the OK click, and stays null until setICallBack is called.
     */
    private ICallBack iCallBack;

    public interface ICallBack {
        void okOnclick();
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setMsg(String msg) {
        msg_dialog.setText(msg);
    }

    public void setTitleForMe(String msg) {
        tv_title.setText(msg);
    }

    public void setMsg(String msg, int color) {
        setMsg(msg);
        // color is a packed ARGB color int, not a resource id, and is applied after setMsg has set
        // the text.
        msg_dialog.setTextColor(color);
    }
}
