/*
 * Builds the shop's home screen: a scrollable tab strip over a pager of FragmentIndexChild pages,
 * with header buttons for search, messages, "more", a sign-in widget and up to two image slots.
 * initView ties both adapters to the shared title and fragment lists and registers for EventBus.
 * initData waits 1500 ms, then loadData shows a loading dialog and calls getDataForHeader(true),
 * which fills the lists from the home response and, on that first load, also checks the clipboard
 * for a token and starts the version check. The version check runs on a worker thread and hands
 * off to a main-thread Handler that calls getUpdateInfos, which switches the enabled component
 * alias and may show an update dialog. EventBus events select a tab, show a coupon dialog, request
 * a reload or toggle the sign-in widget, and onDestroy unregisters the fragment.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.IndexFragmentAdapter;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.IndexHeaderBean;
import com.allerel.ajmall.bean.VersionBean;
import com.allerel.ajmall.event.CouponDialogEvent;
import com.allerel.ajmall.event.PushNextRequestEvent;
import com.allerel.ajmall.event.SignInFlowEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.okhttps.StringCallbackForMe;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.utils.VersionChecker;
import com.allerel.ajmall.utils.VersionComparer;
import com.allerel.ajmall.view.widget.DialogForCouponGet;
import com.allerel.ajmall.view.widget.DialogForUpdate;
import com.allerel.ajmall.view.widget.DialogIndexCopy;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class FragmentIndex extends BaseFragment {

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.view_red)
    View view_red;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    /**
     * Backing lists shared by reference with IndexFragmentAdapter and IndexNavigatorAdapter;
     * getDataForHeader clears and refills them together, so index i in both lists belongs to the
     * same home page.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> listTitle = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private IndexNavigatorAdapter myApdater;
    private IndexFragmentAdapter pageAdapter;
    /**
     * Counts onStart calls, so onStart can tell the first start from later ones; it is never
     * reset.
     */
    private int inSub;
    /**
     * Set by the first loadData call and cleared nowhere here, so every later loadData call
     * returns without making a request.
     */
    private boolean isReq;
    /**
     * Page id from the last SwitchPager event; an empty string means no tab was requested. It is
     * kept so that getDataForHeader can select the tab once the pages have loaded.
     */
    private String targetId = "";
    public static final String ICON_TYPE = "iconType";
    public static final String ORDER_TYPE = "orderType";
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_sign_in_ar)
    ImageView iv_sign_in_ar;
    @BindView(R.id.iv_sign_in_en)
    ImageView iv_sign_in_en;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_placeholder1)
    ImageView ivPlaceholder1;
    @BindView(R.id.iv_placeholder2)
    ImageView ivPlaceholder2;
    @BindView(R.id.rl_placeholder1)
    RelativeLayout rlPlaceholder1;
    @BindView(R.id.rl_placeholder2)
    RelativeLayout rlPlaceholder2;
    /**
     * Action from the latest successful postQrCode response. The copy dialog reads it only when
     * its button is pressed, so the response that arrived last decides the target.
     */
    private ActionPagerBean actionPagerBean;
    /**
     * Chinese title of the page last chosen in the tab strip (page 0 after a load). onResume and
     * the tab callback use it to build the "首页-" source-page record.
     */
    private String sourcePageCN = "";
    /**
     * Actions for the two header image slots. They are set by each successful home response, and
     * the slot click handlers index into this list.
     */
    private List<ActionPagerBean> leftTopAction;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_index, null);
    }

    @Override
    public void initView(View view) {
        // Sizes the spacer view to the status bar height, so the header starts below the status
        // bar.
        ScreenUtils.setLayoutHeightStatusHeight(context, view_status_bar);
        // Guarded so that a repeated initView does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without a network the empty-state view is shown at once; btnGo on it retries the
        // request.
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // Both adapters receive the same list objects that getDataForHeader later fills, so a
        // notify or setAdapter call is all it takes to show new pages.
        pageAdapter = new IndexFragmentAdapter(getChildFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        // With adjust mode off, tabs keep their own widths and the strip scrolls, instead of the
        // tabs sharing the bar width evenly.
        commonNavigator.setAdjustMode(false);
        myApdater = new IndexNavigatorAdapter(listTitle, viewpagerInfos, true);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swipes move the tab highlight and page scrolls are
        // reflected in the strip.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
    }

    @Override
    protected void loadData2() {
        // Tab clicks record a "home" source page with the clicked page's Chinese title under
        // "last_page_key", then log point "1000004" with the page id as cha_id. The index i comes
        // from the navigator and matches homePages because both were filled from the same list.
        myApdater.setiCallBack(new IndexNavigatorAdapter.ICallBack() {
            @Override
            public void onClickIndex(int i) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("home");
                sourcePageCN = homePages.get(i).getPageTitleCN();
                baseParamsBean.setSourcePageCN("首页-" + sourcePageCN);
                MyApp.getListParams().put("last_page_key", baseParamsBean);
                String pageId = homePages.get(i).getPageId();
                JSONObject jsonObjectx = new JSONObject();
                jsonObjectx.put("cha_id", pageId);
                doPointInfos("1000004", jsonObjectx.toString());
            }
        });
        // The English and Arabic sign-in images behave the same way; updateSignInWindow decides
        // which one is visible.
        iv_sign_in_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(context, MainActivity.floatingWindowAction);
            }
        });
        iv_sign_in_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(context, MainActivity.floatingWindowAction);
            }
        });
        // Retry from the empty state passes false, so it skips the clipboard and version checks
        // that only the first load performs, and it bypasses the isReq guard.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDataForHeader(false);
            }
        });
        // Logs a point and posts SwitchPager with flag 1. This fragment is subscribed to
        // SwitchPager too, so switchPage also receives the event.
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000005");
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(1);
                EventBus.getDefault().post(switchPager);
            }
        });
        // Logs the tap to three trackers, sets the search page's source title to "首页", then opens
        // SearchActivity.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000002");
                OtherUtils.doPointForGoogle(context, "search_home_tap");
                // FOR SENSORS DATAS
                try {
                    // org.json is used here (not fastjson) because the sensors tracking call takes
                    // an org.json.JSONObject.
                    org.json.JSONObject dataObj = new org.json.JSONObject();
                    dataObj.put("page_title", "首页");
                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_BUTTON_CLICK, dataObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SearchActivity.from_page_title = "首页";
                OtherUtils.openActivity(context, SearchActivity.class, null);
            }
        });
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000003");
                OtherUtils.doPointForGoogle(context, "sysMsg_from_home");
                OtherUtils.openActivity(context, MsgActivity.class, null);
            }
        });

        // The slots are made visible only by getDataForHeader, and only when the matching entry in
        // leftTopAction exists.
        rlPlaceholder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdverUtils.toAdverForObj(context, leftTopAction.get(0));
            }
        });
        rlPlaceholder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdverUtils.toAdverForObj(context, leftTopAction.get(1));
            }
        });
    }

    /**
     * Logs a page point with the fixed values "1520" and "home"; the overload below adds an object
     * id string.
     */
    private void doPointInfos(String pointName) {
        PointUtils.loadInPagerInfos(context, pointName, "1520", "home");
    }

    private void doPointInfos(String pointName, String objectId) {
        PointUtils.loadInPagerInfosWithParam(context, pointName, "1520", "home", objectId);
    }


    /**
     * Fetches the home layout and rebuilds the tabs. isInitOk is true only when called from
     * loadData, and it then also triggers the clipboard-token and version checks after a
     * successful response.
     */
    private void getDataForHeader(final boolean isInitOk) {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME).tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (rlNoData == null) {
                            return;
                        }
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (rlNoData == null) {
                            return;
                        }
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObj = JSON.parseObject(responseBody);
                        String code = jsonObj.getString("code");
                        if (code.equals("000000")) {
                            // refresh google client verison
                            if (isInitOk) {
                                getClipboardContent();
                                getGoogleVersion();
                            }

                            JSONObject objData = jsonObj.getJSONObject("data");
                            IndexHeaderBean indexHeaderBean = JSON.parseObject(objData.toString(), IndexHeaderBean.class);
                            leftTopAction = indexHeaderBean.getLeftTopAction();
                            // With one or two entries slot one is shown. With exactly two entries
                            // slot two is shown as well. Sizes of three or more show neither
                            // slot.
                            if (leftTopAction != null && leftTopAction.size() != 0) {
                                if ((leftTopAction.size() == 1 || leftTopAction.size() == 2) && leftTopAction.get(0) != null) {
                                    ImageUtils.loadImage260x260(context, leftTopAction.get(0).getPicUrl(), ivPlaceholder1);
                                    rlPlaceholder1.setVisibility(View.VISIBLE);
                                }
                                if (leftTopAction.size() == 2 && leftTopAction.get(1) != null) {
                                    ImageUtils.loadImage260x260(context, leftTopAction.get(1).getPicUrl(), ivPlaceholder2);
                                    rlPlaceholder2.setVisibility(View.VISIBLE);
                                }
                            }
                            // The "activities" array is passed on as its JSON text, and only to
                            // the first child page; when the array is absent the child gets "".
                            String paragInfos = "";
                            if (objData.getJSONArray("activities") != null)
                                paragInfos = objData.getJSONArray("activities").toString();
                            // The lists are cleared only after a success code, so a failed reload
                            // leaves the current tabs in place.
                            listFragment.clear();
                            listTitle.clear();
                            homePages = indexHeaderBean.getHomePages();
                            // A missing page list leaves both lists empty, and both adapters are
                            // notified of it.
                            if (homePages == null) {
                                myApdater.notifyDataSetChanged();
                                pageAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Each child gets its page id, its index, the id of the last page and
                            // its Chinese title. For pages A, B and C, child 1 gets pageId B,
                            // pager_index 1 and lastPageId C, and only child 0 gets pager_infos.
                            for (int i = 0; i < homePages.size(); i++) {
                                listTitle.add(homePages.get(i).getPageTitle());
                                FragmentIndexChild fragmentIndexChild = new FragmentIndexChild();
                                Bundle bundle = new Bundle();
                                if (i == 0)
                                    bundle.putString("pager_infos", paragInfos);
                                bundle.putString("pageId", homePages.get(i).getPageId());
                                bundle.putInt("pager_index", i);
                                bundle.putString("lastPageId", homePages.get(homePages.size() - 1).getPageId());
                                bundle.putString("pageTitleCN", homePages.get(i).getPageTitleCN());
                                fragmentIndexChild.setArguments(bundle);
                                BaseParamsBean baseParamsBean = new BaseParamsBean();
                                baseParamsBean.setSourcePage("home");
                                // Always uses page 0's title, so after a load the source-page
                                // record points at the first tab whatever the loop index is.
                                sourcePageCN = homePages.get(0).getPageTitleCN();
                                baseParamsBean.setSourcePageCN("首页-" + sourcePageCN);
                                MyApp.getListParams().put("last_page_key", baseParamsBean);
                                listFragment.add(fragmentIndexChild);
                            }
                            myApdater.notifyDataSetChanged();
                            // The pager adapter is set again rather than notified, so the pager
                            // rebuilds its pages from the refilled fragment list.
                            viewpagerInfos.setAdapter(pageAdapter);

                            // Applies a tab request (for example a sticky SwitchPager) that
                            // arrived before the pages were loaded. Without a matching id the
                            // pager stays on its current item.
                            if (!TextUtils.isEmpty(targetId)) {
                                for (int i = 0; i < homePages.size(); i++) {
                                    String pageId = homePages.get(i).getPageId();
                                    if (targetId.equals(pageId)) {
                                        viewpagerInfos.setCurrentItem(i);
                                        break;
                                    }
                                }
                            }

                            return;
                        }
                    }
                });
    }

    /**
     * Sticky, so a SwitchPager posted with postSticky before registration is delivered when
     * initView registers. The id is stored first, so that getDataForHeader can apply it if
     * homePages is still null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchPage(SwitchPager switchPager) {
        targetId = switchPager.getTargetId();
        if (homePages != null) {
            for (int i = 0; i < homePages.size(); i++) {
                String pageId = homePages.get(i).getPageId();
                if (targetId.equals(pageId)) {
                    viewpagerInfos.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Delays the first load by 1500 ms through mHandler; loadDataTask then calls loadData on
        // that handler's thread.
        mHandler.postDelayed(loadDataTask, 1500);
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();

    Runnable loadDataTask = new Runnable() {

        @Override
        public void run() {
            loadData();
        }
    };

    /**
     * Page descriptors from the latest successful home response; null before the first load or
     * when the response has no page list.
     */
    private List<IndexHeaderBean.HomePagesBean> homePages;

    /**
     * A coupon floor of the main screen's tabs (HostActivitysAdapter2) took its coupons: what was
     * taken is shown, while this screen is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCouponDialog(CouponDialogEvent couponDialogEvent) {
        if (!isResumed()) return;
        DialogForCouponGet dialogForCouponGet = new DialogForCouponGet(context, R.style.MyDialog_30);
        dialogForCouponGet.setCanceledOnTouchOutside(false);
        dialogForCouponGet.setData(couponDialogEvent);
        dialogForCouponGet.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDataForPush(PushNextRequestEvent pushNextRequestEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSignInWindow(SignInFlowEvent SignInFlowEvent) {
        // An unpaid order hides both widgets. Otherwise one language variant is shown if
        // MainActivity has a floating-window action, and with no action both are hidden.
        if (SignInFlowEvent.isHasOrderNotPay()) {
            iv_sign_in_ar.setVisibility(View.GONE);
            iv_sign_in_en.setVisibility(View.GONE);
            return;
        }
        if (MainActivity.floatingWindowAction != null) {
            // Only one variant is visible at a time; the animated image for it is loaded from
            // local resources.
            if (OtherUtils.isArabic(context)) {
                iv_sign_in_ar.setVisibility(View.VISIBLE);
                iv_sign_in_en.setVisibility(View.GONE);
                ImageUtils.loadGifImageLocal(context, R.mipmap.sign_in_ar, iv_sign_in_ar);
            } else {
                iv_sign_in_en.setVisibility(View.VISIBLE);
                iv_sign_in_ar.setVisibility(View.GONE);
                ImageUtils.loadGifImageLocal(context, R.mipmap.sign_in_en, iv_sign_in_en);
            }
        } else {
            iv_sign_in_ar.setVisibility(View.GONE);
            iv_sign_in_en.setVisibility(View.GONE);
        }
    }

    /**
     * Runs at most once per fragment instance because of isReq. It shows the loading dialog, which
     * either callback of getDataForHeader dismisses.
     */
    private void loadData() {
        if (!isReq) {
            isReq = true;
        } else return;
        LoadingDialog.showDialog((Activity) context);
        getDataForHeader(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because inSub increments after the check, starts two, three and later each request the
        // message count.
        if (inSub > 0) {// the first start does not request the message count
            getPushMsg();
        }
        inSub++;
    }

    /**
     * Asks for the unread state of message type "0". When data.messages is the string "true", the
     * bell is animated and the red dot is shown; any other value shows the static icon and hides
     * the dot. A non-success code changes nothing.
     */
    private void getPushMsg() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_MSG_COUNT)
                .headers(OtherUtils.getHeaderParams(MyApp.getContext()))
                .addParams("msgType", "0")
                .build()
                .execute(new StringCallbackForMe() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null view_red means the views were released before the response
                        // arrived, so the update is skipped.
                        if (view_red == null) return;
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        JSONObject jsonObject = (JSONObject) JSON.parse(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            if (jsonObject.getJSONObject("data").getString("messages").equals("true")) {
                                ImageUtils.loadGifImageLocal(context, R.mipmap.iv_service_naoling_gif, ivMsg);
                                view_red.setVisibility(View.VISIBLE);
                            } else {
                                ivMsg.setImageResource(R.mipmap.iv_msg_black);
                                view_red.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewrites the shared source-page record each time the screen returns. Before any load,
        // sourcePageCN is "", so the value is just "首页-".
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setSourcePage("home");
        baseParamsBean.setSourcePageCN("首页-" + sourcePageCN);
        MyApp.getListParams().put("last_page_key", baseParamsBean);
    }

    /**
     * Written on the worker thread in getGoogleVersion and read on the handler's thread in
     * getUpdateInfos after message 1. It stays null if the check failed.
     */
    private String latestVersion;// 最新版本
    /**
     * Message 1 is sent only after latestVersion has been assigned, so getUpdateInfos runs on this
     * handler's thread with the fetched value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                getUpdateInfos();
            }
        }
    };

    /**
     * Runs VersionChecker and blocks on get() inside a new thread, so the wait stays off the
     * calling thread. If it throws, no message is sent and getUpdateInfos does not run.
     */
    private void getGoogleVersion() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    AsyncTask<String, String, String> versionAsyncTask = new VersionChecker().execute();
                    latestVersion = versionAsyncTask.get();
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Component names of the two aliases; setIcon enables the one passed in and disables the
     * other.
     */
    private String ACTIVITY_ALIAS_1 = "com.allerel.ajmall.icon1";
    private String ACTIVITY_ALIAS_2 = "com.allerel.ajmall.icon2";

    /**
     * Reads update settings and stores the download URL under "url_share". An iconType of
     * "whiteFriday" switches to alias 2 only if the stored ICON_TYPE differs; any other iconType
     * switches to alias 1 and stores the value on every call.
     */
    private void getUpdateInfos() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_UPDATE)
                .headers(OtherUtils.getHeaderParams(context))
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
                        JSONObject jsonObj = JSON.parseObject(responseBody);
                        if (jsonObj == null) return;
                        String code = jsonObj.getString("code");
                        if (code.equals("000000")) {
                            JSONObject objData = jsonObj.getJSONObject("data");
                            VersionBean versionBean = JSON.parseObject(objData.toString(), VersionBean.class);
                            if (versionBean.getIconType().equals("whiteFriday")) {
                                if (!SPUtils.get(context, ICON_TYPE, "").equals("whiteFriday")) {
                                    setIcon(ACTIVITY_ALIAS_2);
                                    SPUtils.put(context, ICON_TYPE, versionBean.getIconType());
                                }
                            } else {
                                setIcon(ACTIVITY_ALIAS_1);
                                SPUtils.put(context, ICON_TYPE, versionBean.getIconType());
                            }
                            String downloadUrl = versionBean.getDownloadUrl();// 商城下载地址
                            SPUtils.put(context, "url_share", downloadUrl);
                            try {
                                // The dialog appears only when the fetched version compares as
                                // newer (compareVersion returns 1 with latestVersion first) and
                                // show is "true". Exceptions here, such as a missing field, are
                                // caught, so no dialog is shown.
                                if (latestVersion != null && VersionComparer.compareVersion(latestVersion, OtherUtils.getAppInfos(context, 1)) == 1 && versionBean.getShow().equals("true")) {
                                    OtherUtils.doPointForGoogle(context, "update_widget_show");
                                    DialogForUpdate dialogForUpdate = new DialogForUpdate(context, R.style.MyDialog_30);
                                    // A forced update cannot be dismissed: back, outside touches
                                    // and the cancel button are all disabled.
                                    if (versionBean.getForce().equals("true")) {
                                        dialogForUpdate.setCancelable(false);
                                        dialogForUpdate.setCanceledOnTouchOutside(false);
                                        dialogForUpdate.setGoneCancleBtn();
                                    }
                                    if (!TextUtils.isEmpty(versionBean.getTitle()))
                                        dialogForUpdate.setTitleForMe(versionBean.getTitle());
                                    if (!TextUtils.isEmpty(versionBean.getMessage()))
                                        dialogForUpdate.setMsg(versionBean.getMessage());
                                    dialogForUpdate.setICallBack(new DialogForUpdate.ICallBack() {
                                        @Override
                                        public void okOnclick() {
                                            OtherUtils.goAPPMarketToUpdate(getActivity());
                                            OtherUtils.doPointForGoogle(context, "update_widget_tap_update");
                                        }
                                    });
                                    dialogForUpdate.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Both components are always written: the matching one is enabled and the other disabled.
     * DONT_KILL_APP keeps the running process alive while the state changes.
     */
    private void setIcon(String iconAlias) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(new ComponentName(context, ACTIVITY_ALIAS_1),
                    ACTIVITY_ALIAS_1.equals(iconAlias) ?
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(context, ACTIVITY_ALIAS_2),
                    ACTIVITY_ALIAS_2.equals(iconAlias) ?
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Finds every "$AJM…$" token in the first clip item (letters in any case, then one or more
     * letters or digits). For "go $ajm9Xz$ now" it posts "$ajm9Xz$". Each match is posted
     * separately.
     */
    private void getClipboardContent() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence charSequenceText = item.getText();
            if (TextUtils.isEmpty(charSequenceText)) {
                return;
            }
            Pattern p = Pattern.compile("[$][aA][jJ][mM][0-9a-zA-Z]+[$]");
            Matcher m = p.matcher(charSequenceText);
            boolean matched = false;
            while (m.find()) {
                matched = true;
                postQrCode(m.group());
            }
            // Without a match the clipboard is left as is. After a match it is replaced by an
            // empty clip, so the same token is not posted again on a later load.
            if (!matched) {
                return;
            }
        }

        // 设置文本内容到剪贴板
        cmb.setPrimaryClip(ClipData.newPlainText("Label", ""));
    }

    /**
     * 提交KL码
     */
    private void postQrCode(String kl) {
        // Sends the token as "kl". On success it reads data.jump's title, banner and action,
        // stores the action in actionPagerBean and opens the copy dialog. Any other code shows the
        // server's message as a toast.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_QR_CODE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("kl", kl)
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
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            String title = jsonObject.getJSONObject("data").getJSONObject("jump").getString("title");
                            String banner = jsonObject.getJSONObject("data").getJSONObject("jump").getString("banner");
                            JSONObject actionX = jsonObject.getJSONObject("data").getJSONObject("jump").getJSONObject("action");
                            actionPagerBean = JSON.parseObject(actionX.toString(), ActionPagerBean.class);
                            loadDialogForKl(title, banner);

                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * The dialog can only be left through its button, which follows actionPagerBean as it stands
     * at click time.
     */
    private void loadDialogForKl(String title, String url) {
        DialogIndexCopy dialogIndexCopy = new DialogIndexCopy(context, R.style.MyDialog_30);
        dialogIndexCopy.setData(title, url);
        dialogIndexCopy.setCanceledOnTouchOutside(false);
        dialogIndexCopy.setCancelable(false);
        dialogIndexCopy.setiCallBack(new DialogIndexCopy.ICallBack() {
            @Override
            public void onClick() {
                AdverUtils.toAdverForObj(context, actionPagerBean);
            }
        });
        dialogIndexCopy.show();
    }
}
