/*
 * Shows goods thumbnails in a RecyclerView, with each cell sized so four fit across the screen.
 * When enabled, the fourth cell gets an arrow overlay, and every cell reports taps through a
 * callback. init computes the square cell size once from the screen width. onBindViewHolder
 * applies that size, toggles the arrow and quantity views, and loads the cover and sale badge from
 * the item at that position.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class PayGoodsListAdapter extends RecyclerView.Adapter<PayGoodsListAdapter.MyHolder> {
    private Context context;
    private List<PayProductListBean> mList;
    /**
     * Stays false when the two-argument constructor is used. It is read on each bind, so a change
     * affects only rows bound afterwards.
     */
    private boolean isShowArrow;
    private LayoutInflater inflater;

    public PayGoodsListAdapter(Context context,boolean isShowArrow,List<PayProductListBean> list){
        this.isShowArrow = isShowArrow;
        init(context, list);
    }

    public PayGoodsListAdapter(Context context,List<PayProductListBean> list){
        init(context, list);
    }

    /**
     * Side length in pixels of each square cell, fixed at construction.
     */
    private int imgWidth; //屏幕一共显示4个, 多余部分显示箭头
    private void init(Context context,List<PayProductListBean> list){
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        //计算图片大小. 最大4个
        final int padding = (int) context.getResources().getDimension(R.dimen.DIMEN_48PX);
        int width = OtherUtils.getScreenWidth(context);
        // Subtracts the padding and 36 px of gaps (4 times 9), then splits the rest four ways with
        // integer division. For example, a 1080 px screen with 60 px padding gives (1080 - 60 -
        // 36) / 4 = 246.
        imgWidth = (width - padding - 4 * 9)/4;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private ICallBack iCallBack;
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The cast requires rl_parent to sit inside a RelativeLayout in item_pay_goods_list.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_parent.getLayoutParams();
        params.width = imgWidth;  params.height = imgWidth;
        holder.rl_parent.setLayoutParams(params);
        // 当需要显示右箭头并且 position == 3 时, 显示右箭头
        if (isShowArrow && (position == 3)) {
            holder.iv_trans.setVisibility(View.VISIBLE);
            holder.ll_all.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.iv_trans.setVisibility(View.GONE);
            holder.ll_all.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and reports the position captured at bind time.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iCallBack != null){
                    iCallBack.onClick(position);
                }
            }
        });
        ImageUtils.loadImage260x260(context,mList.get(position).getCover(),holder.ivPic);

        DecorationBean decoration = mList.get(position).getDecoration();
        // This branch runs after the arrow toggle and makes tvNum visible again, so a fourth cell
        // with no decoration shows its count even with arrows on. For example, a quantity of "2"
        // reads x2.
        if(decoration==null){
            String quantity = mList.get(position).getQuantity();
            holder.tvNum.setText("x" + quantity);
            holder.tvNum.setVisibility(View.VISIBLE);
            GoodsSaleTagUtils.loadSaleTagNew(null,holder.llTop,holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);
        }else{
            GoodsSaleTagUtils.loadSaleTagNew(decoration,holder.llTop,holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);
            // When a decoration is present, the badge takes the place of the count.
            holder.tvNum.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout attributes are not applied and
        // RecyclerView supplies default layout params.
        View view = inflater.inflate(R.layout.item_pay_goods_list, null);
        return new MyHolder(view);
    }

    //点击监听
    public interface ICallBack{
        /**
         * Receives the adapter position of the tapped cell.
         */
        void onClick(int position);
    }

    /**
     * An inner, non-static holder whose fields ButterKnife fills from the item view in the
     * constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_trans) ImageView iv_trans;
        @BindView(R.id.ll_all) LinearLayout ll_all;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
