/*
 * Fills a horizontal strip with one item_pay_card view per payment method, loading each card's
 * icon and framing the selected one. Selection is read from pmIdSelected, where either "true" or
 * "1" counts. Each time a selected card's view is built, getView reports its position through
 * ICallBack.defaultIndex. The callback can therefore run repeatedly for the same index as the
 * strip redraws.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * Saved cards under the online pay type, in a horizontal strip: the card's icon, framed when the
 * card is the selected one (pmIdSelected "true" or "1"). When the selected card is drawn its index
 * is reported through ICallBack.defaultIndex, so the pay type row can show that card's warning.
 * Taps are handled by the strip's item click listener.
 */
public class PayCardAdapter extends BaseAdapter {

    private Context context;
    private List<PayBean.PaymentMethodListBean> list;
    /**
     * Optional; with none set, the selected card is only framed.
     */
    private ICallBack iCallBack;

    public PayCardAdapter(Context context, List<PayBean.PaymentMethodListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void defaultIndex(int pos);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayBean.PaymentMethodListBean bean = list.get(position);
        ImageUtils.loadImage(context, bean.getIconUrl(), holder.ivCard);
        String selected = bean.getPmIdSelected();
        // Any other value, including null, leaves the card unselected. If more than one card is
        // selected, each of their indexes is reported.
        if ("true".equals(selected) || "1".equals(selected)) {
            holder.rlCard.setBackgroundResource(R.drawable.rectangle_black_white_8);
            if (iCallBack != null) {
                iCallBack.defaultIndex(position);
            }
        } else {
            // Passing 0 clears the frame so a recycled view does not keep the previous card's
            // selection.
            holder.rlCard.setBackgroundColor(0);
        }
        return convertView;
    }

    static class ViewHolder {
        View rlCard;
        ImageView ivCard;

        ViewHolder(View view) {
            rlCard = view.findViewById(R.id.rl_card);
            ivCard = (ImageView) view.findViewById(R.id.iv_card);
        }
    }
}
