/*
 * Shows a full-width, bottom-anchored dialog for cancelling an order in one or two steps. The user
 * first picks a cancel reason; if the bean also supplies refund types, the reason list slides away
 * and a refund-type list slides in. The constructor copies both lists, initView builds one row per
 * entry and wires the clicks, and loadDialogWidth sizes the window. The row handlers share the
 * selection indices and chosen strings. Confirm stays disabled until the last required choice is
 * made, then passes reason key, change tip and refund type to the callback and closes the dialog.
 */
package com.allerel.ajmall.view.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CancelReasonBean;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.bean.RefundToTypesBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogForOrderCancelAndMoney extends Dialog {

    private Context context;
    private List<CancelReasonBean> list;
    private List<RefundToTypesBean> refundToTypesBeans;
    private LinearLayout ll_reason;

    /**
     * Both lists from the bean must be non-null, because initView loops over them directly. Field
     * initializers such as lastIndex = -1 run after super() and before this body, so they are
     * already set when initView runs.
     */
    public DialogForOrderCancelAndMoney(@NonNull Context context, CancelReasonRootBean bean) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        this.list = bean.getList();
        this.refundToTypesBeans = bean.getRefundToTypes();
        initView();
        loadDialogWidth();
    }

    /**
     * Index of the ticked reason row, or -1 while none is chosen; lastIndex2 plays the same role
     * for refund rows.
     */
    private int lastIndex = -1;
    private int lastIndex2 = -1;

    /**
     * These start as empty strings, so when there are no refund types the callback receives
     * refundType as "".
     */
    private String reason = "";
    private String changeTip = "";
    private String refundType = "";

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_pop_cancel_order, null);
        ScrollView sv_infos = rootView.findViewById(R.id.sv_infos);
        ll_reason = rootView.findViewById(R.id.ll_reason);
        final LinearLayout ll_retun_money = rootView.findViewById(R.id.ll_return_money);
        final Button btn_cancle = rootView.findViewById(R.id.btn_cancle);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);

        // Stays disabled until a selection completes the flow, as decided in the two row click
        // handlers.
        btn_cancle.setEnabled(false);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForOrderCancelAndMoney.this.dismiss();
            }
        });
        // Kept parallel to list, so checkImages.get(i) is the tick for reason i and a click can
        // reset the previous row by its index.
        final List<ImageView> checkImages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final ScrollView scroll = sv_infos;
            LinearLayout ll_infos = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_order_cancel, ll_reason, false);
            TextView des = ll_infos.findViewById(R.id.tv_left);
            final ImageView ivCheck = ll_infos.findViewById(R.id.iv_check);
            checkImages.add(ivCheck);
            des.setText(list.get(i).getValue());
            ll_reason.addView(ll_infos);
            ll_infos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row does nothing, so the slide animation is not
                    // replayed.
                    if (lastIndex == position) {
                        return;
                    }
                    ivCheck.setImageResource(R.mipmap.iv_check_true);
                    if (lastIndex != -1) {
                        checkImages.get(lastIndex).setImageResource(R.mipmap.iv_check_false);
                    }
                    lastIndex = position;
                    reason = list.get(position).getKey();
                    changeTip = list.get(position).getChangeTip();
                    // If refund types exist, confirm waits for the second choice; otherwise the
                    // reason alone completes the flow. For example, an empty refund list enables
                    // confirm on the first tap.
                    if (refundToTypesBeans.size() != 0) {
                        // slide the reason list out and the refund type list in
                        scroll.scrollTo(0, 0);
                        // Both animations run for 300 ms: the reasons move 1200 px off to the left
                        // while the refund rows move from 1200 px on the right into place. The
                        // list is scrolled to the top first, so the refund rows are seen from
                        // their first row.
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ll_reason, "translationX", 0, -1200);
                        objectAnimator1.setDuration(300).start();
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ll_retun_money, "translationX", 1200, 0);
                        objectAnimator2.setDuration(300).start();
                    } else {
                        btn_cancle.setEnabled(true);
                    }
                }
            });
        }

        final List<ImageView> checkImages2 = new ArrayList<>();
        for (int i = 0; i < refundToTypesBeans.size(); i++) {
            final int position = i;
            LinearLayout ll_infos2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_order_cancel_return, ll_retun_money, false);
            RelativeLayout rl_parent2 = ll_infos2.findViewById(R.id.rl_parent);
            TextView des2 = ll_infos2.findViewById(R.id.tv_left);
            final ImageView ivCheck2 = ll_infos2.findViewById(R.id.iv_check);
            checkImages2.add(ivCheck2);
            des2.setText(refundToTypesBeans.get(i).getDesc());
            ll_retun_money.addView(ll_infos2);

            rl_parent2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastIndex2 == position) {
                        return;
                    }
                    ivCheck2.setImageResource(R.mipmap.iv_check_true);
                    if (lastIndex2 != -1) {
                        checkImages2.get(lastIndex2).setImageResource(R.mipmap.iv_check_false);
                    }
                    lastIndex2 = position;
                    refundType = refundToTypesBeans.get(position).getRefundToType();
                    // Choosing a refund type is always the final step, so it enables confirm
                    // unconditionally.
                    btn_cancle.setEnabled(true);
                }
            });
        }


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog closes either way.
                if (iCallBack != null) {
                    iCallBack.onClick(reason, changeTip, refundType);
                }
                DialogForOrderCancelAndMoney.this.dismiss();
            }
        });

        setContentView(rootView);
    }

    private void loadDialogWidth() {
        //设置宽度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Uses the full screen width, and the gravity set above anchors the window to the bottom
        // edge.
        p.width = OtherUtils.getScreenWidth(context) * 1;
        getWindow().setAttributes(p);
    }

    public interface ICallBack {
        public void onClick(String reason, String nowModify, String refundType);
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
