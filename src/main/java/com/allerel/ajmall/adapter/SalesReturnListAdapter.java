/*
 * Shows one card per sales-return order, with the order number, its display status, the refund
 * amount and a horizontal strip of the returned goods. BaseQuickAdapter inflates
 * item_sales_return_list and calls convert on every bind, which may reuse a holder that showed
 * another order. Tapping the details button or any goods item opens SalesReturnDetailsActivity,
 * passing the order's id in the extras under the key "returnOrderId".
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.SalesReturnDetailsActivity;
import com.allerel.ajmall.bean.SalesReturnListBean;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class SalesReturnListAdapter extends BaseQuickAdapter<SalesReturnListBean,SalesReturnListAdapter.MyHolder> {
    private Context context;
    public SalesReturnListAdapter(Context context, @Nullable List<SalesReturnListBean> data) {
        super(R.layout.item_sales_return_list, data);
        this .context=context;
    }

    @Override
    protected void convert(MyHolder helper, final SalesReturnListBean bean) {
        // The string-resource label is joined to the order id with one space between them, and the
        // result is set as a String.
        helper.tvCode.setText(context.getText(R.string.retrun_order_code)+" "+bean.getReturnOrderId());
        helper.tv_status.setText(bean.getShowStatus());
        helper.tvMoney.setText(bean.getRefundAmount());
        helper.btnDetails.setOnClickListener(null);
        // The listener captures this bind's bean, so setting it again on every bind keeps a
        // recycled button pointing at the order now shown.
        helper.btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("returnOrderId",bean.getReturnOrderId());
                OtherUtils.openActivity(context, SalesReturnDetailsActivity.class,bundle);
                // The tap is reported to the analytics helper after the details screen has been
                // launched.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A fresh horizontal layout manager is set on every bind, replacing the one left by a
        // previous order.
        helper.rvGoods.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // Decorations stack on a reused RecyclerView, so the spacing is added only the first time
        // a holder is bound.
        if (helper.rvGoods.getItemDecorationCount()==0){
            helper.rvGoods.addItemDecoration(new SpaceItemNoFirstLast(context,30));
        }
        // A new child adapter is built on every bind from this order's goods list, and type 1 is
        // passed to it as given.
        SalesReturnGoodsListHorAdapter salesReturnGoodsListAdapter=new SalesReturnGoodsListHorAdapter(context,bean.getReturnOrderSkuViews());
        salesReturnGoodsListAdapter.setType(1);
        helper.rvGoods.setAdapter(salesReturnGoodsListAdapter);
        // The goods index is ignored, so tapping any goods item opens the same order details as
        // the button.
        salesReturnGoodsListAdapter.setiCallBack(new SalesReturnGoodsListHorAdapter.ICallBack() {
            @Override
            public void onClick(int i) {
                Bundle bundle=new Bundle();
                bundle.putString("returnOrderId",bean.getReturnOrderId());
                OtherUtils.openActivity(context, SalesReturnDetailsActivity.class,bundle);
            }
        });
    }
    /**
     * The fields are filled by the binding class when the constructor calls ButterKnife.bind.
     */
    class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.ll_status)
        LinearLayout llStatus;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.btn_details)
        Button btnDetails;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
