/*
 * Adapter for the home gallery floor. Each ItemsBeanX becomes a cell with its cover picture and
 * sale price text. The gallery's item click listener gets the same positions, so it indexes this
 * same list to find the tapped goods. Cells are recycled through a ViewHolder kept as the view's
 * tag.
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
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Cells of the home "gallery" floor (an android.widget.Gallery): goods picture and sale price.
 * Taps are handled by the gallery's item click listener, which indexes the same list.
 */
public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private List<ItemsBeanX> list;

    public GalleryAdapter(Context context, List<ItemsBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the gallery shows nothing instead of failing. getItem
        // and getView are not null-checked and rely on the count being 0 then.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching applies the gallery's layout params
            // to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ItemsBeanX bean = list.get(position);
        // Picture and price are both set on every bind, so a recycled cell never keeps the
        // previous goods' data.
        ImageUtils.loadImage260x260(context, bean.getCoverUrl(), holder.ivImg);
        holder.tvPrice.setText(bean.getSalePrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvPrice;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
