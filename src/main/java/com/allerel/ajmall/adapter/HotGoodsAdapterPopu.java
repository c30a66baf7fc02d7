/*
 * Shows a list of goods, one GoodsListBean per row, using the item_recom5 row layout. Each row
 * view is wrapped in a MyHolder by createBaseViewHolder, whose constructor binds the view fields;
 * convert then casts that holder back and passes it with the item to bindGoods. bindGoods fills in
 * prices, follow count and icon, cover image, sale decoration and up to four tag labels.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotGoodsAdapterPopu extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    /**
     * Context used by ImageUtils to load the cover picture.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        // Depends on createBaseViewHolder having built this row's holder as a MyHolder.
        MyHolder holder = (MyHolder) helper;
        bindGoods(holder, item);
    }

    /**
     * data may be null, as annotated; all rows inflate item_recom5.
     */
    public HotGoodsAdapterPopu(Context context, @Nullable List<GoodsListBean> data) {
        super(R.layout.item_recom5, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyHolder(view);
    }

    protected void bindGoods(MyHolder holder, GoodsListBean item) {
        holder.tvPrice.setText(item.getSalePrice());
        holder.tvZanNum.setText(item.getFollowNumberStr());
        holder.tvPrice2.setText(item.getMarketPrice());
        // STRIKE_THRU_TEXT_FLAG as the paint flags makes the market price draw crossed out beside
        // the sale price.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact string "true" selects iv_atten_30_true; any other text, for example
        // "TRUE" or "0", selects iv_atten_30_false.
        if (item.getFollowed().equals("true")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);

        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);

        }
        final WeakReference<ImageView> iv = new WeakReference<>(holder.ivPic);
        ImageView imageView = iv.get();
        if (imageView != null) {
            ImageUtils.loadImage260x260CircularNormal(context, item.getCoverUrl(), imageView);
        }
        // GoodsSaleTagUtils receives the item's decoration plus the top and status views and
        // decides their content.
        GoodsSaleTagUtils.loadSaleTagNew(item.getDecoration(), holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);
        List<String> tags = item.getTags();

        // Slot i shows tag i only when the list has more than i entries and that entry is
        // non-empty, otherwise it is GONE, so a recycled row never keeps a tag from an earlier
        // item. With tags ["sale", "", "gift"], tvTag0 shows "sale", tvTag1 is hidden for the
        // empty entry, tvTag2 shows "gift", and tvTag3 is hidden since size 3 is not greater than
        // 3; a fifth tag or later is never displayed.
        if (tags.size() > 0 && !TextUtils.isEmpty(tags.get(0))) {
            holder.tvTag0.setText(tags.get(0));
            holder.tvTag0.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag0.setVisibility(View.GONE);
        }

        if (tags.size() > 1 && !TextUtils.isEmpty(tags.get(1))) {
            holder.tvTag1.setText(tags.get(1));
            holder.tvTag1.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag1.setVisibility(View.GONE);
        }

        if (tags.size() > 2 && !TextUtils.isEmpty(tags.get(2))) {
            holder.tvTag2.setText(tags.get(2));
            holder.tvTag2.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag2.setVisibility(View.GONE);
        }

        if (tags.size() > 3 && !TextUtils.isEmpty(tags.get(3))) {
            holder.tvTag3.setText(tags.get(3));
            holder.tvTag3.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag3.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the row's views found once by id so each bindGoods call can set them directly.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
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

        public MyHolder(View itemView) {
            super(itemView);
            // Populates the @BindView fields after super has stored itemView; before this call all
            // of them are null.
            ButterKnife.bind(this, itemView);
        }
    }
}
