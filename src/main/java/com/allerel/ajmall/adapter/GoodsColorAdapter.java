/*
 * Shows one sale option per GoodsPopBean in a quick-adapter list, either as a rounded picture or
 * as a text label, and styles it for stock and selection. convert first picks the picture or the
 * label. It then sets clickability, background, alpha, text color and animation from the stock
 * string and the bean's select flag. The styling branches set alpha, background and color again on
 * each bind because holders are reused across items.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class GoodsColorAdapter extends BaseQuickAdapter<GoodsPopBean, GoodsColorAdapter.MyHolder> {

    private Context context;

    public GoodsColorAdapter(Context context, @Nullable List<GoodsPopBean> data) {
        super(R.layout.item_color_goods2, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder holder, GoodsPopBean item) {
        // hasSalePropPic and availableStock are compared as strings, so both must be non-null.
        // Only the exact text "true" shows the picture, loaded with corner value 7.
        if (item.getHasSalePropPic().equals("true")) {
            ImageUtils.loadImage260x260Circular(context, item.getCover(), holder.iv_color, 7);
            holder.iv_color.setVisibility(View.VISIBLE);
            holder.tv_color.setVisibility(View.GONE);

        } else {
            holder.tv_color.setText(item.getName());
            holder.tv_color.setVisibility(View.VISIBLE);
            holder.iv_color.setVisibility(View.GONE);
        }

        // Only the exact string "0" counts as sold out. The container stops being clickable; a
        // picture fades to 30% opacity on a transparent frame, and a label gets the dimmed color
        // on the gray frame.
        if (item.getAvailableStock().equals("0")) {
            holder.ll_color.setClickable(false);
            if (item.getHasSalePropPic().equals("true")) {
                holder.iv_color.setAlpha(0.3f);
                holder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);

            } else {
                holder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);

            }


        } else {
            // In stock restores clickability and full opacity, which matters when this holder last
            // showed a sold-out item.
            holder.ll_color.setClickable(true);

            if (item.getHasSalePropPic().equals("true")) {
                holder.iv_color.setAlpha(1f);

                if (item.isSelect()) {
                    // A selected picture plays the cart animation on the gray frame. The
                    // unselected branch clears the animation so it does not carry over to the next
                    // item.
                    holder.iv_color.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cart_sku));
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);

                } else {
                    holder.iv_color.clearAnimation();
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
                }

            } else {

                if (item.isSelect()) {
                    // A selected label is white on the black frame; an unselected one is dark on
                    // gray.
                    holder.tv_color.setTextColor(context.getResources().getColor(R.color.white));
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_black_white);

                } else {
                    holder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                }
            }



        }

    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_color)
        LinearLayout ll_color;
        @BindView(R.id.iv_color)
        ImageView iv_color;
        @BindView(R.id.tv_color)
        TextView tv_color;

        /**
         * ButterKnife.bind fills the three fields by id through the matching binding class.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
