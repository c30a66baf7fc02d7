/*
 * Binds each ListBean's icon, title and num badge into an item_setting_account cell, and makes the
 * whole cell open its entry through AccountSettingJumpUtils.clickItem. The two-argument
 * constructor passes a null elGroup, which turns off the extra SensorsDataAPITools.onMePage
 * report. The three-argument constructor turns that report on for the given group. The list is
 * held by reference and must be non-null, since getItemCount calls size on it directly.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.utils.AccountSettingJumpUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * The "my services" grid of the account page: icon, title and an unread count badge (shown when
 * num is set and not "0", e.g. for customer service). A tap opens the entry through
 * AccountSettingJumpUtils; with an el_group the tap is also reported as a "me" page click.
 */
public class SettingAdapterForAccount extends RecyclerView.Adapter<SettingAdapterForAccount.MyHolder> {

    private Context context;
    private List<AccountInfosBean.ServiceBean.ListBean> list;
    private final LayoutInflater inflater;
    /**
     * Null disables the onMePage report. Any non-null value enables it and is passed through as
     * the group.
     */
    private String elGroup;

    public SettingAdapterForAccount(Context context, List<AccountInfosBean.ServiceBean.ListBean> list) {
        // Delegates so that both constructors share one initialisation path; only elGroup differs.
        this(context, list, null);
    }

    public SettingAdapterForAccount(Context context, List<AccountInfosBean.ServiceBean.ListBean> list, String elGroup) {
        this.context = context;
        this.list = list;
        this.elGroup = elGroup;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_setting_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        AccountInfosBean.ServiceBean.ListBean bean = list.get(position);
        ImageUtils.loadImage260x260ForGif(context, bean.getIcon(), holder.ivIcon);
        holder.tvTitle.setText(bean.getTitle());
        String num = bean.getNum();
        // Null, "" and exactly "0" hide the badge; anything else is shown as given. For example,
        // "3" shows 3, and "00" would also show, since only the exact string "0" is matched.
        // Visibility is set in both branches because a recycled cell may still show the badge of
        // an earlier item.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(num);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The bean is read again at tap time, so the report and the jump both use the
                    // row's current item. The onMePage report, carrying the bean's title, is sent
                    // before clickItem runs.
                    AccountInfosBean.ServiceBean.ListBean item = list.get(pos);
                    if (elGroup != null) {
                        SensorsDataAPITools.onMePage(elGroup, item.getTitle());
                    }
                    AccountSettingJumpUtils.clickItem(context, item);
                }
                // Recorded for every tap, including those dropped because the position was
                // NO_POSITION.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvNum;

        MyHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
