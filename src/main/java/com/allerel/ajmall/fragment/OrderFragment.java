/*
 * Shows one status tab of the user's orders as a pull-to-refresh list of sections, one section per
 * order, or an empty-state panel with a button back to the main screen. Arguments set the status
 * sent to the server, the consult flag and the source fields; `getOrderList` fetches one page, and
 * its callback either replaces the sections (page 1) or appends to them. `pageNumber` is the
 * shared state: pull-down and `OrderRefEvent` reset it to 1, and it moves forward only after a
 * page with data is applied. A section's callback changes the list locally, then posts
 * `OrderRefEvent`, so every subscribed instance reloads from page 1.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OrderSection;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.event.OrderRefEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.SectionedRecyclerViewAdapter;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Holds every order loaded so far across pages. Each section keeps its absolute index in this
     * list, and `refreshView` uses that index.
     */
    private List<OrderListBean> mList = new ArrayList<>();
    private SectionedRecyclerViewAdapter sectionAdapter;
    private RecyclerView recyclerView;
    /**
     * Sent as the `status` parameter. While it is empty, `getOrderList` sends nothing, so the list
     * stays blank.
     */
    private String orderType="";

    public static final String ORDER_TYPE = "order_type";
    public static final String INDEX = "index";
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Kept as the string `"true"` or `"false"` because it goes straight into the request
     * parameters and into each section.
     */
    private String consult = "false";
    /**
     * The page number for the next request. It starts at 1.
     */
    private int pageNumber = 1;

    @Override
    public void initView(View view) {

        // `initView` can run again when the view is recreated. Registering an already registered
        // subscriber makes EventBus throw, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        ivTip.setImageResource(R.mipmap.iv_order_empty);
        tvTip.setText(R.string.order_tip);
        tvTip.setTextColor(context.getResources().getColor(R.color.gray_999999));

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the main activity and posts `SwitchPager` so a subscriber can change the
                // page shown there. The click is then handed to the analytics helper.
                OtherUtils.openActivity(context, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Gives each instance's list a fresh id instead of the id from the shared layout.
        refreshRecyclerView.setId(View.generateViewId());
        recyclerView = refreshRecyclerView.getRefreshableView();
        // Turns on both pull-down (reload) and pull-up (next page).
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 makes the response clear old sections instead of appending
                // to them.
                pageNumber = 1;
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up keeps `pageNumber`, which the last successful page has already advanced.
                getOrderList();
            }
        });

        sectionAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);

        if (getArguments() != null) {
            // When `pageWhich` is 1, consult is switched on; for any other value it stays
            // `"false"`.
            if (getArguments().getInt("pageWhich") == 1) {
                consult = "true";
            }
            orderType = getArguments().getString(ORDER_TYPE);
            if (getArguments().getString("sourceParam") != null) {
                sourceParam = getArguments().getString("sourceParam");
            }
            if (getArguments().getString("sourceScene") != null) {
                sourceScene = getArguments().getString("sourceScene");
            }
        }

        // This is the first load. It does nothing if no order type was passed in.
        getOrderList();
    }

    @Override
    protected void loadData2() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to pair with the registration in `initView`, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    private void doPointForPager(String pageCode) {
        PointUtils.loadInPagerInfos(context, pageCode, "1460", "my-orders");
    }

    private void getOrderList() {
        if(TextUtils.isEmpty(orderType)) {
            return;
        }
        // Builds a GET request from the common parameters plus consult, status, the current page
        // and the source fields. The request is tagged with the context.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_ORDER_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("consult", consult)
                .addParams("status", orderType)
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The response can arrive after the view was destroyed and the bound views
                        // were set to null. Touching them then would crash.
                        if (null == refreshRecyclerView) {
                            return;
                        }
                        // Stops the pull indicator on failure as well, so the list is not left in
                        // a refreshing state.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (null == refreshRecyclerView) {
                            return;
                        }
                        refreshRecyclerView.onRefreshComplete();
                        // `responseBody` is the body kept by the inherited callback.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        if (null == object) {
                            return;
                        }
                        String code = object.getString("code");
                        // Only `"000000"` is applied. Any other code leaves the current list as it
                        // is, apart from the stopped refresh.
                        if (code.equals("000000")) {
                            // On page 1, both the backing list and the sections are cleared, so a
                            // refresh replaces the content instead of adding to it.
                            if (pageNumber == 1) {
                                mList.clear();
                                sectionAdapter.removeAllSections();
                            }
                            JSONObject jsonObject = object.getJSONObject("data");
                            // With no data object, only page 1 shows the empty panel. A later page
                            // changes nothing and does not advance `pageNumber`.
                            if (jsonObject == null) {
                                if (pageNumber == 1) {
                                    sectionAdapter.removeAllSections();
                                    sectionAdapter.notifyDataSetChanged();
                                    rlNoData.setVisibility(View.VISIBLE);
                                    refreshRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                JSONArray arrayList = jsonObject.getJSONArray("list");
                                // An empty array on a later page keeps the loaded orders visible.
                                // Only an empty page 1 shows the empty panel.
                                if (arrayList.size() > 0) {
                                    rlNoData.setVisibility(View.GONE);
                                    refreshRecyclerView.setVisibility(View.VISIBLE);
                                } else if (pageNumber == 1) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    refreshRecyclerView.setVisibility(View.GONE);
                                }
                                List<OrderListBean> orderListBeans = JSON.parseArray(arrayList.toString(), OrderListBean.class);
                                mList.addAll(orderListBeans);
                                for (int i = 0; i < orderListBeans.size(); i++) {
                                    // `mList.size() - orderListBeans.size() + i` is the new
                                    // order's absolute index. For example, with 10 loaded and 5
                                    // new, after `addAll` the size is 15, so i=0 gives 10 and i=4
                                    // gives 14.
                                    OrderSection orderSection = new OrderSection(context, mList.get(mList.size() - orderListBeans.size() + i), mList.size() - orderListBeans.size() + i);
                                    orderSection.setConsult(consult);
                                    orderSection.setICallBack(new OrderSection.ICallBack() {
                                        @Override
                                        public void refreshView(int position) {
                                            // For status `"400"`, the section stays but its
                                            // actions are cleared. For other statuses, the section
                                            // is removed. The event posted next reloads every
                                            // subscribed instance from page 1, and `RefreOrderNum`
                                            // is posted as well.
                                            if(orderType.equals("400")) {
                                                mList.get(position).getActions().clear();
                                            }else {
                                                sectionAdapter.removeSection(orderSection);
                                            }
                                            EventBus.getDefault().post(new OrderRefEvent());
                                            EventBus.getDefault().post(new RefreOrderNum());
                                            sectionAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    sectionAdapter.addSection(orderSection);
                                }
                                sectionAdapter.notifyDataSetChanged();
                                // Advanced only after a page with data was applied, so the next
                                // pull-up asks for the following page.
                                pageNumber++;
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for any `OrderRefEvent`, including those posted by this fragment's
     * own sections, and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(OrderRefEvent orderRefEvent) {
        pageNumber = 1;
        getOrderList();
    }
}
