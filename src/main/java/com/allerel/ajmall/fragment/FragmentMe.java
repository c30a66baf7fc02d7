/*
 * Builds the account tab: it fetches the user's profile from the server and fills the header, cash
 * and gift balances, order shortcuts with counts, quick-entry row, VIP tags and service menus, and
 * it drives a QR-scan flow that can open a preview, goods detail, an action or a gift-credit
 * exchange. getData is the central loader and chains into getConsultingNum and, on the first fill,
 * getOrderNum; pull-to-refresh, the retry button, becoming visible and EventBus login events all
 * call back into it. Several lists persist across reloads: mOrderMenuList and listMenuMore are
 * filled only while empty, whereas listMenuBig is replaced on each successful load. uniqueId and
 * currency carry state from postQrCode and the account-choice dialog into getAccountList. The
 * adapters and badges created in initView must exist before any getData response arrives, because
 * the callbacks notify them directly.
 */
package com.allerel.ajmall.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HomeIndexPreviewActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.adapter.OrderMenusAdapter;
import com.allerel.ajmall.adapter.SettingAdapterForAccount;
import com.allerel.ajmall.adapter.TipAccountAdapter;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GiftBean;
import com.allerel.ajmall.bean.OrderMenusBean;
import com.allerel.ajmall.bean.OrderNumBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.UserBalanceBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.ShowSaomaDialog;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForQR;
import com.allerel.ajmall.view.widget.DialogForSwitchAccount;
import com.allerel.ajmall.view.widget.DialogGiftMoneyEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FragmentMe extends BaseFragment {



    /**
     * One badge per order shortcut (llOrder1 to llOrder4), each created in initView with a count
     * of 0 and the same red top-end styling.
     */
    private Badge badge;
    private Badge badge2;
    private Badge badge3;
    private Badge badge4;
    @BindView(R.id.view_root2)
    LinearLayout llRoot;
    @BindView(R.id.view_root)
    PullToRefreshScrollView2 viewRoot;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.rl_order_all)
    RelativeLayout rlOrderAll;
    @BindView(R.id.ll_order1)
    LinearLayout llOrder1;
    @BindView(R.id.ll_order2)
    LinearLayout llOrder2;
    @BindView(R.id.ll_order3)
    LinearLayout llOrder3;
    @BindView(R.id.ll_order4)
    LinearLayout llOrder4;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_setting_menus)
    RecyclerView rv_setting_menus;
    @BindView(R.id.iv_account_right)
    ImageView ivAccountRight;
    @BindView(R.id.iv_order_right)
    ImageView ivOrderRight;
    @BindView(R.id.ll_account_number)
    LinearLayout rlAccountnumber;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_saoma)
    ImageView ivSaoma;
    @BindView(R.id.iv_langu)
    ImageView ivLangu;
    @BindView(R.id.rl_title_language)
    RelativeLayout rlTitleLanguage;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_account_all)
    TextView tvAccountAll;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_order_menus)
    RecyclerView rv_order_menus;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.re_view_tag)
    RecyclerView reViewTag;
    @BindView(R.id.ll_Login)
    RelativeLayout llLogin;
    @BindView(R.id.rl_not_logged)
    RelativeLayout rlNotLogged;
    @BindView(R.id.main_head)
    RelativeLayout mainHead;
    @BindView(R.id.ll_logged)
    LinearLayout llLogged;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_adv)
    ImageView iv_adv;
    @BindView(R.id.iv_header_crown)
    ImageView iv_header_crown;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_account_title)
    TextView tv_account_title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R.id.tv_money_unit2)
    TextView tvMoneyUnit2;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;
    @BindView(R.id.tv_money_desc2)
    TextView tvMoneyDesc2;
    @BindView(R.id.tv_other_title)
    TextView tv_other_title;
    @BindView(R.id.ll_coll_root)
    LinearLayout llCollRoot;
    @BindView(R.id.iv_money_help)
    ImageView iv_money_help;
    @BindView(R.id.ll_money_tip)
    LinearLayout ll_money_tip;
    @BindView(R.id.tv_money_tip2)
    TextView tv_money_tip2;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;


    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_account_all)
    LinearLayout llAccountAll;
    @BindView(R.id.rl_other_all)
    RelativeLayout rl_other_all;


    /**
     * Cached copy of the "user_type" preference, re-read on every successful getData; a non-empty
     * value other than "tourist" selects the logged-in header.
     */
    private String userType = "";
    private LayoutInflater inflater;
    private SettingAdapterForAccount settingAdapterForAccount;
    private OrderMenusAdapter orderMenusAdapter;
    /**
     * Set by postQrCode from the last non-empty "target_id" parameter of the scanned action, and
     * sent as "uniqueId" by getAccountList; stays "" until such a scan succeeds.
     */
    private String uniqueId = "";
    /**
     * Filled from the server's order menus only while empty, so later reloads keep the first set
     * of entries; getOrderNum writes counts into these same objects.
     */
    private List<OrderMenusBean> mOrderMenuList = new ArrayList<OrderMenusBean>();
    /**
     * Preference key for the banner close state: an empty stored value shows the banner, and the
     * close button stores "no" so it stays hidden on later loads.
     */
    public static final String ME_BANNER_IS_SHOW = "me_banner_is_show";
    /**
     * Width available to the banner image: screen width minus the DIMEN_48PX dimension. For
     * example, a 1080 px screen with that dimension resolving to 48 px gives 1032.
     */
    private int sWidth;
    /**
     * First group of the service menu, shown in the four-column grid; cleared and refilled on
     * every successful load so its items are new objects each time.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuBig = new ArrayList<>();
    /**
     * Every service item from all groups flattened into one list, with the first item of each
     * group flagged 1; built only while empty and handed to UserOtherActivity.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuMore = new ArrayList<>();
    /**
     * Action of the current banner, opened when the banner image is tapped; stays null until a
     * response carries a banner.
     */
    private ActionPagerBean bannerAction;
    private String moreTitle;
    private String balance;
    /**
     * Explanation text for the frozen gift balance; the help icon opens a dialog only when this is
     * non-empty.
     */
    private String freezeTip = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout parameters from the XML are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    protected void initData() {
        // Computed once here and reused by each banner response to derive the image height.
        sWidth = OtherUtils.getScreenWidth(context) - getActivity().getResources().getDimensionPixelSize(R.dimen.DIMEN_48PX);
        getData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the tab becomes visible again, order counts and the profile are refreshed without
        // the loading dialog; getOrderNum only updates entries already in mOrderMenuList, so
        // before the first fill it changes nothing.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getOrderNum();
            getData(false);
        }
    }

    @Override
    public void initView(View view) {

        OtherUtils.doPointForGoogle(context, "fragment_me");//埋点

        // Guarded because registering the same subscriber twice would throw; unregister happens in
        // onDestroyView, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(context);

        // Nested scrolling is turned off so the grid scrolls with the outer pull-to-refresh scroll
        // view instead of on its own.
        rv_setting_menus.setNestedScrollingEnabled(false);
        rv_setting_menus.setLayoutManager(new GridLayoutManager(context, 4));
        settingAdapterForAccount = new SettingAdapterForAccount(context, listMenuBig);
        rv_setting_menus.setAdapter(settingAdapterForAccount);
        // Each badge is attached to its order shortcut and placed at the top-end corner, offset 20
        // along x and 0 along y.
        badge = new QBadgeView(context).bindTarget(llOrder1).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(20, 0, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        badge2 = new QBadgeView(context).bindTarget(llOrder2).setBadgeNumber(0);
        badge2.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge2.setGravityOffset(20, 0, true);
        badge2.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        badge3 = new QBadgeView(context).bindTarget(llOrder3).setBadgeNumber(0);
        badge3.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge3.setGravityOffset(20, 0, true);
        badge3.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        badge4 = new QBadgeView(context).bindTarget(llOrder4).setBadgeNumber(0);
        badge4.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge4.setGravityOffset(20, 0, true);
        badge4.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        // Version label uses the value OtherUtils.getAppInfos returns for selector 1, prefixed
        // with "v".
        tvVersion.setText("v" + OtherUtils.getAppInfos(context, 1));
        //监听
        viewRoot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // A pull shows the loading dialog as well; getData ends the refresh spinner in
                // both its error and response paths.
                getData(true);

            }
        });

        ViewGroup.LayoutParams vp = ivBackground.getLayoutParams();
        // Keeps the header background at a fixed aspect ratio of 1.78 to 1; for a 1080 px wide
        // screen the height is 1080 / 1.78 = 606.7, truncated to 606 by the int cast.
        vp.height = (int) ((OtherUtils.getScreenWidth(context)) / 1.78);
        ivBackground.setLayoutParams(vp);

        rv_order_menus.setLayoutManager(new GridLayoutManager(context, 4));
        orderMenusAdapter = new OrderMenusAdapter(context, mOrderMenuList);
        rv_order_menus.setAdapter(orderMenusAdapter);

        // Without a connection the no-data view is shown immediately; a successful getData later
        // hides it again.
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the profile; is_show controls the loading dialog, which is shown and then dismissed in
     * both outcomes. On success it fills every section, then calls getConsultingNum so the unread
     * count lands on the freshly rebuilt menu items.
     */
    private void getData(boolean is_show) {
        if (is_show)
            LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_POST_USERINFOS).headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // The dialog is dismissed before the view check so it is not left open when the
                // view is gone.
                if (is_show)
                    LoadingDialog.dismiss((Activity) context);

                // A null bound view means the fragment's view no longer exists, so the callback
                // stops before touching any widget.
                if (rlNoData == null)
                    return;
                viewRoot.onRefreshComplete();
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);

                if (is_show)
                    LoadingDialog.dismiss((Activity) context);
                if (rlNoData == null)
                    return;
                viewRoot.onRefreshComplete();
                rlNoData.setVisibility(View.GONE);
                llRoot.setVisibility(View.VISIBLE);
                // Responses whose "code" is not "000000" leave the page as it was, apart from the
                // refresh and no-data states already set above.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject js = JSON.parseObject(responseBody);
                if (js.getString("code").equals("000000")) {
                    btnLogout.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = js.getJSONObject("data");
                    AccountInfosBean accountInfosBean = JSON.parseObject(jsonObject.toString(), AccountInfosBean.class);

                    AccountInfosBean.BannerPic banner = accountInfosBean.getBanner();
                    if (banner != null) {

                        // The banner is shown and its exposure point logged only while the
                        // preference is still empty; the action, size and image are updated either
                        // way.
                        String banner_is_show = (String) SPUtils.get(context, ME_BANNER_IS_SHOW, "");
                        if (banner_is_show.equals("")) {
                            rl_banner.setVisibility(View.VISIBLE);
                            doPointForPager("0041006", "1785");
                        }else
                        {rl_banner.setVisibility(View.GONE);
                        }
                       bannerAction = banner.getAction();

                        // The banner height is derived from sWidth and the server's banner scale,
                        // so the image keeps the ratio the server sends.
                        int height = OtherUtils.getRatioHeight(sWidth, banner.getBannerScale());

                        RelativeLayout.LayoutParams linearParams =
                                (RelativeLayout.LayoutParams) iv_adv.getLayoutParams();
                        linearParams.height = height;
                        iv_adv.setLayoutParams(linearParams);

                        ImageUtils.loadGifImageCropCorners260_160(context, banner.getPicUrl(), iv_adv);

                    }


                    // Menus are taken only on the first successful load, and order counts are
                    // fetched right after, because getOrderNum writes into these list entries and
                    // would do nothing on an empty list.
                    if (mOrderMenuList.size() == 0) {
                        List<OrderMenusBean> orderMenus = accountInfosBean.getOrderMenus();
                        mOrderMenuList.addAll(orderMenus);
                        orderMenusAdapter.notifyDataSetChanged();
                        getOrderNum();
                    }

                    // The crown is shown only for the exact string "true"; any other value hides
                    // it.
                    if (accountInfosBean.getCrown().equals("true"))
                        iv_header_crown.setVisibility(View.VISIBLE);
                    else
                        iv_header_crown.setVisibility(View.GONE);

                    String nickname = accountInfosBean.getNickname();
                    String headUrl = accountInfosBean.getAvatarUrl();
                    String bannerUrl = accountInfosBean.getBannerUrl();


                    // Without an avatar URL the bundled default header image is used, so a
                    // previous avatar does not linger.
                    if (!TextUtils.isEmpty(headUrl))
                        ImageUtils.loadImage(context, headUrl, iv_header);
                    else
                        iv_header.setImageResource(R.mipmap.iv_account_header);

                    //money
                    UserBalanceBean userCashBalance = accountInfosBean.getUserCashBalance();
                    // Without a cash balance object the whole account block is hidden, which also
                    // removes its click target for the account page.
                    if (userCashBalance != null) {
                        tv_account_title.setText(userCashBalance.getTitle());
                        tvMoney.setText(userCashBalance.getDisplayBalance());
                        tvMoneyUnit.setText(userCashBalance.getCur());
                        tvMoneyDesc.setText(userCashBalance.getName());
                        llAccountAll.setVisibility(View.VISIBLE);
                    }else
                    {
                        llAccountAll.setVisibility(View.GONE);
                    }

                    UserBalanceBean userGiftBalance = accountInfosBean.getUserGiftBalance();
                    if (userGiftBalance != null) {
                        tvMoney2.setText(userGiftBalance.getDisplayBalance());
                        tvMoneyUnit2.setText(userGiftBalance.getCur());
                        tvMoneyDesc2.setText(userGiftBalance.getName());

                        // An empty frozen amount makes the tip INVISIBLE rather than GONE, so it
                        // keeps its space and the balance row does not shift; otherwise the amount
                        // is shown in parentheses.
                        if (TextUtils.isEmpty(userGiftBalance.getDisplayFreezeBalance())){
                            ll_money_tip.setVisibility(View.INVISIBLE);
                        }else {
                            tv_money_tip2.setText("("+userGiftBalance.getDisplayFreezeBalance()+")");
                            ll_money_tip.setVisibility(View.VISIBLE);
                        }
                        freezeTip = userGiftBalance.getFreezeTip();
                    }


                    // The header state comes from the stored user type, not from the response:
                    // empty or "tourist" shows the login prompt and the banner background image,
                    // anything else shows the nickname and the switch-account text.
                    userType = (String) SPUtils.get(context, "user_type", "");
                    if (!TextUtils.isEmpty(userType) && !userType.equals("tourist")) {
                        tvPhone.setText(nickname);
                        btnLogout.setText(R.string.switch_account_text);
                        rlNotLogged.setVisibility(View.GONE);
                        llLogged.setVisibility(View.VISIBLE);
                        rlAccountnumber.setVisibility(View.VISIBLE);
                    } else {
                        tvPhone.setText(R.string.login_register_text);
                        rlNotLogged.setVisibility(View.VISIBLE);
                        llLogged.setVisibility(View.GONE);
                        rlAccountnumber.setVisibility(View.GONE);
                        ImageUtils.loadImage260x260(context, bannerUrl, ivBackground);
                    }

                    // The quick-entry row is rebuilt from the response each time; an empty list
                    // leaves the previous row in place.
                    List<AccountInfosBean.QuickEntryListBean> quickEntryList = accountInfosBean.getQuickEntryList();
                    loadCollInfos(quickEntryList);

                    //tip
                    AccountInfosBean.UserLevelBean userLevel = accountInfosBean.getUserLevel();
                    // VIP tags are reloaded, and the tip area background is replaced
                    // asynchronously once Glide delivers the image, only when a background URL is
                    // present.
                    if (userLevel != null) {
                        List<AccountInfosBean.UserLevelBean.VipListBean> vipList = userLevel.getVipList();
                        loadTip(vipList);
                       final String backgroundPicUrl = userLevel.getBackgroundPicUrl();
                       if (!TextUtils.isEmpty(backgroundPicUrl)){
                            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    rlTip.setBackground(resource);
                                }
                            };
                            Glide.with(context).load(backgroundPicUrl).into(simpleTarget);
                        }
                    }

                    /**
                     * menu
                     */
                    if (accountInfosBean.getService()!=null)
                    {
                        // The title is kept for the "more" page even when empty, but the label
                        // only changes when it is non-empty.
                        moreTitle = accountInfosBean.getService().getTitle();
                        if (!TextUtils.isEmpty(moreTitle))
                        tv_other_title.setText(moreTitle);

                        List<List<AccountInfosBean.ServiceBean.ListBean>> list = accountInfosBean.getService().getList() ;

                        // Only the first group feeds the grid; the section becomes visible when it
                        // has items and is not hidden here when it has none.
                        List<AccountInfosBean.ServiceBean.ListBean> list1 = list.get(0);
                        listMenuBig.clear();
                        listMenuBig.addAll(list1);
                        settingAdapterForAccount.notifyDataSetChanged();
                        if (listMenuBig.size()!=0)
                        {
                            rl_other_all.setVisibility(View.VISIBLE);
                        }

                        List<List<AccountInfosBean.ServiceBean.ListBean>> list2 = accountInfosBean.getService().getList();
                        // Flattening runs only once, so listMenuMore keeps the first load's items.
                        // For groups [[a, b], [c]] the result is [a, b, c] with a and c flagged 1.
                        if (listMenuMore.size() == 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                List<AccountInfosBean.ServiceBean.ListBean> list3 = list2.get(i);
                                for (int j = 0; j < list3.size(); j++) {
                                    // mark the first item of each group
                                    if (j == 0)
                                        list3.get(j).setFlag(1);
                                    listMenuMore.add(list3.get(j));
                                }
                            }
                        }
                    }
                    // Chained last so the unread count is applied to the current listMenuBig
                    // objects; running it earlier would set the count on items that the clear and
                    // refill above replace.
                    getConsultingNum();
                }
            }
        });

    }


    /**
     * Fetches the unread count and writes it onto every grid item whose page is
     * "customer_service"; a missing or empty "notRead" is shown as "0".
     */
    private void getConsultingNum() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CONSULTING_CENTER).headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject js = JSON.parseObject(responseBody);
                if (js.getString("code").equals("000000")) {
                    String s = js.getJSONObject("data").getString("notRead");
                    if (TextUtils.isEmpty(s))
                        s = "0";
                    for (int i = 0; i < listMenuBig.size(); i++) {
                        AccountInfosBean.ServiceBean.ListBean listBean = listMenuBig.get(i);
                        if (listBean.getPage().equals("customer_service"))
                            listBean.setNum(s);
                    }
                    settingAdapterForAccount.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches order counts and copies them onto the menu entries by type, using six known types;
     * entries of any other type keep their previous count.
     */
    private void getOrderNum() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDRE_NUM).headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject js = JSON.parseObject(responseBody);
                if (js.getString("code").equals("000000")) {

                    JSONObject jsonObject = js.getJSONObject("data");
                    JSONObject object = jsonObject.getJSONObject("order");

                    // A missing or empty "order" object returns without notifying the adapter,
                    // leaving existing counts on screen.
                    if (object == null || object.size() == 0)
                        return;
                    OrderNumBean orderNumBean = JSON.parseObject(object.toString(), OrderNumBean.class);

                    for (int i = 0; i < mOrderMenuList.size(); i++) {
                        OrderMenusBean orderMenusBean = mOrderMenuList.get(i);
                        String type = orderMenusBean.getType();
                        if (type.equals("waitPay"))
                            orderMenusBean.setNum(orderNumBean.getWaitPay());
                        if (type.equals("waitConfirm"))
                            orderMenusBean.setNum(orderNumBean.getWaitConfirm());
                        if (type.equals("stocking"))
                            orderMenusBean.setNum(orderNumBean.getStocking());
                        if (type.equals("shipped"))
                            orderMenusBean.setNum(orderNumBean.getShipped());

                        if (type.equals("refund"))
                            orderMenusBean.setNum(orderNumBean.getRefund());

                        if (type.equals("review"))
                            orderMenusBean.setNum(orderNumBean.getReview());
                    }

                    orderMenusAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Every point logged from this screen passes the same "me" page label alongside the given
     * event code and page id.
     */
    private void doPointForPager(String eventCode, String pageId) {
        PointUtils.loadInPagerInfos(context, eventCode, pageId, "me");
    }

    /**
     * Rebuilds the quick-entry row with one equal-width item per entry; an empty list returns
     * before the old views are removed.
     */
    private void loadCollInfos(List<AccountInfosBean.QuickEntryListBean> entries) {
        if (entries.size() == 0) {
            return;
        }
        // Integer division spreads the screen width evenly, e.g. 1080 / 4 = 270 px per item; with
        // 7 entries each gets 154 px and 2 px are left over.
        int distance = (OtherUtils.getScreenWidth(context) / entries.size());
        llCollRoot.removeAllViews();
        for (int i = 0; i < entries.size(); i++) {
            RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.item_user_coll, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(distance, ViewGroup.LayoutParams.WRAP_CONTENT));
            View viewPoint = itemView.findViewById(R.id.view_point);
            TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_num.setText(entries.get(i).getNumber());
            tv_name.setText(entries.get(i).getDesc());


            if (entries.get(i).getRedDot().equals("true"))
                viewPoint.setVisibility(View.VISIBLE);
            else
                viewPoint.setVisibility(View.GONE);

            llCollRoot.addView(itemView);
            // The index is copied into a local so the click listener captures this iteration's
            // value; only the first three positions log a point, but every item opens its entry's
            // action.
            int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (position == 0)
                                                    doPointForPager("0041003", "1785");
                                                if (position == 1)
                                                    doPointForPager("0041004", "1785");
                                                if (position == 2)
                                                    doPointForPager("0041005", "1785");

                                                AdverUtils.toAdverForObj(context, entries.get(position).getAction());
                                            }
                                        }
            );
        }
    }

    /**
     * Installs a chips layout and a fresh adapter for the VIP tags on each call; the spacing
     * decoration is added only when none exists, so repeated loads do not stack spacing.
     */
    private void loadTip(List<AccountInfosBean.UserLevelBean.VipListBean> vipList) {
        reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        int spacing1 = 10;
        if (reViewTag.getItemDecorationCount() == 0)
            reViewTag.addItemDecoration(new GridSpacingItemDecoration6(spacing1));

        TipAccountAdapter tipAdapter1;
        tipAdapter1 = new TipAccountAdapter(context, vipList);
        reViewTag.setAdapter(tipAdapter1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(DoLoginEvent doLoginEvent) {
        if (doLoginEvent.getFlag() == 0)
            getOrderNum();
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin2(RefreOrderNum refreOrderNum) {
        getOrderNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; after this no event handler here runs until the
        // view is created again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request code shared between startActivityForResult in the camera flow and the check in
     * onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 1;

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsCamera() {
        // requestEach emits one result per permission; only the camera is requested, and the
        // scanner starts only if it is granted and OtherUtils.isCameraCanUse confirms the camera
        // can be opened, otherwise it returns silently.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (permission.name.equals(Manifest.permission.CAMERA)){
                                if (!OtherUtils.isCameraCanUse())
                                    return;
                                Intent intent = new Intent(context, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setShowbottomLayout(true);//底部布局（包括闪光灯和相册）
                                config.setPlayBeep(true);//是否播放提示音
                                config.setShake(true);//是否震动
                                config.setShowAlbum(true);//是否显示相册
                                config.setShowFlashLight(true);//是否显示闪光灯
                                intent.putExtra("zxingConfig", config);
                                // Started from the fragment, so the scan result is delivered to
                                // this fragment's onActivityResult.
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }

                        } else {
                            // Any denial, including permanent denial, only shows this toast; the
                            // permission is not requested again here.
                            ToastManager.shortToast(context, "Please open the camera permissions for this application");
                        }
                    }
                });
    }

    @Override
    protected void loadData2() {
        iv_money_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(freezeTip)){
                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context,R.style.MyDialog_30);
                    dialogForBaseTip.isShowImg(false);
                    dialogForBaseTip.setTextInfos(freezeTip);
                    dialogForBaseTip.setBtnText(R.string.ok_text,R.string.ok_text);
                    dialogForBaseTip.show();
                }
            }
        });

        rl_other_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0041015", "1785");

                Bundle bundle = new Bundle();
                // The flattened list is passed as a Serializable extra together with the stored
                // title; before the first successful load the list is empty and the title null.
                bundle.putSerializable("data_infos", (Serializable) listMenuMore);
                bundle.putString("pager_title", moreTitle);
                OtherUtils.openActivity(context, UserOtherActivity.class, bundle);

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_banner.setVisibility(View.GONE);
                // Storing any non-empty value hides the banner on all later loads, since getData
                // shows it only while the stored value is empty.
                SPUtils.put(context,ME_BANNER_IS_SHOW,"no");
                OtherUtils.doPointForGoogle(context,EventPointConfig.SHOPPING_CART_BANNER_CLOSE);
            }
        });


        iv_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a response has supplied a banner action.
                if (bannerAction != null) {
                    AdverUtils.toAdverForObj(context, bannerAction);
                    doPointForPager("0041007", "1785");
                }
            }
        });
        llAccountAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who are not logged in get the login flow; others log a point and open the
                // account page.
                if (!LoginUtils.isLogin(context)) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                }else {
                    doPointForPager("0041014", "1785");
                    OtherUtils.openActivity(context, AccountActivity.class, null);
                }
            }
        });

        ivSaoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0041002", "1785");
                requestPermissionsCamera();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(true);
            }
        });

        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact "tourist" type triggers login here; an empty type does nothing,
                // whereas showGiftNum treats empty as logged out too.
                String userType = (String) SPUtils.get(context, "user_type", "");
                if (userType.equals("tourist")) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                }

            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0041001", "1785");
                String userType = (String) SPUtils.get(context, "user_type", "");
                if (userType.equals("tourist"))
                    ABTestUtils.loginIn(context, 0, "", "", "");
            }
        });
        rlNotLogged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userType = (String) SPUtils.get(context, "user_type", "");
                if (userType.equals("tourist"))
                    ABTestUtils.loginIn(context, 0, "", "", "");
            }
        });
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the displayed phone or nickname text to the clipboard as
                // plain text without a label; returning false leaves the event unconsumed.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, tvPhone.getText()));
                if (cm.hasPrimaryClip()) {
                    ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                    item.getText();
                }

                return false;
            }
        });
        ivLangu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.openActivity(context, LanguageActivity.class, null);
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same login entry is used whether the button reads as login or as switch
                // account.
                ABTestUtils.loginIn(context, 0, "", "", "");
            }
        });
        rlOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0041008", "1785");
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 0);
                // The "all orders" entry opens the order page with no extras, while the four
                // shortcuts below pass pageType 1 to 4.
                OtherUtils.openActivity(context, OrderActivity.class, null);
            }
        });
        llOrder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }
        });
        llOrder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 2);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }
        });
        llOrder3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }
        });
        llOrder4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 4);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }
        });
    }

    /**
     * Currency sent with the gift request; empty on the first call, then set from the chosen
     * account or from the gift response.
     */
    private String currency = "";
    /**
     * Accounts offered in the selection dialog, replaced on each response that carries a balance
     * list instead of gift details.
     */
    private List<AccountBean> accList = new ArrayList<>();

    /**
     * 扫描二维码后送礼金
     */
    private void getAccountList() {

        // Sends uniqueId and currency. A "giftInfo" reply refreshes the profile and shows the
        // received amount; otherwise the "balanceList" is offered for choice and the request
        // repeats with the chosen currency, so the exchange can loop until gift details come back.
        OkHttpUtils.get().url(ConstantUrl.URL_QR_CODE_GIFT).headers(OtherUtils.getHeaderParams(context))
                .addParams("uniqueId", uniqueId)
                .addParams("currency", currency)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject js = JSON.parseObject(responseBody);
                if (js.getString("code").equals("000000")) {

                    JSONObject jsonObject = js.getJSONObject("data");
                    JSONObject jo = jsonObject.getJSONObject("giftInfo");
                    if (jo != null) {
                        getData(false);
                        GiftBean giftBean = JSON.parseObject(jo.toString(), GiftBean.class);
                        balance = giftBean.getGiftAmount();
                        currency = giftBean.getCur();
                        showGiftNum();
                    } else {
                        JSONArray balanceList = jsonObject.getJSONArray("balanceList");
                        List<AccountBean> accountBeans = JSON.parseArray(balanceList.toString(), AccountBean.class);

                        accList.clear();
                        accList.addAll(accountBeans);
                        toChooseAccount();
                    }
                } else {
                    // Any code other than "000000" shows the server's message and ends the
                    // exchange.
                    ToastManager.shortToast(context, js.getString("message"));
                }
            }
        });

    }

    /**
     * 扫描送礼金页面
     */
    private void showGiftNum() {
        DialogForQR dialogForQR = new DialogForQR(context, R.style.MyDialog_30);
        // The dialog cannot be dismissed by back or outside touch, so the user must go through its
        // button.
        dialogForQR.setCanceledOnTouchOutside(false);
        dialogForQR.setCancelable(false);
        // Shows the amount and currency joined by a space, e.g. "10 USD" for an amount of "10" and
        // currency "USD".
        dialogForQR.loadDataInfos(balance + " " + currency);
        dialogForQR.setiCallBack(new DialogForQR.ICallBack() {
            @Override
            public void onClick() {
                String userType = (String) SPUtils.get(context, "user_type", "");
                // Unlike the header clicks, an empty user type counts as logged out here and opens
                // the login route instead of the account page.
                if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                    ARouter.getInstance().build("/ajmall/login").navigation();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                bundle.putString("currency", currency);
                bundle.putString("balance", balance);
                // pageType 1 plus the currency and balance tell the account page which balance to
                // open on.
                OtherUtils.openActivity(context, AccountActivity.class, bundle);

            }
        });
        dialogForQR.show();
    }

    /**
     * 扫描二维码后，选择账户
     */
    private void toChooseAccount() {
        // The dialog receives the shared accList; the chosen position is read back from the same
        // list to pick the currency.
        DialogForSwitchAccount dialogForSwitchAccount = new DialogForSwitchAccount(context, accList);
        dialogForSwitchAccount.setCanceledOnTouchOutside(false);
        dialogForSwitchAccount.setCancelable(false);
        dialogForSwitchAccount.setiCallBack(new DialogForSwitchAccount.ICallBack() {
            @Override
            public void onClick(int position) {
                // Choosing an account starts a new gift request with that account's currency and
                // the same uniqueId.
                currency = accList.get(position).getCur();
                getAccountList();
            }
        });
        dialogForSwitchAccount.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Content with the preview prefix opens the home preview; the prefix is removed
                // with replace, so any later occurrence of the same text is removed too.
                if (!TextUtils.isEmpty(content) && content.startsWith("ajmall_preview_")) {
                    String previewId = content.replace("ajmall_preview_","");
                    Bundle bundle = new Bundle();
                    bundle.putString("previewId", previewId);
                    OtherUtils.openActivity(context, HomeIndexPreviewActivity.class, bundle);
                    return;
                }

                // A code containing "ajcode_0" is parsed as a JSON object whose "ajcode_0" member
                // is the action to open. Other content containing that text is reported as invalid.
                if (!TextUtils.isEmpty(content) && content.contains("ajcode_0")) {
                    ActionPagerBean actionPagerBean = null;
                    try {
                        JSONObject object = JSONObject.parseObject(content);
                        JSONObject action = object == null ? null : object.getJSONObject("ajcode_0");
                        if (action != null)
                            actionPagerBean = JSON.parseObject(action.toString(), ActionPagerBean.class);
                    } catch (RuntimeException e) {
                        actionPagerBean = null;
                    }
                    if (actionPagerBean != null)
                        AdverUtils.toAdverForObj(context, actionPagerBean);
                    else
                        ToastManager.shortToast(context, "Invalid qr code");
                } else if (OtherUtils.isKl(content)) {
                    // Content that OtherUtils.isKl accepts is sent to the server, which answers
                    // with the action to open.
                    postQrCode(content);
                } else if (content.contains("_")) {//做区分跳转
                    // The part after the last underscore must be an integer to open goods detail:
                    // "abc_12345" opens goods 12345, while "abc_def" returns with no message.
                    String[] strings = content.split("_");
                    String s = strings[strings.length - 1];
                    if (!OtherUtils.isInteger(s))
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", s);
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                } else {
                    ToastManager.shortToast(context, "Invalid qr code");
                }
            }
        }
    }


    /**
     * Resolves scanned content to an action and opens it; before opening, the last non-empty
     * "target_id" parameter is kept in uniqueId for a later gift request.
     */
    private void postQrCode(String content) {
        OkHttpUtils.get().url(ConstantUrl.URL_QR_CODE).headers(OtherUtils.getHeaderParams(context))
                .addParams("kl", content)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject js = JSON.parseObject(responseBody);
                if (js.getString("code").equals("000000")) {
                    JSONObject jsonObject = js.getJSONObject("data");
                    JSONObject jo = jsonObject.getJSONObject("jump");

                    ActionPagerBean actionPagerBean = JSON.parseObject(jo.getJSONObject("action").toString(), ActionPagerBean.class);

                    List<ParamsBean> params = actionPagerBean.getParams();
                    for (int i = 0; i < params.size(); i++) {
                        if (params.get(i).getName().equals("target_id")) {
                            if (!TextUtils.isEmpty(params.get(i).getValue()))
                                uniqueId = params.get(i).getValue();
                        }
                    }

                    AdverUtils.toAdverForObj(context, actionPagerBean);
                } else {
                    // Any other response code shows the server's message in the empty-gift dialog
                    // rather than a toast.
                    DialogGiftMoneyEmpty dialogGiftMoneyEmpty = new DialogGiftMoneyEmpty(context, R.style.MyDialog_30);
                    dialogGiftMoneyEmpty.setInfos(js.getString("message"));
                    dialogGiftMoneyEmpty.show();
                }
            }
        });
    }
    /**
     * 接收事件
     *
     * @param showSaomaDialog
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSaomaDialog(ShowSaomaDialog showSaomaDialog) {
        // A scan-dialog event starts the gift exchange with the uniqueId and currency held at that
        // moment.
        getAccountList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(ClearLoginEvent clearLoginEvent) {
        // Clearing the login reloads the profile quietly so the header falls back to the state
        // matching the stored user type.
        getData(false);
    }
}
