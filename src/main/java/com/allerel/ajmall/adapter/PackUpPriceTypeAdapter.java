/*
 * Draws a row of single-select chips from PackUpHeadrBean.Header items and turns a tap into an
 * EventBus PackUpEvent. Selection state lives in the beans' selected strings: a chip is styled
 * black when selected is exactly "true" and white otherwise. A tap rewrites every bean so only the
 * tapped one is "true" and redraws all chips. It then posts an event carrying eventFlag and the
 * tapped header's value. Subclasses choose the flag through the protected constructor.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PackUpHeadrBean;
import com.allerel.ajmall.event.PackUpEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Price range chips of the pack-up (add-on) page. One chip is selected (selected "true"); a tap
 * selects the tapped chip and posts a PackUpEvent with flag 0 and the chip's value, which the page
 * uses to reload its goods.
 */
public class PackUpPriceTypeAdapter extends RecyclerView.Adapter<PackUpPriceTypeAdapter.MyHolder> {

    private Context context;
    private List<PackUpHeadrBean.Header> list;
    private final LayoutInflater inflater;
    /**
     * Flag put in the posted PackUpEvent: 0 for price, 1 for category.
     */
    private int eventFlag;

    public PackUpPriceTypeAdapter(Context context, List<PackUpHeadrBean.Header> list) {
        // Public callers always get flag 0.
        this(context, list, 0);
    }

    protected PackUpPriceTypeAdapter(Context context, List<PackUpHeadrBean.Header> list, int eventFlag) {
        this.context = context;
        this.list = list;
        this.eventFlag = eventFlag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_pack_up_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        PackUpHeadrBean.Header header = list.get(position);
        holder.tvName.setText(header.getName());
        // Any value other than the exact string "true", including null or "TRUE", draws the
        // unselected style.
        if ("true".equals(header.getSelected())) {
            holder.tvName.setBackgroundResource(R.drawable.rectangle_black_black_8);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvName.setBackgroundResource(R.drawable.rectangle_black_white_8);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Example: with three chips and the second tapped (pos 1), they end as
                    // "false", "true", "false". Exactly one is selected even if several were
                    // "true" before.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(i == pos ? "true" : "false");
                    }
                    // Redraws every chip, since the previously selected one may be anywhere in the
                    // list.
                    notifyDataSetChanged();
                    PackUpEvent event = new PackUpEvent();
                    event.setFlag(eventFlag);
                    // The value is read after the selection is updated, from the same tapped bean.
                    event.setValue(list.get(pos).getValue());
                    // Posted on the default EventBus, so every PackUpEvent subscriber receives it
                    // whichever adapter posted it. The flag is what tells price apart from
                    // category.
                    EventBus.getDefault().post(event);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
