/*
 * Shows a success screen after registration, built from a Step1Bean.SuccessMapBean passed in the
 * launching intent, and reports analytics events about it. initData reads the bean and a
 * phone-or-email login flag from the extras, fills the title and list, and slides the background
 * and gift panel up from below. It then logs a page-view event. The gift panel's click handler
 * logs a matching button event, turns the bean's button into an ActionPagerBean, hands it to
 * AdverUtils and closes the screen. That handler relies on the login flag, spanPage and bean that
 * initData stored.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.RegistSuccessAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.Step1Bean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class RegistSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    /**
     * Stays false when there are no extras or the key is absent, since getBoolean defaults to
     * false; false selects the email event names.
     */
    private boolean isLoginPhone = false;
    /**
     * Source page of the previous screen; it is attached to analytics events only when non-empty.
     */
    private String spanPage = "";
    private RegistSuccessAdapter registSuccessAdapter;
    private Step1Bean.SuccessMapBean successMapBean;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            successMapBean = (Step1Bean.SuccessMapBean) extras.getSerializable("successMapBean");
            isLoginPhone = extras.getBoolean("isLoginPhone");

            // The title from the bean replaces the layout's default text only when it is present
            // and non-empty.
            if (successMapBean != null && successMapBean.getSuccessTile() != null && !TextUtils.isEmpty(successMapBean.getSuccessTile())) {
                tvTitle.setText(successMapBean.getSuccessTile());
            }
            registSuccessAdapter = new RegistSuccessAdapter(context, successMapBean.getList());
            list_view.setAdapter(registSuccessAdapter);
        }
        // Both views start 2000 pixels below their layout position and move up to it, the
        // background over 800 ms and the gift panel over 1000 ms, so the panel arrives last.
        startTranslateAnimation(ivBackground, 2000, 0, 800);
        startTranslateAnimation(llGift, 2000, 0, 1000);
        // Read outside the extras check, so it is set even when the intent carries no extras.
        spanPage = MyApp.getListParams().get("last_page_key").getSourcePage();
        // The flag picks the phone or email event name; a bundle with spanPage is sent only when
        // spanPage is non-empty, otherwise null is passed as the parameters.
        if (isLoginPhone) {
            if (!TextUtils.isEmpty(spanPage)) {
                Bundle bundle = new Bundle();
                bundle.putString("spanPage", spanPage);
                OtherUtils.doPointForGoogle(context, "login_phone_login_new_user_page", bundle);
            } else {
                OtherUtils.doPointForGoogle(context, "login_phone_login_new_user_page", null);
            }
        } else {
            if (!TextUtils.isEmpty(spanPage)) {
                Bundle bundle = new Bundle();
                bundle.putString("spanPage", spanPage);
                OtherUtils.doPointForGoogle(context, "login_email_login_new_user_page", bundle);
            } else {
                OtherUtils.doPointForGoogle(context, "login_email_login_new_user_page", null);
            }
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_success;
    }
    @Override
    protected void initListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Reports the click to the Sensors Data SDK after the screen has been asked to
                // finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same phone/email and spanPage rule as the page-view event in initData, but with
                // the _button event names.
                if (isLoginPhone) {
                    if (!TextUtils.isEmpty(spanPage)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("spanPage", spanPage);
                        OtherUtils.doPointForGoogle(context, "login_phone_login_new_user_page_button", bundle);
                    } else {
                        OtherUtils.doPointForGoogle(context, "login_phone_login_new_user_page_button", null);
                    }
                } else {
                    if (!TextUtils.isEmpty(spanPage)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("spanPage", spanPage);
                        OtherUtils.doPointForGoogle(context, "login_email_login_new_user_page_button", bundle);
                    } else {
                        OtherUtils.doPointForGoogle(context, "login_email_login_new_user_page_button", null);
                    }
                }

                // Copies the button's navigation fields one by one into an ActionPagerBean, the
                // type that AdverUtils.toAdverForObj accepts.
                ActionPagerBean actionPagerBean = new ActionPagerBean();
                actionPagerBean.setId(successMapBean.getButton().getId());
                actionPagerBean.setSpm(successMapBean.getButton().getSpm());
                actionPagerBean.setMethod(successMapBean.getButton().getMethod());
                actionPagerBean.setPage(successMapBean.getButton().getPage());
                actionPagerBean.setSourceParam(successMapBean.getButton().getSourceParam());
                actionPagerBean.setSourceScene(successMapBean.getButton().getSourceScene());
                actionPagerBean.setPicUrl(successMapBean.getButton().getPicUrl());
                actionPagerBean.setTitle(successMapBean.getButton().getTitle());
                actionPagerBean.setTitle(successMapBean.getButton().getTitle());
                // Each button parameter is copied, in order, into a new ParamsBean with the same
                // name and value; an empty parameter list gives an empty params list.
                List<ParamsBean> List=new ArrayList<>();
                for (int i = 0; i <successMapBean.getButton().getParams().size() ; i++) {
                    ParamsBean paramsBean=new ParamsBean();
                    paramsBean.setName(successMapBean.getButton().getParams().get(i).getName());
                    paramsBean.setValue(successMapBean.getButton().getParams().get(i).getValue());
                    List.add(paramsBean);
                }
                actionPagerBean.setParams(List);
                AdverUtils.toAdverForObj(context, actionPagerBean);
                // Closes this screen once the button's target has been handed off.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 上下平移动画
     *
     * @param view
     * @param fromY 起始位置
     * @param toY   移动到位置
     * @param time  移动时长
     */
    public static void startTranslateAnimation(View view, float fromY, float toY, int time) {
        // X stays 0 while Y goes from fromY to toY in pixels relative to the layout position; with
        // fromY 2000 and toY 0, the view starts 2000 px lower and ends at its laid-out spot.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        // Keeps the final offset applied after the animation ends; without it, a non-zero toY
        // would be dropped and the view would jump back to its layout position.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(time);//时长
        view.startAnimation(translateAnimation);
    }

}
