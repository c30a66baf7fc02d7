/*
 * Turns each pay-result button bean into one recycled item_pay_success_btn row showing its title,
 * with the TextView itself kept as the row's tag. The style string picks the look. Exactly "1"
 * gives the black filled button with white text; anything else, null included, gives the white
 * outlined button with dark text.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;

import java.util.List;

/**
 * Action buttons under a pay result. Style "1" is the main button (filled black, white text); any
 * other style is an outlined button. Taps are handled by the list's item click listener.
 */
public class PaySuccessItemBtnAdapter extends BaseAdapter {

    private Context context;
    private List<PaySuccessItemBtnBean.Button> list;

    public PaySuccessItemBtnAdapter(Context context, List<PaySuccessItemBtnBean.Button> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is read live on every call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvBtn;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_success_btn, parent, false);
            tvBtn = (TextView) convertView.findViewById(R.id.tv_btn);
            // Only the TextView is tagged, since the row has nothing else to bind.
            convertView.setTag(tvBtn);
        } else {
            tvBtn = (TextView) convertView.getTag();
        }
        PaySuccessItemBtnBean.Button button = list.get(position);
        tvBtn.setText(button.getTitle());
        // Both branches set text colour and background, since recycled rows keep the last style.
        if ("1".equals(button.getStyle())) {
            tvBtn.setBackgroundResource(R.drawable.rectangle_black_black_8);
            tvBtn.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tvBtn.setBackgroundResource(R.drawable.rectangle_black_white_8);
            tvBtn.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }
}
