/*
 * For each ActionPagerBean, loads picUrl into iv_icon and sets the title into tv_title; the whole
 * cell is clickable and reports its adapter position through IMyClick. Only the index is passed,
 * not the bean, so the receiver must read from a list in the same order as this one to know which
 * module was tapped. The list is held by reference and must not be null, since getItemCount calls
 * size on it directly.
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
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Module grid at the top of customer service (view orders, common questions...): icon and title
 * per module. A tap reports the module's index through IMyClick.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyHolder> {

    private Context context;
    private List<ActionPagerBean> list;
    private final LayoutInflater inflater;
    /**
     * Optional listener. While it is null, taps are only recorded for analytics.
     */
    private IMyClick iMyClick;

    public ServiceAdapter(Context context, List<ActionPagerBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setiMyClick(IMyClick iMyClick) {
        this.iMyClick = iMyClick;
    }

    public interface IMyClick {
        void myClick(int posi);
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, unlike the other counts that treat a null list as empty.
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_service_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ActionPagerBean bean = list.get(position);
        // Icons here go through the ForGif variant of the 260x260 loader. picUrl is never null at
        // this point, because the bean's getter returns "" in place of null.
        ImageUtils.loadImage260x260ForGif(context, bean.getPicUrl(), holder.ivIcon);
        holder.tvTitle.setText(bean.getTitle());
        // The listener is on itemView, so a tap anywhere in the cell counts. It is replaced on
        // every bind, so a recycled cell reports its new item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at tap time. A NO_POSITION tap skips the callback, but
                // analytics still records it.
                int pos = holder.getAdapterPosition();
                if (iMyClick != null && pos != RecyclerView.NO_POSITION) {
                    iMyClick.myClick(pos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        MyHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
