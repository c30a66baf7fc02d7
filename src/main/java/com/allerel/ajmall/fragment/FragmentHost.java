/*
 * Drives the home screen. Once the storage permission is granted, it loads a header block (banner,
 * notice and order tip), then pages of mixed activity sections. When the server reports no further
 * page, it appends a sticky tab bar with category and product grids, paged per tab. Every section
 * is its own vlayout adapter inside one DelegateAdapter. The adapter lists, the page counters and
 * the list_activitys buffer are shared by the network callbacks, so getData must run before
 * getData2, and getData2 hands over to getDataForTab. Pull-to-refresh resets that state and
 * restarts the chain, and load-more chooses getData2 or getDataForTab from hasNextPage; side tasks
 * handle clipboard tokens, an unread-message dot, the launcher alias and an update dialog.
 */
package com.allerel.ajmall.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.BottomTabAdapter;
import com.allerel.ajmall.adapter.HostActivitiesTitleAdapter;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.adapter.HostBottomRvAdapter;
import com.allerel.ajmall.adapter.HostBottomRvAdapterChild;
import com.allerel.ajmall.adapter.HostFlashAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BannerBean;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.HostListBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.VersionBean;
import com.allerel.ajmall.event.CouponDialogEvent;
import com.allerel.ajmall.event.ToTopEvent;
import com.allerel.ajmall.listener.MyOnMultiPurposeListener;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.okhttps.StringCallbackForMe;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.utils.VersionChecker;
import com.allerel.ajmall.utils.VersionComparer;
import com.allerel.ajmall.view.utils.Util;
import com.allerel.ajmall.view.widget.DialogForCouponGet;
import com.allerel.ajmall.view.widget.DialogForUpdate;
import com.allerel.ajmall.view.widget.DialogIndexCopy;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页(分页)
 */
