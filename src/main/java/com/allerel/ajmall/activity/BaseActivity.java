/*
 * Base for all screens. It applies the chosen language to each activity's context, runs the fixed
 * sequence of init hooks in onCreate, and ties network requests and view bindings to the
 * activity's life. It also has two sticky EventBus handlers, for the sign-in request and the
 * rating prompt, which only fire in subclasses that register themselves with the bus. Requests
 * tagged with the activity are cancelled in onDestroy, before the bindings are cleared.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.RouteConfig;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.GoLoginEvent;
import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's activities.
 * <p>
 * onCreate runs, in order: setContentView(getLayoutId()), ButterKnife binding, initView(),
 * initData(), initListeners(), initListener(). onDestroy cancels the OkHttpUtils requests tagged
 * with this activity and clears the bindings, so a response that arrives later finds its views
 * null.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This activity, set before any of the init hooks run.
     */
    protected Context context;
    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder mButterBind;

    /**
     * Layout of the screen; subclasses may set up the window (status bar) here, since it runs
     * before setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * Views are bound when this runs.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * Listener hook, called after initData.
     */
    protected void initListeners() {
    }

    /**
     * Second listener hook (some screens use this name), called after initListeners.
     */
    protected void initListener() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each screen uses the language the user picked, not only the Application.
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, LanguageCheckUtils.getLanguage(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and the hooks, so every hook can already use context.
        context = this;
        setContentView(getLayoutId());
        // Bound after setContentView; binding any earlier would find no views.
        mButterBind = ButterKnife.bind(this);
        initView();
        initData();
        initListeners();
        initListener();
    }

    /**
     * The server answered 400015 (BeanCallback): a screen registered with EventBus opens sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGoLoginEvent(GoLoginEvent event) {
        // Every registered screen gets the event; the one that takes it off the bus handles it.
        if (EventBus.getDefault().removeStickyEvent(event) && event.getFlag() == 1) {
            // Only flag 1 opens sign-in; for any other flag the sticky event is simply taken off
            // the bus.
            ARouter.getInstance().build(RouteConfig.LOGIN).navigation();
        }
    }

    /**
     * The server asked for a rating (FeedbackEvent flag 0): its prompt opens in
     * FeedbackDialogActivity, whose buttons post the other flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFeedbackEvent(FeedbackEvent event) {
        // Only flag 0 asks the server. removeStickyEvent returns false when another screen already
        // took this event, so only one screen starts the request.
        if (event.getFlag() != 0 || !EventBus.getDefault().removeStickyEvent(event)) {
            return;
        }
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_FEEDBACK_ALERT)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty or missing body parses to null, which the check below handles.
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject != null && "000000".equals(jsonObject.getString("code"))
                                && jsonObject.getJSONObject("data") != null) {
                            // FeedBackActivity submits its text and photos under this prompt's id.
                            ConstantConfig.evaluateFeedbackBeanId = jsonObject.getJSONObject("data").getString("id");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("evaluateFeedbackBean",
                                    jsonObject.getJSONObject("data").toJavaObject(EvaluateFeedbackBean.class));
                            // The prompt opens only when the code is "000000" and data is present;
                            // in every other case nothing is shown.
                            OtherUtils.openActivity(context, FeedbackDialogActivity.class, bundle);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Requests started with .tag(context) are dropped so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(context);
        // Set to null after unbinding, so the binding's unbind, which throws on a second call, is
        // never reached twice.
        if (mButterBind != null) {
            mButterBind.unbind();
            mButterBind = null;
        }
        // The parent's onDestroy runs last, after the requests are cancelled and the views are
        // released.
        super.onDestroy();
    }
}
