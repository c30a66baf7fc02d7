/*
 * Shows a paged, pull-to-refresh list of brands fetched from the server and opens a brand's page
 * when its logo is tapped. initView turns on both pull directions and takes the inner recycler
 * view, initData attaches the adapter to the shared list and loads the first page, and
 * initListeners wires the adapter callback, so the three must run in that order. Pulling down
 * resets pageNumber to 1 and reloads, pulling up asks for the next page, and getGoodsList's
 * callback merges each result and advances the counter.
 */
package com.allerel.ajmall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.BetterRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HomeRightAdapter;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandRecommendActivity extends BaseActivity{
    @BindView(R.id.recycleview)
    PullToRefreshRecyclerView2 refreshableView2;

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    private BetterRecyclerView refreshableView;

    /**
     * The same instance is handed to the adapter in initData, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<AttenBean> list = new ArrayList<>();

    private HomeRightAdapter brandRecomAdapter;

    /**
     * Next page to request, starting at 1. It only grows when a page returns at least one item:
     * after pages 1 and 2 load it is 3, and an empty page 3 leaves it at 3, so the next pull-up
     * asks for page 3 again.
     */
    private int pageNumber = 1;

    /**
     * Requests page pageNumber and merges it into list. On page 1 the old contents are cleared
     * first, so a pull-down replaces the list while later pages append.
     */
    private void getGoodsList() {
        GetBuilder getBuilder= OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_BRNAD_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("pageNumber", "" + pageNumber);
        getBuilder.build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The reply can arrive after the views were unbound, which leaves this
                        // field null, so handling stops before any view is touched.
                        if(refreshableView2==null){
                            return;
                        }
                        // Ends the refreshing state on failure as well, so the pull view does not
                        // stay in its loading state.
                        refreshableView2.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if(refreshableView2==null){
                            return;
                        }
                        refreshableView2.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }else {
                            JSONObject object = JSON.parseObject(responseBody);
                            String code=object.getString("code");
                            // Only this response code is handled. Any other code leaves the list
                            // and page counter unchanged, and the refresh has already been ended
                            // above.
                            if(code.equals("000000")){
                                if(pageNumber==1){
                                    list.clear();
                                    brandRecomAdapter.notifyDataSetChanged();
                                }
                                JSONObject objectData=object.getJSONObject("data");
                                JSONArray jsonArray=objectData.getJSONArray("list");
                                if(jsonArray.size()>0){
                                    List<AttenBean> infos=JSON.parseArray(jsonArray.toString(),AttenBean.class);
                                    list.addAll(infos);
                                    brandRecomAdapter.notifyDataSetChanged();
                                    pageNumber++;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Needs initView to have set refreshableView first, because the field is null until then.
        refreshableView.addItemDecoration(new SpaceItemDecoration3(20));
        refreshableView.setLayoutManager(linearLayoutManager);
        brandRecomAdapter = new HomeRightAdapter(context, list);
        refreshableView.setAdapter(brandRecomAdapter);
        getGoodsList();
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.brand_recom);
        viewTitle.showBackBtn(true);
        // BOTH enables the pull-down gesture, which resets to page 1, and the pull-up gesture,
        // which loads the next page.
        refreshableView2.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshableView2.getRefreshableView();
        refreshableView2.setFocusable(true);
    }

    @Override
    protected void initListeners() {
        viewTitle.setTitleLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the title copies this screen's URI to the clipboard and also shows
                // it in a toast.
                String orginalUrl = "ajmall://app/home?pager=brand_list";
                ToastManager.shortToast(context, orginalUrl);
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null,orginalUrl));
                if (cmb.hasPrimaryClip()) {
                    ClipData clipData = cmb.getPrimaryClip();
                    ClipData.Item item= clipData.getItemAt(0);
                    CharSequence charSequence= item.getText();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // brandRecomAdapter is created in initData, so this line needs initData to have run first.
        brandRecomAdapter.setiCallBack(new HomeRightAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter displays, so it maps to the tapped
                // brand's id.
                bundle.putString("brand_id", list.get(position).getBrandId());
                OtherUtils.openActivity(context, BrandActivity.class, bundle);

            }
        });
        refreshableView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BetterRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                // Reset before fetching so the response clears the list and the counter restarts
                // from page 1.
                pageNumber = 1;
                getGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BetterRecyclerView> refreshView) {
                getGoodsList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the "store_list" name each time the screen comes back to the foreground.
        OtherUtils.doPointForGoogle(context, "store_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_recommend;
    }
}
