/*
 * Shows each package of an order as a row with its title, a link row to the package's express
 * page, and a horizontal strip of up to four product thumbnails. convert runs on every bind and
 * builds a fresh PayGoodsListAdapter from a copy of the package's product list. When the strip's
 * callback fires, DialogForPayGoodsList opens with the full copied list, so products cut from the
 * strip can still be reached. The holder keeps a flag so the strip's spacing decoration is
 * attached only on its first bind.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.bean.OrderDetailsBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.DialogForPayGoodsList;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsListParentAdapter extends BaseQuickAdapter<OrderDetailsBean.Package, OrderDetailGoodsListParentAdapter.MyHolder> {

    private Context context;

    public OrderDetailGoodsListParentAdapter(Context context, @Nullable List<OrderDetailsBean.Package> data) {
        super(R.layout.item_order_goodslist_parent, data);
        this.context = context;
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.ll_view)
        LinearLayout ll_view;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;
        /**
         * Belongs to the holder, not the item: once true it stays true while the holder is rebound
         * to other packages.
         */
        boolean goodsDecorated;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(MyHolder holder, OrderDetailsBean.Package item) {
        holder.tvTitle.setText(item.getTitle());
        String expressUrl = item.getExpressUrl();
        // A null or empty express URL hides the link row. The click listener below is attached in
        // both cases.
        if (!TextUtils.isEmpty(expressUrl)) {
            holder.ll_view.setVisibility(View.VISIBLE);
        } else {
            holder.ll_view.setVisibility(View.GONE);
        }

        holder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // expressUrl is effectively final, which lets the anonymous listener capture the
                // value read for this bind.
                bundle.putString("url", expressUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //商品信息
        final List<PayProductListBean> productList = new ArrayList<PayProductListBean>(item.getProductList());
        List<PayProductListBean> products = new ArrayList<>();
        boolean ishow = false;
        // With more than four products, only the first four go into the strip and the arrow is
        // shown. For example, six products give four thumbnails with the arrow on, while the
        // dialog still gets all six. Four or fewer products are shown in full with no arrow.
        if (productList.size() > 4) {
            for (int i = 0; i < productList.size(); i++) {
                if (i < 4) {
                    products.add(productList.get(i));
                }
            }
            ishow = true;
        } else {
            products.addAll(productList);
            ishow = false;
        }
        PayGoodsListAdapter payGoodsListAdapter = new PayGoodsListAdapter(context, products);
        holder.rvGoods.setNestedScrollingEnabled(false);
        holder.rvGoods.setAdapter(payGoodsListAdapter);
        holder.rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added once per holder, so a recycled RecyclerView keeps the same spacing.
        if (!holder.goodsDecorated) {
            holder.rvGoods.addItemDecoration(new SpaceItemNoFirstLast(context, 12));
            holder.goodsDecorated = true;
        }
        payGoodsListAdapter.setShowArrow(ishow);
        // Refreshes the adapter attached above, after the arrow flag has been set on it.
        payGoodsListAdapter.notifyDataSetChanged();
        payGoodsListAdapter.setiCallBack(new PayGoodsListAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // Checks the full copied list, not the trimmed one, so an empty package opens no
                // dialog.
                if (productList.size() > 0) {
                    new DialogForPayGoodsList(context, productList).show();
                }
            }
        });
    }
}
