/*
 * Shows each string of the given list as one row of item_point_test, set as the text of tv_tip.
 * Rows are recycled: the TextView is stored as the view's tag so a reused row skips findViewById.
 * The list is read live, so newly added points appear after notifyDataSetChanged.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;

import java.util.List;

/**
 * Rows of the tracking-point test page: each recorded point as its JSON text.
 */
public class PointListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public PointListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvTip;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_test, parent, false);
            tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
            convertView.setTag(tvTip);
        } else {
            tvTip = (TextView) convertView.getTag();
        }
        tvTip.setText(list.get(position));
        return convertView;
    }
}
