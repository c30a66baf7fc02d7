/*
 * Binds a horizontal list of coupons on a main venue page, where each PossibleCouponsBean fills
 * one main_venue_item_coupon row through MyHolder's bound views. convert writes the currency,
 * description and amount, then picks colors, visibility and status text from the bean's display
 * status, and finally sets the collected badge image by the app language. MyHolder keeps the
 * status text from the inflated layout, so a reused row can get it back after it has shown the ran
 * out text.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class MainVenueHorizontalCouponAdapter  extends BaseQuickAdapter<PossibleCouponsBean, MainVenueHorizontalCouponAdapter.MyHolder> {

    private Context context;

    public MainVenueHorizontalCouponAdapter(Context context, @Nullable List<PossibleCouponsBean> data) {
        super(R.layout.main_venue_item_coupon, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder holder, PossibleCouponsBean item) {

        holder.tv_unit.setText(item.getCurrency());
        holder.tv_des.setText(item.getDesc());
        // Amounts with a decimal point are shown unchanged, while whole amounts get a space on
        // each side: "10" displays as " 10 " and "9.5" stays "9.5".
        if (item.getAmount().contains(".")) {
            holder.tv_num.setText(item.getAmount());
        } else {
            holder.tv_num.setText(" " + item.getAmount() + " ");
        }

        // Each status branch sets the visibility and colors of every view it handles, because rows
        // are reused and would otherwise keep an earlier coupon's look; a status other than "1",
        // "2" or "3" changes none of them.
        if (item.getDisplayStatus().equals("2")) {
            holder.tv_des.setVisibility(View.VISIBLE);
            holder.tv_coupon_status.setVisibility(View.VISIBLE);
            holder.iv_coupon_status.setVisibility(View.GONE);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_unit.setTextColor(context.getResources().getColor(R.color.black_333333));

            // Status "2" puts back the text the layout gave tv_coupon_status.
            holder.tv_coupon_status.setText(holder.defaultStatusText);
            holder.tv_coupon_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_coupon_status.setBackgroundResource(R.drawable.rectangle_black_black_20_new);
        }
        if (item.getDisplayStatus().equals("1")) {
            holder.tv_des.setVisibility(View.VISIBLE);
            holder.tv_coupon_status.setVisibility(View.VISIBLE);
            holder.iv_coupon_status.setVisibility(View.GONE);
            // Status "1" shows the ran out text; status "2" puts back the layout text.
            holder.tv_coupon_status.setText( R.string.ran_out);
            holder.tv_coupon_status.setTextColor(context.getResources().getColor(R.color.color_yellow_937354));
            holder.tv_coupon_status.setBackgroundResource(R.drawable.rectangle_black_yellow_100);

            holder.tv_num.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        // Status "3" hides the description and the status text, shows the badge image instead, and
        // colors the amount and currency yellow.
        if (item.getDisplayStatus().equals("3")) {
            holder.tv_des.setVisibility(View.GONE);
            holder.tv_coupon_status.setVisibility(View.GONE);
            holder.iv_coupon_status.setVisibility(View.VISIBLE);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.color_yellow_937354));
            holder.tv_unit.setTextColor(context.getResources().getColor(R.color.color_yellow_937354));

        }

        // The badge image is set on each row whatever the status, in its Arabic or English form
        // depending on OtherUtils.isArabic.
        if (OtherUtils.isArabic(context)) {
            holder.iv_coupon_status.setImageResource(R.mipmap.coupon_collected_ar);
        }else {
            holder.iv_coupon_status.setImageResource(R.mipmap.coupon_collected_en);
        }

    }


    public static class MyHolder extends BaseViewHolder {

        @BindView(R.id.rl_coupon)
        RelativeLayout rl_coupon;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_coupon_status)
        TextView tv_coupon_status;
        @BindView(R.id.iv_coupon_status)
        ImageView iv_coupon_status;
        /**
         * Read once in the constructor, so it holds the layout's text before convert ever changes
         * it.
         */
        CharSequence defaultStatusText;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This has to follow ButterKnife.bind, since tv_coupon_status is still null before
            // binding.
            defaultStatusText = tv_coupon_status.getText();
        }
    }


}
