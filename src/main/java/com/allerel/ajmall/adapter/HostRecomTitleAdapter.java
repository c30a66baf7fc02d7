/*
 * Shows one header row in a vlayout DelegateAdapter and fills its title from the HostActivitysBean
 * passed to the constructor. getItemCount is fixed at 1, so a single holder is bound and only the
 * bean's title is used. The subtitle and root views are bound, but they stay as they were
 * inflated.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostActivitysBean;

/**
 * 设置标题
 */
public class HostRecomTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private Context context;
    private String type;
    private String commonId;
    private HostActivitysBean hostActivitysBean;

    /**
     * The bean is kept by reference, so its title is read at each bind and is not copied here.
     */
    public HostRecomTitleAdapter(Context context, HostActivitysBean hostActivitysBean, LayoutHelper layoutHelper) {
        this.context = context;
        this.hostActivitysBean = hostActivitysBean;
        this.layoutHelper = layoutHelper;
        this.type = type;
        this.commonId = commonId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates MyHolderActivities.
        MyHolderActivities myHolderActivities = (MyHolderActivities) holder;

        String title = hostActivitysBean.getTitle();

        myHolderActivities.tvTitle.setText(title);

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates item_host4 with the parent's layout params but without attaching it, since
        // RecyclerView attaches the row.
        return new MyHolderActivities(inflater.inflate(R.layout.item_host4, viewGroup, false));
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * ButterKnife.bind fills these three fields from the inflated view; their names and types must
     * match the binding class.
     */
    public static class MyHolderActivities extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public MyHolderActivities(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
