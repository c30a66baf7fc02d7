/*
 * Shows a paged list of followed items in a pull-to-refresh grid and adds recommended goods from a
 * second endpoint when there are too few or none. getData pages followed items into list_live.
 * When those run out, or page 1 has at most four, getGoodsForRecom appends a title row and
 * recommendations to the same list, and isLoadRecom then sends pull-ups there. When nothing is
 * followed at all, the first view is hidden and getGoodsForEmpty fills list_empty into the second
 * view, whose header carries a title and a button to the main screen. The page counters,
 * isLoadRecom and both lists are shared by the network callbacks, the refresh listeners and the
 * EventBus handler, which reset counters to 1 before a reload.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapterForAtten;
import com.allerel.ajmall.adapter.HotGoodsAdapterThreeRow;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration3;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration8;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two RecyclerViews share the screen: refreshableView1 holds followed items plus recommendations,
 * and refreshableView2 holds the fallback list; getData's response decides which of them is
 * visible.
 */
public class FragmentAttentionLeft extends BaseFragment {
    /**
     * Shown when initView finds no connection or when the followed-items request fails, and hidden
     * on any response to it.
     */
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    /**
     * Its click reruns getData without resetting pageNumber.
     */
    @BindView(R.id.btn_go)
    Button btnGo2;
    /**
     * Set once recommendations have started loading into list_live; while true, pulling up on the
     * first list fetches the next recommendation page instead of more followed items. Cleared on
     * every pull-down and on a flag-1 refresh event.
     */
    private boolean isLoadRecom;

    @BindView(R.id.refreshLayout1)
    PullToRefreshRecyclerView refreshableView1;
    @BindView(R.id.refreshLayout2)
    PullToRefreshRecyclerView refreshableView2;
    /**
     * Inner RecyclerViews taken from the two pull-to-refresh wrappers in initData; their layout
     * managers are attached lazily by the response callbacks.
     */
    private RecyclerView reView1, reView2;
    /**
     * Page info loaded in onStart and sent with the collected ids in onPause.
     */
    private JSONObject jsonObject;

    //live
    private HotGoodsAdapterForAtten homeLeftAdapter;

