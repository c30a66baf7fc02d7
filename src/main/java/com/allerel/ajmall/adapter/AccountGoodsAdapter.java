/*
 * Shows goods as grid cards in a BaseQuickAdapter. Each card is sized from the screen width and
 * filled with price, theme image, sale tag and follow count, and two taps are wired on it. Tapping
 * the card opens GoodsDetailsActivity with the goods id and source data in a Bundle and records an
 * analytics click. Tapping the like area flips the followed flag and count on both the bean and
 * the row, stores the follow or unfollow URL in url_coll, and calls goColl to post the item id
 * there. url_coll is shared adapter state, so goColl relies on it being set just before each call.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.RoundRectLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("NewApi")
public class AccountGoodsAdapter extends BaseQuickAdapter<GoodsListBean, AccountGoodsAdapter.MyHolder> {

    /**
     * Used for resources, image loading, request headers and starting the details screen.
     */
    private Context context;
    /**
     * Card width in pixels is the screen width less three 30-pixel gaps, halved; for example, a
     * 1080 screen gives (1080 - 90) / 2 = 495.
     */
    private int viewWidthPit;
    /**
     * Widest the top-left tag text may be: (screen width - 70) / 2, for example 505 on a 1080
     * screen.
     */
    private int tagWidth;

    public AccountGoodsAdapter(Context context, @Nullable List<GoodsListBean> list) {
        // Every card inflates main_venue_goods_item, and MyHolder binds its views.
        super(R.layout.main_venue_goods_item, list);
        this.context = context;
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 30 * 3) / 2;
        tagWidth = ((OtherUtils.getScreenWidth(context) - 70) / 2);

    }

    /**
     * Endpoint for the next follow request; the like click handler writes it just before calling
     * goColl.
     */
    private String url_coll;

    /**
     * Posts itemUniqueId with the app's header params to url_coll. The card and bean were already
     * changed before this request, so the displayed state does not wait on its result.
     */
    private void goColl(String itemUniqueId) {
        PostFormBuilder builder;
        builder = OkHttpUtils
                .post()
                .url(url_coll);


        builder
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemUniqueId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        JSON.parseObject(responseBody).getString("code").equals("000000");
                    }
                });
    }

    /**
     * Binds one card. A null bean hides rl_all. Otherwise the views are set again on every bind,
     * since holders are reused for other goods.
     */
    @Override
    protected void convert(final MyHolder holder, final GoodsListBean goods) {
        if (goods != null) {
            // Shows the standard price layout and hides the big-picture variant ll_root_pic.
            holder.rlRoot.setVisibility(View.VISIBLE);
            holder.rl_price_root.setVisibility(View.VISIBLE);
            holder.ll_root_pic.setVisibility(View.GONE);
            String aj_auth_pic = goods.getAjAuthPic();
            // The badge image appears only when its picture URL is non-blank, and is hidden
            // otherwise so a reused card does not keep an old badge.
            if (!MyTextUtils.isBlank(aj_auth_pic)) {
                holder.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, aj_auth_pic, holder.iv_aj);
            } else {
                holder.iv_aj.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llRoot.getLayoutParams();
            params.width = viewWidthPit;
            // The card height keeps a 345:460 ratio; for example, width 495 gives 495 * 460 / 345
            // = 660.
            params.height = viewWidthPit * 460 / 345;
            holder.llRoot.setLayoutParams(params);

            LinearLayout.LayoutParams pt = (LinearLayout.LayoutParams) holder.rlRoot.getLayoutParams();
            // The picture area and its image are square, viewWidthPit on each side.
            pt.height = viewWidthPit;
            holder.rlRoot.setLayoutParams(pt);

            RelativeLayout.LayoutParams ppt = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            ppt.height = viewWidthPit;
            holder.ivPic.setLayoutParams(ppt);

            String price = goods.getSalePrice();
            // A sale price with a space, such as "99 yuan", is split there into amount and unit,
            // and only the first two pieces are shown. Without a space, the whole string goes to
            // tvPrice. getSalePrice must not return null here.
            if (price.contains(" ")) {
                String[] split = price.split(" ");
                holder.tvPrice.setText(split[0]);
                holder.tvPriceUnit.setText(split[1]);
            } else {
                holder.tvPrice.setText(price);
            }

            holder.tvPrice2.setText(goods.getMarketPriceAmount());
            // The market price is struck through; setFlags replaces all of the paint's flags with
            // this one.
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // followed is a string flag compared against "true", so it must not be null.
            if (goods.getFollowed().equals("true")) {
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }

            ImageUtils.loadGifImageCropCorners260_160(context, goods.getCoverUrl(), holder.ivPic);
            // The theme overlay is shown only for a non-empty theme URL, as a square half the card
            // width; for example, 495 gives 247 by 247.
            if (goods != null && goods.getDecoration() != null && goods.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(goods.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.ivTheme.getLayoutParams();
                params1.width = viewWidthPit / 2;
                params1.height = viewWidthPit / 2;
                holder.ivTheme.setLayoutParams(params1);
                ImageUtils.loadImage260x260NoCrop(context, goods.getDecoration().getThemeUrl(), holder.ivTheme);
                holder.ivTheme.setVisibility(View.VISIBLE);
            } else {
                holder.ivTheme.setVisibility(View.GONE);
            }

            DecorationBean decoration = goods.getDecoration();
            //设置左上角状态tag
            GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop);

            // Width of the tag text after loadSaleTagNew has filled it. Text wider than tagWidth
            // is capped to it, otherwise it wraps its content; for example, 600 on a 1080 screen
            // becomes 505.
            int text = 0;
            text = OtherUtils.getViewWidthOrHeight(holder.tvTop, false);

            LinearLayout.LayoutParams layoutParams_top = (LinearLayout.LayoutParams) holder.tvTop.getLayoutParams();
            if (text > tagWidth) {
                layoutParams_top.width = tagWidth;
            } else {
                layoutParams_top.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.tvTop.setLayoutParams(layoutParams_top);

            holder.tvZanNum.setText(goods.getFollowNumberStr());

            // Prices use ColorUtils.textPrice when the goods carry decoration, and the
            // black_333333 colour otherwise.
            if (decoration != null) {
                holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                holder.tvPriceUnit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            } else {
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }


            // Both listeners are replaced on every bind and capture this bean, so a tap acts on
            // the goods the card currently shows.
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Keys read by the details screen; TRANS_DATA is added only when extra info
                    // exists.
                    bundle.putString("GOODS_ID", goods.getItemUniqueId());
                    if (goods.getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", goods.getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", goods.getSourceParam());
                    bundle.putString("sourceScene", goods.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                    // Analytics errors are caught and printed, so they cannot stop the tap
                    // handling after the details screen was opened.
                    try {
                        SensorsDataAPITools.goodsClick(context, goods, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


            holder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    // Counts containing "k" are abbreviated and left as they are. Other counts are
                    // parsed and moved by one, for example "12" becomes "11" on unfollow. The bean
                    // is updated too, so a later rebind shows the new count and state.
                    if (goods.getFollowed().equals("true")) {
                        //取消关注
                        PointUtils.loadInPagerInfos(context, "1000018", "1520", "home");
                        if (!goods.getFollowNumberStr().contains("k")) {
                            holder.tvZanNum.setText(Integer.parseInt(goods.getFollowNumberStr()) - 1 + "");
                            goods.setFollowNumberStr(Integer.parseInt(goods.getFollowNumberStr()) - 1 + "");
                        }
                        holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        goods.setFollowed("false");
                    } else {
                        //关注
                        PointUtils.loadInPagerInfos(context, "1000012", "1520", "home");
                        if (!goods.getFollowNumberStr().contains("k")) {
                            holder.tvZanNum.setText(Integer.parseInt(goods.getFollowNumberStr()) + 1 + "");
                            goods.setFollowNumberStr(Integer.parseInt(goods.getFollowNumberStr()) + 1 + "");
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        goods.setFollowed("true");
                    }
                    // The request goes out after the local flip, using the url_coll value chosen
                    // just above.
                    goColl(goods.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            holder.rl_all.setVisibility(View.VISIBLE);
        } else {
            holder.rl_all.setVisibility(View.GONE);
        }

    }

    /**
     * Views of one card, filled by ButterKnife.bind in the constructor and cleared by
     * MyHolder_ViewBinding.unbind.
     */
    static class MyHolder extends BaseViewHolder {

        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        RoundRectLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_price_root)
        RelativeLayout rl_price_root;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.ll_root_pic)
        RoundRectLayout ll_root_pic;
        @BindView(R.id.iv_pic_big)
        ImageView ivPicBig;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int type) {
        return type;
    }
}
