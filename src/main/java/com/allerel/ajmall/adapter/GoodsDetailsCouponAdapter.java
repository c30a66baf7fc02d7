/*
 * Lists the coupons offered for a goods item, one cell each, with currency, amount and description
 * taken straight from the bean.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;

import java.util.List;

public class GoodsDetailsCouponAdapter extends BaseQuickAdapter<PossibleCouponsBean, GoodsDetailsCouponAdapter.MyHolder>{

    private Context context;

    public GoodsDetailsCouponAdapter(Context context, @Nullable List<PossibleCouponsBean> data) {
        super(R.layout.goods_details_item_coupon, data);
        this.context = context;

    }

    @Override
    protected void convert(MyHolder myHolder, PossibleCouponsBean coupon) {
        myHolder.tv_unit.setText(coupon.getCurrency());
        myHolder.tv_des.setText(coupon.getDesc());
        // Amounts without a dot are padded with one space on each side, so "20" shows as " 20 ",
        // while "9.9" is shown as is.
        if (coupon.getAmount().contains(".")) {
            myHolder.tv_num.setText(coupon.getAmount());
        }else{
            myHolder.tv_num.setText(" " + coupon.getAmount() + " ");
        }

    }


    /**
     * Its views are filled by ButterKnife.bind in the constructor through the matching binding
     * class.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_des)
        TextView tv_des;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
