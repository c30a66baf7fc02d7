/*
 * Fills goods cards from a list of GoodsListBean. Each card shows the sale price split into amount
 * and unit, a struck-through market price, the cover image, a sale tag, and a follow icon with a
 * count. A tap on the picture reports the position through ICallBack. A tap on the follow icon
 * flips the bean's followed flag and count on the spot, stores the add or cancel URL in url_coll,
 * and then calls goColl to post the change. Every bound item id is collected in listIds, which
 * getListIds returns. The state changes live in the beans themselves, so rebinding shows them.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandButtomGoodsAdapter2 extends RecyclerView.Adapter<BrandButtomGoodsAdapter2.ImgViewHolder> {
    private List<GoodsListBean> list;
    private LayoutInflater inflater;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Ids of the items bound so far. Because it is a set, binding the same item again adds
     * nothing, and nothing here ever removes an entry.
     */
    private HashSet<String> listIds;
    /**
     * Written by the follow click just before goColl reads it; this is what decides between the
     * add and cancel endpoints.
     */
    private String url_coll;

    public BrandButtomGoodsAdapter2(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

        listIds = new HashSet<>();
    }


    /**
     * Posts itemUniqueId with the app's header params to url_coll. The card and bean are updated
     * before this is called, so the display does not wait for the request to finish.
     */
    private void goColl(String itemUniqueId) {
        OkHttpUtils
                .post()
                .url(url_coll)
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
                        // responseBody comes from BeanCallback and is read after super.onResponse
                        // has run.
                        JSONObject json_subitem = JSON.parseObject(responseBody);
                        boolean result = json_subitem.getString("code").equals("000000");
                    }

                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        listIds.add(list.get(position).getItemUniqueId());
        String price = list.get(position).getSalePrice();

        // For example, "99 AED" puts "99" in tvPrice and "AED" in tvPriceUnit. Only the first two
        // pieces are used, so "1 000 AED" shows "1" and "000". When the price has no space,
        // tvPriceUnit is not set here at all.
        if (price.contains(" ")) {
            String[] strs = price.split(" ");
            holder.tvPrice.setText(strs[0]);
            holder.tvPriceUnit.setText(strs[1]);
        } else {
            holder.tvPrice.setText(price);
        }
        holder.tvZanNum.setText(list.get(position).getFollowNumberStr());

        holder.tvPrice2.setText(list.get(position).getMarketPrice());
        // setFlags replaces the paint's flags with strike-through alone; it does not add to them.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // An empty cover URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(list.get(position).getCoverUrl())) {
            ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivPic);
        }

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is captured at bind time. iCallBack must be set before the picture
                // is tapped.
                iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        DecorationBean decorationBean = list.get(position).getDecoration();
        GoodsSaleTagUtils.loadSaleTagNew(decorationBean, holder.llTop, holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);



        // A decoration with a label hides ll_top_root, while no decoration or an empty label shows
        // it. The price color, below, turns red for any decoration, even one without a label.
        if (decorationBean != null && !TextUtils.isEmpty(decorationBean.getLabel())) {
            holder.ll_top_root.setVisibility(View.GONE);
        } else {
            holder.ll_top_root.setVisibility(View.VISIBLE);
        }
        if (decorationBean == null) {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
        }


        // followed is a string compared with "true", so it must not be null.
        if (list.get(position).getFollowed().equals("true")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }
        // Capturing the bean lets the click handler change the same object the list holds, which
        // keeps the new state across rebinds.
        GoodsListBean bean = list.get(position);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The analytics event is sent before any state changes, for both following and
                // unfollowing.
                PointUtils.loadInPagerInfos(context,"2000024","1500","product-details");

                if (bean.getFollowed().equals("true")) {
                    // A count containing "k" is left as it is. A plain count is parsed as an int,
                    // so "15" becomes "14" on the card and in the bean. Text that is neither would
                    // make parseInt throw.
                    if (!bean.getFollowNumberStr().contains("k")) {
                        holder.tvZanNum.setText((Integer.parseInt(bean.getFollowNumberStr()) - 1) + "");
                        bean.setFollowNumberStr((Integer.parseInt(bean.getFollowNumberStr()) - 1) + "");
                    }

                    holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);

                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;

                    bean.setFollowed("false");
                } else {
                    // Following adds one, so "15" becomes "16". A count containing "k" again stays
                    // unchanged.
                    if (!bean.getFollowNumberStr().contains("k")) {
                        holder.tvZanNum.setText((Integer.parseInt(bean.getFollowNumberStr()) + 1) + "");
                        bean.setFollowNumberStr((Integer.parseInt(bean.getFollowNumberStr()) + 1) + "");
                    }

                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                    bean.setFollowed("true");
                }
                // url_coll was set in whichever branch ran above, so this call has to come after
                // the branch.
                goColl(bean.getItemUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card layout is inflated without a parent; the RecyclerView attaches it itself.
        return new ImgViewHolder(inflater.inflate(R.layout.item_recom_goods_store, null));
    }


    static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.tv_top2)
        TextView tvTop2;
        @BindView(R.id.tv_top3)
        TextView tvTop3;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;

        public ImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the card whose picture was tapped.
     */
    public interface ICallBack {
        void onClick(int position);

    }
}
