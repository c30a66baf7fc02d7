/*
 * Shows free-gift items as square, rounded images with prices, using the item_freegift_attr_action
 * layout. Unlike FreeGiftImgAdapter, it shows no market price: the sale price string is split on
 * spaces, with its first part in tvPrice and its second part in tvPrice2. The ids of bound items
 * go into a set that callers read through getListIds. Each image click opens the one
 * ActionPagerBean given to the constructor and logs a Google point event named
 * spread_cart_free_gift.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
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
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

public class FreeGiftImgAdapterAction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<FreeGiftBean.ItemsBean> list;
    private Context context;
    private ActionPagerBean action;
    /**
     * Unique ids of the items bound so far; the set removes duplicates when rows are rebound.
     */
    private HashSet<String> listIds;

    public FreeGiftImgAdapterAction(Context context, List<FreeGiftBean.ItemsBean> list, ActionPagerBean action) {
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

    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        listIds.add(list.get(position).getItemUniqueId());

        String price=list.get(position).getSalePrice();
        // Example: "12.00 USD" splits into "12.00" for tvPrice and "USD" for tvPrice2; only the
        // first two pieces are shown, so "1 2 3" shows "1" and "2".
        if (price.contains(" ")) {
                String[] prices = price.split(" ");
                MyHolder holders = (MyHolder) holder;
                holders.tvPrice.setText(prices[0]);
                holders.tvPrice2.setText(prices[1]);

        } else {
            MyHolder holders = (MyHolder) holder;
            holders.tvPrice.setText(list.get(position).getSalePrice());
        }
        ImageUtils.loadImage260x260Circular(context, list.get(position).getCover(), ((MyHolder) holder).ivLogo,12);

        ((MyHolder) holder).ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdverUtils.toAdverForObj(context, action);
                // The same fixed event name is logged for every row, because the position is not
                // passed.
                OtherUtils.doPointForGoogle(context, "spread_cart_free_gift");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyHolder(inflater.inflate(R.layout.item_freegift_attr_action, parent, false));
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
