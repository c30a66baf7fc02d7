/*
 * Shows a full-width dialog inflated from dialog_index_copy, with a tip, an image loaded from a
 * URL, a close icon and a go button. Only the themed constructor inflates the view, wires the
 * clicks and sets the width. setData then fills the tip and image. The go button runs the
 * registered ICallBack before dismissing, and the close icon only dismisses.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;

public class DialogIndexCopy extends Dialog {

    private Context context;
    private ICallBack iCallBack;
    private TextView tv_tip;
    private ImageView iv_background;
    /**
     * Creates only the bare Dialog, with no content view, listeners or stored context.
     */
    public DialogIndexCopy(@NonNull Context context) {
        super(context);
    }

    public DialogIndexCopy(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }
    private void initView() {
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_index_copy, null);
        ImageView iv_close =  myView.findViewById(R.id.iv_close);
        iv_background =  myView.findViewById(R.id.iv_background);
        tv_tip =  myView.findViewById(R.id.tv_tip);
        Button btn_go =  myView.findViewById(R.id.btn_go);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogIndexCopy.this.dismiss();
            }
        });
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick is called with no null check, so setiCallBack has to run before the go
                // button is pressed; the callback runs before the dismiss.
                iCallBack.onClick();
                DialogIndexCopy.this.dismiss();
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

    public void setData(String tip, String imageUrl){
        tv_tip.setText(tip);

        // Uses the context stored by the themed constructor and passes the final argument 1 to
        // ImageUtils unchanged.
        ImageUtils.loadImage260x260Circular(context,imageUrl,iv_background,1);
    }

    public interface ICallBack{
        void onClick();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
