/*
 * Looks up the banner image, title container and title text views once when the holder is created.
 * Binding code then reaches them through public fields without further findViewById calls.
 */
package com.allerel.ajmall.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * 分类页右侧分组的头部（R.layout.view_count_header）：一张横幅图，或一个带标题文字的标题栏。
 */
public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivBanner;
    public View rl_title;
    public TextView tvTitle;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        ivBanner = (ImageView) itemView.findViewById(R.id.iv_banner);
        rl_title = itemView.findViewById(R.id.rl_title);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
