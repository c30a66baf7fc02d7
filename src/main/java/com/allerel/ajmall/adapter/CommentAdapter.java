/*
 * Shows a list of comments, each with an avatar, a read-only star rating, the comment text and a
 * hidden date. When a row is first inflated, the rating bar's height is set to the height of the
 * large empty-star image. Recycled rows keep that height and only rebind their data.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.CircleImageView;

import java.util.List;

/**
 * 描  述：评价适配
 */

public class CommentAdapter extends BaseAdapter {


    private Context context;
    private List<CommentBean> list;

    public CommentAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder = new ViewHolder(view);

            // If the star image cannot be decoded and an exception is thrown, height stays 0 and
            // the rating bar is laid out with zero height.
            int height = 0;
            try {
                Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_false);
                height = myBitmap.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs only for newly inflated rows, because a recycled row already carries these
            // layout params.
            ViewGroup.LayoutParams para = holder.rbMotion.getLayoutParams();
            para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            para.height = height;
            holder.rbMotion.setLayoutParams(para);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageUtils.loadImage260x260(context,list.get(i).getAvatarUrl(),holder.ivLeft);
        // Whole-star steps, read-only. The score text is parsed as a float, so "4" shows four
        // stars; text that is not a number throws NumberFormatException.
        holder.rbMotion.setStepSize(1);
        holder.rbMotion.setRating(Float.parseFloat(list.get(i).getScore()));
        holder.rbMotion.setIsIndicator(true);
        holder.tvTime.setText(list.get(i).getDate());
        // The date text is set but the view is hidden, so the date is never shown.
        holder.tvTime.setVisibility(View.GONE);
        holder.tvInfos.setText(list.get(i).getComment());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_left)
        CircleImageView ivLeft;
        @BindView(R.id.rb_motion)
        RatingBar rbMotion;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_infos)
        TextView tvInfos;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
