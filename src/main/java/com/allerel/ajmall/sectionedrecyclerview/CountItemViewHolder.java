/*
 * Holds the views of one category cell, looked up once by id when the holder is made. The adapter
 * can then set the icon, the name and a click on the root without searching the layout again.
 */
package com.allerel.ajmall.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * 分类页右侧分组里的一个分类格子（R.layout.item_gv_type）：图标和分类名，整格可点。
 */
public class CountItemViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout llRoot;
    public ImageView ivPic;
    public TextView tvName;

    public CountItemViewHolder(View itemView) {
        super(itemView);
        llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
