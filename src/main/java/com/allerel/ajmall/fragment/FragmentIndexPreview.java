/*
 * Shows a preview of the home page. It fetches the home configuration from the server, fills up to
 * two top-left shortcut images, and builds a single tab whose child fragment receives the first
 * home page's ids along with a preview id. The preview id comes from the fragment arguments, and
 * the fetch starts only when arguments exist. initView creates the pager and indicator adapters
 * around listFragment and listTitle, and the response handler later refills those same lists
 * before setting the pager adapter again, so a response needs initView to have run first. The
 * message and tab rows are hidden, and loadData2 wires the header click handlers.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.IndexFragmentAdapter;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.IndexHeaderBean;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FragmentIndexPreview extends BaseFragment {

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_placeholder1)
    ImageView ivPlaceholder1;
    @BindView(R.id.rl_placeholder1)
    RelativeLayout rlPlaceholder1;
    @BindView(R.id.iv_placeholder2)
    ImageView ivPlaceholder2;
    @BindView(R.id.rl_placeholder2)
    RelativeLayout rlPlaceholder2;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.view_red)
    View view_red;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Pager adapter built in initView over listFragment and listTitle; it is set on the pager
     * again after each successful fetch.
     */
    private IndexFragmentAdapter pageAdapter;
    /**
     * Child fragments shown in the pager; cleared and refilled on each successful response, and
     * never given more than one entry.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Indicator adapter reading listTitle; it is notified after the title list changes so the tab
     * strip redraws.
     */
    private IndexNavigatorAdapter myApdater;
    private CommonNavigator commonNavigator;
    private List<String> listTitle = new ArrayList<>();
    /**
     * Top-left shortcut entries from the last response; indexes 0 and 1 back the two placeholder
     * images and their click handlers.
     */
    private List<ActionPagerBean> leftTopAction;
    private List<IndexHeaderBean.HomePagesBean> homePages;
    private String latestVersion;
    /**
     * Set once the first header request starts, so loadData issues that request at most once per
     * fragment instance.
     */
    private boolean isReq;
    /**
     * Preview id forwarded to the child page; it is empty until initData reads it from the
     * arguments, where a missing key yields null.
     */
    private String previewId = "";

    /**
     * Requests the home configuration with the common headers and parameters, tagged with context;
     * the anonymous callback updates the views from the result.
     */
    private void getDataForHeader(boolean isRefresh) {
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_HOME)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The binding nulls the view fields on unbind, so a reply that arrives
                        // after the view is gone stops here instead of touching views.
                        if (rlNoData == null)
                            return;
                        // A failed request shows the no-data panel, whose button retries the
                        // fetch.
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (rlNoData == null) {
                            return;
                        }
                        // Any response hides the no-data panel before its body is checked, so an
                        // empty body leaves the panel hidden and the page unchanged.
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(responseBody))
                            return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Any code other than this success value ends handling and leaves the
                        // views as they were.
                        if (!code.equals("000000")) {
                            return;
                        }
                        IndexHeaderBean headerBean = JSON.parseObject(jsonObject.getJSONObject("data").toString()
                                , IndexHeaderBean.class);
                        leftTopAction = headerBean.getLeftTopAction();
                        // Each placeholder is shown only when its entry exists. With one entry
                        // only the first image appears; with two or more both appear, and any
                        // further entries are ignored.
                        if (leftTopAction != null && leftTopAction.size() != 0) {
                            if (leftTopAction.get(0) != null) {
                                ImageUtils.loadImage260x260(context, leftTopAction.get(0).getPicUrl(), ivPlaceholder1);
                                rlPlaceholder1.setVisibility(View.VISIBLE);
                            }

                            if (leftTopAction.size() > 1 && leftTopAction.get(1) != null) {
                                ImageUtils.loadImage260x260(context, leftTopAction.get(1).getPicUrl(), ivPlaceholder2);
                                rlPlaceholder2.setVisibility(View.VISIBLE);
                            }
                        }

                        // Both lists are cleared before refilling, so a retry replaces the old
                        // page rather than adding a second tab.
                        listFragment.clear();
                        listTitle.clear();
                        homePages = headerBean.getHomePages();
                        // Only the first home page is used; a null or empty list adds no page.
                        if (homePages != null && !homePages.isEmpty()) {
                            listTitle.add(homePages.get(0).getPageTitle());
                            // The child receives pageId, spm and previewId through its arguments,
                            // all taken from the first page; three home pages still yield one tab,
                            // titled after the first.
                            Fragment fragment1 = new FragmentIndexChildPreview();
                            Bundle bundle = new Bundle();
                            bundle.putString("pageId", homePages.get(0).getPageId());
                            bundle.putString("spm", homePages.get(0).getSpm());
                            bundle.putString("previewId", previewId);
                            fragment1.setArguments(bundle);
                            listFragment.add(fragment1);
                            // The indicator is notified of the new title, and the pager adapter is
                            // set again so the pager rebuilds from the refilled fragment list.
                            myApdater.notifyDataSetChanged();
                            viewpagerInfos.setAdapter(pageAdapter);
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog and starts the header fetch only on the first call; context must be
     * an Activity for the dialog cast.
     */
    private void loadData() {
        if (!isReq) {
            LoadingDialog.showDialog((Activity) context);
            getDataForHeader(true);
            isReq = true;
        }
    }

    @Override
    protected void initData() {
        // Without arguments no fetch starts here; after that, only the retry button calls
        // getDataForHeader.
        Bundle bundle = getArguments();
        if (bundle != null) {
            previewId = bundle.getString("previewId");
            loadData();
        }

        // The message entry and the tab row are hidden on every call, whether or not arguments
        // were given.
        rlMsg.setVisibility(View.GONE);
        rlTab.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        // When the device is offline at creation, the no-data panel is shown at once; a later
        // successful response hides it.
        if(!NetUtils.isConnected(context)){
            rlNoData.setVisibility(View.VISIBLE);
        }
        StatusUtils.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        // The adapters receive the same list objects that the response handler clears and refills,
        // and use the activity's fragment manager.
        pageAdapter = new IndexFragmentAdapter(getActivity().getSupportFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);
        // With adjust mode off, tabs keep their own width instead of sharing the strip equally.
        commonNavigator.setAdjustMode(false);
        myApdater = new IndexNavigatorAdapter(listTitle, viewpagerInfos, true);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        // Links the indicator to the pager so that page scrolls and selections move the tab
        // highlight.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the white status bar colour used in initView whenever the fragment becomes
        // visible again.
        if (!hidden) {
            StatusUtils.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout parameters are not applied at
        // this point.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_index_preview, null);

        return view;
    }

    @Override
    protected void loadData2() {
        // The retry button calls the fetch directly, bypassing the once-only guard and the loading
        // dialog in loadData.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getDataForHeader(false);
                // Each handler ends by reporting the click to the Sensors Data auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Posts a SwitchPager event with flag 1 on the default EventBus for any registered
                // subscriber to handle.
                SwitchPager pager = new SwitchPager();
                pager.setFlag(1);
                EventBus.getDefault().post(pager);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Records the event name through OtherUtils before opening SearchActivity with no
                // extras.
                OtherUtils.doPointForGoogle(context, "search_home_tap");
                OtherUtils.openActivity(context, SearchActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The message entry is hidden in initData, so this handler runs only if something
                // shows rlMsg again.
                OtherUtils.doPointForGoogle(context, "sysMsg_from_home");
                OtherUtils.openActivity(context, MsgActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlPlaceholder1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the first top-left action; this placeholder becomes visible only after a
                // response has supplied that entry.
                AdverUtils.toAdverForObj(context, leftTopAction.get(0));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlPlaceholder2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Works like the first placeholder but uses the second entry; this view is shown
                // only when the response held at least two entries.
                AdverUtils.toAdverForObj(context, leftTopAction.get(1));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
