/*
 * Shows one order's products as square tiles in a horizontal strip. Each tile has the product
 * cover, the sale tag built from its decoration, and an "x" plus quantity count that appears only
 * when there is no decoration. The constructor stores the list and computes one tile side from the
 * screen width. onCreateViewHolder inflates the tile layout and the holder binds its views.
 * onBindViewHolder resizes each tile to that side and sends taps to the optional callback set
 * through setiCallBack.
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
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class OrderGoodsHorListAdapter extends RecyclerView.Adapter<OrderGoodsHorListAdapter.MyHolder> {
    private Context context;
    private List<OrderListBean.ListBean> mList;
    private LayoutInflater inflater;
    private OrderGoodsHorListAdapter.ICallBack iCallBack;
    /**
     * Side length shared by every tile, fixed at construction; it is not recomputed if the screen
     * width changes later.
     */
    private int imgWidth;
    public OrderGoodsHorListAdapter(Context context, List<OrderListBean.ListBean> mList) {
        init(context,mList);
    }

    private void init(Context context, List<OrderListBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        // The screen width minus 220, split three ways: a width of 1080 gives (1080 - 220) / 3 =
        // 286, and integer division drops any remainder.
        imgWidth = (OtherUtils.getScreenWidth(context) - 220) / 3;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setiCallBack(ICallBack iCallBack){
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsHorListAdapter.MyHolder holder, final int position) {
        // The cast assumes rl_parent sits inside a RelativeLayout; width and height both get
        // imgWidth, so each tile is square.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rl_parent.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        holder.rl_parent.setLayoutParams(lp);

        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The captured position is the one at bind time; with no callback set, a tap is
                // only recorded by the analytics helper.
                if (iCallBack != null){
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both overlay views are hidden on every bind, so a recycled tile never keeps them
        // visible.
        holder.ll_all.setVisibility(View.GONE);
        holder.iv_trans.setVisibility(View.GONE);
        ImageUtils.loadImage260x260(context, mList.get(position).getCover(), holder.ivPic);

        DecorationBean decorationBean = mList.get(position).getDecoration();
        GoodsSaleTagUtils.loadSaleTagNew(decorationBean, holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);
        // The quantity label is shown only when the product has no decoration, so a quantity of
        // "2" reads "x2"; otherwise the label is hidden.
        holder.tvNum.setTextSize(14);
        if (decorationBean==null){
            String quantity = this.mList.get(position).getQuantity();
            holder.tvNum.setText("x" + quantity);
            holder.tvNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvNum.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public OrderGoodsHorListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View view = inflater.inflate(R.layout.item_pay_goods_list, null);
        return new OrderGoodsHorListAdapter.MyHolder(view);
    }
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_all)
        LinearLayout ll_all;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_trans)
        ImageView iv_trans;
        @BindView(R.id.tv_num)
        TextView tvNum;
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
            ButterKnife.bind(this,itemView);
        }
    }
    public interface ICallBack{
        void onClick(int position);
    }
}
