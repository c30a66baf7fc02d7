/*
 * Hosts a promotion landing page, with its content in a FragmentSpreadLand in the container and
 * home and cart icons above it. initView reads the target id and source fields from the launch
 * extras and the previous page's name. initData then reports a deep link click, registers with
 * EventBus and adds the fragment with those values as arguments. Leaving by the back key or the
 * home icon records the same analytics, closes the page and posts a back-home request whose reply
 * is broadcast as a ShowActionBtnEvent. Pause and restart time the page exposure.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.event.ShowActionBtnEvent;
import com.allerel.ajmall.fragment.FragmentSpreadLand;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpreadLandActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    private String spanPage;

    /**
     * Key for the target id extra, also reused as the fragment argument key.
     */
    public static final String TARGET_ID = "targetId";
    public static final String PAGER_TITLE = "pager_title";
    private FragmentManager fm;
    private Fragment baseFragment;
    /**
     * These are overwritten from the launch extras in initView and become null when an extra is
     * missing. The TextUtils.isEmpty checks treat null the same as empty.
     */
    private String targetId = "";
    private String sourceParam = "";
    private String sourceScene = "";

    /**
     * Not changed in this class, so exposure reports always send page 1 and false.
     */
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0l;
    private boolean is_new_Refresh = false;


    /**
     * Uses fields set in initView, so initView must have run first. Any that are still empty are
     * left out of the event and the fragment arguments.
     */
    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so this check guards repeat
        // calls; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        OtherUtils.doPointForGoogle(context, "ad_spread_personal");
        try {
            JSONObject jsonObject = new JSONObject();

            // Each key is added only when its value is non-empty, so the event carries just the
            // fields the launch supplied.
            if (!TextUtils.isEmpty(targetId)) {
                jsonObject.put("active_id", targetId);
            }
            if (!TextUtils.isEmpty(spanPage)) {
                jsonObject.put("page_title", spanPage);
            }
            if (!TextUtils.isEmpty(sourceParam)) {
                jsonObject.put("source_param", sourceParam);
            }
            if (!TextUtils.isEmpty(sourceScene)) {
                jsonObject.put("source_scene", sourceScene);
            }
            SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_DEEPLINK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fm = getSupportFragmentManager();
        // After a recreation the restored fragment is kept, so it is not added a second time.
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        baseFragment = new FragmentSpreadLand();
        Bundle bundle = new Bundle();
        // targetId is always passed, even when empty, while the source fields are passed only when
        // set.
        bundle.putString(TARGET_ID, targetId);
        if (!TextUtils.isEmpty(sourceParam)) {
            bundle.putString("sourceParam", sourceParam);
        }
        if (!TextUtils.isEmpty(sourceScene)) {
            bundle.putString("sourceScene", sourceScene);
        }
        baseFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.container, baseFragment, "FragmentSpreadLand");
        // commitAllowingStateLoss lets the add go ahead even after the activity state has been
        // saved, but then the add is not part of that saved state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetId = bundle.getString(TARGET_ID);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
        }
        // activity传过来的
        BaseParamsBean list_page_pageParams = (BaseParamsBean) MyApp.getListParams().get("last_page_key");
        // spanPage is the previous screen's source page, which initData sends as page_title.
        spanPage = list_page_pageParams.getSourcePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key follows the same path as the home icon: the page-out and home page-in points,
     * the tap event, finish, and the back-home request. Returning true keeps the default back
     * handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doPointForPager("0034014");
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("from_page", "deeplink");
            PointUtils.loadInPagerInfosWithParam(context, "1000001", "1520", "home", jsonObject.toString());
            OtherUtils.doPointForGoogle(context, "spread_fourth_icon_tap");
            finish();
            // finish only schedules the close, so the back-home request is still sent.
            toHomeTime();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports whole seconds since the timer start, so 4200 ms reports 4. Errors while reading
        // the current page parameters are printed and ignored.
        try {
            LogUtils.e("onPageExposeTrack", ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again on each return to the foreground, such as coming back from CartActivity, so
        // the page-in point is sent every time the page becomes visible.
        doPointForPager("0034001");
        OtherUtils.doPointForGoogle(context, "ad_spread");

    }

    /**
     * All page points here share code 1530 and page name spread; only the page type varies.
     */
    private void doPointForPager(String pageType) {
        PointUtils.loadInPagerInfos(context, pageType, "1530", "spread");
    }

    @Override
    protected void initListeners() {
        iv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0034014");
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("from_page", "deeplink");
                PointUtils.loadInPagerInfosWithParam(context, "1000001", "1520", "home", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, "spread_fourth_icon_tap");
                finish();
                toHomeTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cart opens on top of this page without closing it.
                OtherUtils.openActivity(context, CartActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spread_land;
    }

    /**
     * Posts the target id to the back-home endpoint. Any non-empty reply posts a
     * ShowActionBtnEvent on the default EventBus, and errors get only BeanCallback's handling.
     */
    private void toHomeTime() {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_PROMOTION_BACK_HOME)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("uniqueId", targetId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) return;
                        EventBus.getDefault().post(new ShowActionBtnEvent());

                    }
                });
    }


}
