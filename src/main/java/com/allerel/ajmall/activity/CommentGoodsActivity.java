/*
 * Shows the goods of one order that are waiting for a review, in a pull-to-refresh list whose
 * adapter shares the list field. initView builds the list and registers for events. initData reads
 * the order id and makes the first fetch, and later pulls or a published-review event fetch again
 * through getData. Each fetch replaces the rows only when the server answers with code 000000; any
 * other code shows the server's message as a toast. The event registration is dropped in
 * onDestroy.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CommentGoodsAdapter;
import com.allerel.ajmall.bean.CommentGoodsBean;
import com.allerel.ajmall.event.RefreshCommentsList;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价商品: the goods of one order (extra "orderId") with their review buttons; a button opens
 * PublishCommentActivity for that goods. The list is fetched again after a review is published.
 */
@Route(path = "/ajmall/comment_goods")
public class CommentGoodsActivity extends BaseActivity {

    public static final String ORDER_ID = "orderId";

    private TopTitleBar viewTitle;
    private PullToRefreshListView lvInfos;

    /**
     * Stays empty unless initData finds the extra, so the request always carries an orderUniqueId
     * parameter, even when no id was passed.
     */
    private String orderId = "";
    /**
     * Held by the adapter and refilled in place.
     */
    private List<CommentGoodsBean> list = new ArrayList<>();
    private CommentGoodsAdapter commentGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_goods;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        lvInfos = (PullToRefreshListView) findViewById(R.id.lv_infos);
        viewTitle.setTitle(R.string.publish_comment_text);
        viewTitle.showBackBtn(true);
        // Only pull-down is allowed, because each fetch asks for the whole list with no page
        // parameter.
        lvInfos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        commentGoodsAdapter = new CommentGoodsAdapter(context, list);
        lvInfos.setAdapter(commentGoodsAdapter);
        // Inflated without a parent, so the root's layout params are ignored; the view shows while
        // the adapter has no rows.
        lvInfos.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base, null));
        // Checked first because EventBus throws when a subscriber that is already registered is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // The bundle and the value may both be missing; then orderId keeps its empty default.
        if (extras != null && extras.getString(ORDER_ID) != null) {
            orderId = extras.getString(ORDER_ID);
        }
        getData();
    }

    @Override
    protected void initListeners() {
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    /**
     * A review was published: its goods now shows another action (or none).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshCommentsList event) {
        getData();
    }

    private void getData() {
        // Sends the common params plus the order id; the same call serves the first load, pulls
        // and event refreshes.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_COMMENT_PRE_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("orderUniqueId", orderId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Guards against a list view that was never assigned; otherwise the pull
                        // spinner is stopped even when the request fails.
                        if (lvInfos == null) {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // A late answer for a finishing screen is dropped. The spinner is stopped
                        // before any parsing, so it also stops for an empty body or a failure
                        // code.
                        if (lvInfos == null || isFinishing()) {
                            return;
                        }
                        lvInfos.onRefreshComplete();
                        // responseBody comes from BeanCallback; an empty body leaves the current
                        // rows as they are.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if ("000000".equals(jsonObject.getString("code"))) {
                            // Cleared only on success, so a failed refresh keeps the rows shown.
                            list.clear();
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A missing data object or list leaves the list empty, so the empty
                            // view appears.
                            JSONArray array = data == null ? null : data.getJSONArray("list");
                            if (array != null) {
                                list.addAll(JSON.parseArray(array.toString(), CommentGoodsBean.class));
                            }
                            // The adapter holds this same list object, so a notify is enough;
                            // assigning a new list would detach it from the adapter.
                            commentGoodsAdapter.notifyDataSetChanged();
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
