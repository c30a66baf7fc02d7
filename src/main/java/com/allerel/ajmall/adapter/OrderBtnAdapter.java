/*
 * Renders an order's server-described action buttons in a RecyclerView and reports taps back by
 * index. Each bind sets the button's text and text colour, then recolours the TextView's
 * background. An existing GradientDrawable is mutated and reused; otherwise a new one with 8 px
 * corners is created and set once. The fill and the 2 px stroke come from the bean's back and
 * border colours, parsed by OtherUtils.parseColor. A tap calls ICallBack.onClick with the current
 * adapter position, which is the index into the same list.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Action buttons in an order card's footer, drawn like the order details buttons: the server's
 * text, text colour, fill colour and 2 px border colour. A tap reports the button's index in the
 * actions list through ICallBack.
 */
public class OrderBtnAdapter extends RecyclerView.Adapter<OrderBtnAdapter.MyHolder> {

    private Context context;
    private List<OrderListBean.ActionsBean> list;
    private final LayoutInflater inflater;
    /**
     * Null until setiCallBack is called; taps before that are only tracked, not reported.
     */
    private ICallBack iCallBack;

    public OrderBtnAdapter(Context context, List<OrderListBean.ActionsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        /**
         * position is the index of the tapped action in the list passed to the constructor.
         */
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null actions list shows no buttons.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_order_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        OrderListBean.ActionsBean bean = list.get(position);
        holder.tvBtn.setText(bean.getText());
        holder.tvBtn.setTextColor(OtherUtils.parseColor(bean.getColor()));
        Drawable background = holder.tvBtn.getBackground();
        GradientDrawable btn;
        if (background instanceof GradientDrawable) {
            // mutate so the colours of this button do not leak into other users of the drawable.
            btn = (GradientDrawable) background.mutate();
        } else {
            // Reached only when the layout's background is not a GradientDrawable. After this the
            // view holds a GradientDrawable, so a later bind of the same holder takes the mutate
            // branch.
            btn = new GradientDrawable();
            // The corner radius is in pixels, as is the stroke width of 2 below.
            btn.setCornerRadius(8);
            holder.tvBtn.setBackground(btn);
        }
        btn.setColor(OtherUtils.parseColor(bean.getBackColor()));
        btn.setStroke(2, OtherUtils.parseColor(bean.getBorderColor()));
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at tap time so the reported index matches the list even
                // after items moved.
                int pos = holder.getAdapterPosition();
                if (iCallBack != null && pos != RecyclerView.NO_POSITION) {
                    iCallBack.onClick(pos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvBtn;

        MyHolder(View itemView) {
            super(itemView);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
        }
    }
}
