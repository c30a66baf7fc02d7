package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.zhy.http.okhttp.OkHttpUtils;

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
        context = this;
        setContentView(getLayoutId());
        mButterBind = ButterKnife.bind(this);
        initView();
        initData();
        initListeners();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Requests started with .tag(context) are dropped so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(context);
        if (mButterBind != null) {
            mButterBind.unbind();
            mButterBind = null;
        }
        super.onDestroy();
    }
}
