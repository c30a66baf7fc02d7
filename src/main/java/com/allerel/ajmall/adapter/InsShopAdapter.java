/*
 * Supplies a single-row vlayout section holding a title and a horizontal RecyclerView. That
 * RecyclerView shows every InsHotBean in mList through InsShopChildAdapter. The layout helper
 * comes in through the constructor and is handed back unchanged to the DelegateAdapter.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.InsHotBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;

import java.util.List;

public class InsShopAdapter extends DelegateAdapter.Adapter<InsShopAdapter.MyHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<InsHotBean> mList;
    private LayoutHelper layoutHelper;


    public InsShopAdapter(Context context, LayoutHelper layoutHelper, List<InsHotBean> mList) {
        this.context = context;
        this.mList = mList;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each bind installs a fresh horizontal layout manager and a new child adapter over the
        // same list, so changes to mList appear once this row is rebound.
        holder.rvIns.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The count check stops a reused holder from stacking another spacing decoration on each
        // rebind.
        if (holder.rvIns.getItemDecorationCount() == 0) holder.rvIns.addItemDecoration(new SpaceItemDecoration2(20, true));
        InsShopChildAdapter adapter = new InsShopChildAdapter(context, mList);
        holder.rvIns.setAdapter(adapter);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the layout's own root params are kept.
        View view = inflater.inflate(R.layout.item_ins_shop, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public int getItemCount() {
        // The whole list lives inside one row, so this section always has exactly one item.
        return 1;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rv_ins)
        RecyclerView rvIns;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
