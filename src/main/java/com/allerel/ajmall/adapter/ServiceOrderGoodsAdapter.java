/*
 * Treats every string in the list as a picture URL and loads it through ImageUtils at 260x260 into
 * iv_img of an item_service_order_goods row. Rows have no click listener of their own, and a null
 * list shows nothing.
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
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Goods pictures of an order card in the customer service conversation (the card shows at most
 * three). Each entry is a picture URL.
 */
public class ServiceOrderGoodsAdapter extends RecyclerView.Adapter<ServiceOrderGoodsAdapter.MyHolder> {

    private Context context;
    private List<String> list;
    private final LayoutInflater inflater;

    public ServiceOrderGoodsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be bound before the order's pictures are
        // known.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_service_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // For a non-null String, String.valueOf returns the same string. A null entry becomes the
        // text "null" instead of being passed to the loader as null.
        ImageUtils.loadImage260x260(context, String.valueOf(list.get(position)), holder.ivImg);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        MyHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
