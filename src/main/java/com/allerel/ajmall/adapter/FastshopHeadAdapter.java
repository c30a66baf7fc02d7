/*
 * List adapter for the flash-sale tab strip. Each FlashHeaderTabBean becomes a name cell, and a
 * bean whose flag is 1 is drawn as selected. The adapter only reads the flag, so whoever changes
 * it must call notifyDataSetChanged to redraw every cell. Views are recycled through a ViewHolder
 * kept as the view's tag.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.FlashHeaderTabBean;

import java.util.List;

/**
 * Tab strip of the flash-sale page (used by both the header strip and the floating one). The tab
 * flagged 1 is drawn in black with an underline, the others in grey; taps are handled by the
 * strip's item click listener, which moves the flag and notifies.
 */
public class FastshopHeadAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so flag changes made by the screen show at the next notify.
     */
    private List<FlashHeaderTabBean> list;

    public FastshopHeadAdapter(Context context, List<FlashHeaderTabBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's own layout_ attributes on its root are
            // not applied and the strip's defaults size the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fastshop_head, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlashHeaderTabBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Both branches set the colour and the line visibility, so a recycled cell never keeps the
        // previous tab's selected look. Any flag other than 1 counts as unselected, and several
        // flagged tabs would all show as selected.
        if (bean.getFlag() == 1) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.gray_999999));
            // INVISIBLE rather than GONE keeps the line's space, so selected and unselected cells
            // stay the same height.
            holder.viewLine.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the name and underline lookups once per inflated cell.
     */
    static class ViewHolder {
        TextView tvName;
        View viewLine;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            viewLine = view.findViewById(R.id.view_line);
        }
    }
}
