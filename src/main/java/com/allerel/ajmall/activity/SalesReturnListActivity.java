/*
 * Pages through the user's return requests with one shared getData and a pageNumber counter that
 * only the response handler moves forward. initData and onRestart set the counter back to 1, and
 * the adapter's load-more callback asks for whatever page comes next. A page-1 response clears the
 * list and refreshes the bottom tip and its action. Views are looked up by hand in initView, which
 * must run before initListeners touches the adapter and the tip.
 */
package com.allerel.ajmall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.SalesReturnListAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.SalesReturnListBean;
import com.allerel.ajmall.bean.SalesReturnListObjBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 退货列表: the user's return requests, a page at a time; each row opens the return details. The
 * bottom line shows the server's tip and, when it has an action, follows it on tap.
 */
public class SalesReturnListActivity extends BaseActivity {

    /**
     * Looked up with findViewById in initView rather than bound by annotation.
     */
    private TopTitleBar viewTitle;
    private RecyclerView rvInfos;
    private TextView tvBottomTip;

    /**
     * Held by the adapter; page 1 replaces it, later pages append.
     */
    private List<SalesReturnListBean> list = new ArrayList<>();
    private SalesReturnListAdapter adapter;
    /**
     * Next page to ask for; it moves on only after a page arrived.
     */
    private int pageNumber = 1;
    /**
     * Taken from the last page-1 response. While it is null, taps on the bottom tip do nothing.
     */
    private ActionPagerBean bottomAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_return_list;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        rvInfos = (RecyclerView) findViewById(R.id.rv_infos);
        tvBottomTip = (TextView) findViewById(R.id.tv_bottom_tip);
        viewTitle.setTitle(R.string.sales_return_list_text);
        viewTitle.showBackBtn(true);
        tvBottomTip.setVisibility(View.GONE);
        rvInfos.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SalesReturnListAdapter(context, list);
        rvInfos.setAdapter(adapter);
        // The adapter shows this empty view whenever the list has no rows, for example after a
        // page 1 with no returns.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base, null));
    }

    @Override
    protected void initData() {
        pageNumber = 1;
        getData();
    }

    @Override
    protected void initListeners() {
        // Passing rvInfos lets the adapter follow that list's scrolling and ask for more rows near
        // the end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvInfos);
        tvBottomTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomAction != null) {
                    AdverUtils.toAdverForObj(context, bottomAction);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the details (a return may have been cancelled there): show the list anew.
        pageNumber = 1;
        getData();
    }

    private void getData() {
        // Common parameters go first, then the page number as text and the configured page size.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SALE_RETURN_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("pageNumber", pageNumber + "")
                .addParams("pageSize", ConstantConfig.PAGE_SIZE)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Skipped once the activity is finishing, so the adapter is not touched
                        // after the page closes.
                        if (isFinishing()) {
                            return;
                        }
                        // pageNumber does not move on failure, so the next try asks for the same
                        // page.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (isFinishing() || TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            adapter.loadMoreFail();
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data object becomes an empty bean, which ends paging the same
                        // way an empty page does.
                        SalesReturnListObjBean objBean = data == null ? new SalesReturnListObjBean()
                                : JSON.parseObject(data.toString(), SalesReturnListObjBean.class);
                        // Page 1 replaces the rows instead of appending, which is what lets the
                        // reload in onRestart show the list anew.
                        if (pageNumber == 1) {
                            list.clear();
                            showBottomTip(objBean);
                        }
                        List<SalesReturnListBean> page = objBean.getReturnOrders();
                        if (page != null) {
                            list.addAll(page);
                        }
                        // With a page size of 10, a page of 10 rows keeps load-more open and a
                        // page of 7 ends it. PAGE_SIZE is a string, so it is parsed before the
                        // comparison.
                        adapter.notifyDataSetChanged();
                        // A short page is the last one.
                        if (page == null || page.size() < Integer.parseInt(ConstantConfig.PAGE_SIZE)) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Moves on after every handled page, the last one included.
                        pageNumber++;
                    }
                });
    }

    private void showBottomTip(SalesReturnListObjBean objBean) {
        bottomAction = objBean.getBottomAction();
        // bottomAction is replaced even when the tip text is empty, but the tip is then hidden and
        // cannot be tapped.
        if (TextUtils.isEmpty(objBean.getBottomTip())) {
            tvBottomTip.setVisibility(View.GONE);
        } else {
            tvBottomTip.setText(objBean.getBottomTip());
            tvBottomTip.setVisibility(View.VISIBLE);
        }
    }
}
