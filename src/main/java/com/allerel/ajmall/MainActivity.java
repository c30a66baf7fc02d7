/*
 * Hosts the five bottom tabs. initView binds the radio buttons, puts the cart badge in place,
 * checks and shows the saved tab, and then registers with EventBus; initData then starts three
 * requests and follows any deeplink in the intent. Every tab change ends in showTab, whether it
 * comes from a tap, a SwitchPager event or a restore, and showTab keeps currentTab and the static
 * currentPageTab in step. currentTab survives recreation through the saved state, and the static
 * handledSwitch stops one sticky SwitchPager from being applied twice.
 */
package com.allerel.ajmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.activity.BaseActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.LogoutEvent;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.event.SignInFlowEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.fragment.FragmentIndex;
import com.allerel.ajmall.fragment.FragmentInsLook;
import com.allerel.ajmall.fragment.FragmentMe;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.fragment.FragmentType;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.DialogForPush;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Main screen: five bottom tabs (home, category, curve fashion, cart, me), each a fragment kept in
 * the container under a fixed tag and shown/hidden on switch.
 * <p>
 * The tab index is the one SwitchPager carries in its flag: 0 home, 1 category, 2 curve fashion,
 * 3 cart, 4 me. A deeplink passed in as "push_message" is followed once the screen is up. Back
 * must be pressed twice within two seconds to leave.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Name of the tab on screen; fragments read it to report page exposure only while their tab
     * is the current one. Never null.
     */
    public static String currentPageTab = "首页";
    /**
     * Action of the home floating window (the sign-in widget of FragmentIndex); null when the
     * server has none.
     */
    public static ActionPagerBean floatingWindowAction;

    /**
     * Public so that senders put the deeplink under the same extra name that openPushMessage
     * reads.
     */
    public static final String PUSH_MESSAGE = "push_message";
    /**
     * Bundle key under which onSaveInstanceState stores currentTab and onCreate reads it back.
     */
    private static final String KEY_TAB = "main_current_tab";

    /**
     * Entry i is the tag of tab i, and showTab finds fragments only by these tags, so the entries
     * must stay distinct and in the same order as TAB_NAMES and the tabs array.
     */
    private static final String[] TAGS = {"main_tab_0", "main_tab_1", "main_tab_2", "main_tab_3", "main_tab_4"};
    /**
     * Same names the fragments use for their source page.
     */
    private static final String[] TAB_NAMES = {"首页", "类目", "大码", "购物车", "个人中心"};

    /**
     * The last SwitchPager handled. A sticky one is delivered again whenever this screen
     * registers; remembering it keeps a recreated screen on the tab the user chose.
     */
    private static SwitchPager handledSwitch;

    @BindView(R.id.controller_one)
    RadioButton controllerOne;
    @BindView(R.id.controller_two)
    RadioButton controllerTwo;
    @BindView(R.id.controller_three)
    RadioButton controllerThree;
    @BindView(R.id.controller_four)
    RadioButton controllerFour;
    @BindView(R.id.controller_five)
    RadioButton controllerFive;
    @BindView(R.id.controller)
    RadioGroup controller;
    /**
     * Used here only as the anchor for the cart badge.
     */
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.rl_controller)
    RelativeLayout rlController;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * This overlay and the ones below start hidden in initView; in this class only the close
     * listeners touch them again.
     */
    @BindView(R.id.view_guide)
    View llGuide;
    @BindView(R.id.view_dialog)
    View view_dialog;
    @BindView(R.id.iv_saoma_b)
    ImageView ivSaomaB;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.view_tag)
    View view_tag;
    @BindView(R.id.view_tag_ins)
    View view_tag_ins;
    @BindView(R.id.rl_to_action)
    RelativeLayout rl_to_action;
    @BindView(R.id.rl_me_point)
    RelativeLayout rl_me_point;

    /**
     * Set in initView; showTab needs it, so no tab can be shown before initView runs.
     */
    private FragmentManager fm;
    /**
     * Null until initView; switchTab checks for that before indexing.
     */
    private RadioButton[] tabs;
    /**
     * Index 0..4 of the tab on screen: 0 on a fresh start, or the value read from saved state in
     * onCreate.
     */
    private int currentTab = 0;
    private Badge badge;
    /**
     * Time of the first back press; a second press within two seconds leaves the app.
     */
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which runs initView and shows the tab.
        if (savedInstanceState != null) {
            // Falls back to 0 (home) when the bundle has no saved tab.
            currentTab = savedInstanceState.getInt(KEY_TAB, 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        // The order of this array fixes each tab's index, so controllerOne is 0 and controllerFive
        // is 4, matching TAGS and TAB_NAMES.
        tabs = new RadioButton[]{controllerOne, controllerTwo, controllerThree, controllerFour, controllerFive};

        // Every overlay starts hidden.
        llGuide.setVisibility(View.GONE);
        view_dialog.setVisibility(View.GONE);
        ivSaomaB.setVisibility(View.GONE);
        view_tag.setVisibility(View.GONE);
        view_tag_ins.setVisibility(View.GONE);
        rl_to_action.setVisibility(View.GONE);
        rl_me_point.setVisibility(View.GONE);

        // The cart count sits on btn4, laid over the cart tab.
        badge = new QBadgeView(context).bindTarget(btn4).setBadgeNumber(0);
        // Top-end corner of btn4, offset 22 horizontally and 0 vertically; true means the offsets
        // are in dp.
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(22, 0, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        // Checked before the listener is set, so the first tab is shown exactly once below.
        tabs[currentTab].setChecked(true);
        // From here on, every change to the checked button goes through onCheckedChanged to
        // showTab.
        controller.setOnCheckedChangeListener(this);
        // Called directly because the check above ran before the listener existed and so fired
        // nothing.
        showTab(currentTab);

        // Registered after the first tab is up, so a sticky SwitchPager can switch it at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the guard keeps a
            // repeated initView from failing.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // The three requests run independently, and none depends on another's result.
        getShopCarSize();
        getFloatingWindow();
        getDefaultSettings();
        // On a first start the deeplink comes in the launching intent; later ones arrive through
        // onNewIntent.
        openPushMessage(getIntent());
    }

    @Override
    protected void initListeners() {
        // Closes the dialog overlay.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_dialog.setVisibility(View.GONE);
            }
        });
        // Tapping the guide overlay anywhere closes it.
        llGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGuide.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opened again while alive (other screens open MainActivity to return home): the tab stays
        // as it was unless a SwitchPager says otherwise; a new deeplink is followed.
        setIntent(intent);
        // Runs after setIntent, so the extra it removes is taken from the intent that getIntent
        // now returns.
        openPushMessage(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate before initView, so a recreated screen reopens on the same tab.
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed screen and keep delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id back to its index; an id that matches no tab, such as -1
        // after a cleared check, shows nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getId() == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * Selects tab index; checking its button fires onCheckedChanged, which shows the fragment.
     * Indexes outside 0..4 are ignored.
     */
    public void switchTab(int index) {
        // Out-of-range flags, such as 5 or -1, change nothing.
        if (tabs == null || index < 0 || index >= tabs.length) {
            return;
        }
        // setChecked on a button that is already checked fires no listener, so showTab is called
        // directly. For example, if the cart (3) is on screen and a SwitchPager with flag 3
        // arrives, tab 3 is shown again and any stray fragment is hidden.
        if (tabs[index].isChecked()) {
            showTab(index);
        } else {
            tabs[index].setChecked(true);
        }
    }

    /**
     * Hides every other tab fragment and shows the one for index, creating it on first use. The
     * tags let a restored FragmentManager hand back the same fragments after recreation.
     */
    private void showTab(int index) {
        // All hides and the show or add for one switch go into one transaction, so there is no
        // frame with two tabs visible or none.
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment other = fm.findFragmentByTag(TAGS[i]);
            // Only fragments that are visible are hidden; fragments for tabs never visited do not
            // exist yet and are skipped.
            if (other != null && i != index && !other.isHidden()) {
                ft.hide(other);
            }
        }
        Fragment target = fm.findFragmentByTag(TAGS[index]);
        if (target == null) {
            // First visit to this tab: the fragment is created and tagged, so later switches show
            // it instead of rebuilding it.
            ft.add(R.id.container, createTabFragment(index), TAGS[index]);
        } else {
            ft.show(target);
        }
        // Run now, so that a second switch right after this one finds the fragment by its tag
        // instead of adding another copy.
        ft.commitNowAllowingStateLoss();
        // Updated only after the commit, so currentTab, which is saved on rotation, always names a
        // tab that exists.
        currentTab = index;
        currentPageTab = TAB_NAMES[index];
    }

    /**
     * Index 0 and any value outside 1..4 give FragmentIndex; FragmentIndex and FragmentMe get no
     * arguments, so they never see "isFrom".
     */
    private Fragment createTabFragment(int index) {
        Fragment fragment;
        // Category, curve fashion and cart change their top bar when they know they sit in the
        // main tabs ("isFrom" = "home").
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "home");
        switch (index) {
            case 1:
                fragment = new FragmentType();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FragmentInsLook();
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new FragmentShop();
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new FragmentMe();
                break;
            default:
                fragment = new FragmentIndex();
                break;
        }
        return fragment;
    }

    /**
     * Other screens post this (often sticky) and then open MainActivity; its flag is the tab to
     * show, 0 (home) when unset. The home sub-page in targetId is FragmentIndex's business.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void switchPager(SwitchPager event) {
        // Compared by identity: the same sticky object delivered again on re-registering is
        // skipped, while a newly posted SwitchPager is a new object and is handled even when its
        // flag equals the last one.
        if (event == null || event == handledSwitch) {
            return;
        }
        handledSwitch = event;
        // The flag goes to switchTab, which ignores values outside 0..4.
        switchTab(event.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {
        // The event carries nothing used here; it only triggers a fresh count from the server.
        getShopCarSize();
    }

    /**
     * Posted when the session no longer holds (DebugActivity after a server switch): the saved
     * user and session are dropped and the screens showing the user reload signed out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        // The saved login is dropped before ClearLoginEvent goes out, so screens that reload on
        // that event already read a signed-out state.
        LoginUtils.logoutUserinfos(context);
        EventBus.getDefault().post(new ClearLoginEvent());
    }

    /**
     * A push that arrives while the app is open shows as a banner; tapping it follows its
     * deeplink.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPush(PushEvent event) {
        // No banner is built for a screen that is closing.
        if (event == null || isFinishing()) {
            return;
        }
        DialogForPush dialogForPush = new DialogForPush(context, R.style.MyDialog_30);
        dialogForPush.setMsg(event);
        dialogForPush.show();
    }

    /**
     * Follows the deeplink SplashActivity passed in as "push_message", once per intent.
     */
    private void openPushMessage(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        String pushMessage = intent.getExtras().getString(PUSH_MESSAGE);
        if (TextUtils.isEmpty(pushMessage)) {
            return;
        }
        // Removed so that a recreated screen does not open the same page again.
        intent.removeExtra(PUSH_MESSAGE);
        // The dialog is only used to open the deeplink's page and is never shown here.
        new DialogForPush(context, R.style.MyDialog_30).jumpAdver(pushMessage, "push");
    }

    /**
     * Asks the server for the cart count and shows it on the cart tab's badge.
     */
    private void getShopCarSize() {
        // Tagged with this screen, so BaseActivity.onDestroy cancels the request if the screen
        // goes first.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_NUM)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("needTip", "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // The badge is null once the views are torn down, and an empty body leaves
                        // the count as it was.
                        if (TextUtils.isEmpty(responseBody) || badge == null) {
                            return;
                        }
                        JSONObject jsonBean = JSON.parseObject(responseBody);
                        // "000000" is the success code; any other code leaves the badge unchanged.
                        if ("000000".equals(jsonBean.getString("code"))) {
                            JSONObject data = jsonBean.getJSONObject("data");
                            if (data != null) {
                                // getIntValue gives 0 when "cart" is missing, so the badge then
                                // shows 0.
                                badge.setBadgeNumber(data.getIntValue("cart"));
                            }
                        }
                    }
                });
    }

    /**
     * Saves the server's popup settings, which the pages asking for their advert popup read:
     * "time_dialog", seconds before the curve fashion tab and the goods page ask, and
     * "time_dialog_buttom", the home goods page number whose load asks.
     */
    private void getDefaultSettings() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_DEFAULT_SETTINGS)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        // When data is missing nothing is written, and the values saved before
                        // stay in place.
                        JSONObject data = JSON.parseObject(responseBody).getJSONObject("data");
                        if (data != null) {
                            // A missing key is saved as "", which overwrites an older value, so
                            // readers never act on a stale setting.
                            SPUtils.put(context, "time_dialog", TextUtils.isEmpty(data.getString("time_dialog")) ? "" : data.getString("time_dialog"));
                            SPUtils.put(context, "time_dialog_buttom", TextUtils.isEmpty(data.getString("time_dialog_buttom")) ? "" : data.getString("time_dialog_buttom"));
                        }
                    }
                });
    }

    /**
     * Loads the home floating window. Its action is kept in floatingWindowAction, and
     * SignInFlowEvent tells FragmentIndex to show or hide its widget for it.
     */
    private void getFloatingWindow() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_FLOATINGWINDOW)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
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
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // On failure the previous floatingWindowAction is kept and no event is
                        // posted.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject action = data == null ? null : data.getJSONObject("action");
                        // Going through the JSON text turns the raw object into an
                        // ActionPagerBean; with no "data" or no "action", the field becomes null.
                        floatingWindowAction = action == null ? null : JSON.parseObject(action.toString(), ActionPagerBean.class);
                        // Posted even when the action is null, so FragmentIndex can hide a widget
                        // it showed before.
                        EventBus.getDefault().post(new SignInFlowEvent());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back counts, so one press is not counted twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // lastBackTime starts at 0, so the first press always shows the toast. Example: a
            // press at 10000 ms shows the toast; a press at 11500 ms (1500 ≤ 2000) finishes; a
            // press at 12500 ms instead (2500 > 2000) shows the toast again and starts a new
            // window.
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                ToastManager.shortToast(context, R.string.press_again_exit_text);
            } else {
                finish();
            }
            // Back is always consumed here, so the default finish never runs; other keys go to
            // super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
