/*
 * Presents a feedback prompt whose title, tip and buttons come from an EvaluateFeedbackBean, and
 * routes each button tap by its type code. Type "1" goes to the app market, type "2" opens the
 * in-app feedback screen through ARouter, and type "3" only closes the dialog. Only the
 * two-argument constructor sets the context, sizes the window and builds the views. setData fills
 * the list the adapter reads, so a tapped position maps straight to its button entry.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.EvaluateFeedbackAdapter;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogEvaluateFeedback  extends Dialog {

    private Context context;
    private TextView tv_title,tv_tip;
    private ListView listview_btn;

    private EvaluateFeedbackAdapter evaluateFeedbackAdapter;
    /**
     * The adapter holds this same list instance. setData appends to it, so a second call keeps the
     * earlier buttons and adds the new ones after them.
     */
    List<EvaluateFeedbackBean.Button>   feedbackButtons=new ArrayList<>();

    /**
     * This constructor only calls the superclass, so the context, the views and the adapter stay
     * unset.
     */
    public DialogEvaluateFeedback(@NonNull Context context) {
        super(context);
    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_feedback, null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        listview_btn = (ListView) view.findViewById(R.id.listview_btn);
        // Because the adapter holds the list itself, appending to feedbackButtons and calling
        // notifyDataSetChanged is enough to refresh the rows.
        evaluateFeedbackAdapter = new EvaluateFeedbackAdapter(context, feedbackButtons);
        listview_btn.setAdapter(evaluateFeedbackAdapter);
        setContentView(view);

        //每个条目的点击事件
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //类型(1.去应用市场 2.应用内反馈 3.取消)
                if (feedbackButtons.get(position).getType().equals("1")) {
                    // If the market launch throws, the exception is printed and the dialog is
                    // still dismissed, so the user is not left on a dead button.
                    try {
                        OtherUtils.goAppMarketToFeedback(context);
                        dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        dismiss();
                     }
                }
                if (feedbackButtons.get(position).getType().equals("2")) {
                    //应用内反馈
                    ARouter.getInstance().build("/ajmall/rating_feedback").navigation();
                    dismiss();
                }
                if (feedbackButtons.get(position).getType().equals("3")) {
                    dismiss();

                }
            }
        });
    }

    private void loadDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height =  ScreenUtils.getScreenHeight(context);
        View view = dialogWindow.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT content reach the screen edges instead
        // of being inset by the theme's background padding.
        view.setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setData(EvaluateFeedbackBean evaluateFeedbackBean){
        tv_title.setText(evaluateFeedbackBean.getTitle());
        tv_tip.setText(evaluateFeedbackBean.getContent());
        feedbackButtons.addAll(evaluateFeedbackBean.getButtons());
        evaluateFeedbackAdapter.notifyDataSetChanged();
    }



    public DialogEvaluateFeedback(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        // The window is sized before the views are inflated, and both happen in the constructor,
        // so setData can be called right after construction.
        loadDialogWidth();
        initView();

    }

}
