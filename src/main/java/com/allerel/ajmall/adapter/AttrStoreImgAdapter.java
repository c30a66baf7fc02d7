/*
 * Binds one cell per entry of a brand's goods list inside a horizontal RecyclerView. Each cell
 * view holds both a goods block and a more block, and binding shows one of them depending on
 * whether the entry has a goods id. Goods cells load the cover and price and open
 * GoodsDetailsActivity with the goods id and the two source fields; the more cell calls back to
 * the owning row. setBrandId must be called before binding, because the tag is set at bind time;
 * the callback is read only when a cell is tapped, so it can be set later.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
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

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Horizontal strip of a followed brand's goods pictures. A goods cell opens the goods details; an
 * entry without a goods id (the blank one the follow list appends after a brand's goods) is drawn
 * as a "more" cell whose tap is handed to the row through ICallBack.logoClick, like a tap on the
 * brand logo.
 */
public class AttrStoreImgAdapter extends RecyclerView.Adapter<AttrStoreImgAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference; a null list gives zero items.
     */
    private List<AttenBean.ItemViewListBean> list;
    private final LayoutInflater inflater;
    private ICallBack iCallBack;
    /**
     * Brand of the row this strip belongs to; the "more" cell stands for this brand.
     */
    private String brandId = "";

    public AttrStoreImgAdapter(Context context, List<AttenBean.ItemViewListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Tap on the "more" cell; the row treats it as a tap on its brand.
     */
    public interface ICallBack {
        void logoClick();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_attr_store_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final AttenBean.ItemViewListBean bean = list.get(position);
        // Both cells live in one row view, so each branch sets both visibilities.
        if (TextUtils.isEmpty(bean.getItemUniqueId())) {
            holder.llGoods.setVisibility(View.GONE);
            holder.llMore.setVisibility(View.VISIBLE);
            // The brand id is stored as the view's tag at bind time, so a later setBrandId only
            // affects cells bound after it.
            holder.llMore.setTag(brandId);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With no callback set, the tap does nothing except being tracked.
                    if (iCallBack != null) {
                        iCallBack.logoClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The early return skips the image load and the goods listener for the more cell.
            return;
        }
        holder.llMore.setVisibility(View.GONE);
        holder.llGoods.setVisibility(View.VISIBLE);
        // The cover is loaded through the 260x260 helper; the price text is shown as the bean
        // gives it, with no formatting here.
        ImageUtils.loadImage260x260(context, bean.getCoverUrl(), holder.ivImg);
        holder.tvPrice.setText(bean.getSalePrice());
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // GOODS_ID, sourceParam and sourceScene are the keys this tap passes to
                // GoodsDetailsActivity; bean is final, so the listener keeps this position's
                // entry.
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", bean.getItemUniqueId());
                bundle.putString("sourceParam", bean.getSourceParam());
                bundle.putString("sourceScene", bean.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llGoods;
        ImageView ivImg;
        TextView tvPrice;
        LinearLayout llMore;

        /**
         * Looks up the four views once per holder; both blocks exist in every cell.
         */
        MyHolder(View itemView) {
            super(itemView);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
        }
    }
}
