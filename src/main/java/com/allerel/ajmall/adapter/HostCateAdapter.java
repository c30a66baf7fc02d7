/*
 * Supplies a vlayout section that always holds exactly one item: a category header with a title
 * and subtitle above a horizontal list of goods. The title, subtitle, goods list and uniqueId all
 * come from the constructor and stay fixed. Binding passes the goods list and uniqueId on to a
 * SnapHelperAdapter2 set on the nested RecyclerView.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;

import java.util.List;

public class HostCateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ItemsBeanX> list;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private String title,titles;
    private String uniqueId;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public HostCateAdapter(Context context, LayoutHelper layoutHelper, List<ItemsBeanX> list, String uniqueId, String title, String titles) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        this.title=title;
        this.titles=titles;
        this.uniqueId = uniqueId;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder comes from HostActivitysAdapter2, and onBindViewHolder casts to that same
        // type, so these two places must change together.
        return new HostActivitysAdapter2.MyCategoryViewHoler(inflater.inflate(R.layout.item_host_category, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HostActivitysAdapter2.MyCategoryViewHoler lholder= (HostActivitysAdapter2.MyCategoryViewHoler) holder;
        lholder.tvTitle.setText(title);
        lholder.tvTitleS.setText(titles);
        //新建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // A new horizontal, non-reversed manager is set on each bind, replacing any manager from
        // an earlier bind of this holder.
        lholder.recyclerview.setLayoutManager(layoutManager);
        // With an empty goods list, no new adapter is set on the nested list, so only the header
        // texts change.
        if(list.size()!=0) {
            SnapHelperAdapter2 adapter3 = new SnapHelperAdapter2(context, uniqueId, list);
            lholder.recyclerview.setAdapter(adapter3);
            adapter3.getItemCount();
            list.size();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the whole goods list appears as a single row whatever its size.
        return 1;
    }
    static class MyCategoryViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public MyCategoryViewHoler(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

}
