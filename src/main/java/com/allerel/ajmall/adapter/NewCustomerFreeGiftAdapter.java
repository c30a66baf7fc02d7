/*
 * Renders one free-gift section per module entry. Each section has a title row chosen by package
 * name, a horizontal goods strip driven by NewCustomerItemGoodsAdapter, and an optional "more"
 * row. Binding drops a trailing goods entry whose cover URL is empty. When the entry's more data
 * has both tips, binding then appends one placeholder with an empty cover URL and notifies the
 * strip adapter. A visibility helper reports each goods item entering and leaving view to
 * analytics, and a click on the "more" row opens the action held in the more data.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.NewCustomerBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

import java.util.ArrayList;
import java.util.List;

public class NewCustomerFreeGiftAdapter extends DelegateAdapter.Adapter<NewCustomerFreeGiftAdapter.MyHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private LayoutInflater inflater;
    private List<NewCustomerBean.MoudleListBean> list;
    /**
     * Rebuilt on every bind, so it always refers to the strip adapter of the most recently bound
     * row.
     */
    private NewCustomerItemGoodsAdapter newCustomerItemGoodsAdapter;

    public NewCustomerFreeGiftAdapter(Context context, LayoutHelper helper, List<NewCustomerBean.MoudleListBean> list) {
        this.context = context;
        this.layoutHelper = helper;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (!( holder instanceof MyHolder )) return;

        NewCustomerBean.MoudleListBean item = list.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lets the horizontal strip prefetch three items ahead while it sits inside the outer
        // list.
        layoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerview.setLayoutManager(layoutManager);

        // Recycled holders keep their decorations, so spacing is added only when none exists;
        // adding it on every bind would stack gaps.
        if ( holder.recyclerview.getItemDecorationCount() == 0 ) {
            holder.recyclerview.addItemDecoration(new SpaceItemDecoration2(35,true));
        }
        holder.recyclerview.setNestedScrollingEnabled(false);
        //安居宝样式
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            holder.ll_title_ajbaby.setVisibility(View.VISIBLE);
            holder.ll_title.setVisibility(View.GONE);
        } else {
            holder.ll_title_ajbaby.setVisibility(View.GONE);
            holder.ll_title.setVisibility(View.VISIBLE);
        }


        // A null goods list throws at the size check below.
        List<GoodsListBean> itemList = item.getItemList();
        NewCustomerBean.MoreBean more = item.getMore();

        // An empty list clears the strip, hides the "more" row and drops its click listener, then
        // skips the rest.
        if (itemList.size() == 0) {
            holder.recyclerview.setAdapter(null);
            holder.ll_freegift_more.setVisibility(View.GONE);
            holder.ll_freegift_more.setOnClickListener(null);
            return;
        }
        newCustomerItemGoodsAdapter = new NewCustomerItemGoodsAdapter(context, itemList, more, item.getType());
        int adapterCount = newCustomerItemGoodsAdapter.getItemCount();
        // Compares the adapter's count with itemList's size as it stands now, before the trimming
        // and placeholder steps below; the strip gets the new adapter only when the two match.
        if (adapterCount == itemList.size()) {
            holder.recyclerview.setAdapter(newCustomerItemGoodsAdapter);
        }
        // Only the last entry is checked; an empty cover URL earlier in the list stays. If a later
        // bind receives the same list object, this removes the placeholder appended below before
        // it is added again. For example, goods A, B plus the placeholder become A, B, then A, B
        // plus the placeholder again.
        String coverUrl = itemList.get(itemList.size() - 1).getCoverUrl();
        if (TextUtils.isEmpty(coverUrl)) {
            itemList.remove(itemList.size() - 1);
            newCustomerItemGoodsAdapter.notifyDataSetChanged();
        }

        //显示更多
        if (more == null || TextUtils.isEmpty(more.getTip1()) || TextUtils.isEmpty(more.getTip2())) {
            holder.ll_freegift_more.setVisibility(View.GONE);
        } else {
            List<GoodsListBean> moreList = new ArrayList<>();
            // This entry holds nothing but an empty cover URL, the same mark the trimming step
            // above removes.
            GoodsListBean goodsListBean = new GoodsListBean();
            goodsListBean.setCoverUrl("");
            moreList.add(goodsListBean);
            itemList.addAll(moreList);
            newCustomerItemGoodsAdapter.notifyDataSetChanged();
            holder.ll_freegift_more.setVisibility(View.VISIBLE);
            holder.tv_freegift_more.setText(more.getTip2());
        }

        // Positions passed to the callbacks are read from itemList when each callback fires, so
        // they index the list after the placeholder change.
        OnItemEnterOrExitVisibleHelper itemVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        itemVisibleHelper.setRecyclerScrollListener(holder.recyclerview);
        itemVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int enter, int layoutManager, int visibleRange) {
                // Any failure, such as an index out of range or a missing current-page entry in
                // the shared params, is printed and caught. It therefore does not propagate out of
                // the scroll callback.
                try {
                    LogUtils.e("devlog", "进入Enter：" + itemList.get(enter).getItemUniqueId()
                            + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                    //神策埋点
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(itemList.get(enter), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int layoutManager, int visibleRange) {
                try {
                    LogUtils.e("devlog", "退出Exit ：" + itemList.get(position).getItemUniqueId()
                            + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN()
                            + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    //神策埋点
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(itemList.get(position), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //显示更多 点击跳转
        holder.ll_freegift_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActionPagerBean action = more.getAction();
                if ( action != null ) {
                    SensorsDataAPITools.onNewPage("免费礼品跳转");
                    AdverUtils.toAdverForObj(context, action);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        return new MyHolder(inflater.inflate(R.layout.new_customer_freegift, parent, false));
    }

    /**
     * Holder whose annotated fields are filled by ButterKnife.bind from the free-gift section
     * layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_title_ajbaby)
        LinearLayout ll_title_ajbaby;
        @BindView(R.id.ll_title)
        LinearLayout ll_title;
        @BindView(R.id.ll_freegift_more)
        LinearLayout ll_freegift_more;
        @BindView(R.id.tv_freegift_more)
        TextView tv_freegift_more;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
