/*
 * Reuses the dialog_action layout but switches it to its after panel: the before panel is hidden
 * and the after panel is shown when the views are inflated. setInfos chooses between a register
 * text set and a gift text set based on the isOld string, and logs which set was shown. The close
 * and use buttons each log their own analytics event and then dismiss. Tapping the GIF forwards to
 * an optional listener without closing the dialog.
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

public class DialogForActionOpen extends Dialog {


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

    private ICallBack iCallBack;

    public DialogForActionOpen(@NonNull Context context) {
        super(context, R.style.MyDialog_30);
        this.context = context;

        initView();
        OtherUtils.loadDialogWidth(context, this,1, false);

    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        ll_root_before = (LinearLayout) view.findViewById(R.id.ll_root_before);
        ll_root_after = (LinearLayout) view.findViewById(R.id.ll_root_after);
        // This is the only visibility change in the class, so every instance shows the after
        // panel.
        ll_root_before.setVisibility(View.GONE);
        ll_root_after.setVisibility(View.VISIBLE);
        tv_tip1 = (TextView) view.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) view.findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) view.findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) view.findViewById(R.id.tv_tip4);
        tv_use = (TextView) view.findViewById(R.id.tv_use);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_load = (ImageView) view.findViewById(R.id.iv_load);

        // The same bundled GIF as the before variant is loaded into the tappable image view.
        ImageUtils.loadGifImageLocal(context, R.mipmap.iv_action_bg2, iv_load);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context,"spread_get_gift_success_close");
                dismiss();
            }
        });
        iv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored and the dialog stays open.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The use button logs its to-shop event and then only dismisses; no navigation
                // happens here.
                OtherUtils.doPointForGoogle(context,"spread_get_gift_success_to_shop");
                dismiss();
            }
        });

        setContentView(view);
    }


    public void setInfos(ActionButtomListBean base,String isOld) {
        // Only the exact string "true" selects the gift texts, so "TRUE", "false" or "" all take
        // the register branch. A null isOld throws a NullPointerException because equals is called
        // on it.
        if (!isOld.equals("true")) {
            // The show event is logged on every call, so calling setInfos twice logs two shows.
            OtherUtils.doPointForGoogle(context,"spread_get_gift_success_show_new");
            tv_tip3.setText(base.getLoginDialogRegisterTitle());
            tv_tip4.setText(base.getLoginDialogRegisterContent());
            tv_use.setText(base.getLoginDialogRegisterButtonText());
        }else {
            OtherUtils.doPointForGoogle(context,"spread_get_gift_success_show_old");
            // The returning-user branch pairs the Gift title and content with the generic
            // LoginDialogButtonText rather than a gift-specific label.
            tv_tip3.setText(base.getLoginDialogGiftTitle());
            tv_tip4.setText(base.getLoginDialogGiftContent());
            tv_use.setText(base.getLoginDialogButtonText());

        }
     }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
