/*
 * Feeds a list of TypeBean2 categories to an AdapterView, one row per category showing its name
 * above a grid of its children. getView inflates a row only when none is recycled and keeps its
 * child views in a ViewHolder stored in the row's tag. On every call it then rebinds the name, a
 * new grid adapter and both click listeners for the current position. Tapping the row opens
 * CategoryActivity with that category's id, while tapping a grid cell opens it with the child's id
 * and page_type 1; both taps are also passed to the analytics auto-track helper.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.TypeBean2;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.GridViewExtent;

import java.util.List;

public class TypeRightAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference, not a copy, so changes to it appear after
     * notifyDataSetChanged; getCount and getItem index it directly and throw if it is null.
     */
    private List<TypeBean2> list;


    public TypeRightAdapter(Context context, List<TypeBean2> list) {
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row pays for inflation and the three findViewById lookups; a recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_right, null);
            holder = new ViewHolder();
            holder.allLayout = convertView.findViewById(R.id.ll_all);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.goodsGrid = convertView.findViewById(R.id.gv_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners are set again on every call because a recycled row may now stand for
        // another position, and each listener captures the position it was bound with.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", list.get(position).getCategoryId());
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.nameView.setText(list.get(position).getName());
        // The grid gets a new adapter over this category's children on each bind, which replaces
        // whatever the recycled row showed before.
        holder.goodsAdapter = new TypeGvAdapter(context, list.get(position).getChildren());
        holder.goodsGrid.setAdapter(holder.goodsAdapter);
        holder.goodsAdapter.notifyDataSetChanged();
        holder.goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Bundle bundle = new Bundle();
                // pos indexes the child grid and position the parent row: with position 2 and pos
                // 0, the id comes from the first child of the third category, and page_type 1 is
                // added only on this path.
                bundle.putString("categoryId", list.get(position).getChildren().get(pos).getCategoryId());
                bundle.putInt("page_type", 1);
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout allLayout;
        TextView nameView;
        GridViewExtent goodsGrid;
        TypeGvAdapter goodsAdapter;
    }
}
