/*
 * Fills a title, a tip and a list of buttons from an EvaluateFeedbackBean passed in the intent,
 * and finishes at once when the bean is absent. The buttons list exists before initView hands it
 * to the adapter, so initData only appends to it and notifies. Any tap closes the page, after
 * first opening notification settings for type "1".
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.NotificationDialogAdapter;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-styled screen asking the user to turn on notifications (opened from the pay result pages
 * with the server's text as "evaluateFeedbackBean"). A button of type "1" opens the app's
 * notification settings; every button closes the dialog.
 */
public class NotificationDialogActivity extends BaseActivity {

    public static final String EVALUATE_FEEDBACK_BEAN = "evaluateFeedbackBean";
    /**
     * Button type that leads to the system notification settings.
     */
    private static final String TYPE_OPEN_SETTINGS = "1";

    private TextView tv_title;
    private TextView tv_tip;
    private ListView listview_btn;
    private NotificationDialogAdapter notificationDialogAdapter;
    /**
     * Held by the adapter and filled in place.
     */
    private List<EvaluateFeedbackBean.Button> buttons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notification;
    }

    @Override
    protected void initView() {
        // Full width, as high as its content, so it looks like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        listview_btn = (ListView) findViewById(R.id.listview_btn);
        notificationDialogAdapter = new NotificationDialogAdapter(context, buttons);
        listview_btn.setAdapter(notificationDialogAdapter);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // The extra is read as Serializable and cast; a missing bundle is handled the same way as
        // a missing bean.
        EvaluateFeedbackBean bean = extras == null ? null : (EvaluateFeedbackBean) extras.getSerializable(EVALUATE_FEEDBACK_BEAN);
        // Nothing to ask without the server's text.
        if (bean == null) {
            finish();
            return;
        }
        tv_title.setText(bean.getTitle());
        tv_tip.setText(bean.getContent());
        // A null button list leaves the list empty, so the dialog shows only the title and tip,
        // with nothing to tap.
        if (bean.getButtons() != null) {
            buttons.addAll(bean.getButtons());
        }
        // Needed because the items were added after setAdapter ran in initView.
        notificationDialogAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes buttons directly, which matches because the adapter was built
                // on this same list; types other than "1" only close the dialog.
                if (TYPE_OPEN_SETTINGS.equals(buttons.get(position).getType())) {
                    OtherUtils.gotoSetNotification(context);
                }
                finish();
            }
        });
    }
}
