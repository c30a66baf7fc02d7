/*
 * Supplies a list widget with one row per LargeTabNameBean, reusing rows through a ViewHolder kept
 * in the view's tag and styling each row by its flag. getView is the only place name, colour and
 * arrow are set, and it sets all three on every call.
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
import com.allerel.ajmall.bean.LargeTabNameBean;

import java.util.List;

/**
 * Filter tabs (sort, size, category) over the large-size clothing list. The tab whose dialog is
 * open has flag 1 and is drawn highlighted with its arrow turned up; the others are plain.
 */
public class LargeTabHostAdapter extends BaseAdapter {

    private Context context;
    private List<LargeTabNameBean> list;

    public LargeTabHostAdapter(Context context, List<LargeTabNameBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list is held by reference, so after changing it the caller must call
        // notifyDataSetChanged for the widget to see the new size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items move and are not stable across
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_large_tab_host, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LargeTabNameBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Flag 1 gives orange text and the up arrow; any other flag, including 0, gives dark text
        // and the down arrow. Both branches reset both, so a recycled row never keeps a stale
        // highlight.
        if (bean.getFlag() == 1) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.orange_FE3824));
            holder.ivArrow.setImageResource(R.mipmap.iv_price_top);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.ivArrow.setImageResource(R.mipmap.iv_price_buttom);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivArrow;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }
}
