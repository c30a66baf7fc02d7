/*
 * Supplies a ListView with one recycled item_msg_system row per ConversationBean. getView reuses
 * the ViewHolder from a convertView's tag when one is passed; otherwise it inflates and tags a new
 * row. It then fills time, content, picture and callable time from the bean. A missing
 * FormatDataBean is treated as empty content with no picture, so the row still renders.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ConversationBean;
import com.allerel.ajmall.bean.FormatDataBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.TimeUtils;

import java.util.List;

/**
 * Rows of the system message list: time, text and (when the message has one) a picture. A
 * message that already has a callable time shows it under the text. Taps are handled by the
 * list's item click listener.
 */
public class MsgAdapter extends BaseAdapter {

    private Context context;
    private List<ConversationBean> list;

    public MsgAdapter(Context context, List<ConversationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null. It is held by reference, so changes to it show once
        // notifyDataSetChanged is called.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_system, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored as the view's tag so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConversationBean bean = list.get(position);
        // The raw time is formatted by TimeUtils.getDate2.
        holder.tvTime.setText(TimeUtils.getDate2(bean.getTime()));
        FormatDataBean formatData = bean.getFormatData();
        // When formatData is null, both content and pic become "", which hides the picture below.
        String content = formatData == null ? "" : formatData.getContent();
        String pic = formatData == null ? "" : formatData.getPic();
        holder.tvContent.setText(content);
        // Every branch sets visibility, since rows are recycled.
        if (TextUtils.isEmpty(pic)) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, pic, holder.ivPic);
        }
        // The same recycling rule applies here: an empty or null callable time hides the line, so
        // a previous message's value does not stay visible.
        if (TextUtils.isEmpty(bean.getCallableTime())) {
            holder.tvCallableTime.setVisibility(View.GONE);
        } else {
            holder.tvCallableTime.setVisibility(View.VISIBLE);
            holder.tvCallableTime.setText(bean.getCallableTime());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        TextView tvContent;
        ImageView ivPic;
        TextView tvCallableTime;

        ViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvCallableTime = (TextView) view.findViewById(R.id.tv_callable_time);
        }
    }
}
