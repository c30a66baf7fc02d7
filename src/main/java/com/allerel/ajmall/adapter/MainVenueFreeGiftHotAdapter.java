/*
 * Fills each list row from an ItemsBeanX. A row shows an optional top badge driven by the item's
 * decoration, the sale and market prices, a cover image passed through CornerTransform, a label,
 * and a bottom panel whose colour comes from the item. Tapping the row sends an event through
 * PointUtils with the fixed codes below and then starts the AddCartUtil popup flow for the item;
 * it does not open a detail page. The decoration object is read several times without a null
 * check, so every bound item needs one. The constructor's Context serves loading, unit conversion
 * and the click flow.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.DensityUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.CornerTransform;

import java.util.List;

public class MainVenueFreeGiftHotAdapter extends BaseQuickAdapter<ItemsBeanX, MainVenueFreeGiftHotAdapter.MyHolder> {

    private Context context;

    public MainVenueFreeGiftHotAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.main_venue_item_freegift_hot, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, final ItemsBeanX item) {

        // The top badge appears only when the decoration has a theme URL. The title is set only
        // when it is non-empty, so a reused row whose new item has an empty title keeps the text
        // it already shows.
        if (!TextUtils.isEmpty(item.getDecoration().getThemeUrl())) {
            if(!TextUtils.isEmpty(item.getDecoration().getTitle())) {
                helper.tv_zhekou.setText(item.getDecoration().getTitle());
            }
            // The theme image is loaded into iv_zhekou with the same 260x260 loader used for
            // covers elsewhere.
            ImageUtils.loadImage260x260(context, item.getDecoration().getThemeUrl(), helper.iv_zhekou);
            helper.rl_top.setVisibility(View.VISIBLE);
        }else {
            helper.rl_top.setVisibility(View.GONE);
        }


        // The amount is written directly before the currency with no separator. The market amount
        // on the next line is also followed by the sale currency.
        helper.tvPrice.setText(item.getSalePriceAmount() + item.getSalePriceCurrency());
        helper.tvPrice2.setText(item.getMarketPriceAmount() + item.getSalePriceCurrency());
        helper.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (!TextUtils.isEmpty(item.getCoverUrl())) {

            // The radius is 5 dp converted to pixels for this device. The four except-corner flags
            // are passed as given to CornerTransform.
            CornerTransform transformation = new CornerTransform(context, OtherUtils.dip2px(context, 5f));
            transformation.setExceptCorner(false, false, true, true);

            // Loads the cover as a bitmap and skips the memory cache, so each bind decodes it
            // again through the transform. iv_loading_empty is shown both while loading and when
            // the load fails.
            Glide.with(context).asBitmap().load(item.getCoverUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.iv_loading_empty)// 加载成功之前占位图
                    .error(R.mipmap.iv_loading_empty)//加载错误之后的错误图
                    .transform(transformation)
                    .into(helper.ivPic);

        }

        // An empty label hides tv_claimed; a non-empty one is shown with its text.
        if(!TextUtils.isEmpty(item.getDecoration().getLabel())){
            helper.tv_claimed.setText(item.getDecoration().getLabel());
            helper.tv_claimed.setVisibility(View.VISIBLE);
        }else {
            helper.tv_claimed.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(item.getDecoration().getLabel())){
            helper.tv_claimed.setText(item.getDecoration().getLabel());
            helper.tv_claimed.setVisibility(View.VISIBLE);
        }else {
            helper.tv_claimed.setVisibility(View.GONE);
        }

        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left.
        // The two top corners are square, and both bottom corners are 8 dp wide by 4 dp tall. A
        // new drawable is built on each bind, so rows never share one background.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, DensityUtils.dp2px(context,8), DensityUtils.dp2px(context,4), DensityUtils.dp2px(context,8), DensityUtils.dp2px(context,4)});
        // An empty background colour falls back to white. Otherwise OtherUtils.parseColor converts
        // the item's colour string.
        if(TextUtils.isEmpty(item.getBackgroundColor())) {
            gradientDrawable1.setColor(Color.parseColor("#FFFFFF"));
        }else {
            gradientDrawable1.setColor(OtherUtils.parseColor(item.getBackgroundColor()));
        }
        helper.ll_bottom.setBackground(gradientDrawable1);

        helper.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Puts the item id under item_id and sends it through PointUtils with the fixed
                // codes and the free_gift tag before the popup flow starts.
                JSONObject param = new JSONObject();

                param.put("item_id",item.getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context,"0057004", "2040","free_gift",param.toString());


                // This runs the same AddCartUtil sequence as the free-gift adapter's receive
                // button: the toast is switched off, then loadPop, then getDataForPop.
                AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(),item.getSourceParam() ,item.getSourceScene(),"free_gift");
                addCartUtil.setIsShowToast(false);
                addCartUtil.loadPop();
                addCartUtil.getDataForPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });

    }

    /**
     * Holder whose constructor binds all nine annotated fields from itemView, so every field is
     * set before convert reads it.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.rl_top)
        RelativeLayout rl_top;
        @BindView(R.id.tv_zhekou)
        TextView tv_zhekou;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_claimed)
        TextView tv_claimed;
        @BindView(R.id.iv_zhekou)
        ImageView iv_zhekou;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
