/*
 * Binds each ButtonsBean's text into an item_return_order_btn row and turns a tap on that text
 * into an index callback. The constructor keeps the caller's list by reference, so a caller that
 * changes the list must call the adapter's notify methods before the next layout. A null list
 * shows nothing. Every bind sets the row's rotation again and installs a new click listener, so a
 * reused holder never keeps state from its last item.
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
import com.allerel.ajmall.bean.SalesReturnDetailsBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Buttons at the bottom of a return's details. Outside Arabic the screen mirrors the whole list
 * (rotationY 180) so the chips start from the right; each button is turned back the same way so
 * its text reads normally. A tap reports the button's index through ICallBack.
 */
public class ReturnOrderBtnAdapter extends RecyclerView.Adapter<ReturnOrderBtnAdapter.MyHolder> {

    /**
     * Used only for the isArabic check on each bind; the inflater is created from it once, in the
     * constructor.
     */
    private Context context;
    private List<SalesReturnDetailsBean.ButtonsBean> list;
    private final LayoutInflater inflater;
    private ICallBack iCallBack;

    public ReturnOrderBtnAdapter(Context context, List<SalesReturnDetailsBean.ButtonsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any buttons have
        // arrived.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_return_order_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Rotation is set on every bind, not once at creation, because a recycled holder keeps the
        // value from its last binding. When isArabic is true the rotation is 0; in every other
        // case it is 180.
        holder.itemView.setRotationY(OtherUtils.isArabic(context) ? 0 : 180);
        holder.tvBtn.setText(list.get(position).getText());
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bind argument,
                // because items can move after binding. NO_POSITION means the holder is detached
                // or its position is still pending, and such a tap is dropped.
                int pos = holder.getAdapterPosition();
                if (iCallBack != null && pos != RecyclerView.NO_POSITION) {
                    iCallBack.onClick(pos);
                }
                // The analytics click is recorded on every tap, even when no callback is set or
                // the position was invalid.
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
