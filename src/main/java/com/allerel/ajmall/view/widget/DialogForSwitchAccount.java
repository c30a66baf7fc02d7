/*
 * Builds an account picker that opens at the bottom of the screen at full width, from a list fixed
 * at construction. Each AccountBean gets one inflated row showing its name and balance text, in
 * list order. Tapping a row reports that row's index to the callback and dismisses; the close icon
 * only dismisses. Callers map the index back into the same list they passed in.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 扫码领礼金时选择入账账户的弹窗（底部弹出，屏幕等宽）：每个账户一行，显示账户名和余额，
 * 点一行回调 ICallBack.onClick(该行在列表里的下标) 后关闭；关闭键只关闭弹窗。
 */
public class DialogForSwitchAccount extends Dialog {

    private Context context;
    private List<AccountBean> accountList;
    private ICallBack iCallBack;

    /**
     * The list is read only while the constructor runs, so later changes to it add or remove no
     * rows; an empty list gives a dialog with only the close icon, and a null list fails at size()
     * in initView.
     */
    public DialogForSwitchAccount(@NonNull Context context, List<AccountBean> accountList) {
        super(context, R.style.MyDialog_30);
        this.context = context;
        this.accountList = accountList;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_switch_account, null);
        LinearLayout ll_account_list = (LinearLayout) view.findViewById(R.id.ll_account_list);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        for (int i = 0; i < accountList.size(); i++) {
            // The index is copied into a final local so each row's listener keeps its own value;
            // for example, the third row always reports 2.
            final int position = i;
            AccountBean bean = accountList.get(i);
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // ll_account_list; addView below attaches it.
            View item = inflater.inflate(R.layout.item_switch_account, ll_account_list, false);
            TextView tv_account_name = (TextView) item.findViewById(R.id.tv_account_name);
            TextView tv_account_balance = (TextView) item.findViewById(R.id.tv_account_balance);
            tv_account_name.setText(bean.getName());
            tv_account_balance.setText(bean.getDisplayBalance());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With no callback set, tapping a row only closes the dialog.
                    if (iCallBack != null) {
                        iCallBack.onClick(position);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ll_account_list.addView(item);
        }
        setContentView(view);
    }

    private void loadDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity BOTTOM plus a width equal to the screen width pins the dialog to the bottom edge
        // across the whole screen; the rest of the window style comes from R.style.MyDialog_30
        // given in the constructor.
        window.setGravity(Gravity.BOTTOM);
        params.width = OtherUtils.getScreenWidth(context);
        window.setAttributes(params);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
