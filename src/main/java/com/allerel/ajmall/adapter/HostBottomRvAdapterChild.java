/*
 * Shows a list of child categories as one section of a vlayout DelegateAdapter, placing its items
 * with the LayoutHelper the caller supplies. Each row shows the child's name and logo, and tapping
 * the logo opens CategoryActivity with the child's category id and source fields in a Bundle. The
 * adapter keeps a reference to the caller's list, so the list's size and contents at bind time
 * decide what is shown.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class HostBottomRvAdapterChild extends DelegateAdapter.Adapter<HostBottomRvAdapterChild.MyHolder> {
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private Context context;
    private List<ChildrenBean> list;

    public HostBottomRvAdapterChild(Context context, LayoutHelper layoutHelper, List<ChildrenBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the supplied list: an empty list gives no rows, and a null
        // list fails here.
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance given to the constructor, so the caller decides how
        // this section is laid out.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tvMenu.setText(list.get(position).getName());
        ImageUtils.loadImage260x260(context, list.get(position).getLogoUrl(), holder.ivLogo);
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click reads the list at the position captured when the row was bound. The
                // Bundle therefore holds the fields of whichever child sits at that index when the
                // tap happens.
                Bundle bun = new Bundle();
                // These three keys are the extras this screen passes to CategoryActivity.
                bun.putString("categoryId", list.get(position).getCategoryId());
                bun.putString("sourceParam", list.get(position).getSourceParam());
                bun.putString("sourceScene", list.get(position).getSourceScene());
                OtherUtils.openActivity(context, CategoryActivity.class, bun);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the layout parameters on item_menu_child's
        // root are not applied against the RecyclerView.
        return new MyHolder(inflater.inflate(R.layout.item_menu_child, null));
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
