/*
 * Shows goods in a BaseQuickAdapter list using the spread_land_item_promotion layout, where each
 * row is a MyHolder whose views ButterKnife binds when it is constructed. For each item, convert
 * fills in the sale price and currency and the struck-through market price. It picks the price
 * colour by whether the item has a decoration, and loads the cover image only when a URL is
 * present. The kept Context is used to read colour resources and to load images.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class SpreadLandPromotionItemsAdapter extends BaseQuickAdapter<GoodsListBean, SpreadLandPromotionItemsAdapter.MyHolder> {
    private Context context;
    public SpreadLandPromotionItemsAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(R.layout.spread_land_item_promotion, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder holder, com.allerel.ajmall.bean.GoodsListBean item) {

        holder.tvPrice.setText(item.getSalePriceAmount());
        holder.tv_price_unit.setText(item.getSalePriceCurrency());
        holder.tvPrice2.setText(item.getMarketPriceAmount());
        // setFlags sets the paint's whole flag set to the strike-through flag, and it is applied
        // on every bind because holders are reused.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A missing decoration gives the fixed black_333333 colour, while any non-null decoration
        // switches both price views to ColorUtils.textPrice.
        if (item.getDecoration() == null) {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_price_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            holder.tv_price_unit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
        }
        // With a null or empty cover URL no load starts, so the ImageView keeps whatever drawable
        // a reused holder already showed.
        if(!TextUtils.isEmpty(item.getCoverUrl()))
        ImageUtils.loadImage260x260(context,item.getCoverUrl(),holder.ivPic);
    }


    public static class MyHolder extends BaseViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        public MyHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view, so the layout must contain all
            // four ids.
            ButterKnife.bind(this, view);
        }
    }
}
