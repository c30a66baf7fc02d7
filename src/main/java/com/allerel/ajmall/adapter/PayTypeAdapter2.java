/*
 * Fills a list of payment-type rows from PayTypeViewListBean entries, reusing row views through a
 * ViewHolder kept in each view's tag. A row whose pay type is "OnlinePay" also gets a horizontal
 * strip of the saved payment methods, shown through a new PayCardAdapter over the shared
 * paymentMethods list. Events leave through two callbacks. ICallBack.changeCard receives the pmId
 * of a tapped card. ICallBack2.toButtom fires when the card adapter reports a default card that
 * has warning text. Both are called without null checks, so the setters must be called before
 * those events can happen.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.HorizontalListView;

import java.util.List;

public class PayTypeAdapter2 extends BaseAdapter {
    private Context context;
    private List<PayBean.PayTypeViewListBean> list;
    private ICallBack iCallBack;
    private ICallBack2 iCallBack2;
    /**
     * The same list backs every nested PayCardAdapter, and card positions from those adapters
     * index straight into it; it must be non-null whenever an "OnlinePay" row is drawn.
     */
    List<PayBean.PaymentMethodListBean> paymentMethods;

    public PayTypeAdapter2(Context context, List<PayBean.PayTypeViewListBean> list, List<PayBean.PaymentMethodListBean> paymentMethods) {
        this.context = context;
        this.list = list;
        this.paymentMethods = paymentMethods;
    }

    @Override
    public int getCount() {
        // list must be non-null; its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters in item_pay_type are
            // not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag, so a recycled row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.loadImage(context, list.get(position).getIconUrl(), holder.ivLeft);
        holder.tvType.setText(list.get(position).getPayTypeTitle());
        holder.tvServicePrice.setText(list.get(position).getPayTypeDesc());
        // The tip is set or hidden on every call because a recycled row would otherwise keep the
        // previous row's tip.
        if (TextUtils.isEmpty(list.get(position).getPayTypeWarningText())){
            holder.tvOrderTip.setVisibility(View.GONE);
        }else {
            holder.tvOrderTip.setText(list.get(position).getPayTypeWarningText());
            holder.tvOrderTip.setVisibility(View.VISIBLE);
        }

        // getPayType() must not be null here. Rows of any other type hide hor_view.
        if (list.get(position).getPayType().equals("OnlinePay")) {
            // With no saved methods the strip is hidden and the row's texts stay as set above.
            if (paymentMethods.size() != 0) {
                // For an online row with warning text, that text also replaces the description in
                // tvServicePrice.
                if(!TextUtils.isEmpty(list.get(position).getPayTypeWarningText())){
                    holder.tvServicePrice.setText(list.get(position).getPayTypeWarningText());
                }
                // A fresh card adapter and listeners are attached on each getView call for this
                // row.
                PayCardAdapter adapter = new PayCardAdapter(context, paymentMethods);
                // A final copy lets the anonymous callback reach the holder.
                final ViewHolder tipHolder = holder;
                adapter.setiCallBack(new PayCardAdapter.ICallBack() {
                    @Override
                    public void defaultIndex(int position) {
                        // Here position is a card index into paymentMethods, not the row position.
                        // This toggles the whole rlOrderTip container, while the earlier branch
                        // only toggles tvOrderTip.
                        if (TextUtils.isEmpty( paymentMethods.get(position).getWarningText())){
                            tipHolder.rlOrderTip.setVisibility(View.GONE);
                        }else {
                            tipHolder.rlOrderTip.setVisibility(View.VISIBLE);
                            tipHolder.tvOrderTip.setText(paymentMethods.get(position).getWarningText());
                            // Only reached when the default card has warning text; iCallBack2 must
                            // already be set.
                            iCallBack2.toButtom();
                        }
                    }
                });
                holder.hor_view.setAdapter(adapter);
                holder.hor_view.setVisibility(View.VISIBLE);
                holder.hor_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped card's index maps to the same entry in paymentMethods, whose
                        // pmId goes to changeCard.
                        String pmId = paymentMethods.get(position).getPmId();
                        iCallBack.changeCard(pmId);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            } else {
                holder.hor_view.setVisibility(View.GONE);
            }
        } else {
            holder.hor_view.setVisibility(View.GONE);
        }
        // The check icon is hidden on every row regardless of type.
        holder.ivCheck.setVisibility(View.GONE);

        return convertView;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, which looks up the matching
     * ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_service_price)
        TextView tvServicePrice;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_order_tip)
        TextView tvOrderTip;
        @BindView(R.id.rl_order_tip)
        RelativeLayout rlOrderTip;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.hor_view)
        HorizontalListView hor_view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void changeCard(String id);
    }

    public void setiCallBack2(ICallBack2 iCallBack2) {
        this.iCallBack2 = iCallBack2;
    }

    public interface ICallBack2 {
        void toButtom();
    }
}
