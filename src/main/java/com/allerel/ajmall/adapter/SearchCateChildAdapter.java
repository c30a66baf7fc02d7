/*
 * Loads each ItemViewsBean's cover URL into the picture of an item_search_cate_child row through
 * ImageUtils at 260x260, and reports a tap on the picture as an index. The list is held by
 * reference and must not be null, because getItemCount calls size on it directly. Changes to the
 * list need a notify call before the next layout.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SearchButtomBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Goods pictures of one search category row, in a horizontal list; a tap reports the picture's
 * index through ICallBack.
 */
public class SearchCateChildAdapter extends RecyclerView.Adapter<SearchCateChildAdapter.MyHolder> {

    private Context context;
    private List<SearchButtomBean.ItemViewsBean> list;
    private final LayoutInflater inflater;
    /**
     * Optional. Until setiCallBack is called, taps are only recorded for analytics.
     */
    private ICallBack iCallBack;

    public SearchCateChildAdapter(Context context, List<SearchButtomBean.ItemViewsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int i);
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so constructing the adapter with a null list throws a
        // NullPointerException as soon as the RecyclerView asks for the count.
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_search_cate_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivImg);
        // The listener sits on the image view, not on the row, so only taps on the picture itself
        // are reported.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Read at tap time, so an item that has moved since binding reports its current
                // index. Taps that arrive with NO_POSITION are dropped, and analytics still
                // records them.
                int pos = holder.getAdapterPosition();
                if (iCallBack != null && pos != RecyclerView.NO_POSITION) {
                    iCallBack.onClick(pos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        MyHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
