/*
 * Shows a list of HostStoreBean items as cards in a RecyclerView, each inflated from item_host_hor
 * and held by a MyHolder whose views ButterKnife binds in its constructor. onBindViewHolder fills
 * the cover image, sale tags, sale price and struck-through market price from the item at the
 * given position. It also makes a tap anywhere on the card open GoodsDetailsActivity with that
 * item's id and source values. The list given to the constructor is stored as is, so its current
 * size drives getItemCount.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.HostStoreBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HostStoreImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, so items the caller adds or removes show up on the next getItemCount and
     * bind.
     */
    private List<HostStoreBean.ItemsBean> list;


    public HostStoreImgAdapter(Context context, List<HostStoreBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder instances.
        final MyHolder viewHolder = (MyHolder) holder;
        WeakReference<ImageView> viewWeakReference = new WeakReference<>(viewHolder.ivLogo);
        ImageView imageView = viewWeakReference.get();
        if (imageView != null) {
            ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), imageView);
        }
        // Holders are reused, so each bind sets a new listener that replaces the previous one. On
        // a tap it reads the list at the captured position and sends that item's unique id under
        // GOODS_ID, plus its source param and scene.
        viewHolder.llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hands the item's decoration and the four tag views to GoodsSaleTagUtils, which decides
        // what the tag row and the two status texts show.
        GoodsSaleTagUtils.loadSaleTagNew(list.get(position).getDecoration(), viewHolder.llTop, viewHolder.tvTop, viewHolder.tvStatusTop, viewHolder.tvStatusButtom);
        viewHolder.tvPrice.setText(list.get(position).getSalePrice());
        viewHolder.tvLose.setText(list.get(position).getMarketPrice());
        // setFlags replaces every paint flag with the strike-through flag rather than adding it,
        // so any other flags this paint had are dropped.
        viewHolder.tvLose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_host_hor, parent, false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; RecyclerView uses them only when stable ids are turned on.
        return position;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; its eight fields are filled by
     * ButterKnife.bind and need matching ids in item_host_hor.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.iv_img)
        ImageView ivLogo;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
