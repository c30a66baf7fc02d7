/*
 * RecyclerView version of the category list: each row shows one TypeBean2's name above a grid of
 * its children. onCreateViewHolder inflates the row and MyHolder binds its views through
 * ButterKnife. onBindViewHolder then fills the name, gives the grid a new adapter and sets both
 * click listeners. A row click opens CategoryActivity with the category id, and a grid cell click
 * opens it with the child id and page_type 1; both also report to the analytics helper.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.TypeBean2;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.GridViewExtent;

import java.util.List;

public class TypeRightAdapter2 extends RecyclerView.Adapter<TypeRightAdapter2.MyHolder> {

    private Context context;
    /**
     * Kept by reference; getItemCount reads its size on every call, so the caller's changes show
     * only after a notify call.
     */
    private List<TypeBean2> list;


    public TypeRightAdapter2(Context context, List<TypeBean2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Set on every bind because RecyclerView reuses holders for other positions; the listener
        // captures this bind's position.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", list.get(position).getCategoryId());
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvName.setText(list.get(position).getName());
        // A new grid adapter is made per bind, while the row views themselves are recycled; the
        // holder keeps no reference to the adapter.
        TypeGvAdapter goodsAdapter = new TypeGvAdapter(context, list.get(position).getChildren());
        holder.gvGoods.setAdapter(goodsAdapter);
        holder.gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Bundle bundle = new Bundle();
                // position picks the row and pos the cell in its grid: with position 1 and pos 3,
                // the id comes from the fourth child of the second category.
                bundle.putString("categoryId", list.get(position).getChildren().get(pos).getCategoryId());
                bundle.putInt("page_type", 1);
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false takes the row's layout params from the
        // RecyclerView but leaves attaching the row to it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_type_right, parent, false);
        MyHolder myHolder = new MyHolder(convertView);
        return myHolder;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.gv_goods)
        GridViewExtent gvGoods;

        public MyHolder(View view) {
            super(view);
            // Fills the three @BindView fields from view; without this call they would stay null
            // and onBindViewHolder would throw.
            ButterKnife.bind(this, view);
        }
    }
}
