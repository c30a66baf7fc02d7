/*
 * Shows plain string tags, one per row, inflated from a layout id that the caller chooses. Any
 * layout passed in must contain a TextView with the id tv_tag, because each holder looks it up
 * there.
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

public class TagGoodsAdapterForComment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> list;
    private LayoutInflater inflater;
    private int layoutId;

    public TagGoodsAdapterForComment(Context context, List<String> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyHolder instances.
        MyHolder holder1 = (MyHolder) holder;
        holder1.tv_tag.setText(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the root's layout_ attributes
        // and leaves attaching the view to RecyclerView.
        return new MyHolder(inflater.inflate(layoutId, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_tag;

        public MyHolder(View view) {
            super(view);
            // If layoutId has no tv_tag, findViewById returns null and setText in onBindViewHolder
            // then fails.
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
