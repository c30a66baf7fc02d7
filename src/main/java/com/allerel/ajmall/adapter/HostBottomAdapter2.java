/*
 * Renders product items for a BaseQuickAdapter list using the item_recom5 layout: cover image,
 * sale price, struck-through market price, follow count, up to four tags, a like icon and sale
 * tags. createBaseViewHolder makes each holder a MyHolder, so convert can cast it and hand the
 * item, cast to ItemsBeanX, to bindItem. Taps on the like row switch the icon to iv_atten_30_true
 * and report the holder's layout position to the listener set with setLikeClickListener.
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
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class HostBottomAdapter2 extends BaseQuickAdapter {
    private Context context;

    /**
     * The raw adapter passes items as Object. Every item in the list must be an ItemsBeanX, or
     * this cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindItem((MyHolder) helper, (ItemsBeanX) data);
    }

    /**
     * Returning MyHolder here is what makes the cast in convert valid.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyHolder(view);
    }

    public HostBottomAdapter2(Context context, @Nullable List<ItemsBeanX> list) {
        // Uses item_recom5 as the layout for every row.
        super(R.layout.item_recom5, list);
        this.context = context;
    }

    private OnLikeClickListener onLikeClickListener;

    public void setLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    protected void bindItem(final MyHolder holder, final ItemsBeanX bean) {

        ImageUtils.loadImage260x260CircularNormal(context, bean.getCoverUrl(), holder.ivPic);

        holder.tvPrice.setText(bean.getSalePrice());

        holder.tvZanNum.setText(bean.getFollowNumberStr());
        holder.tvPrice2.setText(bean.getMarketPrice());
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Each of the four tag slots is shown only when the list has that index and its text is
        // non-empty. Otherwise it is hidden, so a recycled row drops old tags; for tags ["New",
        // ""], only tvTag0 shows. getTags() must not return null.
        List<String> tags = bean.getTags();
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

        // Any non-empty followed string picks the iv_atten_30_true icon, and only the empty string
        // picks iv_atten_30_false. getFollowed() must not return null.
        if (!bean.getFollowed().equals("")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }

        GoodsSaleTagUtils.loadSaleTagNew(bean.getDecoration(), holder.llTop, holder.tvTop,
                holder.tvStatusTop, holder.tvStatusButtom);

        // The icon changes before the callback runs, and the position is read at click time. A
        // listener must be set before any tap, since it is called without a null check.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                onLikeClickListener.onLikeClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Fields are filled by ButterKnife in the constructor, before bindItem reads them.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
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
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLikeClickListener {
        /**
         * Receives the layout position of the row whose like area was tapped.
         */
        void onLikeClick(int postion);
    }
}
