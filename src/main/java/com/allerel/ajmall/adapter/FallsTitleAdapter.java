/*
 * Supplies one title row to a vlayout DelegateAdapter. It returns the LayoutHelper it was given,
 * always reports a count of one, and inflates item_falls_title into a MyHolderStick. Binding
 * changes nothing, so the row shows whatever the layout itself holds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class FallsTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ICallBack iCallBack;
    private LayoutHelper layoutHelper;

    /**
     * The given layout helper decides where vlayout places this row; the inflater is created once
     * from the context.
     */
    public FallsTitleAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new MyHolderStick(mInflater.inflate(R.layout.item_falls_title, parent, false));
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so exactly one title row appears whatever other data exists.
        return 1;
    }

    static class MyHolderStick extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_falls_title)
        TextView tv_falls_title;

        public MyHolderStick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ICallBack {
        public void onClick(String s);
    }


}
