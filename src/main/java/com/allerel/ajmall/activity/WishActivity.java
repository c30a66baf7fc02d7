/*
 * Shows a paged list of wish items fetched from the server, where pulling down reloads page one
 * and pulling up fetches the next page. getData sends the current pageNumber and the page size. On
 * a success code it clears the list if this is page 1, otherwise appends to it, and then advances
 * pageNumber. The same list backs the adapter and the item clicks, which open the goods detail
 * screen for the tapped item. The adapter must exist before any response arrives, because
 * onResponse calls notifyDataSetChanged on it.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.WishAdapter;
import com.allerel.ajmall.bean.WishBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Route(path = "/ajmall/wish")
public class WishActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;

    /**
     * Holds every loaded item. The same instance is given to WishAdapter, so it is changed in
     * place and the adapter is notified, never replaced.
     */
    private List<WishBean> list = new ArrayList<>();
    private WishAdapter wishAdapter;
    /**
     * Next page to request, counting from 1. Pull-down resets it to 1, and it is incremented only
     * after a successful response, so a failed request retries the same page on the next pull.
     */
    private int pageNumber = 1;

    /**
     * Requests one page and merges it into list. Example: pull-down sets pageNumber to 1, the
     * response clears and refills list, and pageNumber becomes 2; a following pull-up then
     * requests page 2 and appends it.
     */
    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_FOLLOWS)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("pageNumber", pageNumber + "")
                .addParams("pageSize", ConstantConfig.PAGE_SIZE)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The callback can run after the views were unbound and set to null, so it
                        // returns before touching them.
                        if (lvInfos == null) {
                            return;
                        }
                        // Ends the refresh indicator on failure too; otherwise the pull spinner
                        // would stay visible.
                        lvInfos.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (lvInfos == null) {
                            return;
                        }
                        // Refresh is completed before the body is checked, so an empty response
                        // also stops the spinner.
                        lvInfos.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            // Only a first-page load clears the list, so pages from pull-up
                            // accumulate.
                            if (pageNumber == 1) {
                                list.clear();
                            }
                            // Expects data.list in the response to be an array of WishBean
                            // objects.
                            List<WishBean> tempList = JSON.parseArray(json.getJSONObject("data").getJSONArray("list").toString(), WishBean.class);
                            list.addAll(tempList);
                            wishAdapter.notifyDataSetChanged();
                            pageNumber += 1;
                        } else {
                            // A non-success code shows the server's message and leaves both list
                            // and pageNumber unchanged.
                            ToastManager.shortToast(context, json.getString("message"));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.wishlist_text);
        viewTitle.showBackBtn(true);
        wishAdapter = new WishAdapter(context, list);
        lvInfos.setAdapter(wishAdapter);
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before fetching so that the response clears the old items instead of
                // appending to them.
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        // The list shows this view whenever the adapter has no items.
        lvInfos.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base, null));
    }

    @Override
    protected void initListeners() {
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes the tapped item's unique id to the detail screen under the key GOODS_ID.
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish;
    }
}
