/*
 * Shows the payment methods of an order as a selectable list, one row per OrderPayMethodBean.
 * onBindViewHolder draws each row from the bean's status and optional parts (supported cards, help
 * tip, discount, cash-on-delivery fee, warning), and its click listeners route row and check-icon
 * taps to loadClick. loadClick changes the statuses in the shared list to move the selection,
 * refreshes every row and then tells the ICallBack. The list is held by reference, so the caller
 * sees the changed statuses, and setiCallBack must be called before a tap for the change to be
 * reported.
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

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.widget.DialogForBaseTip;

import java.util.List;

public class PayMethodListAdapter extends RecyclerView.Adapter<PayMethodListAdapter.MyHolder> {
    /**
     * The caller's own list, not a copy; loadClick writes new statuses into its beans.
     */
    private List<OrderPayMethodBean> mList;
    private Context context;
    private LayoutInflater inflater;


    public PayMethodListAdapter(Context context, List<OrderPayMethodBean> data) {
        this.context = context;
        this.mList = data;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Handles a tap on a row by its status: 1 does nothing and sends no callback; 3 only shows the
     * warning dialog when its text is non-empty; 2 moves the selection to this row; any other
     * value skips the reselection but still fires the callback. Example: statuses [1,2,3] and a
     * tap on index 1 give [2,1,3], a full refresh, then onClick.
     */
    private void loadClick(OrderPayMethodBean orderPayMethodBean) {

        if (orderPayMethodBean.getStatus() == 1) {
            return;
        }
        // A status-3 row can never become selected here; the tap only explains why, and the
        // listener is not told.
        if (orderPayMethodBean.getStatus() == 3) {
            OrderPayMethodBean.DialogWarn warningDialog = orderPayMethodBean.getWarningDialog();
            if (warningDialog != null) {
                String text = warningDialog.getText();
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                dialogForBaseTip.isShowBtn(true);
                dialogForBaseTip.setTextInfos(text);
                dialogForBaseTip.show();

            }
        } else {
            if (orderPayMethodBean.getStatus() == 2) {
                // Rows at 3 are skipped so the reset never turns them into selectable rows; every
                // other row, including the one tapped, drops to 2 first.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStatus() != 3) {
                        mList.get(i).setStatus(2);
                    }
                }
                // Set after the loop, since the loop has just set this bean to 2 as well.
                orderPayMethodBean.setStatus(1);
                // A full refresh is needed because the previously selected row, wherever it is in
                // the list, must redraw its check icon.
                notifyDataSetChanged();
            }

            // Runs for status 2 and for any status other than 1 and 3; a null listener simply
            // means nobody is told.
            if (iCallBack != null) {
                iCallBack.onClick();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public interface ICallBack {
        void onClick();
    }

    /**
     * Optional listener told after a selectable row is tapped; it gets no argument, so it has to
     * read the new statuses from the list it shares.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull PayMethodListAdapter.MyHolder holder, int p) {
        int position = p;
        OrderPayMethodBean orderPayMethodBean = mList.get(position);

        List<OrderPayMethodBean.SupportedCard> supportedCards = orderPayMethodBean.getSupportedCards();
        if (supportedCards != null) {
            // A new child adapter and layout manager are made on every bind, which swaps out the
            // cards of the bean the holder showed before.
            CardSupportChildAdapter cardSupportChildAdapter = new CardSupportChildAdapter(context, supportedCards);

            holder.rv_card.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            //标签分割线
            int count = holder.rv_card.getItemDecorationCount();
            // The decoration stays on the recycled RecyclerView, so it is added only while none
            // exists; without the check every rebind would stack another spacing decoration.
            if (count == 0) {
                holder.rv_card.addItemDecoration(new SpaceItemDecorationHor(0));
            }
            holder.rv_card.setAdapter(cardSupportChildAdapter);
            holder.rv_card.setVisibility(View.VISIBLE);

        } else {
            holder.rv_card.setVisibility(View.GONE);
        }


        // Status 3 greys out the title and logo; the check icon becomes iv_pay_ban when the
        // warning has text that loadClick would show, and iv_check_ban when there is no dialog or
        // no text.
        if (orderPayMethodBean.getStatus() == 3) {
            holder.tvPayMethod.setTextColor(context.getResources().getColor(R.color.gray_cacaca));
            holder.ivPayMethod.setAlpha(0.3f);

            OrderPayMethodBean.DialogWarn warningDialog = orderPayMethodBean.getWarningDialog();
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
            // Alpha and colour are reset here because a recycled holder may have drawn a status-3
            // row before.
            holder.ivPayMethod.setAlpha(1f);
            holder.tvPayMethod.setTextColor(context.getResources().getColor(R.color.black_333333));

            if (orderPayMethodBean.getStatus() == 1) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            }
            if (orderPayMethodBean.getStatus() == 2) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }

        }


        // The help icon appears only when the tip has text, and its dialog shows the text captured
        // at bind time.
        OrderPayMethodBean.DialogTip tipDialog = orderPayMethodBean.getTipDialog();
        if (tipDialog != null) {
            final String tipText = tipDialog.getText();
            if (!TextUtils.isEmpty(tipText)) {
                holder.ivHelp.setVisibility(View.VISIBLE);

                holder.ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the method whose pmId is "paypal-Paypal" records a point event
                        // before the tip opens.
                        if(orderPayMethodBean.getPmId().equals("paypal-Paypal")){
                            PointUtils.loadInPagerInfos(context, "0010006", "1460", "cart-order-pay");
                        }

                        DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                        dialogForBaseTip.isShowBtn(true);
                        dialogForBaseTip.setTextInfos(tipText);

                        dialogForBaseTip.show();
                    }
                });
            } else {
                holder.ivHelp.setVisibility(View.GONE);

            }
        } else {
            holder.ivHelp.setVisibility(View.GONE);
        }


        String disCountText = orderPayMethodBean.getDisCountText();
        if (!TextUtils.isEmpty(disCountText)) {
            holder.tvOff.setText(disCountText);
            holder.tvOff.setVisibility(View.VISIBLE);
        } else {
            holder.tvOff.setVisibility(View.GONE);

        }


        // The fee is shown only for pay type "CashOnDelivery"; other rows clear the text so a
        // recycled holder does not keep an old fee.
        if (orderPayMethodBean.getPayType().equals("CashOnDelivery")) {
            holder.tvPayNum.setText(orderPayMethodBean.getPayTypeFee());
        } else {
            holder.tvPayNum.setText("");
        }


        // A warning shows its text and action title; the arrow and underline appear only when
        // there is a title, and a point event is recorded on every such bind, not once per screen.
        OrderPayMethodBean.Warning warning = orderPayMethodBean.getWarning();
        if (warning != null) {
            holder.tvWarnTip.setText(warning.getText());
            String btnTitle = warning.getBtnTitle();
            holder.tvWarnAction.setText(btnTitle);

            if (!TextUtils.isEmpty(btnTitle)) {
                PointUtils.loadInPagerInfos(context, "0010030", "1460",
                        "cart-order-pay");
                holder.tvWarnAction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                holder.tvWarnAction.getPaint().setAntiAlias(true);

                holder.iv_arrow.setVisibility(View.VISIBLE);

            } else {
                holder.iv_arrow.setVisibility(View.GONE);

            }

            // Captured per bind, so the listener always acts on this bean's warning; a null action
            // makes the tap do nothing.
            final ActionPagerBean action = warning.getAction();
            holder.tvWarnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        PointUtils.loadInPagerInfos(context, "0010031", "1460",
                                "cart-order-pay");
                        AdverUtils.toAdverForObj(context, action);
                    }
                }
            });

            holder.ll_warn.setVisibility(View.VISIBLE);
        } else {
            holder.ll_warn.setVisibility(View.GONE);
        }

        holder.tvPayMethod.setText(orderPayMethodBean.getPayTypeTitle());
        ImageUtils.loadImage260x260(context, orderPayMethodBean.getIconUrl(), holder.ivPayMethod);

        holder.tvOff.setText(orderPayMethodBean.getDisCountText());

        // Root row and check icon both lead to loadClick with the bean bound here, so the two
        // targets act the same.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadClick(orderPayMethodBean);
            }
        });
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadClick(orderPayMethodBean);
            }
        });

    }

    @NonNull
    @Override
    public PayMethodListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since the RecyclerView adds the row itself.
        return new MyHolder(inflater.inflate(R.layout.item_pay_method, viewGroup, false));
    }

    /**
     * Views of one pay-method row; ButterKnife.bind fills the annotated fields from the row's view
     * ids when the holder is built.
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
