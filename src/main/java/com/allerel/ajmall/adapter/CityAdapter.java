/*
 * Shows a list of place names, with a check mark on the entry whose flag is 1. Row views are
 * recycled through a holder kept in each view's tag.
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
import com.allerel.ajmall.bean.ProviceBean;

import java.util.List;

/**
 * 描  述：地区adapter
 */

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<ProviceBean> list;


    public CityAdapter(Context context, List<ProviceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the two child views found once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvCity;
        ImageView ivCheck;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Passing the parent with attach=false lets the row's root layout params be resolved
            // against the list without adding the row to the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_city, viewGroup, false);
            holder.tvCity = (TextView) view.findViewById(R.id.tv_city);
            holder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any flag other than 1 removes the check mark from layout entirely, since GONE frees its
        // space as well.
        if (list.get(i).getFlag() == 1) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.tvCity.setText(list.get(i).getAddrName());

        return view;
    }

}
