/*
 * Shows a full-width dialog inflated from dialog_gift_empty, with a tip text and an image that
 * closes the dialog when tapped. The constructor inflates the view, sets it as content and
 * stretches the window to the display width. setInfos replaces the tip afterwards.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;

//礼金库没有优惠券的提示弹窗
public class DialogGiftMoneyEmpty extends Dialog {

    private Context context;
    private ImageView iv_activite;
    private TextView tv_tip;

    public DialogGiftMoneyEmpty(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        // Inflated with no parent, so the root's layout_ attributes are ignored and
        // loadDialogWidth sets the width instead.
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_empty, null);
        iv_activite = (ImageView) myView.findViewById(R.id.iv_activite);
        tv_tip = (TextView) myView.findViewById(R.id.tv_tip);

        iv_activite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogGiftMoneyEmpty.this.dismiss();
            }
        });
        setContentView(myView);
    }

    private void loadDialogWidth() {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // Multiplying by 1 gives the full display width, for example 1080 px for a 1080 px
        // display.
        p.width = d.getWidth() * 1; //宽度为屏幕的百分比
        getWindow().setAttributes(p);
    }

    /**
     * The view exists from construction, so the tip can be set before or after show; each call
     * replaces the whole text.
     */
    public void setInfos(String tip) {
        tv_tip.setText(tip);
    }

    private ICallBack iCallBack;

    public interface ICallBack {
        void onClick();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
