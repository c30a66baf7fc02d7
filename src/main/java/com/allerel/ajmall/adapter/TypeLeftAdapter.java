/*
 * Feeds a list of TypePageBean.Category1ListBean entries to an AdapterView, with each row showing
 * the entry's name. The entry whose flag is 1 is drawn in bold black on white; every other entry
 * gets a gray background and dark gray normal text. Rows are reused through convertView, with a
 * ViewHolder kept in the view's tag.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.TypePageBean;

import java.util.List;

public class TypeLeftAdapter extends BaseAdapter {
    private Context context;
    private List<TypePageBean.Category1ListBean> list;

    public TypeLeftAdapter(Context context, List<TypePageBean.Category1ListBean> list) {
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
        ViewHolder holder = null;
        // On a row's first use it is inflated, and both child lookups are cached in its tag so
        // later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_left, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.viewLeft = (View) convertView.findViewById(R.id.view_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // TextPaint is the TextView's own paint, so setFakeBoldText changes how it draws. Both
        // branches set it because a reused row keeps whatever state it had last.
        TextPaint tp = holder.tvName.getPaint();
        if (list.get(position).getFlag() == 1) {
            holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
            tp.setFakeBoldText(true);

        } else {
            holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.gray_f3f3f3_background));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            tp.setFakeBoldText(false);
        }
        // viewLeft is hidden on every row, whatever the flag.
        holder.viewLeft.setVisibility(View.GONE);
        holder.tvName.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter and carries only the two
     * cached child views.
     */
    static class ViewHolder {
        TextView tvName;
        View viewLeft;
    }
}
