/*
 * Shows a paged list of goods of type "spread" inside a fragment, fetched from the follow-goods
 * endpoint. initView builds the adapter over list_empty and hooks its load-more callback to
 * getGoods. initData reads sourceParam and sourceScene from the arguments and requests page 1.
 * Each successful response picks a grid or row layout once, appends the parsed items and advances
 * pageNumberEmpty. onStart loads page info that onPause sends back with the goods ids the adapter
 * collected, and loadData2 wires click and add-to-cart tracking plus navigation to the goods
 * detail screen.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapterTwo;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class PopuFragmentRight extends BaseFragment {
    private RecyclerView mRecyclerView;

    /**
     * Items loaded so far; passed to the adapter in initView, and the click callbacks read item
     * fields from it by adapter position.
     */
    private List<GoodsListBean> list_empty = new ArrayList<>();
    private HotGoodsAdapterTwo homeLeftAdapter2;
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Page to request next, 1-based; it advances only after a response with at least one item, and
     * a page-1 response also resets list_empty.
     */
    private int pageNumberEmpty = 1;
    /**
     * Page info loaded in onStart and handed back in onPause along with the collected ids.
     */
    private JSONObject jsonObject;

    /**
     * 获取商品
     */
    private void getGoods() {
        // Every request sends the fixed type "spread", the current page and the source values from
        // the arguments; initView must have run first, because both callbacks use homeLeftAdapter2
        // and the response also uses mRecyclerView.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "spread")
                .addParams("pageNumber", pageNumberEmpty + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Ends the load-more state as failed; the page number is left unchanged, so the
                // next attempt asks for the same page.
                homeLeftAdapter2.loadMoreFail();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // The load-more state is closed before any checks, so an empty body or a
                // non-success code still ends it without adding items; responseBody is the field
                // inherited from BeanCallback, read after the super call.
                homeLeftAdapter2.loadMoreComplete();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject result = JSON.parseObject(responseBody);
                // Only code "000000" is handled; any other code leaves the list and the page
                // number as they are.
                if (result.getString("code").equals("000000")) {
                    JSONObject jsonObject = result.getJSONObject("data");
                    // A page-1 response replaces earlier items rather than appending to them.
                    if (pageNumberEmpty == 1) {
                        list_empty.clear();
                    }
                    String list_style = jsonObject.getString("list_style");
                    // A missing or "g" list_style selects a two-column grid and "r" a
                    // single-column list; any other value changes no layout.
                    if (TextUtils.isEmpty(list_style) || list_style.equals("g")) {
                        // The decoration count acts as a set-once flag: the first successful
                        // response installs decoration, layout manager and adapter, and later
                        // pages skip this so spacing is not added twice. Until then the
                        // RecyclerView has no adapter.
                        if (mRecyclerView.getItemDecorationCount() == 0) {
                            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));
                            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                            homeLeftAdapter2.openLoadAnimation();
                            mRecyclerView.setAdapter(homeLeftAdapter2);
                        }
                    } else if (list_style.equals("r")) {
                        if (mRecyclerView.getItemDecorationCount() == 0) {
                            mRecyclerView.addItemDecoration(new SpaceItemDecoration3(24));
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            homeLeftAdapter2.openLoadAnimation();
                            mRecyclerView.setAdapter(homeLeftAdapter2);
                        }
                    }
                    // Items of an "r" response are given item type 1; for a null or other style
                    // they keep the type they were parsed with.
                    List<GoodsListBean> listBeans = JSON.parseArray(jsonObject.getJSONArray("list").toString(), GoodsListBean.class);
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (list_style != null) {
                            if (list_style.equals("r")) {
                                listBeans.get(i).setItemType(1);
                            }
                        }
                    }
                    list_empty.addAll(listBeans);
                    homeLeftAdapter2.notifyDataSetChanged();

                    // Example: pages 1 and 2 return items, so the counter reaches 3; if page 3 is
                    // empty, loadMoreEnd stops further load-more calls and the counter stays at 3.
                    if (listBeans.size() > 0) {
                        pageNumberEmpty++;
                    } else {
                        homeLeftAdapter2.loadMoreEnd();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, since the bundle is read directly; empty or
        // missing values keep the "" defaults, which are still sent as parameters.
        if (!TextUtils.isEmpty(bundle.getString("sourceParam"))) {
            sourceParam = bundle.getString("sourceParam");
        }
        if (!TextUtils.isEmpty(bundle.getString("sourceScene"))) {
            sourceScene = bundle.getString("sourceScene");
        }
        getGoods();
    }

    @Override
    protected void initView(View inflate) {
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_goods);
        homeLeftAdapter2 = new HotGoodsAdapterTwo(context, list_empty);
        // Load-more is bound to mRecyclerView, so reaching the end of the list calls getGoods for
        // the page held in pageNumberEmpty.
        homeLeftAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGoods();
            }
        }, mRecyclerView);

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_page, container, false);
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is reported if the view was never built or no ids have been gathered.
        if (homeLeftAdapter2 == null) {
            return;
        }
        Set<String> list_id = homeLeftAdapter2.getListIds();
        if (list_id == null || list_id.size() == 0) {
            return;
        }
        // The ids go out as the Set's toString text together with the page info loaded in onStart,
        // and the set is cleared after it is sent.
        OtherUtils.loadOutPagerInfos(context, jsonObject, list_id.toString());
        list_id.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded each time the fragment starts, keyed by the same "spread" type the goods
        // request uses.
        jsonObject = OtherUtils.loadInPagerInfos("spread");
    }

    @Override
    protected void loadData2() {
        // Add-to-cart and item clicks send the same tab/id JSON under the same page values; only
        // the event code differs.
        homeLeftAdapter2.setiCallBack(new HotGoodsAdapterTwo.ICallBack() {
            @Override
            public void addToCart(int position) {
                JSONObject tab = new JSONObject();
                tab.put("tab", "popularity");
                tab.put("id", list_empty.get(position).getItemUniqueId());

                PointUtils.loadInPagerInfosWithParam(context, "0034007", "1530", "spread", tab.toString());
            }
        });
        homeLeftAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject tab = new JSONObject();
                tab.put("tab", "popularity");
                tab.put("id", list_empty.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context, "0034006", "1530", "spread", tab.toString());


                /*跳转商品详情*/
                Bundle bundle = new Bundle();
                bundle.putString("sourceScene", list_empty.get(position).getSourceScene());
                bundle.putString("sourceParam", list_empty.get(position).getSourceParam());
                bundle.putString("GOODS_ID", list_empty.get(position).getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }
}
