/*
 * Shows a paged two-column grid of promoted goods for the `uniqueId` passed in the arguments.
 * `initView` reads the arguments and builds the adapter over `mList`; `getDataForList` fetches a
 * page, appends it and advances `pageNumber`; the adapter's load-more listener calls it again.
 * `getDataForList`'s callbacks and `loadData2` use `hotGoodsAdapter`, so they rely on `initView`
 * having created it. `onStart` takes page info that `onPause` sends along with the ids the adapter
 * collected, and clicks and add-to-cart events are logged before acting.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.allerel.ajmall.bean.ActionButtomListBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PopuFragmentLeft extends BaseFragment {

    /**
     * The adapter is built over this same list, so appending to it and calling
     * `notifyDataSetChanged` updates the grid. Click positions index into it.
     */
    private List<GoodsListBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Page info taken in `onStart` and handed back in `onPause`.
     */
    private JSONObject jsonObject;
    /**
     * The page number for the next request. It moves forward only when a page returns items, and
     * nothing in this class resets it.
     */
    private int pageNumber = 1;

    private String uniqueId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    public static final String UNIQUE_ID = "unique_id";

    private HotGoodsAdapterTwo hotGoodsAdapter;

    @Override
    protected void initData() {
        getDataForList();
    }

    private void getDataForList() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PROMOTION_TOPPICKS)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageNumber", pageNumber + "")
                .addParams("uniqueId", uniqueId)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Puts the adapter's load-more footer into its failed state.
                        hotGoodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Ends the load-more state as soon as any response arrives, before the
                        // body is checked.
                        hotGoodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("000000")) {
                            // Since `pageNumber` is never reset here, the list is cleared only on
                            // the first successful load.
                            if (pageNumber == 1) {
                                mList.clear();
                            }
                            String s = object.getJSONObject("data").toString();
                            ActionButtomListBean actionButtomListBean = JSON.parseObject(s, ActionButtomListBean.class);
                            String loginDialog = actionButtomListBean.getLoginDialog();
                            List<GoodsListBean> list = actionButtomListBean.getItemList();
                            mList.addAll(list);
                            hotGoodsAdapter.notifyDataSetChanged();
                            // When the data's `loginDialog` is `"true"`, the whole parsed bean is
                            // posted to EventBus subscribers. The items are already added by then.
                            if(loginDialog.equals("true")) {
                                EventBus.getDefault().post(actionButtomListBean);
                            }
                            // An empty page marks the end of loading and leaves `pageNumber`
                            // unchanged. For example, if pages 1 and 2 return items and page 3 is
                            // empty, `pageNumber` stays 3 and no further load is requested.
                            if (list.size() != 0) {
                                pageNumber++;
                            } else {
                                hotGoodsAdapter.loadMoreEnd();
                            }

                        }
                    }
                });
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Arguments must be present, because `bundle` is used without a null check.
        uniqueId = bundle.getString(UNIQUE_ID);
        // Empty or absent source fields keep their `""` defaults.
        if(!TextUtils.isEmpty(bundle.getString("sourceParam"))) {
            sourceParam = bundle.getString("sourceParam");
        }
        if(!TextUtils.isEmpty(bundle.getString("sourceScene"))) {
            sourceScene = bundle.getString("sourceScene");
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
        // Adds the 2-column, 20-spacing decoration only if none is present yet, so spacing does
        // not build up.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotGoodsAdapter = new HotGoodsAdapterTwo(getActivity(), mList);
        mRecyclerView.setAdapter(hotGoodsAdapter);
        // Each load-more request from the adapter, bound to this `RecyclerView`, fetches the next
        // page with the current `pageNumber`.
        hotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataForList();
            }
        }, mRecyclerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.hotGoodsAdapter == null) {
            return;
        }
        // Sends the adapter's collected ids as a string together with the `onStart` page info,
        // then clears the returned set. When there are no ids, nothing is sent.
        Set<String> integerSet = hotGoodsAdapter.getListIds();
        if(integerSet==null || integerSet.size() == 0) {
            return;
        }
        OtherUtils.loadOutPagerInfos(context,jsonObject, integerSet.toString());
        integerSet.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Taken on every start, so the page info sent in `onPause` belongs to the current visit.
        jsonObject = OtherUtils.loadInPagerInfos("spread");
    }

    @Override
    protected void loadData2() {
        // Logs an add-to-cart event with the tab name and the item id at that position in `mList`.
        hotGoodsAdapter.setiCallBack(new HotGoodsAdapterTwo.ICallBack() {
            @Override
            public void addToCart(int position) {
                JSONObject js = new JSONObject();
                js.put("tab","top picks");
                js.put("id",mList.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context,"0034007","1530","spread",js.toString());
            }
        });

        hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the tap twice, once through each utility, then opens the goods details with
                // the item's source scene, source param and id.
                JSONObject js = new JSONObject();
                js.put("tab","top picks");
                js.put("id",mList.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context,"0034006","1530","spread",js.toString());
                OtherUtils.doPointForGoogle(context, "spread_tap_item");
                Bundle bundle = new Bundle();
                bundle.putString("sourceScene",mList.get(position).getSourceScene());
                bundle.putString("sourceParam",mList.get(position).getSourceParam());
                bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against the container without attaching, leaving that to the fragment manager.
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

}
