/*
 * Feeds a RecyclerView grid with one cell per ActionCategoryListBean from the list passed in,
 * which the adapter holds by reference and never changes. Each bind shows the bean's title,
 * optional title colour and picture, and installs a click listener. At tap time the listener reads
 * the row's current position and hands that bean's action to AdverUtils.toAdverForObj.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionCategoryListBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Category menu of the promotion page (a four-column grid): icon and title per entry, drawn like
 * the home menu cells. A tap opens the entry's action.
 */
public class MenuActionAdapter extends RecyclerView.Adapter<MenuActionAdapter.MyHolder> {

    private Context context;
    private List<ActionCategoryListBean> list;
    /**
     * Created once from the constructor's context and reused for every cell inflated in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    public MenuActionAdapter(Context context, List<ActionCategoryListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_menu_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ActionCategoryListBean bean = list.get(position);
        holder.tvMenu.setText(bean.getTitle());
        // The colour is applied only when the bean gives a non-empty titleColor string.
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            holder.tvMenu.setTextColor(OtherUtils.parseColor(bean.getTitleColor()));
        }
        // Loaded with the adapter's context through ImageUtils' 260x260 loader, which also handles
        // GIFs.
        ImageUtils.loadImage260x260ForGif(context, bean.getPicUrl(), holder.ivLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so the tap
                // follows the row if the list shifted. NO_POSITION, for a holder that was removed
                // or not yet laid out, skips navigation.
                int pos = holder.getAdapterPosition();
                // An entry without an action does nothing on tap, but the click is still reported
                // to SensorsData below.
                if (pos != RecyclerView.NO_POSITION && list.get(pos).getAction() != null) {
                    AdverUtils.toAdverForObj(context, list.get(pos).getAction());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvMenu;

        MyHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvMenu = (TextView) itemView.findViewById(R.id.tv_menu);
        }
    }
}
