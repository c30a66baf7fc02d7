/*
 * Shows a full-width dialog with an HTML-formatted tip and a close icon. The constructor inflates
 * the layout and then stretches the window, so the dialog is ready as soon as it is built. Callers
 * supply the tip through setData and a listener through setiCallBack; the close icon notifies that
 * listener and then dismisses the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;

public class DialogCancelGiftGoodsDetails extends Dialog {

    private Context context;
    private TextView tv_tip;
    private ImageView iv_close;


    /**
     * The close handler calls this without a null check, so it has to be set before the close icon
     * can be tapped.
     */
    private ICallBack iCallBack;


    public DialogCancelGiftGoodsDetails(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        initView();
        loadDialogWidth();
    }



    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_cancell, null);

        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCallBack.onClick();
                dismiss();
            }
        });


        setContentView(view);
    }

    private void loadDialogWidth() {
        // The context is cast to Activity to reach its display, so this dialog has to be created
        // with an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A factor of 1 gives the full display width: a 1080 px display yields a 1080 px dialog.
        lp.width = (int) (display.getWidth() * 1);
        getWindow().setAttributes(lp);
    }

    public void setData(String msg) {
        // The message is parsed as HTML, so tags such as bold render as styling instead of showing
        // as literal text.
        tv_tip.setText(Html.fromHtml(msg));
    }

    public interface ICallBack {
        void onClick();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
