/*
 * Shows a list of goods as cards in a plain RecyclerView, each with a cover image, a sale
 * decoration, a sale price and a struck-through market price. Binding reads the caller's list
 * directly. Tapping a card opens GoodsDetailsActivity with the entry's id and source values.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HostStoreImgAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ItemsBeanX> list;
    private final LayoutInflater inflater;


    public HostStoreImgAdapter2(Context context, List<ItemsBeanX> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card take layout params from the
        // RecyclerView without being added to it; RecyclerView attaches the card itself.
        View view = inflater.inflate(R.layout.item_host_hor, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder   lHolder = (MyHolder) holder;
        // The image view is reached through a weak reference, and the cover is loaded only when
        // the reference still returns it.
        WeakReference<ImageView> weakImageView = new WeakReference<>(lHolder.ivLogo);
        ImageView imageView = weakImageView.get();
        if (imageView != null) {
            ImageUtils.loadImage260x260CircularNormal(context, list.get(position).getCoverUrl(), imageView);
        }
        lHolder.llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // GOODS_ID carries the item's unique id; sourceParam and sourceScene pass its
                // source values to the details screen.
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // The entry's decoration drives the top badge and the two status texts.
        GoodsSaleTagUtils.loadSaleTagNew(list.get(position).getDecoration(),lHolder.llTop,lHolder.tvTop,lHolder.tvStatusTop,lHolder.tvStatusButtom);
        lHolder.tvPrice.setText(list.get(position).getSalePrice());
        lHolder.tvLose.setText(list.get(position).getMarketPrice());
        // The market price in tvLose is drawn struck through.
        lHolder.tvLose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public long getItemId(int i) {
        // The adapter position doubles as the item id, so an entry's id changes when it moves in
        // the list.
        return i;
    }

    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows no cards.
        return list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivLogo;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.ll_big)
        LinearLayout llBig;


        public MyHolder(View inflate) {
            super(inflate);
            // Fills the annotated fields once per holder; each later bind for a new entry reuses
            // them.
            ButterKnife.bind(this, inflate);
        }
    }
}
