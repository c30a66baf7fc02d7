/*
 * Shows one comment per CommentBean in a RecyclerView through BaseQuickAdapter, which inflates
 * item_comment2 and calls convert with a MyHolder for each row. The constructor reads the height
 * of the large star image once, so every rating bar can be sized to it. convert fills in the
 * comment text, a read-only whole-star rating, a chip list of selected options and a chip list of
 * thumbnails. Tapping a thumbnail opens PhotoViewActivityForComment with the full-size URLs, the
 * comment text and the tapped index.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.PhotoViewActivityForComment;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentBean, CommentsAdapter.MyHolder> {

    int starHeight = 0;

    public CommentsAdapter(Context context, List<CommentBean> list) {
        super(R.layout.item_comment2, list);
        this.context = context;
        this.list = list;

        try {
            // If decoding fails, including when decodeResource returns a null bitmap, the
            // exception is swallowed and starHeight stays 0.
            starHeight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_false).getHeight();
        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        // Counts only the list kept here, which is the same reference handed to the superclass.
        return list.size();
    }

    @Override
    protected void convert(MyHolder viewHolder, final CommentBean bean) {
        // Both visibilities are reset on every bind because holders are reused across comments.
        viewHolder.ivLeft.setVisibility(View.VISIBLE);
        viewHolder.tvUserName.setVisibility(View.GONE);

        viewHolder.tvInfos.setText(bean.getComment());

        // The width wraps the stars while the height is pinned to the star bitmap's height.
        ViewGroup.LayoutParams layoutParams = viewHolder.rb_motion.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = starHeight;
        viewHolder.rb_motion.setLayoutParams(layoutParams);
        // Step 1 together with setIsIndicator(true) gives a read-only bar of whole stars, so score
        // "4" shows four filled stars.
        viewHolder.rb_motion.setStepSize(1);
        viewHolder.rb_motion.setRating(Integer.parseInt(bean.getScore()));
        viewHolder.rb_motion.setIsIndicator(true);


        viewHolder.rv_comment_tags.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // Spacing decorations stack if added again, so each list gets one only when the holder is
        // first bound; adapters and layout managers are rebuilt on every bind.
        if (viewHolder.rv_comment_tags.getItemDecorationCount() == 0) {
            viewHolder.rv_comment_tags.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        viewHolder.rv_comment_tags.setAdapter(new TagGoodsAdapterForComment(context, bean.getSelectOptions(), R.layout.item_tag_comments));


        viewHolder.rv_comment_img.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        if (viewHolder.rv_comment_img.getItemDecorationCount() == 0) {
            viewHolder.rv_comment_img.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        ImgAdapterForComment imgAdapterForComment = new ImgAdapterForComment(context, bean.getSmallPicUrls(), R.layout.item_comment_img);
        viewHolder.rv_comment_img.setAdapter(imgAdapterForComment);

        // The big URLs are copied into an ArrayList because Bundle.putStringArrayList needs one,
        // and the copy is taken at bind time.
        final ArrayList<String> bigPicUrls = new ArrayList<>();
        bigPicUrls.addAll(bean.getBigPicUrls());

        imgAdapterForComment.setiCallBack(new ImgAdapterForComment.ICallBack() {
            @Override
            public void onClick(int i) {
                Bundle mBundle = new Bundle();
                // The viewer opens at the image matching the tapped thumbnail index i.
                mBundle.putInt("currentPosition", i);

                mBundle.putString("desc", bean.getComment());
                mBundle.putStringArrayList("urls", bigPicUrls);

                OtherUtils.openActivity(context, PhotoViewActivityForComment.class, mBundle);
            }
        });

    }

    private List<CommentBean> list;
    private Context context;


    static class MyHolder extends BaseViewHolder {


        @BindView(R.id.iv_left)
        CircleImageView ivLeft;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.rb_motion)
        RatingBar rb_motion;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv_comment_tags)
        RecyclerView rv_comment_tags;
        @BindView(R.id.tv_infos)
        TextView tvInfos;
        @BindView(R.id.rv_comment_img)
        RecyclerView rv_comment_img;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
