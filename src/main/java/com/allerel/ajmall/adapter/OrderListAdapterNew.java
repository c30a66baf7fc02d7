/*
 * Renders each order as a card. A card shows the title and then either a live countdown (status
 * "110" with a nonzero countdown) or the order date. Below that come a horizontal strip of the
 * order's products, a description and an optional refund-amount note. Countdown end times live in
 * a map keyed by the order bean, so rebinding or reattaching resumes from the same deadline
 * instead of restarting the full duration. Tapping the title opens the order details screen with
 * the order's unique id, unless setConsult has changed the mode from "false".
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapterNew extends BaseQuickAdapter<OrderListBean, OrderListAdapterNew.MyHolder> {
    private Context context;
    /**
     * Any value other than exactly "false" turns off the title tap navigation; only the analytics
     * call still runs.
     */
    private String consult="false";
    /** When each unpaid order's countdown ends, fixed at its first bind. */
    private final HashMap<OrderListBean, Long> countEndTimes = new HashMap<>();
    public OrderListAdapterNew(Context context,@Nullable List<OrderListBean> data) {
        super(R.layout.item_order_list_new, data);
        this.context = context;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    @Override
    protected void convert(MyHolder holder, final OrderListBean bean) {
        holder.tvStatus.setText(bean.getTitle());
        // getStatus() must not be null here, or equals throws; a countdown of "" or "0" falls
        // through to the date branch.
        if (bean.getStatus().equals("110") && !TextUtils.isEmpty(bean.getCountdown()) && !bean.getCountdown().equals("0")) {
          if (!countEndTimes.containsKey(bean)) {
              // The countdown is in seconds: "90" bound at time t stores t + 90000 ms, and a
              // rebind 30 s later starts from 60 s. The lookup uses the bean's equals and
              // hashCode, and a non-numeric countdown makes parseLong throw.
              countEndTimes.put(bean, System.currentTimeMillis() + Long.parseLong(bean.getCountdown()) * 1000);
          }
          final long countEndTime = countEndTimes.get(bean);
          holder.tvCount.start(countEndTime - System.currentTimeMillis());
          // Restarts the countdown from the time left until the order's end time each time the
          // view is reattached. A listener is added on every bind and earlier ones are never
          // removed, so recycled holders accumulate them.
          holder.tvCount.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              if (! TextUtils.isEmpty(bean.getCountdown())){
                holder.tvCount.start(countEndTime - System.currentTimeMillis());
              }
            }
            @Override
            public void onViewDetachedFromWindow(View v) {

            }
          });
            holder.llCount.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setText(bean.getDate());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.llCount.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the previous listener on each bind, so the handler always
        // refers to the current bean.
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (consult.equals("false")) {

                    // An empty unique id leaves the tap with no navigation.
                    if (TextUtils.isEmpty(bean.getUniqueId())){
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", bean.getUniqueId());
                        OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Layout manager and adapter are created on every bind; the decoration is added only once
        // per recycled list, so spacing does not build up.
        holder.rvGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (holder.rvGoodsList.getItemDecorationCount() == 0) {
            holder.rvGoodsList.addItemDecoration(new SpaceItemNoFirstLast(context,12));
        }
        // A fresh goods adapter is built on each bind with no callback set, so taps on product
        // tiles are only recorded, not handled.
        OrderGoodsHorListAdapter orderGoodsHorListAdapter = new OrderGoodsHorListAdapter(context, bean.getProductList());
        holder.rvGoodsList.setAdapter(orderGoodsHorListAdapter);
        //更新tv_sub 文案
        holder.tvSub.setText(bean.getDesc());
        // The refund note row collapses when the text is null or empty, so a recycled card never
        // shows a stale note.
        if (!TextUtils.isEmpty(bean.getReturnAmountDesc())){ //如果不为空就显示
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(bean.getReturnAmountDesc());
        } else {
            holder.tvDes.setVisibility(View.GONE);
        }
    }

    /**
     * Holder created by BaseQuickAdapter for each card; its constructor binds all the view fields,
     * so convert can use them directly.
     */
    static class MyHolder extends BaseViewHolder {

        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_count)
        CountdownView tvCount;
        @BindView(R.id.ll_count)
        LinearLayout llCount;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.rv_goods_list)
        RecyclerView rvGoodsList;

        @BindView(R.id.tv_des)
        TextView tvDes;

        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.fl_btn)
        FlowLayout flBtn;
        @BindView(R.id.rl_tag)
        RelativeLayout rlTag;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
