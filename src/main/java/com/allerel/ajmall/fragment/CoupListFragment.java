/*
 * Shows one status of coupons, taken from the PAGER_TYPE argument, in a pull-to-refresh list with
 * paging. getData requests page pageNumber. When the response code is "000000", it clears the list
 * on page 1, appends the returned rows, refreshes the adapter and advances pageNumber. Pulling
 * down, or a CoupEvent arriving on EventBus, resets paging to page 1; pulling up fetches the next
 * page. When the list is empty, a tip view appears with a button: guests (user_type "tourist") go
 * to login, and others open MainActivity and post SwitchPager.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponListAdapter;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoupListFragment extends BaseFragment {
    /**
     * Shared with CouponListAdapter, which displays this same instance; changes here take effect
     * only after notifyDataSetChanged.
     */
    private List<PossibleCouponsBean> list_coupon = new ArrayList<>();
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;

    private CouponListAdapter couponListAdapter;
    /**
     * Set from the stored user_type while initView runs, so a later login changes the button only
     * after the view is built again.
     */
    private boolean isTourist = true;

    public static final String PAGER_TYPE = "pager_type";
    private int pageType;
    private boolean isFromCoup = true;
    /**
     * The next page to request. It starts at 1 and rises by one after each successful response.
     */
    private int pageNumber = 1;

    /**
     * Called by initData, by both pull directions and by CoupEvent; the status and page are sent
     * as strings.
     */
    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_COUPONS_LIST)
                .params(OtherUtils.getCommonParams())
                .addParams("status", pageType + "")
                .addParams("pageNumber", pageNumber + "")
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The bound list is null after the view is unbound, so a late response is
                        // dropped here.
                        if (lvInfos == null) {
                            return;
                        }
                        // Stops the pull spinner on failure; pageNumber is unchanged, so the next
                        // pull up asks for the same page again.
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (lvInfos == null) {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                        // responseBody is set by BeanCallback; an empty body leaves the list and
                        // the page number as they were.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Any other code leaves the list unchanged and does not advance
                        // pageNumber.
                        if (code.equals("000000")) {
                            // Example: a pull down sets the page to 1, so this clears the list,
                            // page 1 is added, and pageNumber becomes 2. A pull up then requests
                            // page 2, appends its rows, and pageNumber becomes 3.
                            if (pageNumber == 1) {
                                list_coupon.clear();
                            }
                            jsonObject = jsonObject.getJSONObject("data");
                            String data = jsonObject.getJSONArray("list").toString();
                            List<PossibleCouponsBean> list = JSON.parseArray(data, PossibleCouponsBean.class);
                            list_coupon.addAll(list);
                            couponListAdapter.notifyDataSetChanged();
                            pageNumber++;
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    protected void initView(View view) {
        // initView runs on each view creation, and this check keeps the fragment from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments pageType stays 0, which is then sent as the status and passed to
            // the adapter.
            pageType = bundle.getInt(PAGER_TYPE);
        }

        ListView listView = lvInfos.getRefreshableView();
        // Enables both pull directions, which map to the two callbacks below: refresh from page 1
        // and load the next page.
        lvInfos.setMode(PullToRefreshBase.Mode.BOTH);
        couponListAdapter = new CouponListAdapter(context, list_coupon);
        // The adapter receives the same status value that is sent to the server.
        couponListAdapter.setPageType(pageType);
        lvInfos.setAdapter(couponListAdapter);

        // Coupon "use" taps do nothing here.
        couponListAdapter.setiCallBack(new CouponListAdapter.ICallBack() {
            @Override
            public void onUse(int position) {
            }
        });

        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // Inflated with no parent; it is added to the list's parent further below.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
        ImageView imageView = (ImageView) view1.findViewById(R.id.iv_tip);
        TextView textView = (TextView) view1.findViewById(R.id.tv_tip);
        Button button = (Button) view1.findViewById(R.id.btn_go);
        imageView.setImageResource(R.mipmap.iv_coup_empty);
        textView.setText(R.string.coupon_tip);
        textView.setTextColor(context.getResources().getColor(R.color.gray_999999));

        // Reads the stored user_type with "" as the default; only "tourist" counts as a guest.
        if (((String) SPUtils.get(context, "user_type", "")).equals("tourist")) {
            isTourist = true;
            button.setText(R.string.text_please_login_first);
        } else {
            isTourist = false;
            button.setText(R.string.blank_go_shoping_text);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isTourist) {
                    // A guest is sent to login, with "isFromCoup" as the last argument.
                    ABTestUtils.loginIn(context, 0, "", "", "isFromCoup");
                } else {
                    // Other users are taken to MainActivity, and SwitchPager is posted for
                    // whichever subscriber handles it.
                    OtherUtils.openActivity(context, MainActivity.class, null);
                    EventBus.getDefault().post(new SwitchPager());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The empty view must be in the list's parent layout to show when the list has no rows; the
        // one from an earlier view of this reused root is taken out first.
        ViewGroup viewGroup = (ViewGroup) listView.getParent();
        viewGroup.removeView(listView.getEmptyView());
        viewGroup.addView(view1);
        listView.setEmptyView(view1);
    }


    @Override
    protected void loadData2() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, but runs only when the fragment itself is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getData and the list updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCoup(CoupEvent coupEvent) {
        // Reloads from page 1, so the response replaces the list rather than appending.
        pageNumber = 1;
        getData();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; BaseFragment calls this only once and reuses the result.
        return inflater.inflate(R.layout.fragment_coup_list, null);
    }
}
