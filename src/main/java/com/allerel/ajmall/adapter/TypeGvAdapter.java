/*
 * BaseAdapter for an AdapterView. getView reuses convertView and stores the two child views in a
 * ViewHolder kept as the view's tag, so findViewById runs only once for each created view. getItem
 * returns the TypeBean2 at a position and getItemId is the position itself, which is what the item
 * click listener receives to look the child up.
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
import com.allerel.ajmall.bean.TypeBean2;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Grid of sub categories under a category row (the row's children, themselves TypeBean2
 * entries): picture and name per child. Taps are handled by
 * the grid's item click listener, which opens the child's category.
 */
public class TypeGvAdapter extends BaseAdapter {

    private Context context;
    private List<TypeBean2> list;

    public TypeGvAdapter(Context context, List<TypeBean2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields 0, so the AdapterView never calls getItem or getView on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a caller that casts the result to TypeBean2 works on the
        // adapter's data and not on a copy.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are positions, not stable values, so the same child gets a different id when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated and tagged only when the AdapterView has none to recycle. A
        // recycled view already carries its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TypeBean2 bean = list.get(position);
        // The picture and name are written on every call, so a recycled cell always shows the
        // current child rather than the previous one.
        ImageUtils.loadImage260x260(context, bean.getLogoUrl(), holder.ivImg);
        holder.tvName.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
