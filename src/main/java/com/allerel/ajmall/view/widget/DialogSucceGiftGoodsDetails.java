/*
 * Shows a full-width dialog inflated from dialog_share_succe that animates its money block, shows
 * an HTML message and an amount, and offers one action. The constructor builds the view, starts
 * the anim_share_succe animation and sets the window width, and setData fills the two texts.
 * Tapping tv_get runs the ICallBack registered through setiCallBack and then dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

public class DialogSucceGiftGoodsDetails extends Dialog {

    private Context context;
    private TextView tv_get, tv_money, tv_msg;
    private ICallBack iCallBack;

    public DialogSucceGiftGoodsDetails(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_share_succe, null);
        RelativeLayout rl_money = (RelativeLayout) myView.findViewById(R.id.rl_money);
        // The animation is loaded and started once, here at construction, not each time show is
        // called.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_share_succe);
        rl_money.startAnimation(animation);
        tv_get = (TextView) myView.findViewById(R.id.tv_get);
        tv_money = (TextView) myView.findViewById(R.id.tv_money);
        tv_msg = (TextView) myView.findViewById(R.id.tv_msg);

        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick is called with no null check, so setiCallBack has to run before tv_get
                // is tapped; the callback runs before the dismiss.
                iCallBack.onClick();
                DialogSucceGiftGoodsDetails.this.dismiss();
            }
        });
        setContentView(myView);
    }

    private void loadDialogWidth() {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // Multiplying by 1 gives the full display width, so the int cast changes nothing; a 1080
        // px display gives 1080 px.
        p.width = (int) (d.getWidth() * 1); //宽度为屏幕的百分比
        getWindow().setAttributes(p);
    }

    /**
     * msg is parsed as HTML, while money is shown exactly as given, so any currency sign or
     * formatting must already be part of the string.
     */
    public void setData(String msg, String money) {
        tv_msg.setText(Html.fromHtml(msg));
        tv_money.setText(money);
    }

    public interface ICallBack {
        void onClick();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
