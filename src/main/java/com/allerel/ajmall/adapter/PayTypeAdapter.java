/*
 * Lists payment types in an AdapterView, one row per PayBean.PayTypeViewListBean. getView fills a
 * newly inflated row with the type's icon, title, description, warning tip and check state. For
 * OnlinePay with saved payment methods it adds a horizontal card list. For cash on delivery with
 * risk type "1" it shows a link to the order screen. Card events leave through two callbacks,
 * ICallBack for a card tap and ICallBack2 when a card's warning is shown, so both must be set
 * before those events happen.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.HorizontalListView;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private Context context;//上下文
    private List<PayBean.PayTypeViewListBean> list;//需要的数据
    private ICallBack iCallBack;
    private ICallBack2 iCallBack2;
    /**
     * Saved payment methods shown as cards under the OnlinePay row; the card positions reported by
     * the card list index into this list.
     */
    List<PayBean.PaymentMethodListBean> paymentMethods;
    /**
     * Only "1" on a cash-on-delivery row shows the order-check link; null, empty or other values
     * show nothing.
     */
    private String riskType = "";

    public PayTypeAdapter(Context context, List<PayBean.PayTypeViewListBean> list, List<PayBean.PaymentMethodListBean> paymentMethods, String riskType) {
        this.context = context;
        this.list = list;
        this.paymentMethods = paymentMethods;
        this.riskType = riskType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the view passed in, so no state from
        // another position carries over; with a null parent, the layout root's own params are not
        // applied.
        view = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
        final ViewHolder holder = new ViewHolder(view);
        ImageUtils.loadImage(context, list.get(i).getIconUrl(), holder.ivLeft);
        holder.tvType.setText(list.get(i).getPayTypeTitle());//设置名字
        holder.tvServicePrice.setText(list.get(i).getPayTypeDesc());

        // The discount strip and the card list are handled only for OnlinePay; other types just
        // hide the strip.
        if (list.get(i).getPayType().equals("OnlinePay")) {
            String disCountText = list.get(i).getDisCountText();
            if (TextUtils.isEmpty(disCountText)) {
                holder.llSale.setVisibility(View.GONE);
            } else {
                holder.tvSaleOnlie.setText(disCountText);
                holder.llSale.setVisibility(View.VISIBLE);
            }
            // With saved methods present, the type's warning text, when non-empty, replaces the
            // description text.
            if (paymentMethods.size() != 0) {
                if (!TextUtils.isEmpty(list.get(i).getPayTypeWarningText())) {
                    holder.tvServicePrice.setText(list.get(i).getPayTypeWarningText());
                }

                PayCardAdapter adapter = new PayCardAdapter(context, paymentMethods);
                // Called by the card adapter with a card position. A card with warning text shows
                // that text in the tip area and calls ICallBack2.toButtom, so setiCallBack2 must
                // have run by then.
                adapter.setiCallBack(new PayCardAdapter.ICallBack() {
                    @Override
                    public void defaultIndex(int pos) {
                        if (TextUtils.isEmpty(paymentMethods.get(pos).getWarningText())) {
                            holder.rlOrderTip.setVisibility(View.INVISIBLE);
                        } else {
                            holder.rlOrderTip.setVisibility(View.VISIBLE);
                            holder.tvOrderTip.setText(paymentMethods.get(pos).getWarningText());
                            iCallBack2.toButtom();
                        }
                    }
                });
                holder.hor_view.setAdapter(adapter);
                holder.hor_view.setVisibility(View.VISIBLE);
                // A card tap passes that card's pmId to ICallBack.changeCard, so setiCallBack must
                // be called first.
                holder.hor_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String pmId = paymentMethods.get(position).getPmId();
                        iCallBack.changeCard(pmId);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            } else {
                holder.hor_view.setVisibility(View.GONE);
            }
        } else {
            holder.llSale.setVisibility(View.GONE);
        }
        // Both conditions must hold: the row is CashOnDelivery and riskType is non-empty. The show
        // event is logged each time such a row is built.
        if (list.get(i).getPayType().equals("CashOnDelivery") && !TextUtils.isEmpty(riskType)) {
            if (riskType.equals("1")) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.DIALOG_PRE_ORDER_RISK_SHOW,null);
                holder.rl_check_order.setVisibility(View.VISIBLE);
                holder.rl_check_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        OtherUtils.doPointForGoogle(context, EventPointConfig.DIALOG_PRE_ORDER_RISK_CHECK_ORDER_CLICK,null);
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageType",0);
                        // Opens OrderActivity with no extras.
                        OtherUtils.openActivity(context, OrderActivity.class,null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }


        // Runs after the card setup and hides or fills the tip area from the type's own warning
        // text; INVISIBLE keeps the tip area's space in the layout.
        if (TextUtils.isEmpty(list.get(i).getPayTypeWarningText())) {
            holder.rlOrderTip.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOrderTip.setText(list.get(i).getPayTypeWarningText());
            holder.rlOrderTip.setVisibility(View.VISIBLE);
        }

        // Flag 1 draws the checked icon; any other value draws the unchecked one.
        if (list.get(i).getFlag() == 1) {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        }

        // Checked last, so a disabled type shows the ban icon whatever its flag; getEnable is
        // compared to the string "false".
        if (list.get(i).getEnable().equals("false")) {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_ban);
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tv_sale_online)
        TextView tvSaleOnlie;
        @BindView(R.id.ll_sale)
        LinearLayout llSale;
        @BindView(R.id.rl_order_tip)
        RelativeLayout rlOrderTip;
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
        @BindView(R.id.rl_check_order)
        RelativeLayout rl_check_order;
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

    public void setiCallBack2(ICallBack2 iCallBack) {
        this.iCallBack2 = iCallBack;
    }

    /**
     * Receives the pmId of the tapped card.
     */
    public interface ICallBack {
        void changeCard(String pmId);
    }

    public interface ICallBack2 {
        void toButtom();
    }
}
