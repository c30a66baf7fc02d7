/*
 * Shows comment options as selectable tags. Each row's text color and background follow the
 * option's selected string, a picture appears when pic is non-empty, and a tap on the row passes
 * its position to ICallBack. The adapter never changes the selection itself; a new look appears
 * only after the list's selected value changes and the row is bound again.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CommentDimensionsBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class TagGoodsAdapterForCommentCheck extends RecyclerView.Adapter<TagGoodsAdapterForCommentCheck.MyHolder> {

    private List<CommentDimensionsBean.CommentOptionsBean> list;
    private Context context;
    private LayoutInflater inflater;
    private ICallBack iCallBack;

    public TagGoodsAdapterForCommentCheck(Context context, List<CommentDimensionsBean.CommentOptionsBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String flag = list.get(position).getSelected();
        String pic = list.get(position).getPic();
        // Only the exact string "true" counts as selected, so "TRUE" or "1" gets the unselected
        // style. flag must be non-null, since equals is called on it.
        if (flag.equals("true")) {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.red_EE5456));
            holder.rlRoot.setBackgroundResource(R.drawable.rectangle_red_red_trans_ee);
        } else {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.rlRoot.setBackgroundResource(R.drawable.rectangle_gray_white_30);
        }

        // TextUtils.isEmpty treats null and "" the same, so either one hides the picture and frees
        // its space.
        if (TextUtils.isEmpty(pic)) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage260x160(context, pic, holder.ivPic);
            // Visibility is set in both branches because a recycled row may still carry the other
            // state.
            holder.ivPic.setVisibility(View.VISIBLE);
        }
        holder.tvTag.setText(list.get(position).getName());
        // The listener captures position as it was at bind time, and a new listener replaces it on
        // every rebind.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no callback set, the tap does nothing for the host but is still reported to
                // analytics.
                if (iCallBack != null)
                    iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_tag_comments_check, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped option, as captured when the row was bound.
     */
    public interface ICallBack {
        void onClick(int position);
    }
}
