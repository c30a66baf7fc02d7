/*
 * RecyclerView adapter for a horizontal row of small seckill goods cards, each showing a cover
 * picture and the sale price text. The whole card takes the tap and hands the bean at the tapped
 * position to GallaryRvAdapter2.openGoods, so the details open with the same extras as from the
 * carousel.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * The seckill page's middle row: small goods cards (picture and sale price) in a horizontal list;
 * a tap opens the goods details.
 */
public class GallaryRvAdapter3 extends RecyclerView.Adapter<GallaryRvAdapter3.MyHolder> {

    private Context context;
    private List<SeckillingHeaderBean.TopItemsBean> list;
    /**
     * Built once from the context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;

    public GallaryRvAdapter3(Context context, List<SeckillingHeaderBean.TopItemsBean> list) {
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
        // Passing the parent without attaching keeps the row layout's params while the
        // RecyclerView attaches the card.
        return new MyHolder(inflater.inflate(R.layout.item_gallary_seckill_mid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Read once for both the picture and the price; the click path reads the list again at tap
        // time instead of capturing this bean.
        SeckillingHeaderBean.TopItemsBean bean = list.get(position);
        ImageUtils.loadImage260x260(context, bean.getCoverUrl(), holder.ivImg);
        // The price is shown as the bean's string with no formatting, so any currency sign must
        // already be in the data.
        holder.tvPrice.setText(bean.getSalePrice());
        // The whole itemView takes the tap, not only the picture as in the carousel.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // A card being removed, or one not yet laid out after a data change, reports
                // NO_POSITION and opens nothing, though the tap is still tracked.
                if (pos != RecyclerView.NO_POSITION) {
                    GallaryRvAdapter2.openGoods(context, list.get(pos));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvPrice;

        MyHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