public class FragmentHost extends BaseFragment {
    /**
     * These match the preference keys that the code below passes as literals ("iconType",
     * "orderType"). Renaming one without the literals would split the stored value between two
     * keys.
     */
    public static final String ICON_TYPE = "iconType";
    public static final String ORDER_TYPE = "orderType";
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.re_view)
    RecyclerView recyclerview;
    @BindView(R.id.rl_order_tip)
    RelativeLayout rlOrderTip;
    @BindView(R.id.iv_order_tip_left)
    ImageView ivOrderTl;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.main_head)
    RelativeLayout mainHead;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_language)
    RelativeLayout rlLanguage;
    @BindView(R.id.iv_language)
    ImageView ivLanguage;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.view_red)
    View view_red;
    /**
     * Raw string from the last getData2 response. It is empty before any mixed page arrives and
     * right after a refresh, and "true" while more mixed pages remain. Any other value sends
     * load-more to the tab feed instead.
     */
    private String hasNextPage = "";
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Holds every section adapter in display order. getData2 appends each page's adapters, and
     * getDataForTab appends and removes the tab-area adapters.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Rebuilt for each mixed page. getData2 clears it before pages after the first, so addAdapters
     * appends only the new page's adapters after those already shown.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Product grid adapters of the currently selected tab, one per loaded page. A tab switch
     * removes all of them, and its size also decides whether a tab click scrolls back to the tab
     * bar.
     */
    private List<DelegateAdapter.Adapter> adaptersList;
    /**
     * Category row adapters of the current tab. They are kept here so a tab switch can remove the
     * old row from delegateAdapter before the new one is added.
     */
    private List<DelegateAdapter.Adapter> adaptersListTabMenu;
    private RelativeLayout mainHeadM;
    /**
     * Height of main_head_m measured in initView. It is used as the sticky offset of the tab bar
     * and as the scroll offset on tab clicks, so the bar settles just below the header instead of
     * under it.
     */
    private int tabOffSet;
    /**
     * Scroll distance in pixels below which the header stays fully transparent. Example: 20 px
     * keeps alpha 0 with white icons, while 100 px switches to a white background at alpha 100.
     */
    private int scrollCritical = 30;
    /**
     * Vertical distance scrolled since the top, accumulated from each dy. It is reset whenever the
     * list's scroll offset is back at 0.
     */
    private int scrollYSub;
    private List<HostListBean> hostList = new ArrayList<>();
    private String latestVersion;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * fragment. The background version check sends what 1 here so that getUpdateInfos, and the
     * dialog it may show, run on that thread rather than the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getUpdateInfos();
            }
        }
    };
    /**
     * Component names of the two launcher aliases that setIcon toggles. setIcon enables at most
     * one of them and disables the other.
     */
    private String ACTIVITY_ALIAS_1 = "com.allerel.ajmall.icon1";
    private String ACTIVITY_ALIAS_2 = "com.allerel.ajmall.icon2";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_host2, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar colour each time the fragment is shown again, since another
        // screen may have changed it while this one was hidden.
        if (!hidden) {
            Util.setStatusBarColor2(getActivity(), 0);
        }
    }

    @Override
    protected void initData() {
        // Nothing is loaded here directly. The first data request only starts from the permission
        // callback below.
        requestPermissions();
    }

    /**
     * Set after the first grant, so a repeated permission emission does not start a second set of
     * home requests on top of the first.
     */
    private boolean isReq;

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested permission. Only write storage is
        // requested, so each request produces one callback.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isReq) {
                                // Shows the loading dialog. getData's success and error callbacks
                                // dismiss it.
                                LoadingDialog.showDialog((Activity) context);
                                getData();
                                getPushMsg();
                                // The store version check runs only when the UMENG_CHANNEL
                                // meta-data equals "googlep". Other channels never reach
                                // getUpdateInfos, so the icon switch and update dialog never
                                // happen there.
                                if (OtherUtils.getAppMetaData(context, "UMENG_CHANNEL").equals("googlep"))
                                    getGoogleVersion();
                                isReq = true;

                            }
                        } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // On denial the home content is never requested. Only a toast appears,
                            // and the list stays empty until permission is granted on a later
                            // request.
                            ToastManager.shortToast(context, "Permission denied!");
                        }
                    }
                });
    }

    /**
     * Reads the first clipboard item and posts every token that matches the pattern. It then
     * replaces the clipboard with an empty clip, so the same token is not handled again the next
     * time the view is created.
     */
    private void getClipboardContent() {
        ClipboardManager clipboard =
                (ClipboardManager) context. getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence content = item.getText();
            if (TextUtils.isEmpty(content)) return;
            // The pattern matches a token wrapped in two dollar signs: "ajm" in any letter case
            // followed by one or more letters or digits. For "share $AjM9x2$ now", the group is
            // "$AjM9x2$", dollar signs included.
            Pattern pattern = Pattern.compile("[$][aA][jJ][mM][0-9a-zA-Z]+[$]");
            Matcher matcher = pattern.matcher(content);
            boolean matched = false;
            // Each match starts its own request. Two tokens in one clip send two requests and may
            // open two dialogs.
            while (matcher.find()) {
                matched = true;
                postQrCode(matcher.group());
            }
            // When nothing matches, it returns before the clearing step, so unrelated text the
            // user copied stays on the clipboard.
            if (!matched) return;
        }

        //手动清空剪切板
        ClipData mClipData = ClipData.newPlainText("Label", "");
        // When getPrimaryClip returned null, the code skips the matching block and reaches this
        // clearing step directly.
        clipboard.setPrimaryClip(mClipData);
    }

    /**
     * Parsed from the toptip object in getData. The order tip click handler dereferences it, so it
     * is only filled once a getData response contained a toptip.
     */
    private BannerBean orderTipBean;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View view) {
        // The check avoids a double registration when initView runs again for a recreated view.
        // onDestroyView unregisters, which keeps the two calls paired.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        getClipboardContent();
        mainHeadM = (RelativeLayout) view.findViewById(R.id.main_head_m);
        // Measured before any data arrives. getDataForTab later uses this value as the sticky
        // offset and scroll offset of the tab bar.
        tabOffSet = OtherUtils.getViewHeight(mainHeadM, true);
        srView.setOnMultiPurposeListener(new MyOnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides the overlay header once the pull-down offset passes 10 px, so it does not
                // cover the refresh header. It reappears when the offset drops back to 10 or
                // below.
                if (offset > 10) {
                    if (mainHeadM != null)
                        mainHeadM.setVisibility(View.GONE);
                } else {
                    if (mainHeadM != null)
                        mainHeadM.setVisibility(View.VISIBLE);
                }
            }
        });

        tvOrderTip.setSelected(true);
        // mutate() gives this view its own drawable state, so the alpha change does not affect
        // other views that share the same background resource. The header starts fully
        // transparent.
        mainHead.getBackground().mutate().setAlpha(0);  // 0~255透明度值
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Resetting at the true top discards drift from accumulated dy values, so
                // returning to the top always restores the transparent state.
                if (recyclerView.computeVerticalScrollOffset() == 0)
                    scrollYSub = 0;
                scrollYSub = scrollYSub + dy;
                // The scroll distance falls into three bands. Below 30, the header is transparent
                // with white icons. From 30 to 255, it has a white background whose alpha equals
                // the distance, for example 120 gives alpha 120 of 255. From 256 to 999 it is
                // fully opaque, and at 1000 or more nothing changes, so the last state stays.
                if (scrollYSub < scrollCritical) {
                    rlSearch.setBackgroundResource(R.drawable.rectangle_white_trans80_30);
                    mainHead.getBackground().mutate().setAlpha(0);
                    ivLanguage.setImageResource(R.mipmap.iv_language_white);
                    ivMsg.setImageResource(R.mipmap.iv_message_white);
                } else if (scrollYSub >= scrollCritical && scrollYSub <= 255) {
                    // The background resource is set again on every scroll event in this band. The
                    // alpha below is therefore applied to the new drawable after mutate.
                    mainHead.setBackgroundResource(R.color.white);
                    rlSearch.setBackgroundResource(R.drawable.rectangle_gray_gray_f3);
                    // Inside this band scrollYSub is at most 255, so the ternary always passes
                    // scrollYSub itself. The 255 cap only matters if the band limits change.
                    mainHead.getBackground().mutate().setAlpha(scrollYSub < 255 ? scrollYSub : 255);
                    ivLanguage.setImageResource(R.mipmap.iv_language_gray);
                    ivMsg.setImageResource(R.mipmap.iv_msg);
                } else if (scrollYSub > 255 && scrollYSub < 1000) {
                    mainHead.getBackground().mutate().setAlpha(255);
                }
            }
        });

        //刷新回调   加载更多
        srView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // An empty flag means no mixed page has answered since the last refresh, so the
                // load-more gesture is ignored.
                if (TextUtils.isEmpty(hasNextPage))
                    return;
                // While mixed pages remain, the next one is fetched only after page 1 has loaded
                // (pageNumberTop is 2 or more). Any value other than "true" loads the next page of
                // the tab feed instead.
                if (hasNextPage.equals("true")) {
                    if (pageNumberTop >= 2)
                        getData2();
                } else {
                    getDataForTab();
                }
            }
        });

        //刷新回调  下拉刷新
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restores the start state. It resets the tab flags and page counters,
                // empties every adapter list together with delegateAdapter, and clears Glide's
                // memory cache and the recycled views. getData then rebuilds the list from page 1.
                // Clearing the adapter lists at the same time as delegateAdapter means later
                // removeAdapters calls never refer to adapters that are no longer attached.
                isHasTab = false;
                tabId = "";
                pageNumberTab = 1;
                adaptersList.clear();
                adaptersListTabMenu.clear();
                Glide.get(context).clearMemory();
                recyclerview.getRecycledViewPool().clear();
                delegateAdapter.clear();
                adapters.clear();
                list_ic_store.clear();
                pageNumberTop = 1;
                hasNextPage = "";

                getData();
            }
        });

        layoutManager = new VirtualLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);

        // 设置复用池大小
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Caps pooled views for view type 0 at 20. Other view types keep the pool's default limit.
        viewPool.setMaxRecycledViews(0, 20);

        // false tells DelegateAdapter that sub-adapters do not share consistent item types, so it
        // assigns view types per sub-adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
        adaptersList = new LinkedList<>();
        adaptersListTabMenu = new LinkedList<>();

        recyclerview.setAdapter(delegateAdapter);

        OtherUtils.doPointForGoogle(context,"fragment_host");

        // init NoData
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reuses the current paging state and does not show the loading dialog,
                // which getData's callbacks dismiss anyway.
                getData();
                if (OtherUtils.getAppMetaData(context, "UMENG_CHANNEL").equals("googlep"))
                    getGoogleVersion();
            }
        });
    }

    @Override
    protected void initListener() {
        ivOrderTl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the tip stores 1 under orderType and hides it for this session. Nothing
                // here hides the tip at startup from that value.
                rlOrderTip.setVisibility(View.GONE);
                SPUtils.put(context, "orderType", 1);
            }
        });
        rlOrderTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlOrderTip.setVisibility(View.GONE);
                SPUtils.put(context, "orderType", 1);
                // Depends on orderTipBean having been parsed from a toptip in getData before the
                // tip is tapped.
                AdverUtils.toAdvertisingPager(context, orderTipBean.getPage(), orderTipBean.getParams(), orderTipBean.getSourceParam(), orderTipBean.getSourceScene(), "");
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.openActivity(context, SearchActivity.class, null);
            }
        });
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red dot is hidden locally before the message screen opens. Only a later
                // getPushMsg response with messages "true" shows it again.
                view_red.setVisibility(View.GONE);
                OtherUtils.openActivity(context, MsgActivity.class, null);
            }
        });
        rlLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.openActivity(context, LanguageActivity.class, null);
            }
        });
    }

    /**
     * getData 重磅数据
     */
    private void getData() {
        // Fetches the header block. On success it chains into getData2, and on failure it only
        // dismisses the loading dialog and shows the empty-state view. A null rlNoData makes the
        // callback stop before it touches any other view.
        GetBuilder homeRe = OkHttpUtils.get().url(ConstantUrl.URL_GET_HOME);
        homeRe.headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (rlNoData == null)
                    return;
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (rlNoData == null)
                    return;
                rlNoData.setVisibility(View.GONE);
                // The buffer is cleared on the first page so a repeated header load does not stack
                // a second banner entry in front of stale sections.
                if (pageNumberTop == 1 && list_activitys.size() != 0)
                    list_activitys.clear();
                hostList.clear();

                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only a "000000" code is processed. Any other code leaves list_activitys
                // unchanged and does not start getData2.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject toptip = data.getJSONObject("toptip");
                    if (toptip != null) {
                        orderTipBean = JSON.parseObject(toptip.toString(), BannerBean.class);
                        List<ParamsBean> paramsBeanList = orderTipBean.getParams();
                        // All params are scanned, so the last pageTitle with a non-empty value
                        // sets the tip text.
                        for (int i = 0; i < paramsBeanList.size(); i++) {
                            if (paramsBeanList.get(i).getName().equals("pageTitle") && !TextUtils.isEmpty(paramsBeanList.get(i).getValue())) {
                                tvOrderTip.setText(paramsBeanList.get(i).getValue());
                            }
                        }
                        int ido = (int) SPUtils.get(context, "orderType", 0);
                    } else {
                        rlOrderTip.setVisibility(View.GONE);
                    }

                    // The banner list and the notice are combined into one entry typed "banner".
                    // getData2's render loop then gives it a one-row HostActivitysAdapter2.
                    JSONArray banner = data.getJSONArray("banner");
                    List<BannerBean> bannerBean = JSONArray.parseArray(banner.toString(), BannerBean.class);
                    HostActivitysBean hostActivitysBean = new HostActivitysBean();
                    hostActivitysBean.setType("banner");
                    hostActivitysBean.setBannerBean(bannerBean);

                    JSONObject notice = data.getJSONObject("notice");
                    HostActivitysBean.NoticeBean noticeBean = JSON.parseObject(notice.toString(), HostActivitysBean.NoticeBean.class);
                    hostActivitysBean.setNoticeBean(noticeBean);

                    // The entry is inserted at the front only when the buffer is empty or its
                    // first entry is not already a banner. This keeps exactly one banner at the
                    // top.
                    if (list_activitys.size() == 0) {
                        list_activitys.add(0, hostActivitysBean);
                    } else if (!list_activitys.get(0).getType().equals("banner")) {
                        list_activitys.add(0, hostActivitysBean);
                    }

                    // getData2 is chained here so the first mixed page finds the banner entry
                    // already in list_activitys and renders it above its own sections.
                    getData2();
                }
            }
        });
    }


    private String tabId = "";

    //谷歌版本新建线程去获取最新版本号
    private void getGoogleVersion() {
        // execute().get() blocks the calling thread until the checker returns, which is why the
        // check runs on a new thread. On success, message 1 makes the handler run getUpdateInfos.
        // Any exception is only printed, so no update info is requested.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    VersionChecker versionChecker = new VersionChecker();
                    // Written on the worker thread and read later in getUpdateInfos' callback. It
                    // stays null if the check fails, which suppresses the update dialog.
                    latestVersion = versionChecker.execute().get();
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    //根据名称启用对应的activity-alias，其余禁用（同时只能有一个为Enable）
    private void setIcon(String name) {
        // Enables the alias whose name equals the argument and disables the other. Any other name
        // disables both. DONT_KILL_APP lets the change take effect without stopping the running
        // process.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context, ACTIVITY_ALIAS_1), ACTIVITY_ALIAS_1.equals(name) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, ACTIVITY_ALIAS_2), ACTIVITY_ALIAS_2.equals(name) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 获取最新版本
     */
    private void getUpdateInfos() {
        // Fetches server-side version info. It applies the launcher icon choice, stores the share
        // download URL, and may show an update dialog, in that order, on each successful response.
        GetBuilder getVersionBulder = OkHttpUtils.get().url(ConstantUrl.URL_GET_UPDATE);
        getVersionBulder.headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject == null)
                    return;
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    VersionBean versionBean = JSONObject.parseObject(data.toString(), VersionBean.class);
                    // For "whiteFriday", alias 2 is enabled only when the stored iconType differs,
                    // so the component state is not rewritten on every launch. Any other value
                    // re-enables alias 1 and stores that type each time.
                    if (versionBean.getIconType().equals("whiteFriday")) {
                        if (!SPUtils.get(context, "iconType", "").equals("whiteFriday")) {
                            setIcon(ACTIVITY_ALIAS_2);
                            SPUtils.put(context, "iconType", versionBean.getIconType());
                        }
                    } else {
                        setIcon(ACTIVITY_ALIAS_1);
                        SPUtils.put(context, "iconType", versionBean.getIconType());
                    }

                    String shareUrl = versionBean.getDownloadUrl();
                    // The download URL is saved under url_share on every successful response, even
                    // when no dialog follows.
                    SPUtils.put(context, "url_share", shareUrl);

                    try {
                        // The dialog appears only when compareIOSVersion returns 1 for
                        // latestVersion against the value from OtherUtils.getAppInfos(context, 1),
                        // and the server's show flag is "true". A null latestVersion skips it
                        // entirely.
                        if (latestVersion != null && VersionComparer.compareIOSVersion(latestVersion, OtherUtils.getAppInfos(context, 1)) == 1) {
                            if (versionBean.getShow().equals("true")) {
                                DialogForUpdate updateDialog = new DialogForUpdate(context, R.style.MyDialog_30);
                                // A forced update cannot be dismissed by back, by touching
                                // outside, or with a cancel button, because all three are
                                // disabled.
                                if (versionBean.getForce().equals("true")) {
                                    updateDialog.setCancelable(false);
                                    updateDialog.setCanceledOnTouchOutside(false);
                                    updateDialog.setGoneCancleBtn();
                                }
                                if (!TextUtils.isEmpty(versionBean.getTitle()))
                                    updateDialog.setTitleForMe(versionBean.getTitle());
                                if (!TextUtils.isEmpty(versionBean.getMessage()))
                                    updateDialog.setMsg(versionBean.getMessage());
                                updateDialog.setICallBack(new DialogForUpdate.ICallBack() {
                                    @Override
                                    public void okOnclick() {
                                        goToMarket(getActivity(), OtherUtils.getAppInfos(getActivity(), 3));
                                    }
                                });
                                updateDialog.show();
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 包名
     */
    public void goToMarket(Context context, String packageName) {
        // Opens the store listing with the intent limited to the store package. NEW_TASK lets a
        // non-activity context start it. If startActivity throws, for example because no app
        // handles the intent, it falls back to a download page in H5Activity.
        Uri uri = null;
        try {
            uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://m.shop.example/app/download");
            OtherUtils.openActivity(context, H5Activity.class, bundle);
        }
    }

    /**
     * Collects every ic-store entry seen in any mixed page. Only a refresh clears it.
     */
    private List<HostActivitysBean> list_ic_store = new ArrayList<>();
    /**
     * Next mixed page number to request. It is incremented after each successful render and set
     * back to 1 by refresh.
     */
    private int pageNumberTop = 1;
    /**
     * Entries to be turned into adapters by the next getData2 pass. getData puts the banner entry
     * at index 0.
     */
    private List<HostActivitysBean> list_activitys = new ArrayList<>();

    private void getData2() {
        GetBuilder homeRe = OkHttpUtils.get().url(ConstantUrl.URL_GET_HOME_NEW);
        // The request is tagged with the context, so OkHttpUtils can cancel it by that tag.
        homeRe.headers(OtherUtils.getHeaderParams(context)).tag(context).addParams("pageNumber", "" + pageNumberTop)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (srView == null)
                    return;
                // Both finish calls are made, so whichever gesture started the request, refresh or
                // load-more, stops its animation.
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (srView == null)
                    return;
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject == null)
                    return;
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The flag is updated before the null-activities check, so an empty page can
                    // still switch load-more over to the tab feed.
                    hasNextPage = data.getString("hasNextPage");
                    JSONArray activities = data.getJSONArray("activities");
                    if (activities == null)
                        return;
                    List<HostActivitysBean> hostActivitysBeans = JSON.parseArray(activities.toString(), HostActivitysBean.class);
                    for (int i = 0; i < hostActivitysBeans.size(); i++) {
                        // A coupon entry with at least one coupon and hasUntookCoupons "0" gets an
                        // extra placeholder with itemType 2 appended to its coupon list. The
                        // adapter receives that list with the extra item.
                        if (hostActivitysBeans.get(i).getType().equals("coupon")) {
                            List<PossibleCouponsBean> possibleCouponsBeanList = hostActivitysBeans.get(i).getCoupons();
                            if (possibleCouponsBeanList.size() != 0 && hostActivitysBeans.get(i).getHasUntookCoupons().equals("0")) {
                                PossibleCouponsBean possibleCouponsBean = new PossibleCouponsBean();
                                possibleCouponsBean.setItemType(2);
                                possibleCouponsBeanList.add(possibleCouponsBean);
                            }
                        }
                        // Every category entry gets an ItemsBeanX(2) appended to its items, so its
                        // adapter always sees one more item than the server sent.
                        if (hostActivitysBeans.get(i).getType().equals("category")) {
                            List<ItemsBeanX> itemsBeanXList = hostActivitysBeans.get(i).getItems();
                            ItemsBeanX itemsBeanX = new ItemsBeanX(2);
                            itemsBeanXList.add(itemsBeanX);
                        }

                        if (hostActivitysBeans.get(i).getType().equals("ic-store")) {
                            list_ic_store.add(hostActivitysBeans.get(i));
                        }

                    }
                    // On page 1 the buffer holds only the banner entry (size 1), so it is kept and
                    // this page's sections follow it. On later pages the old entries and adapters
                    // are dropped. For example, page 2 then adds only its own adapters after the
                    // ones already in delegateAdapter.
                    if (list_activitys.size() > 1 || pageNumberTop > 1) {
                        list_activitys.clear();
                        adapters.clear();
                    }
                    if (hostActivitysBeans.size() != 0)
                        list_activitys.addAll(hostActivitysBeans);

                    int pageNumber = pageNumberTop;

                    // Maps each entry type to a layout. The listed types and flash get a one-row
                    // linear helper. Store types get an optional sticky segment title plus one
                    // row. home-list gets a title and a two-column grid, and it-mix and it-split
                    // get two-column grids. Entries of any other type add no adapter.
                    for (int i = 0; i < list_activitys.size(); i++) {
                        if (list_activitys.get(i).getType().equals("category") || list_activitys.get(i).getType().equals("special-category")
                                || list_activitys.get(i).getType().equals("gallary") || list_activitys.get(i).getType().equals("newHot")
                                || list_activitys.get(i).getType().equals("special-activity") || list_activitys.get(i).getType().equals("special-store")
                                || list_activitys.get(i).getType().equals("home_category") || list_activitys.get(i).getType().equals("menu")
                                || list_activitys.get(i).getType().equals("min-banner") || list_activitys.get(i).getType().equals("one-to-many")
                                || list_activitys.get(i).getType().equals("coupon") || list_activitys.get(i).getType().equals("banner")) {
                            List<HostActivitysBean> listHa = new ArrayList<>();

                            listHa.add(list_activitys.get(i));

                            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                            linearLayoutHelper.setItemCount(1);
                            HostActivitysAdapter2 itme = new HostActivitysAdapter2(context, linearLayoutHelper, listHa);
                            adapters.add(itme);
                        }

                        if (list_activitys.get(i).getType().equals("flash")) {
                            List<HostActivitysBean> listF = new ArrayList<>();
                            listF.add(list_activitys.get(i));
                            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                            linearLayoutHelper.setItemCount(1);
                            HostFlashAdapter itme = new HostFlashAdapter(context, linearLayoutHelper, listF);
                            adapters.add(itme);
                        }

                        // A sticky start helper with offset 0 pins the segment title to the very
                        // top of the list while its section scrolls under it.
                        if (list_activitys.get(i).getType().equals("ic-store") || list_activitys.get(i).getType().equals("item-store")) {
                            if (!TextUtils.isEmpty(list_activitys.get(i).getSegmentName())) {
                                StickyLayoutHelper fixLayoutHelper = new StickyLayoutHelper();
                                fixLayoutHelper.setItemCount(1);
                                fixLayoutHelper.setStickyStart(true);
                                fixLayoutHelper.setOffset(0);
                                HostActivitysBean bean = new HostActivitysBean();
                                bean.setTitle(list_activitys.get(i).getSegmentName());
                                HostActivitiesTitleAdapter adapter3 = new HostActivitiesTitleAdapter(context, "ic-store", "", bean, fixLayoutHelper);
                                adapters.add(adapter3);
                            }
                            List<HostActivitysBean> listHaStore = new ArrayList<>();

                            listHaStore.add(list_activitys.get(i));
                            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                            linearLayoutHelper.setItemCount(1);
                            linearLayoutHelper.setDividerHeight(0);
                            HostActivitysAdapter2 itme = new HostActivitysAdapter2(context, linearLayoutHelper, listHaStore);
                            adapters.add(itme);
                        }

                        if (list_activitys.get(i).getType().equals("home-list")) {
                            // The title is added only while the flag is 0. Setting it to 1 means a
                            // later pass over the same bean adds no second title.
                            if (list_activitys.get(i).getFlag() == 0) {
                                SingleLayoutHelper fixLayoutHelper = new SingleLayoutHelper();
                                fixLayoutHelper.setItemCount(1);
                                HostActivitysBean bean = new HostActivitysBean();
                                bean.setTitle(list_activitys.get(i).getTitle());
                                HostActivitiesTitleAdapter adapter3 = new HostActivitiesTitleAdapter(context, "", "", bean, fixLayoutHelper);
                                adapters.add(adapter3);
                                list_activitys.get(i).setFlag(1);
                            }
                            List<HostActivitysBean> listHaHomeList = new ArrayList<>();

                            listHaHomeList.add(list_activitys.get(i));
                            // The grid is sized by the entry's item count with equal 50/50
                            // columns, 30 px side margins and 20 px gaps. For example, 5 items
                            // fill 3 rows, with the last row half empty.
                            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                            gridLayoutHelper.setItemCount(list_activitys.get(i).getItems().size());
                            gridLayoutHelper.setMargin(30, 0, 30, 20);
                            gridLayoutHelper.setWeights(new float[]{50, 50});
                            gridLayoutHelper.setVGap(20);
                            gridLayoutHelper.setHGap(20);
                            HostActivitysAdapter2 itme2 = new HostActivitysAdapter2(context, gridLayoutHelper, listHaHomeList);
                            adapters.add(itme2);
                        }

                        if (list_activitys.get(i).getType().equals("it-mix")) {
                            List<HostActivitysBean> listHaHomeList = new ArrayList<>();
                            listHaHomeList.add(list_activitys.get(i));
                            GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
                            // Unlike home-list, these grids are sized by activityViewList rather
                            // than items. The two lists must match what HostActivitysAdapter2
                            // renders for the type.
                            gridLayoutHelper2.setItemCount(list_activitys.get(i).getActivityViewList().size());
                            gridLayoutHelper2.setMargin(30, 20, 30, 0);
                            gridLayoutHelper2.setWeights(new float[]{50, 50});
                            gridLayoutHelper2.setVGap(20);
                            gridLayoutHelper2.setHGap(20);
                            HostActivitysAdapter2 itme4 = new HostActivitysAdapter2(context, gridLayoutHelper2, listHaHomeList);
                            adapters.add(itme4);
                        }

                        if (list_activitys.get(i).getType().equals("it-split")) {
                            List<HostActivitysBean> listHaHomeList = new ArrayList<>();
                            listHaHomeList.add(list_activitys.get(i));
                            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                            gridLayoutHelper.setItemCount(list_activitys.get(i).getActivityViewList().size());
                            gridLayoutHelper.setMargin(30, 20, 30, 0);
                            gridLayoutHelper.setWeights(new float[]{50, 50});
                            gridLayoutHelper.setVGap(20);
                            gridLayoutHelper.setHGap(20);
                            HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, gridLayoutHelper, listHaHomeList);
                            adapters.add(adapter);
                        }

                    }

                    // New adapters are appended after the existing ones. pageNumberTop advances
                    // only here, so a failed or non-"000000" response retries the same page on the
                    // next load-more.
                    delegateAdapter.addAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    pageNumberTop++;

                    //判断混排最后一页下面的tab开始加载数据
                    if (TextUtils.isEmpty(hasNextPage))
                        return;
                    // On the last mixed page, the current item count is recorded as the position
                    // where the tab section starts, and the tab feed begins loading. Tab clicks
                    // scroll back to that position.
                    if (hasNextPage.equals("false")) {
                        itemCountSub = layoutManager.getItemCount();
                        getDataForTab();
                    }
                }
            }
        });

    }

    private int itemCountSub;

    private void getPushMsg() {
        GetBuilder getVersionBulder = OkHttpUtils.get().url(ConstantUrl.URL_GET_MSG_COUNT);
        // Headers come from the application context, and the plain string callback does not touch
        // the loading dialog.
        getVersionBulder.headers(OtherUtils.getHeaderParams(MyApp.getContext())).build().execute(new StringCallbackForMe() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = (JSONObject) JSON.parse(response);
                    if (jsonObject.getString("code").equals("000000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The dot is only ever shown here, never hidden. The rlMsg click is what
                        // hides it.
                        if (data.getString("messages").equals("true")) {
                            view_red.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Records whether the sticky tab bar adapter has been added. Refresh clears it so the next tab
     * load adds the bar again.
     */
    private boolean isHasTab;
    /**
     * Next page of the current tab's product feed. Tab clicks and refresh reset it to 1.
     */
    private int pageNumberTab = 1;

    private void getDataForTab() {
        // Each tab page request shows the loading dialog, and both callbacks dismiss it.
        LoadingDialog.showDialog((Activity) context);
        GetBuilder homeRe = OkHttpUtils.get().url(ConstantUrl.URL_GET_TAB);
        homeRe.headers(OtherUtils.getHeaderParams(context)).addParams("id", tabId).addParams("pageNumber", "" + pageNumberTab)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (srView == null)
                    return;
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (srView == null)
                    return;
                srView.finishRefresh();
                srView.finishLoadMore();
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    HostActivitysBean hostActivitysBean = JSON.parseObject(data.toString(), HostActivitysBean.class);
                    // The tab bar is built only from the first tab response after a refresh. Later
                    // responses reuse that bar and update only the grids below it.
                    if (!isHasTab) {

                        List<HostActivitysBean> adapterSubBeanList = new ArrayList<>();
                        adapterSubBeanList.add(hostActivitysBean);
                        StickyLayoutHelper fixLayoutHelper = new StickyLayoutHelper();
                        fixLayoutHelper.setItemCount(1);
                        fixLayoutHelper.setStickyStart(true);
                        // Offset tabOffSet makes the sticky bar stop just below the overlay header
                        // rather than under it.
                        fixLayoutHelper.setOffset(tabOffSet);

                        BottomTabAdapter adapt = new BottomTabAdapter(context, fixLayoutHelper, adapterSubBeanList);
                        adapt.setiCallBack(new BottomTabAdapter.ICallBack() {
                            @Override
                            public void onClick(String id) {
                                // It scrolls back to the tab bar only when more than one product
                                // page is loaded for the current tab. It then restarts paging at 1
                                // for the clicked id.
                                if (adaptersList.size()>1) {
                                    layoutManager.scrollToPositionWithOffset(itemCountSub, tabOffSet);
                                }

                                pageNumberTab = 1;
                                tabId = id;

                                getDataForTab();
                            }
                        });
                        delegateAdapter.addAdapter(adapt);
                        isHasTab = true;
                    }

                    List<ChildrenBean> childrenBeanList = hostActivitysBean.getChildren();
                    //添加分类adapter
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
                    // Four equal columns sized by the child count. For example, 6 children take 2
                    // rows, with 2 cells left empty.
                    gridLayoutHelper.setItemCount(childrenBeanList.size());
                    gridLayoutHelper.setMargin(30, 20, 30, 20);
                    gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
                    gridLayoutHelper.setVGap(20);
                    gridLayoutHelper.setHGap(20);

                    HostBottomRvAdapterChild adapterSub = new HostBottomRvAdapterChild(context, gridLayoutHelper, childrenBeanList);
                    // The category row is added only with page 1. An empty tabId means the initial
                    // default load, so adapters are simply appended. With a selected tab, page 1
                    // first removes the previous category and product adapters, while later
                    // product pages append after them.
                    if (pageNumberTab > 1) {
                        // later pages keep the existing category row
                    } else if (tabId.equals("")) {
                        delegateAdapter.addAdapter(adapterSub);
                    } else {
                        if (pageNumberTab == 1) {
                            delegateAdapter.removeAdapters(adaptersListTabMenu);
                            adaptersListTabMenu.clear();
                        }
                        delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), adapterSub);
                        delegateAdapter.notifyDataSetChanged();
                    }
                    // Recording only on page 1 keeps exactly the category row that was added, so
                    // the next tab switch removes that row and nothing else.
                    if (pageNumberTab == 1)
                        adaptersListTabMenu.add(adapterSub);

                    List<ItemsBeanX> itemsBeanXList = hostActivitysBean.getItems();
                    GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
                    gridLayoutHelper2.setItemCount(itemsBeanXList.size());
                    gridLayoutHelper2.setMargin(30, 20, 30, 0);
                    gridLayoutHelper2.setWeights(new float[]{50, 50});
                    gridLayoutHelper2.setVGap(20);
                    gridLayoutHelper2.setHGap(20);

                    HostBottomRvAdapter adapter = new HostBottomRvAdapter(context, gridLayoutHelper2, itemsBeanXList);
                    // The default feed just appends each product page. For a selected tab, page 1
                    // first removes every product grid of the previous tab. Each grid is recorded
                    // in adaptersList so the next switch can remove it.
                    if (tabId.equals("")) {
                        delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), adapter);
                    } else {
                        if (pageNumberTab == 1) {
                            delegateAdapter.removeAdapters(adaptersList);
                            adaptersList.clear();
                        }
                        delegateAdapter.addAdapter(delegateAdapter.getAdaptersCount(), adapter);
                        delegateAdapter.notifyDataSetChanged();
                    }
                    adaptersList.add(adapter);

                    // Advances only after a successful response, so a failed page is requested
                    // again on the next load-more.
                    pageNumberTab++;
                }
            }
        });
    }

    /**
     * Shows a dialog that back and outside touch cannot dismiss. Its click reads the shared
     * actionPagerBean at click time, which is the action from the most recent postQrCode response.
     */
    private void loadDialogForKl(String title, String content) {
        DialogIndexCopy dialog = new DialogIndexCopy(context, R.style.MyDialog_30);
        dialog.setData(title, content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setiCallBack(new DialogIndexCopy.ICallBack() {
            @Override
            public void onClick() {
                AdverUtils.toAdvertisingPager(context, actionPagerBean.getPage(), actionPagerBean.getParams(), actionPagerBean.getSourceParam(), actionPagerBean.getSourceScene(), actionPagerBean.getSpm());
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTop(ToTopEvent toTopEvent) {
        // Delivered on the main thread by EventBus. It jumps straight to the first position
        // without a smooth scroll.
        recyclerview.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTop(CouponDialogEvent couponDialogEvent) {
        // Shows the coupon dialog for the event, also on the main thread.
        loadCouponDialog(couponDialogEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with each view teardown, pairing the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    private ActionPagerBean actionPagerBean;

    /**
     * Sends the token, dollar signs included, as the kl parameter. On a "000000" code it stores
     * the jump action and opens the dialog with the jump's title and banner. Any other code shows
     * the server's message as a toast.
     */
    private void postQrCode(String kl) {
        GetBuilder getVersionBulder = OkHttpUtils.get().url(ConstantUrl.URL_QR_CODE);
        getVersionBulder.headers(OtherUtils.getHeaderParams(context)).addParams("kl", kl).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody))
                    return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject jump = data.getJSONObject("jump");
                    String title = jump.getString("title");
                    String banner = jump.getString("banner");
                    JSONObject qr_action = jump.getJSONObject("action");
                    actionPagerBean = JSON.parseObject(qr_action.toString(), ActionPagerBean.class);
                    loadDialogForKl(title, banner);
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    private void loadCouponDialog(CouponDialogEvent couponDialogEvent) {
        // The coupon dialog ignores outside touches. Its content comes entirely from the event
        // passed to setData.
        DialogForCouponGet dialogForCouponGet = new DialogForCouponGet(context, R.style.MyDialog_30);
        dialogForCouponGet.setCanceledOnTouchOutside(false);
        dialogForCouponGet.setData(couponDialogEvent);
        dialogForCouponGet.show();
    }
}
