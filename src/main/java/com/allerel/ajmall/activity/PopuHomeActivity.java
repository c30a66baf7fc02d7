/*
 * Runs a promotion page reached through the "/ajmall/spread" route, with three tabs chosen by a
 * radio group, each tab being a fragment shown in one container. initView reads the target id and
 * source parameters from the intent, falling back to those saved by an earlier launch, registers
 * for EventBus events, adds the first tab's fragment and sets up the cart badge. initData sends a
 * deeplink tracking event built from those values and asks the server for the cart count, so it
 * depends on initView having filled them. Afterwards, cart refresh events reload the badge count,
 * icon events replace the home button image and switch events move to the second tab.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.event.ActionIconEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ShowActionBtnEvent;
import com.allerel.ajmall.event.SwitchPageActionEvent;
import com.allerel.ajmall.fragment.FragmentPopu1;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.fragment.FragmentType;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@Route(path = "/ajmall/spread")
public class PopuHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fragment tags per tab; changeFragment looks fragments up by these, so each tab's fragment is
     * created once and shown again later.
     */
    private static final String TAG1 = "popu1";
    private static final String TAG2 = "popu2";
    private static final String TAG3 = "popu3";
    public static final String TARGET_ID = "targetId";
    public static final String ACTION_PARAM = "action_param";
    public static final String ACTION_SCENE = "action_scene";

    public static final String PAGER_TITLE = "pager_title";

    /**
     * Starts as "" but becomes null if the intent extras lack the key, since Bundle.getString
     * returns null for a missing key.
     */
    private String targetId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.controller_one)
    RadioButton controllerOne;
    @BindView(R.id.controller_two)
    RadioButton controllerTwo;
    @BindView(R.id.controller_three)
    RadioButton controllerThree;
    @BindView(R.id.controller)
    RadioGroup controller;
    @BindView(R.id.btn_cart)
    TextView btn_cart;
    private FragmentManager fm;
    private Fragment baseFragment;
    @BindView(R.id.rl_controller)
    RelativeLayout rlController;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_jingxuan)
    ImageView iv_jingxuan;

    /**
     * Source page taken from the app's "last_page_key" parameters in initView and sent as
     * page_title in initData.
     */
    private String spanPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popu_home;
    }

    @Override
    protected void initData() {
        try {
            // The Android org.json type is named in full because the fastjson JSONObject is
            // imported for response parsing.
            org.json.JSONObject properties = new org.json.JSONObject();
            // Only non-empty values go into the properties, so absent extras are left out instead
            // of being sent as empty strings.
            if (!TextUtils.isEmpty(targetId)) {
                properties.put("active_id", targetId);
            }
            if (!TextUtils.isEmpty(spanPage)) {
                properties.put("page_title", spanPage);
            }
            if (!TextUtils.isEmpty(sourceParam)) {
                properties.put("source_param", sourceParam);
            }
            if (!TextUtils.isEmpty(sourceScene)) {
                properties.put("source_scene", sourceScene);
            }
            SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_DEEPLINK, properties);
        }catch (JSONException e){
            e.printStackTrace();
        }

        getShopCarSize("");
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        OtherUtils.doPointForGoogle(context, "ad_spread_personal");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetId = bundle.getString(TARGET_ID);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");

            // Saving these lets a later launch without extras reuse the last source parameters
            // through the fallback below.
            SPUtils.put(context, ACTION_PARAM, sourceParam);
            SPUtils.put(context, ACTION_SCENE, sourceScene);
        }

        if (TextUtils.isEmpty(sourceParam)) {
            sourceParam = (String) SPUtils.get(context, ACTION_PARAM, "");
        }
        if (TextUtils.isEmpty(sourceScene)) {
            sourceScene = (String) SPUtils.get(context, ACTION_SCENE, "");
        }
        controller.setOnCheckedChangeListener(this);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first tab's fragment is added here under TAG1 rather than through changeFragment,
        // and baseFragment points to it so the first tab switch hides it; only this fragment
        // receives targetId.
        baseFragment = new FragmentPopu1();

        Bundle bundles = new Bundle();
        bundles.putString("targetId", targetId);
        if (!TextUtils.isEmpty(sourceParam)) {
            bundles.putString("sourceParam", sourceParam);
        }
        if (!TextUtils.isEmpty(sourceScene)) {
            bundles.putString("sourceScene", sourceScene);
        }

        baseFragment.setArguments(bundles);
        ft.add(R.id.container, baseFragment, TAG1);
        // commitAllowingStateLoss does not throw when the activity state is already saved; the
        // change may then be lost if that state is restored.
        ft.commitAllowingStateLoss();

        // The badge sits on btn_cart and shows 0 until getShopCarSize gets a reply.
        badge = new QBadgeView(context).bindTarget(btn_cart).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(22, 0, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));// 设置背景颜色

        String json = ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage();
        spanPage = json;

    }


    @Override
    protected void initListeners() {
        // This button only reports the click to analytics.
        iv_jingxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Reports the tap, finishes the activity and then notifies the server through
                // toHomeTime.
                doPointForPager("0034014");
                JSONObject jobj = new JSONObject();
                jobj.put("from_page","deeplink");
                PointUtils.loadInPagerInfosWithParam(context, "1000001", "1520", "home", jobj.toString());
                OtherUtils.doPointForGoogle(context, "spread_fourth_icon_tap");
                finish();
                toHomeTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openActivity(context, CartActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private Badge badge;

    /**
     * Subscribers run on the main thread, so they can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {
        getShopCarSize("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showIcon(ActionIconEvent event) {
        ImageUtils.loadImage260x260ForGif(context, event.getImgUrl(), ivHome);
    }


    /**
     * Hides the shown fragment, then shows the tab's fragment found by tag, or creates one with
     * its no-argument constructor and the source parameters; the caller commits ft. For example,
     * going from tab one to tab two the first time hides FragmentPopu1 and adds a new FragmentType
     * under TAG2; going back hides that and shows the FragmentPopu1 found under TAG1.
     */
    private void changeFragment(FragmentTransaction ft, Class<? extends Fragment> fragmentClass, String tag) {


        if (baseFragment != null) {
            ft.hide(baseFragment);
        }

        baseFragment = fm.findFragmentByTag(tag);
        if (baseFragment != null) {
            ft.show(baseFragment);
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                baseFragment = fragmentClass.getConstructor().newInstance();
                // Only the FragmentType tab gets type_pager set to 1.
                if (baseFragment instanceof FragmentType) {
                    bundle.putInt("type_pager", 1);
                }
                baseFragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ft.add(R.id.container, baseFragment, tag);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction per change holds both the hide and the show or add, committed at the end
        // so the swap happens together.
        FragmentTransaction ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.controller_one:
                doPointForPager("0034011");

                // The iv_jingxuan button is visible only on the first tab.
                iv_jingxuan.setVisibility(View.VISIBLE);
                changeFragment(ft, FragmentPopu1.class, TAG1);
                break;
            case R.id.controller_two:
                doPointForPager("0034012");

                OtherUtils.doPointForGoogle(context,"spread_category");
                iv_jingxuan.setVisibility(View.INVISIBLE);
                changeFragment(ft, FragmentType.class, TAG2);
                break;
            case R.id.controller_three:
                doPointForPager("0034013");

                iv_jingxuan.setVisibility(View.INVISIBLE);
                changeFragment(ft, FragmentShop.class, TAG3);
                break;
        }

        ft.commitAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sWitchPager(SwitchPageActionEvent event) {
        // Checking the second button fires onCheckedChanged through the group listener, which
        // switches to the FragmentType tab; if it is already checked, no change happens.
        controllerTwo.setChecked(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    private void doPointForPager(String pageNum) {
        // Every page event here uses the same "1530" and "spread" values; only the page number
        // differs per tab or action.
        PointUtils.loadInPagerInfos(context, pageNum, "1530", "spread");
    }


    /**
     * Fetches the cart count and shows it on the badge; called from initData and on each
     * CartSizeRefreshEvent.
     */
    private void getShopCarSize(String needTip) {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_NUM).headers(OtherUtils.getHeaderParams(context))
                .addParams("needTip", needTip).build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);

                // responseBody is inherited from BeanCallback; an empty body leaves the badge
                // unchanged.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonBean = JSON.parseObject(responseBody);
                String code = jsonBean.getString("code");
                // Any code other than "000000", or a response without data, also leaves the badge
                // as it was.
                if (code.equals("000000")) {
                    JSONObject pagerJson = jsonBean.getJSONObject("data");
                    if (pagerJson != null) {
                        int cartSize = pagerJson.getIntValue("cart");//购物车
                        if (badge != null) {
                            // A missing or empty cart value counts as 0.
                            badge.setBadgeNumber(cartSize);
                        }
                    }
                }
            }

        });
    }

    /**
     * Sends targetId to the promotion-return endpoint; a non-empty reply posts ShowActionBtnEvent
     * to EventBus.
     */
    private void toHomeTime() {

        OkHttpUtils.post().url(ConstantUrl.URL_GET_PROMOTION_BACK_HOME).headers(OtherUtils.getHeaderParams(context))
                .addParams("uniqueId", targetId).build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);

                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                EventBus.getDefault().post(new ShowActionBtnEvent());
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the cart screen, so the page view is
        // reported each time the activity becomes visible.
        doPointForPager("0034001");

        OtherUtils.doPointForGoogle(context, "ad_spread");
    }
}
