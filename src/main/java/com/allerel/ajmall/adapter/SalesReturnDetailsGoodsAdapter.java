/*
 * Lists the goods of a return order, one row per ReturnOrderSkuViewsBean. Each row shows a cover
 * image, the name, the joined property values, the refund description, the refund amount with its
 * currency and the quantity. Rows are inflated from item_return_order_details_goods_list, and
 * MyHolder finds their views through ButterKnife. Tapping a row's parent layout passes its
 * position to ICallBack when one is set. The list is kept by reference, so changes to it show only
 * after the caller notifies the adapter.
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
import com.allerel.ajmall.bean.SalesReturnDetailsBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class SalesReturnDetailsGoodsAdapter extends RecyclerView.Adapter<SalesReturnDetailsGoodsAdapter.MyHolder> {
    private List<SalesReturnDetailsBean.ReturnOrderSkuViewsBean> mList;
    private Context context;
    private LayoutInflater inflater;

    public SalesReturnDetailsGoodsAdapter(Context context, List<SalesReturnDetailsBean.ReturnOrderSkuViewsBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_big)
        ImageView ivBig;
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
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching lets the row take the RecyclerView's
        // layout params.
        return new MyHolder(inflater.inflate(R.layout.item_return_order_details_goods_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        SalesReturnDetailsBean.ReturnOrderSkuViewsBean bean = mList.get(position);
        ImageUtils.loadImage260x260(context, bean.getCover(), myHolder.ivBig);
        myHolder.tvName.setText(bean.getName());
        // The property list must not be null. An empty list leaves the types text blank.
        List<String> propViews = bean.getPropViews();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < propViews.size(); i++) {
            // Values are joined with single spaces: the first goes in as it is and each later one
            // gets a leading space. For example, Red then XL gives Red XL.
            if (TextUtils.isEmpty(sb.toString())) {
                sb.append(propViews.get(i));
            } else {
                sb.append(" " + propViews.get(i));
            }
        }

        myHolder.tvTypes.setText(sb.toString());
        // The listener captures the position at bind time. A row that moves without being rebound
        // reports its old index.
        myHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a callback the tap is still reported to analytics but otherwise ignored.
                if (iCallBack != null) {
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String refundDesc = bean.getRefundDesc();
        // A null or empty refund description hides the text with GONE, so it takes no space in the
        // row.
        if (TextUtils.isEmpty(refundDesc)) {
            myHolder.tv_des.setVisibility(View.GONE);
        } else {
            myHolder.tv_des.setText(refundDesc);
            myHolder.tv_des.setVisibility(View.VISIBLE);
        }

        myHolder.tvPrice.setText(bean.getRefundPriceAmount());
        myHolder.tvPrice2.setText(bean.getRefundPriceCurrency());
        // The quantity is prefixed with x and a space. For example, 3 is shown as x 3.
        myHolder.tvGoodsNum.setText("x " + bean.getQuantity());
        // Both price texts are set to the same dark color on every bind, so recycled rows always
        // show it.
        myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
        myHolder.tvPrice2.setTextColor(context.getResources().getColor(R.color.black_333333));
    }

    public interface ICallBack {
        void onClick(int position);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private ICallBack iCallBack;

}
