/*
 * RecyclerView adapter for the seckill carousel cards, each loading one goods cover picture.
 * Tapping a picture opens GoodsDetailsActivity through openGoods, and GallaryRvAdapter3 calls the
 * same method, so both rows open goods with the same extras. The list is held by reference, so the
 * screen's changes show once it notifies the adapter.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Cards of the seckill carousel: one goods picture each. The carousel layout manager picks the
 * centre card (price and buy button are shown by the screen); a tap opens the goods details.
 */
public class GallaryRvAdapter2 extends RecyclerView.Adapter<GallaryRvAdapter2.MyHolder> {

    private Context context;
    private List<SeckillingHeaderBean.TopItemsBean> list;
    /**
     * Created once from the context and reused for every card instead of being looked up on each
     * create.
     */
    private final LayoutInflater inflater;

    public GallaryRvAdapter2(Context context, List<SeckillingHeaderBean.TopItemsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching keeps the layout's params while the RecyclerView
        // adds the card itself.
        return new MyHolder(inflater.inflate(R.layout.item_gallary_seckill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivImg);
        // Set on every bind. The listener reads the holder's position at tap time, not the bound
        // position, so a moved or recycled card opens the goods it now shows.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the card is being removed or the data changed and is not laid
                // out yet. The tap then opens nothing but is still tracked.
                if (pos != RecyclerView.NO_POSITION) {
                    openGoods(context, list.get(pos));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Packs the goods id and its source param and scene into a Bundle and starts the details
     * screen through OtherUtils.openActivity. Null values are stored as null extras, which Bundle
     * allows. It is static and package-level so GallaryRvAdapter3 shares it.
     */
    static void openGoods(Context context, SeckillingHeaderBean.TopItemsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", bean.getItemUniqueId());
        bundle.putString("sourceParam", bean.getSourceParam());
        bundle.putString("sourceScene", bean.getSourceScene());
        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        MyHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
