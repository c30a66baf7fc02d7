/*
 * Shows an order's products in the pay dialog, one row per PayProductListBean: cover, optional
 * badge, name, price, quantity, properties and sale tags. The mode set through setType picks which
 * name and price each row shows. It is read on every bind, so a change affects only rows bound
 * afterwards. Tapping a row opens GoodsDetailsActivity for that item, unless the hosting context
 * is PayActivity or PayActivity2.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.activity.PayActivity2;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class PayDialogGoodListAdapter extends RecyclerView.Adapter<PayDialogGoodListAdapter.MyHolder> {
    private Context context;
    private List<PayProductListBean> mList;
    private LayoutInflater inflater;
    /**
     * Display mode, starting at 0. Mode 0 shows the category name with the sale price and
     * currency. Any other value shows the item name with the refund price and currency.
     */
    private int type;

    public PayDialogGoodListAdapter(Context context, List<PayProductListBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String ajAuthPic = mList.get(position).getAjAuthPic();
        // The badge is set visible or gone on every bind so a recycled row does not keep the
        // previous item's badge.
        if (!MyTextUtils.isBlank(ajAuthPic)) {
            holder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajAuthPic, holder.iv_aj);
        } else {
            holder.iv_aj.setVisibility(View.GONE);
        }
        ImageUtils.loadImage260x260(context,mList.get(position).getCover(),holder.ivBig);
        String categoryName = mList.get(position).getCategoryName();
        String salePriceCurrency = mList.get(position).getSalePriceCurrency();
        String salePriceAmount = mList.get(position).getSalePriceAmount();
        if (type == 0) {
            holder.tvName.setText(categoryName);//商品名
            holder.tvPriceType.setText(salePriceCurrency);//币种
            holder.tvPrice.setText(salePriceAmount);//价格
        } else {
            holder.tvName.setText(mList.get(position).getName());//商品名
            holder.tvPrice.setText(mList.get(position).getRefundPriceAmount());//价格
            holder.tvPriceType.setText(mList.get(position).getRefundPriceCurrency());//币种
        }
        //商品数量
        holder.tvGoodsNum.setText("x"+mList.get(position).getQuantity());
        //商品属性
        StringBuffer stringBuffer=new StringBuffer();
        // Joins the properties with single spaces, e.g. ["Red", "XL"] gives "Red XL". A space is
        // added only once the buffer is non-empty, so leading empty entries add no space.
        List<String> propViews = mList.get(position).getPropViews();
        for (int i=0;i<propViews.size();i++){
            if (TextUtils.isEmpty(stringBuffer.toString())){
                stringBuffer.append(propViews.get(i));
            }else {
                stringBuffer.append(" "+propViews.get(i));
            }
        }
        // With no properties, or only empty ones, the property line is hidden rather than left
        // blank.
        if (!TextUtils.isEmpty(stringBuffer)){
            holder.tvTypes.setText(stringBuffer);
            holder.tvTypes.setVisibility(View.VISIBLE);
        }else {
            holder.tvTypes.setVisibility(View.GONE);
        }
        //标签
        GoodsSaleTagUtils.loadSaleTagNew(mList.get(position).getDecoration(), holder.llTop, holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the host is a payment activity. Elsewhere, a row whose
                // item id is empty also ignores taps.
                if (context instanceof PayActivity|| context instanceof PayActivity2) {
                    return;
                }
                if (TextUtils.isEmpty(mList.get(position).getItemUniqueId())) {
                    return;
                }
                Bundle bundle=new Bundle();
                // The item id goes into the bundle under the "GOODS_ID" key that openActivity
                // passes on to the details screen.
                bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(inflater.inflate(R.layout.item_pay_goods_dialog, null));
        return holder;
    }

    /**
     * Holder whose annotated fields are filled once, in the constructor, by ButterKnife.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_types)
        TextView tvTypes;
        @BindView(R.id.rv_types)
        RecyclerView rvTypes;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_type)
        TextView tvPriceType;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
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
}
