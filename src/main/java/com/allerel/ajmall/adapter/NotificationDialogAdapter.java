/*
 * Fills a list of dialog buttons, one row per EvaluateFeedbackBean.Button, with the button's title
 * and a style chosen by its font weight. getView reuses recycled rows through a ViewHolder stored
 * as the row's tag, so inflation and the view lookup run once per row view. Each call then
 * restyles the row from the item at that position.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class NotificationDialogAdapter extends BaseAdapter {
    private Context context;
    private List<EvaluateFeedbackBean.Button> list ;

    public NotificationDialogAdapter(Context context, List<EvaluateFeedbackBean.Button> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_notification_item, null);
            holder = new ViewHolder(convertView);
            // The tag is how the else branch below finds the holder again when this view comes
            // back as convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_btn.setText(list.get(position).getTitle());
        holder.tv_btn.setTextColor(OtherUtils.parseColor(list.get(position).getFontColor()));

        // Font weight "1" gives white text on the login-button selector. Any other value,
        // including null, gives dark text on the outlined rectangle.
        if("1".equals(list.get(position).getFontWeight())){
            holder.tv_btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_btn.setBackground(context.getResources().getDrawable(R.drawable.selector_login_button));
        }else{
            holder.tv_btn.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_white_8));
            holder.tv_btn.setTextColor(context.getResources().getColor(R.color.black_333333));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_btn)
        TextView tv_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
