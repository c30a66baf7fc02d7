/*
 * Shows a dialog-style screen built from an EvaluateFeedbackBean passed in the intent: a title, a
 * tip and a list of buttons. Each button's type decides the action: "1" records an event and opens
 * the app market, "2" opens the feedback form route, and "3" only records that the user declined.
 * Each of these posts a sticky FeedbackEvent whose flag matches the type, then closes the screen.
 * Key presses and touches on empty areas are consumed, so the screen does not close through them.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.EvaluateFeedbackAdapter;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackDialogActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_tip;
    private ListView listview_btn;
    private EvaluateFeedbackAdapter evaluateFeedbackAdapter;
    private EvaluateFeedbackBean evaluateFeedbackBean;
    /**
     * Holds the buttons shown in the list. It is given to the adapter empty in initView and filled
     * from the intent in initData.
     */
    List<EvaluateFeedbackBean.Button>buttons = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_evaluate_feedback;
    }

    @Override
    protected void initView() {
        // Full width with height fitted to the content makes the activity look like a bottom or
        // center dialog, depending on its theme.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        listview_btn = (ListView) findViewById(R.id.listview_btn);
        evaluateFeedbackAdapter = new EvaluateFeedbackAdapter(context, buttons);
        listview_btn.setAdapter(evaluateFeedbackAdapter);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without the "evaluateFeedbackBean" extra, the title, tip and list stay empty.
        if (extras!=null&&extras.getSerializable("evaluateFeedbackBean")!=null){
            evaluateFeedbackBean = (EvaluateFeedbackBean) extras.getSerializable("evaluateFeedbackBean");
            tv_title.setText(evaluateFeedbackBean.getTitle());
            tv_tip.setText(evaluateFeedbackBean.getContent());
            // The adapter has to be notified after the buttons are added, or the list keeps
            // showing no rows.
            buttons.addAll(evaluateFeedbackBean.getButtons());
            evaluateFeedbackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is chosen by the button's type string, not by its position. A type
                // other than "1", "2" or "3" does nothing but the list click tracking.
                if (buttons.get(position).getType().equals("1")){
//                    去应用市场好评
                   try {
                       JSONObject o = new JSONObject();
                       o.put("buttonname", "1");
                       PointUtils.loadInPagerInfosWithParam(context, "0000041", "1490",
                               "", o.toString());
                       // If opening the market throws, the sticky event is not posted, but the
                       // screen still closes.
                       OtherUtils.goAppMarketToFeedback(context);
                       FeedbackEvent feedbackEvent = new FeedbackEvent();
                       feedbackEvent.setFlag(1);
                       // The event is sticky, so a subscriber that registers after this screen
                       // closes still receives the latest FeedbackEvent.
                       EventBus.getDefault().postSticky(feedbackEvent);
                   }catch (Exception e){
                    e.printStackTrace();
                       finish();
                   }
                   finish();
                }else if (buttons.get(position).getType().equals("2")){
//                    吐槽一下
                    JSONObject o = new JSONObject();
                    o.put("buttonname", "2");
                    PointUtils.loadInPagerInfosWithParam(context, "0000041", "1490",
                            "", o.toString());
                    // The path matches the @Route on FeedBackActivity, so this opens the feedback
                    // form.
                    ARouter.getInstance()
                            .build("/ajmall/rating_feedback")
                            .navigation();
                    FeedbackEvent feedbackEvent = new FeedbackEvent();
                    feedbackEvent.setFlag(2);
                    EventBus.getDefault().postSticky(feedbackEvent);
                    finish();
                }else if (buttons.get(position).getType().equals("3")){
//                    暂不评价
                    JSONObject o = new JSONObject();
                    // This branch records the key "notnow" with value "3", where the other
                    // branches use "buttonname".
                    o.put("notnow","3");
                    PointUtils.loadInPagerInfosWithParam(context, "0000041", "1490",
                            "", o.toString());
                    FeedbackEvent feedbackEvent = new FeedbackEvent();
                    feedbackEvent.setFlag(3);
                    EventBus.getDefault().postSticky(feedbackEvent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press reaching the activity is consumed on ACTION_DOWN, the back key included.
        // The screen therefore closes through its buttons.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//按键事件无效
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not handled by any view, such as taps outside the list, are consumed on
        // ACTION_DOWN. This keeps the screen open when the user taps outside the list.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击其它区域无效
            return true;
        }
        return super.onTouchEvent(event);
    }
}
