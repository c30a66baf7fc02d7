/*
 * Binds an order's products to RecyclerView rows, showing the badge, cover, category name, joined
 * properties, price, currency, quantity and a sale tag. onCreateViewHolder inflates a row and
 * MyHolder resolves its views once. onBindViewHolder then rewrites every view from the
 * PayProductListBean at that position. Row taps and edit-icon taps are passed out as positions
 * through ICallBack, which the owner can set with setiCallBack at any time, because the listeners
 * read the field when clicked, not when bound.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;

import java.util.List;

public class OrderDetailsGoodsListAdapter extends RecyclerView.Adapter<OrderDetailsGoodsListAdapter.MyHolder>{

    private Context context;
    private List<PayProductListBean> mList;
    private LayoutInflater inflater;
    /**
     * May stay null. Both click listeners check it, and if it is null they only report the click
     * to SensorsDataAutoTrackHelper.
     */
    private  OrderDetailsGoodsListAdapter.ICallBack iCallBack;
    public OrderDetailsGoodsListAdapter(Context context, List<PayProductListBean> list) {
        this.context = context;
        this.mList = list;
        inflater=LayoutInflater.from(context);
    }

    class MyHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.iv_edit_goods)
        ImageView iv_edit_goods;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_name)
        RelativeLayout rlName;
        @BindView(R.id.tv_types)
        TextView tvTypes;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final PayProductListBean bean = mList.get(position);
        String ajAuthPic = bean.getAjAuthPic();
        // Items that MyTextUtils.isBlank accepts hide the badge, so a recycled row does not keep
        // the previous item's badge showing.
        if (!MyTextUtils.isBlank(ajAuthPic)) {
            holder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajAuthPic, holder.iv_aj);
        } else {
            holder.iv_aj.setVisibility(View.GONE);
        }

        // Only the exact string "true" shows the edit icon; a value such as "TRUE" or "1" hides
        // it.
        if (bean.getCanUpdateSku().equals("true")){
            holder.iv_edit_goods.setVisibility(View.VISIBLE);
        }else{
            holder.iv_edit_goods.setVisibility(View.GONE);
        }

        holder.iv_edit_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    // position is the value captured at bind time, not read from the holder at
                    // click time.
                    iCallBack.onEdit(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //商品图片
        ImageUtils.loadImage260x260(context, bean.getCover(), holder.ivBig);
        holder.tvName.setText(bean.getCategoryName());
        List<String> propViews = bean.getPropViews();
        StringBuffer sb = new StringBuffer();
        // Joins properties with single spaces, so ["Red", "XL"] gives "Red XL". The test is on the
        // text built so far, so a leading empty property adds no space: ["", "XL"] gives "XL". An
        // empty list gives an empty label.
        for (int j = 0; j < propViews.size(); j++) {
            if (TextUtils.isEmpty(sb.toString())) {
                sb.append(propViews.get(j));
            } else {
                sb.append(" " + propViews.get(j));
            }
        }
        holder.tvTypes.setText(sb.toString());

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != iCallBack) {
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvPrice.setText(bean.getSalePriceAmount());
        holder.tvPrice2.setText(bean.getSalePriceCurrency());
        // Quantity is shown with an "x " prefix, so 2 becomes "x 2".
        holder.tvGoodsNum.setText("x " + bean.getQuantity());
        // Hands the item's decoration and four row views to GoodsSaleTagUtils.loadSaleTagNew for
        // the sale tag.
        GoodsSaleTagUtils.loadSaleTagNew(mList.get(position).getDecoration(), holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params.
        // RecyclerView attaches the row itself.
        return new MyHolder(inflater.inflate(R.layout.item_order_details_goods_list, parent ,false));
    }


    /**
     * onClick receives the row position from a tap on rlParent, and onEdit from a tap on the edit
     * icon.
     */
    public interface ICallBack {
        public void onClick(int postion);

        void onEdit(int position);
    }


}
