/*
 * Lays out the goods of a sales-return request as square thumbnail cells with refund price and
 * quantity, showing only items whose selected flag is not "false". The caller passes the list at
 * construction and may set a display type and a tap callback. onCreateViewHolder inflates a cell,
 * and onBindViewHolder sizes it, fills it from the item at that position and routes taps to the
 * callback.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class SalesReturnGoodsListHorAdapter extends RecyclerView.Adapter<SalesReturnGoodsListHorAdapter.MyHolder> {

    private Context context;
    /**
     * This is the caller's list itself, not a copy, and its size and content are read from it at
     * each count and bind.
     */
    private List<SalesReturnGoodsItem> mList;
    private LayoutInflater inflater;
    /**
     * Cell side in pixels, set to 14/75 of the screen width. Multiplying before dividing means
     * integer division truncates only once, e.g. 1080 * 14 / 75 = 201.
     */
    private int imgWidth;
    /**
     * A value of 1 shows the item's full quantity. Any other value, including the default 0, shows
     * the chosen quantity.
     */
    private int type;
    /**
     * Optional, and taps are ignored while it is null.
     */
    private ICallBack iCallBack;

    public SalesReturnGoodsListHorAdapter(Context context, List<SalesReturnGoodsItem> datas) {
        init(context, datas);
    }

    private void init(Context context, List<SalesReturnGoodsItem> datas) {
        this.context = context;
        this.mList = datas;
        inflater = LayoutInflater.from(context);
        imgWidth = OtherUtils.getScreenWidth(context) * 14 / 75;
    }

    @Override
    public int getItemCount() {
        // Counts every item, including the unselected ones that are bound as hidden cells.
        return mList.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Items whose selected flag is "false" hide the cell and return before any other view is set.
        if (mList.get(position).getSelected().equals("false")){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Reset to visible because a recycled holder may have been hidden by an earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);
        // The cast holds only while rl_parent sits directly in a LinearLayout. Width and height
        // are both set to imgWidth to keep the cell square.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.rl_parent.getLayoutParams();
        linearParams.height = imgWidth;
        linearParams.width = imgWidth;
        holder.rl_parent.setLayoutParams(linearParams);
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    // Passes the position given to this bind, not one looked up at tap time.
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageUtils.loadImage260x260Circular(context,mList.get(position).getCover(),holder.ivPic,8);
        // Shows the refund price text as the item returns it, with no formatting here.
        holder.tv_price.setText(mList.get(position).getRefundPrice());
        if (type == 1){
            String quantity = mList.get(position).getQuantity();
            // Prefixes an "x", so a quantity of "2" shows as "x2".
            holder.tvNum.setText("x" + quantity);
        }else {
            String quantity_select = mList.get(position).getQuantity_select();
            holder.tvNum.setText("x" + quantity_select);
        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_sales_return_goods_list_hor, null));
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped cell, and is set with setiCallBack.
     */
    public interface ICallBack {
        void onClick(int position);
    }
}
