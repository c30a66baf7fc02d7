/*
 * Shows payment options as RecyclerView rows and lets the user move the selection between them.
 * Each OrderPayMethodBean carries a status: 1 is drawn as checked, 2 as unchecked and 3 as
 * blocked. onBindViewHolder turns that status, plus the bean's tip, warning, discount,
 * cash-on-delivery fee and supported cards, into the row's views. Taps on the row or its check
 * icon go to loadClick. loadClick either shows a blocked option's warning dialog, or moves the
 * selection, redraws all rows and notifies the ICallBack set through setiCallBack.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.widget.DialogForBaseTip;

import java.util.List;

public class PayMethodListAdapterNew extends RecyclerView.Adapter<PayMethodListAdapterNew.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list object itself is kept, so the status changes made by loadClick show up in
     * the caller's beans too.
     */
    private List<OrderPayMethodBean> mList;
    /**
     * Optional; while it is null, a selection still updates the rows but nobody is told.
     */
    private ICallBack iCallBack;

    public PayMethodListAdapterNew(Context context, List<OrderPayMethodBean> list) {
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Chooses what a tap does from the bean's status. Example with statuses [1, 2, 3] and the
     * second row tapped: the loop sets the first to 2 and leaves the third at 3, and the tapped
     * bean becomes 1, giving [2, 1, 3]; then all rows are redrawn and the callback runs.
     */
    private void loadClick(OrderPayMethodBean bean) {
        // Tapping the option that is already checked does nothing, not even the callback.
        if (bean.getStatus() == 1) return;
        // A blocked option never becomes selected; it only shows a dialog, and only when its
        // warning dialog exists and has non-empty text.
        if (bean.getStatus() == 3) {
            final OrderPayMethodBean.DialogWarn tipDialog = bean.getWarningDialog();
            if (tipDialog != null) {
                String tipText = tipDialog.getText();
                if (TextUtils.isEmpty(tipText)) return;
                DialogForBaseTip dialog = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialog.isShowBtn(true);
                dialog.setTextInfos(tipText);
                dialog.show();
            }
        } else {
            if (bean.getStatus() == 2) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStatus() != 3) {
                        mList.get(i).setStatus(2);
                    }
                }
                bean.setStatus(1);
                notifyDataSetChanged();
            }
            // Reached for status 2 after the selection moved, and also for any status other than
            // 1, 2 and 3, where the callback fires with no status change.
            if (iCallBack != null) iCallBack.onClick();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a caller that changes mList must notify the adapter
        // itself.
        return mList.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final OrderPayMethodBean bean = mList.get(position);
        List<OrderPayMethodBean.SupportedCard> supportedCards = bean.getSupportedCards();
        if (supportedCards != null) {
            // A new child adapter and layout manager are created on each bind. The spacing
            // decoration is added only when the recycled list has none, so it is not stacked once
            // per bind.
            CardSupportChildAdapter supportChildAdapter = new CardSupportChildAdapter(context, supportedCards);
            holder.rv_card.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            if (holder.rv_card.getItemDecorationCount() == 0) {
                holder.rv_card.addItemDecoration(new SpaceItemDecorationHor(0));
            }
            holder.rv_card.setAdapter(supportChildAdapter);
            holder.rv_card.setVisibility(View.VISIBLE);
        } else {
            holder.rv_card.setVisibility(View.GONE);
        }

        // Status 3 greys the title and fades the icon to 30% opacity. The check icon shows the
        // pay-ban image only when the warning dialog has text, and the plain ban image otherwise.
        if (bean.getStatus() == 3) {
            holder.tvPayMethod.setTextColor(context.getResources().getColor(R.color.gray_cacaca));
            holder.ivPayMethod.setAlpha((float) 0.3);
            OrderPayMethodBean.DialogWarn warningDialog = bean.getWarningDialog();
            if (warningDialog != null) {
                if (TextUtils.isEmpty(warningDialog.getText())) {
                    holder.ivCheck.setImageResource(R.mipmap.iv_check_ban);
                } else {
                    holder.ivCheck.setImageResource(R.mipmap.iv_pay_ban);
                }
            } else {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_ban);
            }
        } else {
            // Restores full opacity and the dark title colour that a recycled holder may keep from
            // a blocked row.
            holder.ivPayMethod.setAlpha((float) 1);
            holder.tvPayMethod.setTextColor(context.getResources().getColor(R.color.black_333333));
            if (bean.getStatus() == 1) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            }
            if (bean.getStatus() == 2) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }
        }

        // The help icon appears only when there is non-empty tip text; its listener captures this
        // bean and text and is replaced on each bind.
        final OrderPayMethodBean.DialogTip tipDialog = bean.getTipDialog();
        if (tipDialog != null) {
            final String tipText = tipDialog.getText();
            if (!TextUtils.isEmpty(tipText)) {
                holder.ivHelp.setVisibility(View.VISIBLE);
                holder.ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The extra tracking point fires only for the option whose id is exactly
                        // paypal-Paypal.
                        if (bean.getPmId().equals("paypal-Paypal")) {
                            PointUtils.loadInPagerInfos(context, "0010006", "1460", "cart-order-pay");
                        }
                        DialogForBaseTip dialog = new DialogForBaseTip(context, R.style.MyDialog_30);
                        dialog.isShowBtn(true);
                        dialog.setTextInfos(tipText);
                        dialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                holder.ivHelp.setVisibility(View.GONE);
            }
        } else {
            holder.ivHelp.setVisibility(View.GONE);
        }


        String disCountText = bean.getDisCountText();
        if (!TextUtils.isEmpty(disCountText)) {
            holder.tvOff.setText(disCountText);
            holder.tvOff.setVisibility(View.VISIBLE);
        } else {
            holder.tvOff.setVisibility(View.GONE);
        }
        // Only cash on delivery shows a fee and its label; other types clear the fee text so a
        // recycled row does not keep an old amount.
        if (bean.getPayType().equals("CashOnDelivery")) {
            holder.tvPayNum.setText(bean.getPayTypeFee());
            holder.tv_cash_on_delivery.setVisibility(View.VISIBLE);
        } else {
            holder.tvPayNum.setText("");
            holder.tv_cash_on_delivery.setVisibility(View.GONE);
        }

        // A warning shows the warning strip. The underlined action text, its arrow and the show
        // tracking point appear only when a button title is present, and each bind of such a row
        // sends that point again.
        OrderPayMethodBean.Warning warning = bean.getWarning();
        if (warning != null) {
            holder.tvWarnTip.setText(warning.getText());
            String btnTitle = warning.getBtnTitle();
            holder.tvWarnAction.setText(btnTitle);
            if (!TextUtils.isEmpty(btnTitle)) {
                PointUtils.loadInPagerInfos(context, "0010030", "1460", "cart-order-pay");
                holder.tvWarnAction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.tvWarnAction.getPaint().setAntiAlias(true); //抗锯齿
                holder.iv_arrow.setVisibility(View.VISIBLE);
            } else {
                holder.iv_arrow.setVisibility(View.GONE);
            }
            final ActionPagerBean action = warning.getAction();
            holder.tvWarnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The action text keeps a listener even when there is no action, but a tap
                    // then reaches only the analytics helper.
                    if (action != null) {
                        PointUtils.loadInPagerInfos(context, "0010031", "1460", "cart-order-pay");
                        AdverUtils.toAdverForObj(context, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.ll_warn.setVisibility(View.VISIBLE);
        } else {
            holder.ll_warn.setVisibility(View.GONE);
        }

        holder.tvPayMethod.setText(bean.getPayTypeTitle());
        ImageUtils.loadImage260x260(context, bean.getIconUrl(), holder.ivPayMethod);
        holder.tvOff.setText(bean.getDisCountText());
        // The row and the check icon both call loadClick with this bean, so either one selects the
        // option.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadClick(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadClick(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public PayMethodListAdapterNew.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes the parent for layout params without attaching the row, because RecyclerView
        // attaches the row itself.
        return new MyHolder(inflater.inflate(R.layout.item_pay_method_new, viewGroup, false));
    }


    /**
     * Told after any tap that does not land on the checked option or a blocked one.
     */
    public interface ICallBack {
        void onClick();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.iv_pay_method)
        ImageView ivPayMethod;
        @BindView(R.id.tv_pay_method)
        TextView tvPayMethod;
        @BindView(R.id.iv_help)
        ImageView ivHelp;
        @BindView(R.id.tv_off)
        TextView tvOff;
        @BindView(R.id.tv_pay_num)
        TextView tvPayNum;
        @BindView(R.id.tv_warn_tip)
        TextView tvWarnTip;
        @BindView(R.id.tv_warn_action)
        TextView tvWarnAction;
        @BindView(R.id.tv_cash_on_delivery)
        TextView tv_cash_on_delivery;
        @BindView(R.id.ll_warn)
        LinearLayout ll_warn;
        @BindView(R.id.rl_root)
        RelativeLayout ll_root;
        @BindView(R.id.rv_card)
        RecyclerView rv_card;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
