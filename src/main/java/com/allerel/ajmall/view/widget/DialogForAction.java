/*
 * Shows a promotional dialog with a looping local GIF, two title texts from an
 * ActionButtomListBean, and three controls. The close icon logs an analytics event and then
 * dismisses. Tapping the GIF forwards to an optional listener, and the use button only dismisses.
 * The views are built first, and the shared OtherUtils helper then sizes the window under the
 * MyDialog_30 style.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionButtomListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

public class DialogForAction extends Dialog {


    private Context context;

    private ImageView iv_close;
    private ImageView iv_load;
    private TextView tv_tip1;
    private TextView tv_tip2;
    private TextView tv_tip3;
    private TextView tv_tip4;
    private TextView tv_use;
    private LinearLayout ll_root_before;
    private LinearLayout ll_root_after;

    public interface ICallBack {
        void onClick();
    }

    /**
     * This listener is optional. With none set, tapping the image does nothing.
     */
    private ICallBack iCallBack;

    public DialogForAction(@NonNull Context context) {
        super(context, R.style.MyDialog_30);
        this.context = context;

        initView();
        // This runs after initView, so the content view is already attached when the helper
        // adjusts the window.
        OtherUtils.loadDialogWidth(context, this,1, false);

    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        ll_root_before = (LinearLayout) view.findViewById(R.id.ll_root_before);
        ll_root_after = (LinearLayout) view.findViewById(R.id.ll_root_after);
        tv_tip1 = (TextView) view.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) view.findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) view.findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) view.findViewById(R.id.tv_tip4);
        tv_use = (TextView) view.findViewById(R.id.tv_use);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_load = (ImageView) view.findViewById(R.id.iv_load);

        // The GIF is loaded from a bundled mipmap resource into the tappable image view.
        ImageUtils.loadGifImageLocal(context, R.mipmap.iv_action_bg2, iv_load);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close event is logged before dismissal, while the context is still in use by
                // the dialog.
                OtherUtils.doPointForGoogle(context,"spread_get_gift_close");
                dismiss();
            }
        });
        iv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image never dismisses the dialog. Closing is left to the listener or
                // to the close and use controls.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
    }


    public void setInfos(ActionButtomListBean base) {
        // Only the first two tip views are filled here, and base must be non-null because its
        // getters are called directly.
        tv_tip1.setText(base.getLoginDialogTitle());
        tv_tip2.setText(base.getLoginDialogMsg());
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
