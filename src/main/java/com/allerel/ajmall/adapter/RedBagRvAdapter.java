/*
 * Supplies one section of a vlayout DelegateAdapter, creating an item_host_redbag holder for each
 * entry in list. The LayoutHelper given to the constructor is handed back unchanged when vlayout
 * asks for one. onBindViewHolder writes nothing into the holder, so every row shows the layout as
 * inflated, and the entries only set the row count.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;

import java.util.List;

public class RedBagRvAdapter extends DelegateAdapter.Adapter<RedBagRvAdapter.MyHolder2> {
    private Context context;
    private List<ItemsBeanX> list;
    private LayoutHelper layoutHelper;
    /**
     * Built once from context in the constructor and reused for every holder.
     */
    private final LayoutInflater inflater;

    public RedBagRvAdapter(Context context, LayoutHelper layoutHelper, List<ItemsBeanX> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // list must be non-null; only its size is used.
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyHolder2 myHolder2, int i) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout uses this helper to place this section's rows.
        return layoutHelper;
    }

    @Override
    public MyHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item root's layout parameters.
        return new RedBagRvAdapter.MyHolder2(inflater.inflate(R.layout.item_host_redbag, null));
    }



    public static class MyHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_background)
        ImageView ivBackground;

        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;


        /**
         * ButterKnife.bind fills the four fields through the matching ViewBinding class.
         */
        public MyHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
