/*
 * Shows a list of GoodsListBean items as cards sized from the screen width, and handles taps on a
 * card and on its follow button. convert fills a MyHolder for each item: it sizes the card, image
 * and theme overlay, splits the sale price into amount and unit, strikes through the market price,
 * applies the sale tag and sets both click listeners. A follow tap flips the item's followed flag
 * and count in place, stores the matching endpoint in url_coll and then calls goColl, which posts
 * the item id to that endpoint. MyHolder gets its views from ButterKnife when it is constructed.
 */
package com.allerel.ajmall.adapter;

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
import com.alibaba.fastjson.JSONObject;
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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DailyNewGoodsChildAdapter extends BaseQuickAdapter<GoodsListBean, DailyNewGoodsChildAdapter.MyHolder> {

    private Context context;
    /**
     * Upper limit for the sale tag's width, at half of (screen width - 70), used to clamp tvTop in
     * convert.
     */
    private int tagWidth;
    /**
     * Card width: half of (screen width - 90), as returned by OtherUtils. The card height, the
     * image height and the theme size are all derived from it.
     */
    private int viewWidthPit;
    /**
     * Endpoint for the next goColl call. The follow click handler sets it just before calling
     * goColl, which reads it, so that order must be kept.
     */
    private String url_coll;

    public DailyNewGoodsChildAdapter(Context context, @Nullable List<GoodsListBean> list) {
        super(R.layout.main_venue_goods_item, list);
        this.context = context;
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 90) / 2;
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for another position.
        return position;
    }

    @Override
    protected void convert(MyHolder holder, final GoodsListBean item) {
        // A null item hides the card instead of binding it.
        if (item != null) {
            holder.llRoot.setVisibility(View.VISIBLE);
            holder.rlRoot.setVisibility(View.VISIBLE);
            holder.rl_price_root.setVisibility(View.VISIBLE);
            holder.ivPicBig.setVisibility(View.GONE);
            holder.ll_root_pic.setVisibility(View.GONE);

            String ajAuthPic = item.getAjAuthPic();

            if(!MyTextUtils.isBlank(ajAuthPic)){
                holder.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context,ajAuthPic,holder.iv_aj);
            }else{
                holder.iv_aj.setVisibility(View.GONE);
            }



            RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) holder.llRoot.getLayoutParams();
            llParams.width = viewWidthPit;
            // Height keeps a 345:460 ratio to the width. For a 1080-wide screen the width is
            // (1080-90)/2 = 495 and the height is 495*460/345 = 660.
            llParams.height = viewWidthPit * 460 / 345;
            holder.llRoot.setLayoutParams(llParams);

            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) holder.rlRoot.getLayoutParams();
            // The image area is square: its height equals the card width.
            layoutParams6.height = viewWidthPit;
            holder.rlRoot.setLayoutParams(layoutParams6);


            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            params4.height = viewWidthPit;
            holder.ivPic.setLayoutParams(params4);

            String salePrice = item.getSalePrice();
            // A price such as "99 yuan" is split at the spaces: "99" goes to tvPrice and "yuan" to
            // tvPriceUnit, and any further pieces are ignored. Without a space, the whole string
            // goes to tvPrice and tvPriceUnit keeps its current text.
            if (salePrice.contains(" ")) {
                String[] temp = salePrice.split(" ");
                holder.tvPrice.setText(temp[0]);
                holder.tvPriceUnit.setText(temp[1]);
            } else {
                holder.tvPrice.setText(salePrice);

            }

            holder.tvPrice2.setText(item.getMarketPriceAmount());
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

            // The followed state is the string "true", not a boolean. Any other value shows the
            // unfollowed icon.
            if (item.getFollowed().equals("true")) {
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }

            ImageUtils.loadGifImageCropCorners260_160(context, item.getCoverUrl(), holder.ivPic);

            // The theme overlay is shown only when the decoration has a non-empty theme URL. It is
            // sized to a square half the card width, so 247 for a 495 card.
            if (item != null && item.getDecoration() != null && item.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(item.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) holder.ivTheme.getLayoutParams();
                params3.width = viewWidthPit / 2;
                params3.height = viewWidthPit / 2;
                holder.ivTheme.setLayoutParams(params3);

                ImageUtils.loadImage260x260NoCrop(context, item.getDecoration().getThemeUrl(), holder.ivTheme);
                holder.ivTheme.setVisibility(View.VISIBLE);
            } else {
                holder.ivTheme.setVisibility(View.GONE);
            }


            DecorationBean decoration = item.getDecoration();

            GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop);

            //动态修改标签宽度
            int goodTagwidth = OtherUtils.getViewWidthOrHeight(holder.tvTop, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvTop.getLayoutParams();
            if (goodTagwidth > tagWidth) {
                params.width = tagWidth;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.tvTop.setLayoutParams(params);


            holder.tvZanNum.setText(item.getFollowNumberStr());
            // Prices are drawn in black when the item has no decoration, and otherwise in the
            // ColorUtils.textPrice color.
            if (decoration == null) {
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                holder.tvPriceUnit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            }
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The bundle carries the goods id, the optional transData, and the source
                    // param and scene to GoodsDetailsActivity.
                    bundle.putString("GOODS_ID", item.getItemUniqueId());
                    if (item.getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                    }

                    bundle.putString("sourceParam",item.getSourceParam());
                    bundle.putString("sourceScene",item.getSourceScene());

                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    // The detail page is already opened at this point. A failure in the
                    // goods-click tracking is only printed, and trackViewOnClick below still runs.
                    try {
                        SensorsDataAPITools.goodsClick(context, item, "");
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

                    // The screen and the item are updated before the request is sent, so rebinding
                    // this item shows the new state. Separate tracking codes are sent for unfollow
                    // and follow.
                    if (item.getFollowed().equals("true")) {
                        PointUtils.loadInPagerInfos(context, "1000018", "1520", "home");
                        // Counts containing "k" are abbreviated and stay as they are. A plain
                        // count such as "12" becomes "11" when unfollowing or "13" when following,
                        // both on screen and in the item.
                        if (!item.getFollowNumberStr().contains("k")) {
                            holder.tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                            item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                        }
                        holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        item.setFollowed("false");
                    } else {
                        PointUtils.loadInPagerInfos(context, "1000012", "1520", "home");
                        if (!item.getFollowNumberStr().contains("k")) {
                            holder.tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                            item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        item.setFollowed("true");
                    }
                    // url_coll was set in the branch above, so goColl posts to the cancel or the
                    // add endpoint to match the new state.
                    goColl(item.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {

            holder.llRoot.setVisibility(View.GONE);
            holder.ll_root_pic.setVisibility(View.GONE);
        }
    }

    static class MyHolder extends BaseViewHolder {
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
            // Fills the @BindView fields from this view. It runs after super, and each field must
            // exist in the layout or binding throws.
            ButterKnife.bind(this, view);
        }
    }

    private void goColl(String itemUniqueId) {

        // Posts itemUniqueId with the common header params to whichever endpoint url_coll
        // currently holds. The reply is parsed as JSON and its "code" field is compared with
        // "000000".
        OkHttpUtils.post().url(url_coll)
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
                        // responseBody holds the response body read by BeanCallback
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {

                        }
                    }
                });
    }
}