    /**
     * Backing list of homeLeftAdapter: followed items (type 2), then optionally one title row
     * (type 1) and recommended items (type 3). The span lookup reads types from this list, so it
     * must stay in step with what the adapter shows.
     */
    private List<GoodsListBean> list_live = new ArrayList<>();
    /**
     * Backing list of homeLeftAdapter2, the fallback goods shown when nothing is followed.
     */
    private List<GoodsListBean> list_empty = new ArrayList<>();
    //无数据
    private HotGoodsAdapterThreeRow homeLeftAdapter2;
    /**
     * Next page of followed items to request; it advances only when a page comes back non-empty,
     * so a later request after an empty page asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * The fallback and recommendation requests hit the same URL with the same type parameter but
     * are paged by these independent counters.
     */
    private int pageNumberEmpty = 1;
    private int pageNumberRecom=1;//推荐
    /**
     * Title row inside the fallback list's header; shown only when a title came back and
     * list_empty has items.
     */
    private RelativeLayout rl_title_tip;
    private TextView tvTitle;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_host_left2, null);
    }

    /**
     * Requests page pageNumber of followed items, then in the callback decides which list to show
     * and whether to chain into the fallback or recommendation request. The loading dialog shown
     * here is dismissed in both callbacks.
     */
    private void getData() {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_FOLLOWS)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // The binding sets these views to null on unbind, so a callback arriving
                        // after the view is gone stops here.
                        if (refreshableView1 == null)
                            return;
                        refreshableView1.onRefreshComplete();
                        if (refreshableView2 != null)
                            refreshableView2.onRefreshComplete();
                        if (rlNoData != null)
                            rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (refreshableView1 == null || reView1 == null)
                            return;
                        rlNoData.setVisibility(View.GONE);
                        refreshableView1.onRefreshComplete();
                        if (refreshableView2 != null)
                            refreshableView2.onRefreshComplete();
                        // An empty body or a code other than "000000" leaves the lists untouched;
                        // the spinners were already stopped above.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObj = JSON.parseObject(responseBody);
                        if (!jsonObj.getString("code").equals("000000"))
                            return;
                        JSONObject jsonObjData = jsonObj.getJSONObject("data");
                        JSONArray jsonArrayList = jsonObjData.getJSONArray("list");
                        final List<GoodsListBean> list = JSON.parseArray(jsonArrayList.toString(), GoodsListBean.class);
                        // Page 1 replaces the list and later pages append. The clear happens only
                        // after a successful parse, so a failed reload keeps the old items.
                        if (pageNumber == 1 ) {
                            list_live.clear();
                        }

                        // The decoration doubles as a one-time flag: layout manager, decoration
                        // and adapter are attached on the first successful response only, because
                        // the count is 1 from then on.
                        if (reView1.getItemDecorationCount() == 0) {
                            reView1.addItemDecoration(new GridSpacingItemDecoration8(12));
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
                            // type 1 spans the whole row, types 2 and 3 take half of it
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int i) {
                                    // Types are read from list_live at layout time, so positions
                                    // must match the adapter's items; any other type would take 1
                                    // of the 6 spans.
                                    if (list_live.get(i).getType() == 1) {
                                        return 6;
                                    } else if (list_live.get(i).getType() == 2) {
                                        return 3;
                                    } else if (list_live.get(i).getType() == 3) {
                                        return 3;
                                    }
                                    return 1;
                                }
                            });
                            reView1.setLayoutManager(layoutManager);
                            reView1.setAdapter(homeLeftAdapter);
                            reView1.setNestedScrollingEnabled(false);
                        }

                        // Every followed item becomes type 2 so two fit in a row; getGoodsForRecom
                        // uses 3 for its items and 1 for its header.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(2);
                        }
                        list_live.addAll(list);

                        // Three outcomes: items came back, so the first list is shown; nothing
                        // came back and nothing is held, so the second list is shown and fallback
                        // goods load; nothing came back but earlier pages exist (e.g. page 3 empty
                        // after 40 items), so recommendations start appending below them.
                        if (list.size()!=0) {
                            refreshableView1.setVisibility(View.VISIBLE);
                            if (refreshableView2 != null)
                                refreshableView2.setVisibility(View.GONE);
                            homeLeftAdapter.notifyDataSetChanged();
                        }else {
                            if(list_live.size()==0){
                                refreshableView1.setVisibility(View.GONE);
                                if (refreshableView2 != null)
                                    refreshableView2.setVisibility(View.VISIBLE);
                                getGoodsForEmpty();
                            }else if(list.size()==0){
                                isLoadRecom=true;
                                getGoodsForRecom();
                            }

                        }

                        // A short first page also gets recommendations: 3 items on page 1 gives 3
                        // ≤ 4 with the first list visible, so they load at once and later pull-ups
                        // page through them; a first page of 10 waits until a later page is empty.
                        // An empty first page never gets here, since the first list was just
                        // hidden.
                        if(pageNumber == 1&&jsonArrayList .size() <= 4&&refreshableView1.getVisibility() == View.VISIBLE){
                            isLoadRecom=true;
                            getGoodsForRecom();
                        }

                        // pageNumber still held the page just loaded during the check above; it
                        // advances only now, and only for a non-empty page.
                        if(list.size()!=0)
                            pageNumber++;
                    }
                });
    }

    //无数据
    private void getGoodsForEmpty() {
        // Loads page pageNumberEmpty of fallback goods into list_empty for the second list. No
        // loading dialog is shown, and an error only stops the second list's spinner.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "follow-item")
                .addParams("pageNumber", pageNumberEmpty + "")
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshableView2 == null)
                            return;
                        refreshableView2.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshableView2 == null)
                            return;
                        refreshableView2.onRefreshComplete();

                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObj = JSON.parseObject(responseBody);
                        if (!jsonObj.getString("code").equals("000000"))
                            return;
                        JSONObject jsonObjData = jsonObj.getJSONObject("data");
                        // Cleared only after a successful parse of page 1, as list_live is in
                        // getData.
                        if (pageNumberEmpty == 1)
                            list_empty.clear();
                        // The list_style field picks the layout: a missing, empty or "g" value
                        // gives a two-column grid, "r" a single-column list whose items get
                        // itemType 1. The layout is attached only while no decoration exists, so
                        // the style of the first successful response stays for the life of the
                        // view.
                        String style = jsonObjData.getString("list_style");
                        if (TextUtils.isEmpty(style) || style.equals("g")) {
                            if (reView2.getItemDecorationCount() == 0) {
                                reView2.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
                                reView2.setLayoutManager(new GridLayoutManager(context, 2));
                                homeLeftAdapter2.bindToRecyclerView(reView2);
                                reView2.setNestedScrollingEnabled(false);
                            }
                        } else if (style.equals("r")) {
                            if (reView2.getItemDecorationCount() == 0) {
                                reView2.addItemDecoration(new SpaceItemDecoration3(24));
                                reView2.setLayoutManager(new LinearLayoutManager(context));
                                homeLeftAdapter2.openLoadAnimation();
                                homeLeftAdapter2.bindToRecyclerView(reView2);
                                reView2.setNestedScrollingEnabled(false);
                            }
                        }

                        JSONArray jsonArrayList = jsonObjData.getJSONArray("list");
                        List<GoodsListBean> list = JSON.parseArray(jsonArrayList.toString(), GoodsListBean.class);
                        for (int i = 0; i < list.size(); i++) {
                            if (style != null && style.equals("r")) {
                                list.get(i).setItemType(1);
                            }
                        }

                        list_empty.addAll(list);
                        homeLeftAdapter2.notifyDataSetChanged();
                        // The header title changes only when a non-empty title arrives; its row is
                        // then hidden while list_empty holds nothing, e.g. after a first page with
                        // zero items.
                        String tipTitle = jsonObjData.getString("title");
                        if (!TextUtils.isEmpty(tipTitle)) {
                            tvTitle.setText(tipTitle);
                            if (list_empty.size() == 0)
                                rl_title_tip.setVisibility(View.GONE);
                            else
                                rl_title_tip.setVisibility(View.VISIBLE);
                        }

                        // As with pageNumber, only a non-empty page moves the counter on.
                        if (list.size() > 0)
                            pageNumberEmpty++;
                    }
                });
    }

    // 推荐
    private void getGoodsForRecom() {
        // Fetches recommendations from the fallback endpoint with its own counter and appends them
        // to list_live, below the followed items in the first list.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "follow-item")
                .addParams("pageNumber", pageNumberRecom + "")
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refreshableView1 == null)
                            return;
                        refreshableView1.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshableView1 == null)
                            return;
                        refreshableView1.onRefreshComplete();

                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObj = JSON.parseObject(responseBody);
                        if (!jsonObj.getString("code").equals("000000"))
                            return;
                        JSONObject jsonObjData = jsonObj.getJSONObject("data");
                        JSONArray jsonArrayList = jsonObjData.getJSONArray("list");
                        List<GoodsListBean> list = JSON.parseArray(jsonArrayList.toString(), GoodsListBean.class);

                        // On the first non-empty page a type-1 row carrying the response's title
                        // is added first, so the span lookup gives it the full row as a section
                        // header; later pages add items only.
                        if(pageNumberRecom == 1&&list.size() != 0){
                            GoodsListBean goodsBean = new GoodsListBean();
                            goodsBean.setTitle(jsonObjData.getString("title"));
                            goodsBean.setType(1);
                            list_live.add(goodsBean);
                        }
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(3);
                        }
                        list_live.addAll(list);
                        homeLeftAdapter.notifyDataSetChanged();

                        if (list.size() != 0) {
                            pageNumberRecom++;
                        }
                    }
                });


    }

    /**
     * Delivered on the main thread, so it can call getData directly; the subscription is
     * registered in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefre(GoodsAttrRefre event) {
        // Only flag 1 triggers a reload, and it restarts followed items from page 1.
        // pageNumberRecom is reset as well.
        if (event.getFlag() == 1) {
            pageNumber = 1;
            pageNumberRecom = 1;
            // Cleared so the next pull-up goes back to followed items.
            isLoadRecom = false;
            getData();
        }
    }

    @Override
    public void initData() {
        // BOTH enables pull-down reload and pull-up paging, both handled by the listeners set in
        // initView.
        refreshableView1.setMode(PullToRefreshBase.Mode.BOTH);
        reView1 = refreshableView1.getRefreshableView();
        reView1.setFocusable(false);
        homeLeftAdapter = new HotGoodsAdapterForAtten(context, list_live);
        // The request starts before reView2 and homeLeftAdapter2 exist; the response arrives later
        // through the callback, after this method has set them up.
        getData();

        refreshableView2.setMode(PullToRefreshBase.Mode.BOTH);
        reView2 = refreshableView2.getRefreshableView();
        reView2.setFocusable(false);
        homeLeftAdapter2 = new HotGoodsAdapterThreeRow(context, list_empty, 2);
        // Header added to the fallback adapter; rl_title_tip and tvTitle are kept as fields so
        // getGoodsForEmpty can set the title later.
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_attention_no_data2, null);
        rl_title_tip = v.findViewById(R.id.rl_title_tip);
        ImageView iv = v.findViewById(R.id.iv_tip);
        TextView tvTip = v.findViewById(R.id.tv_tip);
        tvTitle = v.findViewById(R.id.tv_title);
        Button button = v.findViewById(R.id.btn_go);
        tvTip.setText(R.string.blank_no_wish_text);
        iv.setImageResource(R.mipmap.iv_attr_goods_empty);
        // Opens the main screen and then posts a SwitchPager event.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.openActivity(context, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
            }
        });
        homeLeftAdapter2.addHeaderView(v);
        btnGo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    @Override
    public void initView(View view) {
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        refreshableView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The counters are reset before the response can arrive, so the callback sees page
                // 1 and clears list_live; pageNumberRecom and isLoadRecom are reset after the call
                // but still in time.
                pageNumber = 1;
                getData();
                pageNumberRecom = 1;
                isLoadRecom=false;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up pages whichever source is currently feeding list_live.
                if(isLoadRecom)
                    getGoodsForRecom();
                else
                    getData();
            }
        });
        refreshableView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pulling down on the fallback list reloads followed items; getData chains into
                // getGoodsForEmpty, from page 1 because of the reset below, only if the followed
                // list is still empty.
                pageNumber = 1;
                getData();

                pageNumberRecom = 1;
                isLoadRecom = false;

                pageNumberEmpty = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getGoodsForEmpty();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeLeftAdapter2 != null) {
            Set listIds = homeLeftAdapter2.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
        if (homeLeftAdapter != null) {
            Set listIds = homeLeftAdapter.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start with key "follow", so onPause uses the value from the latest
        // start.
        jsonObject = OtherUtils.loadInPagerInfos("follow");
    }

    @Override
    protected void loadData2() {
        // Clicks on the fallback list open the goods detail screen with the item's id and source
        // fields; the position is used directly as an index into list_empty.
        homeLeftAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_empty.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list_empty.get(position).getSourceParam());
                bundle.putString("sourceScene", list_empty.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }

        });
    }
}
