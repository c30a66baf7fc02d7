/*
 * Shows a size table in a RecyclerView as rows of key and value strings, each row bound from the
 * SizeTableMap entry at its position.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;

import java.util.List;

public class GoodsTableAdapter extends RecyclerView.Adapter<GoodsTableAdapter.MyViewHolder> {

    /**
     * The list is held by reference, so changes to it show only after the adapter is notified.
     */
    private List<GoodsPopBean.ListBean.SizeTableMap> mList;
    private LayoutInflater inflater;


    public GoodsTableAdapter(Context contentView, List<GoodsPopBean.ListBean.SizeTableMap> list) {
        this.mList = list;
        this.inflater = LayoutInflater.from(contentView);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsTableAdapter.MyViewHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getK());
        holder.tvValue.setText(mList.get(position).getV());
        // The first row hides its divider and every other row shows it. Both cases are set because
        // holders are recycled: a holder used for row 0 and reused for row 3 must show the line
        // again.
        if (position==0){
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public GoodsTableAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_goods_table without a parent, giving one holder per created view.
        GoodsTableAdapter.MyViewHolder myHolder = new GoodsTableAdapter.MyViewHolder(inflater.inflate(R.layout.item_goods_table, null));
        return myHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.view_line)
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
