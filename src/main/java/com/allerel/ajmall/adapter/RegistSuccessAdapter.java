/*
 * Renders each Step1Bean.TextBean as one recycled item_regist_success row, taking the text from
 * getT and the colour from getC. A non-empty colour string is parsed with OtherUtils.parseColor.
 * An empty or null one resets the text to black_333333, so a recycled row never keeps the previous
 * line's colour. A null list shows no rows.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.Step1Bean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * Lines of the sign-up success page: each TextBean is a text (t) in its colour (c); a line
 * without a colour keeps the layout's colour.
 */
public class RegistSuccessAdapter extends BaseAdapter {

    private Context context;
    private List<Step1Bean.TextBean> list;

    public RegistSuccessAdapter(Context context, List<Step1Bean.TextBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null means zero rows, so getView is never asked for one.
        return list == null ? 0 : list.size();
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
        TextView tvText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_regist_success, parent, false);
            tvText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(tvText);
        } else {
            tvText = (TextView) convertView.getTag();
        }
        Step1Bean.TextBean bean = list.get(position);
        tvText.setText(bean.getT());
        // Example: with c empty and t set, the text is drawn in black_333333.
        if (!TextUtils.isEmpty(bean.getC())) {
            tvText.setTextColor(OtherUtils.parseColor(bean.getC()));
        } else {
            tvText.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }
}
