/*
 * Feeds a list of goods into a vlayout section, one card per entry. Each card shows prices, a
 * cover image, a sale decoration, up to four tags and a follow toggle with its count. The section
 * is arranged by the LayoutHelper passed in, and binding reads the caller's list directly, so the
 * list's size and order decide what is shown. Tapping a card opens GoodsDetailsActivity with the
 * goods id and source fields. Tapping the follow area flips the entry's followed state locally,
 * updates the count when it is a plain integer, then posts the change through goColl.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HostBottomRvAdapter extends DelegateAdapter.Adapter<HostBottomRvAdapter.MyHolder> {

    private Context context;
    private List<ItemsBeanX> list;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    /**
     * Endpoint for the next follow request. The follow click sets it to the add or cancel URL just
     * before calling goColl, which reads it, so the two steps must stay in that order.
     */
    private String url_coll;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter calls this to learn how to arrange this section; the helper given to the
        // constructor is returned unchanged.
        return layoutHelper;
    }

    public HostBottomRvAdapter(Context context, LayoutHelper layoutHelper, List<ItemsBeanX> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HostBottomRvAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_recom5, null));
    }

    @Override
    public void onBindViewHolder(@NonNull HostBottomRvAdapter.MyHolder holder, final int position) {
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // GoodsDetailsActivity receives the goods id under GOODS_ID, together with the two
                // source values.
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                // Only positions 0 through 7 also log the tap_home_item_top_8 event with the id; a
                // tap at position 8 opens the details without logging.
                if (position < 8) {
                    bundle.putString("id", list.get(position).getItemUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_home_item_top_8", bundle);
                }
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // Only the exact string "true" shows the filled follow icon; "false" or any other text
        // shows the outline icon.
        if (list.get(position).getFollowed().equals("true")){
            holder.ivLike.setImageResource(R.mipmap.iv_atten_50_true);
        }else{
            holder.ivLike.setImageResource(R.mipmap.iv_atten_50_false);
        }
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle edits the list entry as well as the views, so a later rebind of this
                // position shows the new state and count.
                if(list.get(position).getFollowed().equals("true")){
                    // Counts containing "k" are left as shown, and non-integer text is skipped
                    // too; a count of "12" becomes "11" both on screen and in the entry.
                    if(!list.get(position).getFollowNumber().contains("k")){
                            if(OtherUtils.isInteger(list.get(position).getFollowNumber())){
                                holder.tvZanNum.setText((Integer.parseInt(list.get(position).getFollowNumber())-1)+"");
                                list.get(position).setFollowNumber((Integer.parseInt(list.get(position).getFollowNumber())-1)+"");
                            }
                    }
                    holder.ivLike.setImageResource(R.mipmap.iv_atten_50_false);
                    url_coll= ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                    list.get(position).setFollowed("false");
                }else{
                    // The same rule applies when following: "12" becomes "13", while "1.2k" stays
                    // unchanged.
                    if(!list.get(position).getFollowNumber().contains("k")){
                            if(OtherUtils.isInteger(list.get(position).getFollowNumber())) {
                                holder.tvZanNum.setText((Integer.parseInt(list.get(position).getFollowNumber()) + 1) + "");
                                list.get(position).setFollowNumber((Integer.parseInt(list.get(position).getFollowNumber()) + 1)+"");
                            }
                    }
                    url_coll= ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    holder.ivLike.setImageResource(R.mipmap.iv_atten_50_true);
                    list.get(position).setFollowed("true");
                }
                // The request is sent after the local change, so the card has already changed
                // before the request starts.
                goColl(list.get(position).getItemUniqueId());
            }
        });
        holder.tvPrice.setText(list.get(position).getSalePrice());
        holder.tvZanNum.setText(list.get(position).getFollowNumber());
        holder.tvPrice2.setText(list.get(position).getMarketPrice());
        // The market price is drawn with a strike-through, below the sale price.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtils.loadImage260x260CircularNormal(context, list.get(position).getCoverUrl(), holder.ivPic);
        // The entry's decoration drives the top badge and the two status texts through
        // GoodsSaleTagUtils.
        GoodsSaleTagUtils.loadSaleTagNew(list.get(position).getDecoration(),holder.llTop,holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);

        List<String>tags=list.get(position).getTags();

        // Each of the four tag views is shown only when the list has a non-empty string at that
        // index. Otherwise it is hidden, so a reused holder does not keep an earlier entry's tag.
        // For tags ["New", "", "Sale"], tvTag0 shows New, tvTag1 hides, tvTag2 shows Sale and
        // tvTag3 hides.
        if (tags.size()>0&&!TextUtils.isEmpty(tags.get(0))) {
            holder.tvTag0.setText(tags.get(0));
            holder.tvTag0.setVisibility(View.VISIBLE);
        }else{
            holder.tvTag0.setVisibility(View.GONE);
        }
        if (tags.size()>1&&!TextUtils. isEmpty(tags.get(1))) {
            holder.tvTag1.setText(tags.get(1));
            holder.tvTag1.setVisibility(View.VISIBLE);
        }else{
            holder.tvTag1.setVisibility(View.GONE);
        }
        if (tags.size()>2&&!TextUtils.isEmpty(tags.get(2))) {
            holder.tvTag2.setText(tags.get(2));
            holder.tvTag2.setVisibility(View.VISIBLE);
        }else{
            holder.tvTag2.setVisibility(View.GONE);
        }
        if (tags.size()>3&&!TextUtils.isEmpty(tags.get(3))) {
            holder.tvTag3.setText(tags.get(3));
            holder.tvTag3.setVisibility(View.VISIBLE);
        }else{
            holder.tvTag3.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Views of one card, filled by Butter Knife when the holder is created.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_tag0)
        TextView tvTag0;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.tv_tag2)
        TextView tvTag2;
        @BindView(R.id.tv_tag3)
        TextView tvTag3;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder; onBindViewHolder then reuses these fields for each
            // entry the holder shows.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Posts itemUniqueId as a form field to whichever URL url_coll holds, with the headers from
     * OtherUtils.getHeaderParams. Both callbacks only defer to BeanCallback, so the result does
     * not touch the card.
     */
    private void goColl(String itemId){
        PostFormBuilder post = OkHttpUtils.post().url(url_coll);
        PostFormBuilder res = (PostFormBuilder) post.headers(OtherUtils.getHeaderParams(context));
        PostFormBuilder itemUniqueId = res.addParams("itemUniqueId",itemId);
        itemUniqueId.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
            }
        });
    }
}
