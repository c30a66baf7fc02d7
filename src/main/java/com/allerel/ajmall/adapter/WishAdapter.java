/*
 * BaseAdapter for the wish list rows, with the same convertView and ViewHolder-tag reuse as the
 * other list adapters. getItem returns the WishBean itself and getItemId is the position. The list
 * is held by reference and must be non-null, since getCount calls size on it directly.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.WishBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Rows of the wish list (followed goods): picture, name, sale price and struck-through market
 * price. Taps are handled by the list's item click listener, which opens the goods.
 */
public class WishAdapter extends BaseAdapter {

    private Context context;
    private List<WishBean> list;

    public WishAdapter(Context context, List<WishBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so a null list throws as soon as the AdapterView asks for
        // the count.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wish, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WishBean bean = list.get(position);
        ImageUtils.loadImage260x260(context, bean.getCoverUrl(), holder.ivImg);
        holder.tvName.setText(bean.getItemName());
        // Both prices are set as the strings the bean holds; nothing here adds formatting or a
        // currency.
        holder.tvPrice.setText(bean.getSalePrice());
        holder.tvLose.setText(bean.getMarketPrice());
        // setFlags sets the paint's flags to exactly these two, so the market price is always
        // drawn struck through and anti-aliased. Because this runs on every bind, a recycled row
        // is styled the same way.
        holder.tvLose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvPrice;
        TextView tvLose;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvLose = (TextView) view.findViewById(R.id.tv_lose);
        }
    }
}
