/*
 * Lists the user's saved addresses, fetched with a GET request and shown in a pull-to-refresh list
 * through AddrAdapter. The list field is the adapter's backing data, and getAddrList refills it in
 * place on each successful response. getAddrList runs again on pull-to-refresh, on an
 * AddressNewOne event and after a successful set-default request. When started with pageType 1 the
 * screen acts as a picker: it posts the tapped address as an AddrSelectEvent and closes. The same
 * response decides whether the title bar's add button shows, and it can supply an optional tip
 * banner that routes to another page.
 */
package com.allerel.ajmall.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AddrAdapter;
import com.allerel.ajmall.bean.AddrListBean;
import com.allerel.ajmall.bean.CartTipBean;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.event.AddressNewOne;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.ViewNoData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ajmall/addr")
public class AddrManagerActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_addr)
    PullToRefreshListView lvAddr;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;

    /**
     * Adapter over list. It is created in initData, so initListeners, which attaches its
     * set-default callback, must run after initData.
     */
    private AddrAdapter addrSelectAdapter;
    /**
     * Backing data shared with the adapter. It is mutated in place and never reassigned, so the
     * adapter always reads this same instance.
     */
    private List<AddrListBean> list = new ArrayList<>();
    private ListView lvAddrRefreshableView;
    /**
     * Stays 0 when the intent carries no extras. Only the value 1 switches the screen into picker
     * mode.
     */
    private int pageType;
    public static final String PAGE_TYPE = "pageType";
    /**
     * Route path for the tip banner, taken from the activity block of a list response. While it is
     * empty, tapping the tip does nothing.
     */
    private String page = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_managre;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt(PAGE_TYPE);
        }
        // Only in picker mode is the page type passed on to the adapter; any other value uses its
        // two-argument constructor.
        if (pageType == 1) {
            addrSelectAdapter = new AddrAdapter(context, list, pageType);
        } else {
            addrSelectAdapter = new AddrAdapter(context, list);
        }
        // lvAddrRefreshableView is assigned in initView, so this line needs initView to have run
        // first.
        lvAddrRefreshableView.setAdapter(addrSelectAdapter);
        lvAddrRefreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside picker mode do nothing. In picker mode the tapped entry's id, full
                // address, name and phone are copied into the event, the event is posted and then
                // the activity finishes.
                if (pageType == 1) {
                    doPointForPager("0012004");
                    AddrSelectEvent addrSelectEvent = new AddrSelectEvent();
                    addrSelectEvent.setAddressId(list.get(position).getAddressId());
                    addrSelectEvent.setFullAddress(list.get(position).getFullAddress());
                    addrSelectEvent.setUserName(list.get(position).getUserName());
                    addrSelectEvent.setTelNumber(list.get(position).getTelNumber());
                    EventBus.getDefault().post(addrSelectEvent);
                    finish();
                }
            }
        });
        // Initial load. Later loads come from pull-to-refresh, AddressNewOne and setDefault2.
        getAddrList();
    }

    @Override
    public void initView() {
        // The guard keeps a repeated initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.setTitle(R.string.address_text);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0012007");
                finish();
            }
        });
        viewTitle.setRightImage(R.mipmap.iv_addr_add_right);
        // The inner ListView is the one that receives the adapter and the item click listener in
        // initData.
        lvAddrRefreshableView = lvAddr.getRefreshableView();
        // Only pull-down refresh is enabled. There is no paging, because each load replaces the
        // whole list.
        lvAddr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvAddr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getAddrList();
            }
        });
        // Shown by the pull-to-refresh list when the adapter is empty. Its button opens the
        // add-address page with the same arguments as the title bar's add button.
        ViewNoData viewNoData = new ViewNoData(context);
        viewNoData.setInfos(R.mipmap.iv_addr_empty, R.string.blank_no_address_text, R.string.blank_add_address_text);
        viewNoData.setiCallBack(new ViewNoData.ICallBack() {
            @Override
            public void toJump() {
                ABTestUtils.toAddressPage(context, 0, "", "", 0, false,"","");
            }
        });
        lvAddr.setEmptyView(viewNoData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload starts from the same thread as the other
     * triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressNewOne addressNewOne) {
        getAddrList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        doPointForPager("0012001");
    }

    /**
     * Every analytics point here uses the same fixed page id and the 'address-list' tag; only the
     * event code differs.
     */
    private void doPointForPager(String stype) {
        PointUtils.loadInPagerInfos(context, stype, "1460", "address-list");
    }

    @Override
    protected void initListeners() {
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page stays empty until a response supplies an action page, so a tap before that
                // has no effect.
                if (!TextUtils.isEmpty(page)) {
                    ARouter.getInstance().build(page).navigation();
                }
            }
        });
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0012006");
                ABTestUtils.toAddressPage(context, 0, "", "", 0, false,"","");
            }
        });
        addrSelectAdapter.setICallBack(new AddrAdapter.ICallBack() {
            @Override
            public void setDefault(int position) {
                doPointForPager("0012003");
                // The adapter reports a row position, and the address id is looked up from list at
                // that index.
                setDefault2(list.get(position).getAddressId());
            }
        });
    }

    private void getAddrList() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_ADDR_LIST).tag(context).headers(OtherUtils.getHeaderParams(context)).params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // lvAddr is set to null by the view binding's unbind, so a response that arrives
                // after that returns without touching any views.
                if (lvAddr == null) {
                    return;
                }
                // Stops the pull-to-refresh indicator even when the request failed.
                lvAddr.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (lvAddr == null) {
                    return;
                }
                lvAddr.onRefreshComplete();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Any code other than '000000' leaves the current list and banner as they are.
                if (!jsonObject.getString("code").equals("000000")) {
                    return;
                }
                // The list is cleared only after a success code, so a failed reload keeps the old
                // entries on screen.
                if (list.size() != 0) {
                    list.clear();
                }
                JSONObject data = jsonObject.getJSONObject("data");
                String addButtonDisplay = data.getString("addButtonDisplay");
                // Only the exact string 'false' hides the add button. Any other non-empty value
                // shows it, and a missing or empty value leaves it as it was.
                if (!TextUtils.isEmpty(addButtonDisplay)) {
                    if (addButtonDisplay.equals("false")) {
                        viewTitle.setRightShow(false);
                    } else {
                        viewTitle.setRightShow(true);
                    }
                }
                // Without an activity block, the banner and page keep whatever state an earlier
                // response left.
                JSONObject activityJSON = data.getJSONObject("activity");
                if (activityJSON != null) {
                    CartTipBean cartTipBean = JSON.parseObject(activityJSON.toString(), CartTipBean.class);
                    String desc = cartTipBean.getDesc();
                    // The banner is made visible only when there is text. Nothing here hides it
                    // again.
                    if (!TextUtils.isEmpty(desc)) {
                        tvTip.setText(desc);
                        rlTip.setVisibility(View.VISIBLE);
                    }
                    if (cartTipBean.getAction() != null) {
                        page = cartTipBean.getAction().getPage();
                        // The underline marks the tip as a link when a route page is present.
                        if (!TextUtils.isEmpty(page)) {
                            tvTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                }
                JSONArray jsonArray = data.getJSONArray("list");
                // The entries are parsed into a separate list and appended, so the shared list
                // instance stays the adapter's data.
                List<AddrListBean> list1 = JSON.parseArray(jsonArray.toString(), AddrListBean.class);
                list.addAll(list1);
                addrSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks addressId as the default on the server. On success the whole list is reloaded to show
     * the new default; otherwise the server's message is shown as a toast.
     */
    private void setDefault2(String addressId) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ConstantUrl.URL_POST_ADDR_DEFAULT).headers(OtherUtils.getHeaderParams(context)).addParams("addressId", addressId).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // responseBody is inherited from BeanCallback and is read only after
                // super.onResponse has run.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    getAddrList();
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }
}
