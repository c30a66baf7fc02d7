/*
 * Shows the sizes of one color as text cells. convert sets the name, then picks text color and
 * background from three inputs: whether the item is selected, whether its stock is exactly "0",
 * and the shared off-shelf flag set through setOffshelve. For example, a selected size with stock
 * "0" shows white text on gray, while the same size unselected shows faded text.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.utils.LogUtils;

import java.util.List;

public class GoodsSizeAdapter extends BaseQuickAdapter<GoodsPopBean.ListBean, GoodsSizeAdapter.MyHolder> {

    private Context context;
    /**
     * Only the value "true" marks the goods as off the shelf, and it applies to every cell at
     * once.
     */
    private String offshelve = "false";

    public GoodsSizeAdapter(Context context, @Nullable List<GoodsPopBean.ListBean> data) {
        super(R.layout.item_color_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder myHolder, GoodsPopBean.ListBean item) {
        myHolder.tv_size.setText(item.getName());
        if (item.isSelect()) {
            // A selected size that is sold out or off the shelf gets white text on
            // rectangle_gray_gray_ca_3, a look distinct from the unselected unavailable case.
            if (item.getAvailableStock().equals("0") || offshelve.equals("true")) {
                myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            } else {
                if (item.isSelect()) {
                    myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                    myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_black_white);
                    LogUtils.e("GoodsSizeAdapter", item.getName());
                } else {
                    myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333));
                }
            }
        } else {
            // An unselected, unavailable size gets faded black_333333_20 text on
            // rectangle_gray_white_sub_f3.
            if (item.getAvailableStock().equals("0") || offshelve.equals("true")) {
                myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub_f3);
            } else {
                if (item.isSelect()) {
                    myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                    myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_black_white);
                    LogUtils.e("GoodsSizeAdapter", item.getName());
                } else {
                    // An available, unselected size uses dark black_333333 text on
                    // rectangle_gray_white_sub.
                    myHolder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    myHolder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333));
                }
            }
        }
    }

    /**
     * The new value takes effect only for cells bound afterwards, so the caller must refresh the
     * list to apply it.
     */
    public void setOffshelve(String s) {
        this.offshelve = s;
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_size)
        LinearLayout ll_size;
        @BindView(R.id.tv_color)
        TextView tv_size;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
