/*
 * Renders each LanguBean as one text row, with white text on a dark background when its flag is 1
 * and dark text on a light background otherwise. Taps reach the listener given to
 * setOnItemClickListener, which may be set after binding because the click handler reads the field
 * at tap time.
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
import com.allerel.ajmall.bean.LanguBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Horizontal strip of languages on the guide page. The flagged language (flag 1) is drawn as
 * chosen; a tap only reports the position, and the screen moves the flag and notifies.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyHolder> {

    private Context context;
    private List<LanguBean> list;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public LanguageAdapter(Context context, List<LanguBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // list is held by reference, so after changing it the caller must notify the adapter or
        // the row count drifts from the data.
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        LanguBean bean = list.get(position);
        holder.tvLanguage.setText(bean.getLanguType());
        // Only flag 1 counts as chosen; any other value, e.g. 0 or 2, draws the plain style. Both
        // branches set colour and background, so a recycled row never keeps its previous look.
        if (bean.getFlag() == 1) {
            holder.tvLanguage.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvLanguage.setBackgroundResource(R.drawable.rectangle_black_black_8);
        } else {
            holder.tvLanguage.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvLanguage.setBackgroundResource(R.drawable.rectangle_black_white_8);
        }
        // A fresh listener replaces the previous one on every bind, so it always belongs to this
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Read at tap time so the position is right even if rows moved after binding.
                int pos = holder.getLayoutPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
                // The analytics hook runs on every tap, even with no listener or an invalid
                // position.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds the single text view once per inflated row, so binding does no further lookups.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvLanguage;

        MyHolder(View itemView) {
            super(itemView);
            tvLanguage = (TextView) itemView.findViewById(R.id.tv_language);
        }
    }
}
