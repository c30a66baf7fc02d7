/*
 * Backs a ListView of regions: each row shows a region name, and its check icon is shown only for
 * entries whose flag is 1. Rows reuse their inflated view and a ViewHolder tag, so findViewById
 * runs once per row view. The adapter keeps the caller's list without copying it, so edits to that
 * list appear after notifyDataSetChanged; the list must not be null.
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
import com.allerel.ajmall.bean.AreaBean;

import java.util.List;

/**
 * 描  述：区域列表 adapter。The list is held by reference: the screen flips the flags and refills
 * it in place, then calls notifyDataSetChanged. A flag of 1 marks the chosen region.
 */
public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<AreaBean> list;
    /**
     * Row layout; the public constructor uses item_area, and subclasses pass their own.
     */
    private int layoutId;

    public AreaAdapter(Context context, List<AreaBean> list) {
        this(context, list, R.layout.item_area);
    }

    /**
     * The row layout must hold a TextView tv_area and an ImageView iv_check.
     */
    protected AreaAdapter(Context context, List<AreaBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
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
        // Positions double as ids, so an id changes whenever entries are added or removed before
        // that row.
        return i;
    }

    static class ViewHolder {
        TextView tvArea;
        ImageView ivCheck;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated with the parent for its layout params but not attached, then
        // stores its holder in the tag; recycled rows read that holder back.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
            holder.tvArea = (TextView) view.findViewById(R.id.tv_area);
            holder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AreaBean bean = list.get(i);
        holder.tvArea.setText(bean.getRegionName());
        // Both branches set visibility so a recycled row never keeps another row's check mark.
        if (bean.getFlag() == 1) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        return view;
    }
}
