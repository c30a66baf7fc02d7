/*
 * Lists gift-balance accounts in the pay dialog, one row per bean, with currency, amount, warning
 * text and a check mark. Tapping a row flips that bean's flag in the shared list, rebinds every
 * row and then calls the optional ICallBack. The caller reads the selection back from the list it
 * passed in.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayPreviewAccountBean;

import java.util.List;

public class PayDialogAccountListAdapter extends RecyclerView.Adapter<PayDialogAccountListAdapter.MyHolder> {
    private Context context;
    private List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> mList;
    private LayoutInflater inflater;
    /**
     * Optional; when null, a toggle just skips the notification.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public PayDialogAccountListAdapter(Context context, List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean bean = mList.get(position);
        // Flag 0 shows the unchecked icon and any other value shows the checked one.
        if (bean.getFlag() == 0) {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
        }
        holder.tvCurrency.setText(bean.getCurrency());
        holder.tvMoney.setText(bean.getAmount());
        holder.tvMoneyTrans.setText(bean.getWarningText());
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle rule: 1 becomes 0, and every other value, 0 included, becomes 1.
                if (bean.getFlag() == 1) {
                    bean.setFlag(0);
                } else {
                    bean.setFlag(1);
                }
                // Rebinds all rows so the icons match the new flags. The callback runs only after
                // the bean is updated, so it sees the new state.
                notifyDataSetChanged();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        MyHolder holder = new MyHolder(inflater.inflate(R.layout.item_pay_preview_gift, parent,false));
        return holder;
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills in the constructor through the
     * matching _ViewBinding class.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_money_trans)
        TextView tvMoneyTrans;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ICallBack {
        void onClick();
    }
}
