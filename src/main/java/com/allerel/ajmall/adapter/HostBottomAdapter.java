/*
 * Fills product rows in a quick-adapter list. For each item it loads a rounded cover image, the
 * sale price, a struck-through market price, the follow count, a like icon chosen from the follow
 * state, and sale tags drawn from the item's decoration. Tapping the like area switches the icon
 * to the liked image at once and reports the row's layout position to the listener set through
 * setLikeClickListener. Rows use the item_recom5 layout and MyHolder, whose views are bound by
 * ButterKnife when the holder is created.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.HostListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class HostBottomAdapter extends BaseQuickAdapter<HostListBean.ItemsBean, HostBottomAdapter.MyHolder> {

    private Context context;
    private OnLikeClickListener onLikeClickListener;

    public HostBottomAdapter(Context context, @Nullable List<HostListBean.ItemsBean> data) {
        // Every row inflates the layout id passed to the base class, so that layout must contain
        // each id bound in MyHolder.
        super(R.layout.item_recom5, data);
        this.context = context;
    }

    public void setLikeClickListener(OnLikeClickListener onLikeClickListener){
        this.onLikeClickListener = onLikeClickListener;
    }
    @Override
    protected void convert(final MyHolder holder, HostListBean.ItemsBean item) {
        ImageUtils.loadImage260x260CircularNormal(context,  item.getCoverUrl(),holder.ivPic);
        holder.tvPrice.setText(item.getSalePrice());
        holder.tvZanNum.setText(item.getFollowNumberStr());
        holder.tvPrice2.setText(item.getMarketPrice());
        // The strike-through flag is set on the view's own Paint on every bind, and setFlags
        // replaces all other paint flags with this one.
        holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Any non-empty followed value shows the liked icon and an empty string shows the unliked
        // one. Holders are reused, so both branches are needed to keep a recycled row from showing
        // the previous item's icon.
        if(!item.getFollowed().equals("")){
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        }else{
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }
        //重新渲染 上面的标签
        DecorationBean decoration = item.getDecoration();
        GoodsSaleTagUtils.loadSaleTagNew(decoration,holder.llTop,holder.tvTop,holder.tvStatusTop, holder.tvStatusButtom);
        // loadSaleTagNew has already filled the tag views above. The top tag container is then
        // shown only when there is no decoration or its label is empty, and hidden when a label is
        // set.
        if(decoration == null || TextUtils.isEmpty(decoration.getLabel())){
            holder.ll_top_root.setVisibility(View.VISIBLE);
        }else{
            holder.ll_top_root.setVisibility(View.GONE);
        }

        //like
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The icon changes to liked before the listener runs and does not wait for any
                // result. onLikeClickListener is used directly here, so setLikeClickListener must
                // have been called before any like area can be tapped.
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                // getLayoutPosition is read at tap time, so it gives the row's current position
                // rather than the one it had when bound.
                onLikeClickListener.onLikeClick(holder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through
     * HostBottomAdapter$MyHolder_ViewBinding, which assigns them directly, so they cannot be
     * private.
     */
    public static class MyHolder extends BaseViewHolder{
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the layout position of the row whose like area was tapped.
     */
    public interface OnLikeClickListener{
        void onLikeClick(int position);
    }
}
