/*
 * Builds the account tab: on first load, on pull-to-refresh, whenever the tab is shown again and
 * on login events, it fetches the user profile and drives the rest of the screen from that
 * response. The response fills the order-status grid, the service tiles, and two horizontal goods
 * strips (wishlist and history), and then starts follow-up requests for order counts and the
 * customer-service unread count. Each adapter wraps a field list that the handlers change in place
 * before calling notifyDataSetChanged, so initView must create the adapters before any response
 * arrives. The scan button asks for camera permission and opens a QR scanner, and onActivityResult
 * routes the scanned text to a preview page, an embedded action, a server lookup or a goods page.
 * Gift balance lookups either show the balance or a currency picker that feeds back into the same
 * lookup, and the visibility callbacks time each stay on the tab for analytics.
 */
package com.allerel.ajmall.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.AttentionActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.GoodsHistoryActivity;
import com.allerel.ajmall.activity.HomeIndexPreviewActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.adapter.AccountItemGoodsAdapter;
import com.allerel.ajmall.adapter.OrderMenusAdapter;
import com.allerel.ajmall.adapter.SettingAdapterForAccount;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GiftBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.OrderMenusBean;
import com.allerel.ajmall.bean.OrderNumBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.ShowSaomaDialog;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.widget.DialogForQR;
import com.allerel.ajmall.view.widget.DialogForSwitchAccount;
import com.allerel.ajmall.view.widget.DialogGiftMoneyEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的
 **/
