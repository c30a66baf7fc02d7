/*
 * Backs a ListView of service entries, one recycled item_other_service row per ListBean, with the
 * holder kept in the row's tag. Each row gets an optional gap, an optional icon, a title, a tip,
 * and a click listener on rl_item. The listener passes the entry at that row to
 * AccountSettingJumpUtils.clickItem. The adapter keeps the caller's list by reference, so the
 * list's contents decide every row on the next getView.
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
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.utils.AccountSettingJumpUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * The "more services" list: every service entry of the account page, groups flattened in order.
 * The first entry of each group (flag 1) starts with a gap, so the groups stand apart. A row shows
 * icon, title and tip; a tap opens the entry through AccountSettingJumpUtils.
 */
public class OtherAdapter extends BaseAdapter {

    private Context context;
    private List<AccountInfosBean.ServiceBean.ListBean> list;

    public OtherAdapter(Context context, List<AccountInfosBean.ServiceBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_service, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountInfosBean.ServiceBean.ListBean bean = list.get(position);
        // The first group has no gap above it; every later group does.
        holder.viewGap.setVisibility(bean.getFlag() == 1 && position != 0 ? View.VISIBLE : View.GONE);
        // An empty or null icon URL hides the image, so the row does not show a recycled row's
        // previous icon.
        if (TextUtils.isEmpty(bean.getIcon())) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260ForGif(context, bean.getIcon(), holder.ivIcon);
        }
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTip.setText(bean.getTip());
        // A new listener replaces the old one on every getView, so a recycled row always opens the
        // entry for its current position.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is the one captured when the row was bound, and the entry is read from
                // the list again at tap time.
                AccountSettingJumpUtils.clickItem(context, list.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        View viewGap;
        View rlItem;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTip;

        ViewHolder(View view) {
            viewGap = view.findViewById(R.id.view_gap);
            rlItem = view.findViewById(R.id.rl_item);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTip = (TextView) view.findViewById(R.id.tv_tip);
        }
    }
}
