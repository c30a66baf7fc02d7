/*
 * Shows free-gift items in a RecyclerView with one row type: an image, a sale price and a
 * struck-through market price. The adapter keeps the list it was given and reads it on every bind,
 * so changes to that list appear after the usual notify calls. The unique id of every bound item
 * is recorded in a set that callers read through getListIds. A click on any image opens the single
 * ActionPagerBean passed to the constructor, so every row leads to the same place.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.HashSet;
import java.util.List;

public class FreeGiftImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<FreeGiftBean.ItemsBean> list;
    private Context context;
    private ActionPagerBean action;
    /**
     * Ids of items bound so far; because it is a set, rebinding a recycled or scrolled-back row
     * adds nothing new.
     */
    private HashSet<String> listIds;

    public FreeGiftImgAdapter(Context context, List<FreeGiftBean.ItemsBean> list, ActionPagerBean action) {
        this.context = context;
        this.list = list;
        this.action = action;
        inflater = LayoutInflater.from(context);
        listIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the live set, not a copy, so callers see later binds and can clear it.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        listIds.add(list.get(position).getItemUniqueId());

        MyHolder myHolder = (MyHolder) holder;

        myHolder.tvPrice.setText(list.get(position).getSalePrice());
        myHolder.tvPrice2.setText(list.get(position).getMarketPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag alone, rather
        // than adding to them.
        myHolder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ImageUtils.loadGifImageCropCorners260_160(context, list.get(position).getCover(), myHolder.ivLogo);

        myHolder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdverUtils.toAdverForObj(context, action);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        return new MyHolder(inflater.inflate(R.layout.item_freegift_attr, parent, false));
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