public class FragmentMeAjbay extends BaseFragment {
    /**
     * Views bound from fragment_me_ajbaby. The network callbacks test rlNoData and srView for null
     * before touching any view, and stop early if either is missing.
     */
    @BindView(R.id.ll_Login)
    RelativeLayout llLogin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.rv_setting_menus)
    RecyclerView rv_setting_menus;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.iv_header_crown)
    ImageView iv_header_crown;
    /**
     * Made visible by every profile response, including one with an empty body.
     */
    @BindView(R.id.view_root)
    LinearLayout llRoot;

    @BindView(R.id.rv_order_menus)
    RecyclerView rv_order_menus;

    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.iv_scan_code)
    ImageView iv_scan_code;

    @BindView(R.id.rv_setting_wishlist)
    RecycleViewForHorScroll rv_setting_wishlist;
    @BindView(R.id.tv_wishlist_title)
    TextView tv_wishlist_title;
    @BindView(R.id.tv_other_title)
    TextView tv_other_title;

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    @BindView(R.id.rv_setting_history)
    RecycleViewForHorScroll rv_setting_history;
    @BindView(R.id.tv_history_title)
    TextView tv_history_title;
    @BindView(R.id.rl_order_all)
    RelativeLayout rl_order_all;
    @BindView(R.id.rl_other_all)
    RelativeLayout rl_other_all;
    @BindView(R.id.rl_wishlist_all)
    RelativeLayout rl_wishlist_all;
    @BindView(R.id.rl_history_all)
    RelativeLayout rl_history_all;
    /**
     * No-data view. It is shown when the device is offline at initView or when the profile request
     * fails, and hidden when any profile response arrives.
     */
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    /**
     * Pull-to-refresh container. Load-more is turned off in initData, and every request path that
     * touches it ends both the refresh and the load-more state.
     */
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;

    private OrderMenusAdapter orderMenusAdapter;
    /**
     * Order-status entries shown in a four-column grid. The list is filled only while it is empty,
     * so later profile loads keep the first set. getOrderNum writes counts into these same
     * objects.
     */
    private List<OrderMenusBean> mOrderMenuList = new ArrayList<>();
    private SettingAdapterForAccount settingAdapterForAccount;

    /**
     * Replaced on every successful profile load with the first group of the userService list.
     * getConsultingNum then sets the unread count on the customer_service entry.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuBig = new ArrayList<>();  //显示在个人界面大块上
    /**
     * Built only once, by flattening all service groups, and handed unchanged to UserOtherActivity
     * when the services row is tapped.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuMore = new ArrayList<>(); //显示在更多

    private LayoutInflater inflater;
    /**
     * Title of the service section. It is shown in tv_other_title and passed as the page title of
     * UserOtherActivity.
     */
    private String moreTitle;
    /**
     * Gift balance from the latest gift lookup. It is shown together with currency in the QR
     * dialog and passed on to AccountActivity.
     */
    private String balance;

    /**
     * Read again from SPUtils under "user_type" on each profile load. An empty value or "tourist"
     * gives the logged-out display.
     */
    private String userType = "";
    /**
     * Set from the target_id parameter of a scanned code's server response. It is sent with every
     * gift lookup, so a lookup before any scan sends the initial empty value.
     */
    private String uniqueId = "";
    /**
     * Set to the current time whenever the tab becomes visible. Hiding or pausing reports the
     * whole seconds since then; for example, shown at 10,000 ms and hidden at 73,500 ms gives
     * 63500 / 1000 = 63.
     */
    private long startTimeExposeTrack = 0;

    private int sWidth;

    /**
     * Reset to 1 before every profile load and on every show. No code in this class increments it,
     * so both goods strips always ask for page 1.
     */
    private int pageNumber=1;
    private boolean is_new_Refresh=false;

    //栏目显示
    private List<AccountInfosBean.flowListBean> flowList = new ArrayList<>();
    /**
     * Request types for the two strips, taken from flow list slots 0 and 1. typeHistory is also
     * passed to GoodsHistoryActivity.
     */
    private String typeWishlist = "";
    private String typeHistory = "";
    /**
     * Copy of ConstantConfig.browsingGoodsHistoryStr, taken in initData and each time the tab is
     * shown. It is sent only with the history request.
     */
    private String ids = "";
    /**
     * Fixed group label passed to the service-tile adapter, the analytics calls and
     * UserOtherActivity.
     */
    private String el_group = "1";
    /**
     * Request code that ties the scanner result back to onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 0X01;
    /**
     * Currency for gift lookups. It starts empty, is overwritten by the server's currency when a
     * gift is returned, and by the user's choice in the account switcher.
     */
    private String currency = "";
    /**
     * Balance accounts shown in the switch dialog. The dialog reports a position, which indexes
     * back into this list.
     */
    private List<AccountBean> accList = new ArrayList<>();

    /**
     * Records a page point under the fixed page name "me", together with the given page and
     * position codes.
     */
    private void doPointForPager(String pageCode, String positionCode) {
        PointUtils.loadInPagerInfos(context, pageCode, positionCode, "me");
    }

    /**调用接口获取获取礼品信息*/
    private void getAccountList() {
        // GETs gift info for the current uniqueId and currency. If giftInfo is present it reloads
        // the profile silently, stores the balance and currency, and shows the balance dialog.
        // Otherwise it lists the balance accounts and lets the user pick one; the pick sets
        // currency and calls this method again. The loop ends once the server returns giftInfo for
        // the chosen currency.
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_QR_CODE_GIFT);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.addParams("uniqueId", uniqueId);
        getBuilder.addParams("currency", currency);
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // After the super call, an empty responseBody ends handling with no message to the
                // user.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                // Only the "000000" code reads data; any other code shows the server's message as
                // a toast.
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject giftInfo = data.getJSONObject("giftInfo");
                    if(giftInfo!=null){
                        // Silent reload (no loading dialog), so the header and counts reflect the
                        // gift state.
                        getData(false);
                        GiftBean giftBean = JSON.parseObject(giftInfo.toString(), GiftBean.class);
                        balance=giftBean.getGiftAmount();
                        // The server's currency replaces the one that was sent, so the dialog and
                        // AccountActivity show the currency of the returned gift.
                        currency=giftBean.getCur();
                        showGiftNum();
                    }else{
                        JSONArray balanceList = data.getJSONArray("balanceList");
                        List<AccountBean> accountList = JSON.parseArray(balanceList.toString(), AccountBean.class);
                        // Cleared before refilling so that the positions reported by the dialog
                        // index only into the latest list.
                        accList.clear();
                        accList.addAll(accountList);
                        toChooseAccount();
                    }

                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Fetches the customer-service unread count and writes it onto every service tile whose page
     * is "customer_service". A missing or empty count becomes "0". It runs at the end of each
     * successful profile load, after listMenuBig has been refilled.
     */
    private void getConsultingNum() {
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_CONSULTING_CENTER);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.build().execute(new BeanCallback(context) {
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
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String notRead = data.getString("notRead");
                    if (TextUtils.isEmpty(notRead)) {
                        notRead = "0";
                    }

                    for (int i = 0; i < listMenuBig.size(); i++) {
                        AccountInfosBean.ServiceBean.ListBean listBean = listMenuBig.get(i);
                        String page = listBean.getPage();
                        if (page.equals("customer_service")) {
                            listBean.setNum(notRead);
                        }
                    }
                    // One full refresh after the loop, whether or not any tile matched.
                    settingAdapterForAccount.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Central profile load. With is_loading true, a LoadingDialog is shown and then dismissed in
     * both callbacks. A failure shows the no-data view. A success updates the header, background,
     * order grid, service tiles and flow titles, then starts the strip and unread-count requests.
     */
    private void getData(boolean is_loading) {
        if (is_loading) {
            LoadingDialog.showDialog((Activity) context);
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_POST_USERINFOS_NEW);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The dismiss is placed before the null checks so the dialog closes even when the
                // views are gone.
                if (is_loading) {
                    LoadingDialog.dismiss((Activity) context);
                }
                if (rlNoData == null) {
                    return;
                }
                rlNoData.setVisibility(View.VISIBLE);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (is_loading) {
                    LoadingDialog.dismiss((Activity) context);
                }
                if (rlNoData == null) {
                    return;
                }
                // The no-data view is hidden before the body is checked, so even an empty but
                // successful response clears it.
                rlNoData.setVisibility(View.GONE);
                llRoot.setVisibility(View.VISIBLE);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();

                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                srView.setVisibility(View.VISIBLE);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    AccountInfosBean accountInfosBean = JSON.parseObject(data.toString(), AccountInfosBean.class);
                    String isCrown = accountInfosBean.getCrown();
                    // Only the exact string "true" shows the crown; any other value hides it.
                    if (isCrown.equals("true")) {
                        iv_header_crown.setVisibility(View.VISIBLE);
                    } else {
                        iv_header_crown.setVisibility(View.GONE);
                    }
                    String nickname = accountInfosBean.getNickname();
                    String header = accountInfosBean.getAvatarUrl();
                    String ivBackUrl = accountInfosBean.getBannerUrl();
                    // An empty avatar URL falls back to the bundled header image instead of
                    // loading an image.
                    if (!TextUtils.isEmpty(header)) {
                        ImageUtils.loadImage(context, header, iv_header);
                    } else {
                        iv_header.setImageResource(R.mipmap.iv_account_header_ajbaby);
                    }
                    // The login state comes from stored preferences, not from this response.
                    userType = (String) SPUtils.get(context, "user_type", "");
                    ImageUtils.loadImage260x260(context, ivBackUrl, ivBackground);
                    // Tourists and users with no stored type get the login prompt and no scan
                    // button. Both branches give the order block the same margins, with a top of
                    // -200 px that pulls it up over the background image.
                    if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                        tvPhone.setText(R.string.login_register_text);
                        iv_scan_code.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(35, -200, 35, 0);
                        ll_order.setLayoutParams(params);
                    } else {
                        tvPhone.setText(nickname);
                        iv_scan_code.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(35, -200, 35, 0);
                        ll_order.setLayoutParams(params);
                    }
                    // Fills the order grid only on the first load that finds it empty. For
                    // example, six server menus give entries 0 to 3, since subList(0, 4) excludes
                    // index 4. Counts are requested here only on that first fill.
                    if (mOrderMenuList.size() == 0) {
                        List<OrderMenusBean> menusBeanList = accountInfosBean.getOrderMenus();
                        if (menusBeanList.size() > 0) {
                            if (menusBeanList.size() > 4) {
                                mOrderMenuList.addAll(menusBeanList.subList(0, 4));
                            } else {
                                mOrderMenuList.addAll(menusBeanList);
                            }

                        }
                        orderMenusAdapter.notifyDataSetChanged();
                        getOrderNum();
                    }

                    // The service section is shown only when the response has a service object.
                    // The tiles themselves come from userService, and the "more" list comes from
                    // service.
                    if (accountInfosBean.getService() != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(35, 40, 35, 0);
                        ll_other.setLayoutParams(params);
                        ll_other.setVisibility(View.VISIBLE);
                        moreTitle = accountInfosBean.getService().getTitle();
                        if (!TextUtils.isEmpty(moreTitle)) {
                            tv_other_title.setText(moreTitle);
                        }

                        //底部大块
                        List<List<AccountInfosBean.ServiceBean.ListBean>> listBeans1 = accountInfosBean.getUserService().getList();
                        List<AccountInfosBean.ServiceBean.ListBean> newList = listBeans1.get(0);
                        listMenuBig.clear();
                        listMenuBig.addAll(newList);
                        settingAdapterForAccount.notifyDataSetChanged();
                        // The "see all" row is made visible once there are tiles; nothing in this
                        // class hides it again.
                        if (listMenuBig.size() != 0) {
                            rl_other_all.setVisibility(View.VISIBLE);
                        }
                        List<List<AccountInfosBean.ServiceBean.ListBean>> listBeans = accountInfosBean.getService().getList();
                        // Flattens the groups only once. The first item of each group gets flag 1;
                        // for example, groups [[a,b],[c]] become [a, b, c] with a and c flagged.
                        if (listMenuMore.size() == 0) {
                            for (int i = 0; i < listBeans.size(); i++) {
                                List<AccountInfosBean.ServiceBean.ListBean> listBeanItem = listBeans.get(i);
                                for (int k = 0; k < listBeanItem.size(); k++) {
                                    if (k == 0) {
                                        AccountInfosBean.ServiceBean.ListBean listBean = listBeanItem.get(k);
                                        listBean.setFlag(1);
                                    }
                                    listMenuMore.add(listBeanItem.get(k));
                                }
                            }
                        }

                    } else {
                        ll_other.setVisibility(View.GONE);
                    }


                    // Strip titles and types change only when the flow list is non-empty;
                    // otherwise the previous values and strips remain.
                    if (accountInfosBean.getFlowList() != null && accountInfosBean.getFlowList().size() > 0) {
                        flowList.clear();
                        flowList.addAll(accountInfosBean.getFlowList());
                        // Slot 0 is always the wishlist section and slot 1 the history section; a
                        // flow list with a single entry has no history section.
                        if (flowList.get(0) != null) {
                            typeWishlist = flowList.get(0).getType();
                            tv_wishlist_title.setText(flowList.get(0).getTitle());

                        }
                        if (flowList.size() > 1 && flowList.get(1) != null) {
                            typeHistory = flowList.get(1).getType();
                            tv_history_title.setText(flowList.get(1).getTitle());
                        }
                        // The page is reset before both strip requests. The two requests run
                        // independently, and each one ends the refresh state when it returns.
                        pageNumber = 1;
                        getGoodsListHistoryData();//浏览记录
                        getGoodsListWishlistData();
                    }
                    // Runs on every successful profile load, even when there is no flow list.
                    getConsultingNum();
                }
            }
        });
    }

    //浏览记录
    private void getGoodsListHistoryData() {
        // POSTs the history type, the ids snapshot and the page number. A non-empty list installs
        // a horizontal layout manager with a prefetch of 3 and a new adapter. An empty or missing
        // list leaves whatever the strip showed before.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_GET_USER_MY_FLOW);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context));
        postFormBuilder.addParams("type", typeHistory);
        postFormBuilder.addParams("ids", ids);
        postFormBuilder.addParams("pageNumber", "" + pageNumber);
        postFormBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list1 = data.getJSONArray("list");
                    if (list1 != null && list1.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        linearLayoutManager.setInitialPrefetchItemCount(3);
                        rv_setting_history.setLayoutManager(linearLayoutManager);
                        // Adding the spacing only when none exists keeps repeated refreshes from
                        // stacking gaps between items.
                        if (rv_setting_history.getItemDecorationCount() == 0) {
                            rv_setting_history.addItemDecoration(new SpaceItemDecoration2(20, true));
                        }
                        rv_setting_history.setNestedScrollingEnabled(false);

                        List<GoodsListBean> returnList = JSON.parseArray(list1.toString(), GoodsListBean.class);
                        AccountItemGoodsAdapter adapter = new AccountItemGoodsAdapter(context, returnList);
                        // The adapter is set only when its item count equals the number of parsed
                        // goods.
                        if (adapter.getItemCount() == returnList.size()) {
                            rv_setting_history.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }

    //收藏夹记录
    private void getGoodsListWishlistData() {
        // Same flow as the history strip, but with the wishlist type and without the ids
        // parameter.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_GET_USER_MY_FLOW);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context));
        postFormBuilder.addParams("type", typeWishlist);
        postFormBuilder.addParams("pageNumber", "" + pageNumber);
        postFormBuilder.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    // A missing or empty list leaves the previous wishlist adapter in place.
                    if (list != null && list.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        linearLayoutManager.setInitialPrefetchItemCount(3);
                        rv_setting_wishlist.setLayoutManager(linearLayoutManager);
                        if (rv_setting_wishlist.getItemDecorationCount() == 0) {
                            rv_setting_wishlist.addItemDecoration(new SpaceItemDecoration2(20, true));
                        }
                        rv_setting_wishlist.setNestedScrollingEnabled(false);

                        List<GoodsListBean> returnList = JSON.parseArray(list.toString(), GoodsListBean.class);
                        AccountItemGoodsAdapter adapter = new AccountItemGoodsAdapter(context, returnList);
                        if (adapter.getItemCount() == returnList.size()) {
                            rv_setting_wishlist.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }

    private void getOrderNum() {
        // Copies the server counts onto the order entries by type: waitPay, waitConfirm, stocking,
        // shipped, refund and review. Entries of any other type keep their counts. If the list is
        // still empty, for example before the first profile load, nothing changes apart from the
        // adapter refresh.
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDRE_NUM);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.build().execute(new BeanCallback(context) {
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
                String code1 = jsonObject.getString("code");
                if (code1.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject order = data.getJSONObject("order");
                    // A missing or empty order object returns early, without a refresh, so the
                    // counts already shown are kept.
                    if (order == null || order.size() == 0) {
                        return;
                    }
                    OrderNumBean orderNumBean = JSON.parseObject(order.toString(), OrderNumBean.class);
                    for (int i = 0; i < mOrderMenuList.size(); i++) {
                        OrderMenusBean bean = mOrderMenuList.get(i);
                        String orderType = bean.getType();
                        if (orderType.equals("waitPay")) {
                            bean.setNum(orderNumBean.getWaitPay());
                        }
                        if (orderType.equals("waitConfirm")) {
                            bean.setNum(orderNumBean.getWaitConfirm());
                        }
                        if (orderType.equals("stocking")) {
                            bean.setNum(orderNumBean.getStocking());
                        }
                        if (orderType.equals("shipped")) {
                            bean.setNum(orderNumBean.getShipped());
                        }
                        if (orderType.equals("refund")) {
                            bean.setNum(orderNumBean.getRefund());
                        }
                        if (orderType.equals("review")) {
                            bean.setNum(orderNumBean.getReview());
                        }
                    }
                    orderMenusAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the scanned text as kl. On success it reads data.jump.action into an action bean and
     * keeps any non-empty target_id value as uniqueId for later gift lookups, then hands the
     * action to AdverUtils. On any other code it shows the server message in a dialog.
     */
    private void postQrCode(String kl) {
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_QR_CODE);
        getBuilder.headers(OtherUtils.getHeaderParams(context));
        getBuilder.addParams("kl", kl);
        getBuilder.build().execute(new BeanCallback(context) {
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
                String code = jsonObject.getString("code");
                if (code.equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject jump = data.getJSONObject("jump");
                    JSONObject action = jump.getJSONObject("action");
                    ActionPagerBean actionPagerBean = JSON.parseObject(action.toString(), ActionPagerBean.class);
                    List<ParamsBean> beans = actionPagerBean.getParams();
                    // If several target_id parameters are present, the last non-empty one wins.
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getName().equals("target_id") && !TextUtils.isEmpty(beans.get(i).getValue())) {
                            uniqueId = beans.get(i).getValue();
                        }
                    }
                    AdverUtils.toAdverForObj(context, actionPagerBean);
                } else {
                    DialogGiftMoneyEmpty dialogGiftDoor = new DialogGiftMoneyEmpty(context, R.style.MyDialog_30);
                    dialogGiftDoor.setInfos(jsonObject.getString("message"));
                    dialogGiftDoor.show();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestPermissionsCamera() {
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)//摄像头权限
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.CAMERA) && OtherUtils.isCameraCanUse()) {  //相机权限
                                Intent intent = new Intent(context, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setShowbottomLayout(true);
                                config.setPlayBeep(true);//是否播放提示音
                                config.setShake(true);//是否震动
                                config.setShowAlbum(true);//是否显示相册
                                config.setShowFlashLight(true);//是否显示闪光灯
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        } else {
                            ToastManager.shortToast(context, "Please open the camera permissions for this application");
                        }
                    }
                });
    }

    /**
     * Shows a dialog that the user cannot dismiss, with the text built as balance, a space, then
     * currency, for example "25.00 USD".
     */
    private void showGiftNum() {
        DialogForQR dialogForQR = new DialogForQR(context, R.style.MyDialog_30);
        dialogForQR.setCanceledOnTouchOutside(false);
        dialogForQR.setCancelable(false);
        dialogForQR.loadDataInfos(balance + " " + currency);
        dialogForQR.setiCallBack(new DialogForQR.ICallBack() {
            @Override
            public void onClick() {
                // user_type is read again on click, so a login that happened while the dialog was
                // open is respected. Tourists are routed to login; other users open
                // AccountActivity as pageType 1 with the balance and currency.
                String userType = (String) SPUtils.get(context, "user_type", "");
                if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                    ARouter.getInstance().build("/ajmall/login").navigation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 1);
                    bundle.putString("currency", currency);
                    bundle.putString("balance", balance);
                    OtherUtils.openActivity(context, AccountActivity.class, bundle);
                }
            }
        });
        dialogForQR.show();
    }
    //切换账号
    private void toChooseAccount(){
        // The dialog cannot be cancelled; the user must pick an account. The chosen position
        // selects accList's currency, and getAccountList runs again with it.
        DialogForSwitchAccount dialogForSwitchAccount = new DialogForSwitchAccount(context,accList);
        dialogForSwitchAccount.setCanceledOnTouchOutside(false);
        dialogForSwitchAccount.setCancelable(false);
        dialogForSwitchAccount.setiCallBack(new DialogForSwitchAccount.ICallBack() {
            @Override
            public void onClick(int position) {
                currency = accList.get(position).getCur();
                getAccountList();
            }
        });
        dialogForSwitchAccount.show();
    }

    /**
     * A flag of 0 refreshes the order counts right away. Every login event then reloads the
     * profile with the loading dialog and resets the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(DoLoginEvent event) {
        if (event.getFlag() == 0) {
            getOrderNum();
        }
        pageNumber=1;
        getData(true);
    }

    /**
     * Refreshes only the order counts, leaving the profile untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin2(RefreOrderNum event) {
        getOrderNum();

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not taken from the
        // container.
        return inflater.inflate(R.layout.fragment_me_ajbaby, null);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh resets the page and reloads the profile with the loading dialog. The
        // dialog and the refresh state both end in the profile callbacks.
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber=1;
                getData(true);
            }
        });
        rl_other_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String positionCode = "1785";
                doPointForPager("0041015", positionCode);
                SensorsDataAPITools.onMePage(el_group, "我的服务");
                Bundle bundle = new Bundle();
                // Passes the flattened listMenuMore, with its group-start flags, together with
                // moreTitle and el_group.
                bundle.putSerializable("data_infos", (Serializable) listMenuMore);
                bundle.putString("pager_title", moreTitle);
                bundle.putString("el_group", el_group);
                OtherUtils.openActivity(context, UserOtherActivity.class, bundle);
            }
        });

        iv_scan_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsCamera();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the profile with the loading dialog, the same call as initData.
                getData(true);
            }
        });
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userType = (String) SPUtils.get(context, "user_type", "");
                // Only the exact value "tourist" starts login here; an empty stored type does
                // nothing on tap.
                if (userType.equals("tourist")) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String positionCode = "1785";
                doPointForPager("0041001", positionCode);
                String userType = (String) SPUtils.get(context, "user_type", "");
                if (userType.equals("tourist")) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                }

            }
        });
        // Copies the shown name or prompt text to the clipboard. Returning false leaves the long
        // press unconsumed, so the click listener can still run on release.
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, tvPhone.getText());
                clipboard.setPrimaryClip(clip);
                if (clipboard.hasPrimaryClip()) {
                    clipboard.getPrimaryClip().getItemAt(0).getText();
                }

                return false;
            }
        });

        rl_order_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String positionCode = "1785";
                doPointForPager("0041008", positionCode);
                SensorsDataAPITools.onMePage(el_group, "我的订单");
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 0);
                OtherUtils.openActivity(context, OrderActivity.class, null);

            }
        });

        // Opens AttentionActivity with the wishlist title currently on screen.
        rl_wishlist_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("which_pager", 0);
                bundle.putInt("is_from", 0);
                bundle.putString("wishlist_title", tv_wishlist_title.getText().toString());
                OtherUtils.openActivity(context, AttentionActivity.class, bundle);
            }
        });

        // Opens GoodsHistoryActivity with the history type and title from the latest flow list.
        rl_history_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("typeHistory", typeHistory);
                bundle.putString("history_title", tv_history_title.getText().toString());
                OtherUtils.openActivity(context, GoodsHistoryActivity.class, bundle);
            }
        });
    }

    /**
     * Takes the ids snapshot, computes sWidth as screen width minus DIMEN_48PX, starts the
     * exposure timer, turns off load-more, and runs the first profile load with the loading
     * dialog.
     */
    @Override
    protected void initData() {
        ids = ConstantConfig.browsingGoodsHistoryStr;
        sWidth = OtherUtils.getScreenWidth(context) - getActivity().getResources().getDimensionPixelSize(R.dimen.DIMEN_48PX);
        startTimeExposeTrack = System.currentTimeMillis();
        srView.setEnableLoadMore(false);
        getData(true);
    }

    /**
     * Registers for EventBus only if not already registered, since registering the same subscriber
     * twice makes EventBus throw. It then creates both adapters over the field lists before any
     * request can fill them. Both grids have four columns, matching the cap on order entries.
     */
    @Override
    public void initView(View view) {
        OtherUtils.doPointForGoogle(context,"fragment_me");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inflater = LayoutInflater.from(context);
        rv_setting_menus.setNestedScrollingEnabled(false);
        rv_setting_menus.setLayoutManager(new GridLayoutManager(context, 4));
        settingAdapterForAccount = new SettingAdapterForAccount(context, listMenuBig, el_group);
        rv_setting_menus.setAdapter(settingAdapterForAccount);

        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        // The background height follows the screen width; for example, 1080 / 1.7857 ≈ 604.8,
        // which the int cast truncates to 604 px.
        layoutParams.height = (int) (OtherUtils.getScreenWidth(context) / 1.7857);
        ivBackground.setLayoutParams(layoutParams);
        rv_order_menus.setLayoutManager(new GridLayoutManager(context, 4));
        orderMenusAdapter = new OrderMenusAdapter(context, mOrderMenuList);
        rv_order_menus.setAdapter(orderMenusAdapter);
        // Offline at creation shows the no-data view at once; the profile request in initData
        // still runs.
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the scan request code with a non-null intent is handled; the text
        // is read from the "codedContent" extra.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Preview codes come first. replace removes every occurrence of the marker, so for
                // example "ajmall_preview_77" becomes previewId "77".
                if (!TextUtils.isEmpty(content) && content.startsWith("ajmall_preview_")) {
                    String previewId = content.replace("ajmall_preview_", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("previewId", previewId);
                    OtherUtils.openActivity(context, HomeIndexPreviewActivity.class, bundle);
                } else if (!TextUtils.isEmpty(content) && content.contains("ajcode_0")) {
                    ActionPagerBean actionPagerBean = null;
                    try {
                        JSONObject jsonObject = JSON.parseObject(content);
                        JSONObject action = jsonObject == null ? null : jsonObject.getJSONObject("ajcode_0");
                        if (action != null)
                            actionPagerBean = JSON.parseObject(action.toString(), ActionPagerBean.class);
                    } catch (RuntimeException e) {
                        actionPagerBean = null;
                    }
                    if (actionPagerBean != null)
                        AdverUtils.toAdverForObj(context, actionPagerBean);
                    else
                        ToastManager.shortToast(context, "Invalid qr code");
                } else {
                    // Text that OtherUtils.isKl accepts goes to the server via postQrCode; the
                    // rest falls back to goods-id parsing.
                    boolean isKl = OtherUtils.isKl(content);
                    if (isKl) {
                        postQrCode(content);
                    } else {
                        if (content.contains("_")) {
                            // The last underscore-separated part is the goods id; for example
                            // "goods_123" opens detail for "123". A non-integer last part does
                            // nothing, and text with no underscore shows the invalid-code toast.
                            String[] values = content.split("_");
                            String contentNew = values[values.length - 1];
                            if (OtherUtils.isInteger(contentNew)) {

                                Bundle bundle = new Bundle();
                                bundle.putString("GOODS_ID", contentNew);
                                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                            }
                        } else {
                            ToastManager.shortToast(context, "Invalid qr code");
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscriber that initView registered, so events stop reaching this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show: marks this as the current page, restarts the timer, refreshes counts and the
        // profile silently, and snapshots ids. ids can be updated after getData because the
        // history request is only sent from the profile response callback.
        if (!hidden) {
            BaseParamsBean sourcePage = new BaseParamsBean();
            sourcePage.setSourcePage("me");
            sourcePage.setSourcePageCN("个人中心");
            MyApp.getListParams().put("current_page_key", sourcePage);
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-个人中心","可见");
            getOrderNum();
            getData(false);
            ids = ConstantConfig.browsingGoodsHistoryStr;
            pageNumber=1;
        }else{
            try {
                LogUtils.e("首页-个人中心","不可见");
                // On hide: logs and reports the seconds on the tab and the page number. A missing
                // or mistyped current_page_key entry throws here, and the catch keeps that from
                // escaping.
                LogUtils.e("onPageExposeTrack",((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000+","+pageNumber+","+is_new_Refresh);
                SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000,"" + pageNumber,is_new_Refresh);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Reports exposure only when MainActivity.currentPageTab matches the label this fragment
        // stores as its source page; any exception in the reporting is caught and printed.
        super.onPause();
        try {
            if (!MainActivity.currentPageTab.equals("个人中心")) {
                return;
            }
            LogUtils.e("首页-个人中心","不可见onPause");
            LogUtils.e("onPageExposeTrack",((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000+","+pageNumber+","+is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000,"" + pageNumber,is_new_Refresh);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Behind the same tab check, re-marks this as the current page and restarts the exposure
        // timer. No data is reloaded here.
        if (!MainActivity.currentPageTab.equals("个人中心")) {
            return;
        }
        BaseParamsBean sourcePage = new BaseParamsBean();
        sourcePage.setSourcePage("me");
        sourcePage.setSourcePageCN("个人中心");
        MyApp.getListParams().put("current_page_key", sourcePage);
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-个人中心","可见");
    }

    /**
     * Starts a gift lookup with whatever uniqueId and currency are stored at the time of the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSaomaDialog(ShowSaomaDialog event) {
       getAccountList();
    }

    /**
     * Reloads the profile silently, so the header falls back to the logged-out display based on
     * the stored user type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(ClearLoginEvent event) {
        getData(false);
    }
}
