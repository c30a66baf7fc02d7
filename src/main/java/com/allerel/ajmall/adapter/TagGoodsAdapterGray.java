/*
 * Shows string tags in the item_tag_gray layout, one per row, each prefixed with "#". The list is
 * kept by reference, so edits to it show after the caller notifies the adapter.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.R;

import java.util.List;

public class TagGoodsAdapterGray extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> list;
    private final LayoutInflater inflater;

    public TagGoodsAdapterGray(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        // For example, the item "sale" shows as "#sale", and a null item shows as "#null" because
        // of string concatenation.
        holder1.tv_tag.setText("#" + list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false applies the root's layout_ attributes from
        // item_tag_gray while RecyclerView attaches the row.
        return new MyHolder(inflater.inflate(R.layout.item_tag_gray, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_tag;

        public MyHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
