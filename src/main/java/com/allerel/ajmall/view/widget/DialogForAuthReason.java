/*
 * Shows an authorization tip dialog whose message rows are built at runtime. setData inflates one
 * row per string into the ll_msg container, and a single OK button dismisses the dialog and then
 * notifies an optional listener. The window is sized to 80% of the display width, read through an
 * Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

import java.util.List;

public class DialogForAuthReason extends Dialog {

    private Context context;
    private LinearLayout ll_msg;
    private Button btn_ok;

    public interface ICallBack{
        void okOnclick();
    }
    private ICallBack iCallBack;

    public DialogForAuthReason(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        initView();
        loadDialogWidth();
    }



    private void initView(){
        // Setting the content by layout id lets findViewById be called on the dialog directly
        // afterwards.
        setContentView(R.layout.dialog_auth_tip);

        ll_msg =(LinearLayout)findViewById(R.id.ll_msg);
        btn_ok =(Button)findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs after the dialog has
                // closed. With no listener set, the button only closes the dialog.
                dismiss();
                if(iCallBack != null) {
                    iCallBack.okOnclick();
                }
            }
        });
    }

    private void loadDialogWidth(){
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 px display, 1080 × 0.8 gives an 864 px dialog width.
        lp.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(lp);
    }

    /**
     * 给基本的 msg 赋值
     * @param msgs
     */
    public void setData(List<String> msgs){
        for (int i = 0; i < msgs.size(); i++) {
            // The row is inflated against ll_msg with attachToRoot false so it gets that
            // container's layout params, then added explicitly. Rows accumulate across calls, and
            // an empty list adds none.
            View view = LayoutInflater.from(context).inflate(R.layout.item_auth_dialog_tip, ll_msg, false);

            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_msg.setText(msgs.get(i));

            ll_msg.addView(view);
        }
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
