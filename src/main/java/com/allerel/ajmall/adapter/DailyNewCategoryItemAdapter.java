/*
 * Renders each daily-new category module as one vlayout row: a banner image on top and a
 * horizontal strip of goods below. onBindViewHolder reads the module at the position, wires the
 * banner click to event tracking and the banner action, and sizes the banner. It then builds a
 * fresh DailyNewCategoryItemGoodsAdapter over the module's own item list. Goods clicks come back
 * through its ICallBack to open the goods detail page, and an enter/exit visibility helper reports
 * exposure start and end for each goods position. Binding edits the module's item list in place so
 * the strip can end in a "more" placeholder card.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewCategoryItemAdapter extends DelegateAdapter.Adapter<DailyNewCategoryItemAdapter.MyHolder> {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Modules in display order, one row per module.
     */
    private List<DailyNewBean.MoudleListBean> list;
    /**
     * Holds the goods adapter made by the latest bind; each bind replaces it.
     */
    private DailyNewCategoryItemGoodsAdapter dailyNewCategoryItemGoodsAdapter;

    public DailyNewCategoryItemAdapter(Context context, LayoutHelper layoutHelper, List<DailyNewBean.MoudleListBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the layout helper passed in, which decides where vlayout places these rows.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (!(holder instanceof MyHolder)) return;
        DailyNewBean.MoudleListBean module = list.get(position);
        // The banner click sends a category click event only when the banner has a title, then
        // follows the banner action if one is set; a JSON failure is printed and does not stop the
        // navigation.
        holder.iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(module.getBanner().getTitle())){
                        JSONObject json=new JSONObject();
                        json.put("module_title", module.getType());
                        json.put("category_name", module.getBanner().getTitle());
                        SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_CATEGORY, json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ActionPagerBean action = module.getBanner().getAction();
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With a banner scale present, the banner height is computed from the screen width and
        // that scale; without one the layout's own height stays.
        if (module.getBanner().getBannerScale()!=null && !TextUtils.isEmpty(module.getBanner().getBannerScale())){
            String ratio = module.getBanner().getBannerScale();
            int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), ratio);
            ViewGroup.LayoutParams layoutParams = holder.iv_banner.getLayoutParams();
            layoutParams.height = ratioHeight;
            holder.iv_banner.setLayoutParams(layoutParams);
        }
        ImageUtils.loadGifImageCropCorners260_160(context, module.getBanner().getBannerUrl(), holder.iv_banner);


        // A new horizontal layout manager is set on every bind, with three items prefetched as the
        // nested strip first comes into view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerview.setLayoutManager(linearLayoutManager);
        // Recycled holders keep their decorations, so the spacing decoration is added only once;
        // adding it on every bind would widen the gaps each time.
        if (holder.recyclerview.getItemDecorationCount()==0){
            holder.recyclerview.addItemDecoration(new SpaceItemDecoration2(35, true));
        }
        // Nested scrolling is off so the strip's scrolling is not passed on to the enclosing list.
        holder.recyclerview.setNestedScrollingEnabled(false);
        List<GoodsListBean> goodsList = module.getItemList();
        DailyNewBean.MoudleListBean.MoreBean more = module.getMore();
        // An empty item list clears the strip's adapter so a recycled holder shows no stale goods.
        if (goodsList.size()!=0){
            // The goods adapter gets the module's list object itself, so the placeholder edits
            // below change what it shows.
            dailyNewCategoryItemGoodsAdapter = new DailyNewCategoryItemGoodsAdapter(context, goodsList,more, module.getType());
            dailyNewCategoryItemGoodsAdapter.setiCallBack(new DailyNewCategoryItemGoodsAdapter.ICallBack() {
                @Override
                public void onItemClick(final int position) {
                    try {
                        JSONObject json=new JSONObject();
                        json.put("module_title", module.getType());
                        json.put("item_unique_id", goodsList.get(position).getItemUniqueId());
                        SensorsDataAPITools.onCommTrack(EventPointConfig.CLICK_NEW_GOODS,json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // GOODS_ID carries the item's unique id; TRANS_DATA is added only when the
                    // item has extra info, so a goods without it opens with no such key.
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", goodsList.get(position).getItemUniqueId());
                    if (goodsList.get(position).getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", goodsList.get(position).getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", goodsList.get(position).getSourceParam());
                    bundle.putString("sourceScene", goodsList.get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                    try {
                        //商品点击
                        SensorsDataAPITools.goodsClick(context, goodsList.get(position),"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (dailyNewCategoryItemGoodsAdapter.getItemCount() == goodsList.size()) {
                // Attaches the adapter and a visibility helper that fires enter and exit callbacks
                // with goods positions as items scroll in and out.
                holder.recyclerview.setAdapter(dailyNewCategoryItemGoodsAdapter);
                OnItemEnterOrExitVisibleHelper onScrollListener = new OnItemEnterOrExitVisibleHelper();
                onScrollListener.setRecyclerScrollListener(holder.recyclerview);
                onScrollListener.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

                    @Override
                    public void onSelectEnterPosition(int position, int firstVisiblePosition, int lastVisiblePosition) {
                        try {
                            // Logs and starts exposure tracking for the goods entering view; any
                            // exception, such as a missing current_page_key entry, is printed and
                            // skipped.
                            LogUtils.e("zhang", "进入Enter：" + goodsList.get(position).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                            SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(position),"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSelectExitPosition(int position, int firstVisiblePosition, int lastVisiblePosition) {
                        try {
                            LogUtils.e("zhang", "退出Exit ：" + goodsList.get(position).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                            // Ends exposure tracking for the goods leaving view, with the scroll
                            // end reason.
                            SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(position), GoodsExposeTrack.SCROLL.getEndReason(),"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            // Because binding edits the module's list in place, a placeholder left by an earlier
            // bind sits last with an empty cover URL and is removed here first. Example: five
            // goods plus a tip give six rows on the first bind; on a rebind the sixth is removed,
            // then re-added, so the count stays six.
            if (TextUtils.isEmpty(goodsList.get(goodsList.size() - 1).getCoverUrl())) {
                goodsList.remove(goodsList.size() - 1);
                dailyNewCategoryItemGoodsAdapter.notifyDataSetChanged();
            }
            // A non-empty first tip appends one bean with an empty cover URL, which the goods
            // adapter shows as the "more" card.
            if (more!=null && !TextUtils.isEmpty(more.getTip1())){
                List<GoodsListBean> list = new ArrayList<>();
                GoodsListBean bean = new GoodsListBean();
                bean.setCoverUrl("");
                list.add(bean);
                goodsList.addAll(list);
                dailyNewCategoryItemGoodsAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerview.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it, since RecyclerView adds it to the
        // parent itself.
        View batchRemarkView = inflater.inflate(R.layout.daily_new_item_category_item, parent, false);
        return new MyHolder(batchRemarkView);
    }

    /**
     * Holds the banner image and goods strip, filled by ButterKnife through the generated view
     * binding.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView iv_banner;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
