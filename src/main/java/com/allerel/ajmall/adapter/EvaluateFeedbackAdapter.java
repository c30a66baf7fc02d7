/*
 * Nothing is overridden. The context and the EvaluateFeedbackBean buttons go straight to
 * NotificationDialogAdapter, which binds them, so any change in look belongs there.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.bean.EvaluateFeedbackBean;

import java.util.List;

/**
 * Buttons of the rate-us dialog and page. They are the same buttons, drawn the same way, as the
 * notification dialog's, so this is NotificationDialogAdapter under the name those screens use.
 */
public class EvaluateFeedbackAdapter extends NotificationDialogAdapter {

    public EvaluateFeedbackAdapter(Context context, List<EvaluateFeedbackBean.Button> list) {
        super(context, list);
    }
}
