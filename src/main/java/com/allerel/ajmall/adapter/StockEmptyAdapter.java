/*
 * Binds a list of StockEmptyBena.ErrorItemsBean items to rows of the item_comment_goods layout.
 * Each row shows the item's cover image, a chip row of its tags and, when it has any, a chip row
 * of its property strings; the price and the ll_root block are hidden. The constructor measures a
 * tag view's height once, and onBindViewHolder uses that height to size every tag row. The nested
 * TagGoodsAdapter and OrderGoodsTypeAdapter are built anew on each bind.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.StockEmptyBena;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 类的功能描述：缺货商品列表
 */

public class StockEmptyAdapter extends RecyclerView.Adapter<StockEmptyAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<StockEmptyBena.ErrorItemsBean> list;
    private Context context;
    /**
     * Height measured once at construction by OtherUtils.getViewHeight from a detached item_tag
     * view, and shared by all rows.
     */
    private int height;

    public StockEmptyAdapter(Context context, List<StockEmptyBena.ErrorItemsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so it can be measured before any RecyclerView
        // exists.
        View inflate = inflater.inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(inflate, true);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the root of
        // item_comment_goods are not applied against the RecyclerView.
        return new MyViewHolder(inflater.inflate(R.layout.item_comment_goods, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // These two views are hidden on every bind, so this adapter never shows them even though
        // the row layout contains them.
        holder.tvPrice.setVisibility(View.GONE);
        holder.llRoot.setVisibility(View.GONE);
        ImageUtils.loadImage260x260(context, list.get(position).getCover(), holder.ivBig);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.reViewTag.getLayoutParams();
        // The tag row is set to the measured tag height plus 20; for example, a measured 60 gives
        // 80. The cast requires re_view_tag to sit inside a LinearLayout.
        layoutParams.height = height + 20;
        holder.reViewTag.setLayoutParams(layoutParams);
        final List<String> listTags = list.get(position).getTags();
        holder.reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // A recycled holder already has its decoration, so the count check keeps spacing from
        // being added again on each rebind.
        if (holder.reViewTag.getItemDecorationCount() == 0)
            holder.reViewTag.addItemDecoration(new GridSpacingItemDecoration6(10));
        // A new tag adapter replaces the one a recycled row held, so the row shows only this
        // position's tags.
        TagGoodsAdapter adapterType = new TagGoodsAdapter(context, listTags);
        holder.reViewTag.setAdapter(adapterType);


        //订货单里面的商品规格
        List<String> propViews = list.get(position).getPropViews();
        // propViews must not be null. An empty list hides the spec row, and the else branch sets
        // it VISIBLE again for recycled rows.
        if (propViews.size() == 0) {
            holder.reView.setVisibility(View.GONE);
        } else {
            OrderGoodsTypeAdapter adapterType1 = new OrderGoodsTypeAdapter(context, propViews);
            if (holder.reView.getItemDecorationCount() == 0)
                holder.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            holder.reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            holder.reView.setAdapter(adapterType1);
            holder.reView.setVisibility(View.VISIBLE);
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.re_view_tag)
        RecyclerView reViewTag;
        @BindView(R.id.rv_types)
        RecyclerView reView;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
