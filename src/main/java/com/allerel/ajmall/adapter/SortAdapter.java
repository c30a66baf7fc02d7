/*
 * Shows a list of SortBean entries in an AdapterView, one row per entry, with the entry's title
 * and a check mark that appears only when the entry's flag equals 1. The list is kept by
 * reference, so changes the caller makes to it show once the host view refreshes.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SortBean;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private List<SortBean> list;
    private Context context;

    public SortAdapter(Context context, List<SortBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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

        // Each call inflates a fresh row and ignores convertView, so no view state carries over
        // from one position to another.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_text, null);
        TextView tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);
        tv_sort.setText(list.get(position).getTitle());
        // Any flag other than 1, such as 0 or -1, hides the check mark with GONE, which also frees
        // its space in the row.
        if (list.get(position).getFlag() == 1) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        return view;
    }
}
