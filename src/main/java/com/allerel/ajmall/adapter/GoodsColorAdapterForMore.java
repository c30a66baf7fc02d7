/*
 * Shows the color choices of a goods popup as at most six cells, where the sixth cell is a more
 * cell. For each other cell, convert shows either a circular picture or the item's name. It then
 * greys the cell and makes it unclickable when stock is "0" or the whole goods is off the shelf;
 * otherwise it marks the selected entry. The off-shelf flag is shared by every cell and is set
 * from outside through setOffshelve.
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

public class GoodsColorAdapterForMore extends BaseQuickAdapter<GoodsPopBean, GoodsColorAdapterForMore.MyHolder> {

    /**
     * Only the exact value "true" marks the goods as off the shelf; any other string counts as on
     * sale, and a null value would make convert throw.
     */
    private String offshelve = "false";

    private Context context;
    /**
     * This is the same list passed to the base adapter, and getItemCount reads its size, so it
     * must not be null.
     */
    private List<GoodsPopBean> data;

    public GoodsColorAdapterForMore(Context context, @Nullable List<GoodsPopBean> data) {
        super(R.layout.item_color_goods2, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(MyHolder myHolder, GoodsPopBean item) {
        // Layout position 5 is the sixth cell, and it exists only when the list has more than five
        // items. That cell ignores the item's data, shows only the more label on its own
        // background, and is dimmed to 0.3 alpha when the goods is off the shelf.
        if (myHolder.getLayoutPosition() == 5) {
            myHolder.tv_more.setVisibility(View.VISIBLE);
            myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_f3_8);
            if (offshelve.equals("true")) {
                myHolder.tv_more.setAlpha(0.3f);
            } else {
                myHolder.tv_more.setAlpha(1f);
            }
        } else {
            myHolder.tv_more.setVisibility(View.GONE);

            if (item.getHasSalePropPic().equals("true")) {
                ImageUtils.loadImage260x260Circular(context, item.getCover(), myHolder.iv_color, 7);
                myHolder.iv_color.setVisibility(View.VISIBLE);
                myHolder.tv_color.setVisibility(View.GONE);
            } else {
                myHolder.tv_color.setText(item.getName());
                myHolder.tv_color.setVisibility(View.VISIBLE);
                myHolder.iv_color.setVisibility(View.GONE);
            }

            // Stock is compared as a string, so only exactly "0" counts as sold out.
            if (item.getAvailableStock().equals("0") || offshelve.equals("true")) {
                //不可选
                myHolder.ll_color.setClickable(false);
                if (item.getHasSalePropPic().equals("true")) {

                    myHolder.iv_color.setAlpha(0.3f);
                    myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
                } else {
                    myHolder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                    myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                }
            } else {
                //可选

                myHolder.ll_color.setClickable(true);
                if (item.getHasSalePropPic().equals("true")) {
                    myHolder.iv_color.setAlpha(1f);
                    // A selected picture entry plays anim_cart_sku; clearAnimation in the other
                    // branch stops it when a recycled cell shows an unselected item.
                    if (item.isSelect()) {
                        myHolder.iv_color.startAnimation( AnimationUtils.loadAnimation( context, R.anim.anim_cart_sku ) );
                        myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    } else {
                        myHolder.iv_color.clearAnimation();
                        myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
                    }
                } else {
                    if (item.isSelect()) {
                        myHolder.tv_color.setTextColor(context.getResources().getColor(R.color.white));
                        myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_black_white);
                    } else {
                        myHolder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333));
                        myHolder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the cell count at six: 8 items give 6 cells and 4 items give 4, while with exactly
        // 6 items the sixth item is drawn as the more cell.
        return data.size() > 5 ? 6 : data.size();
    }


    /**
     * Only cells bound after this call see the new value, so the caller must refresh the list for
     * the change to show.
     */
    public void setOffshelve(String s) {
        this.offshelve = s;
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_color)
        LinearLayout ll_color;
        @BindView(R.id.iv_color)
        ImageView iv_color;
        @BindView(R.id.tv_color)
        TextView tv_color;
        @BindView(R.id.tv_more)
        TextView tv_more;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
