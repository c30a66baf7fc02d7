/*
 * Binds a horizontal list of promoted products, where each ItemsBeanX fills one
 * main_venue_item_promotion row. convert shows or hides the discount label depending on whether a
 * decoration title exists, writes the sale price and the struck through market price, and loads
 * the cover image through Glide with rounded corners.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.CornerTransform;

import java.util.List;

public class MainVenueHorizontalPromotionAdapter  extends BaseQuickAdapter<ItemsBeanX, MainVenueHorizontalPromotionAdapter.MyHolder> {

    private Context context;

    public MainVenueHorizontalPromotionAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.main_venue_item_promotion, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder holder, ItemsBeanX item) {


        // An empty or null title hides both the label container and its image, so a reused row
        // never shows an earlier item's discount.
        if (!TextUtils.isEmpty(item.getDecorationTitle())) {


            holder.tv_zhekou.setText(item.getDecorationTitle());

            holder.ll_zhekou.setVisibility(View.VISIBLE);
            holder.ll_zhekou.setVisibility(View.VISIBLE);
            holder.iv_zhekou.setVisibility(View.VISIBLE);
        }else {

            holder.ll_zhekou.setVisibility(View.GONE);

            holder.iv_zhekou.setVisibility(View.GONE);
        }


        // The amount comes before the currency with no separator, so amount "120" and currency
        // "USD" show as "120USD".
        holder.tvPrice.setText(item.getSalePriceAmount() + item.getSalePriceCurrency());
        holder.tvPrice2.setText(item.getMarketPriceAmount() + item.getSalePriceCurrency());
        // Paint.setFlags replaces every paint flag with the strike through flag; it does not add
        // to the flags already set.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // With no cover URL no load starts, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            // The corner radius is 5 dp converted to pixels for this device.
            CornerTransform transformation = new CornerTransform(context, OtherUtils.dip2px(context, 5));
            //只是绘制左上角和右上角圆角
            transformation.setExceptCorner(false, false, true,true);
            // skipMemoryCache(true) stops Glide from reusing a decoded bitmap held in memory, so
            // each bind loads from the disk cache or the network.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getCoverUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.iv_loading_empty)
                    .error(R.mipmap.iv_loading_empty)
                    .transform(transformation).into(holder.ivPic);
        }


    }


    public static class MyHolder extends BaseViewHolder {


        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.ll_zhekou)
        LinearLayout ll_zhekou;
        @BindView(R.id.tv_zhekou)
        TextView tv_zhekou;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.iv_zhekou)
        ImageView iv_zhekou;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
