/*
 * Draws the row of category heads. Each position shows a round image and a name, plus a check mark
 * and orange text when that entry's flag is 1. Position 0 is the "all" entry: it shows a fixed
 * drawable and the select_all_text string instead of its bean's logo and name, though its flag
 * still comes from list.get(0). Taps on a row report its position to the OnItemClickListener set
 * through setItemClickListener.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CategoryheadBean2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.CircleImageView;

import java.util.List;

public class CateHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryheadBean2> list;

    public CateHeadAdapter(Context context, List<CategoryheadBean2> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder holder2 = (MyHolder) holder;
        // Index 0 is reserved for the select-all head, so the caller's list holds a bean there
        // whose logo and name are not shown. Other positions read their logo and name from their
        // own bean.
        if (position == 0) {
            Glide.with(context).load(R.mipmap.iv_cate_head_all).into(holder2.cirView);
            holder2.tvName.setText(R.string.select_all_text);
        } else {
            ImageUtils.loadImage(context, list.get(position).getLogoUrl(), holder2.cirView);
            holder2.tvName.setText(list.get(position).getName());
        }

        // Flag 1 marks the selected head; every other value shows it unselected, with dark text
        // and the check hidden.
        if (list.get(position).getFlag() == 1) {
            holder2.ivCheck.setVisibility(View.VISIBLE);
            holder2.tvName.setTextColor(context.getResources().getColor(R.color.orange_main));
        } else {
            holder2.ivCheck.setVisibility(View.GONE);
            holder2.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
        }

        // The position captured here is the one bound at this moment; each rebind replaces the
        // listener with one holding the new position.
        holder2.llViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_category_head, null);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_view)
        CircleImageView cirView;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_view_root)
        LinearLayout llViewRoot;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
