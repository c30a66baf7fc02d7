/*
 * Base for fragments that build their root view once, bind it with ButterKnife, and load data
 * lazily. onCreateView creates the root on the first call and keeps it, then binds views and calls
 * initView and initListener on every view creation. Loading waits for three flags: isPrepared, set
 * in onActivityCreated; visible, set in setUserVisibleHint; and needLoad, which onCreate sets.
 * When all three are true, initData and then loadData2 run once. onDestroyView cancels the
 * context's OkHttpUtils requests and unbinds the views. onHiddenChanged records the hidden page
 * under "last_page_key" in MyApp.getListParams() for the listed subclasses.
 */
package com.allerel.ajmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Kept after onDestroyView, so a recreated view reuses the same root instead of inflating
     * again.
     */
    protected View rootView;

    protected abstract void initView(View view);

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void loadData2() {}

    protected void initListener() {}

    /**
     * Becomes true in onActivityCreated and is never reset in this class.
     */
    private boolean isPrepared;

    protected boolean visible;
    protected Context context;

    /**
     * Cleared after the first lazy load, so initData and loadData2 run at most once until onCreate
     * sets it again.
     */
    protected boolean needLoad = true;
    private Unbinder mButterBind;

    // Loads data once, after the view is ready and the fragment became visible
    protected void loadDataIfVisible() {
        // If visibility arrives before onActivityCreated, this check fails; the load then happens
        // when onResume re-sends setUserVisibleHint(true).
        if (isPrepared && visible && needLoad) {
            initData();
            loadData2();
            // Cleared only after both loaders have been called, so an exception in either one
            // leaves it true and a later check tries again.
            needLoad = false;
        }
    }

    protected void onPrepared() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        onPrepared();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity; it is used as the HTTP cancel tag and as the Context for subclasses.
        context = this.getActivity();
        needLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; binding, initView and initListener below still run every
        // time, so subclasses must tolerate repeated initView on the same views.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        }
        mButterBind = ButterKnife.bind(this, rootView);
        initView(rootView);
        initListener();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any requests tagged with the activity, so callbacks stop before the unbind below
        // nulls the bound views.
        OkHttpUtils.getInstance().cancelTag(context);
        // Null when onCreateView never ran.
        if (mButterBind != null) {
            mButterBind.unbind();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Replays a true hint through setUserVisibleHint, so the lazy-load check runs again now
        // that onActivityCreated has set isPrepared.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, rather than using the parameter directly.
        if (getUserVisibleHint()) {
            visible = true;

            loadDataIfVisible();
        } else {
            visible = false;
            // A subclass hook for losing visibility; it does not reset needLoad, so becoming
            // visible again does not reload.
            onInvisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each check below writes a new BaseParamsBean over "last_page_key" only on hide, so the
        // entry names the page being left. Showing a page writes nothing.
        if (this instanceof FragmentIndex) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("home");
                baseParamsBean.setSourcePageCN("首页");
                MyApp.getListParams().put("last_page_key", baseParamsBean);

            }
        }

        if (this instanceof FragmentType) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("category");
                baseParamsBean.setSourcePageCN("类目");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }

        if (this instanceof FragmentInsLook) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("curve-fashion");
                baseParamsBean.setSourcePageCN("大码");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }
        if (this instanceof FragmentFreeGift) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("free_gift");
                baseParamsBean.setSourcePageCN("选择赠品页");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }

        if (this instanceof FragmentMainVenueFestival) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("main-venue");
                baseParamsBean.setSourcePageCN("主会场");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }

        if (this instanceof FragmentShop) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("cart");
                baseParamsBean.setSourcePageCN("购物车");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }

        if (this instanceof FragmentMe) {
            if (hidden) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("me");
                baseParamsBean.setSourcePageCN("个人中心");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        }
        // Runs after the page bookkeeping, whether the fragment is hidden or shown.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
