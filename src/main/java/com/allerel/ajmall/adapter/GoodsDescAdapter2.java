/*
 * List adapter for a goods description table, turning each GoodsDescBean into a key and value row.
 * Cells are recycled through a ViewHolder kept as the view's tag. The row height depends only on
 * item_goods_desc2, so changing that layout changes the height the pager gets.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsDescBean;

import java.util.List;

/**
 * Rows of a goods description: one key and its value per GoodsDescBean. The row is
 * item_goods_desc2, whose measured height the goods page uses to size the description pager.
 */
public class GoodsDescAdapter2 extends BaseAdapter {

    private Context context;
    private List<GoodsDescBean> list;

    public GoodsDescAdapter2(Context context, List<GoodsDescBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for; getItem and getView rely on that
        // and do no null check.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the list's layout params on the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_desc2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Key and value are both set on every bind, so a recycled row never shows the previous
        // pair.
        holder.tvKey.setText(list.get(position).getKey());
        holder.tvValue.setText(list.get(position).getValue());
        return convertView;
    }

    static class ViewHolder {
        TextView tvKey;
        TextView tvValue;

        ViewHolder(View view) {
            tvKey = (TextView) view.findViewById(R.id.tv_key);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
        }
    }
}
